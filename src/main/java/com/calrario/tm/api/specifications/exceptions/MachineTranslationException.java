package com.calrario.tm.api.specifications.exceptions;

/**
 * Thrown when a machine translation service cannot be reached, refuses the request or answers
 * with something that cannot be read.
 */
public class MachineTranslationException extends Exception {

	private static final long serialVersionUID = 1L;

	public MachineTranslationException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure, such as an I/O or parse error, as the cause.
	 */
	public MachineTranslationException(String message, Throwable cause) {
		super(message, cause);
	}
}
