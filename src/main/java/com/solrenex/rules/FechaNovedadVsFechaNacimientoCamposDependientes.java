/*
 * Flags records where an age computed from a birth date and a novelty date exceeds a limit, unless
 * a chosen column holds "D". Two parameter layouts are accepted: seven parameters gate on column
 * params[0] and the field value, and nine parameters add a second column gate and move the "D"
 * column index. A parameter count other than seven or nine lets every record pass.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ObtenerDiasEntreFechas;
import com.solrenex.rules.util.ValidarFecha;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FechaNovedadVsFechaNacimientoCamposDependientes extends AbstractRule{

	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);
	
	public FechaNovedadVsFechaNacimientoCamposDependientes(){
		sdf.setLenient(false);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {
		// Seven-parameter layout: params[0]/[1] column gate, params[2] expected field value,
		// params[3] birth-date column, params[4] novelty-date column, params[5] age limit in
		// years, params[6] column checked for "D".
		if(getParams().length==7){
			String valorOtroCampo=registro[new Integer((String)getParams()[0])];
			if(valorOtroCampo.equals(getParams()[1])&&field.equals(getParams()[2])){
				String fechaNacimiento=registro[new Integer((String)getParams()[3])];
				// A missing or invalid birth date or novelty date, including a calendar-invalid
				// one, is itself an error for this rule.
				if(!ValidarFecha.esFecha(fechaNacimiento) ){
					return true;
				}else{
					Date dtFechaNacimiento=null;
					String fechaNovedad=registro[new Integer((String)getParams()[4])];
					if(!ValidarFecha.esFecha(fechaNovedad)){
						return true;
					}else{
						Date dtfechaNovedad=null;
						try {
							dtFechaNacimiento=sdf.parse(fechaNacimiento);
							dtfechaNovedad=sdf.parse(fechaNovedad);
						} catch (ParseException e) {
							return true;
						}
						// The calculated value is divided by 365 below and compared as years, with
						// no leap-day correction.
						float edadAnnos=ObtenerDiasEntreFechas.calcular(dtFechaNacimiento, dtfechaNovedad);
						// The limit is truncated to int, so "18.9" behaves as 18, while the age
						// stays fractional: 6600 / 365 is about 18.08, which exceeds 18 and flags
						// the record.
						if(edadAnnos/365>new Float((String)getParams()[5]).intValue()){
							// A record whose checked column is exactly "D" is exempt from the age
							// limit.
							if(registro[new Float((String)getParams()[6]).intValue()].equals("D")){
								return false;
							}else{
								return true;
							}
						}else{
							return false;
						}
					}
				}
			}
		}
		else if(getParams().length==9){
			String valorOtroCampo=registro[new Integer((String)getParams()[0])];
			String SegundovalorOtroCampo=registro[new Integer((String)getParams()[6])];
			if(SegundovalorOtroCampo.equals(getParams()[7]) && valorOtroCampo.equals(getParams()[1]) && field.equals(getParams()[2])){
				String fechaNacimiento=registro[new Integer((String)getParams()[3])];
				if(!ValidarFecha.esFecha(fechaNacimiento) ){
					return true;
				}else{
					Date dtFechaNacimiento=null;
					String fechaNovedad=registro[new Integer((String)getParams()[4])];
					if(!ValidarFecha.esFecha(fechaNovedad)){
						return true;
					}else{
						Date dtfechaNovedad=null;
						try {
							dtFechaNacimiento=sdf.parse(fechaNacimiento);
							dtfechaNovedad=sdf.parse(fechaNovedad);
						} catch (ParseException e) {
							return true;
						}
						float edadAnnos=ObtenerDiasEntreFechas.calcular(dtFechaNacimiento, dtfechaNovedad);
						if(edadAnnos/365>new Float((String)getParams()[5]).intValue()){
							if(registro[new Float((String)getParams()[8]).intValue()].equals("D")){
								return false;
							}else{
								return true;
							}
						}else{
							return false;
						}
					}
				}
			}
		}
		// Reached when any gate does not match or the parameter count is neither seven nor nine;
		// such records pass.
		return false;
	}
	
}
