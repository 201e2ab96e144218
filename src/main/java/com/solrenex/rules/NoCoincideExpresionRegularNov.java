package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Params: [0] novelty index, [1] novelty value, [2] the regex.
 */
public class NoCoincideExpresionRegularNov extends AbstractRule {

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
    String patternStr = (String) params[2];
    // '#' stands in for ',' because parameters appear to be comma-separated. For example,
    // "\d{1#3}" becomes "\d{1,3}".
    patternStr = patternStr.replace("#", ","); 
    pattern = Pattern.compile(patternStr);
    super.setParams(params);
  }

  /**
   * Valida si una expresion regular se cumple cuando tipo de novedad cumple la condicion.
   */
  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {
    int campoDepNovedad = Integer.parseInt((String)getParams()[0]);
    String novedadEsperada = (String)getParams()[1];

    // An out-of-range novelty index passes instead of throwing. A negative index still throws.
    if (campoDepNovedad >= registro.length) {
      return false;
    }

    String tipoNovedad = registro[campoDepNovedad];

    if (tipoNovedad.equals(novedadEsperada)) {
      // A null or blank field passes, so blanks are never tested against the regex.
      if (field != null && !field.trim().isEmpty()) {
        Matcher matcher = pattern.matcher(field);
        return !matcher.matches();
      }
    }
    
    return false;

  }

}
