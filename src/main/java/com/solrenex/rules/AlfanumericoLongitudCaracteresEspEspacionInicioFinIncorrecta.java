/*
 * Returns true for a field whose length falls outside the inclusive range in params 0 and 1, that
 * has leading or trailing whitespace, or that holds a character the pattern excludes.
 */
package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlfanumericoLongitudCaracteresEspEspacionInicioFinIncorrecta extends AbstractRule {

	private final Pattern pattern;
	public AlfanumericoLongitudCaracteresEspEspacionInicioFinIncorrecta(){
		// The class is negated, so find() succeeds on the first character outside A–Z, 0–9, slash,
		// whitespace, @ and Ñ; lowercase letters count as invalid.
		String patternStr ="[^A-Z0-9/\\s@Ñ]";
		pattern= Pattern.compile(patternStr);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		if(field.length()>=new Integer((String)getParams()[0]).intValue() && field.length()<=new Integer((String)getParams()[1]).intValue() ){
			if(field.trim().length()!=field.length())
			{
				return true;
			}
			
			Matcher matcher = pattern.matcher(field);
			return matcher.find();	
		}
		return true;
			
	}
}
