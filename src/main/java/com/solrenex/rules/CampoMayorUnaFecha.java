/*
 * For records whose column at param 1 holds one of the comma-separated values in param 2, returns
 * true when this field is empty or holds a valid dd/MM/yyyy date strictly before the fixed date in
 * param 0.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class CampoMayorUnaFecha  extends AbstractRule {
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public CampoMayorUnaFecha(){
	this.sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String fechaOtra = (String)getParams()[0];
		
		// Verifica Valor del Campo
		String campoDependiente = (String) getParams()[1];
		int campoDepe = Integer.parseInt(campoDependiente);
		String tipoTraslado =  (String)getParams()[2];
		
		// Valida que el campo sea por Traslado
		if(Arrays.asList(tipoTraslado.split(",")).contains(registro[campoDepe]))
		{
		// An empty date is reported within the qualifying records.
		if (field.length()==0)
			return true;
		
		// A non-empty field that is not exactly ten characters returns false, unlike the empty
		// case.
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
			if(dateCampo.before(dateOtra)){
				return true;	
			}
			return false;
			
		
		}
		return false;
	}
}
