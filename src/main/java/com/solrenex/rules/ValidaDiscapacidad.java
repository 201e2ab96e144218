/*
 * Turns its comma-separated parameter into a sorted array once at setup, then flags any non-empty
 * field that matches none of the listed values exactly.
 */
package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Valida discapacidad, está parametrizada con una lista de valores permitidos
 * separados por comas.
 */
public class ValidaDiscapacidad extends AbstractRule {

	@Override
	public void setParams(Object params[]) {
		// params[0] in the caller's array is replaced by the sorted String[], which
		// performValidation casts back, so this must run first. Empty tokens are dropped and
		// spaces are kept: "A, B" gives "A" and " B".
		String valores = (String) params[0];

		ArrayList<String> listaString = new ArrayList<String>();

		StringTokenizer st = new StringTokenizer(valores, ",");

		while (st.hasMoreTokens()) {
			listaString.add(st.nextToken());
		}
		String array[] = listaString.toArray(new String[listaString.size()]);
		Arrays.sort(array);
		params[0] = array;
		super.setParams(params);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String[] valoresPermitidos = (String[]) getParams()[0];
		for (String valor : valoresPermitidos) {
			if (valor.equals(field)) {
				return false;
			}
		}
		// An empty field passes even when no listed value is empty.
		if (!field.isEmpty()) {
			return true;
		}
		return false;
	}
}
