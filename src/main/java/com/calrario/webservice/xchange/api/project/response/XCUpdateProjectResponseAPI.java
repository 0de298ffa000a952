/*
 * Answer to IXCProjectWebService.updateProjectActivity: the project id and, in active, whether the
 * project is on after the call.
 */
package com.calrario.webservice.xchange.api.project.response;

/**
 * Activity of a project after an update.
 */
public class XCUpdateProjectResponseAPI {

	private String projectId;
	private boolean active;

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
