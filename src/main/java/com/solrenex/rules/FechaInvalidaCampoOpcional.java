/*
 * Flags a non-empty field that is not a valid dd/MM/yyyy date; an empty field always passes, and a
 * date must pass both ValidarFecha and strict parsing.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;

public class FechaInvalidaCampoOpcional extends AbstractRule {

	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);
	
	public FechaInvalidaCampoOpcional(){
		// Non-lenient parsing rejects calendar-impossible values such as day 31 in February
		// instead of rolling them into the next month.
		sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		if(field.length()==0){
			return false;
		}else{
			if(!ValidarFecha.esFecha(field)){
				return true;
			}else{
				try {
					sdf.parse(field);
					return false;
				} catch (Exception e) {
					return true;
				}
			}
			
		}
	}

}
