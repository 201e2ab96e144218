package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Busca que concuerden la longitud y cumpla el tipo de campo Alfanumerico en relacion con otro campo en el registro.
 */
public class NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCeroValidaCero extends
    AbstractRule {
  /**
   * La expresión regular aplicar para todos los campos
   */

  private Pattern pattern;

  public NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCeroValidaCero() {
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

    // Params: [0] other field index, [1] its value, [2] min length, [3] max length, [4] birth date
    // index.
    String FechaNacimiento = null;

    if (registro[new Integer((String) getParams()[0]).intValue()].equals(getParams()[1])) {

      if ((field.length() >= new Integer((String) getParams()[2]).intValue())
          && (field.length() <= new Integer((String) getParams()[3]).intValue())) {
        if (field.length() > 0) {
          /*
           * Si el campo empieza en cero hay que validar la fecha de nacimiento
           */
          FechaNacimiento = registro[new Integer((String) getParams()[4]).intValue()];
          // An invalid birth date passes the whole rule, skipping the character check.
          if (!ValidarFecha.esFecha(FechaNacimiento)) {
            return false;
          }

          // substring(6) is the year of a dd/MM/yyyy date. For example, "01/01/2005" gives 2005.
          Integer AnnoNacimiento = new Integer(FechaNacimiento.substring(6));

          if (AnnoNacimiento >= 2000) {
            // Born in 2000 or later, a leading '0' is accepted and the rule passes. The '0' test
            // alone already covers the "00" and "000" checks.
            if ((field.charAt(0) == '0') || field.startsWith("00")
                || field.startsWith("000")) {
              return false;
            }
          }

        }

        // A leading '0' fails the rule only for births before 2000.
        if (field.charAt(0) == '0') {
          return true;
        } else {
          // Es invalido si contiene algun caracter no permitido.
          Matcher matcher = pattern.matcher(field);
          return matcher.find();
        }
      } else {
        // A length outside the configured range fails the rule.
        return true;
      }

    } else {
      return false;
    }

  }

}
