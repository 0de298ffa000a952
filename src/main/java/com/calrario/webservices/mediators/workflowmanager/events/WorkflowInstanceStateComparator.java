/*
 * Compares a workflow instance before and after an update and reports each detected change as a
 * call on an IWorkflowTaskEvents listener. The process method stores both snapshots in fields,
 * then runs three passes in order. The permission pass sets a flag that later changes how gang
 * statuses are compared. The instance-status pass reports start, reopen and finish. The step pass
 * matches steps and their gangs and reports removed, added, reassigned and status-changed tasks,
 * and it may also report the activation of automatic or offline steps.
 */
package com.calrario.webservices.mediators.workflowmanager.events;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calrario.common.XTMLogger;
import com.calrario.common.text.ComparatorUtils;
import com.calrario.common.text.TextCompareUtils;
import com.calrario.common.text.TextUtils;
import com.calrario.workflowmanager.ws.dto.WorkflowStatus;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;
import com.calrario.xtmcommon.workflow.WorkflowStepType;

import java.util.List;
import java.util.Set;

public class WorkflowInstanceStateComparator {
	
	private static final XTMLogger logger = new XTMLogger(WorkflowInstanceStateComparator.class);
	
	/**
	 * Receives every event this comparator raises; it is given once in the constructor and kept
	 * for all process calls.
	 */
	private IWorkflowTaskEvents instanceEvents;
	/**
	 * The two snapshots and the permission flag are overwritten by each process call, and all
	 * private methods read them, so they only hold meaning during or after that call.
	 */
	private WorkflowInstanceAPI instanceAPIBefore;
	private WorkflowInstanceAPI instanceAPI;
	private boolean permissionEnabled;
	
	public WorkflowInstanceStateComparator(IWorkflowTaskEvents instanceEvents) {
		this.instanceEvents = instanceEvents;
	}
	
	public void process(WorkflowInstanceAPI instanceAPIBefore, WorkflowInstanceAPI instanceAPI) {
		this.instanceAPIBefore = instanceAPIBefore;
		this.instanceAPI = instanceAPI;
		// Must run before compareSteps, because compareGangs reads the permissionEnabled flag set
		// here.
		preparePermissions();
		compareStates();
		compareSteps();
	}

	private void preparePermissions() {
		boolean hasPermissionBefore = instanceAPIBefore.isStartPermitted();
		boolean hasPermission = instanceAPI.isStartPermitted();
		// The flag is reset on each call, so it is true only when start permission went from
		// absent to present in this update.
		permissionEnabled = false;
		if(!hasPermissionBefore && hasPermission) {
			permissionEnabled = true;
		}
    }

	private void compareStates() {
		if(instanceAPIBefore != null && instanceAPI != null) {
			WorkflowStatus statusBefore = instanceAPIBefore.getStatus();
			WorkflowStatus statusAfter = instanceAPI.getStatus();
			// Events fire only on a change. A change that ends in FINISHED always reports
			// finished, whatever the earlier status was. For example, NOT_STARTED to FINISHED
			// fires only the finished event, and NOT_STARTED to STARTED fires only the started
			// event.
			if(!statusBefore.equals(statusAfter)) {
				if(WorkflowStatus.NOT_STARTED == statusBefore) {
					if(WorkflowStatus.STARTED == statusAfter) {
						instanceEvents.workflowInstanceStarted(instanceAPI.getId());
					}
				} else if(WorkflowStatus.FINISHED == statusBefore) {
					if(WorkflowStatus.STARTED == statusAfter) {
						instanceEvents.workflowInstanceReopened(instanceAPI.getId());
					}
				}
				if(WorkflowStatus.FINISHED == statusAfter) {
					instanceEvents.workflowInstanceFinished(instanceAPI.getId());
				}
			}
		}
	}
	
