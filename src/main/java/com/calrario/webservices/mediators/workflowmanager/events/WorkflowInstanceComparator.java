/*
 * Decides whether a workflow instance differs between a before and an after snapshot. compareAPI
 * checks the instance's own fields, then hands the step lists to compareSteps. compareSteps pairs
 * each step with the step of the same id and hands their gang lists to compareGangs, which pairs
 * gangs by id. The first difference found makes the result false. checkStepsChanges is a separate
 * test of only the step structure. All methods are static and keep no state.
 */
package com.calrario.webservices.mediators.workflowmanager.events;

import com.calrario.workflowmanager.utils.WorkflowInstanceUtils;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;

import java.util.List;

/**
 * This class is to compare two workflow instances before and after changes.
 *
 */
public class WorkflowInstanceComparator {


	/**
	 * @return false for object which has changes
	 */
	public static boolean compareAPI(WorkflowInstanceAPI before, WorkflowInstanceAPI after) {
		// If either snapshot is null, no field is compared and true is returned.
		boolean result = true;
		if (before != null && after != null) {
			// Each field here is read from before and compared with equals, so before must have
			// non-null values for these fields, or a NullPointerException is thrown.
			if (!before.getId().equals(after.getId())) {
				return false;
			}
			if (!before.getName().equals(after.getName())) {
				return false;
			}
			if (!before.getNumberOfSegments().equals(after.getNumberOfSegments())) {
				return false;
			}
			if (!before.getReferenceNumber().equals(after.getReferenceNumber())) {
				return false;
			}
			if (!before.getStatus().equals(after.getStatus())) {
				return false;
			}
			if (before.isStartPermitted() != after.isStartPermitted()) {
				return false;
			}
			if (!before.getGroupId().equals(after.getGroupId())) {
				return false;
			}
			if (!before.getSubGroupId().equals(after.getSubGroupId())) {
				return false;
			}

			// Steps are compared only when both lists are non-null; a null list on either side
			// leaves the result true.
			if (result && before.getWorkflowSteps() != null && after.getWorkflowSteps() != null) {
				result = compareSteps(before.getWorkflowSteps(), after.getWorkflowSteps());
			}
		}
		return result;
	}

	private static boolean compareSteps(List<WorkflowStepAPI> stepsBefore, List<WorkflowStepAPI> stepsAfter) {
		boolean result = true;
		// Lists of different sizes are a change. With equal sizes, every before step must find a
		// step with the same id in after.
		if (stepsBefore.size() == stepsAfter.size()) {
			for (WorkflowStepAPI before : stepsBefore) {
				WorkflowStepAPI after = obtainStep(before.getId(), stepsAfter);
				if (after == null) {
					return false;
				} else {
					if (!before.getReferenceName().equals(after.getReferenceName())) {
						return false;
					}
					if (!before.getName().equals(after.getName())) {
						return false;
					}

					// Backward & forward blocking flag could change.
					if (!before.getForwardBlocking().equals(after.getForwardBlocking())) {
						return false;
					}
					if (!before.getBackwardBlocking().equals(after.getBackwardBlocking())) {
						return false;
					}

					// Due date change
					if (before.getDueDate() != null) {
						// Nullable fields use this pattern: a null before value matches only a
						// null after value. For example, before null and after set gives false.
						if (!before.getDueDate().equals(after.getDueDate())) {
							return false;
						}
					} else {
						if (after.getDueDate() != null) {
							return false;
						}
					}

					// Document status
					if (before.getXliffDocStatus() != null) {
						if (!before.getXliffDocStatus().equals(after.getXliffDocStatus())) {
							return false;
						}
					} else {
						if (after.getXliffDocStatus() != null) {
							return false;
						}
					}

					// A false gang result is not returned at once. The loop goes on checking the
					// other steps' fields, and the result && guard keeps result false.
					if (result && before.getWorkflowGangs() != null && after.getWorkflowGangs() != null) {
						result = compareGangs(before.getWorkflowGangs(), after.getWorkflowGangs());
					}
				}
			}
		} else {
			return false;
		}

		return result;
	}

	private static boolean compareGangs(List<WorkflowGangAPI> gangsBefore, List<WorkflowGangAPI> gangsAfter) {
		boolean result = true;
		// Works like compareSteps: gang counts must match and each before gang must find its id in
		// after.
		if (gangsBefore.size() == gangsAfter.size()) {
			for (WorkflowGangAPI before : gangsBefore) {
				WorkflowGangAPI after = obtainGang(before.getId(), gangsAfter);
				if (after == null) {
					return false;
				} else {
					// test diff from to
					if (!before.getFromNumber().equals(after.getFromNumber())) {
						return false;
					}
					if (!before.getToNumber().equals(after.getToNumber())) {
						return false;
					}
					// The actor id may be null; both sides must then be null.
					if (before.getActorId() != null) {
						if (!before.getActorId().equals(after.getActorId())) {
							return false;
						}
					} else {
						if (after.getActorId() != null) {
							return false;
						}
					}

					// Check actor approved state.
					if (!before.getActorApproved().equals(after.getActorApproved())) {
						return false;
					}
					if (!before.getPublishedState().equals(after.getPublishedState())) {
						return false;
					}
					if (before.isActive() != after.isActive()) {
						return false;
					}
					if (!before.getStatus().equals(after.getStatus())) {
						return false;
					}
					if (before.getOperationState() != null) {
						if (!before.getOperationState().equals(after.getOperationState())) {
							return false;
						}
					} else {
						if (after.getOperationState() != null) {
							return false;
						}
					}
				}
			}
		} else {
			return false;
		}

		return result;
	}

	/**
	 * Linear scan that returns the first step whose id equals id, or null. The id must be non-null
	 * because equals is called on it; a step with a null id just never matches.
	 */
	private static WorkflowStepAPI obtainStep(Long id, List<WorkflowStepAPI> steps) {
		WorkflowStepAPI result = null;
		for (WorkflowStepAPI step : steps) {
			if (id.equals(step.getId())) {
				result = step;
				break;
			}
		}
		return result;
	}

	private static WorkflowGangAPI obtainGang(Long id, List<WorkflowGangAPI> gangs) {
		WorkflowGangAPI result = null;
		for (WorkflowGangAPI gang : gangs) {
			if (id.equals(gang.getId())) {
				result = gang;
				break;
			}
		}
		return result;
	}

    /**
     * Checks if the step structure of the workflow changed.
     *
     * @param before {@link WorkflowInstanceAPI}
     * @param after {@link WorkflowInstanceAPI}
     * @return true if the step structure is the same
     */
	public static boolean checkStepsChanges(WorkflowInstanceAPI before, WorkflowInstanceAPI after) {
		// Both instances must be non-null. The result is true when the utility builds the same
		// string from the two step lists. Field values such as due dates are not compared here.
		String workflowStructureBefore = WorkflowInstanceUtils.prepareWorkflowNameByStepsAPI(before.getWorkflowSteps());
		String workflowStructureAfter = WorkflowInstanceUtils.prepareWorkflowNameByStepsAPI(after.getWorkflowSteps());
		boolean result = workflowStructureBefore.equals(workflowStructureAfter);
		return result;
	}

}
