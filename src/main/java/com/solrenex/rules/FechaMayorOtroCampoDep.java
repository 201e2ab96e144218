/*
 * For records whose column params[0] equals params[1], flags a field date strictly later than the
 * date in column params[2]. A missing or unparseable date on either side passes rather than fails,
 * unlike the format-check rules.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FechaMayorOtroCampoDep extends AbstractRule {
	
	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);
	
	public FechaMayorOtroCampoDep(){
		sdf.setLenient(false);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String codigoNovedad=registro[new Integer((String)getParams()[0])];
		if(!codigoNovedad.equals(getParams()[1])){
			return false;
		}else{
			String fechaOtra=registro[new Integer((String)getParams()[2])];
			if(!ValidarFecha.esFecha(field) || !ValidarFecha.esFecha(fechaOtra) ){
				return false;
			}else{
				Date dateCampo= null;
				Date dateOtra=null;				
				try{
					dateCampo=sdf.parse(field);
					dateOtra= sdf.parse(fechaOtra);
				}catch (Exception e) {
					return false;
				}
				// Date.after is strict, so equal dates in both places pass.
				if(dateCampo.after(dateOtra)){
					return true;
				}else{
					return false;
				}	
			}
			
		}
	}

}
