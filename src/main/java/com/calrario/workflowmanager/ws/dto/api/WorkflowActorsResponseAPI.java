package com.calrario.workflowmanager.ws.dto.api;

import java.util.List;

/**
 * Actors found by an actors search, each with the workflow instances they work in.
 */
public class WorkflowActorsResponseAPI {

	/**
	 * Stays null unless set, so an empty result may arrive as null rather than as an empty list.
	 */
	private List<WorkflowUserMappingAPI> userMapping;

	public List<WorkflowUserMappingAPI> getUserMapping() {
		return userMapping;
	}

	public void setUserMapping(List<WorkflowUserMappingAPI> userMapping) {
		this.userMapping = userMapping;
	}
}
