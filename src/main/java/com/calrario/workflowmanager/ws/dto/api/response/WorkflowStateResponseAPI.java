/*
 * Pairs two snapshots of one workflow instance so a caller can compare the state before and after
 * an operation. Both are plain references set independently.
 */
package com.calrario.workflowmanager.ws.dto.api.response;

import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;

/**
 * A workflow instance after an operation, with its state before it.
 */
public class WorkflowStateResponseAPI {

	private WorkflowInstanceAPI workflowInstance;

	/**
	 * No setter requires this one, so callers should expect it to be null when it was never set.
	 */
	private WorkflowInstanceAPI workflowInstanceBeforeUpdate;

	public WorkflowInstanceAPI getWorkflowInstance() {
		return workflowInstance;
	}

	public void setWorkflowInstance(WorkflowInstanceAPI workflowInstance) {
		this.workflowInstance = workflowInstance;
	}

	public WorkflowInstanceAPI getWorkflowInstanceBeforeUpdate() {
		return workflowInstanceBeforeUpdate;
	}

	public void setWorkflowInstanceBeforeUpdate(WorkflowInstanceAPI workflowInstanceBeforeUpdate) {
		this.workflowInstanceBeforeUpdate = workflowInstanceBeforeUpdate;
	}
}
