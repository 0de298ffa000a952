package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.xtmcommon.workflow.WorkflowRoleType;

import java.util.List;

/**
 * Looks up workflow step references (as the workflow manager lists them) by what they are for.
 */
public class WorkflowStepReferenceAPISearcher {

	private final List<WorkflowStepReferenceAPI> stepReferences;

	/**
	 * Keeps the caller's list, not a copy, so later changes to that list affect lookups.
	 */
	public WorkflowStepReferenceAPISearcher(List<WorkflowStepReferenceAPI> stepReferences) {
		this.stepReferences = stepReferences;
	}

	/**
	 * @return the first reference of the role type, or null
	 */
	public WorkflowStepReferenceAPI findByRolyType(WorkflowRoleType roleType) {
		for (WorkflowStepReferenceAPI stepReference : stepReferences) {
			// == is exact for enum constants, and a null roleType matches the first reference
			// whose role type is null.
			if (stepReference.getRoleType() == roleType) {
				return stepReference;
			}
		}
		return null;
	}
}
