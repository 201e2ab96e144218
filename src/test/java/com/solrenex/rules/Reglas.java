package com.solrenex.rules;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Crea reglas como las crea un archivo de tipo: la clase, y setParams con los textos de los Param.
 */
final class Reglas {

	private Reglas() {
	}

	static Validable regla(Class<? extends Validable> clase, String... params) throws Exception {
		Validable regla = clase.newInstance();
		// Copied into an Object[] because the rules receive Object[] and some replace a parameter.
		regla.setParams(Arrays.copyOf(params, params.length, Object[].class));
		return regla;
	}

	/** Un registro del archivo: campos separados por comas, vacios incluidos. */
	static String[] registro(String linea) {
		// Limit -1 keeps trailing empty fields: "" gives one empty field and "N01,CC" gives two.
		return linea.split(",", -1);
	}

	/** La fecha de hoy mas los años y dias dados, en dd/MM/yyyy. */
	static String fechaDesdeHoy(int annos, int dias) {
		Calendar fecha = Calendar.getInstance();
		// The years are added before the days, so adding a year to 29 February lands on the 28th
		// first.
		fecha.add(Calendar.YEAR, annos);
		fecha.add(Calendar.DAY_OF_MONTH, dias);
		return new SimpleDateFormat("dd/MM/yyyy").format(fecha.getTime());
	}

}
