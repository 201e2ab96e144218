package com.solrenex.rules;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TiposDocumentoMSVSEdadDependienteASMS extends AbstractRule 
{

	
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	Date fechaActual;
	
	public TiposDocumentoMSVSEdadDependienteASMS()
	{
		sdf.setLenient(false);		
		fechaActual = Calendar.getInstance().getTime();
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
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

			// Param 2 is the document type index, param 3 the field for the pattern, and param 4
			// the index of the document type in the novelty.
			String tipoDoc = registro[new Integer((String) this.getParams()[2]).intValue()];

	        String campoTipoDoc = (String) this.getParams()[4];
		    int tipoDocN = Integer.parseInt(campoTipoDoc);
		    String TipoDocNov = registro[tipoDocN];
		    
			//MS, "MENOR SIN IDENTIFICAR" que no cumple con la expresion regular 
			//'^[0-9]{5}[AIDP]{1}[0-9]{4}$', se valida que no sea mayor o igual a 18 años
			if(tipoDoc.equals("MS")){
				Object[] params = new Object[3];
				params[0] = this.getParams()[2];
				params[1] = tipoDoc;
				params[2] = "^[0-9]{5}[AIDP]{1}[0-9]{4}$";
				String fieldRegla = registro[new Integer((String) this.getParams()[3]).intValue()];
				NoCoincideExpresionRegularsegunOtroCampo regla = new NoCoincideExpresionRegularsegunOtroCampo();
				regla.setParams(params);
				boolean retorno = regla.performValidation(fieldRegla, registro, nombreArchivo);
				// As in the rule without ASMS, the age limit applies only when the nested rule
				// returns false.
				if (!retorno)
				{
					long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
					if (dias>=6575 )
						return true;
					
				}
			}
			//CE tipo  cédula de extranjeria, se valida que no exista menor a o igual a 7 años
			if(tipoDoc.equals("CE")){				
				
				long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
				// With AS or MS as the novelty document type, CE is never reported whatever the
				// age.
				if (dias<= 2556 && !TipoDocNov.equals("AS") && !TipoDocNov.equals("MS"))
					return true;
				// One string cannot equal both AS and MS, so this check is always false and the
				// code falls through.
				if(TipoDocNov.equals("AS") && TipoDocNov.equals("MS"))
					return false;
				
			//PA, "PASAPORTE", se valida que no exista mayor a 8 años
			}if(tipoDoc.equals("PA")){
				long dias = ObtenerDiasEntreFechas.calcular(fechaNacimiento, fechaActual);
				// PA uses 2921 days, about 8 years, and the same AS and MS exemption as CE.
				if (dias>2921 && !TipoDocNov.equals("AS") && !TipoDocNov.equals("MS"))
					return true;
				if(TipoDocNov.equals("AS") && TipoDocNov.equals("MS"))
					return false;
				
			}
		}
		return false;
	}

}
