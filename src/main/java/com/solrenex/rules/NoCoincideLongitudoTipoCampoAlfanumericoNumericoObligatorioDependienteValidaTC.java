package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Same as the alphanumeric dependent rule, plus an exemption: novelty 3 or 4 when the type and
 * number at 3/4 match those at 20/21.
 */
public class NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependienteValidaTC extends AbstractRule {
	
	private Pattern pattern;
	
	
	
	public NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependienteValidaTC() {
		String patternStr = "[^A-Z0-9/Ñ]";
		pattern = Pattern.compile(patternStr);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {		
		
		if(registro[new Integer((String)getParams()[0])].equals(getParams()[1])){

			//No deberia existir la novedad de reactivacion por SISBEN (11=3/4) cuando el tipo de identificacion y el numero de identificacion del trabajador y del beneficiario(4=21, 5=22) son iguales.
			if((registro[11].equalsIgnoreCase("3")||registro[11].equalsIgnoreCase("4")) && (registro[3].equalsIgnoreCase(registro[20]) && registro[4].equalsIgnoreCase(registro[21])))
			{
				//El caso en el que se cumple la condicion anterior no deberia ser valido por lo que se retorna falso
				return false;
			}
			
			
			if (field.length()>=new Integer((String)getParams()[2]) && field.length() <= new Integer((String)getParams()[3])){
				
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
