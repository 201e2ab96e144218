package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 
 * valida entidades con el archivo entidades.properties.
 *
 */
public class ValidarEntidades extends AbstractRule {
	public static final String ENTIDADES = "ENTIDADES";

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		
		// The list is loaded once and cached in Context under ENTIDADES. A failed load stores
		// nothing and reports the code, so the next call tries again.
		if (Context.getContext().getAttribute(ENTIDADES) == null) {
			Properties defaultProps = new Properties();
			try {
				
				try (FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "entidades"
						+ File.separator + "entidades.properties")) {
					defaultProps.load(in);
				}
				Context.getContext().addAttribute(ENTIDADES, defaultProps);
				
			} catch (FileNotFoundException e) {
				return true;
			}catch (IOException e) {
				return true;
			}
		}

		// Returns true when the code is not a key in entidades.properties. The lookup is exact, so
		// no trimming is done.
		if (!(((Properties) Context.getContext().getAttribute(ENTIDADES)).getProperty(field) == null)) {
			return false;
		}else
		return true;

	}

}
