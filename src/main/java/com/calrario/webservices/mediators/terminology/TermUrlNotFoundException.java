package com.calrario.webservices.mediators.terminology;

/**
 * Checked exception. It carries either a message or a cause, never both.
 */
public class TermUrlNotFoundException extends Exception {
	
	/**
	 * Creates a new exception with the given message.
	 * @param msg string value
	 */			
	public TermUrlNotFoundException(String msg) {
		super(msg);
	}

	/**
	 * Creates a new exception wrapping the given cause.
	 *
	 * @param e java throwable exception
	 */
	public TermUrlNotFoundException(Throwable e) {
		super(e);
	}

}
