/*
 * Holds the outcome of an import as a status, a localized error text and an error key, each set
 * independently. Its toString prints the status under the label "success".
 */
package com.calrario.webapps.preparators.editor;

public class ImportDocumentResult {
	private ImportDocumentStatusEnum status;
	private String localizedError;
	private String errorKey;

	public String getLocalizedError() {
		return localizedError;
	}

	public void setLocalizedError(String localizedError) {
		this.localizedError = localizedError;
	}

	public String getErrorKey() {
		return errorKey;
	}

	public void setErrorKey(String errorKey) {
		this.errorKey = errorKey;
	}

	@Override
	public String toString() {
		return "ImportDocumentResult [success=" + status + ", localizedError=" + localizedError + ", errorKey="
				+ errorKey + "]";
	}

	public ImportDocumentStatusEnum getStatus() {
		return status;
	}

	public void setStatus(ImportDocumentStatusEnum status) {
		this.status = status;
	}
}
