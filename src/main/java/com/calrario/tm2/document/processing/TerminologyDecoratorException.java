package com.calrario.tm2.document.processing;

/**
 * Thrown when a unit cannot be decorated with terms.
 */
public class TerminologyDecoratorException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Only wraps a cause; the message becomes the cause's toString.
	 */
	public TerminologyDecoratorException(Throwable cause) {
		super(cause);
	}
}
