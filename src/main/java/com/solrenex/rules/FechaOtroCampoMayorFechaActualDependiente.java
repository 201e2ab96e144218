/*
 * For records whose column params[0] equals params[1], flags a date in column params[2] lying
 * after the current moment; the field value is ignored and an unreadable date passes.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FechaOtroCampoMayorFechaActualDependiente extends AbstractRule{

	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);
	
	public FechaOtroCampoMayorFechaActualDependiente(){
		sdf.setLenient(false);
	}
	
	public boolean performValidation(String field, String[] registro, String nombreArchivo){
		String codigoNovedad=registro[new Integer((String)getParams()[0])];
		if(codigoNovedad.equals(getParams()[1])){
			String fechaOtroCampo=registro[new Integer((String)getParams()[2])];
			 if(!ValidarFecha.esFecha(fechaOtroCampo)){
				return false;
			}else{
				Date dateCampo= null;
				// The parsed date carries a midnight time while now includes the time of day, so a
				// date equal to today is never after it and passes.
				Date dateActual = Calendar.getInstance().getTime();
				try{
					dateCampo=sdf.parse(fechaOtroCampo);
				}catch (Exception e) {
					return false;
				}
				if(dateCampo.after(dateActual)){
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
