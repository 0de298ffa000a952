package com.calrario.workflowmanager.ws.dto.api;

import java.util.List;

/**
 * One actor and the workflow instances in which the actor holds a task.
 */
public class WorkflowUserMappingAPI {

	private String userId;

	/**
	 * A list, so order is kept and nothing here removes repeated ids.
	 */
	private List<Long> workflowInstanceIds;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<Long> getWorkflowInstanceIds() {
		return workflowInstanceIds;
	}

	public void setWorkflowInstanceIds(List<Long> workflowInstanceIds) {
		this.workflowInstanceIds = workflowInstanceIds;
	}
}
