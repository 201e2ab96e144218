/*
 * When the column at params[0] equals params[1], it returns true unless the length is within
 * params[2]..params[3] and the field is an unsigned whole number that fits in a long. Leading
 * zeros pass, so "007" gives false.
 */
package com.solrenex.rules;

public class NoCoincideLongitudoTipoCampoNumericoObligatorioDependiente extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {
		
		if(registro[new Integer((String)getParams()[0])].equals(getParams()[1])){
			if (field.length()<new Integer((String)getParams()[2]) || field.length() > new Integer((String)getParams()[3])){
				return true;
			} else {
				
				try {
					Long.parseLong(field);
				} catch (Exception e) {
					return true;
				}
				// parseLong accepts "+5" and "-5", so this test is what flags a sign.
				if (field.indexOf('+')>=0 || field.indexOf('.')>=0 || field.indexOf('-')>=0 || field.indexOf('e')>=0 || field.indexOf('E')>=0){
					return true;
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}

}
