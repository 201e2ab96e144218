/*
 * Returns true when the field equals params[0] and either of the columns at indexes params[1] and
 * params[2] is null or empty. Both columns must be filled for a matching field to give false.
 */
package com.solrenex.rules;

public class OtroCampoVacioParaValordelCampoBDUA extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String otroCampo = registro[new Integer((String)getParams()[1])];
		String otroCampo2 = registro[new Integer((String)getParams()[2])];
		
		if (getParams()[0].equals(field)) {
			// Alguno de los dos campos esta vacio
			if (((otroCampo == null) || (otroCampo.length() == 0)) || ((otroCampo2 == null) || (otroCampo2.length() == 0))) {
				return true;
			}
		}
		
		return false;		
	}
}
