/*
 * When the column at params[0] equals params[1], the field must have a length within
 * params[2]..params[3], must not start with '0', and must parse as a long with no '+', '.', '-',
 * 'e' or 'E'. Any breach returns true, and an unmatched dependency returns false.
 */
package com.solrenex.rules;

public class NoCoincideLongitudoTipoCampoNumericoObligatorioDepEmpiezaCero extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {
		
		if(registro[new Integer((String)getParams()[0])].equals(getParams()[1])){
			if (field.length()<new Integer((String)getParams()[2]) || field.length() > new Integer((String)getParams()[3])){
				return true;
			} else {
				
				// Válida si un campo es obligatorio, si empieza por cero lo invalida como cero
				if (field.charAt(0) == '0') {
					return true;
				}
				
				try {
					Long.parseLong(field);
				} catch (Exception e) {
					return true;
				}
				// Long.parseLong accepts a leading sign, so "+12" parses but is flagged here,
				// while "120" gives false.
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
}
