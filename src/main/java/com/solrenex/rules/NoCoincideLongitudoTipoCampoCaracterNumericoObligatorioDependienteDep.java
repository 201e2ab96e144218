/*
 * Gated by the column at params[0] equalling params[1], with false otherwise. It returns true for
 * leading or trailing blanks, a length outside params[2]..params[3], or any character other than
 * uppercase A to Z, slash, whitespace, @ or Ñ.
 */
package com.solrenex.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regla que valida no coincidencia del tipo de carcter numerico, con
 * validacion de dependencia y de tipo de novedad.
 * 
 * */
public class NoCoincideLongitudoTipoCampoCaracterNumericoObligatorioDependienteDep extends AbstractRule
{
	private Pattern pattern;

	public NoCoincideLongitudoTipoCampoCaracterNumericoObligatorioDependienteDep()
	{
		// Digits are outside this class, so "JUAN 2" is flagged, while "DE LA" passes.
		String patternStr = "[^A-Z/\\s@Ñ]";
		this.pattern = Pattern.compile(patternStr);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo)
	{
		if (registro[new Integer((String) this.getParams()[0]).intValue()].equals(this.getParams()[1]))
		{
			// trim() only strips the edges, so " ANA" and "ANA " are rejected even though inner
			// whitespace is allowed.
			if (field.trim().length() != field.length())
			{
				return true;
			}

			if (field.length() >= new Integer((String) this.getParams()[2]).intValue() && field.length() <= new Integer((String) this.getParams()[3]).intValue())
			{
				Matcher matcher = pattern.matcher(field);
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
