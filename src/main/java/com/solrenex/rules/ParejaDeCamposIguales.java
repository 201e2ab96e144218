/*
 * Returns true only when both pairs match: the field equals the column at params[0], and the
 * column at params[1] equals the one at params[2].
 */
package com.solrenex.rules;

public class ParejaDeCamposIguales extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

	
		String campo1 = field;
		String campo2 = registro[new Integer((String)getParams()[0])];
		
		String campo3 = registro[new Integer((String)getParams()[1])];
		String campo4 = registro[new Integer((String)getParams()[2])];
		
		if ((campo1.equals(campo2)) && (campo3.equals(campo4))) {
			return true;
		}
		
		return false;
	}
}
