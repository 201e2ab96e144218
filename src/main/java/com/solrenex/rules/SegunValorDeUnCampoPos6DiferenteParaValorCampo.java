/*
 * Applies when the column at params[0] equals params[1] and the field equals params[5]. It returns
 * true unless the character at 1-based position params[3] of the column at params[2] equals
 * params[4].
 */
package com.solrenex.rules;

public class SegunValorDeUnCampoPos6DiferenteParaValorCampo extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		// Primero revisa si el otro campo tiene el valor esperado
		String otroCampo = registro[new Integer((String)getParams()[0])];
		String valorEsperadoOtroCampo = (String)getParams()[1];
		
		String stringACortar = registro[new Integer((String)getParams()[2])];
		// params[3] is 1-based, e.g. "6" gives substring(5, 6).
		int posACortar = new Integer((String)getParams()[3])-1;
		int posFinal = new Integer((String)getParams()[3]);
		String letra = (String)getParams()[4];
		
		String valorDelCampo = (String)getParams()[5];
		
		try {
			if (otroCampo.equals(valorEsperadoOtroCampo)) {
				if (field.equals(valorDelCampo)) {
					if (!stringACortar.substring(posACortar, posFinal).equals(letra)) {
						return true;
					} 
				}
			}
			
	
		} catch (Exception e) {
			// An exception from the substring returns false here, so a column too short to reach
			// the position is not reported.
			return false;
		}
		return false;		
	}
}
