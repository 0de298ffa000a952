package com.calrario.webservice.pmxchange.api;

/**
 * Id of the linguist user created.
 */
public class XchangeAcceptAndCreateLinguistResponseAPI {

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
