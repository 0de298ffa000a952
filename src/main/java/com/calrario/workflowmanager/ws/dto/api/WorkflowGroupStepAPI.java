package com.calrario.workflowmanager.ws.dto.api;

/**
 * A step in the group view of a workflow instance.
 */
public class WorkflowGroupStepAPI {

	private WorkflowStepReferenceAPI stepReference;

	/**
	 * Boolean, so null is possible besides true and false, and unboxing a null throws
	 * NullPointerException.
	 */
	private Boolean finished;

	public WorkflowStepReferenceAPI getStepReference() {
		return stepReference;
	}

	public void setStepReference(WorkflowStepReferenceAPI stepReference) {
		this.stepReference = stepReference;
	}

	public Boolean getFinished() {
		return finished;
	}

	public void setFinished(Boolean finished) {
		this.finished = finished;
	}
}
