/*
 * Checks the field only when the record column at index params[0] equals params[1], and otherwise
 * returns false. When checked, it returns true if the length is outside params[2]..params[3]
 * inclusive or if any character is not A to Z, 0 to 9, slash or Ñ.
 */
package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regla que valida no coincidencia del tipo de Caracter, y tomanido en cuenta
 * adicionalmente una validacion de dependencia.
 * 
 * */
public class NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependiente extends AbstractRule
{
	private Pattern pattern;

	public NoCoincideLongitudoTipoCampoAlfanumericoNumericoObligatorioDependiente()
	{
		String patternStr = "[^A-Z0-9/Ñ]";
		this.pattern = Pattern.compile(patternStr);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo)
	{
		if (registro[new Integer((String) this.getParams()[0]).intValue()].equals(this.getParams()[1]))
		{
			if (field.length() >= new Integer((String) this.getParams()[2]).intValue() && field.length() <= new Integer((String) this.getParams()[3]).intValue())
			{
				Matcher matcher = pattern.matcher(field);
				// find() succeeds on the first disallowed character. With bounds 1..3, "AB1" gives
				// false, while "ab1" and "A-1" give true.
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
}
