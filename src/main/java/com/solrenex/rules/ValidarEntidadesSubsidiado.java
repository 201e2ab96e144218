package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 
 * valida entidades subsidiado con los archivos entidadesSubsidiado.properties
 * y entidadesSubsidiadoHomologada.properties.
 * valida que la entidad se encuentre homologada o se encuentre en el
 * listado original
 *
 */
public class ValidarEntidadesSubsidiado extends AbstractRule {

	public static final String ENTIDADES_HOMOLOGADA = "ENTIDADES_SUBSIDIADO_HOMOLOGADA";

	public static final String ENTIDADES = "ENTIDADES_SUBSIDIADO";

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		// Both lists are loaded before any lookup. If either one fails, the rule reports the code
		// even when it is in the other list.
		if (Context.getContext().getAttribute(ENTIDADES_HOMOLOGADA) == null) {
			Properties defaultProps = new Properties();
			try {

				FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "entidades"
						+ File.separator + "entidadesSubsidiadoHomologada.properties");
				defaultProps.load(in);
				in.close();
				// These keys are specific to the subsidized regime and do not collide with the
				// contributory caches.
				Context.getContext().addAttribute(ENTIDADES_HOMOLOGADA, defaultProps);

			} catch (FileNotFoundException e) {
				return true;
			} catch (IOException e) {
				return true;
			}
		}

		if (Context.getContext().getAttribute(ENTIDADES) == null) {
			Properties defaultProps = new Properties();
			try {

				FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "entidades"
						+ File.separator + "entidadesSubsidiado.properties");
				defaultProps.load(in);
				in.close();
				Context.getContext().addAttribute(ENTIDADES, defaultProps);

			} catch (FileNotFoundException e) {
				return true;
			} catch (IOException e) {
				return true;
			}
		}

		// Returns false if the code is in either list and true only if it is missing from both.
		if (!(((Properties) Context.getContext().getAttribute(ENTIDADES)).getProperty(field) == null)) {
			return false;
		} else if (!(((Properties) Context.getContext().getAttribute(ENTIDADES_HOMOLOGADA)).getProperty(field) == null)) {
			return false;
		} else
			return true;

	}

}
