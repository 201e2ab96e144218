package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Busca que concuerden la longitud y cumpla el tipo de campo Alfanumerico en relacion con otro campo en el registro.
 */
public class NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCero extends AbstractRule {
  /**
   * La expresión regular aplicar para todos los campos
   */

  private final Pattern pattern;

  /**
   * The pattern finds any character outside A-Z, 0-9, '/' and 'Ñ'. Lowercase letters and spaces
   * are therefore disallowed.
   */
  public NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCero() {

    String patternStr = "[^A-Z0-9/Ñ]";
    pattern = Pattern.compile(patternStr);

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.solrenex.rules.AbstractRule#performValidation(java.lang.String, java.lang.String[], java.lang.String)
   */
  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {

    // Params: [0] other field index, [1] its value, [2] min length, [3] max length.
    if (registro[new Integer((String) getParams()[0]).intValue()].equals(getParams()[1])) {

      if ((field.length() >= new Integer((String) getParams()[2]).intValue())
          && (field.length() <= new Integer((String) getParams()[3]).intValue())) {

        // With min length 0 an empty field reaches charAt(0) and throws
        // StringIndexOutOfBoundsException.
        if (field.charAt(0) == '0') {
          return true;
        } else {
          // Es invalido si contiene algun caracter no permitido.
          Matcher matcher = pattern.matcher(field);
          // find() is true when any disallowed character appears, so the rule fails.
          return matcher.find();
        }
      } else {
        // A length out of range fails the rule.
        return true;
      }

    } else {
      return false;
    }

  }

}
