package com.calrario.webappcommon.exceptions;

/**
 * Exception thrown when a user has no enough rights for performing an
 * operation.
 * 
 */
public class NoAuthorizationException extends Exception {
	/**
	 * Checked exception; unlike its siblings it uses serial version 1, so its serialized form is
	 * versioned separately.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * See {@link Exception#Exception(String)}
	 */
	public NoAuthorizationException(String msg) {
		super(msg);
	}

	/**
	 * See {@link Exception#Exception(String, Throwable)}
	 */
	public NoAuthorizationException(String msg, Throwable t) {
		super(msg, t);
	}

	/**
	 * See {@link Exception#Exception(Throwable)}
	 */
	public NoAuthorizationException(Throwable t) {
		super(t);
	}
}
