/*
 * Answer to IXCProjectWebService.updateProjectLanguageActivity: the project and target language
 * that were switched and, in active, the state that language is left in.
 */
package com.calrario.webservice.xchange.api.project.response;

/**
 * Activity of one target language of a project after an update.
 */
public class XCUpdateProjectLanguageResponseAPI {

	private String projectId;
	private String targetLanguage;
	private boolean active;

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getTargetLanguage() {
		return targetLanguage;
	}

	public void setTargetLanguage(String targetLanguage) {
		this.targetLanguage = targetLanguage;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
