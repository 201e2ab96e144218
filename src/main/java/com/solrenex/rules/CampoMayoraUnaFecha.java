/*
 * Returns false only when this field holds a valid dd/MM/yyyy date strictly after the fixed date
 * in param 0; a wrong length, a failed date check, a parse error, or an earlier or equal date all
 * return true.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CampoMayoraUnaFecha extends AbstractRule {
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public CampoMayoraUnaFecha(){
	this.sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String fechaOtra = (String)getParams()[0];
		
		if (field.length()!=10)
			return true;
		
		Date dateCampo = null; 
		if(!ValidarFecha.esFecha(field)) return true;
		
		Date dateOtra;
		try {
			dateCampo =  sdf.parse(field);
			dateOtra=  sdf.parse(fechaOtra);
		} catch (Exception e) {
			return true;
		}
		
		if(dateCampo.after(dateOtra)){
			return false;	
		}
		return true;
	}
}
