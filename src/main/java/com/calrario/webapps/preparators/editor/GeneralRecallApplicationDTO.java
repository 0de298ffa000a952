package com.calrario.webapps.preparators.editor;

/**
 * Recall data that needs only the session: the id of the session to call back into.
 */
public class GeneralRecallApplicationDTO {

	/**
	 * Unlike LicenseRecallApplicationDTO, this carries no client or activation link.
	 */
	private String sessionId;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
