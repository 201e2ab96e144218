package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Errors are returned as true. An invalid date in either column is also treated as an error.
 */
public class FechasDentroMismoPeriodo extends AbstractRule {

	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);

	public FechasDentroMismoPeriodo(){
		sdf.setLenient(false);
	}

	/*
	 * Valida que la fecha del campo este dentro del mismo periodo de otro campo (MM/yyyy) 
	 * params:getParams()[0] indice del campo de la fecha con el cual debe validar
	 */
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		Date date1=null,date2=null;
		if(!ValidarFecha.esFecha(registro[new Integer((String)getParams()[0])])){
			return true;
		}else{
			if(!ValidarFecha.esFecha(field)){
				return true;
			}else{
				try {
					date1=sdf.parse(field);
					date2=sdf.parse(registro[new Integer((String)getParams()[0])]);
				} catch (Exception e) {
					System.out.println("Error: "+e);
					return true;
				}
				// Only month and year are compared. For example, 01/03/2020 and 31/03/2020 both
				// give "03/2020" and pass.
				String DATE_FORMAT_COMPAR="MM/yyyy";
				// A new formatter is built on each call, so only sdf is shared between calls on
				// this instance.
				SimpleDateFormat dfc=new SimpleDateFormat(DATE_FORMAT_COMPAR);
				if(!dfc.format(date1).equals(dfc.format(date2))){
					System.out.println("Fecha1: "+dfc.format(date1)+ " Fecha2: "+dfc.format(date2));
					return true;
				}else{
					return false;
				}
				
			}
		}
	}

}
