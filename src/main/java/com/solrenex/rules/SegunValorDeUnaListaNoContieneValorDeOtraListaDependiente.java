/*
 * Returns true when column params[0] equals params[1], column params[2] is in the list at
 * params[3], and the field is not in the list at params[4]. setParams must run first, because it
 * replaces both comma-separated strings with sorted arrays that performValidation searches.
 */
package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class SegunValorDeUnaListaNoContieneValorDeOtraListaDependiente extends AbstractRule {
	
	public void setParams(Object[] params)
	{
		String valores = (String)(params[3]); 
	    ArrayList listaString = new ArrayList();
	    StringTokenizer st = new StringTokenizer(valores, ","); 
	    while (st.hasMoreTokens()) {
	    	listaString.add(st.nextToken());
	    }
	    String[] array = (String[])listaString.toArray(new String[listaString.size()]);
	    // Sorting is required because performValidation looks values up with Arrays.binarySearch;
	    // StringTokenizer drops empty items, so "A,,B" yields [A, B].
	    Arrays.sort(array);
	    params[3] = array;
		
		
		valores = (String)(params[4]); 
	    listaString = new ArrayList();
	    st = new StringTokenizer(valores, ","); 
	    while (st.hasMoreTokens()) {
	    	listaString.add(st.nextToken());
	    }
	    array = (String[])listaString.toArray(new String[listaString.size()]);
	    Arrays.sort(array);
	    params[4] = array;
		
		super.setParams(params);
		
	}

	@Override
	public boolean performValidation(String field,String[] registro, String nombreArchivo) {
		String codigoNovedad = registro[new Integer((String) this.getParams()[0]).intValue()];
		if (codigoNovedad.equals(this.getParams()[1]))
		{
			String otroCampo = registro[new Integer((String) this.getParams()[2]).intValue()];
			if ((Arrays.binarySearch((String[])this.getParams()[3], otroCampo)) >= 0)
			{
				// A negative binarySearch result means the field is not in the sorted params[4]
				// array; the match is exact and case-sensitive.
				if ((Arrays.binarySearch((String[])this.getParams()[4], field)) < 0)
					return true;
			}
		
		}
		return false;
	}
}
