/*
 * For records whose column params[0] equals params[1], flags a field date before the fixed minimum
 * params[2] or after the current moment; both limits are inclusive and non-dates pass.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FechaRangoMinimaMaximaFActualDependiente extends AbstractRule {
	
	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);
	
	public FechaRangoMinimaMaximaFActualDependiente(){
		sdf.setLenient(false);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String codigoNovedad=registro[new Integer((String)getParams()[0])];
		Date dateMinima=null;
		if(codigoNovedad.equals(getParams()[1])){
			Date dateCampo= null;
			if(!ValidarFecha.esFecha(field)){
				return false;
			}else{
				try{
					dateCampo=sdf.parse(field);
					// If params[2] is not a valid dd/MM/yyyy date, the catch lets every matching
					// record pass.
					dateMinima=sdf.parse((String)getParams()[2]);
				}catch (Exception e) {
					return false;
				}
				// The maximum is read at call time, so a future field date passes only once
				// processing happens on or after that day.
				Date dateMaxima=Calendar.getInstance().getTime();
				System.out.println("Fecha Enviada: "+ field + "Fecha Maxima: "+ dateMaxima);
				if(dateCampo.after(dateMaxima) || dateCampo.before(dateMinima)){
					return true;
					}else{
					return false;
					}	
				}
		}else{
				return false;
			}
	}

}
