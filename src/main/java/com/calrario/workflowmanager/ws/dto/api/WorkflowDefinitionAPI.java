/*
 * Carries a definition's id, name, owner and its list of steps, each field null until set and
 * returned exactly as stored.
 */
package com.calrario.workflowmanager.ws.dto.api;

import java.util.List;

/**
 * Workflow definition: its steps in order, each with the gangs an instance starts with.
 */
public class WorkflowDefinitionAPI {

	private Long id;

	private String name;

	private String owner;

	/**
	 * Uses the same WorkflowStepAPI type as instance steps, so gang, property and due date fields
	 * travel here too.
	 */
	private List<WorkflowStepAPI> workflowSteps;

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

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public List<WorkflowStepAPI> getWorkflowSteps() {
		return workflowSteps;
	}

	public void setWorkflowSteps(List<WorkflowStepAPI> workflowSteps) {
		this.workflowSteps = workflowSteps;
	}
}
