/*
 * Reports the progress of an import as an ImportDocumentStatusEnum value plus an error key and a
 * localized message. The three fields are set independently, so nothing ties the error fields to
 * an ERROR status.
 */
package com.calrario.webapps.preparators.editor;

public class ImportDocumentProgressResponse {
	/**
	 * Null until set; it is not defaulted to UNKNOWN.
	 */
	private ImportDocumentStatusEnum status;
	private String errorKey;
	private String localizedMessage;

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

	public ImportDocumentStatusEnum getStatus() {
		return status;
	}

	public void setStatus(ImportDocumentStatusEnum status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "ImportDocumentProgressResponse [status=" + status + ", errorKey=" + errorKey + ", localizedMessage="
				+ localizedMessage + "]";
	}
}
