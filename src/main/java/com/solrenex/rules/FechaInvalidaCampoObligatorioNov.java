package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;

/**
 * Rule that flags a bad date only when the novelty-type column named by params[0] equals
 * params[1]; returns true when the record fails.
 */
public class FechaInvalidaCampoObligatorioNov extends AbstractRule {
	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);

	public FechaInvalidaCampoObligatorioNov(){
		sdf.setLenient(false);
	}
	
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		String campoTipoNovedad=(String)getParams()[0];
		int campoDepNovedad=Integer.parseInt(campoTipoNovedad);
		String TipoNovedad=registro[campoDepNovedad];
		String Novedad=(String)getParams()[1];
		if(TipoNovedad.equals(Novedad)){
			String FechaNovedad=registro[12];
			// A value that does not pass the date check counts as an error, including an empty
			// field.
			if(!ValidarFecha.esFecha(field)){
				return true;
			}else{
				try {
					// The field must be on or after the date held in column 12; an earlier date,
					// or either value failing to parse or not existing, is an error.
					DateTimeFormatter formato=DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
					LocalDate fechaField=LocalDate.parse(field, formato);
					LocalDate fechaParam2=LocalDate.parse(FechaNovedad, formato);
					if(!fechaField.isBefore(fechaParam2)){
						return false;
					}else{
						return true;
					}
				} catch (Exception e) {
					return true;
				}
			}
		}else{
			return false;
		}
	}

}
