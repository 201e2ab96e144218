/*
 * Checks a code field only when column 23 is "C", and column 22 selects the test. Other column 22
 * values accept 8890 or a four-character key of ciius.properties, which is loaded once and kept in
 * Context under CIIUS.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ValidarCIIUMCBDUA extends AbstractRule{
    	public static final String CIIUS = "CIIU";
	
	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {

		if(!registro[23].equals("C")){
			return false;
		}

		// A 4 in column 22 passes only the field 8890; 10 or 11 pass only an empty field, so
		// "0111" there returns true.
		if(registro[22].equals("4") || registro[22].equals("10") || registro[22].equals("11")){
			
			if(registro[22].equals("4") && !field.equals("8890")){
				return true;
			}else if((registro[22].equals("10") || registro[22].equals("11")) && field.length() > 0){
				return true;
			}else{
				return false;
			}
		}

		if(field.equals("8890")){
			return false;
		}
		
		if(Context.getContext().getAttribute(CIIUS)==null){
			Properties defaultProps = new Properties();

			try {

				try (FileInputStream in = new FileInputStream(System.getProperty("user.dir")+File.separator+"ciiu"+File.separator+"ciius.properties")) {
					defaultProps.load(in);
				}
				Context.getContext().addAttribute(CIIUS,defaultProps);

			} catch (java.io.FileNotFoundException e) {
				// A missing or unreadable file returns false without caching anything.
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

}
