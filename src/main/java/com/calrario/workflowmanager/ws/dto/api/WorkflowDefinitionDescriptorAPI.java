/*
 * Carries only a definition's id and name, without the step list that WorkflowDefinitionAPI holds.
 */
package com.calrario.workflowmanager.ws.dto.api;

/**
 * Short description of a stored workflow definition.
 */
public class WorkflowDefinitionDescriptorAPI {

	private Long id;

	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
