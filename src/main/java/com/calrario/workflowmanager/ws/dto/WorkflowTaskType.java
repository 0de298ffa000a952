package com.calrario.workflowmanager.ws.dto;

/**
 * Kinds of task in a task search: assigned but not yet accepted, accepted and workable, finished, or any.
 */
public enum WorkflowTaskType {
	/**
	 * Sent by name over the web service, so these names must stay stable.
	 */
	PENDING, ACTIVE, FINISHED, ALL
}
