/*
 * Returns true, marking the field invalid, when its length is not exactly the first parameter.
 */
package com.solrenex.rules;

public class LongitudIncorrectaObligatorio extends AbstractRule {

  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {
    Integer longitudValida = new Integer((String) getParams()[0]);
    return field.length() != longitudValida;
  }

}
