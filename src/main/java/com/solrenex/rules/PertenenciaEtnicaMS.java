/*
 * Applies when the field equals params[6] and the column at params[0] equals params[1] or
 * params[2]. It then checks one character of the column at params[3] and returns true unless that
 * character equals params[5].
 */
package com.solrenex.rules;

public class PertenenciaEtnicaMS extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		// Primero revisa si el otro campo tiene un valor a o b
		String otroCampo = registro[new Integer((String)getParams()[0])];
		String valorEsperadoOtroCampo = (String)getParams()[1];
		String valorEsperadoOtroCampo2 = (String)getParams()[2];
		
		String stringACortar = registro[new Integer((String)getParams()[3])];
		// params[4] is a 1-based position, e.g. "6" gives substring(5, 6), the sixth character.
		int posACortar = new Integer((String)getParams()[4])-1;
		int posFinal = new Integer((String)getParams()[4]);
		String letra = (String)getParams()[5];
		
		String valorDelCampo = (String)getParams()[6];
		
		try {
			if (field.equals(valorDelCampo)) {
				if ((otroCampo.equals(valorEsperadoOtroCampo)) || (otroCampo.equals(valorEsperadoOtroCampo2))) {
					if (!stringACortar.substring(posACortar, posFinal).equals(letra)) {
						return true;
					} 
				}
			}
			
	
		} catch (Exception e) {
			// Any exception inside the check, such as a column shorter than the position, also
			// returns true.
			return true;
		}
		return false;
	}
}
