package com.calrario.webappcommon.utilities.response;

/**
 * The JSON answer of a servlet: its status, a description, the request id it answers and an
 * additional object.
 */
public class ServletBaseResponse {

	/**
	 * Outcome of a servlet call.
	 */
	public enum ServletStatus {
		SUCCESS, ERROR, SESSION_EXPIRED
	}

	/**
	 * Starts null and stays null until set, like every field here.
	 */
	private ServletStatus servletStatus;

	private String description;

	/**
	 * The id of the request this response answers, so the caller can pair replies with requests.
	 */
	private String reqId;

	/**
	 * Untyped: the caller must know which type a given servlet puts here.
	 */
	private Object addition;

	public ServletStatus getServletStatus() {
		return servletStatus;
	}

	public void setServletStatus(ServletStatus servletStatus) {
		this.servletStatus = servletStatus;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReqId() {
		return reqId;
	}

	public void setReqId(String reqId) {
		this.reqId = reqId;
	}

	public Object getAddition() {
		return addition;
	}

	public void setAddition(Object addition) {
		this.addition = addition;
	}

}
