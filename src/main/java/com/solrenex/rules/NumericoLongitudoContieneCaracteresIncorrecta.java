/*
 * Returns true when the field's length falls outside params[0]..params[1] inclusive or the field
 * is not a plain run of digits; an empty field skips the numeric checks.
 */
package com.solrenex.rules;

public class NumericoLongitudoContieneCaracteresIncorrecta extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		if (field.length() < new Integer((String)getParams()[0])) {
			return true;
		}

		if (field.length() > new Integer((String)getParams()[1])) {
			return true;
		}
		
		try {
			// Revisa si tiene caracteres numericos
			if (field.length() > 0) {
				new Long(field);
			}			
		} catch (Exception e) {
			return true;
		}
		
		// Long parsing accepts a leading sign such as "+12" or "-12", so signs are rejected here.
		if ((field.indexOf('+') >= 0) || (field.indexOf('.') >= 0)
			|| (field.indexOf('-') >= 0)|| (field.indexOf('e') >= 0)
			|| (field.indexOf('E') >= 0)) {
			
			return true;
		}
	
		return false;

	}
}
