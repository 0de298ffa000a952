/*
 * Wraps one workflow instance from the workflow-manager web service and answers editor questions
 * about it: which steps exist, a step's role and approval flag, and which gangs (numbered unit
 * spans) belong to an actor. The instance lives in workflowInstance, which is set either by the
 * second constructor or by init() after the first. Every query reads that field, so none works
 * before it is set. Gang results go out two ways: as IntegerRange lists returned to the caller,
 * and as addEditorGang callbacks on an IEditorGangProvider.
 */
package com.calrario.webapps.preparators.editorworkflow;

import com.google.common.collect.Lists;
import com.calrario.common.XTMLogger;
import com.calrario.common.ranges.AIntegerRange;
import com.calrario.common.ranges.IntegerRangeUtils;
import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.text.ComparatorUtils;
import com.calrario.tmapi.XliffDocTranslationStatusEnum;
import com.calrario.webapps.preparators.editorworkflow.exceptions.NoGangsAvailableException;
import com.calrario.webapps.preparators.editorworkflow.exceptions.NoSuchWorkflowInstanceException;
import com.calrario.webservices.mediators.workflowmanager.IWorkflowManagerWsMethods;
import com.calrario.webservices.mediators.workflowmanager.WorkflowManagerSerializationUtils;
import com.calrario.webservices.mediators.workflowmanager.WorkflowManagerUtils;
import com.calrario.workflowmanager.ws.dto.WorkflowStatus;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowPropertyAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;
import com.calrario.xtmcommon.workflow.WorkflowStepType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class EditorWorkflowProvider implements IEditorWorkflowProvider {

	private static XTMLogger logger = new XTMLogger(EditorWorkflowProvider.class);

	private IWorkflowManagerWsMethods workflowWebservice;

	/**
	 * Only init() reads this; it stays null when the object is built from a ready instance.
	 */
	private Long workflowInstanceId;

	/**
	 * Shared state read by every query; null until init() succeeds, unless it is passed to the
	 * constructor.
	 */
	private WorkflowInstanceAPI workflowInstance;

	/**
	 * Leaves workflowInstance null, so init() must run before any query.
	 */
	public EditorWorkflowProvider(IWorkflowManagerWsMethods workflowWebservice, Long workflowInstanceId) {

		this.workflowWebservice = workflowWebservice;
		this.workflowInstanceId = workflowInstanceId;

	}

	public EditorWorkflowProvider(IWorkflowManagerWsMethods workflowWebservice, WorkflowInstanceAPI workflowInstance) {

		this.workflowWebservice = workflowWebservice;
		this.workflowInstance = workflowInstance;

	}

	/**
	 * Fetches the instance by id; a null reply is logged and thrown as
	 * NoSuchWorkflowInstanceException, so after a normal return exists() is true.
	 */
	@Override
	public void init() throws NoSuchWorkflowInstanceException {

		workflowInstance = workflowWebservice.getWorkflowInstanceById(workflowInstanceId);
		if (workflowInstance == null) {
			String message = "no instance for " + workflowInstanceId;
			logger.error(message);
			throw new NoSuchWorkflowInstanceException(message);
		}
	}

	@Override
	public boolean exists() {
		return (workflowInstance != null);
	}

	/**
	 * Dereferences the instance, so call it only when exists() is true.
	 */
	@Override
	public long getId() {

		return workflowInstance.getId();
	}

	/**
	 * Returns the unit spans of the actor's gangs in the named step, narrowed to gangIds when that
	 * list is given; with gangIds null, every gang of the actor is taken. Each kept gang is also
	 * reported to editorGangProvider when one is passed, flagged resumed when STARTED and
	 * completed when FINISHED.
	 */
	@Override
	public List<IntegerRange> manageGangs(String actorId, String workflowStepName, List<String> gangIds, IEditorGangProvider editorGangProvider) throws NoGangsAvailableException {

		List<IntegerRange> ranges = Lists.newArrayList();

		WorkflowStepAPI workflowStepAPI = WorkflowManagerUtils.getWorkflowStepAPI(workflowInstance, workflowStepName);

		// поиск реальных гангов для актора
		List<WorkflowGangAPI> realGangs = WorkflowManagerUtils.getWorkflowGangsForActor(workflowStepAPI, actorId);

		// надо бы проверить, соответствуют ли переданные номера гангов реальным
		if (gangIds != null && !WorkflowManagerUtils.contains(realGangs, gangIds)) {
			// The message shows the actor's real gangs and the requested ids, separated by " -;-
			// ".
			String gangsList = WorkflowManagerSerializationUtils.toString(realGangs) + " -;- " + gangIds.toString();
			throw new NoGangsAvailableException("Incorrect gangs list: " + gangsList);
		}

		for (WorkflowGangAPI workflowGangAPI : realGangs) {

			if (gangIds != null) {
				// Ids are compared as strings, so "12" matches gang 12 but "012" does not.
				if (!gangIds.contains(workflowGangAPI.getId().toString())) {
					continue;
				}
			}

			if (editorGangProvider != null) {
				editorGangProvider.addEditorGang(workflowGangAPI.getId(), workflowGangAPI.getFromNumber(), workflowGangAPI.getToNumber(),
						workflowGangAPI.getStatus() == WorkflowStatus.STARTED, workflowGangAPI.getStatus() == WorkflowStatus.FINISHED);
			}

			// Ranges are collected whether or not a provider was given, so the return value does
			// not depend on the callback.
			ranges.add(new IntegerRange(workflowGangAPI.getFromNumber(), workflowGangAPI.getToNumber()));

		}

		return ranges;
	}

	/**
	 * Cuts the requested unit ranges to each of the actor's gangs in the step, using the pieces
	 * IntegerRangeUtils.findRangesInGlobalRange yields for the gang's from/to span. Each piece is
	 * reported as a started, unfinished gang with id -1 rather than a real gang id.
	 * editorGangProvider is dereferenced without a check, so it must not be null.
	 */
	@Override
	public void manageUnitRanges(String actorId, String workflowStepName, List<IntegerRange> unitsRanges, IEditorGangProvider editorGangProvider) throws NoGangsAvailableException {

		WorkflowStepAPI workflowStepAPI = WorkflowManagerUtils.getWorkflowStepAPI(workflowInstance, workflowStepName);

		// поиск реальных гангов для актора
		List<WorkflowGangAPI> realGangs = WorkflowManagerUtils.getWorkflowGangsForActor(workflowStepAPI, actorId);

		List<IntegerRange> newRanges = new ArrayList<IntegerRange>();
		for (WorkflowGangAPI workflowGangAPI : realGangs) {

			newRanges.addAll(IntegerRangeUtils.findRangesInGlobalRange(unitsRanges, workflowGangAPI.getFromNumber(), workflowGangAPI.getToNumber()));
		}

		// The pieces reach the provider in the order IntegerRangeUtils.sort gives, not in gang
		// order.
		IntegerRangeUtils.sort(newRanges);

		for (IntegerRange newRange : newRanges) {

			editorGangProvider.addEditorGang(-1, newRange.getStart(), newRange.getEnd(), true, false);
		}

	}

	@Override
	public List<String> obtainStepNames() {

		List<String> stepNames = WorkflowManagerUtils.getWorkflowStepNames(workflowInstance);

		return stepNames;
	}

	@Override
	public Map<String, String> obtainStepNamesMapping() {

		Map<String, String> stepNamesMapping = WorkflowManagerUtils.getWorkflowStepNamesMapping(workflowInstance);

		return stepNamesMapping;
	}

	/**
	 * Returns the step's role upper-cased, or null when the step or its role is missing.
	 */
	@Override
	public String obtainWorkflowStepRole(String workflowStepName) {

		String stepRole = null;
		WorkflowStepAPI workflowStepAPI = WorkflowManagerUtils.getWorkflowStepAPI(workflowInstance, workflowStepName);

		if (workflowStepAPI != null) {

			if (workflowStepAPI.getRole() != null) {
				stepRole = workflowStepAPI.getRole().toUpperCase();
			}

		}

		return stepRole;
	}

	/**
	 * Same as obtainWorkflowStepRole, except that the step is found by its reference name.
	 */
	@Override
	public String obtainWorkflowStepRoleByReferenceName(String workflowStepReferenceName) {

		String stepRole = null;
		WorkflowStepAPI workflowStepAPI = workflowInstance.obtainWorkflowStepByReferenceName(workflowStepReferenceName);

		if (workflowStepAPI != null) {

			if (workflowStepAPI.getRole() != null) {
				stepRole = workflowStepAPI.getRole().toUpperCase();
			}

		}

		return stepRole;
	}

	/**
	 * Parses the string ids to Longs and delegates to the list overload.
	 */
	@Override
	public String obtainStepName(String[] gangIds) {
		String stepName = null;

		List<Long> gangIdsList = ArrayUtils.stringListToLongList(Arrays.asList(gangIds));

		stepName = obtainStepName(gangIdsList);

		return stepName;
	}

	/**
	 * Scans every gang of every step. The first matching gang fixes the step name, and a match in
	 * a step with a different name ends the scan with null. Example: ids [4, 9], with gang 4 in
	 * step "translate1" and gang 9 in "correct1", give null. When no id matches, the result is
	 * null too.
	 */
	public String obtainStepName(List<Long> gangIdsList) {

		String stepName = null;

		for (WorkflowStepAPI workflowStep : workflowInstance.getWorkflowSteps()) {
			for (WorkflowGangAPI workflowGang : workflowStep.getWorkflowGangs()) {
				if (gangIdsList.contains(workflowGang.getId())) {
					if (stepName == null) {
						stepName = workflowStep.getName();
						continue;
					} else if (!stepName.equals(workflowStep.getName())) {
						return null;
					}
				}
			}
		}

		return stepName;
	}

	/**
	 * Reports each id that resolves to a gang of this instance; ids that resolve to nothing are
	 * skipped without error.
	 */
	public void obtainEditorUnitGangs(String[] gangIds, IEditorGangProvider editorGangProvider) {

		for (String gangId : gangIds) {
			WorkflowGangAPI workflowGangApi = WorkflowManagerUtils.getWorkflowGangAPI(workflowInstance, gangId);
			if (workflowGangApi != null) {
				editorGangProvider.addEditorGang(workflowGangApi.getId(), workflowGangApi.getFromNumber(), workflowGangApi.getToNumber(), workflowGangApi.getStatus() == WorkflowStatus.STARTED,
						workflowGangApi.getStatus() == WorkflowStatus.FINISHED);
			}
		}

	}

	/**
	 * Searches ONLINE_TRANSLATION steps for an active STARTED gang whose actor id equals the user
	 * id as text. Returns null for a null user or when nothing matches.
	 */
	public String obtainFirstAssignedStepName(Long userId) {
		String result = null;

		if (userId != null) {
			for (WorkflowStepAPI stepAPI : workflowInstance.getWorkflowSteps()) {
				if (stepAPI.getStepReference() != null && stepAPI.getStepReference().getType() == WorkflowStepType.ONLINE_TRANSLATION) {
					for (WorkflowGangAPI gangAPI : stepAPI.getWorkflowGangs()) {
						if (ComparatorUtils.equals(String.valueOf(userId), gangAPI.getActorId())) {
							if (gangAPI.isActive() && ComparatorUtils.equalsEnums(WorkflowStatus.STARTED, gangAPI.getStatus())) {
								result = stepAPI.getName();
								break;
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns the gang's from/to span, or null when the id resolves to no gang.
	 */
	@Override
	public AIntegerRange obtainGangRange(String gangId) {
		AIntegerRange gang = null;

		WorkflowGangAPI workflowGangApi = WorkflowManagerUtils.getWorkflowGangAPI(workflowInstance, gangId);

		if (workflowGangApi != null) {
			gang = new IntegerRange(workflowGangApi.getFromNumber(), workflowGangApi.getToNumber());
		}

		return gang;
	}

	@Override
	public boolean checkGangs(String[] gangIds, String actorId) {
		boolean resp = false;

		List<Long> gangIdsList = ArrayUtils.stringListToLongList(Arrays.asList(gangIds));

		resp = checkGangs(gangIdsList, actorId);

		return resp;
	}

	/**
	 * True when every listed id is a gang of actorId. Matches are counted across all steps and
	 * compared with the list size. Example: for [5, 7] where only gang 5 belongs to the actor, the
	 * count is 1, so 2 > 1 gives false. An empty list gives 0 > 0, which is false, so the method
	 * returns true. A repeated id such as [5, 5] counts once and gives false.
	 */
	public boolean checkGangs(List<Long> gangIdsList, String actorId) {

		int properGangIdCount = 0;

		for (WorkflowStepAPI workflowStep : workflowInstance.getWorkflowSteps()) {
			for (WorkflowGangAPI workflowGang : workflowStep.getWorkflowGangs()) {
				if (gangIdsList.contains(workflowGang.getId()) && ComparatorUtils.equals(actorId, workflowGang.getActorId())) {
					properGangIdCount++;
				}
			}
		}

		if (gangIdsList.size() > properGangIdCount) {
			return false;
		}

		return true;
	}

	/**
	 * Reads the step's "approving" property. Boolean.valueOf is true only for "true" in any letter
	 * case, and when the property repeats, the last one wins. A missing step, property list or
	 * property gives false.
	 */
	@Override
	public boolean obtainStepApproving(String stepName) {
		boolean result = false;

		WorkflowStepAPI stepAPI = WorkflowManagerUtils.getWorkflowStepAPI(workflowInstance, stepName);

		if (stepAPI != null) {
			List<WorkflowPropertyAPI> properties = stepAPI.getProperties();
			if (properties != null) {
				for (WorkflowPropertyAPI property : properties) {
					if ("approving".equals(property.getName())) {
						result = Boolean.valueOf(property.getValue());
					}
				}
			}
		}

		return result;
	}

	public List<String> obtainWorkflowStepReferanceNames() {

		return WorkflowManagerUtils.getWorkflowStepReferenceNames(workflowInstance);
	}

	/**
	 * Returns the name of the first step whose reference name equals the argument, or null.
	 */
	@Override
	public String obtainStepNameByReferenceName(String referenceName) {
		String stepName = null;

		for (WorkflowStepAPI workflowStep : workflowInstance.getWorkflowSteps()) {
			if (ComparatorUtils.equals(workflowStep.getReferenceName(), referenceName)) {
				stepName = workflowStep.getName();
				break;
			}
		}

		return stepName;
	}

	/**
	 * Same lookup as obtainStepNameByReferenceName, but returns the step's XLIFF document status.
	 */
	@Override
	public XliffDocTranslationStatusEnum obtainStepXliffDocStatusByReferenceName(String referenceName) {
		XliffDocTranslationStatusEnum result = null;

		for (WorkflowStepAPI workflowStep : workflowInstance.getWorkflowSteps()) {
			if (ComparatorUtils.equals(workflowStep.getReferenceName(), referenceName)) {
				result = workflowStep.getXliffDocStatus();
				break;
			}
		}

		return result;
	}

	/**
	 * Returns the id of the first active STARTED gang of userId found in an ONLINE_TRANSLATION
	 * step, as a one-element array. The array is empty when nothing matches and null when userId
	 * is null.
	 */
	public String[] obtainGangIds(Long userId) {
		String[] result = null;

		if (userId != null) {
			List<String> gangIds = Lists.newArrayList();
			outerloop: {
				boolean stepFound = false;
				for (WorkflowStepAPI stepAPI : workflowInstance.getWorkflowSteps()) {
					if (stepAPI.getStepReference() != null && stepAPI.getStepReference().getType() == WorkflowStepType.ONLINE_TRANSLATION) {
						for (WorkflowGangAPI gangAPI : stepAPI.getWorkflowGangs()) {
							if (ComparatorUtils.equals(String.valueOf(userId), gangAPI.getActorId())) {
								if (gangAPI.isActive() && ComparatorUtils.equalsEnums(WorkflowStatus.STARTED, gangAPI.getStatus())) {
									stepFound = true;
									gangIds.add(""+gangAPI.getId());
									// Takes only one gang from the step.
									break;
								}
							}
							
						}
					}
					
					// Stops at the first step that produced a gang, so the result never holds more
					// than one id.
					if (stepFound) {
						break outerloop;
					}
				}
			}
			
			result = new String[gangIds.size()];

			result = gangIds.toArray(result);
		
			return result;
		}

		return result;
	}

}