	private void compareSteps() {
		if(instanceAPIBefore != null && instanceAPI != null) {
			
			//Process steps in Workflow Instance before
			List<WorkflowStepAPI> stepsBefore = instanceAPIBefore.getWorkflowSteps();
			List<Long> stepBeforeIds = Lists.newArrayList();
			for (WorkflowStepAPI stepBefore : stepsBefore) {
				stepBeforeIds.add(stepBefore.getId());
				WorkflowStepAPI stepAfter = obtainStepAfter(stepBefore.getReferenceName());
				if(stepAfter == null) { // step has been removed
					instanceEvents.stepDeleted(stepBefore);
					processRemovedStep(stepBefore);
				} else { // compare steps only if exists in before and after
					// When the updated instance is DELETED, each surviving step is treated like a
					// removed step, so its assigned actors get task-removed events and no gang
					// comparison is made.
					if(WorkflowStatus.DELETED.equals(instanceAPI.getStatus())) {
						processRemovedStep(stepBefore);
					} else {
						compareGangsInSteps(stepBefore, stepAfter);
					}
				}
			}
			
			//Process steps that has not been in workflow Instance before
			List<WorkflowStepAPI> stepsAfter = instanceAPI.getWorkflowSteps();
			for (WorkflowStepAPI stepAfter : stepsAfter) {
				// For a new step, only activation is checked, using its first gang, with the flag
				// true. No task-added or assignment events are raised for it here.
				if(!stepBeforeIds.contains(stepAfter.getId())) { // step has been added
					//We have to always perform check for new added steps.
					//This means that after just adding step to workflow instance, task assignment is not performed but 
					//offline step activation or auto step activation will be sent if needed.
					checkOfflineOrAutoStepActivation(stepAfter,stepAfter.getWorkflowGangs().get(0),true);
				}
			}
		}
    }

	private void processRemovedStep(WorkflowStepAPI removedStep) {
		List<WorkflowGangAPI> removedGangs = removedStep.getWorkflowGangs();
		for (WorkflowGangAPI removedGang : removedGangs) {
			processGangInRemovedStep(removedGang, removedStep);
		}
	}

	private void compareGangsInSteps(WorkflowStepAPI stepBefore, WorkflowStepAPI stepAfter) {
		if(stepBefore != null && stepAfter != null) {
			List<WorkflowGangAPI> gangsBefore = stepBefore.getWorkflowGangs();
			for (WorkflowGangAPI gangBefore : gangsBefore) {
				// Gangs are matched by id inside the paired steps. The first loop covers removed
				// and kept gangs, and the second loop covers gangs that appear only after the
				// update.
				WorkflowGangAPI gangAfter = obtainGangFromStep(gangBefore.getId(), stepAfter);
				if(gangAfter == null) { // gang is not present in step after. It was removed.
					processRemoveGang(gangBefore, stepBefore);
				} else { // if gang exist in steps after and before we have to compare gangs
					compareGangs(gangBefore, gangAfter, stepAfter, stepBefore);
				}
			}
			
			List<WorkflowGangAPI> gangsAfter = stepAfter.getWorkflowGangs();
			for (WorkflowGangAPI gangAfter : gangsAfter) {
				WorkflowGangAPI gangBefore = obtainGangFromStep(gangAfter.getId(), stepBefore);
				if(gangBefore == null) { // Gang is not present in the step before. It was added
					processAddGang(gangAfter, stepAfter); 
				}
			}
		}
	}

	private void processAddGang(WorkflowGangAPI gang, WorkflowStepAPI step) {
		String actorId = gang.getActorId();
		String workflowInstanceId = obtainWorkflowInstanceId(step);
		// Added-task events are raised even with no actor. The new-actor event below is raised
		// only when an actor id is present.
		WorkflowTaskEvent taskAdded = new WorkflowTaskEvent(gang, null, step, null, actorId, workflowInstanceId);
		taskAdded.setNewActorType(gang.getActorType());
		instanceEvents.taskAdded(taskAdded);
		if (!TextUtils.isEmpty(actorId)) {
			WorkflowTaskEvent taskEventNewActor = new WorkflowTaskEvent(
				gang, null, step, null, actorId, String.valueOf(step.getWorkflowInstanceId()));
			taskEventNewActor.setNewActorType(gang.getActorType());
			instanceEvents.taskNewActorEvent(taskEventNewActor, actorId);
		}	
	}
	
