package com.calrario.common.cfg;

/**
 * Thrown when a registry key has no value.
 */
public class NotFoundException extends Exception {

	/**
	 * Kept fixed so serialized instances stay readable when the class changes.
	 */
	private static final long serialVersionUID = -3209364170528912374L;

	public NotFoundException(String msg) {
		super(msg);
	}

}
