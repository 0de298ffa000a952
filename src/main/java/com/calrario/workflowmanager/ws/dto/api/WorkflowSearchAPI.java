package com.calrario.workflowmanager.ws.dto.api;

import java.util.List;

/**
 * Workflow ids search: which of the given id groups hold stricken (cancelled) workflows.
 */
public class WorkflowSearchAPI {

	/**
	 * Primitive, so it defaults to false. One flag covers every id group in the list.
	 */
	private boolean stricken;

	private List<WorkflowBaseIdsAPI> workflowBaseIds;

	public boolean isStricken() {
		return stricken;
	}

	public void setStricken(boolean stricken) {
		this.stricken = stricken;
	}

	public List<WorkflowBaseIdsAPI> getWorkflowBaseIds() {
		return workflowBaseIds;
	}

	public void setWorkflowBaseIds(List<WorkflowBaseIdsAPI> workflowBaseIds) {
		this.workflowBaseIds = workflowBaseIds;
	}
}
