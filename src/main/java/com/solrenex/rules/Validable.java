package com.solrenex.rules;

/**
 * Esta interfaz debe tenerla implementada cada regla de verificación.
 */
public interface Validable {

	/** Obtiene el mensaje de error de la regla. */
	String getGlosa();

	/** Establece el mensaje de error de la regla. */
	void setGlosa(String glosa);

	/** Obtiene los parametros de verificacion de la regla. */
	Object[] getParams();

	/** Establece los parametros de verificacion de la regla. */
	void setParams(Object[] params);

	/** Función de validación de datos; devuelve true si el dato no cumple la regla. */
	boolean performValidation(String field, String[] registro, String file);
}
