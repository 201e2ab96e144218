/*
 * Checked exception that carries only a message, no wrapped cause.
 */
package com.solrenex.exception;

public class CancelarException extends Exception{

	private static final long serialVersionUID = 6560923797058330731L;
	
	public CancelarException(String msg){
		super(msg);
	}

}
