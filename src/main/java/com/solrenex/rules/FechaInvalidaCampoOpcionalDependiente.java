/*
 * Applies the optional date check only when column params[0] holds params[1]; records with any
 * other value pass without the field being read.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;

public class FechaInvalidaCampoOpcionalDependiente extends AbstractRule {

	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);
	
	public FechaInvalidaCampoOpcionalDependiente(){
		sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, 
			String[] registro, String nombreArchivo) {
		// params[0] is a column index held as text; a non-numeric value or an index beyond the
		// record throws instead of returning a result.
		String codigoNovedad=registro[new Integer((String)getParams()[0])];
		if(codigoNovedad.equals(getParams()[1])){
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
		}else{
			return false;
		}
	}

}
