/*
 * Bean returned by IPMXchangeService.createContractorLsp; the id is a plain string and null until
 * set.
 */
package com.calrario.webservice.pmxchange.api;

/**
 * Id of the contractor created.
 */
public class XchangeCreateContractorLspResponseAPI {

	private String contractorId;

	public String getContractorId() {
		return contractorId;
	}

	public void setContractorId(String contractorId) {
		this.contractorId = contractorId;
	}
}
