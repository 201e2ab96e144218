/*
 * Loads two properties files from the xml folder under the working directory (user.dir).
 * cargarPropiedadesDelSistema reads ValidacionesGenerales.properties on each call and stores the
 * Properties object in the shared Context under PROPERTIES. getGlosasDescripcion reads
 * Glosas.properties once and caches it as a key-sorted map. Load failures print a stack trace and
 * are rethrown as the unchecked GeneralException.
 */
package com.solrenex.model;

import com.solrenex.context.Context;
import com.solrenex.exception.GeneralException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class PropertiesManager {
	
	/**
	 * Null until the first successful getGlosasDescripcion call; a failed load leaves it null, so
	 * the next call tries again.
	 */
	private static Map glosasMap;
	
	public static void cargarPropiedadesDelSistema(){
		Properties defaultProps = new Properties();
		try {
			// try-with-resources closes the stream even when load throws; the outer catches then
			// turn the failure into a GeneralException.
			try (FileInputStream in = new FileInputStream(System.getProperty("user.dir")+ File.separator +"xml"+ File.separator+"ValidacionesGenerales.properties")) {
				defaultProps.load(in);
			}
			Context.getContext().addAttribute(Context.PROPERTIES, defaultProps);
		} catch (FileNotFoundException e) {
			GeneralException ex = new GeneralException("No se encuentra el archivo " + System.getProperty("user.dir")+ File.separator +"xml"+ File.separator+"ValidacionesGenerales.properties reinstale la aplicación",e);
			e.printStackTrace();
			throw ex;
		}catch (IOException e) {
			GeneralException ex = new GeneralException("Ocurrio un error cargando " + System.getProperty("user.dir")+ File.separator +"xml"+ File.separator+"ValidacionesGenerales.properties reinstale la aplicación",e);
			e.printStackTrace();
			throw ex;
		}
	}
	
	public static Map getGlosasDescripcion(){
		if(glosasMap==null){
			Properties defaultProps = new Properties();
			try {
				try (FileInputStream in = new FileInputStream(System.getProperty("user.dir")+ File.separator +"xml"+ File.separator+"Glosas.properties")) {
					defaultProps.load(in);
				}
			} catch (FileNotFoundException e) {
				GeneralException ex = new GeneralException("No se encuentra el archivo " + System.getProperty("user.dir")+ File.separator +"xml"+ File.separator+"Glosas.properties  reinstale la aplicación",e);
				e.printStackTrace();
				throw ex;
			}catch (IOException e) {
				GeneralException ex = new GeneralException("No se encuentra el archivo " + System.getProperty("user.dir")+ File.separator +"xml"+ File.separator+"Glosas.properties  reinstale la aplicación",e);
				e.printStackTrace();
				throw ex;
			}
			// The TreeMap copies the loaded entries and returns them in ascending key order.
			glosasMap = new TreeMap(defaultProps);
		}
		return glosasMap;
	}

}
