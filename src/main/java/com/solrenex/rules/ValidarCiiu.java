/*
 * Returns true for a field that is not four characters long, empty included, or that is not a key
 * of ciius.properties. A listed code returns false.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ValidarCiiu extends AbstractRule{

	public static final String CIIUS = "CIIU";
	
	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {

		if(field.length()!=4){
			return true;
		}

		// On first use the file is read and cached in Context under CIIUS. A read failure returns
		// false and leaves the cache empty.
		if(Context.getContext().getAttribute(CIIUS)==null){
			Properties defaultProps = new Properties();

			try {

				FileInputStream in = new FileInputStream(System.getProperty("user.dir")+File.separator+"ciiu"+File.separator+"ciius.properties");
				defaultProps.load(in);
				in.close();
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
