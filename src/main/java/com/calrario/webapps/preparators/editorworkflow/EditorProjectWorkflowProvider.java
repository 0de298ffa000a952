/*
 * Fetches workflow data from the workflow manager web service and turns it into
 * EditorWorkflowTaskInformation entries. process() picks one of two paths. With a linguist id it
 * searches tasks in the project group for an actor. Without one it loads workflow instances by id.
 * The constructor stores the identifiers. setWorkflowStepInfo, setOpeningSubcontractedProject and
 * setUserGroupIds change the search, so they must be called before process(). Each call to
 * process() replaces the result list.
 */
package com.calrario.webapps.preparators.editorworkflow;

import com.google.common.collect.Lists;
import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.common.text.ArrayUtils;
import com.calrario.webapps.preparators.editor.EditorRoleManager;
import com.calrario.webservices.mediators.workflowmanager.IWorkflowManagerWsMethods;
import com.calrario.webservices.mediators.workflowmanager.WorkflowManagerUtils;
import com.calrario.workflowmanager.ws.dto.WorkflowTaskType;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActorSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGangDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupIdsAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowTaskDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowTaskSearchAPI;
import com.calrario.xtmcommon.pmapi.TaskActivityEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditorProjectWorkflowProvider {

	private IWorkflowManagerWsMethods managerWsMethods;
	
	private String workflowStepName;
    private String workflowStepReferenceName;
	
	private List<Long> workflowInstanceIds;
	private WorkflowGroupIdsAPI workflowGroupIDSAPI = new WorkflowGroupIdsAPI();
	private String linguistId;
	private String projectId;
	private String client;
	/**
	 * Rebuilt as a new list on each process() call, and returned by it.
	 */
	private List<EditorWorkflowTaskInformation> workflowTaskInformations;
	private TaskActivityEnum taskType;
	/**
	 * When true, the task search looks for the linguist id as an LSP id and searches all task
	 * types.
	 */
	private boolean subcontractedProject;

	private List<Long> userGroupIds;
	
	public EditorProjectWorkflowProvider(IWorkflowManagerWsMethods managerWsMethods, 
			List<Long> workflowInstanceIds, 
			String projectId,
			String linguistId, 
			String client,
			TaskActivityEnum taskType) {
		workflowGroupIDSAPI.setGroupId(projectId);
		this.workflowInstanceIds = workflowInstanceIds;
		this.managerWsMethods = managerWsMethods;
		this.linguistId = linguistId;
		this.projectId = projectId;
		this.client = client;
		this.taskType = taskType;
	}
	
	public void setWorkflowStepInfo(String workflowStepName, String workflowStepReferenceName) {
		this.workflowStepName = workflowStepName;
		this.workflowStepReferenceName = workflowStepReferenceName;
	}
	/**
	 * process data depending upon the linguistId does not return null
	 */
	public List<EditorWorkflowTaskInformation> process() {
		// The linguist id takes precedence, so the instance ids are ignored whenever a linguist id
		// is present. If both are null, an IllegalArgumentException is thrown and nothing is
		// fetched.
		if (linguistId != null) {
			processForUser();
		} else if (workflowInstanceIds != null) {
			processForProject();
		} else {
			throw new IllegalArgumentException("There is no required data to prepare workflow.");
		}
		
		return workflowTaskInformations;
	}
	
	/**
	 * for project by workflowInstanceIds
	 */
	private void processForProject() {
		List<WorkflowInstanceAPI> workflowInstanceByIds = managerWsMethods.getWorkflowInstanceByIds(this.workflowInstanceIds);
		
		// The list is assigned before the loop, so an empty instance list yields an empty,
		// non-null result.
		this.workflowTaskInformations = new ArrayList<EditorWorkflowTaskInformation>();
		
		for (WorkflowInstanceAPI workflowInstanceAPI : workflowInstanceByIds) {
			EditorWorkflowTaskInformation taskInformation = new EditorWorkflowTaskInformation();
			// Approving and role are evaluated for the step name given to setWorkflowStepInfo. The
			// role falls back to VIEWER when WorkflowManagerUtils finds none.
			boolean stepApproving = WorkflowManagerUtils.isStepApproving(workflowInstanceAPI, workflowStepName);
			taskInformation.setApproving(stepApproving);
			taskInformation.setCurrentWorkflowStep(workflowStepName);
			String role = WorkflowManagerUtils.getRole(workflowInstanceAPI, workflowStepName);
			role = role == null ? EditorRoleManager.EditorRole.VIEWER.toString() : role;
			taskInformation.setRole(role);
			taskInformation.setWorkflowInstanceId(workflowInstanceAPI.getId());
			List<String> workflowStepNames = WorkflowManagerUtils.getWorkflowStepNames(workflowInstanceAPI);
			taskInformation.setWorkflowStepNames(workflowStepNames);
			Map<String, String> workflowStepNamesMapping = WorkflowManagerUtils.getWorkflowStepNamesMapping(workflowInstanceAPI);
			taskInformation.setWorkflowStepsMapping(workflowStepNamesMapping);
			workflowTaskInformations.add(taskInformation);
		}
	}
	
	/**
	 * for user instance ids where selected by linguistId
	 */
	private void processForUser() {
		
		WorkflowGroupSearchAPI groupsSearch = new WorkflowGroupSearchAPI();
		groupsSearch.setGroupIds(Lists.newArrayList(projectId));
		
		WorkflowTaskSearchAPI taskSearch = new WorkflowTaskSearchAPI();
		
		taskSearch.setGroups(groupsSearch);
		
		WorkflowActorSearchAPI actorSearchAPI = new WorkflowActorSearchAPI();
		// The actor is chosen by priority. A subcontracted project searches by LSP id. Otherwise a
		// non-empty user group list is converted to strings and used. Only then does the search
		// fall back to the linguist id.
		if (subcontractedProject) {
			actorSearchAPI.setLspIds(com.google.common.collect.Lists.newArrayList(linguistId));
		} else if (ArrayUtils.isNotEmpty(userGroupIds)) {
			actorSearchAPI.setUserGroupIds(ArrayUtils
				.convertObjectListToStringList(userGroupIds));
		} else {
			actorSearchAPI.setLinguistIds(com.google.common.collect.Lists.newArrayList(linguistId));
		}
		taskSearch.setActorSearch(actorSearchAPI);
		taskSearch.setStepName(workflowStepName);
		taskSearch.setStepReferenceName(workflowStepReferenceName);
		// The task type is mapped by enum constant name, and null means ALL. valueOf throws if
		// WorkflowTaskType has no constant of the same name.
		WorkflowTaskType workflowTaskType = taskType == null ? WorkflowTaskType.ALL : WorkflowTaskType.valueOf(taskType.toString());
		// Subcontracted projects always search ALL tasks. The role decision further down still
		// uses the unoverridden workflowTaskType.
		WorkflowTaskType workflowTaskTypeToSearch = subcontractedProject ? WorkflowTaskType.ALL : workflowTaskType;
		taskSearch.setTaskType(workflowTaskTypeToSearch);
		List<WorkflowTaskDescriptorAPI> actorActiveTasks = managerWsMethods.getWorkflowTasks(client, taskSearch);
		
		workflowTaskInformations = new ArrayList<EditorWorkflowTaskInformation>();
		
		// A null response from the service leaves the result empty rather than null.
		if (actorActiveTasks != null) {
			for (WorkflowTaskDescriptorAPI workflowTaskDescriptorAPI : actorActiveTasks) {
				EditorWorkflowTaskInformation workflowInformation = new EditorWorkflowTaskInformation();
				// Step names are the keys of getAllSteps, copied into a new list, and the mapping
				// is that same map.
				List<String> workflowStepNames = new ArrayList<String>(workflowTaskDescriptorAPI.getAllSteps().keySet());
				workflowInformation.setWorkflowStepNames(workflowStepNames);
				workflowInformation.setWorkflowStepsMapping( workflowTaskDescriptorAPI.getAllSteps());
				workflowInformation.setApproving(
						WorkflowManagerUtils.hasPropertiesApproving(workflowTaskDescriptorAPI.getProperties()));
				workflowInformation.setCurrentWorkflowStep(workflowStepName);
				
				List<IntegerRange> ranges = processGangs(workflowTaskDescriptorAPI.getGangsDescriptors());
				// The task's own role is kept only when the task has at least one active gang and
				// the requested type is ACTIVE or ALL. For example, with no active gangs, or with
				// any other type, the entry becomes VIEWER.
				if (ranges.size() > 0) {
					workflowInformation
							.setRole(workflowTaskType == WorkflowTaskType.ACTIVE
									|| workflowTaskType == WorkflowTaskType.ALL ? workflowTaskDescriptorAPI
									.getRole() : EditorRoleManager.EditorRole.VIEWER.toString());
				} else {
					workflowInformation.setRole(EditorRoleManager.EditorRole.VIEWER.toString());
				}
				
				workflowInformation.setRanges(ranges);
				workflowInformation.setWorkflowInstanceId(workflowTaskDescriptorAPI.getWorkflowInstanceId());
				workflowInformation.setStepSettings(workflowTaskDescriptorAPI.getStepSettings());
				workflowTaskInformations.add(workflowInformation);
				
			}
		}
	}
	
	/**
	 * @return the unit ranges of the active gangs, never null
	 */
	private List<IntegerRange> processGangs(List<WorkflowGangDescriptorAPI> gangsDescriptors) {
		// Only active gang descriptors contribute a range from fromNumber to toNumber. A null
		// descriptor list gives an empty list, so callers never receive null.
		List<IntegerRange> result = Lists.newArrayList();
		if (gangsDescriptors != null) {
			result = Lists.newArrayList();
			for (WorkflowGangDescriptorAPI gangDesc : gangsDescriptors) {
				if (gangDesc.isActive()) {
					result.add(new IntegerRange(gangDesc.getFromNumber(), gangDesc.getToNumber()));
				}
			}
		}
		return result;
	}
	
	public void setOpeningSubcontractedProject(boolean subcontractedProject) {
		this.subcontractedProject = subcontractedProject;
	}

	public void setUserGroupIds(List<Long> userGroupIds) {
		this.userGroupIds = userGroupIds;
	}
	
}
