/*
 * Pairs a step's text name with its step reference; both read null until set.
 */
package com.calrario.workflowmanager.ws.dto.api;

/**
 * A step of a workflow: its reference name and step reference.
 */
public class WorkflowDefinitionStepDescriptorAPI {

	private String referenceName;

	/**
	 * Gives the step's kind as an id, a step type and a role type.
	 */
	private WorkflowStepReferenceAPI stepReference;

	public String getReferenceName() {
		return referenceName;
	}

	public void setReferenceName(String referenceName) {
		this.referenceName = referenceName;
	}

	public WorkflowStepReferenceAPI getStepReference() {
		return stepReference;
	}

	public void setStepReference(WorkflowStepReferenceAPI stepReference) {
		this.stepReference = stepReference;
	}
}
