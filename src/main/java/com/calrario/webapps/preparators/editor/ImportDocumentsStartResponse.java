/*
 * Carries the outcome of starting an import: the set of imported file ids, a success flag, an
 * error key and a localized message, each written and read through its own accessor pair.
 */
package com.calrario.webapps.preparators.editor;

import java.util.Set;

public class ImportDocumentsStartResponse {
    
	/**
	 * Being a Set, it holds each file id at most once; it is null until setImportedFilesId is
	 * called.
	 */
	private Set<String> importedFilesId;
	private boolean success;
	private String errorKey;
	private String localizedMessage;
	
	
	public Set<String> getImportedFilesId() {
		return importedFilesId;
	}
	public void setImportedFilesId(Set<String> importedFilesId) {
		this.importedFilesId = importedFilesId;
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
	
	
	public String getLocalizedMessage() {
		return localizedMessage;
	}
	public void setLocalizedMessage(String localizedMessage) {
		this.localizedMessage = localizedMessage;
	}
	
	/**
	 * Prints success, errorKey and localizedMessage; the id set is not included.
	 */
	@Override
	public String toString() {
		return "ImportDocumentsServletResponse [success=" + success
				+ ", errorKey=" + errorKey + ", localizedMessage="
				+ localizedMessage + "]";
	}
	
	
}
