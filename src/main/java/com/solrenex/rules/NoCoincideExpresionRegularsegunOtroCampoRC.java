package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Valida la expresion regular del campo cuando otro campo tiene el valor indicado. Un campo de mas de cuatro
 * caracteres que empieza por "0000" no es valido.
 */
public class NoCoincideExpresionRegularsegunOtroCampoRC extends AbstractRule {

  /**
   * Expresion regular cargada en memoria, Diseñada para no recargarse cada vez.
   */
  private Pattern pattern;

  /**
   * Este parametros es usado para cargar la expresion regular. La tercera posicion contiene la expresion regular
   */
  @Override
  public void setParams(Object[] params) {

    // Params: [0] index of the other field, [1] its value, [2] regex.
    String patternStr = (String) params[2];
    pattern = Pattern.compile(patternStr);
    super.setParams(params);
  }

  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {

    if ((registro[new Integer((String) getParams()[0]).intValue()]).equals(getParams()[1])) {
      // Strictly greater than 4, so exactly "0000" goes on to the regex instead of failing here.
      if (field.length() > 4 && (field.indexOf("0000") == 0)) {
        return true;
      } else {
        Matcher matcher = pattern.matcher(field);
        // find() checks for a substring match, not a full-field match.
        return !matcher.find();
      }
    } else {
      return false;
    }

  }

}
