/*
 * Returns true for an empty field or a valid dd/MM/yyyy date strictly earlier than the fixed date
 * in param 0; a field equal to that date, malformed or unparseable returns false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CampoMenoraUnaFecha extends AbstractRule {
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public CampoMenoraUnaFecha(){
	this.sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String fechaOtra = (String)getParams()[0];
		
		// Empty is tested before the length check, so it is reported instead of being rejected as
		// a wrong length.
		if (field.length()==0)
			return true;
		
		if (field.length()!=10 || fechaOtra.length()!=10)
			return false;
		
		if(!ValidarFecha.esFecha(field)) return false;

			Date dateCampo = null; 
			Date dateOtra = null;
			
			try {
				dateCampo =  sdf.parse(field);
				dateOtra=  sdf.parse(fechaOtra);
			} catch (Exception e) {
				return false;
			}
			if(dateOtra.after(dateCampo)){
				return true;	
			}
			return false;
			
		
		
	}
}
