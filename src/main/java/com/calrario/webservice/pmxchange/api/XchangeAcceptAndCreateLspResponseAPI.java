package com.calrario.webservice.pmxchange.api;

/**
 * Id of the language service provider client created.
 */
public class XchangeAcceptAndCreateLspResponseAPI {

	private String clientId;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
}
