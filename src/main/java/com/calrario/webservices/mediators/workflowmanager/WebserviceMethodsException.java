/*
 * Checked exception built from either a wrapped cause or a plain message.
 */
package com.calrario.webservices.mediators.workflowmanager;

public class WebserviceMethodsException extends Exception {

	public WebserviceMethodsException(Throwable e) {
		super(e);
	}

	public WebserviceMethodsException(String string) {
		super(string);
	}

}
