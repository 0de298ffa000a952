/*
 * Request bean passed to IPMXchangeService.register; both fields are plain strings that no setter
 * checks.
 */
package com.calrario.webservice.pmxchange.api;

/**
 * A company's request to register with the exchange.
 */
public class XchangeRegisterRequestAPI {

	private String companyName;
	private String email;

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
