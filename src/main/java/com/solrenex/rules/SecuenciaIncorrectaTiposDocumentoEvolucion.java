/*
 * Runs a document-type sequence check only when column params[0] equals params[1] and column
 * params[3] is "0". The allowed successors are wider than in SecuenciaIncorrectaTiposDocumento: RC
 * and TI may also be followed by CE. PA may also be followed by TI, PE, PT or RC, and CE by PE or
 * PT.
 */
package com.solrenex.rules;

public class SecuenciaIncorrectaTiposDocumentoEvolucion extends AbstractRule {

	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		// Primero revisa si la novedad es la que corresponde
		String codigoNovedad = registro[new Integer((String)getParams()[0])];
		
		// Read before the novelty test, so params[3] must be a valid column index for every
		// record, not just matching ones.
		String indicador = registro[new Integer((String)getParams()[3])];
		
		if ((codigoNovedad.equals(getParams()[1])) && (indicador.equals("0"))) { 

			// Segundo verifica el valor del otro campo
			String tipoDocAnterior = registro[new Integer((String)getParams()[2])];

			if (tipoDocAnterior.equals("MS")) {
				if ("MSRCTICCAS".indexOf(field) < 0) {
					return true;
				}
			}
			
			if (tipoDocAnterior.equals("RC")) {
				if ("RCTICCASCE".indexOf(field) < 0) {
					return true;
				}
			}
			
			if (tipoDocAnterior.equals("TI")) {
				if ("TICCASCE".indexOf(field) < 0) {
					return true;
				}
			}
			
			if (tipoDocAnterior.equals("CC")) {
				if ("CCAS".indexOf(field) < 0) {
					return true;
				}
			}
			
			if (tipoDocAnterior.equals("AS")) {
				if ("CCAS".indexOf(field) < 0) {
					return true;
				}
			}
			
			if (tipoDocAnterior.equals("PA")) {
				// indexOf matches at any offset, e.g. "PACECCTIPEPTRC".indexOf("PE") is 8, so PE
				// is allowed after PA.
				if ("PACECCTIPEPTRC".indexOf(field) < 0) {
					return true;
				}
			}
			
			if (tipoDocAnterior.equals("CE")) {
				if ("CECCPEPT".indexOf(field) < 0) {
					return true;
				}
			}			
			
		}
		// Any previous type without a branch above returns false.
		return false;
	}
}
