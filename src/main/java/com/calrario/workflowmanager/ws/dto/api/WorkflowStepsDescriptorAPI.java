/*
 * Carries one workflow instance id with its step descriptors. WorkflowStepsDescriptorsConverter
 * keys a map by this id, so when two descriptors share an id only the later list survives there.
 */
package com.calrario.workflowmanager.ws.dto.api;

import java.util.List;

/**
 * The steps of one workflow instance.
 */
public class WorkflowStepsDescriptorAPI {

	private Long workflowInstanceId;

	private List<WorkflowDefinitionStepDescriptorAPI> steps;

	public Long getWorkflowInstanceId() {
		return workflowInstanceId;
	}

	public void setWorkflowInstanceId(Long workflowInstanceId) {
		this.workflowInstanceId = workflowInstanceId;
	}

	public List<WorkflowDefinitionStepDescriptorAPI> getSteps() {
		return steps;
	}

	public void setSteps(List<WorkflowDefinitionStepDescriptorAPI> steps) {
		this.steps = steps;
	}
}
