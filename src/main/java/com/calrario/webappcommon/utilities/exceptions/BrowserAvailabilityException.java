/*
 * Checked exception that can carry a second text, which getLocalizedMessage returns instead of the
 * detail message.
 */
package com.calrario.webappcommon.utilities.exceptions;

public class BrowserAvailabilityException extends Exception{

	private static final long serialVersionUID = -8106597656139705983L;
	/**
	 * Set only by the two-string constructor; with any other constructor it stays null, so
	 * getLocalizedMessage returns null even when a detail message exists.
	 */
	private String localizedMessage;

	public BrowserAvailabilityException(String msg) {
		super(msg);
	}
	
	public BrowserAvailabilityException(String msg, String localizedMessage) {
		super(msg);
		this.localizedMessage=localizedMessage;
	}

	public BrowserAvailabilityException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	public BrowserAvailabilityException(Throwable cause) {
		super(cause);
	}

	@Override
	public String getLocalizedMessage() {
		return localizedMessage;
	}
}
