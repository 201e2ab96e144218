/*
 * For records whose column params[0] equals params[1], flags when the date in column params[2] is
 * strictly later than the date in column params[3]. The field value itself is never read, and a
 * missing or unparseable date in either column passes.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FechaOtraColumnaMayorAOtraColumnaFechaDependiente extends AbstractRule{
	
	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);
	
	public FechaOtraColumnaMayorAOtraColumnaFechaDependiente(){
		sdf.setLenient(false);
	}
	
	public boolean performValidation(String field, String[] registro, String nombreArchivo){

		String codigoNovedad=registro[new Integer((String)getParams()[0])];
		if(codigoNovedad.equals(getParams()[1])){
			String fechaColumna=registro[new Integer((String)getParams()[2])];
			String fechaOtraColumna=registro[new Integer((String)getParams()[3])];
			Date dateCampo= null;
			Date dateOtra=null;
			if(!ValidarFecha.esFecha(fechaColumna) || !ValidarFecha.esFecha(fechaOtraColumna) ){
				return false;
			}else{
				try{
					dateCampo=sdf.parse(fechaColumna);
					dateOtra= sdf.parse(fechaOtraColumna);
				}catch (Exception e) {
					return false;
				}
				// Strict comparison: the same day in both columns passes.
				if(dateCampo.after(dateOtra)){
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
