package com.calrario.webapps.preparators.editor;

/**
 * Recall data for activating a client's licence: the session, the client and, for a full licence
 * recall, the activation link.
 */
public class LicenseRecallApplicationDTO {

	private String sessionId;
	private String client;
	private String activationLink;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getActivationLink() {
		return activationLink;
	}

	public void setActivationLink(String activationLink) {
		this.activationLink = activationLink;
	}
}
