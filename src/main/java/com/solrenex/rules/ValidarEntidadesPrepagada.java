package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * valida que la entidad se encuentre en el archivo entidadesPrepagada.properties
 * 
 */
public class ValidarEntidadesPrepagada extends AbstractRule {
	public static final String ENTIDADES = "ENTIDADES_PREPAGADA";

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
	
		
		// The list is cached under ENTIDADES_PREPAGADA. A failed load reports the code and is retried
		// on the next call.
		if (Context.getContext().getAttribute(ENTIDADES) == null) {
			Properties defaultProps = new Properties();
			try {
				FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "entidades"
						+ File.separator + "entidadesPrepagada.properties");
				defaultProps.load(in);
				in.close();
				Context.getContext().addAttribute(ENTIDADES, defaultProps);
			} catch (FileNotFoundException e) {
				return true;
			}catch (IOException e) {
				return true;
			}
		}

		// Returns true when the exact code is absent from entidadesPrepagada.properties. The
		// lookup does no trimming.
		if (!(((Properties) Context.getContext().getAttribute(ENTIDADES)).getProperty(field) == null)) {
			return false;
		}else return true;

		
	}

}
