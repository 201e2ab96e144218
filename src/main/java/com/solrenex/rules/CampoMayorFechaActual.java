/*
 * Returns true when this field holds a valid dd/MM/yyyy date later than the current moment, unless
 * characters 2 to 7 of the file name read MSPS01, in which case it returns false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CampoMayorFechaActual  extends AbstractRule {
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public CampoMayorFechaActual(){
	this.sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		
		// This value keeps the current time of day, while the parsed field sits at midnight, so a
		// field holding today's date is not after it and is not flagged.
		Date dateOtra = Calendar.getInstance().getTime(); 
		if (field.length()!=10)
			return false;
		
		Date dateCampo = null; 
		
		if(!ValidarFecha.esFecha(field)) return false;
		
		try {
			dateCampo =  sdf.parse(field);
		} catch (Exception e) {
			return false;
		}
		
		// Validacion de fecha no posterior a hoy en todos
		// los archivos excepto en el MSPS01
		if(!"MSPS01".equals(nombreArchivo.substring(2, 8)))
			if(dateCampo.after(dateOtra)){
				return true;	
			}
			else{
				return false;
			}
		return false;
	}
}
