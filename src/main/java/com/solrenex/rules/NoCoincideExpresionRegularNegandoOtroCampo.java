package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Valida la expresion regular del campo solo cuando el otro campo no tiene el valor indicado.
 */
public class NoCoincideExpresionRegularNegandoOtroCampo extends AbstractRule {

  /**
   * Expresion regular cargada en memoria, Diseñada para no recargarse cada vez.
   */
  private Pattern pattern;

  /**
   * Este parametros es usado para cargar la expresion regular.
   */
  @Override
  public void setParams(Object[] params) {
    // Params: [0] index of the other field, [1] the excluded value, [2] the regex.
    String patternStr = (String) params[2];
    pattern = Pattern.compile(patternStr);
    super.setParams(params);
  }

  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {
    // An empty field is tested as " ". This happens before the exclusion check, with no effect on
    // it.
    if (field.length() == 0) {
      field = " ";
    }

    // Se toma el campo que se quiere negar y el valor que se quiere negar.
    if (!registro[new Integer((String) getParams()[0]).intValue()].equals(getParams()[1])) {
      // si el otro campo no es igual al valor negado
      Matcher matcher = pattern.matcher(field);
      // The whole field must match. When the other field holds the excluded value, the rule always
      // passes.
      return !matcher.matches();
    } else {
      // si el otro campo es igual al valor negado.
      return false;
    }

  } 
  
}
