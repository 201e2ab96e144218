/*
 * Checks a disability code by age and affiliation. Age runs from the birth date column (param 0)
 * to the form date column (param 5), and the type and kinship columns (params 2 and 4) are
 * compared with params 1 and 3. An unreadable date returns false before any check.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ValidarDiscapacidad extends AbstractRule{
	
	String DATE_FORMAT = "dd/MM/yyyy";
	/**
	 * Each rule instance owns its parser. The constructor turns leniency off, so a date such as
	 * 31/02/2000 fails to parse instead of rolling over.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public ValidarDiscapacidad(){
		sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {
		
		/*
		 * Si el tipo de afiliado coincide y el parentesco es el indicado (o 4 o 9):
		 * 		desde los 25 años se acepta D;
		 * 		antes de los 25 años se acepta vacío, D o E.
		 * En otro caso el campo debe ir vacío.
		 * */
		
        String fechaNacimiento = registro[new Integer((String) this.getParams()[0]).intValue()];
        String fechaFormulario = registro[new Integer((String) this.getParams()[5]).intValue()];
        String columnaTipoAfiliado = registro[new Integer((String) this.getParams()[2]).intValue()];
        String columnaParentesco = registro[new Integer((String) this.getParams()[4]).intValue()];
        String tipoAfiliado = (String)this.getParams()[1];
        String parentesco = (String)this.getParams()[3];
        Date dtFechaNacimiento;
		
		if(!ValidarFecha.esFecha(fechaNacimiento)){
			return false;
		}else{
			try{
		    	dtFechaNacimiento = sdf.parse(fechaNacimiento);
			}catch(Exception e){
				return false;
			}
		}
		
		Date dtFechaFormulario = null;

		if(!ValidarFecha.esFecha(fechaFormulario)){
			return false;
		}else{
			try{
				dtFechaFormulario = sdf.parse(fechaFormulario);
			}catch(Exception e){
				return false;
			}
		}		
		
		long edadDias = ObtenerDiasEntreFechas.calcular(dtFechaNacimiento, dtFechaFormulario);
		// Years are floor(days / 365.25): 9131 days gives 24.999, so 24, and 9132 gives 25.
		long annos = (long)Math.floor(edadDias/365.25);
		
		// The kinship column also matches when it holds 4 or 9, whatever param 3 is.
		if(columnaTipoAfiliado.equals(tipoAfiliado) && (parentesco.equals(columnaParentesco) || columnaParentesco.equals("4") || columnaParentesco.equals("9"))){
			
			if(annos>=25 && field.equals("D")){
				return false;
			}else if(annos<25 && (field.length()==0 || field.equals("D") || field.equals("E"))){
				return false;
			}else{
				return true;
			}
			
		}else{
			
			if(field.length()>0){
				return true;
			}else{
				return false;
			}
		}
		
		
	}

}
