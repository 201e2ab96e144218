/*
 * The column at params[0] must equal params[1], and the column at params[2] must equal params[3],
 * before any check; otherwise false is returned. The field then needs a length within
 * params[4]..params[5] and must be an unsigned whole number in long range, or true is returned.
 */
package com.solrenex.rules;

public class NoCoincideLongitudoTipoCampoNumericoObligatorioDependienteDep extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {
		
		String codigoNovedad = registro[new Integer((String)getParams()[0])];
        if (codigoNovedad.equals(getParams()[1])){
        	
		if(registro[new Integer((String)getParams()[2])].equals(getParams()[3])){
			if (field.length()<new Integer((String)getParams()[4]) || field.length() > new Integer((String)getParams()[5])){
				return true;
			} else {
				
				try {
					// With bounds 1..4, "0042" gives false, and "42-" gives true from parsing.
					Long.parseLong(field);
				} catch (Exception e) {
					return true;
				}
				if (field.indexOf('+')>=0 || field.indexOf('.')>=0 || field.indexOf('-')>=0 || field.indexOf('e')>=0 || field.indexOf('E')>=0){
					return true;
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
        }
        else {
        	return false;
        }
	}

}
