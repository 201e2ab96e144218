/*
 * Checks a code field only for records whose column 12 is "C", and column 11 chooses the test.
 * Outside the values 4, 10 and 11, the field must be 8890 or a four-character key of
 * ciius.properties, read through the cache in Context under CIIUS.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ValidarCIIUMC extends AbstractRule{

	public static final String CIIUS = "CIIU";
	
	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {

		if(!registro[12].equals("C")){
			return false;
		}

		// Column 11 of 4 accepts only 8890, while 10 or 11 accept only an empty field. For
		// example, 4 with "8890" returns false, and 10 with "0111" returns true.
		if(registro[11].equals("4") || registro[11].equals("10") || registro[11].equals("11")){
			
			if(registro[11].equals("4") && !field.equals("8890")){
				return true;
			}else if((registro[11].equals("10") || registro[11].equals("11")) && field.length() > 0){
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
