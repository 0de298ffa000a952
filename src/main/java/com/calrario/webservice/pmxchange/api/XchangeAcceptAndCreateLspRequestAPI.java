package com.calrario.webservice.pmxchange.api;

/**
 * Accepts a registration and creates a language service provider client from it.
 */
public class XchangeAcceptAndCreateLspRequestAPI {

	private String registrationId;

	public String getRegistrationId() {
		return registrationId;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}
}
