/*
 * Every call returns false, whatever the field, record or file name.
 */
package com.solrenex.rules;

public class CodigoDepartamentoNombreArchivoMS extends AbstractRule {

	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		return false;
	}


}
