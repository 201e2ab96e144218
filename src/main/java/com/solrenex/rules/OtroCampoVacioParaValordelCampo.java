/*
 * Returns true when the field equals params[0] and the column at index params[1] is null or empty.
 */
package com.solrenex.rules;

public class OtroCampoVacioParaValordelCampo extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String otroCampo = registro[new Integer((String)getParams()[1])];
		if (getParams()[0].equals(field)) {
			if ((otroCampo == null) || (otroCampo.length() == 0)) return true; 
		}
		return false;		
	}
}
