/*
 * Carries the outcome of an engine listing: a success flag, the engine list, and an error message
 * and code. Every field is filled through setters, and toString reports all four.
 */
package com.calrario.webappcommon.machinetranslation.to;

import java.util.List;

public class SmartMateEnginesResponse {
	/**
	 * A primitive boolean, so it reads false until setSuccess(true) is called, even if no error
	 * fields are set.
	 */
	private boolean success;
	private List<SmartMateEngine> objects;
	private String errormessage;
	
	private String errorcode;
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public List<SmartMateEngine> getObjects() {
		return objects;
	}
	public void setObjects(List<SmartMateEngine> objects) {
		this.objects = objects;
	}
	public String getErrormessage() {
		return errormessage;
	}
	/**
	 * The parameter is named error, but its value is stored in errormessage and read back through
	 * getErrormessage.
	 */
	public void setErrormessage(String error) {
		this.errormessage = error;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SmartMateEnginesResponse [success=");
		builder.append(success);
		builder.append(", objects=");
		builder.append(objects);
		builder.append(", errormessage=");
		builder.append(errormessage);
		builder.append(", errorcode=");
		builder.append(errorcode);
		builder.append("]");
		return builder.toString();
	}
	public String getErrorcode() {
		return errorcode;
	}
	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
	
	
}
