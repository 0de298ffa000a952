package com.calrario.workflowmanager.ws.dto.api;

import java.util.List;

/**
 * Actor filter of a task search; a task matches when its actor is in any of the lists.
 */
public class WorkflowActorSearchAPI {

	/**
	 * Ids are strings even for numeric actors, and all three lists start as null rather than
	 * empty.
	 */
	private List<String> linguistIds;

	private List<String> lspIds;

	private List<String> userGroupIds;

	public List<String> getLinguistIds() {
		return linguistIds;
	}

	public void setLinguistIds(List<String> linguistIds) {
		this.linguistIds = linguistIds;
	}

	public List<String> getLspIds() {
		return lspIds;
	}

	public void setLspIds(List<String> lspIds) {
		this.lspIds = lspIds;
	}

	public List<String> getUserGroupIds() {
		return userGroupIds;
	}

	public void setUserGroupIds(List<String> userGroupIds) {
		this.userGroupIds = userGroupIds;
	}
}
