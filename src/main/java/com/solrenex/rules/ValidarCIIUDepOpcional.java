/*
 * For records whose column at param 0 equals param 1, returns true for a non-empty field that is
 * not four characters long or is not a key of ciius.properties; an empty field or another novelty
 * returns false.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ValidarCIIUDepOpcional extends AbstractRule{

	public static final String CIIUS = "CIIU";
	
	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {

		String codigoNovedad = registro[new Integer((String)this.getParams()[0]).intValue()];

		if (!codigoNovedad.equals(this.getParams()[1])){
			return false;
		}
		
		if(field.length() == 0){
			return false;
		}

		if(field.length()!=4){
			return true;
		}

		// The table is loaded once into the Context attribute CIIUS. A failed load returns false
		// and stores nothing, so later calls retry.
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
