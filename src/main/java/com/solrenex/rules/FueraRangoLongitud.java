/*
 * Flags a field whose character length lies outside the inclusive range params[0] to params[1]; an
 * empty field fails whenever params[0] exceeds zero.
 */
package com.solrenex.rules;

public class FueraRangoLongitud extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		int minima=new Integer((String)getParams()[0]);
		int maxima=new Integer((String)getParams()[1]);
		if(field.length()<minima || field.length()>maxima){
			return true;
		}else{
			return false;
		}
	}

}
