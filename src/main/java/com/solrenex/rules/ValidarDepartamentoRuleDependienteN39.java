package com.solrenex.rules;

import java.io.File;

/**
 * Department check for one novelty. It is skipped when column 13 parses to 0 or the field is
 * empty.
 */
public class ValidarDepartamentoRuleDependienteN39 extends AbstractRule{

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {

		String codigoNovedad = registro[new Integer((String)this.getParams()[0]).intValue()];
		String codigoDepto = field;
		String portabilidad = registro[13];
		
		if (codigoNovedad.equals(this.getParams()[1])){
			
			// Only a column 13 made of zeros skips the check; an empty or non-numeric one does not.
			if (portabilidad.matches("0+") || codigoDepto.isEmpty()){			
				return false;	
			}

			File file = new File(System.getProperty("user.dir")+File.separator+"departamentos"+File.separator+codigoDepto+".properties");

				if(!file.exists()){
					return true;
				}

		}

		return false;
	}

}
