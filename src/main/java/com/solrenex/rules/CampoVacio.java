/*
 * Returns true when the field is null or has length zero.
 */
package com.solrenex.rules;

public class CampoVacio extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		return (field == null || field.length() == 0);
	}

}
