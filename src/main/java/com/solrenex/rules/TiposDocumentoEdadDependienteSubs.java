package com.solrenex.rules;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TiposDocumentoEdadDependienteSubs extends AbstractRule {

	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	Date fechaActual;

	public TiposDocumentoEdadDependienteSubs(){
		sdf.setLenient(false);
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
		try 
		{
			fechaNacimiento = sdf.parse(field);
		} catch (Exception e) {

			return false;
		}

		// Param 0 is the index of the document type and param 1 the index of the population type.
		String tipoDoc = registro[new Integer((String) this.getParams()[0]).intValue()];

        String campo = (String) this.getParams()[1];
	    int campoDep = Integer.parseInt(campo);
	    String TipoPob = registro[campoDep];
	    
		// Population codes are compared as exact strings, so "01" does not match "1".
		boolean campo13Valido = TipoPob.equals("1") || TipoPob.equals("2") || TipoPob.equals("6") || TipoPob.equals("8") || TipoPob.equals("9") || 
							    TipoPob.equals("10") || TipoPob.equals("14") || TipoPob.equals("16") || TipoPob.equals("17") || TipoPob.equals("18") ||
							    TipoPob.equals("22") || TipoPob.equals("24") || TipoPob.equals("25") || TipoPob.equals("29") || TipoPob.equals("32");		

		//Estos tipos de documento no se validan cuando el tipo de poblacion es uno de los anteriores
		if((tipoDoc.equals("RC") || tipoDoc.equals("TI") || tipoDoc.equals("PA") || tipoDoc.equals("CE")|| tipoDoc.equals("SC") || tipoDoc.equals("PT")) && campo13Valido){				
			return false;

			//CE tipo  cédula de extranjeria, se valida que no exista menor a o igual a 7 años
			}else if(tipoDoc.equals("CE")){				

			long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
			if (dias<= 2556 )
				return true;
			return false;

			//PA, "PASAPORTE", se valida que no exista mayor a 9 años
		}else if(tipoDoc.equals("PA")){
			long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
			if (dias>3281 )
				return true;
			return false;

			//RC, "REGISTRO CIVIL, se valida que no exista mayor o igual a 8 años
		}else if(tipoDoc.equals("RC")){
			long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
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

			//AS, "ADULTO SIN IDENTIFICAR" se valida que no no sea menor a 18años
		}else if(tipoDoc.equals("AS")){
			long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
			if (dias<6575 )
				return true;
			return false;
		}

		return false;
	}

}
