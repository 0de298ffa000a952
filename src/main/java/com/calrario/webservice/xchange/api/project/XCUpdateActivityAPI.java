package com.calrario.webservice.xchange.api.project;

/**
 * Switches a published project, or one of its target languages, on or off.
 */
public class XCUpdateActivityAPI {

	private String projectId;
	/**
	 * Names the language for updateProjectLanguageActivity; the project-wide update answers
	 * without a language.
	 */
	private String targetLanguage;
	/**
	 * Primitive, defaulting to false, so leaving it unset asks for inactive.
	 */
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
