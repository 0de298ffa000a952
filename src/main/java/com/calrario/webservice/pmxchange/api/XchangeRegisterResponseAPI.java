package com.calrario.webservice.pmxchange.api;

/**
 * Id under which a registration was kept.
 */
public class XchangeRegisterResponseAPI {

	private String registrationId;

	public String getRegistrationId() {
		return registrationId;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}
}
