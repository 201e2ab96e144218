package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Checks a withdrawal date in the field against the date in the column at params[2], but only for
 * the novelty in params[1].
 */
public class SecuenciaValidacionAplicaNovedadRetiroRTR extends AbstractRule {
	
	String DATE_FORMAT = "dd/MM/yyyy";

	/**
	 * This instance field is shared by every call on the rule. SimpleDateFormat is not
	 * thread-safe.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		// Obtiene la fecha a comparar
		String FechaComparar = registro[new Integer((String)getParams()[2])];
		
		// Lee parametro novedad a comparar, primero que todo
		String codigoNovedad = (String)getParams()[1];
		
		// Verifica que la novedad sea la que corresponde
		String codigoNovedadComparar = registro[new Integer((String)getParams()[0])];
		
		if (codigoNovedad.equals(codigoNovedadComparar)) { 
			
			// Cuando se cumple esto, obtiene el campo fecha en el cual se debe realizar el comparar
			// Debe empezar por declarar las fechas
			Date date1 = null, date2 = null;
			// The reference date is the current time, taken once per call.
			Date dateOtra = Calendar.getInstance().getTime();
			
			// A field that is not a valid date does not fire the rule.
			boolean fecha = ValidarFecha.esFecha(field);
			if (fecha) {
				
				if (!ValidarFecha.esFecha(field)) return true;
				
				try {
					date1 = sdf.parse(field);
					// An unparsable comparison date fires the rule.
					date2 = sdf.parse(FechaComparar);
				} catch (Exception e) {
					System.out.println("Error: " + e);
					// Error: Fecha no valida, se notifica que hay algun error al momento de comperar
					return true;
				}
				
				// Prepara formato para comparar meses
				String DATE_FORMAT_COMPAR = "MM/yyyy";
				SimpleDateFormat dfc = new SimpleDateFormat(DATE_FORMAT_COMPAR);
				
				// Comparar que los meses de las fechas coincidan
				if (!dfc.format(date1).equals(dfc.format(date2))) {
					System.out.println("Fecha1: " + dfc.format(date1) + " Fecha2: " + dfc.format(date2));
					// Error: Mes/anio de fechas no coincide
					return true;
				}
				
				// No puede ser anterior
				if (date1.before(date2)) return true;
				
				// Ahora vamos a mirar si la fecha es superior con respecto a la fecha Actual
				if (date1.after(dateOtra)) return true;

				return false;
				
			} else {
				// La fecha tiene formato invalido; la regla no aplica
				return false;
			}
			
		} else {
			return false;
		}
	}
}
