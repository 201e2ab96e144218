/*
 * For records whose column params[0] holds one of a configured set of values, reports when either
 * of two column pairs differs. setParams replaces the comma-separated string in params[1] with a
 * sorted array before storing the params. performValidation depends on that sorted array for its
 * binary search.
 */
package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class ParaUnValorDeUnaListaOtroCampoParejaDeCamposIguales extends AbstractRule {


	@Override
	public void setParams(Object[] params) {
		
		// params[1] must arrive as a comma-separated String, e.g. "B,A" becomes the sorted array
		// ["A","B"] stored back into the same slot.
		String valores = (String)params[1];
		
		ArrayList<String> listaString = new ArrayList<String>();
		// StringTokenizer skips empty tokens, so "A,,B" yields two values.
		StringTokenizer st = new StringTokenizer(valores,",");
	      while (st.hasMoreTokens()) {
	    	  listaString.add(st.nextToken());
	      }
	      String [] array = listaString.toArray(new String[listaString.size()]);
		Arrays.sort(array);
		
		params[1] = array;
        super.setParams(params);
    }	
	
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String otroCampo = registro[new Integer((String)getParams()[0])];
		
		// Binary search gives a correct answer here only because setParams sorted the array.
		if (Arrays.binarySearch((String[])getParams()[1], otroCampo) >= 0) { 
		
			String campo1 = registro[new Integer((String)getParams()[2])];
			String campo2 = registro[new Integer((String)getParams()[3])];
			
			String campo3 = registro[new Integer((String)getParams()[4])];
			String campo4 = registro[new Integer((String)getParams()[5])];
		
			// Each of the four compared values is printed to standard output for records in the
			// list.
			System.out.println("campo1: " + campo1);
			System.out.println("campo2: " + campo2);
			System.out.println("campo3: " + campo3);
			System.out.println("campo4: " + campo4);
			
			// True when either pair differs: column params[2] vs params[3], or column params[4] vs
			// params[5].
			if ((!campo1.equals(campo2)) || (!campo3.equals(campo4))) {
				return true;
			}
		}
		
		return false;
	}
}
