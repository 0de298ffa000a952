/*
 * Holds import progress for a set of documents: a map from a string key to each document's
 * progress entry, plus a success flag and an error key, all set and read through plain accessors.
 */
package com.calrario.webapps.preparators.editor;

import java.util.Map;

public class ImportDocumentsProgressResponse {
    
	/**
	 * Stored by reference as given to the setter, so later changes to the caller's map show up
	 * here; null until set.
	 */
	private Map<String, ImportDocumentProgressResponse> documentProgresssMap;
	private boolean success;
	private String errorKey;
	
	
	public Map<String, ImportDocumentProgressResponse> getDocumentProgresssMap() {
		return documentProgresssMap;
	}
	public void setDocumentProgresssMap(
			Map<String, ImportDocumentProgressResponse> documentProgresssMap) {
		this.documentProgresssMap = documentProgresssMap;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public String getErrorKey() {
		return errorKey;
	}
	public void setErrorKey(String errorKey) {
		this.errorKey = errorKey;
	}
	
	/**
	 * Only the map goes into the text; success and errorKey are not printed.
	 */
	@Override
	public String toString() {
		return "ImportDocumentsProgressResponse [documentProgresssMap="
				+ documentProgresssMap + "]";
	}
    
	

}
