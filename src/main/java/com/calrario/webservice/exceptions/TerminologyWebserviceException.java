package com.calrario.webservice.exceptions;

import javax.xml.ws.WebFault;

/**
 * Thrown by the terminology web service when a request cannot be carried out.
 */
@WebFault
public class TerminologyWebserviceException extends Exception {
	private static final long serialVersionUID = 1L;

	public TerminologyWebserviceException() {
	}

	public TerminologyWebserviceException(String message) {
		super(message);
	}

	/**
	 * Use when wrapping a lower-level failure, so that its cause stays attached.
	 */
	public TerminologyWebserviceException(String message, Throwable cause) {
		super(message, cause);
	}
}
