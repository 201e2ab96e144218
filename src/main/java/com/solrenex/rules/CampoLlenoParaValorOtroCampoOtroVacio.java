/*
 * Returns true when this field is filled while the column at param 0 equals param 1 and the column
 * at param 2 is empty.
 */
package com.solrenex.rules;

public class CampoLlenoParaValorOtroCampoOtroVacio extends AbstractRule{

@Override
public boolean performValidation(String field, String[] registro, String nombreArchivo) {
	if (registro[new Integer((String)getParams()[0]).intValue()].equals(getParams()[1]) && 	
		registro[new Integer((String)getParams()[2]).intValue()].length()==0){
		return field.length()>0;
	}
	return false;
} 
}
