/*
 * Pairs a form field name with its message. The name is fixed at construction, the message can be
 * replaced, and neither is checked for null.
 */
package com.calrario.webappcommon.utilities;

/**
 * A validation message for one form field.
 */
public class FormValidatorItem {

	private final String fieldName;

	private String message;

	public FormValidatorItem(String fieldName, String message) {
		this.fieldName = fieldName;
		this.message = message;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
