package com.solrenex.rules.util;

import java.util.regex.Pattern;

/**
 * Revisa la forma de una fecha antes de que las reglas la conviertan con el formato dd/MM/yyyy.
 */
public class ValidarFecha {

	/** Dos digitos, barra, dos digitos, barra, cuatro digitos y nada mas. */
	private static final Pattern FORMA_FECHA = Pattern.compile("\\d{2}/\\d{2}/\\d{4}");

	/**
	 * Indica si el texto tiene la forma dd/MM/yyyy; no revisa que la fecha exista, eso lo hace
	 * la conversion estricta de quien llama.
	 */
	public static boolean esFecha(String fecha) {
		// matches needs the whole text: "1/3/1980" is rejected, while "31/02/2020" passes the
		// shape test.
		return fecha != null && FORMA_FECHA.matcher(fecha).matches();
	}

}
