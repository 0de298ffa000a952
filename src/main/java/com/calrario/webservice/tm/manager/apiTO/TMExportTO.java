/*
 * Two TMManager calls take this language pair, exportMemoryInBackgroundWithAPI and
 * exportMultiMemoryWithAPI, and both answer with an ExportTMResponseAPI holding the task id.
 */
package com.calrario.webservice.tm.manager.apiTO;

/**
 * Language pair of a background export.
 */
public class TMExportTO {
	private String sourceLanguage;
	private String targetLanguage;

	public String getSourceLanguage() {
		return sourceLanguage;
	}

	public void setSourceLanguage(String sourceLanguage) {
		this.sourceLanguage = sourceLanguage;
	}

	public String getTargetLanguage() {
		return targetLanguage;
	}

	public void setTargetLanguage(String targetLanguage) {
		this.targetLanguage = targetLanguage;
	}
}
