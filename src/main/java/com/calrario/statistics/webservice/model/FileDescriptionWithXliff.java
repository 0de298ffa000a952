package com.calrario.statistics.webservice.model;

/**
 * A production together with its XLIFF content, from which the metrics are counted.
 */
public class FileDescriptionWithXliff extends FileDescription {

	/**
	 * The whole XLIFF document as text, sent inline with each call.
	 */
	private String xliff;

	public String getXliff() {
		return xliff;
	}

	public void setXliff(String xliff) {
		this.xliff = xliff;
	}
}
