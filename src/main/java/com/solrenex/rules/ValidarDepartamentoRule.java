/*
 * Returns true when departamentos/<field>.properties is absent under the working directory. Only
 * the file's existence is tested, never its contents.
 */
package com.solrenex.rules;

import java.io.File;

public class ValidarDepartamentoRule extends AbstractRule{

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {


	    String codigoDepto = field;
	     		
		File file = new File(System.getProperty("user.dir")+File.separator+"departamentos"+File.separator+codigoDepto+".properties");

		if(!file.exists()){
			return true;
		}

		return false;
	}

}
