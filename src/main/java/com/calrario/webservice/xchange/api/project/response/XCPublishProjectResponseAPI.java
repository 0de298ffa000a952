package com.calrario.webservice.xchange.api.project.response;

/**
 * Id under which a project was published.
 */
public class XCPublishProjectResponseAPI {

	/**
	 * The id that XCUpdateActivityAPI.projectId takes in later activity updates.
	 */
	private String projectId;

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
}
