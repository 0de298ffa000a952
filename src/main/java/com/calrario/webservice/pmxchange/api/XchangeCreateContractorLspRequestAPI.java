package com.calrario.webservice.pmxchange.api;

/**
 * Makes a language service provider client a contractor of the login's client.
 */
public class XchangeCreateContractorLspRequestAPI {

	private String lspClientId;

	public String getLspClientId() {
		return lspClientId;
	}

	public void setLspClientId(String lspClientId) {
		this.lspClientId = lspClientId;
	}
}
