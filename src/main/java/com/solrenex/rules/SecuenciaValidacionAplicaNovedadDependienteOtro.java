package com.solrenex.rules;

public class SecuenciaValidacionAplicaNovedadDependienteOtro extends AbstractRule {

	/**
	 * This is the same trailing-column check, but it requires both the novelty code (params[1])
	 * and the user type (params[3]) to match. The start index comes from params[4].
	 */
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		
		String codigoNovedad = registro[new Integer((String)getParams()[0])];
		// Verifica el tipo de usuario
		String codigoTipousuario = registro[new Integer((String)getParams()[2])];
		
		if (codigoNovedad.equals(getParams()[1]) && (codigoTipousuario.equals(getParams()[3]))) { 
			try {
				
				String novedadSecuencia = (String)getParams()[4];
				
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
				return false;
			}
		}
		return false;
	}
}