	/**
	 * A removed gang with no actor raises no event at all. Otherwise its actor gets a declined
	 * event built from the step before.
	 */
	private void processRemoveGang(WorkflowGangAPI gang, WorkflowStepAPI step) {
		String actorId = gang.getActorId();
		if(!TextUtils.isEmpty(actorId)) {
			WorkflowTaskEvent taskEventDeclinedActor =
					new WorkflowTaskEvent(null, gang, step, actorId, null, String.valueOf(step.getWorkflowInstanceId()));
			taskEventDeclinedActor.setOldActorType(gang.getActorType());
			instanceEvents.taskDeclinedEvent(taskEventDeclinedActor, actorId);
		}
	}
	
	private void processGangInRemovedStep(WorkflowGangAPI gang, WorkflowStepAPI removedStep) {
		String actorId = gang.getActorId();
		if(!TextUtils.isEmpty(actorId)) {
			String workflowInstanceId = obtainWorkflowInstanceId(removedStep);
			WorkflowTaskEvent taskRemoved = 
					new WorkflowTaskEvent(null, gang, removedStep, actorId, null, workflowInstanceId);
			taskRemoved.setOldActorType(gang.getActorType());
			instanceEvents.taskRemoved(taskRemoved, actorId);
		}
	}
	
	/**
	 * Returns null, not the text that String.valueOf gives for a null Long, when the step carries
	 * no instance id.
	 */
	private String obtainWorkflowInstanceId(WorkflowStepAPI step) {
		String result = null;
		Long instanceId = step.getWorkflowInstanceId();
		if(instanceId != null) {
			result = String.valueOf(instanceId);
		}
		return result;
	}

	private void compareGangs(WorkflowGangAPI gangBefore, WorkflowGangAPI gangAfter, WorkflowStepAPI stepAfter, WorkflowStepAPI stepBefore) {
		if(gangBefore != null && gangAfter != null) {
			String actorIdBefore = gangBefore.getActorId();
			String actorIdAfter = gangAfter.getActorId();
			// If start permission was just granted, the gang is treated as if it was not started
			// and inactive before. For example, a gang that was STARTED and active both times is
			// then seen as moving from NOT_STARTED to STARTED with activeAfter true, which raises
			// the not-active-to-active event and an activation check.
			WorkflowStatus statusBefore = permissionEnabled ? WorkflowStatus.NOT_STARTED : gangBefore.getStatus(); 
			WorkflowStatus statusAfter = gangAfter.getStatus();
			boolean activeBefore = permissionEnabled ? false : gangBefore.isActive();
			boolean activeAfter = gangAfter.isActive();
			String workflowInstanceId = null;
			
			if(stepAfter != null) {
				workflowInstanceId = String.valueOf(stepAfter.getWorkflowInstanceId());
			}
			
			// Status transitions map to events as follows. From NOT_STARTED with the gang active
			// after, it raises not-active-to-active. From STARTED to NOT_STARTED or FINISHED, it
			// raises to-not-active or to-finish. From FINISHED to NOT_STARTED or STARTED, it
			// raises to-not-active or to-active. Any other combination raises nothing here.
			if(!statusBefore.equals(statusAfter)) {
				WorkflowTaskEvent taskEvent = 
						new WorkflowTaskEvent(gangAfter, gangBefore, stepAfter, actorIdBefore, actorIdAfter, workflowInstanceId);
				taskEvent.setOldActorType(gangBefore.getActorType());
				taskEvent.setNewActorType(gangAfter.getActorType());
				if(statusBefore == null || 
						(WorkflowStatus.NOT_STARTED.equals(statusBefore) && activeAfter)) {
					instanceEvents.taskFromNotActiveToActive(taskEvent, actorIdBefore, actorIdAfter);
					checkOfflineOrAutoStepActivation(stepAfter,gangAfter,true);
				} else if(WorkflowStatus.STARTED.equals(statusBefore)) {
					if(WorkflowStatus.NOT_STARTED.equals(statusAfter)) {
						instanceEvents.taskFromActiveToNotActive(taskEvent, actorIdAfter);
					} else if(WorkflowStatus.FINISHED.equals(statusAfter)) {
						instanceEvents.taskFromActiveToFinish(taskEvent, actorIdAfter);
					}
				} else if(WorkflowStatus.FINISHED.equals(statusBefore)) {
					if(WorkflowStatus.NOT_STARTED.equals(statusAfter)) {
						instanceEvents.taskFromFinishToNotActive(taskEvent, actorIdAfter);
					} else if(WorkflowStatus.STARTED.equals(statusAfter)) {
						instanceEvents.taskFromFinishToActive(taskEvent, actorIdAfter);
						// The flag is false on this reopen path, so an automatic step is still
						// reported but an offline step is not sent again.
						checkOfflineOrAutoStepActivation(stepAfter,gangAfter,false);
					}
				}
			} else { // no changes in the gang status
				// With an unchanged status, only a STARTED gang is examined. It counts if it
				// became active, or, when it stayed the same, if its step type changed, which can
				// turn it into an automatic or offline step.
				if(WorkflowStatus.STARTED.equals(statusBefore)) {
					if (!activeBefore && activeAfter) {
						WorkflowTaskEvent taskEvent = new WorkflowTaskEvent(gangAfter, gangBefore, stepAfter, 
								actorIdBefore, actorIdAfter, workflowInstanceId);
						taskEvent.setOldActorType(gangBefore.getActorType());
						taskEvent.setNewActorType(gangAfter.getActorType());
						instanceEvents.taskFromNotActiveToActive(taskEvent, actorIdBefore, actorIdAfter);
						checkOfflineOrAutoStepActivation(stepAfter,gangAfter,true);
					} else {
						// Step type changed: check offline or auto step activation again
						WorkflowStepType typeBefore = stepBefore.getStepReference().getType();
						WorkflowStepType typeAfter = stepAfter.getStepReference().getType();
						if(typeBefore != typeAfter) {
							checkOfflineOrAutoStepActivation(stepAfter,gangAfter,true);
						}
					}
				}
			}
			// Runs after the status checks whatever their outcome, so a single update can raise
			// both status events and assignment events for the same gang.
			compareGangActors(gangBefore, gangAfter, stepAfter, stepBefore, actorIdBefore, actorIdAfter, workflowInstanceId);
		}
	}

