/*
 * Reports when either of two column pairs differs, only for records whose column params[0] equals
 * params[1] and whose column params[2] is in a configured set. setParams turns the comma-separated
 * set in params[3] into a sorted array before storing the params. performValidation searches that
 * sorted array.
 */
package com.solrenex.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class ParaUnValorDeUnaListaOtroCampoParejaDeCamposIgualesDep extends AbstractRule {


	@Override
	public void setParams(Object[] params) {
		
		// params[3] must be a comma-separated String when setParams runs, e.g. "Z,M" is stored as
		// ["M","Z"].
		String valores = (String)params[3];
		
		ArrayList<String> listaString = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(valores,",");
	      while (st.hasMoreTokens()) {
	    	  listaString.add(st.nextToken());
	      }
	      String [] array = listaString.toArray(new String[listaString.size()]);
		Arrays.sort(array);
		
		params[3] = array;
        super.setParams(params);
    }	
	
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String codigoReturnCampo = registro[new Integer((String)getParams()[0])];
		
		if (codigoReturnCampo.equals(getParams()[1])) {

		
			String otroCampo = registro[new Integer((String)getParams()[2])];
			
			// The binary search relies on the sort done in setParams.
			if (Arrays.binarySearch((String[])getParams()[3], otroCampo) >= 0) {
				
				String campo1 = registro[new Integer((String)getParams()[4])];
				String campo2 = registro[new Integer((String)getParams()[5])];
				
				String campo3 = registro[new Integer((String)getParams()[6])];
				String campo4 = registro[new Integer((String)getParams()[7])];
				
				// True when column params[4] differs from params[5] or column params[6] differs
				// from params[7].
				if ((!campo1.equals(campo2)) || (!campo3.equals(campo4))) {
					return true;
				}
			}

		}
		
		return false;
	}
}
