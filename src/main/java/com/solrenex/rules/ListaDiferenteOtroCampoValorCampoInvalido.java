package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Valida que, si el otro campo no esta en la primera lista, el campo no tome un valor de la segunda lista.
 */

public class ListaDiferenteOtroCampoValorCampoInvalido extends AbstractRule {

  /**
   * Transforma las dos listas de valores en arrays de String y los ordena de menor a mayor.
   */
  @Override
  public void setParams(Object[] params) {
    // The lists arrive as comma-separated strings. StringTokenizer drops empty tokens, so "A,,B"
    // yields only A and B.
    String valores = (String) params[1];
    ArrayList<String> listaString = new ArrayList<>();
    StringTokenizer st = new StringTokenizer(valores, ",");
    while (st.hasMoreTokens()) {
      listaString.add(st.nextToken());
    }
    String[] array = listaString.toArray(new String[listaString.size()]);
    // Sorting is required because Arrays.binarySearch gives undefined results on an unsorted
    // array.
    Arrays.sort(array);
    // The String is replaced in place by String[]. performValidation casts to String[], so this
    // override must run first.
    params[1] = array;

    valores = (String) params[2];
    listaString = new ArrayList<>();
    st = new StringTokenizer(valores, ",");
    while (st.hasMoreTokens()) {
      listaString.add(st.nextToken());
    }
    array = listaString.toArray(new String[listaString.size()]);
    Arrays.sort(array);
    params[2] = array;

    super.setParams(params);
  }

  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {
    // params[0] is a zero-based index into the record.
    String otroCampo = registro[new Integer((String) getParams()[0]).intValue()];

    // Si el otro campo no esta en la primera lista y el campo esta en la segunda.

    if (Arrays.binarySearch((String[]) getParams()[1], otroCampo) < 0
        && (Arrays.binarySearch((String[]) getParams()[2], field) >= 0)) {

      // A match is case-sensitive and exact. Surrounding spaces stop a value from matching.
      return true;
    } else {
      return false;
    }
  }

}
