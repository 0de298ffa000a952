package com.calrario.tm.process.workflow;

/**
 * Thrown when a processing chain is asked for that does not exist.
 */
public class NotSupportedException extends Exception {

	/**
	 * Fixed serial id, so serialized instances stay readable after the class changes.
	 */
	private static final long serialVersionUID = 4337468306624958010L;

	public NotSupportedException(String msg) {
		super(msg);
	}

}
