package com.calrario.webservice.pmxchange.api;

/**
 * Accepts a registration and creates a linguist user from it.
 */
public class XchangeAcceptAndCreateLinguistRequestAPI {

	private String registrationId;

	public String getRegistrationId() {
		return registrationId;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}
}
