package com.solrenex.rules;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TiposDocumentoEdadDependiente extends AbstractRule {

	String DATE_FORMAT = "dd/MM/yyyy";
	/**
	 * SimpleDateFormat keeps internal state, so one instance per rule object is not meant to be
	 * shared across threads.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	Date fechaActual;

	public TiposDocumentoEdadDependiente(){
		sdf.setLenient(false);
		// The reference date is fixed when the rule is built, so a rule kept for a long time
		// measures age from that moment, not from today.
		fechaActual = Calendar.getInstance().getTime();
	}

	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) 
	{
		Date fechaNacimiento = null;
		//Primero se valida formato de fecha
		if (!ValidarFecha.esFecha(field))
		{
			return false;
		}
		// The strict parse can still reject a value that esFecha accepted, and that also gives
		// false.
		try 
		{
			fechaNacimiento = sdf.parse(field);
		} catch (Exception e) {

			return false;
		}

		String tipoDoc = registro[new Integer((String) this.getParams()[0]).intValue()];


		//CE tipo  cédula de extranjeria, se valida que no exista menor a o igual a 7 años
		if(tipoDoc.equals("CE")){				

			long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
			if (dias<= 2556 )
				return true;
			return false;

			//PA, "PASAPORTE", se valida que no exista mayor a 9 años
		}else if(tipoDoc.equals("PA")){
			long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
			// 3281 days is about 9 years of 365 days plus two leap days.
			if (dias>3281 )
				return true;
			return false;

			//RC, "REGISTRO CIVIL, se valida que no exista mayor o igual a 8 años
		}else if(tipoDoc.equals("RC")){
			long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
			// 2921 days is about 8 years; like the other limits it is a fixed day count, not a
			// calendar age.
			if (dias>2921 )
				return true;
			return false;

			//MS, "MENOR SIN IDENTIFICAR"  se valida que no no sea mayor o igual a 18 años
		}else if(tipoDoc.equals("MS")){
			long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
			// 6575 days are 18 years of 365.25 days.
			if (dias>=6575 )
				return true;
			return false;

			//AS, "ADULTO SIN IDENTIFICAR" se valida que no no sea menor a 18 años
		}else if(tipoDoc.equals("AS")){
			long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
			if (dias<6575 )
				return true;
			return false;
		}

		// Any other document type always gives false.
		return false;
	}

}
