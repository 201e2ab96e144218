/*
 * Checks a disability code only for records whose column at param 0 equals param 1; others return
 * false. Age in whole years runs from the birth date column (param 2) to the novelty date column
 * (param 7). The type and kinship columns (params 4 and 6) must equal params 3 and 5.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ValidarDiscapacidadDep extends AbstractRule{
	
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public ValidarDiscapacidadDep(){
		// Non-lenient parsing makes impossible dates like 31/02/2000 throw, and the method turns
		// that into false.
		sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {
		
		String codigoNovedad = registro[new Integer((String)this.getParams()[0]).intValue()];

		if (!codigoNovedad.equals(this.getParams()[1])){
			return false;
		}
		
		/*
		 * Si el tipo de afiliado y el parentesco coinciden:
		 * 		entre 18 y 25 años se acepta E;
		 * 		desde los 18 años se acepta D;
		 * 		antes de los 18 años el campo debe ir vacío.
		 * En otro caso el campo debe ir vacío.
		 * */

        String fechaNacimiento = registro[new Integer((String) this.getParams()[2]).intValue()];
        String columnaTipoAfiliado = registro[new Integer((String) this.getParams()[4]).intValue()];
        String columnaParentesco = registro[new Integer((String) this.getParams()[6]).intValue()];
        String tipoAfiliado = (String)this.getParams()[3];
        String parentesco = (String)this.getParams()[5];
        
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
		
		String FechaNovedad = registro[new Integer((String) this.getParams()[7]).intValue()];
				
		if(!ValidarFecha.esFecha(FechaNovedad)){
			return false;
		}
		
		Date dateFechaNovedad = null;
		try{
			dateFechaNovedad = sdf.parse(FechaNovedad);
		}catch(Exception e){
			return false;
		}
		
		long edadDias = ObtenerDiasEntreFechas.calcular(dtFechaNacimiento, dateFechaNovedad);
		// Integer division by 365: 6574 days gives 18, while 6569 gives 17.
		long annos = edadDias/365;
		
		if(columnaTipoAfiliado.equals(tipoAfiliado) && parentesco.equals(columnaParentesco)){
			
			// From 18 to 25, both E and D return false; from 26 on, only D does. The 25 bound is
			// inclusive, so 25 years with E still passes.
			if(annos>=18 && annos<=25 && field.equals("E")){
				return false;
			}else if(annos>=18 && field.equals("D")){
				return false;
			}else if(annos<18 && field.length()==0){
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
