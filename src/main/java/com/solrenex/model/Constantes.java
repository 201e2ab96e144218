/*
 * Holds a shared string key constant whose value equals its own name.
 */
package com.solrenex.model;

public class Constantes {
	
	
	public static final String GLOSA_COLUMNAS_INVALIDAS = "GLOSA_COLUMNAS_INVALIDAS";

}
