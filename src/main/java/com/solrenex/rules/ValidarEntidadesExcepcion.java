package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 
 * valida entidades con el archivo entidadesExcepcion.properties. 
 * valida que la entidad se encuentre en la lista de excepcion
 *
 */
public class ValidarEntidadesExcepcion extends AbstractRule {
	public static final String ENTIDADES = "ENTIDADES_EXCEPCION";

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		
		
		// The list is cached under ENTIDADES_EXCEPCION. A failed load reports the code and is retried
		// on the next call.
		if (Context.getContext().getAttribute(ENTIDADES) == null) {
			Properties defaultProps = new Properties();
			try {
				
				FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "entidades"
						+ File.separator + "entidadesExcepcion.properties");
				defaultProps.load(in);
				in.close();
				Context.getContext().addAttribute(ENTIDADES, defaultProps);
				
			} catch (FileNotFoundException e) {
				return true;
			}catch (IOException e) {
				return true;
			}
		}

		// Returns true when the exact code is absent from entidadesExcepcion.properties. The
		// property value is ignored; only the key is checked.
		if (!(((Properties) Context.getContext().getAttribute(ENTIDADES)).getProperty(field) == null)) {
			return false;
		}else return true;

	}

}
