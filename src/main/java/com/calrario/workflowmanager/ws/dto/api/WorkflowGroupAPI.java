/*
 * Holds one instance id, two permission values and a list of group steps, each step with a
 * reference and a nullable finished flag.
 */
package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.workflowmanager.ws.dto.WorkflowPermission;

import java.util.List;

/**
 * Group view of one workflow instance: its permissions and steps.
 */
public class WorkflowGroupAPI {

	private Long workflowInstanceId;

	/**
	 * Both permissions take PERM_1, PERM_2 or PERM_1_2; nothing here compares minPermission with
	 * currentPermission or keeps them in any order.
	 */
	private WorkflowPermission minPermission;

	private WorkflowPermission currentPermission;

	/**
	 * Returned as stored and null until set.
	 */
	private List<WorkflowGroupStepAPI> steps;

	public Long getWorkflowInstanceId() {
		return workflowInstanceId;
	}

	public void setWorkflowInstanceId(Long workflowInstanceId) {
		this.workflowInstanceId = workflowInstanceId;
	}

	public WorkflowPermission getMinPermission() {
		return minPermission;
	}

	public void setMinPermission(WorkflowPermission minPermission) {
		this.minPermission = minPermission;
	}

	public WorkflowPermission getCurrentPermission() {
		return currentPermission;
	}

	public void setCurrentPermission(WorkflowPermission currentPermission) {
		this.currentPermission = currentPermission;
	}

	public List<WorkflowGroupStepAPI> getSteps() {
		return steps;
	}

	public void setSteps(List<WorkflowGroupStepAPI> steps) {
		this.steps = steps;
	}
}
