package com.calrario.qa.medtronic.json.request;

/**
 * JSON request of the Medtronic QA service: who asks and which unit to check.
 */
public class MedtronicsQaJsonRequest {
	/**
	 * Both parts start null and are filled only through the setters.
	 */
	private MedtronicsQaJsonMetaRequest meta;
	private MedtronicsQaJsonPayloadRequest payload;

	public void setMeta(MedtronicsQaJsonMetaRequest meta) {
		this.meta = meta;
	}

	public void setPayload(MedtronicsQaJsonPayloadRequest payload) {
		this.payload = payload;
	}
}
