/*
 * Returns false unless the record's column at param 0 equals param 1. Column 18 then decides: 4
 * needs the field 8890, 10 or 11 need it empty, and other values accept 8890 or any four-character
 * key found in ciius.properties.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ValidarCIIUMCNovedadNC extends AbstractRule{

	public static final String CIIUS = "CIIU";
	
	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {

		String codigoReturnCampo = registro[new Integer((String)this.getParams()[0]).intValue()];

		if(codigoReturnCampo.equals(this.getParams()[1])){
	
			if(registro[18].equals("4") || registro[18].equals("10") || registro[18].equals("11")){
				if(registro[18].equals("4") && !field.equals("8890")){
					return true;
				}else if((registro[18].equals("10") || registro[18].equals("11")) && field.length() > 0){
					return true;
				}else{
					return false;
				}
			}
			
			if(field.equals("8890")){
				return false;
			}
			
			// The properties are read from ciius/ciius.properties under the working directory on
			// first use and cached in Context under CIIUS. A failed read returns false and caches
			// nothing.
			if(Context.getContext().getAttribute(CIIUS)==null){
				Properties defaultProps = new Properties();

				try {

					try (FileInputStream in = new FileInputStream(System.getProperty("user.dir")+File.separator+"ciiu"+File.separator+"ciius.properties")) {
						defaultProps.load(in);
					}
					Context.getContext().addAttribute(CIIUS,defaultProps);

				} catch (java.io.FileNotFoundException e) {
					return false;
				} catch (java.io.IOException e) {
					return false;
				}
			}

			if(field.length()!=4){
				return true;
			}

			Properties ciius = (Properties)Context.getContext().getAttribute(CIIUS);

			if(ciius.getProperty(field)!=null){
				return false;
			}else{
				return true;
			}
		}

		return false;
		
	}

}
