package com.calrario.webservice.common.exceptions;

/**
 * Thrown by a PM web service when the login is refused.
 */
public class PMWAuthenticationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries a message only. No cause is kept.
	 */
	public PMWAuthenticationException(String message) {
		super(message);
	}
}
