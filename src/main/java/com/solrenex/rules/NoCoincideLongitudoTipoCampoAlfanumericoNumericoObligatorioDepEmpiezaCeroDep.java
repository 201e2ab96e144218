package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Busca que concuerden la longitud y cumpla el tipo de campo Alfanumerico en relacion con otro campo en el registro.
 */
public class NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCeroDep extends AbstractRule {
  /**
   * La expresión regular aplicar para todos los campos
   */

  private Pattern pattern;

  /**
   * The pattern detects a single character outside A-Z, 0-9, '/' and 'Ñ'.
   */
  public NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCeroDep() {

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
    // campo dependiente novedad
    String codigoNovedad = registro[new Integer((String) getParams()[0])];

    if (codigoNovedad.equals(getParams()[1])) {
      // existe otro campo dependiente.
      if (registro[new Integer((String) getParams()[2]).intValue()].equals(getParams()[3])) {

        if ((field.length() >= new Integer((String) getParams()[4]).intValue())
            && (field.length() <= new Integer((String) getParams()[5]).intValue())) {

          // A leading '0' fails the rule. If min length is 0, an empty field throws here.
          if (field.charAt(0) == '0') {
            return true;
          } else {
            // Es invalido si contiene algun caracter no permitido.
            Matcher matcher = pattern.matcher(field);
            return matcher.find();
          }
        } else {
          // An out-of-range length fails the rule, but only when both conditions matched.
          return true;
        }
      }

    }
    // Any mismatch on novelty or dependent field passes the rule.
    return false;
  }

}
