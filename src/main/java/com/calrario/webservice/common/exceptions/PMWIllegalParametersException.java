package com.calrario.webservice.common.exceptions;

/**
 * Thrown by a PM web service when a request names something unknown or lacks a value.
 */
public class PMWIllegalParametersException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked exception, so callers of IPMXchangeService must catch or declare it.
	 */
	public PMWIllegalParametersException(String message) {
		super(message);
	}
}
