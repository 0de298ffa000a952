/*
 * Pairs one instance id and its status with a list of task descriptors; every field is an object
 * type and reads null until set.
 */
package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.workflowmanager.ws.dto.WorkflowStatus;

import java.util.List;

/**
 * Active tasks of one workflow instance, in step order.
 */
public class WorkflowActiveTasksDescriptorAPI {

	private Long workflowInstanceId;

	private WorkflowStatus workflowStatus;

	/**
	 * Returned as stored, so its order is whatever order the code that filled it used; null when
	 * never set.
	 */
	private List<WorkflowTaskDescriptorAPI> activeTasks;

	public Long getWorkflowInstanceId() {
		return workflowInstanceId;
	}

	public void setWorkflowInstanceId(Long workflowInstanceId) {
		this.workflowInstanceId = workflowInstanceId;
	}

	public WorkflowStatus getWorkflowStatus() {
		return workflowStatus;
	}

	public void setWorkflowStatus(WorkflowStatus workflowStatus) {
		this.workflowStatus = workflowStatus;
	}

	public List<WorkflowTaskDescriptorAPI> getActiveTasks() {
		return activeTasks;
	}

	public void setActiveTasks(List<WorkflowTaskDescriptorAPI> activeTasks) {
		this.activeTasks = activeTasks;
	}
}
