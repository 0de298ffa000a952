/*
 * Carries a whole workflow instance: identity, size, group placement, status, permission values
 * and ordered steps. The one method with logic, obtainWorkflowStepByReferenceName, reads only
 * workflowSteps and matches each step's reference name.
 */
package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.workflowmanager.ws.dto.WorkflowPermission;
import com.calrario.workflowmanager.ws.dto.WorkflowStatus;

import java.util.List;

/**
 * A workflow instance: its state, permissions and steps with their gangs.
 */
public class WorkflowInstanceAPI {

	private Long id;

	private String name;

	private Long referenceNumber;

	/**
	 * Integer that is null until set, so unboxing it without a check throws.
	 */
	private Integer numberOfSegments;

	private String groupId;

	private String subGroupId;

	private WorkflowStatus status;

	/**
	 * close and startPermitted are primitives and read false when never set, while every other
	 * field reads null.
	 */
	private boolean close;

	private WorkflowPermission minPermission;

	private WorkflowPermission currentPermission;

	private boolean startPermitted;

	/**
	 * The lookup below iterates this list, so it must be set before that call.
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

	public Long getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(Long referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public Integer getNumberOfSegments() {
		return numberOfSegments;
	}

	public void setNumberOfSegments(Integer numberOfSegments) {
		this.numberOfSegments = numberOfSegments;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getSubGroupId() {
		return subGroupId;
	}

	public void setSubGroupId(String subGroupId) {
		this.subGroupId = subGroupId;
	}

	public WorkflowStatus getStatus() {
		return status;
	}

	public void setStatus(WorkflowStatus status) {
		this.status = status;
	}

	public boolean isClose() {
		return close;
	}

	public void setClose(boolean close) {
		this.close = close;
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

	public boolean isStartPermitted() {
		return startPermitted;
	}

	public void setStartPermitted(boolean startPermitted) {
		this.startPermitted = startPermitted;
	}

	public List<WorkflowStepAPI> getWorkflowSteps() {
		return workflowSteps;
	}

	public void setWorkflowSteps(List<WorkflowStepAPI> workflowSteps) {
		this.workflowSteps = workflowSteps;
	}

	/**
	 * The first step with the given reference name, or null.
	 */
	public WorkflowStepAPI obtainWorkflowStepByReferenceName(String referenceName) {
		// A null workflowSteps makes this loop throw NullPointerException; an empty list falls
		// through to null.
		for (WorkflowStepAPI step : workflowSteps) {
			// Calls equals on the step's name, so a step with a null referenceName throws, and a
			// null argument matches no step. With steps "a", "b", "b" and argument "b", the second
			// step is returned, because the earliest match wins.
			if (step.getReferenceName().equals(referenceName)) {
				return step;
			}
		}
		return null;
	}
}
