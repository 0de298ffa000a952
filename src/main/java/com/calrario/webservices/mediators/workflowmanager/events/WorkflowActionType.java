package com.calrario.webservices.mediators.workflowmanager.events;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Type of default user action in a workflow 
 *
 */
public enum WorkflowActionType {

	/** Finish workflow task*/
	FINISH(ImmutableSet.of(WorkflowEvent.TASK_ACTIVE_TO_FINISH)),
	/** Decline task*/ 
	DECLINE(ImmutableSet.of(WorkflowEvent.TASK_DECLINED, WorkflowEvent.TASK_NEW_ACTOR)),
	/** Reject task*/
	REJECT(ImmutableSet.of(WorkflowEvent.TASK_ACTIVE_TO_NOT_ACTIVE)),
	/** Accept task*/
	ACCEPT_TASK(ImmutableSet.of(WorkflowEvent.TASK_NEW_ACTOR, WorkflowEvent.TASK_DECLINED)),


	/** PM change*/
	PM_CHANGE(null),
	/** PM update workflow task*/
	PM_UPDATE(null),
	/** Rollback workflow task*/
	PM_ROLLBACK(null),
	/** Move workflow forward PM*/
	PM_MOVE_FORWARD(null);

	/**
	 * A null set marks an action with no user events, so isOneOfUserEvent always answers false for
	 * it.
	 */
	private WorkflowActionType(Set<WorkflowEvent> userEvents) {
		this.userEvents = userEvents;
	}

	private Set<WorkflowEvent> userEvents;

	/**
	 * True only when this action lists the event; the PM_* actions list none and always return
	 * false.
	 */
	public boolean isOneOfUserEvent(WorkflowEvent userEvent) {
		boolean result = this.userEvents != null && this.userEvents.contains(userEvent);
		return result;
	}
}
