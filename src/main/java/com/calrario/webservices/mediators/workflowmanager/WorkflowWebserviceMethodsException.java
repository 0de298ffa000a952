/*
 * Checked exception built from a message, a cause, or both. It can also take a message plus an
 * extra service message string, which getWebsericveMsg returns.
 */
package com.calrario.webservices.mediators.workflowmanager;

public class WorkflowWebserviceMethodsException extends Exception{

	/**
	 * Stays null unless the two-string constructor sets it.
	 */
	private String websericveMsg = null;

	private static final long serialVersionUID = 21842451L;
	
	public WorkflowWebserviceMethodsException(String message) {
		super(message);
	}

	public WorkflowWebserviceMethodsException(String message, String websericveMsg) {
		super(message);
		this.websericveMsg = websericveMsg;
	}

	public WorkflowWebserviceMethodsException(Throwable throwable) {
		super(throwable);
	}
	
	public WorkflowWebserviceMethodsException(String message, Throwable throwable) {
		super(message, throwable);
	}

	public String getWebsericveMsg() {
		return this.websericveMsg;
	}


}
