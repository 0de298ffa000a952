package com.calrario.webservice.tm.manager.apiTO;

import java.util.List;

/**
 * Documents of one target language whose units a status change applies to.
 */
public class DocumentDescriptor {
	/**
	 * One language per descriptor; several languages need several descriptors.
	 */
	private String targetLanguage;
	/**
	 * Ids as strings, whereas changeXliffDocStatus takes a Long document id.
	 */
	private List<String> documentIds;

	public String getTargetLanguage() {
		return targetLanguage;
	}

	public void setTargetLanguage(String targetLanguage) {
		this.targetLanguage = targetLanguage;
	}

	public List<String> getDocumentIds() {
		return documentIds;
	}

	public void setDocumentIds(List<String> documentIds) {
		this.documentIds = documentIds;
	}
}