	private void compareGangActors(WorkflowGangAPI gangBefore, WorkflowGangAPI gangAfter, WorkflowStepAPI stepAfter,
			WorkflowStepAPI stepBefore,	String actorIdBefore, String actorIdAfter, String workflowInstanceId) {
		// Events are raised in a fixed order. The assignment event comes first, then a declined
		// event for the old actor (built with the step before), then a new-actor event for the new
		// actor. Each actor event is skipped when that actor id is empty.
		if(!TextCompareUtils.equals(actorIdBefore, actorIdAfter)) {
			WorkflowTaskEvent taskEventAssignment = 
					new WorkflowTaskEvent(gangAfter, gangBefore, stepAfter, actorIdBefore, actorIdAfter, workflowInstanceId);
			taskEventAssignment.setOldActorType(gangBefore.getActorType());
			taskEventAssignment.setNewActorType(gangAfter.getActorType());
			instanceEvents.taskAssignment(taskEventAssignment);
			if (!TextUtils.isEmpty(actorIdBefore)) {
				WorkflowTaskEvent taskEvent = new WorkflowTaskEvent(gangAfter, gangBefore, stepBefore, 
						actorIdBefore, actorIdAfter, workflowInstanceId);
				taskEvent.setOldActorType(gangBefore.getActorType());
				taskEvent.setNewActorType(gangAfter.getActorType());
				instanceEvents.taskDeclinedEvent(taskEvent, actorIdBefore);
			}
			if(!TextUtils.isEmpty(actorIdAfter)) {
				WorkflowTaskEvent taskEventNewActor = new WorkflowTaskEvent(gangAfter, gangBefore, stepAfter, 
						actorIdBefore, actorIdAfter, workflowInstanceId);
				taskEventNewActor.setOldActorType(gangBefore.getActorType());
				taskEventNewActor.setNewActorType(gangAfter.getActorType());
				instanceEvents.taskNewActorEvent(taskEventNewActor,actorIdAfter);
			}
		}
	}

