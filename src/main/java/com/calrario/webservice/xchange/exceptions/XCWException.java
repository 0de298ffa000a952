package com.calrario.webservice.xchange.exceptions;

/**
 * Thrown when an exchange call fails or the exchange web service cannot be reached.
 */
public class XCWException extends Exception {

	private static final long serialVersionUID = 1L;

	public XCWException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as cause so its stack trace survives.
	 */
	public XCWException(String message, Throwable cause) {
		super(message, cause);
	}
}
