package com.calrario.webservice.tm.manager;

import javax.xml.ws.WebFault;

/**
 * Thrown when the TM manager refuses the credentials or a call made before logging in.
 */
@WebFault(name = "ManagerLoginException")
public class ManagerLoginException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves the message null, so getMessage on this instance returns null.
	 */
	public ManagerLoginException() {
	}

	public ManagerLoginException(String message) {
		super(message);
	}
}
