/*
 * Returns true when the field equals params[0], the column at params[1] or the one at params[3] is
 * null or empty, and the column at params[2] equals params[4].
 */
package com.solrenex.rules;

public class OtroCampoVacioParaValordelCampoCompuestoBDUA extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String tpdccafil = registro[new Integer((String)getParams()[1])];
		String numdccafil = registro[new Integer((String)getParams()[3])];
		String parentesco = registro[new Integer((String)getParams()[2])];
		
		// Every call prints the three column values and params[4] to standard output, whether or
		// not the field matches.
		System.out.println("tpdccafil: " + tpdccafil);
		System.out.println("numdccafil: " + numdccafil);
		System.out.println("parentesco: " + parentesco);
		System.out.println("getParams()[4]: " + getParams()[4]);
		
		if (getParams()[0].equals(field)) {
		
			// Si el tipo de documento del cotizante o el numero del cotizante estan vacios
			if (((tpdccafil == null) || (tpdccafil.length() == 0)) || ((numdccafil == null) || (numdccafil.length() == 0))) {
				// Reached only when at least one of the two document columns is empty.
				if (parentesco.equals(getParams()[4])) {
					return true;
				}					
			} 
		}
		return false;		
	}
}
