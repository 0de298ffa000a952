package com.calrario.webservice.xchange.api.register;

/**
 * Id of the freelancer user registered.
 */
public class XCRegisterFreelancerResponseAPI {

	/**
	 * Stays null if the answer carried no user id.
	 */
	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
