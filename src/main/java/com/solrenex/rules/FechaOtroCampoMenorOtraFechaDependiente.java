/*
 * For records whose column params[0] equals params[1], flags a date in column params[2] that is
 * earlier than the fixed date given as params[3]; the field value is ignored.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FechaOtroCampoMenorOtraFechaDependiente extends AbstractRule {
	
	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);
	
	public FechaOtroCampoMenorOtraFechaDependiente(){
		sdf.setLenient(false);
	}
	
	public boolean performValidation(String field, String[] registro, String nombreArchivo){
		String codigoNovedad=registro[new Integer((String)getParams()[0])];
		if(codigoNovedad.equals(getParams()[1])){
			String fechaOtroCampo=registro[new Integer((String)getParams()[2])];
			if(!ValidarFecha.esFecha(fechaOtroCampo)){
				return false;
			}else{
				// params[3] is a literal dd/MM/yyyy date, not a column index; if it fails to
				// parse, the catch below lets every matching record pass.
				String FechaOtra=(String)getParams()[3];
				Date dateCampo= null;
				Date dateOtra=null;
				try{
					dateCampo=sdf.parse(fechaOtroCampo);
					dateOtra= sdf.parse(FechaOtra);
				}catch (Exception e) {
					return false;
				}
				// Strict: a column date equal to params[3] passes.
				if(dateOtra.after(dateCampo)){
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
