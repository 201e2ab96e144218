/*
 * Returns true when this field holds a valid dd/MM/yyyy date after the first day of next month,
 * computed from the system clock; short, invalid or unparseable input returns false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CampoMayorFechaActualMasUnMes extends AbstractRule {
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public CampoMayorFechaActualMasUnMes(){
	this.sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		// Calcula el primer dia del mes siguiente con respecto al actual
		Calendar cal = GregorianCalendar.getInstance();
	    cal.setLenient(true);
	    // Adding the month before setting day 1 yields the first of next month, e.g. 31/01/2024
	    // becomes 01/02/2024.
	    cal.add(Calendar.MONTH, 1);
	    cal.set(Calendar.DAY_OF_MONTH, 1);
	    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");		
		// Formatting here and reparsing with sdf drops the time of day, so the boundary is
		// midnight and the first of next month itself is not flagged.
		String calculo = format.format( new Date(cal.getTimeInMillis())); 
		
		if (field.length()!=10)
			return false;
		
		Date dateCampo = null; 
		Date dateOtra = null;
		if(!ValidarFecha.esFecha(field)) return false;
		
		try {
			dateCampo =  sdf.parse(field);
			dateOtra = sdf.parse(calculo);
			System.out.println(field + " - " +format.format( new Date(cal.getTimeInMillis())));
			System.out.println(dateCampo + " - " + dateOtra);
		} catch (Exception e) {
			return false;
		}
		if(dateCampo.after(dateOtra)){
			return true;	
		}
		return false;
	}
}
