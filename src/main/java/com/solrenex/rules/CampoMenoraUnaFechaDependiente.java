/*
 * When the column at param 0 equals param 1, returns true for an empty field or a valid dd/MM/yyyy
 * date strictly earlier than the date in param 2; any other value in that column returns false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CampoMenoraUnaFechaDependiente  extends AbstractRule {
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public CampoMenoraUnaFechaDependiente(){
		this.sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String fechaOtra = (String)getParams()[2];
		
		if (registro[new Integer((String)getParams()[0]).intValue()].equals(getParams()[1]))
		{
			if (field.length()==0)
				return true;

			// A wrong length or a failed date check returns false, so only an empty field or a
			// parsable earlier date is reported.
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

		return false;
	}
}
