/*
 * Checked exception raised by the updated-unit parser when more escaped closing tags than opening
 * ones are counted.
 */
package com.calrario.webservices.mediators.tmmanager.xmlStaxParsers;

public class TooManyClosingTagsException extends Exception {

	private static final long serialVersionUID = 1L;

	public TooManyClosingTagsException(String msg) {
		super(msg);
	}

	public TooManyClosingTagsException(String msg, Throwable cause) {
		super(msg, cause);

	}

	public TooManyClosingTagsException(Throwable cause) {
		super(cause);

	}

}
