/*
 * For records whose column params[0] equals params[1], flags a field date outside the inclusive
 * range params[2] to params[3]; a non-date field or an unparseable bound lets the record pass.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FechaRangoMinimaMaximaDependiente extends AbstractRule {
	
	String DATE_FORMAT="dd/MM/yyyy";
	SimpleDateFormat sdf=new SimpleDateFormat(DATE_FORMAT);
	
	public FechaRangoMinimaMaximaDependiente(){
		sdf.setLenient(false);
	}
	
	public boolean performValidation(String field, String[] registro, String nombreArchivo){
		String DatoCompara=registro[new Integer((String)getParams()[0])];
		Date dateMinima=null;
		Date dateMaxima=null;
		if (DatoCompara.equals(getParams()[1])){
				
				Date dateCampo= null;
				if(!ValidarFecha.esFecha(field)){
					return false;
				}else{
					
					try{
						dateCampo=sdf.parse(field);
						dateMinima=sdf.parse((String)getParams()[2]);
						// Only the exact text "GETDATE()" means the current moment; any other text
						// is parsed as a dd/MM/yyyy date.
						if(((String)getParams()[3]).equals("GETDATE()")){
							dateMaxima=Calendar.getInstance().getTime();
						}else{
							dateMaxima=sdf.parse((String)getParams()[3]);
						}
								
					}catch (Exception e) {
						return false;
					}
					// Both ends are inclusive, so a field equal to the minimum or maximum passes;
					// with "GETDATE()" a field dated today also passes because it sits at
					// midnight.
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
