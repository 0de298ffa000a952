/*
 * Bean returned by IPMXchangeService.getRegistrationDto. It repeats the company name and email
 * that XchangeRegisterRequestAPI sends, and adds the registration id.
 */
package com.calrario.webservice.pmxchange.api;

/**
 * The registration kept for the login's client.
 */
public class XchangeGetRegistrationDtoResponseAPI {

	/**
	 * The id that the accept requests carry.
	 */
	private String registrationId;
	private String companyName;
	private String email;

	public String getRegistrationId() {
		return registrationId;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
