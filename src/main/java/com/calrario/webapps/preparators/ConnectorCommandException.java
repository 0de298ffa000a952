/*
 * Checked exception for failures while building, preparing or running a connector command; the
 * data connector servlet reports it as COMMAND_INITIALIZE.
 */
package com.calrario.webapps.preparators;

public class ConnectorCommandException extends Exception {

	private static final long serialVersionUID = 7883657300515123286L;

	public ConnectorCommandException(String msg) {
		super(msg);
	}

	public ConnectorCommandException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public ConnectorCommandException(Throwable cause) {
		super(cause);
	}

}
