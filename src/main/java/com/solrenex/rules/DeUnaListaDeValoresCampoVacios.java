package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class DeUnaListaDeValoresCampoVacios extends AbstractRule {
   /**
    * Indica si, siendo el campo en la posicion params[0] igual a un valor de la
    * lista de valores (Separada por comas) en la posicion params[1], alguno de
    * los campos presentes en la lista (Separada por comas) en la posicion
    * params[2] es vacío.
    */

    @Override
    public void setParams(Object[] params) {
        // params[1] arrives as a comma-separated string and is replaced by a sorted String[];
        // StringTokenizer drops empty tokens, so "A,,B" yields two values and an empty string
        // never matches.
        String valores = (String) params[1];
        ArrayList<String> listaString = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(valores, ",");
        while (st.hasMoreTokens()) {
            listaString.add(st.nextToken());
        }
        String[] array = listaString.toArray(new String[listaString.size()]);
        // Sorting is required because performValidation uses Arrays.binarySearch, which gives
        // undefined results on an unsorted array.
        Arrays.sort(array);
        params[1] = array;

        // params[2] becomes the sorted list of field indexes, each still a String parsed per
        // record.
        valores = (String) params[2];
        listaString = new ArrayList<String>();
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
        // Returns true (rule hit) only when the field at params[0] is in the value list and at
        // least one listed field is empty; otherwise false.
        String otroCampo = registro[new Integer((String) getParams()[0]).intValue()];
        if (Arrays.binarySearch((String[]) getParams()[1], otroCampo) >= 0) {
            for (int i = 0; i < ((String[]) getParams()[2]).length; i++) {
                // Each listed index must be a valid integer within registro, or this throws.
                String campo = registro[new Integer(((String[]) getParams()[2])[i]).intValue()];
                if (campo.length() == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
