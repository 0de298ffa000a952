/*
 * Answer to IXCProjectWebService.registerCompany; companyId is the id given to the new company.
 */
package com.calrario.webservice.xchange.api.register;

/**
 * Id of the company registered.
 */
public class XCRegisterCompanyResponseAPI {

	private String companyId;

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
}
