package com.calrario.common.its;

/**
 * Thrown when no ITS file can be chosen or made for a document.
 */
public class ItsException extends Exception {

	/**
	 * Kept fixed so serialized instances stay readable when the class changes.
	 */
	private static final long serialVersionUID = -2409157398650918236L;

	/**
	 * Wraps the cause so its message and stack travel with it.
	 */
	public ItsException(Throwable cause) {
		super(cause);
	}

}
