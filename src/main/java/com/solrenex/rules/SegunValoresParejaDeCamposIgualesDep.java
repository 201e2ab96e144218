/*
 * Works like the pairing test in SegunValoresParejaDeCamposIguales, shifted two positions. It
 * applies only when column params[0] equals params[1], and its exclusion list sits in params[3],
 * which setParams sorts into an array.
 */
package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class SegunValoresParejaDeCamposIgualesDep extends AbstractRule {
	
	
	public void setParams(Object[] params)
	{
		String valores = (String)(params[3]); 
	    ArrayList listaString = new ArrayList();
	    StringTokenizer st = new StringTokenizer(valores, ","); 
	    while (st.hasMoreTokens()) {
	    	listaString.add(st.nextToken());
	    }
	    String[] array = (String[])listaString.toArray(new String[listaString.size()]);
	    Arrays.sort(array);
	    params[3] = array;
		super.setParams(params);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String codigoNovedad = registro[new Integer((String) this.getParams()[0]).intValue()];
		// Any other code returns false before the remaining columns are read.
		if (!(codigoNovedad.equals(this.getParams()[1])))
			return false;
		String campo = registro[new Integer((String) this.getParams()[2]).intValue()];
		String campo2 = registro[new Integer((String) this.getParams()[4]).intValue()];
		String campo3 = registro[new Integer((String) this.getParams()[5]).intValue()];
		String campo4 = registro[new Integer((String) this.getParams()[6]).intValue()];
		
		// There is no non-empty check on field here, so an empty field that equals an empty campo2
		// can satisfy the match.
		if (((Arrays.binarySearch((String[]) this.getParams()[3], campo)) < 0) && (field.equals(campo2)) && (campo3.equals(campo4)))
		{
			return true;
		}
		
		return false;
	}
		

}
