/*
 * Applies the same one-character check as PertenenciaEtnicaMS with each parameter shifted up by
 * two, and only to records whose column params[0] equals params[1]. When the field equals
 * params[8] and the column at params[2] equals params[3] or params[4], the result is true unless
 * the character of column params[5] at position params[6] equals params[7].
 */
package com.solrenex.rules;

public class PertenenciaEtnicaNovedadDependiente extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		// Primero revisa si la novedad es la que corresponde
		String codigoNovedad = registro[new Integer((String)getParams()[0])];
		if (codigoNovedad.equals(getParams()[1])) { 

			// Luego revisa si el otro campo tiene un valor a o b
			String otroCampo = registro[new Integer((String)getParams()[2])];
			String valorEsperadoOtroCampo = (String)getParams()[3];
			String valorEsperadoOtroCampo2 = (String)getParams()[4];
			
			String stringACortar = registro[new Integer((String)getParams()[5])];
			// params[6] is 1-based, e.g. "6" cuts substring(5, 6).
			int posACortar = new Integer((String)getParams()[6])-1;
			int posFinal = new Integer((String)getParams()[6]);
			String letra = (String)getParams()[7];
			
			String valorDelCampo = (String)getParams()[8];
			
			try {
				if (field.equals(valorDelCampo)) {
					if ((otroCampo.equals(valorEsperadoOtroCampo)) || (otroCampo.equals(valorEsperadoOtroCampo2))) {
						if (!stringACortar.substring(posACortar, posFinal).equals(letra)) {
							return true;
						} 
					}
				}
				
		
			} catch (Exception e) {
				// Exceptions from the substring, such as a column too short, return true; the
				// parameter parsing above lies outside this try.
				return true;
			}
		}
		return false;
	}
}
