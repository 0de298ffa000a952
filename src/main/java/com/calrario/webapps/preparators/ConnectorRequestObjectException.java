/*
 * Checked exception that a connector command may throw when it rejects the request object passed
 * to setInitialRequestParameter.
 */
package com.calrario.webapps.preparators;

public class ConnectorRequestObjectException extends Exception {

	private static final long serialVersionUID = -1158713916709304706L;

	public ConnectorRequestObjectException(String msg) {
		super(msg);
	}

	public ConnectorRequestObjectException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public ConnectorRequestObjectException(Throwable cause) {
		super(cause);
	}

}
