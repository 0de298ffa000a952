package com.calrario.webservice.tm.manager;

import javax.xml.ws.WebFault;

/**
 * Failure of a TM manager operation; detail carries the underlying service message.
 */
@WebFault(name = "ManagerException")
public class ManagerException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Null unless the three-argument constructor set it, so getMessage and getDetail can differ.
	 */
	private String detail;

	/**
	 * Leaves message and detail both null.
	 */
	public ManagerException() {
	}

	public ManagerException(String message) {
		super(message);
	}

	public ManagerException(String message, String detail, Throwable cause) {
		super(message, cause);
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}
}
