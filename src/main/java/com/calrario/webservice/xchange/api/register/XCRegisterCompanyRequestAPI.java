package com.calrario.webservice.xchange.api.register;

/**
 * A company's request to register with the exchange.
 */
public class XCRegisterCompanyRequestAPI {

	/**
	 * The only field sent; company registration carries no login.
	 */
	private String companyName;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
