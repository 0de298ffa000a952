package com.calrario.webservices.mediators.qa.parsers;

/**
 * Thrown when a phrase, or a spellchecker or QA reply, is not the markup its parser reads.
 */
public class ParserException extends Exception {
	private static final long serialVersionUID = 1L;

	public ParserException(String message) {
		super(message);
	}

	public ParserException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Throwable takes the message from the cause's toString, so it is null only when cause is
	 * null.
	 */
	public ParserException(Throwable cause) {
		super(cause);
	}
}
