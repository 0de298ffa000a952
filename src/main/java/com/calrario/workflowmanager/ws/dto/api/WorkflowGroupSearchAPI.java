package com.calrario.workflowmanager.ws.dto.api;

import java.util.List;

/**
 * Group filter: workflow instances whose group is one of the ids.
 */
public class WorkflowGroupSearchAPI {

	/**
	 * No sub-group filter here, unlike WorkflowIdsSearchAPI, and the list stays null until set.
	 */
	private List<String> groupIds;

	public List<String> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}
}
