package com.calrario.common.reflection;

/**
 * Thrown when an object cannot be updated from named values.
 */
public class ObjectUpdateException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The cause holds the failed conversion or setter call.
	 */
	public ObjectUpdateException(String message, Throwable cause) {
		super(message, cause);
	}
}
