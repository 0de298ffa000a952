package com.calrario.qa.medtronic.json.request;

/**
 * The "payload" part of a Medtronic QA request: the unit id and its source and target text.
 */
public class MedtronicsQaJsonPayloadRequest {
	/**
	 * Identifies the translation unit whose source and target texts are sent.
	 */
	private String tuid;
	private String srctext;
	private String tgttext;

	public void setTuid(String tuid) {
		this.tuid = tuid;
	}

	public void setSrctext(String srctext) {
		this.srctext = srctext;
	}

	public void setTgttext(String tgttext) {
		this.tgttext = tgttext;
	}
}
