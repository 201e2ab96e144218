package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
 * Busca que se cumpla una expresion regular segun otro campo.
 */
public class NoCoincideExpresionRegularsegunOtroCampo extends AbstractRule {
  /**
   * Expresion regular cargada en memoria, Diseñada para no recargarse cada vez.
   */
  private Pattern pattern;

  /**
   * Este parametros es usado para cargar la expresion regular. La tercera posicion contiene la expresion regular,
   * con '#' en lugar de ','.
   */
  @Override
  public void setParams(Object[] params) {
    // Params: [0] index of the other field, [1] trigger value, [2] regex with '#' for ','.
    String patternStr = (String) params[2];
    // replaceAll treats "#" as a regex, which here is the same as a literal replace.
    patternStr = patternStr.replaceAll("#", ",");
    pattern = Pattern.compile(patternStr);
    super.setParams(params);
  }

  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {
    if (field.length() == 0) {
      // An empty field is tested as a single space.
      field = " ";
    }
    if (registro[new Integer((String) getParams()[0]).intValue()].equals(getParams()[1])) {
      Matcher matcher = pattern.matcher(field);
      // The whole field must match. When the other field differs, the rule passes.
      return !matcher.matches();
    } else {
      return false;
    }
  }

}
