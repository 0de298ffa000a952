package com.calrario.webservices.mediators.reqauthorizer;

/**
 * Thrown when no request authorizer webservice url can be found in the session.
 */
public class UrlNotFoundException extends Exception {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -835218485977014610L;

	/**
	 * Constructor
	 * @param msg message
	 */
	public UrlNotFoundException(String msg) {
		super(msg);
	}

	/**
	 * Constructor
	 * @param err error
	 */
	public UrlNotFoundException(Throwable err) {
		super(err);
	}
}
