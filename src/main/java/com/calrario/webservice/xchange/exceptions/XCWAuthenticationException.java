package com.calrario.webservice.xchange.exceptions;

/**
 * Thrown by the exchange web service when the login is refused.
 */
public class XCWAuthenticationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Message only; unlike XCWException no cause can be kept.
	 */
	public XCWAuthenticationException(String message) {
		super(message);
	}
}
