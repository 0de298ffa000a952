/*
 * Declares the callbacks that an implementer receives for changes in a workflow instance: the
 * instance being started, reopened, not started or finished, and a task changing actor or state,
 * being added, removed or assigned. The instance-level callbacks take only the instance id, task
 * callbacks take a WorkflowTaskEvent, and step callbacks take a WorkflowStepAPI.
 */
package com.calrario.webservices.mediators.workflowmanager.events;

import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;

/**
 * Notifications about events in a task flow.
 *
 */
public interface IWorkflowTaskEvents {
	
	void workflowInstanceStarted(Long workflowInstanceId);
	
	void workflowInstanceReopened(Long workflowInstanceId);
	
	void workflowInstanceNotStarted(Long workflowInstanceId);
	
	void workflowInstanceFinished(Long workflowInstanceId);

	void taskNewActorEvent(WorkflowTaskEvent workflowTaskEvent, String oldActor);

	void taskDeclinedEvent(WorkflowTaskEvent workflowTaskEvent, String oldActor);

	void taskFromFinishToNotActive(WorkflowTaskEvent workflowTaskEvent, String oldActor);

	void taskFromFinishToActive(WorkflowTaskEvent workflowTaskEvent, String oldActor);

	void taskFromActiveToFinish(WorkflowTaskEvent workflowTaskEvent, String oldActor);

	void taskFromActiveToNotActive(WorkflowTaskEvent workflowTaskEvent, String oldActor);

	/**
	 * Only this transition callback receives newActor as well as oldActor.
	 */
	void taskFromNotActiveToActive(WorkflowTaskEvent workflowTaskEvent, String oldActor, String newActor);

	void taskRemoved(WorkflowTaskEvent workflowTaskEvent, String oldActor);

	void taskAdded(WorkflowTaskEvent workflowTaskEvent);
	
	void autoActionStepActivated(WorkflowStepAPI step);

	void offlineStepActivated(WorkflowStepAPI step);
	
	void taskAssignment(WorkflowTaskEvent workflowTaskEvent);

	void stepDeleted(WorkflowStepAPI step);
 
}
