package com.calrario.webservice.xchange.api.register;

/**
 * A freelancer's request to register with the exchange.
 */
public class XCRegisterFreelancerRequestAPI {

	/**
	 * The only field sent; freelancer registration carries no login.
	 */
	private String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
