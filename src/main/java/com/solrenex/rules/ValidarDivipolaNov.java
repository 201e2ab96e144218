/*
 * When the record's novelty-type column, whose index is params[0], equals params[1], the field
 * must be a municipality code of at most five characters found in Divipola.properties under
 * user.dir/Municipios, and other records pass. A true result reports the field, and the list is
 * loaded once and cached in the shared Context.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * valida el codigo de municipio contra el archivo Divipola.properties
 * cuando el registro corresponde al tipo de novedad indicado
 * 
 */
public class ValidarDivipolaNov extends AbstractRule {

	/**
	 * Same key as ValidarDivipola, so whichever rule loads first fills the cache for both.
	 */
	public static final String DIVIPOLA = "DIVIPOLA";

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		Properties divipolaProps;
		
		String  campoTipoNovedad= (String) this.getParams()[0];
		int campoDepNovedad = Integer.parseInt(campoTipoNovedad);
		String TipoNovedad = registro[campoDepNovedad];

		String  Novedad= (String) this.getParams()[1];
		
		if ((TipoNovedad.equals(Novedad))) {
			
			if((field == null || field.trim().isEmpty())){ 
				return false; //error
			}
			
			// Length counts untrimmed characters, so "050011" (six) is reported without a lookup.
			if(field.length() > 5){
				return true;
			}
			
			// A failed load stores nothing, reports the field and is retried on the next call.
			if (Context.getContext().getAttribute(DIVIPOLA) == null) {
				Properties defaultProps = new Properties();
				try {
					
					try (FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "Municipios"
							+ File.separator + "Divipola.properties")) {
						defaultProps.load(in);
					}
					Context.getContext().addAttribute(DIVIPOLA, defaultProps);
					
				} catch (FileNotFoundException e) {
					return true;
				}catch (IOException e) {
					return true;
				}
			}
	
			divipolaProps = (Properties) Context.getContext().getAttribute(DIVIPOLA);
			
			if (!(divipolaProps.getProperty(field) == null)) {
				return false;
			}else return true;
		}else return false;
		
	
	}

}
