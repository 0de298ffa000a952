/*
 * Names a step kind by id, a WorkflowStepType and a WorkflowRoleType;
 * WorkflowStepReferenceAPISearcher matches references on the role type with ==.
 */
package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.xtmcommon.workflow.WorkflowRoleType;
import com.calrario.xtmcommon.workflow.WorkflowStepType;

/**
 * A kind of workflow step.
 */
public class WorkflowStepReferenceAPI {

	private Long id;

	private WorkflowStepType type;
	/**
	 * Null when unset; since the searcher compares with ==, a search for a null role type returns
	 * the first reference whose role type is unset.
	 */
	private WorkflowRoleType roleType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public WorkflowStepType getType() {
		return type;
	}

	public void setType(WorkflowStepType type) {
		this.type = type;
	}

	public WorkflowRoleType getRoleType() {
		return roleType;
	}

	public void setRoleType(WorkflowRoleType roleType) {
		this.roleType = roleType;
	}
}
