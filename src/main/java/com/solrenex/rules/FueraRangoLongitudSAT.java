package com.solrenex.rules;

/**
 * Rule that flags MSPS01 files whose non-empty field length falls outside the range. A true return
 * means the record fails.
 */
public class FueraRangoLongitudSAT extends AbstractRule {

  /**
   * Para archivos MSPS01, valida que la longitud del campo no vacio este entre la minima y la maxima permitidas.
   */

  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {

    Integer valor1 = new Integer((String) getParams()[0]);
    Integer valor2 = new Integer((String) getParams()[1]);
    // params[0] is the 1-based start of the slice and params[1] its length. For example, start 3
    // and length 6 take substring(2, 8).
    String cadena = nombreArchivo.substring(valor1 - 1, valor1 + valor2 - 1);

    int minima = new Integer((String) getParams()[2]);
    int maxima = new Integer((String) getParams()[3]);

    // Files of any other type always pass this rule.
    if (!"MSPS01".equals(cadena)) {
      return false;
    } else {
      // An empty field passes here, so emptiness is left to other rules.
      if (field.isEmpty()) {
        return false;
      } else {
        if (field.length() >= minima && field.length() <= maxima) {
          return false;
        } else {
          return true;
        }
      }
    }

  }

}
