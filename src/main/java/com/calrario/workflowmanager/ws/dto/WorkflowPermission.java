package com.calrario.workflowmanager.ws.dto;

/**
 * Start permissions of a workflow: the first, the second, or both.
 */
public enum WorkflowPermission {
	/**
	 * PERM_1_2 is a single value, not a combination of the other two.
	 */
	PERM_1, PERM_2, PERM_1_2
}
