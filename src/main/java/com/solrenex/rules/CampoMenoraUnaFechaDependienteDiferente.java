/*
 * Checks only records whose column 11 is not N35 and whose column at param 0 differs from param 1;
 * for those, an empty field or a valid dd/MM/yyyy date strictly before the date in param 2 returns
 * true.
 */
package com.solrenex.rules;

import com.solrenex.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CampoMenoraUnaFechaDependienteDiferente  extends AbstractRule {
	String DATE_FORMAT = "dd/MM/yyyy";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	public CampoMenoraUnaFechaDependienteDiferente(){
		       this.sdf.setLenient(false);
		}
		
		@Override
		public boolean performValidation(String field, String[] registro, String nombreArchivo) {
			String fechaOtra = (String)getParams()[2];
			
			// Column 11 is a fixed index, not a parameter, so each record must have at least
			// twelve columns.
			if(registro[11].equals("N35")==false){
			
				if (registro[new Integer((String)getParams()[0]).intValue()].equals(getParams()[1])==false)
				{
			
					if (field.length()==0)
						return true;
		
					if (field.length()!=10 || fechaOtra.length()!=10)
						return false;
		 
					if(!ValidarFecha.esFecha(field)) return false;

					Date dateCampo = null; 
					Date dateOtra = null;

					try {
						dateCampo =  sdf.parse(field);
						dateOtra=  sdf.parse(fechaOtra);
					} catch (Exception e) {
						return false;
					}
					if(dateOtra.after(dateCampo)){
						return true;	
					}else{return false;
					}
						

				}
			} 
		return false;
		
	}
}
