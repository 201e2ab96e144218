/*
 * Returns true when exactly one of this field and the record column indexed by param 0 is empty;
 * both empty or both filled return false.
 */
package com.solrenex.rules;

public class AlfanumericoLongitudCaracteresEspEspacionInicioFinIncorrectaOpcional extends AbstractRule{
	
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		int campo_requerido;
		String	campo = "";
	
			campo_requerido = new Integer((String)getParams()[0]).intValue();
			campo = registro[campo_requerido];
		
		if(field.length()==0 && campo.length()>0) return true;
		if(field.length()>0 && campo.length()==0) return true;
		return false;
	}

}
