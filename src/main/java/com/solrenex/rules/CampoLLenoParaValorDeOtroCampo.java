/*
 * Returns true when this field is filled while the column at param 0 equals param 1; otherwise
 * returns false.
 */
package com.solrenex.rules;

public class CampoLLenoParaValorDeOtroCampo extends AbstractRule{

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		if (registro[new Integer((String)getParams()[0]).intValue()].equals(getParams()[1])){
			return field.length()>0;
		}
		return false;
	}
}
