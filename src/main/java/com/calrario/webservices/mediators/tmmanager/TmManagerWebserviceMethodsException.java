/*
 * Checked exception that can carry an extra service message besides the usual message and cause.
 */
package com.calrario.webservices.mediators.tmmanager;

/**
 * Represents an error
 */
public class TmManagerWebserviceMethodsException extends Exception {

	/**
	 * Set only by the two-String constructor and null for every other constructor.
	 */
	private String websericveMsg=null;
	private static final long serialVersionUID = 21842451L;

	public TmManagerWebserviceMethodsException(String message) {
		super(message);
	}
	
	
	public TmManagerWebserviceMethodsException(String message,String websericveMsg) {
		super(message);
		this.websericveMsg=websericveMsg;
	}
	

	public TmManagerWebserviceMethodsException(Throwable throwable) {
		super(throwable);
	}

	public TmManagerWebserviceMethodsException(String message, Throwable throwable) {
		super(message, throwable);
	}

	
	public String getWebsericveMsg() {
		return websericveMsg;
	}
}
