/*
 * Carries the filters of a task search as independent fields with plain accessors. Nothing here
 * requires or checks any field, so a caller sets only the filters it needs and leaves the rest
 * null.
 */
package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.workflowmanager.ws.dto.WorkflowTaskType;

/**
 * Task search: actor, task type, groups and step filters; null filters match all.
 */
public class WorkflowTaskSearchAPI {

	private WorkflowActorSearchAPI actorSearch;

	private WorkflowTaskType taskType;

	private WorkflowGroupSearchAPI groups;

	/**
	 * Step name and step reference name are separate filters that can be set together or alone;
	 * nothing here ties one to the other.
	 */
	private String stepName;

	private String stepReferenceName;

	public WorkflowActorSearchAPI getActorSearch() {
		return actorSearch;
	}

	public void setActorSearch(WorkflowActorSearchAPI actorSearch) {
		this.actorSearch = actorSearch;
	}

	public WorkflowTaskType getTaskType() {
		return taskType;
	}

	public void setTaskType(WorkflowTaskType taskType) {
		this.taskType = taskType;
	}

	public WorkflowGroupSearchAPI getGroups() {
		return groups;
	}

	public void setGroups(WorkflowGroupSearchAPI groups) {
		this.groups = groups;
	}

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public String getStepReferenceName() {
		return stepReferenceName;
	}

	public void setStepReferenceName(String stepReferenceName) {
		this.stepReferenceName = stepReferenceName;
	}
}
