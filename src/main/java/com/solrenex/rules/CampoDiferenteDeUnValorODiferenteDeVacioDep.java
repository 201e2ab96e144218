/*
 * Returns true only when the column at param 0 equals param 1, the column at param 2 equals param
 * 3, and this field is non-empty and differs from param 4.
 */
package com.solrenex.rules;

public class CampoDiferenteDeUnValorODiferenteDeVacioDep extends AbstractRule{
	
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		
		int campoDependente;
		String codigoNovedad;
		campoDependente = new Integer((String)getParams()[0]).intValue();
		codigoNovedad = registro[campoDependente];

		if (codigoNovedad.equals(getParams()[1]))
		{	
			String otroCampo= registro[new Integer((String)getParams()[2]).intValue()];
			if (otroCampo.equals(getParams()[3])){
				if(field.equals(getParams()[4])|| field.length()==0)
				return false;
				return true;
			}
			else
			return false;
		}
		return false;
	}
}
