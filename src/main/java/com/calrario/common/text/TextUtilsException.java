package com.calrario.common.text;

/**
 * Raised when a text operation (encryption, stemming, ...) cannot be done.
 */
public class TextUtilsException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Keeps the cause, so callers see the failing library's own exception.
	 */
	public TextUtilsException(String message, Throwable cause) {
		super(message, cause);
	}
}
