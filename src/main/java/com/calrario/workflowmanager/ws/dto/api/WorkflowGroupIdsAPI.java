package com.calrario.workflowmanager.ws.dto.api;

/**
 * The group (for example a project) and sub-group (for example a target language) of a workflow instance.
 */
public class WorkflowGroupIdsAPI {

	private String groupId;

	/**
	 * Same pair as groupId and subGroupId on WorkflowInstanceAPI. Their format is not checked
	 * here.
	 */
	private String subGroupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getSubGroupId() {
		return subGroupId;
	}

	public void setSubGroupId(String subGroupId) {
		this.subGroupId = subGroupId;
	}
}
