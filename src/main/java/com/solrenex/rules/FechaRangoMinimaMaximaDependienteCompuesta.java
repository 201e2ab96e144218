/*
 * Both column gates must match before the field is examined; a non-date field or a bound that
 * fails to parse lets the record pass, and the range ends are inclusive.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Range check on the field date over [params[4], params[5]], applied only when column params[0]
 * equals params[1] and column params[2] equals params[3]. params[5] may be "GETDATE()" for now.
 */
public class FechaRangoMinimaMaximaDependienteCompuesta extends AbstractRule {

	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);
	
	public FechaRangoMinimaMaximaDependienteCompuesta(){
		sdf.setLenient(false);
	}
	
	public boolean performValidation(String field, String[] registro, String nombreArchivo){
		String DatoCompara1=registro[new Integer((String)getParams()[0])];
		// Both gate columns are read before either is compared, so an out-of-range index in
		// params[2] throws even for records the first gate would skip.
		String DatoCompara2=registro[new Integer((String)getParams()[2])];
		Date dateMinima=null;
		Date dateMaxima=null;
		if (DatoCompara1.equals(getParams()[1]) && DatoCompara2.equals(getParams()[3])){
				Date dateCampo= null;
				if(!ValidarFecha.esFecha(field)){
					return false;
				}else{
					
					try{
						dateCampo=sdf.parse(field);
						dateMinima=sdf.parse((String)getParams()[4]);
						// Only the exact text "GETDATE()" selects the current moment; anything
						// else must be a dd/MM/yyyy date.
						if(((String)getParams()[5]).equals("GETDATE()")){
							dateMaxima=Calendar.getInstance().getTime();
						}else{
							dateMaxima=sdf.parse((String)getParams()[5]);
						}
								
					}catch (Exception e) {
						return false;
					}
					// A field dated today against "GETDATE()" passes, since the parsed field is at
					// midnight and therefore not after now.
					if(dateCampo.after(dateMaxima) || dateCampo.before(dateMinima)){
						return true;
						}else{
						return false;
						}	
					}
		}else{
				return false;
			}
		}
	}
