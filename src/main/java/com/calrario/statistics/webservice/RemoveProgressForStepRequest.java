package com.calrario.statistics.webservice;

/**
 * Asks to forget the progress counted for one file in one workflow step.
 */
public class RemoveProgressForStepRequest {

	/**
	 * Hash of the production whose progress is dropped for the named step.
	 */
	private String productionHash;
	private String step;

	public String getProductionHash() {
		return productionHash;
	}

	public void setProductionHash(String productionHash) {
		this.productionHash = productionHash;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}
}
