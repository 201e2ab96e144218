/*
 * Returns true when exactly one of this field and the column at param 0 is empty; both empty or
 * both filled return false.
 */
package com.solrenex.rules;

public class CampoLlenoOtroVacioViceversa  extends AbstractRule {
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		if (field.length()==0 && registro[new Integer((String)getParams()[0]).intValue()].length()>0)
			return true;
		if(field.length()>0 && registro[new Integer((String)getParams()[0]).intValue()].length()==0)
			return true;
		return  false;
	}

}
