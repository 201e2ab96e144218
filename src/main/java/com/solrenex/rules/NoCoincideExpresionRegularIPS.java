package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Like NoCoincideExpresionRegular, but MSPS01 files accept an empty field.
 */
public class NoCoincideExpresionRegularIPS extends AbstractRule {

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
    pattern = Pattern.compile(patternStr);
    super.setParams(params);
  }

  /**
   * Retorna true si el campo no coincide con la expresion regular. En archivos MSPS01 un campo vacio es valido.
   */
  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {
	  // The file type sits at positions 3 to 8 of the name. A name shorter than 8 characters
	  // throws StringIndexOutOfBoundsException.
	  if(nombreArchivo.substring(2, 8).equals("MSPS01") && field.length() == 0){ 
      return false;
    }
    if (field.length() == 0) {
      // In other files an empty field is tested as a single space.
      field = " "; 
    }
    Matcher matcher = pattern.matcher(field);   
    return !matcher.matches();
  }

}
