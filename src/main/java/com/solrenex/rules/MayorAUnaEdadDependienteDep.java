package com.solrenex.rules;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Params: [0] novelty index, [1] novelty value, [2] dependent field index, [3] its value, [4]
 * birth date index, [5] age limit, [6] required value.
 */
public class MayorAUnaEdadDependienteDep extends AbstractRule {
	
	  String DATE_FORMAT = "dd/MM/yyyy";

	  /**
	   * This instance is shared per rule object and is not thread-safe.
	   */
	  SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

	  public MayorAUnaEdadDependienteDep() {
	    // Strict parsing, so impossible day or month values throw and make the rule pass.
	    sdf.setLenient(false);
	  }

	  /**
	   * Si la novedad y el otro campo dependiente coinciden, calcula la edad a partir de la fecha de nacimiento y, si es
	   * mayor a la edad indicada, el campo debe tener el valor especificado.
	   */

	  @Override
	  public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		  /*
	       * Se toma el campo que se debe cumplir el tipo de novedad para aplicar la validacion, y se compara con el
	       * parametro.
	       */
	      String codigoNovedad = registro[new Integer((String) getParams()[0])];
	      
	      // The check applies only when both the novelty and the dependent field match. In every
	      // other case the rule passes.
	      if (codigoNovedad.equals(getParams()[1])) {
	    	  /*
		       * Se toma el otro campo dependiente y se compara con el parametro.
		       */
		      if (registro[new Integer((String) getParams()[2])].equals(getParams()[3])) {

		        /*
		         * Se toma el campo de la fecha de nacimiento.
		         */
		        String fechaNacimiento = registro[new Integer((String) getParams()[4])];

		        // A malformed date passes, leaving date validation to other rules.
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
		        // Integer division by 365 truncates and ignores leap days. For example, 6935 days
		        // gives 19 years.
		        long annos = edadDias / 365;

		        /*
		         * Si la cantidad de años entre las fechas cumple con lo mayor a una edad dependiente y además el otro campo no
		         * debe ser el especificado, retorna true.
		         */
		        if ((annos > new Integer((String) getParams()[5]).longValue()) && (!field.equals(getParams()[6]))) {
		          return true;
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
