package com.calrario.webservices.mediators.workflowmanager.events;

/**
 * Used to determine the type of event change in workflow instance  
 *
 */
public enum WorkflowEvent {
	/** Workflow is started*/
	WORKFLOW_INSTANCE_STARTED(false), 
	/** Workflow is finished*/
	WORKFLOW_INSTANCE_FINISHED(false),
	/** Workflow is reopened*/
	WORKFLOW_INSTANCE_REOPENED(false),
	/** Task has a new actor.*/
	TASK_NEW_ACTOR(false), 
	/** Task is declined.*/
	TASK_DECLINED(false), 
	/** Task is accepted.*/
	TASK_NOT_ACTIVE_TO_ACTIVE(true),
	/** Task is rejected.*/
	TASK_ACTIVE_TO_NOT_ACTIVE(true),
	/** Task is finished.*/
	TASK_ACTIVE_TO_FINISH(true),
	/** Same as TASK_ACTIVE_TO_NOT_ACTIVE but for finished task.*/
	TASK_FINISH_TO_NOT_ACTIVE(true), 
	/** Same as TASK_NOT_ACTIVE_TO_ACTIVE but for finished task.*/
	TASK_FINISH_TO_ACTIVE(true), 
	/** New task in a workflow.*/
	TASK_ADDED(false), 
	/** Removed task from a workflow.*/
	TASK_REMOVED(false), 
	/** Task is ready to assign.*/
	TASK_ASSIGNMENT(false);

	/**
	 * True only for the transitions of a task between not active, active and finished, where the
	 * step's activity changes.
	 */
	private boolean stepActivity;

	private WorkflowEvent(boolean stepActivity) {
		this.stepActivity = stepActivity;
	}

	/**
	 * For example TASK_ACTIVE_TO_FINISH gives true, while TASK_NEW_ACTOR and TASK_ADDED give
	 * false.
	 */
	public boolean isStepActivity() {
		return stepActivity;
	}
}
