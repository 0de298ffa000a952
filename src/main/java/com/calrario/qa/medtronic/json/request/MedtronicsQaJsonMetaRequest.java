package com.calrario.qa.medtronic.json.request;

/**
 * The "meta" part of a Medtronic QA request: project, QA profile, languages and user.
 */
public class MedtronicsQaJsonMetaRequest {
	private String project;
	private String qaProfileName;
	/**
	 * Source and target language codes of the unit being checked.
	 */
	private String srclang;
	private String tgtlang;
	/**
	 * The user on whose behalf the check is asked.
	 */
	private String user;

	public void setProject(String project) {
		this.project = project;
	}

	public void setQaProfileName(String qaProfileName) {
		this.qaProfileName = qaProfileName;
	}

	public void setSrclang(String srclang) {
		this.srclang = srclang;
	}

	public void setTgtlang(String tgtlang) {
		this.tgtlang = tgtlang;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
