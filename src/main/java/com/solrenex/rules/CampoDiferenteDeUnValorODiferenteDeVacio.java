/*
 * When the column at param 0 equals param 1, returns true only if this field is non-empty and
 * differs from param 2; otherwise returns false.
 */
package com.solrenex.rules;

public class CampoDiferenteDeUnValorODiferenteDeVacio  extends AbstractRule{
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String otroCampo= registro[new Integer((String)getParams()[0]).intValue()];
		if (otroCampo.equals(getParams()[1])){
			if(field.equals(getParams()[2])|| field.length()==0)
			return false;
			return true;
		}
		return false;
	}
}
