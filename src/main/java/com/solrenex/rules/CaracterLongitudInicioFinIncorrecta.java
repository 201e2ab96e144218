/*
 * Returns true when the length is outside the inclusive range in params 0 and 1, there is edge
 * whitespace, or there is any character but uppercase A–Z, slash, whitespace, @ and Ñ; digits are
 * flagged.
 */
package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CaracterLongitudInicioFinIncorrecta extends AbstractRule {
	
	private final Pattern pattern;
	public CaracterLongitudInicioFinIncorrecta(){
		String patternStr ="[^A-Z/\\s@Ñ]";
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
