package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * valida que el codigo de la entidad este presente en la lista original de entidades contributivo
 * 
 */
public class ValidarEntidadesContributivoOriginales extends AbstractRule {
	public static final String ENTIDADES = "ENTIDADES_CONTRIBUTIVO";

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		// The list is cached in Context under ENTIDADES_CONTRIBUTIVO, the same key and file as
		// ValidarEntidadesContributivo.
		if (Context.getContext().getAttribute(ENTIDADES) == null) {
			Properties defaultProps = new Properties();
			try {

				FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "entidades"
						+ File.separator + "entidadesContributivo.properties");
				defaultProps.load(in);
				in.close();
				Context.getContext().addAttribute(ENTIDADES, defaultProps);

			} catch (FileNotFoundException e) {
				// A failed load stores nothing, so the rule reports the code now and tries again on
				// the next call.
				return true;
			} catch (IOException e) {
				return true;
			}
		}

		// Returns true only when the exact code is absent from the original list. Homologated
		// codes are not consulted.
		if (!(((Properties) Context.getContext().getAttribute(ENTIDADES)).getProperty(field) == null)) {
			return false;
		} else
			return true;

	}

}
