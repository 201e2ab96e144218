package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Valida la expresion regular del campo cuando la novedad y otro campo dependiente tienen los valores indicados.
 */
public class NoCoincideExpresionRegularsegunOtroCampoDep extends AbstractRule {

  /**
   * Expresion regular cargada en memoria, Diseñada para no recargarse cada vez.
   */
  private Pattern pattern;

  /**
   * Este parametros es usado para cargar la expresion regular. La quinta posicion contiene la expresion regular
   */
  @Override
  public void setParams(Object[] params) {

    // Params: [0] novelty index, [1] novelty value, [2] dependent index, [3] its value, [4] regex.
    String patternStr = (String) params[4];
    pattern = Pattern.compile(patternStr);
    super.setParams(params);
  }

  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {

    // campo dependiente novedad
    String codigoNovedad = registro[new Integer((String) getParams()[0])];
    // valor de condicion de novedad
    if (codigoNovedad.equals(getParams()[1])) {
      // existe otro campo dependiente.
      if ((registro[new Integer((String) getParams()[2]).intValue()]).equals(getParams()[3])) {
        // Every field checked is printed to standard output.
        System.out.println("Field: "+field);
        Matcher matcher = pattern.matcher(field);
        // find() passes if any substring matches. Anchor the regex with ^ and $ to require a full
        // match.
        return !matcher.find();
      } else {
        return false;
      }
    } else {
      return false;
    }
  }
  

}
