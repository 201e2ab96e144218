/*
 * Reports an entity code unless it is in the homologated contributory list and the record's start
 * date, at column params[0], is on or after the minimum date params[1]. Date checks run first: an
 * empty start date is reported, while either date not ten characters long, or not parseable as
 * dd/MM/yyyy, passes without touching the lists. Both entity lists are loaded once into the shared
 * Context, but only the homologated one decides the result.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;
import com.solrenex.rules.util.ValidarFecha;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * valida si un codigo de entidad homologada es valido o no acorde con la
 * fecha de inicio del registro y la fecha minima configurada
 * 
 */
public class ValidarEntidadesContributivoHomologadaNovedades extends AbstractRule {

	public static final String ENTIDADES_HOMOLOGADA = "ENTIDADES_CONTRIBUTIVO_HOMOLOGADA";

	public static final String ENTIDADES1 = "ENTIDADES_CONTRIBUTIVOS";

	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

	public ValidarEntidadesContributivoHomologadaNovedades() {

		this.sdf.setLenient(false);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String campoDependienteTraslado = (String) this.getParams()[0];
		int campoDepTraslado = Integer.parseInt(campoDependienteTraslado);
		String fechaInicio = registro[campoDepTraslado];

		String fechaMinima = (String) this.getParams()[1];
		
		if(fechaInicio.length() == 0 ){
			return true;
		}

		// For example "1/2/2020" has eight characters, so the record passes here.
		if(!(fechaInicio.length() == 10  && fechaMinima.length() == 10 )){
			return false;
		}
		

			if (!ValidarFecha.esFecha(fechaInicio)) {
				return false;
			} else {
				// Convertimos las fechas a tipo Date para poder
				// compararlas
				Date dateCampo = null;
				Date dateOtra = null;

				try {
					dateCampo = this.sdf.parse(fechaInicio);
					dateOtra = this.sdf.parse(fechaMinima);

				} catch (Exception e) {
					return false;
				}

				// A failed load stores nothing, reports the code and is retried on the next call.
				if (Context.getContext().getAttribute(ENTIDADES_HOMOLOGADA) == null) {
					Properties defaultProps = new Properties();
					try {

						FileInputStream in = new FileInputStream(
								System.getProperty("user.dir") + File.separator + "entidades" + File.separator
										+ "entidadesContributivoHomologada.properties");
						defaultProps.load(in);
						in.close();
						Context.getContext().addAttribute(ENTIDADES_HOMOLOGADA, defaultProps);

					} catch (FileNotFoundException e) {
						return true;
					} catch (IOException e) {
						return true;
					}
				}

				// Cached under ENTIDADES_CONTRIBUTIVOS, a key other than the one
				// ValidarEntidadesContributivo uses, and a failed load here lets the code pass.
				if (Context.getContext().getAttribute(ENTIDADES1) == null) {
					Properties defaultProps = new Properties();
					try {

						FileInputStream in = new FileInputStream(
								System.getProperty("user.dir") + File.separator + "entidades" + File.separator
										+ "entidadesContributivo.properties");
						defaultProps.load(in);
						in.close();
						Context.getContext().addAttribute(ENTIDADES1, defaultProps);

					} catch (FileNotFoundException e) {
						return false;
					} catch (IOException e) {
						return false;
					}
				}

				if (!(((Properties) Context.getContext().getAttribute(ENTIDADES_HOMOLOGADA)).getProperty(field) == null)) {
					// The before test is strict: start 01/01/2020 with minimum 02/01/2020 is
					// reported, while equal dates pass.
					if (dateCampo.before(dateOtra)) {
						return true;
					} else {
						return false;
					}

				} else
					return true;

			}

	}
	
}
