/*
 * For records whose column at param 0 equals param 1, returns true when the field is not four
 * characters long, empty included, or is not a key of ciius.properties. Every other record returns
 * false.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ValidarCiiuDependiente extends AbstractRule{

	public static final String CIIUS = "CIIU";
	
	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {

		String codigoNovedad = registro[new Integer((String)this.getParams()[0]).intValue()];

		if (!codigoNovedad.equals(this.getParams()[1])){
			return false;
		}

		if(field.length()!=4){
			return true;
		}

		// The table is cached in Context under CIIUS after the first successful load; a missing or
		// unreadable file returns false.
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
