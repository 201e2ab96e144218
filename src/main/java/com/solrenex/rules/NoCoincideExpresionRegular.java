package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Flags a field that does not match the whole regular expression in params[0].
 */
public class NoCoincideExpresionRegular extends AbstractRule {

  /**
   * Expresion regular cargada en memoria, Diseñada para no recargarse cada vez.
   */
  private Pattern pattern;

  /**
   * Este parametros es usado para cargar la expresion regular. LA primera posicion contiene la expresion regular
   */
  @Override
  public void setParams(Object[] params) {
    String patternStr = (String) params[0];
    // The pattern is compiled once per setParams. An invalid regex throws PatternSyntaxException
    // at configuration time.
    pattern = Pattern.compile(patternStr);
    super.setParams(params);
  }

  /**
   * Retorna true si el campo no coincide con la expresion regular. Un campo vacio se evalua como un espacio.
   */
  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {
    if (field.length() == 0) {
      // An empty field is tested as a single space, so it passes only if the regex accepts " ".
      field = " ";
    }
    Matcher matcher = pattern.matcher(field);
    // matches() requires the whole field to match, not just a substring.
    return !matcher.matches();
  }

}
