package com.calrario.webappcommon.utilities.response;

import java.util.HashMap;
import java.util.Map;

/**
 * A parsed servlet XML response (see {@link ServletResponseUtils}): its result, message, other
 * elements by name, and those other elements as XML.
 */
public class ResponseUtilTo {

	private static final String SUCCESS = "success";

	private String result;

	private String msg;

	private String additionalXML;

	private final Map<String, String> mapElements = new HashMap<String, String>();

	public boolean isSuccess() {
		// Only the exact, case-sensitive result "success" counts. A null result gives false.
		return SUCCESS.equals(result);
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setAdditionalXML(String additionalXML) {
		this.additionalXML = additionalXML;
	}

	public void addMapElement(String name, String value) {
		// A repeated name replaces the earlier value, so only the last element of each name is
		// kept.
		mapElements.put(name, value);
	}

}
