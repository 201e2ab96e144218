/*
 * Gated twice: the column at params[0] must equal params[1], and the column at params[2] must
 * equal params[3]. Failing either returns false. The field must then have a length within
 * params[4]..params[5] inclusive and contain only uppercase A to Z, digits, slash or Ñ, or true is
 * returned.
 */
package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regla que valida no coincidencia del tipo de Caracter, contemplando adicional
 * validacion de Dependencia con tipo de Novedad
 * */
public class NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependienteDep extends AbstractRule
{
	private Pattern pattern;

	public NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependienteDep()
	{
		String patternStr = "[^A-Z0-9/Ñ]";
		this.pattern = Pattern.compile(patternStr);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo)
	{

		String codigoNovedad = registro[new Integer((String) this.getParams()[0]).intValue()];
		if (codigoNovedad.equals(this.getParams()[1]))
		{
			if (registro[new Integer((String) this.getParams()[2]).intValue()].equals(this.getParams()[3]))
			{
				if (field.length() >= new Integer((String) this.getParams()[4]).intValue() && field.length() <= new Integer((String) this.getParams()[5]).intValue())
				{
					Matcher matcher = pattern.matcher(field);
					// With bounds 2..5, "AB12" returns false and "AB 12" returns true, because the
					// space is outside the class. "A" returns true from the length branch before
					// any scan.
					return matcher.find();
				}
				else
				{
					return true;
				}
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

}
