/*
 * For records whose column params[0] equals params[1], checks the field, a document type, against
 * the types allowed after the previous type in column params[2]. Each allowed set is a
 * concatenated string of two-letter codes searched with indexOf.
 */
package com.solrenex.rules;

public class SecuenciaIncorrectaTiposDocumento extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		// Primero revisa si la novedad es la que corresponde
		String codigoNovedad = registro[new Integer((String)getParams()[0])];
		if (codigoNovedad.equals(getParams()[1])) { 

			// Segundo verifica el valor del otro campo
			String tipoDocAnterior = registro[new Integer((String)getParams()[2])];

			if (tipoDocAnterior.equals("MS")) {
				// Found at any offset counts as allowed, e.g. "MSRCTICCAS".indexOf("TI") is 4, so
				// TI follows MS.
				if ("MSRCTICCAS".indexOf(field) < 0) {
					return true;
				}
			}
			
			if (tipoDocAnterior.equals("RC")) {
				if ("RCTICCAS".indexOf(field) < 0) {
					return true;
				}
			}
			
			if (tipoDocAnterior.equals("TI")) {
				if ("TICCAS".indexOf(field) < 0) {
					return true;
				}
			}
			
			if (tipoDocAnterior.equals("CC")) {
				if ("CCAS".indexOf(field) < 0) {
					return true;
				}
			}
			
			// AS shares CC's allowed set, so either may be followed by CC or AS.
			if (tipoDocAnterior.equals("AS")) {
				if ("CCAS".indexOf(field) < 0) {
					return true;
				}
			}
			
			if (tipoDocAnterior.equals("PA")) {
				if ("PACECC".indexOf(field) < 0) {
					return true;
				}
			}
			
			if (tipoDocAnterior.equals("CE")) {
				if ("CECC".indexOf(field) < 0) {
					return true;
				}
			}			
			
		}
		// A previous type not listed above, or a non-matching novelty, returns false.
		return false;
	}
}
