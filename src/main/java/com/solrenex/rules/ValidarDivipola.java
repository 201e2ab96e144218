package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * valida el codigo de municipio contra el archivo Divipola.properties
 * segun la nacionalidad del registro y el tipo de archivo
 * 
 */
public class ValidarDivipola extends AbstractRule {

	public static final String DIVIPOLA = "DIVIPOLA";

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		
		// Params 0 and 1 are read as strings; only param 0 is used, as the column index of the
		// nationality in the record.
		String  VALOR1= (String) this.getParams()[0];
		String  VALOR2= (String) this.getParams()[1];
		String nacionalidad = registro[Integer.parseInt(VALOR1)];

		// Params 2 and 3 are a 1-based start position and a length inside the file name.
		Integer valor1 = Integer.parseInt((String) this.getParams()[2]);
		Integer valor2 = Integer.parseInt((String) this.getParams()[3]);
		// For example, start 3 and length 6 give substring(2, 8), the six characters from the
		// third one on. A name shorter than that throws StringIndexOutOfBoundsException.
		String cadena = nombreArchivo.substring(valor1 - 1, (valor1) + (valor2 - 1));
		Properties divipolaProps;
		
		// The municipality list is loaded once and shared through Context under DIVIPOLA. If
		// loading fails, nothing is stored, so the next call tries again.
		if (Context.getContext().getAttribute(DIVIPOLA) == null) {
			Properties defaultProps = new Properties();
			try {
				FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "Municipios"
						+ File.separator + "Divipola.properties");
				defaultProps.load(in);
				in.close();
				Context.getContext().addAttribute(DIVIPOLA, defaultProps);
			} catch (IOException e) {
				// A missing or unreadable list makes the rule report every record until a load
				// succeeds.
				return true;
			}
		}

		divipolaProps = (Properties) Context.getContext().getAttribute(DIVIPOLA);

		// Files whose name segment is not MSPS01 require a municipality code for COL. A blank code
		// returns true here, while the MSPS01 branch below returns false for it.
		if (!("MSPS01".equals(cadena))) {

			
			if ("COL".equalsIgnoreCase(nacionalidad)) {
				if (field.trim().isEmpty()) {
					return true; // campo obligatorio, vacio y error
				} else { // campo tiene datos
					// The lookup uses the trimmed code. Any key in the properties file counts as
					// valid, whatever its value.
					if (divipolaProps.getProperty(field.trim()) == null) {
						return true;
					} else {
						return false;
					}
				}
			} else { // no es colombiano
				// For non-COL nationality, a filled code returns true and a blank one returns
				// false.
				if (!field.trim().isEmpty()) {
					return true;
				} else { //vacio
					return false;
				}
			}

		}

		if ("MSPS01".equals(cadena)) {

			// A blank nationality with a blank code returns false. A blank nationality with a
			// filled code falls through to the non-COL branch.
			if (nacionalidad.trim().isEmpty() && field.trim().isEmpty()) {
				return false;
			} else {
				

				if ("COL".equalsIgnoreCase(nacionalidad)) {
					if (!field.trim().isEmpty()) {
						if (divipolaProps.getProperty(field.trim()) == null) {
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}

				} else { // no es colombiano
					if (field.trim().isEmpty()) { // no obligatorio
						return false;
					} else { // diligenciado
						return true;
					}

				}
			}
		}

		return false;

	}

}
