package com.calrario.common.mailing.exceptions;

/**
 * Thrown when a mail cannot be built.
 */
public class MailPrepareException extends Exception {

	private static final long serialVersionUID = -1785216606101862740L;

	/**
	 * Only a message is taken, so it has to describe the failure by itself.
	 */
	public MailPrepareException(String msg) {
		super(msg);
	}

}
