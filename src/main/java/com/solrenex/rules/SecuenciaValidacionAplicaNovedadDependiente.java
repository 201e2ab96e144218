package com.solrenex.rules;

public class SecuenciaValidacionAplicaNovedadDependiente extends AbstractRule {

	/**
	 * For the novelty in params[1], fires if any column from index params[2] to the end of the
	 * record is non-empty.
	 */
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		
		String codigoNovedad = registro[new Integer((String)getParams()[0])];
		
		if (codigoNovedad.equals(getParams()[1])) { 
			try {
				
				String novedadSecuencia = (String)getParams()[2];
				
				// Revisa si todos los demas campos estan vacios
				int posNum = Integer.parseInt(novedadSecuencia);
				
				// Recorre hasta el final o hasta encontrar otro campo lleno
				for (int pos = posNum; pos < registro.length; pos++) {
					if (registro[pos].length() > 0) {
						return true;
					}
				}
				return false;
		
			} catch (Exception e) {
				// A non-numeric start index, or a null column, ends the check without firing.
				return false;
			}
		}
		return false;
	}
}
