/*
 * Only for records whose column at param 0 equals param 1, returns true when
 * departamentos/<field>.properties is missing under the working directory. All other records
 * return false.
 */
package com.solrenex.rules;

import java.io.File;

public class ValidarDepartamentoRuleDependiente extends AbstractRule{

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {

		String codigoNovedad = registro[new Integer((String)this.getParams()[0]).intValue()];

		if (codigoNovedad.equals(this.getParams()[1])){

		    String codigoDepto = field;
		     		
			File file = new File(System.getProperty("user.dir")+File.separator+"departamentos"+File.separator+codigoDepto+".properties");

			if(!file.exists()){
				return true;
			}
		}

		return false;
	}

}
