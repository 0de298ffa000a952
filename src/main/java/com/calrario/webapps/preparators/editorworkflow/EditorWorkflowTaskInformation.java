/*
 * Mutable holder for the workflow facts an editor task needs: the instance id, all step names and
 * their mapping, the current step with its role, approval flag and settings, and the unit ranges
 * the task covers. It has no logic beyond getters, setters and toString. Setters store references
 * as given, so lists and maps stay shared with whoever set them.
 */
package com.calrario.webapps.preparators.editorworkflow;

import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepSettings;

import java.util.List;
import java.util.Map;

public class EditorWorkflowTaskInformation {

	private List<String> workflowStepNames;

	private Map<String, String> workflowStepsMapping;

	/**
	 * Holds the same form that IEditorWorkflowProvider role lookups return: upper-cased text or
	 * null.
	 */
	private String role;

	/**
	 * A primitive, so it reads false until set; there is no unset state.
	 */
	private boolean approving;

	private String currentWorkflowStep;

	/**
	 * Unit spans the task covers, each as a start/end pair.
	 */
	private List<IntegerRange> ranges;

	/**
	 * A boxed Long, so it may be null when no instance was assigned.
	 */
	private Long workflowInstanceId;

	private WorkflowStepSettings stepSettings;

	public List<String> getWorkflowStepNames() {
		return workflowStepNames;
	}

	public void setWorkflowStepNames(List<String> workflowStepNames) {
		this.workflowStepNames = workflowStepNames;
	}

	public Map<String, String> getWorkflowStepsMapping() {
		return workflowStepsMapping;
	}

	public void setWorkflowStepsMapping(Map<String, String> workflowStepsMapping) {
		this.workflowStepsMapping = workflowStepsMapping;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public boolean isApproving() {
		return approving;
	}

	public void setApproving(boolean approving) {
		this.approving = approving;
	}

	public String getCurrentWorkflowStep() {
		return currentWorkflowStep;
	}

	public void setCurrentWorkflowStep(String currentWorkflowStep) {
		this.currentWorkflowStep = currentWorkflowStep;
	}

	public List<IntegerRange> getRanges() {
		return ranges;
	}

	public void setRanges(List<IntegerRange> ranges) {
		this.ranges = ranges;
	}

	public Long getWorkflowInstanceId() {
		return workflowInstanceId;
	}

	public void setWorkflowInstanceId(Long workflowInstanceId) {
		this.workflowInstanceId = workflowInstanceId;
	}

	public WorkflowStepSettings getStepSettings() {
		return stepSettings;
	}

	public void setStepSettings(WorkflowStepSettings stepSettings) {
		this.stepSettings = stepSettings;
	}

	/**
	 * Prints every field in declaration order; nested values use their own toString, and null
	 * fields print as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EditorWorkflowTaskInformation [workflowStepNames=");
		builder.append(workflowStepNames);
		builder.append(", workflowStepsMapping=");
		builder.append(workflowStepsMapping);
		builder.append(", role=");
		builder.append(role);
		builder.append(", approving=");
		builder.append(approving);
		builder.append(", currentWorkflowStep=");
		builder.append(currentWorkflowStep);
		builder.append(", ranges=");
		builder.append(ranges);
		builder.append(", workflowInstanceId=");
		builder.append(workflowInstanceId);
		builder.append(", stepSettings=");
		builder.append(stepSettings);
		builder.append("]");
		return builder.toString();
	}

}
