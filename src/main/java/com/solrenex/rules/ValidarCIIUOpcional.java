/*
 * Checks an optional four-character code. An empty field returns false, any other length returns
 * true, and a four-character field returns true only when it is not a key of ciius.properties.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ValidarCIIUOpcional extends AbstractRule{

	public static final String CIIUS = "CIIU";
	
	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {

		if(field.length() == 0){
			return false;
		}

		if(field.length()!=4){
			return true;
		}

		// The table is loaded once and kept in Context under CIIUS. If the file is missing or
		// unreadable, the call returns false and nothing is cached.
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
		
		Properties ciius = (Properties)Context.getContext().getAttribute(CIIUS);

		if(ciius.getProperty(field)!=null){
			return false;
		}else{
			return true;
		}

		
	}

}
