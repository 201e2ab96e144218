/*
 * Returns true when the field equals params[0], the column at params[2] is not "1", and at least
 * one of the columns at params[1] or params[3] is non-empty.
 */
package com.solrenex.rules;

public class OtroCampoLlenoParaValordelCampoCompuesto extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String otroCampo = registro[new Integer((String)getParams()[1])];
		String otroCampo2 = registro[new Integer((String)getParams()[3])];
		// Parameter order matters: index 2 is the guard column, index 3 the second column checked
		// for content.
		String otroCampo3= registro[new Integer((String)getParams()[2])];
		
		if (getParams()[0].equals(field)) {
			if (!otroCampo3.equals("1")) {
				if ((otroCampo.length() > 0) || (otroCampo2.length() > 0)) return true; 
			}
		}
		return false;		
	}
}
