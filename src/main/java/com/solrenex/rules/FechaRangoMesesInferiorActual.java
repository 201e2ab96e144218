/*
 * Flags a field date that, shifted by params[0] months, falls in an earlier calendar month than
 * the current one; days of the month are ignored and non-dates pass.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FechaRangoMesesInferiorActual extends AbstractRule {
	
	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);
	
	public FechaRangoMesesInferiorActual(){
		sdf.setLenient(false);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		Integer rango=Integer.parseInt((String)getParams()[0]);
		
		if(!ValidarFecha.esFecha(field)){
			return false;
		}else{
			Calendar dateCampo= Calendar.getInstance();
			Calendar dateOtra=Calendar.getInstance();
			
			try{
				dateCampo.setTime(sdf.parse(field));
				dateOtra.setTime(new Date());
				dateCampo.add(Calendar.MONTH, rango);
			}catch (Exception e) {
				return false;
			}
			// Months become year*12+month, with MONTH zero-based. A January field with params[0]=6
			// lands in July (index 6); if now is August of that year (index 7), July is lower and
			// the field fails.
			if(dateCampo.get(Calendar.YEAR)*12+dateCampo.get(Calendar.MONTH)>=dateOtra.get(Calendar.YEAR)*12+dateOtra.get(Calendar.MONTH)){
				return false;
			}else{
				return true;
			}	
		}
		
	}

}
