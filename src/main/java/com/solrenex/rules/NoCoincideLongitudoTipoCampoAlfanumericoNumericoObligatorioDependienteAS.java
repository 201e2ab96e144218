/*
 * Gated by the column at params[0] equalling params[1], with false otherwise. It then checks that
 * the length is within params[2]..params[3], that the column at params[4] equals params[5], and
 * that every character is A to Z, a digit, slash or Ñ.
 */
package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependienteAS extends AbstractRule {
	
	private Pattern pattern;
	
	public NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependienteAS() {
		String patternStr = "[^A-Z0-9/Ñ]";
		pattern = Pattern.compile(patternStr);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		
		
		if(registro[new Integer((String)getParams()[0])].equals(getParams()[1])){
			if (field.length()>=new Integer((String)getParams()[2]) && field.length() <= new Integer((String)getParams()[3])){
				
				
				// This second column test runs only after the length passes. A mismatch returns
				// true, not false, so such a record is flagged.
				if(registro[new Integer((String)getParams()[4])].equals(getParams()[5])){
					
					Matcher matcher = pattern.matcher(field);
					return matcher.find();
					
				} else {
					return true;
				}
				
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	

}
