/*
 * Holds one name and value pair of text; neither string is checked or given a default.
 */
package com.calrario.workflowmanager.ws.dto.api;

/**
 * A named property of a workflow step.
 */
public class WorkflowPropertyAPI {

	private String name;

	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
