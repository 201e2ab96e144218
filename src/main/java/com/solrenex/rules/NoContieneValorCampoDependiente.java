package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Regla para validar que un valor no coincide con los definidos para un campo 
 * con valores obligatorios por dependencia de una novedad
 * 
 * Validar Integridad Lista Campo Obligatorio Dependiente
 * 
 */
public class NoContieneValorCampoDependiente extends AbstractRule {

	@Override
	public void setParams(Object[] params) {
		// params[2] is a comma list converted into a sorted array, because binarySearch only works
		// on sorted input. StringTokenizer drops empty tokens, so "A,,B" gives ["A","B"].
		String valores = (String)params[2];
		
		ArrayList<String> listaString = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(valores, ",");
		while( st.hasMoreTokens() ) {
			listaString.add(st.nextToken());
		}

		String[] array = listaString.toArray(new String[listaString.size()]);
		Arrays.sort(array);
		params[2] = array;
		super.setParams(params);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro,String nombreArchivo) {
		
		if(registro[new Integer((String)getParams()[0])].equals(getParams()[1])){	
			// Reports an error when the field is not in the list, and only when the dependency
			// holds.
			return Arrays.binarySearch((String[]) getParams()[2], field) < 0;
		} else {
			return false; 
		}
	}
}
