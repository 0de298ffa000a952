package com.calrario.webservice.common.exceptions;

/**
 * Thrown by a PM web service when it fails while carrying out a valid request.
 */
public class PMWProcessingException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes no cause, so the underlying exception's stack is not carried along.
	 */
	public PMWProcessingException(String message) {
		super(message);
	}
}
