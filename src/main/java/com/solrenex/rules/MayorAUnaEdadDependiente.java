package com.solrenex.rules;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Params: [0] novelty index, [1] novelty value, [2] birth date index, [3] age limit in years, [4]
 * required value of the field.
 */
public class MayorAUnaEdadDependiente extends AbstractRule {

  String DATE_FORMAT = "dd/MM/yyyy";

  /**
   * SimpleDateFormat is not thread-safe. Sharing one instance across threads calling this rule may
   * corrupt parses.
   */
  SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

  public MayorAUnaEdadDependiente() {
    // Non-lenient parsing rejects dates such as 31/02/2000 instead of rolling them over.
    sdf.setLenient(false);
  }

  @Override
  public boolean performValidation(String field, String[] registro, String nombreArchivo) {

    /*
     * Se toma el campo que se debe cumplir el tipo de novedad para aplicar la validacion, y se compara con el
     * parametro.
     */
    if (registro[new Integer((String) getParams()[0])].equals(getParams()[1])) {

      /*
       * Se toma el campo de la fecha de nacimiento.
       */
      String fechaNacimiento = registro[new Integer((String) getParams()[2])];
      
      // An invalid or unparseable birth date passes the rule.
      if (!ValidarFecha.esFecha(fechaNacimiento)) {
        return false;
      }

      /*
       * Se compara la fecha de nacimiento.
       */
      Date dtFechaNacimiento = null;
      try {
        dtFechaNacimiento = sdf.parse(fechaNacimiento);
      } catch (Exception e) {
        return false;
      }

      long edadDias = ObtenerDiasEntreFechas.calcular(dtFechaNacimiento, Calendar.getInstance().getTime());
      // Age uses 365-day years and ignores leap days. For example, 7300 days gives 20 years, even
      // though that is slightly before the 20th birthday.
      long annos = edadDias / 365;

      /*
       * Si la cantidad de años entre las fechas cumple con lo mayor a una edad dependiente y además el otro campo no
       * debe ser el especificado, retorna true.
       */
      if ((annos > new Integer((String) getParams()[3]).longValue()) && (!field.equals(getParams()[4]))) {
        return true;
      } else {
        return false;
      }

    } else {
      return false;
    }

  }

}
