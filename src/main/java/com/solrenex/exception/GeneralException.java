/*
 * Unchecked exception that wraps a message and a causing throwable, so throwing methods need not
 * declare it.
 */
package com.solrenex.exception;

public class GeneralException extends RuntimeException {

	private static final long serialVersionUID = 7114526118626646640L;
	
	public GeneralException(String msg, Throwable t){
		super(msg,t);
	}

}
