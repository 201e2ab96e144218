/*
 * Returns true if the column at param 0 equals param 1 and this field is filled, or if it equals
 * param 2 and this field is filled and equal to neither param 3 nor param 4.
 */
package com.solrenex.rules;

public class CampoDiferenteDeUnValorODiferenteDeVacioBDUA  extends AbstractRule{
	
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String otroCampo= registro[new Integer((String)getParams()[0]).intValue()];
		if (otroCampo.equals(getParams()[1])){
			if(field.length()>0)
			return true;
		}else{
			if (otroCampo.equals(getParams()[2])){
				if((field.equals(getParams()[3]) || field.equals(	getParams()[4]))|| field.length()==0)
				return false;
				return true;
			}
		}
		return false;
	}
}
