/*
 * Returns true when the field equals params[0], the column at params[1] is null or empty, and the
 * column at params[2] equals params[3].
 */
package com.solrenex.rules;

public class OtroCampoVacioParaValordelCampoCompuesto extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String otroCampo = registro[new Integer((String)getParams()[1])];
		String otroCampo2 = registro[new Integer((String)getParams()[2])];
		if (getParams()[0].equals(field)) {
			if ((otroCampo == null) || (otroCampo.length() == 0)) {
				if (otroCampo2.equals(getParams()[3])) {
					return true;
				}
			} 
		}
		return false;		
	}
}
