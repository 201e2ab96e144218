/*
 * Only when the column at param 0 equals param 1, returns true if exactly one of this field and
 * the column at param 2 is empty; e.g. field "" with that column holding "X" gives true.
 */
package com.solrenex.rules;

public class CampoLlenoOtroVacioViceversaDependiente  extends AbstractRule{
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		
		int campoDependente;
		String codigoNovedad;
		campoDependente = new Integer((String)getParams()[0]).intValue();
		codigoNovedad = registro[campoDependente];
		
		if (codigoNovedad.equals(getParams()[1]))
		{
			if (field.length()==0 && registro[new Integer((String)getParams()[2]).intValue()].length()>0)
				return true;
			if(field.length()>0 && registro[new Integer((String)getParams()[2]).intValue()].length()==0)
				return true;
		}
		return  false;
	}
}