	private void checkOfflineOrAutoStepActivation(WorkflowStepAPI stepAfter,WorkflowGangAPI gangAfter, boolean stepStartedNotStartedBefore) {
		// Only automatic-action and the two offline step types are checked. Any other type returns
		// without raising an event.
		WorkflowStepType stepType = stepAfter.getStepReference().getType();
		if( WorkflowStepType.AUTOMATIC_ACTIONS == stepType
			|| WorkflowStepType.OFFLINE_PROCESSING == stepType
			|| WorkflowStepType.OFFLINE_PROCESSING_READ_ONLY == stepType) {
			
			boolean isStepActive = gangAfter.isActive() && WorkflowStatus.STARTED == gangAfter.getStatus();
			
			// The step counts as active only when this gang is STARTED and active and every other
			// gang is FINISHED, or STARTED and active. For example, with gangs A (this one,
			// STARTED and active), B (FINISHED) and C (STARTED but inactive), C makes the result
			// false.
			if (isStepActive) { // verify that other gangs from current step are finished or started and active
				for (WorkflowGangAPI gangAPI : stepAfter.getWorkflowGangs()) {
					if (!ComparatorUtils.equals(gangAPI.getId(), gangAfter.getId())) {
						isStepActive = isStepActive && (gangAPI.getStatus() == WorkflowStatus.FINISHED || 
								(gangAPI.getStatus() == WorkflowStatus.STARTED && gangAPI.isActive()));
					}
				}
			}
			if(isStepActive) {
				// An automatic step is reported on every activation. An offline step is reported
				// only when the caller marks it as newly started and it is the first qualifying
				// offline step.
				if (WorkflowStepType.AUTOMATIC_ACTIONS == stepType) {
					instanceEvents.autoActionStepActivated(stepAfter);
				} else if (stepStartedNotStartedBefore) { //if step status before update is not started and after update is started 
					boolean isFirstOffline = isFirstOfflineOrFirstNonCat(stepAfter.getId());
					if(isFirstOffline) {
						instanceEvents.offlineStepActivated(stepAfter);
					}
				}
			}
		}
	}
	
	/**
	 * Walks the updated instance's steps in list order up to the step with the given id. Along the
	 * way it collects the types of the earlier steps that WorkflowStepType.isOffline accepts. The
	 * result is true if no such earlier type exists, or if the current step is OFFLINE_PROCESSING
	 * and no earlier step was OFFLINE_PROCESSING. If the id is never found, the current type stays
	 * null, so the result depends only on whether any offline type was collected.
	 */
	private boolean isFirstOfflineOrFirstNonCat(Long currentStepId) {
		boolean result = false;
		List<WorkflowStepAPI> workflowSteps = instanceAPI.getWorkflowSteps();
		Set<WorkflowStepType> typesBefore = Sets.newHashSet();
		WorkflowStepType currentStepType = null;
		
		for (WorkflowStepAPI step : workflowSteps) {
			WorkflowStepType stepType = step.getStepReference().getType();
			if(ComparatorUtils.equals(currentStepId, step.getId())) {
				currentStepType = stepType;
				break;
			}
			
			if(WorkflowStepType.isOffline(step.getStepReference().getType())) {
				typesBefore.add(stepType);
			}
		}
		
		result = typesBefore.isEmpty()
			|| (WorkflowStepType.OFFLINE_PROCESSING == currentStepType && !typesBefore.contains(WorkflowStepType.OFFLINE_PROCESSING));
		return result; 
	}

	/**
	 * Returns the first gang in the step whose id equals the given one, or null when the id or
	 * step is null or nothing matches.
	 */
	private WorkflowGangAPI obtainGangFromStep(Long id, WorkflowStepAPI step) {
		WorkflowGangAPI result = null;
		if(id != null && step != null) {
			List<WorkflowGangAPI> gangsAfter = step.getWorkflowGangs();
			for (WorkflowGangAPI gangAPI : gangsAfter) {
				if(id.equals(gangAPI.getId())) {
					result = gangAPI;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Searches the updated instance for the first step whose reference name equals the given one.
	 * It returns null for a null name or no match, and the caller reads null as a deleted step.
	 */
	private WorkflowStepAPI obtainStepAfter(String referenceName) {
		WorkflowStepAPI result = null;
		if(instanceAPI != null && referenceName != null) {
			List<WorkflowStepAPI> steps = instanceAPI.getWorkflowSteps();
			for (WorkflowStepAPI step : steps) {
				if(referenceName.equals(step.getReferenceName())) {
					result = step;
					break;
				}
			}
		}
		return result;
	}	

}
