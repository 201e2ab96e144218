/*
 * Keeps one process-wide instance, created when the class loads, that maps string keys to
 * arbitrary values so separate parts of the program can share state. The constants name the keys
 * and the status codes stored under them. Code gets the instance through getContext and reads or
 * writes entries on it.
 */
package com.solrenex.context;

import java.util.HashMap;
import java.util.Map;

public class Context {

	//Keys
	public static final String MODELO_ARCHIVO_ACTUAL = "MODELO_ARCHIVO_ACTUAL";
	public static final String TIPO_FORMULARIO = "TIPO_FORMULARIO";
	public static final String FORMULARIO = "FORMULARIO";
	public static final String ARCHIVO_ACTUAL = "ARCHIVO_ACTUAL";
	public static final String NUMERO_CAMPOS = "NUMERO_CAMPOS";
	public static final String TIPO_ARCHIVO = "TIPO_ARCHIVO";
	public static final String NOMBRE_ARCHIVO = "NOMBRE_ARCHIVO";
	public static final String DIRECTORIO_SALIDA = "DIRECTORIO_SALIDA";
	public static final String STATUS_VALIDACION = "STATUS_VALIDACION";
	public static final String BUILD = "BUILD";
	public static final String VERSION = "VERSION";
	public static final String PROPERTIES = "PROPERTIES";
	
	//valores status
	public static final Integer STATUS_INICIADO = new Integer(0);
	public static final Integer STATUS_CANCELADO = new Integer(1);
	public static final Integer STATUS_TERMINADO = new Integer(2);
	public static final Integer STATUS_TERMINADO_ERROR = new Integer(3);
	
	//Version de malla de validadores
	public static final String VERSION_MALLA = "5.12";
	
	/**
	 * Backing store for every attribute: adding under an existing key replaces the old value, and
	 * getAttribute returns null for a key never added or already removed.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();
	
	/**
	 * Built once at class load; the private constructor stops other classes from creating a second
	 * instance.
	 */
	private static Context ctx = new Context();
	private Context(){
		
	}
	
	public static Context getContext(){
		return ctx;
	}
	
	public void addAttribute(String key, Object val){
		map.put(key, val);
	}
	public Object getAttribute(String key){
		return map.get(key);
	}
	
	public Object removeAttribute(String key){
		return map.remove(key);
	}

}
