package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Busca que concuerden la longitud y cumpla el tipo de campo Alfanumerico en relacion con otro campo en el registro.
 */
public class NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCeroTI extends AbstractRule {
  /**
   * La expresión regular aplicar para todos los campos
   */

  private Pattern pattern;

  /**
   * The pattern detects any character outside A-Z, 0-9, '/' and 'Ñ'.
   */
  public NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCeroTI() {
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
    String lsFecha = null;


    // params[4] indexes a date in dd/MM/yyyy. It is read before the condition, so a bad index
    // throws even when the rule would not apply.
    lsFecha = registro[new Integer((String) getParams()[4]).intValue()];


    if (registro[new Integer((String) getParams()[0]).intValue()].equals(getParams()[1])) {

      if ((field.length() >= new Integer((String) getParams()[2]).intValue())
          && (field.length() <= new Integer((String) getParams()[3]).intValue())) {

  
        //EL PRIMER VALOR VALIDA QUE EL CAMPO EMPIEZA EN CERO
        //Y EL SEGUNDO VALIDA QUE EL AÑO DE LA FECHA SEA DIFERENTE DE 2000;
        //CON AÑO 2000 EL CAMPO PUEDE EMPEZAR EN CERO; SIN FECHA VALIDA NO.
        if ((field.charAt(0) == '0') && (!ValidarFecha.esFecha(lsFecha) || new Integer(lsFecha.substring(6)).intValue() != 2000)) {
          return true;
        } else {
          // Es invalido si contiene algun caracter no permitido.
          Matcher matcher = pattern.matcher(field);
          return matcher.find();
        }
      } else {
        // A length outside params[2]..params[3] fails the rule.
        return true;
      }

    } else {
      return false;
    }

  }

}
