package com.solrenex.rules;

/**
 * Valida si el campo numero de documento es obligatorio depende del tipo de documento de identificacion y de la novedad (excepto).
 *
 * La novedad debe determinar según el tipo de documento de identificación que tipo especial de validación se debe aplicar.
 *
 */
public class LongitudIncorrectaSegunOtroCampoDependiente extends AbstractRule {

  /**
   * Permite realizar la validación según un campo relacionado.
   */
  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {

    // Params: [0] novelty index, [1] novelty value, [2] other field index, [3] its value, [4]
    // required length.
    String otroCampo = registro[new Integer((String) getParams()[2])];

    // Both the novelty and the other field must match before the length is checked. Otherwise the
    // rule passes.
    if (registro[new Integer((String) getParams()[0])].equals(getParams()[1])) {
      if (otroCampo.equals(getParams()[3]) && (field.length() != new Integer((String) getParams()[4]).intValue())) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }

  }
}
