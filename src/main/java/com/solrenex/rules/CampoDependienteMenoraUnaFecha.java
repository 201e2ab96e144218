/*
 * When the column at param 0 equals param 1, returns true if this field's dd/MM/yyyy date is
 * strictly earlier than the fixed date in param 2; every other case returns false.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CampoDependienteMenoraUnaFecha  extends AbstractRule {
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public CampoDependienteMenoraUnaFecha(){
	// Strict parsing rejects out-of-range parts such as 31/02/2020 instead of rolling them into
	// the next month.
	this.sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		int campoDependente;
		String codigoNovedad;
		campoDependente = new Integer((String)getParams()[0]).intValue();
		codigoNovedad = registro[campoDependente];
		
		if (codigoNovedad.equals(getParams()[1]))
		{	
			String fechaOtra = (String)getParams()[2];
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
			
		}
		return false;
	}
}
