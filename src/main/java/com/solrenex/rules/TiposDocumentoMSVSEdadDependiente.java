package com.solrenex.rules;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TiposDocumentoMSVSEdadDependiente extends AbstractRule 
{

	
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	Date fechaActual;
	
	public TiposDocumentoMSVSEdadDependiente()
	{
		sdf.setLenient(false);		
		fechaActual = Calendar.getInstance().getTime();
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		// The code is read before the date is checked, so a bad index throws even when the date is
		// invalid.
		String codigoNovedad = registro[new Integer((String) this.getParams()[0]).intValue()];
		Date fechaNacimiento = null;
		//Primero se valida formato de fecha
		if (!ValidarFecha.esFecha(field))
		{
			return false;
		}
		
		if (codigoNovedad.equals(this.getParams()[1]))
		{
			try 
			{
				fechaNacimiento = sdf.parse(field);
			} catch (Exception e) {
				
				return false;
			}

			String tipoDoc = registro[new Integer((String) this.getParams()[2]).intValue()];

			//MS, "MENOR SIN IDENTIFICAR" que no cumple con la expresion regular 
			//'^[0-9]{5}[AIDP]{1}[0-9]{4}$', se valida que no sea mayor o igual a 18 años
			if(tipoDoc.equals("MS")){
				// A nested rule is built again on every call, with params 0 to 2 holding the
				// document type index, the type itself and the pattern.
				Object[] params = new Object[3];
				params[0] = this.getParams()[2];
				params[1] = tipoDoc;
				params[2] = "^[0-9]{5}[AIDP]{1}[0-9]{4}$";
				String fieldRegla = registro[new Integer((String) this.getParams()[3]).intValue()];
				NoCoincideExpresionRegularsegunOtroCampo regla = new NoCoincideExpresionRegularsegunOtroCampo();
				regla.setParams(params);
				// The age limit applies only when the nested rule returns false for the field at
				// index 3.
				boolean retorno = regla.performValidation(fieldRegla, registro, nombreArchivo);
				if (!retorno)
				{
					long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
					// If the age is within the limit, the code goes on to the CE and PA checks,
					// which do not match MS, and ends with false.
					if (dias>=6575 )
						return true;
					
				}
			}
			//CE tipo  cédula de extranjeria, se valida que no exista menor a o igual a 7 años
			if(tipoDoc.equals("CE")){				
				
				long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
				if (dias<= 2556 )
					return true;
				return false;
				
			//PA, "PASAPORTE", se valida que no exista mayor a 8 años
			}else if(tipoDoc.equals("PA")){
				long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
				// For PA this rule uses the 8-year limit of 2921 days, not 3281 as in the rules
				// without MSVS.
				if (dias>2921 )
					return true;
				return false;
				
			}
		}
		return false;
	}

}
