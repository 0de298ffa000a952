package com.calrario.webservice.tm.manager;

import javax.xml.ws.WebFault;

/**
 * Thrown by the TM manager when a call lacks a parameter it needs.
 */
@WebFault(name = "ParametersNotValidException")
public class ParametersNotValidException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves the message null, so getMessage on this instance returns null.
	 */
	public ParametersNotValidException() {
	}

	public ParametersNotValidException(String message) {
		super(message);
	}
}
