/*
 * Same numeric check as the single-gate form, but with two gates: the column at params[0] must
 * equal params[1] and the column at params[2] must equal params[3], or false is returned. Length
 * bounds come from params[4] and params[5]. A leading '0', a parse failure or a sign character
 * returns true.
 */
package com.solrenex.rules;

public class NoCoincideLongitudoTipoCampoNumericoObligatorioDepEmpiezaCeroDep extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {
		
		String codigoNovedad = registro[new Integer((String)getParams()[0])];
        if (codigoNovedad.equals(getParams()[1])){
        	
		if(registro[new Integer((String)getParams()[2])].equals(getParams()[3])){
			if (field.length()<new Integer((String)getParams()[4]) || field.length() > new Integer((String)getParams()[5])){
				return true;
			} else {
				
				// Válida si un campo es obligatorio, si empieza por cero lo invalida como cero
				if (field.charAt(0) == '0') {
					return true;
				}
				
				try {
					// Parsing rejects "12A" and "1.5" but accepts "-7", which the sign test below
					// catches.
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
