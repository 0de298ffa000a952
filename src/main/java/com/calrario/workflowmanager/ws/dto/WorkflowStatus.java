package com.calrario.workflowmanager.ws.dto;

/**
 * Status of a workflow instance or of a gang.
 */
public enum WorkflowStatus {
	/**
	 * Constant names are sent as-is over the web service, so renaming one breaks existing clients.
	 */
	NOT_STARTED, STARTED, FINISHED, DELETED
}
