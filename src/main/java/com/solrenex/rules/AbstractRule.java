package com.solrenex.rules;

/**
 * Clase base de las reglas de verificación: guarda la glosa y los parametros que el archivo de
 * tipo le asigna; cada regla implementa performValidation.
 */
public abstract class AbstractRule implements Validable {

	/** Código de la glosa que se reporta cuando el dato no cumple la regla. */
	private String glosa;

	/** Parametros de verificacion de la regla, en el orden del archivo de tipo. */
	private Object[] params;

	/** Obtiene el mensaje de error de la regla. */
	public String getGlosa() {
		// Null until the type file sets it.
		return glosa;
	}

	/** Establece el mensaje de error de la regla. */
	public void setGlosa(String glosa) {
		this.glosa = glosa;
	}

	/** Obtiene los parametros de verificacion de la regla. */
	public Object[] getParams() {
		return params;
	}

	/** Establece los parametros de verificacion de la regla. */
	public void setParams(Object[] params) {
		// The array is kept as given, so a rule that replaces one of its entries changes the same
		// array.
		this.params = params;
	}

}
