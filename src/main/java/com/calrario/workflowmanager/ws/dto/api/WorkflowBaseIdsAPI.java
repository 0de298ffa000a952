package com.calrario.workflowmanager.ws.dto.api;

import java.util.List;

/**
 * A group of workflow instance ids.
 */
public class WorkflowBaseIdsAPI {

	/**
	 * One group of ids; WorkflowSearchAPI carries several of these groups.
	 */
	private List<Long> baseIds;

	public List<Long> getBaseIds() {
		return baseIds;
	}

	public void setBaseIds(List<Long> baseIds) {
		this.baseIds = baseIds;
	}
}
