/*
 * When the column at param 0 equals param 1, returns true for an empty field or a valid dd/MM/yyyy
 * date strictly after the date in param 2; other cases return false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CampoMayoraUnaFechaDependiente  extends AbstractRule{
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public CampoMayoraUnaFechaDependiente(){
	this.sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String fechaOtra = (String)getParams()[2];
		
		// Any param 2 containing NOW is replaced by today's date as dd/MM/yyyy, so it parses to
		// midnight and a field holding today is not after it.
		if(fechaOtra.contains("NOW")){
			 Date fechaDate = new Date();
			 fechaOtra = sdf.format(fechaDate);
		}
		
		if (registro[new Integer((String)getParams()[0]).intValue()].equals(getParams()[1]))
		{
		// An empty field is reported.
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
			if(dateOtra.before(dateCampo)){
				return true;	
			}
			return false;
			
		
		}
		return false;
	}
}
