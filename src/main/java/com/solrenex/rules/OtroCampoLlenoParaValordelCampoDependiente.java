/*
 * Applies only to records whose column params[0] equals params[1]. There it returns true when the
 * field equals params[3] and the column at params[2] is non-empty; every other case returns false.
 */
package com.solrenex.rules;

public class OtroCampoLlenoParaValordelCampoDependiente extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String codigoNovedad = registro[new Integer((String)getParams()[0])];
		if (codigoNovedad.equals(getParams()[1])) { 

			String otroCampo = registro[new Integer((String)getParams()[2])];
			
			if (getParams()[3].equals(field)) {
				if (otroCampo.length() > 0) return true;
				else return false;
			} else {
				return false;	
			} 
			
		}
		
		return false;		
	}
}
