/*
 * Runs the same two-pair equality test, but only for records whose column params[0] equals
 * params[1]; others return false at once. The field is compared with column params[2], and column
 * params[3] with column params[4].
 */
package com.solrenex.rules;

public class ParejaDeCamposIgualesDep extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String codigoNovedad = registro[new Integer((String)getParams()[0])];
		
		if (!codigoNovedad.equals(getParams()[1])) {
			return false;
		}
		String campo1 = field;
		String campo2 = registro[new Integer((String)getParams()[2])];
				
		String campo3 = registro[new Integer((String)getParams()[3])];
		String campo4 = registro[new Integer((String)getParams()[4])];
		
		
		if ((campo1.equals(campo2)) && (campo3.equals(campo4))) {
			return true;
		}
		
		return false;
	}
}
