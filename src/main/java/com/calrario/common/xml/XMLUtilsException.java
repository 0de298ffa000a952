package com.calrario.common.xml;

/**
 * Thrown when an XML document cannot be read or written.
 */
public class XMLUtilsException extends Exception {

	private static final long serialVersionUID = -2207851713393566415L;

	/**
	 * Wraps the parser or transformer error, so callers handle one checked type.
	 */
	public XMLUtilsException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
