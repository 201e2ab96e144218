package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Valida la expresion regular del campo cuando la novedad y otro campo dependiente tienen los valores indicados. Un
 * campo que empieza por "0000" no es valido.
 */
public class NoCoincideExpresionRegularsegunOtroCampoDepRC extends AbstractRule {

  /**
   * Expresion regular cargada en memoria, Diseñada para no recargarse cada vez.
   */
  private Pattern pattern;

  /**
   * Este parametros es usado para cargar la expresion regular. La quinta posicion contiene la expresion regular
   */
  @Override
  public void setParams(Object[] params) {

    // Params: [0] and [1] novelty, [2] and [3] dependent field, [4] regex.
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
        // A field starting with "0000" fails even if it is exactly "0000". The RC variant requires
        // more than 4 characters. The length test is redundant with indexOf but harmless.
        if (field.length() >= 4 && (field.indexOf("0000") == 0)) {
          return true;
        } else {
          Matcher matcher = pattern.matcher(field);
          // find() accepts a partial match, so anchors are needed for a full-field check.
          return !matcher.find();
        }
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

}
