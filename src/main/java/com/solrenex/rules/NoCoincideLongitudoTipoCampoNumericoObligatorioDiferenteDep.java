/*
 * The column at params[0] must equal params[1], while the column at params[2] must differ from
 * params[3]; otherwise false is returned. The field then must have a length within
 * params[4]..params[5] and be an unsigned whole number in long range, or true is returned.
 */
package com.solrenex.rules;

public class NoCoincideLongitudoTipoCampoNumericoObligatorioDiferenteDep extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {
		
		String codigoNovedad = registro[new Integer((String)getParams()[0])];
        if (codigoNovedad.equals(getParams()[1])){
        	
		// With params[3] "S", a record holding "N" is checked and one holding "S" is skipped.
		if(!registro[new Integer((String)getParams()[2])].equals(getParams()[3])){
			if (field.length()<new Integer((String)getParams()[4]) || field.length() > new Integer((String)getParams()[5])){
				return true;
			} else {
				
				try {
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
