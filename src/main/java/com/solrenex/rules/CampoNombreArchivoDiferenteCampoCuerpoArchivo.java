/*
 * Returns true when this field differs from the file name's characters from index param 0 up to,
 * but not including, param 1.
 */
package com.solrenex.rules;

public class CampoNombreArchivoDiferenteCampoCuerpoArchivo extends AbstractRule {

	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		Integer pos1_=new Integer((String)getParams()[0]);
		Integer pos2_=new Integer((String)getParams()[1]);
		
		if(	!nombreArchivo.substring(pos1_,pos2_).equals(field)){
			return true;
		}
		return false;

		
	}


}
