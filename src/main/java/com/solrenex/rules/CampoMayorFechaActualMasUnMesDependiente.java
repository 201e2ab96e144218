/*
 * Applies only when the column at param 0 equals param 1; it then returns true only for a valid
 * dd/MM/yyyy field later than the first day of the month after the current one, computed from the
 * system clock.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CampoMayorFechaActualMasUnMesDependiente  extends AbstractRule {
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public CampoMayorFechaActualMasUnMesDependiente(){
	this.sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		// An empty field becomes one space, which then fails the length-10 test, so an empty field
		// returns false.
		if (field.length()==0)
			field = " ";
		if (registro[new Integer((String)getParams()[0]).intValue()].equals(getParams()[1]))
		{
			// Calcula el primer dia del mes siguiente con respecto al actual
			Calendar cal = GregorianCalendar.getInstance();
		    cal.setLenient(true);
		    cal.add(Calendar.MONTH, 1);
		    cal.set(Calendar.DAY_OF_MONTH, 1);
		    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");	
		    System.out.println("Fecha Calculada: " + format.format( new Date(cal.getTimeInMillis())));
			// Reparsing this string with sdf puts the boundary at midnight, so a field equal to
			// that first day is not after it and is not flagged.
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
		}
		return false;
	}
}
