/*
 * Mutable holder of session id, client and activation link. It is filled and read through plain
 * setters and getters, and none of them checks its value.
 */
package com.calrario.webapps.preparators.editor;

/**
 * Where and for which client and session the licence of an opened application is activated.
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

	/**
	 * Leaves sessionId out, so any log line built from this object shows only the client and the
	 * activation link.
	 */
	@Override
	public String toString() {
		return "LicenseRecallApplicationDTO [client=" + client + ", activationLink=" + activationLink + "]";
	}
}
