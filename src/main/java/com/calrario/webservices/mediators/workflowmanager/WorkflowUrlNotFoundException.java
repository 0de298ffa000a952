/*
 * Checked exception that carries only a message.
 */
package com.calrario.webservices.mediators.workflowmanager;

public class WorkflowUrlNotFoundException extends Exception {

	public WorkflowUrlNotFoundException(String message) {
		super(message);
	}
}
