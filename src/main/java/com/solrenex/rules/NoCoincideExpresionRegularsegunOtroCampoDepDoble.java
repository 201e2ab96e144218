package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Valida la expresion regular del campo cuando la novedad y otros dos campos dependientes tienen los valores
 * indicados.
 */
public class NoCoincideExpresionRegularsegunOtroCampoDepDoble extends AbstractRule {

  /**
   * Expresion regular cargada en memoria, Diseñada para no recargarse cada vez.
   */
  private Pattern pattern;

  /**
   * Este parametros es usado para cargar la expresion regular. La septima posicion contiene la expresion regular
   */
  @Override
  public void setParams(Object[] params) {

    // Params: [0] and [1] novelty, [2] and [3] first dependent, [4] and [5] second dependent, [6]
    // regex.
    String patternStr = (String) params[6];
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
        // All three conditions must hold before the regex is applied. If any one fails, the rule
        // passes.
        if ((registro[new Integer((String) getParams()[4]).intValue()]).equals(getParams()[5])) {
          Matcher matcher = pattern.matcher(field);
          // find() accepts a partial match, so an unanchored regex is satisfied by any matching
          // substring.
          return !matcher.find();
        } else {
          return false;
        }
      } else {
        return false;
      }
    } else {
      return false;
    }
  }
}
