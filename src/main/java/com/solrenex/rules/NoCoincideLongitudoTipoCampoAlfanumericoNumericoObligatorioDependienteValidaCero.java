package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependienteValidaCero extends AbstractRule {

	private Pattern pattern;

	public NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependienteValidaCero() {
		String patternStr = "[^A-Z0-9/Ñ]";
		pattern = Pattern.compile(patternStr);
	}

	@Override
	public boolean performValidation(String field, String[] registro,
									 String nombreArchivo) {

		// Parameters: params[0]/[1] the dependency, params[2]..[3] the length range, and params[4]
		// the record index of the birth date.
		if (!registro[new Integer((String) getParams()[0])].equals(getParams()[1])) {

			//Si no hay dependencia cumplida
			return false;
		}

		if (field.length() < new Integer((String) getParams()[2]) || field.length() > new Integer((String) getParams()[3])) {

			//Si se sale de la longitud definida es invalida
			return true;

		}

		if(field.length()>0){

			//Se extraen la FECHA DE NACIMIENTO
			String FechaNacimiento = registro[new Integer((String) getParams()[4])];

			//Si la fecha es invalida
			if(!ValidarFecha.esFecha(FechaNacimiento)){
				// An unparseable birth date suppresses the error entirely instead of falling back
				// to the character check.
				return false;
			}

			//Tomamos el año de la fecha de nacimiento
			Integer AnnoNacimiento = new Integer(FechaNacimiento.substring(6));


			if (AnnoNacimiento >= 2000) { // Familiares nacidos desde el 2000

				// Si empieza por cero no se marca como error
				if (field.charAt(0) == '0' || field.startsWith("00") || field.startsWith("000")) {
					return false;
				}
			}
		}

		Matcher matcher = pattern.matcher(field);
		return matcher.find();

	}

}
