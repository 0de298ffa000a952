package com.calrario.webservice.exceptions;

import javax.xml.ws.WebFault;

/**
 * Thrown by a web service when the login is refused.
 */
@WebFault
public class AuthorizationException extends Exception {
	private static final long serialVersionUID = 1L;

	public AuthorizationException() {
	}

	public AuthorizationException(String message) {
		super(message);
	}
}
