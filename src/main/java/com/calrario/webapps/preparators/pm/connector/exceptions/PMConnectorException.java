/*
 * Checked exception for connector failures that can carry a message, a cause, or both, and must be
 * caught or declared.
 */
package com.calrario.webapps.preparators.pm.connector.exceptions;

public class PMConnectorException extends Exception {

	private static final long serialVersionUID = 3632454022938059658L;

	public PMConnectorException(String msg) {
        super(msg);
    }

    public PMConnectorException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public PMConnectorException(Throwable cause) {
        super(cause);
    }
}
