package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * 
 * Esta regla valida que un campo coincide con alguno de los valores definidos
 * como resultados esperados para este.
 * 
 * La lista de resultados esperados es configurable y es obligatorio que el
 * campo contenga una de las distintas opciones.
 * 
 * Validar Integridad Lista Campo Obligatorio Por Valores
 */
public class NoContieneValorObligatorio extends AbstractRule {
	
	@Override
	public void setParams(Object[] params) {
		// The sort is required for binarySearch.
		String valores = (String)params[0];
		
		ArrayList<String> listaString = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(valores, ",");
		while( st.hasMoreTokens() ) {
			listaString.add(st.nextToken());
		}

		String[] array = listaString.toArray(new String[listaString.size()]);
		Arrays.sort(array);
		params[0] = array;
		super.setParams(params);
	}

	@Override
	public boolean performValidation(String field, String[] registro,String nombreArchivo) {		
		// There is no empty check, so an empty field is an error unless "" is in the list, which
		// StringTokenizer never produces.
		return Arrays.binarySearch((String[]) getParams()[0], field) < 0;
	}
}
