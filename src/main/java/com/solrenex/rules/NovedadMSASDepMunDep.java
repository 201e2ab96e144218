/*
 * Checks a coded field against a municipality lookup, only for records whose novelty column and a
 * second column hold configured values. setParams compiles params[4] into the shared pattern, and
 * performValidation reads column indexes and expected values from params 0 to 3. Department
 * property files are read on first need from a "departamentos" folder under the working directory.
 * They are cached in the shared Context under the two-character department code, so later records
 * with that code skip the file read.
 */
package com.solrenex.rules;

import com.solrenex.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NovedadMSASDepMunDep extends AbstractRule {

	/**
	 * Set in setParams and used by performValidation, so setParams must run before any validation.
	 */
	private Pattern pattern;
	
	@Override
	public void setParams(Object[] params) {
		// Compiling here, before delegating, means a bad expression throws PatternSyntaxException
		// at configuration time.
		String patternStr = (String)params[4];
		pattern = Pattern.compile(patternStr);
		
        super.setParams(params);
    }
	
	public boolean performValidation(String field, String[] registro, String nombreArchivo) {

		// params[0] is a column index held as a decimal string, e.g. "3" reads registro[3].
		String codigoNovedad = registro[new Integer((String)getParams()[0])];
		if (codigoNovedad.equals(getParams()[1])) { 

			String otroCampo = registro[new Integer((String)getParams()[2])];
			
			if (otroCampo.equals(getParams()[3])) {
				
				Matcher matcher = pattern.matcher(field);
		   		
		   		// A field with no match anywhere yields true without any lookup.
		   		if (!matcher.find()) {
		   			return true;
		   		}		
		   		else {
		   			// Si el campo es un entero se acepta sin consultar el municipio
		   			try {
		   				// A field that parses as an int leaves the try normally and ends at the
		   				// final return false.
		   				Integer.parseInt(field);
		   				
		   			} catch(Exception e) {
				   		
				   		// Characters 0–1 form the department key and 2–4 the municipality key,
				   		// e.g. "05001" gives "05" and "001".
				   		String codigoDepto = field.substring(0, 2);
				   		String codigoMun = field.substring(2, 5);
						
						
						// On a cache miss the department file is loaded once and stored, so later
						// records find it in the Context.
						if (Context.getContext().getAttribute(codigoDepto) == null) {
							
							Properties defaultProps = new Properties();
							try {
								
								File file = new File(System.getProperty(
					                    "user.dir") + File.separator +  "departamentos"  + File.separator + codigoDepto + ".properties");

								// A missing file yields true and caches nothing, so the file is
								// looked for again on the next record with this department.
								if (!file.exists()) {
									return true;
								}
								FileInputStream in = new FileInputStream(System.getProperty(
					                    "user.dir") + File.separator + "departamentos" + File.separator + codigoDepto + ".properties");
								defaultProps.load(in);
								in.close();
								
								// Mete toda esta data en el contexto
								Context.getContext().addAttribute(codigoDepto, defaultProps);
								
							} catch (FileNotFoundException ex) {
								return true;
							} catch (IOException ex) {
								return true;
							}
							
						} 
						
						// True when the department's properties have no entry for the municipality
						// key.
						if (((Properties)Context.getContext().getAttribute(codigoDepto)).getProperty(codigoMun) == null) {
							return true;
						} else {
							return false;
						}
				   	}
		   			
		   		}		   	
			}
			
		}
		
		// Reached when the novelty or other column does not match, or when the field parsed as an
		// int.
		return false;		
	}
}
