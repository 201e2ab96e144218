/*
 * setParams turns the comma-separated strings in params[1] and params[2] into sorted arrays.
 * performValidation then returns true when the column at params[0] is in the first set but the
 * field is not in the second.
 */
package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class SegunUnaListaDeValoresNoContieneUnValorDeOtraLista extends AbstractRule {


	@Override
	public void setParams(Object[] params) {
		
		String valores = (String)params[1];
		
		ArrayList<String> listaString = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(valores,",");
	      while (st.hasMoreTokens()) {
	    	  listaString.add(st.nextToken());
	      }
	      String [] array = listaString.toArray(new String[listaString.size()]);
		Arrays.sort(array);
		
		// Stored back into the caller's array in place of the original string, which
		// performValidation later casts to String[].
		params[1] = array;
		
		valores = (String)params[2];
		
		listaString = new ArrayList<String>();
		// The second list is parsed the same way; StringTokenizer drops empty tokens, so "X,,Y"
		// yields two values.
		st = new StringTokenizer(valores,",");
	      while (st.hasMoreTokens()) {
	    	  listaString.add(st.nextToken());
	      }
	      array = listaString.toArray(new String[listaString.size()]);
		Arrays.sort(array);
		
		params[2] = array;
		
        super.setParams(params);
    }	
	
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String otroCampo = registro[new Integer((String)getParams()[0])];
		
		if (Arrays.binarySearch((String[])getParams()[1], otroCampo) >= 0) { 
			
			// E.g. lists "A,B" and "X,Y": column "B" with field "Z" gives true, field "X" gives
			// false, and column "C" gives false whatever the field.
			if (Arrays.binarySearch((String[])getParams()[2], field) < 0) return true;
		}
		
		return false;	
		
	}
}
