package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reports an error (returns true) when the dependency in params[0]/[1] holds and the field starts
 * with '0', falls outside the length range params[2]..params[3], or holds a character outside A-Z,
 * 0-9, '/' and 'Ñ'.
 */
public class NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCeroValidaTC extends AbstractRule {
	
	private Pattern pattern;
	
	
	
	public NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDepEmpiezaCeroValidaTC() {
		// The class is negated, so find() succeeds on any lowercase letter, space or other symbol.
		// Example: "AB12" has no match, "ab12" does.
		String patternStr = "[^A-Z0-9/Ñ]";
		pattern = Pattern.compile(patternStr);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {		
		
		// params[0] is the record index to check and params[1] the value that activates the rule;
		// any other value means no error.
		if(registro[new Integer((String)getParams()[0])].equals(getParams()[1])){

			//No deberia existir la novedad de reactivacion por SISBEN (11=3/4) cuando el tipo de identificacion y el numero de identificacion del trabajador y del beneficiario(4=21, 5=22) son iguales.
			if((registro[11].equalsIgnoreCase("3")||registro[11].equalsIgnoreCase("4")) && (registro[3].equalsIgnoreCase(registro[20]) && registro[4].equalsIgnoreCase(registro[21])))
			{
				//El caso en el que se cumple la condicion anterior no deberia ser valido por lo que se retorna error
				return true;
			}
			
			
			if (field.length()>=new Integer((String)getParams()[2]) && field.length() <= new Integer((String)getParams()[3])){
				
				// Valida si un campo es obligatorio y comienza con 0 en este caso retorna error
				if (field.charAt(0) == '0') {
					return true;
				}
				
				Matcher matcher = pattern.matcher(field);
				return matcher.find();
			} else {
				return true;
			}
			
		} else {
			//Si no se cumple la validacion de dependencia
			return false;
		}
	}


}
