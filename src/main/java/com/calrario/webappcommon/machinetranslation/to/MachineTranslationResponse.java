package com.calrario.webappcommon.machinetranslation.to;

/**
 * Result of one translation request: on success the translation, otherwise the service's error.
 * The field names are SmartMate's JSON keys.
 */
public class MachineTranslationResponse {
	/**
	 * Read translation only when this is true; on false, error holds the reason.
	 */
	private boolean success;
	private String translation;
	/**
	 * Field names match the service's JSON keys, so renaming a field breaks the mapping.
	 */
	private String error;

	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getTranslation() {
		return translation;
	}
	public void setTranslation(String translation) {
		this.translation = translation;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
}
