/*
 * Checks a field's exact length only when another record field, indexed by parameter 0, equals
 * parameter 1.
 */
package com.solrenex.rules;

public class LongitudIncorrectaSegunOtroCampo extends AbstractRule {

  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {
    String otroCampo = registro[new Integer((String) getParams()[0]).intValue()];
    // With params 3, "CC", 10: record[3] "CC" and a 9-character field returns true.
    if (otroCampo.equals(getParams()[1]) && (field.length() != new Integer((String) getParams()[2]).intValue())) {
      return true;
    }
    return false;
  } 
  
}
