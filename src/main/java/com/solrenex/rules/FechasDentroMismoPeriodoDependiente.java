package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FechasDentroMismoPeriodoDependiente extends AbstractRule {

	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);

	public FechasDentroMismoPeriodoDependiente(){
		sdf.setLenient(false);
	}

	/*
	 * Valida que la fecha del campo este dentro del mismo periodo de otro campo (MM/yyyy) dependiendo de dos campos mas
	 * params:getParams()[0] indice del campo de la fecha con el cual debe validar
	 * params:getParams()[1] indice del campo tipo novedad
	 * params:getParams()[2] Valor esperado del indice anterior
	 * params:getParams()[3] indice del campo causa de novedad
	 * params:getParams()[4] Valor esperado del indice anterior
	 */
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		// All five params are read before the condition is checked, so a bad index throws even for
		// records the rule does not apply to.
		Date date1=null,date2=null;
		String campoFecha=registro[new Integer((String)getParams()[0])];
		String campoNovedad = registro[new Integer((String)getParams()[1])];
		String campoNovedad2 = (String)getParams()[2];
		String campoCausal=registro[new Integer((String)getParams()[3])];
		String campoCausal2= (String)getParams()[4];
		
			// Both the novelty column and the cause column must match exactly; otherwise the
			// record passes.
			if(campoNovedad.equals(campoNovedad2)&& (campoCausal.equals(campoCausal2))){
				// Unlike the non-dependent form, this check runs only when the condition holds,
				// and an invalid reference date is an error.
				if(!ValidarFecha.esFecha(campoFecha)){
					return true;
				}else{
					if(!ValidarFecha.esFecha(field)){
						return true;
					}else{
						try {
							date1=sdf.parse(field);
							date2=sdf.parse(campoFecha);
						} catch (Exception e) {
							System.out.println("Error: "+e);
							return true;
						}
						String DATE_FORMAT_COMPAR="MM/yyyy";
						SimpleDateFormat dfc=new SimpleDateFormat(DATE_FORMAT_COMPAR);
						// Same month and year means the same period; the day is ignored.
						if(!dfc.format(date1).equals(dfc.format(date2))){
							System.out.println("Fecha1: "+dfc.format(date1)+ " Fecha2: "+dfc.format(date2));
							return true;
						}else{
							return false;
						}
						
					}
				}
		
	}else{
		return false;
	}
	}

}
