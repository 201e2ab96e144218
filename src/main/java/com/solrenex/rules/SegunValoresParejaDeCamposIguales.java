/*
 * Returns true when four conditions all hold: column params[0] is outside the comma list in
 * params[1], the field equals column params[2], columns params[3] and params[4] are equal, and the
 * field is not empty. setParams turns params[1] into a sorted array before any lookup.
 */
package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class SegunValoresParejaDeCamposIguales extends AbstractRule {
	
	
	public void setParams(Object[] params)
	{
		String valores = (String)(params[1]); 
	    ArrayList listaString = new ArrayList();
	    StringTokenizer st = new StringTokenizer(valores, ","); 
	    while (st.hasMoreTokens()) {
	    	listaString.add(st.nextToken());
	    }
	    String[] array = (String[])listaString.toArray(new String[listaString.size()]);
	    Arrays.sort(array);
	    params[1] = array;
		super.setParams(params);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String campo = registro[new Integer((String) this.getParams()[0]).intValue()];
		String campo2 = registro[new Integer((String) this.getParams()[2]).intValue()];
		String campo3 = registro[new Integer((String) this.getParams()[3]).intValue()];
		String campo4 = registro[new Integer((String) this.getParams()[4]).intValue()];
		
		// field.length()>0 is tested last, so an empty field that equals campo2 still returns
		// false.
		if (((Arrays.binarySearch((String[]) this.getParams()[1], campo)) < 0) && (field.equals(campo2)) && (campo3.equals(campo4)) && field.length()>0)
		{
			return true;
		}
		
		return false;
	}
		

}
