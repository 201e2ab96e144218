/*
 * Checks an entity code against the record's transfer type at column params[0] and its date at
 * column params[2], compared with the cutoff params[3]. A homologated code whose transfer type
 * appears in params[1], or an original-list code with transfer type 3 or 4, is reported when the
 * date is before the cutoff and passes otherwise. An empty date, or a code matching neither
 * branch, is reported, while a malformed date passes. Both lists are loaded once and cached in the
 * shared Context.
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
 * valida si un codigo de entidad es valido o no acorde con el tipo de
 * traslado del registro y la fecha configurada
 * 
 */
public class ValidarEntidadesContributivoHomologadaTraslados extends AbstractRule {

	public static final String ENTIDADES_HOMOLOGADA = "ENTIDADES_CONTRIBUTIVO_HOMOLOGADA";

	public static final String ENTIDADES1 = "ENTIDADES_CONTRIBUTIVOS";

	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

	public ValidarEntidadesContributivoHomologadaTraslados() {

		this.sdf.setLenient(false);
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		String campoDependienteTraslado = (String) this.getParams()[0];
		int campoDepTraslado = Integer.parseInt(campoDependienteTraslado);
		String trasladoDependiente = registro[campoDepTraslado];

		// Matching uses String.contains, a substring test, so "3" or "4" match, and so does an
		// empty transfer value, since every string contains "".
		String trasladoDependienteOriginal = "3,4";
		// params[1] is matched the same substring way, so "1,2" accepts "1" and "2".
		String tipoTraslado = (String) this.getParams()[1];

		String campoDependienteFecha = (String) this.getParams()[2];
		int campoDepFecha = Integer.parseInt(campoDependienteFecha);
		String fechaOtra = (String) this.getParams()[3];

		String fechaDependiente = registro[campoDepFecha];
		
		if(fechaDependiente.length() == 0 ){
			return true;
		}

		if(!(fechaDependiente.length() == 10  && fechaOtra.length() == 10 )){
			return false;
		}
		

			if (!ValidarFecha.esFecha(fechaDependiente)) {
				return false;
			} else {
				// Convertimos las fechas a tipo Date para poder
				// compararlas
				Date dateCampo = null;
				Date dateOtra = null;

				try {
					dateCampo = this.sdf.parse(fechaDependiente);
					dateOtra = this.sdf.parse(fechaOtra);

				} catch (Exception e) {
					return false;
				}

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

				// A failure here, unlike the homologated list, lets the code pass and is retried
				// on the next call.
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

				// A homologated code with a transfer type outside params[1] falls through to the
				// original-list test below.
				if (!(((Properties) Context.getContext().getAttribute(ENTIDADES_HOMOLOGADA)).getProperty(field) == null)
						&& tipoTraslado.contains(trasladoDependiente)) {
					if (dateCampo.before(dateOtra)) {
						return true;
					} else {
						return false;
					}

				} else if (!(((Properties) Context.getContext().getAttribute(ENTIDADES1)).getProperty(field) == null)) {
					if (trasladoDependienteOriginal.contains(trasladoDependiente)) {
						if (dateCampo.before(dateOtra)) {
							return true;
						} else {
							return false;
						}
					} else {
						// An original-list code with any other transfer type passes whatever its
						// date.
						return false;
					}

				}
			}

		// Reached only when the code fits neither branch, so it is reported.
		return true;
	}

}
