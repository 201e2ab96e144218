/*
 * Returns true when this field is filled while the column at param 0 equals param 1 and the column
 * at param 2 equals param 3.
 */
package com.solrenex.rules;

public class CampoLLenoParaValorDeOtroCampoDep extends AbstractRule{
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		
		String codigoNovedad = registro[new Integer((String)getParams()[0]).intValue()];
		if ((codigoNovedad.equals(getParams()[1]))&&
			(registro[new Integer((String)getParams()[2]).intValue()].equals(getParams()[3])))
		{
			return field.length()>0;
		}
		return false;

	}
}
