package com.calrario.webservices.mediators.workflowmanager;

import com.calrario.workflowmanager.ws.dto.WorkflowPermission;
import com.calrario.workflowmanager.ws.dto.api.WorkflowAcceptTaskAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActiveTasksDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActivityUpdateAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActorSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActorTaskSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActorsResponseAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowBaseIdsAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowConditionAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDeclineTaskAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionAttrsAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionStepDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupIdsAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupMatchType;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowIdsSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceEditorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowLoginAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStateAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepActivityAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepReferenceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepReferenceIdsSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepReferenceSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepsDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowTaskDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowTaskSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowUpdateGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowUpdateInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowUpdateStepAPI;
import com.calrario.workflowmanager.ws.dto.api.response.WorkflowStateResponseAPI;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interface provides methods to call workflow manager webservice. It is
 * used to update workflow, create and delete new workflow instance.
 */
public interface IWorkflowManagerWsMethods {

	/**
	 * Create or Update Workflow in the system.<br>
	 * In case they exist, update replaces them and new versions are recorded.
	 * If it is just create one then it just saves it into database.<br>
	 *
	 * @param workflowDefinitions
	 *            list of workflow definitions.
	 * @return list of workflow ids.
	 */
	public List<Long> createOrUpdateWorkflowDefinitions(List<WorkflowDefinitionAPI> workflowDefinitions);

	/**
	 * Get list of workflow definitions descriptors.<br>
	 * If workflow steps are is specified then that particular workflow steps
	 * are returned.<br>
	 * NullPointerException if name not specified.<br>
	 * IllegalArgumentException if name is empty.
	 *
	 * @param name
	 *            of definition descriptor.
	 * @return definition descriptor.
	 */
	public List<WorkflowDefinitionDescriptorAPI> getDefinitions(String name);
	/**
	 * Same as the single-argument lookup, narrowed by the given search criteria.
	 */
	public List<WorkflowDefinitionDescriptorAPI> getDefinitions(String name, WorkflowDefinitionSearchAPI search);

	/**
	 * Create and instance of your workflow in the system.
	 *
	 * @param defId
	 * @param name
	 * @param description
	 * @param groupIds
	 * @return workflow instance id
	 */
	public Long createWorkflowInstance(Long defId, String name, String description, WorkflowGroupIdsAPI groupIds);

	/**
	 * Unlike the other create methods this returns the whole created instance rather than only its
	 * id, and also takes definition attributes.
	 */
	public WorkflowInstanceAPI createWorkflowInstanceWithGangs(Long defId, String name, String description, WorkflowGroupIdsAPI groupIds,
			WorkflowDefinitionAttrsAPI attributes);

	/**
	 * Create and instance of your workflow in the system.
	 *
	 * @param workflowDefinition
	 * @param name
	 * @param description
	 * @param groupIds
	 * @return workflow instance id
	 */
	public Long createWorkflowInstance(WorkflowDefinitionAPI workflowDefinition, String name, String description,
			WorkflowGroupIdsAPI groupIds);

	/*
	 * Methods that can manipulate already existing workflow instance
	 */

	/**
	 * Get instance of existing workflow.
	 *
	 * @param workflowId
	 * @return WorkflowInstance
	 */
	public WorkflowInstanceAPI getWorkflowInstanceById(Long workflowId);

	/**
	 * Get existing workflow instances.
	 *
	 * @param workflowIds
	 * @return WorkflowInstance list
	 */
	public List<WorkflowInstanceAPI> getWorkflowInstanceByIds(List<Long> workflowIds);

	/**
	 * Get existing workflow instances as map.
	 *
	 * @param workflowIds
	 * @return WorkflowInstance map
	 */
	public Map<Long, WorkflowInstanceAPI> getWorkflowInstanceMapByIds(List<Long> workflowIds);

	/**
	 *
	 * @param workflowInstance
	 * @return response.
	 */
	public WorkflowStateResponseAPI updateWorkflowInstance(WorkflowInstanceAPI workflowInstance);

	/**
	 *
	 * @param workflowInstances
	 * @return list of workflow responses
	 */
	public List<WorkflowStateResponseAPI> updateWorkflowInstances(List<WorkflowInstanceAPI> workflowInstances);

	/**
	 * Start all workflows by id. Method supports full calculation process.
	 *
	 * @param workflowInstanceId
	 */
	public WorkflowStateResponseAPI start(Long workflowInstanceId);

	/**
	 * Start all workflows by groups. Method supports full calculation process.
	 *
	 * @param workflowGroups
	 * @return response object
	 */
	public List<WorkflowStateResponseAPI> startWorkflow(List<WorkflowGroupAPI> workflowGroups);

	/**
	 *
	 * @param workflowInstanceAPI
	 * @return Response of workflow state after operation
	 */
	public WorkflowStateResponseAPI startInstance(WorkflowInstanceAPI workflowInstanceAPI);

	/**
	 * Finish workflow by id.
	 *
	 * @param id
	 */
	public WorkflowStateResponseAPI finishInstanceById(Long id);

	/**
	 * Cancel workflow by WorkflowId.
	 *
	 * @param id
	 * @param condition
	 */
	public WorkflowStateResponseAPI cancelInstanceById(Long id, WorkflowConditionAPI condition);

	/**
	 * Batch form of cancelling by id, with one state response per cancelled instance.
	 */
	public List<WorkflowStateResponseAPI> cancelInstanceById(List<Long> id, WorkflowConditionAPI condition);

	/**
	 * Reset workflow by id, existing workflow data is removed.
	 *
	 * @param instanceId
	 * @return state response.
	 */
	public WorkflowStateResponseAPI resetInstanceById(Long instanceId);

	/**
	 * Reset workflow by id, existing workflow data is removed.
	 *
	 * @param instanceIds
	 * @return state responses.
	 */
	public List<WorkflowStateResponseAPI> resetInstancesById(List<Long> instanceIds);

	/**
	 * Set permission for workflow to be restarted.
	 *
	 * @param id
	 * @param permission
	 * @return object response.
	 */
	public WorkflowStateResponseAPI setStartPermission(final Long id, WorkflowPermission permission);

	/*
	 * Process workflow step
	 */

	/**
	 * Finish workflow by reference step Id. It is expected that comment will be
	 * passed.
	 *
	 * @param referenceStepIds
	 * @param comment
	 * @return object response.
	 */
	public WorkflowStateResponseAPI finish(List<Long> referenceStepIds, String comment);

	/**
	 * Finish workflow by reference step Id. It is expected that actor id will
	 * be passed. Method support current logged invoker.
	 *
	 * @param referenceStepId
	 * @param actorId
	 * @return object response.
	 */
	public WorkflowStateResponseAPI finish(List<Long> referenceStepId, Long actorId);

	/**
	 * Find workflow with status reporting action and finish it.
	 *
	 * @param referenceStepId
	 * @return object response.
	 */
	public WorkflowStateResponseAPI finish(List<Long> referenceStepId);

	/**
	 * Finishes the steps of the given workflow groups, returning one response per affected
	 * workflow.
	 */
	public List<WorkflowStateResponseAPI> finishWorkflowGroups(List<WorkflowGroupAPI> workflowGroups);

	/**
	 * Reject workflow by reference step Id.It is expected that comment will be
	 * passed.
	 *
	 * @param referenceStepIds
	 * @param comment
	 * @return object response.
	 */
	public WorkflowStateResponseAPI reject(List<Long> referenceStepIds, String comment);

	/**
	 * Reject workflow by reference step Id. It is expected that actor id will
	 * be passed. Method support current logged invoker.
	 *
	 * @param referenceStepId
	 * @param actorId
	 * @return object response.
	 */
	public WorkflowStateResponseAPI reject(List<Long> referenceStepId, Long actorId);

	/**
	 * Find workflow with status reporting action and reject it.
	 *
	 * @param referenceStepId
	 * @return object response.
	 */
	public WorkflowStateResponseAPI reject(List<Long> referenceStepId);

	/**
	 * Rejects the steps of the given workflow groups, returning one response per affected
	 * workflow.
	 */
	public List<WorkflowStateResponseAPI> rejectWorkflowGroups(List<WorkflowGroupAPI> workflowGroups);


	/**
	 * Decline workflow.
	 *
	 * @param declineTask
	 * @return object response.
	 */

	public List<WorkflowStateResponseAPI> decline(WorkflowDeclineTaskAPI declineTask);

	/**
	 * Decline workflow by step reference.
	 *
	 * @param id
	 *            of step reference.
	 * @param actorId id of user who declines workflow
	 * @return object response.
	 */
	public WorkflowStateResponseAPI decline(List<Long> id, Long actorId);


	/**
	 *
	 * @param task descriptor of task.
	 * @param search
	 * @return List of task.
	 */
	public List<WorkflowTaskDescriptorAPI> getWorkflowTasks(String task, WorkflowTaskSearchAPI search);

	/**
	 *
	 * @param groupName
	 * @param search
	 * @return Map of task.
	 */
	public Map<Long, Map<String, WorkflowTaskDescriptorAPI>> getWorkflowTasksMap(String groupName, WorkflowTaskSearchAPI search);

	/**
	 * @param workflowIds
	 * @return List of ActiveTasksDescriptionAPI
	 */
	public List<WorkflowActiveTasksDescriptorAPI> getActiveTasks(List<Long> workflowIds);

	/**
	 *
	 * @param workflowIds
	 * @param gangSearch
	 * @param groupKey
	 * @return List of ActiveTasksDescriptionAPI
	 */
	public List<WorkflowActiveTasksDescriptorAPI> getActiveTasks(List<Long> workflowIds, WorkflowGroupSearchAPI gangSearch, String groupKey);

	/**
	 *
	 * @param workflowInstanceIds
	 * @return Map of ActiveTasksDescriptionAPI
	 */
	public Map<Long, WorkflowActiveTasksDescriptorAPI> getActiveTasksAsMap(List<Long> workflowInstanceIds);

	/**
	 *
	 * @param workflowInstanceId
	 * @return ActiveTasksDescriptionAPI
	 */
	public WorkflowActiveTasksDescriptorAPI getActiveTasks(Long workflowInstanceId);


	/**
	 * Returns actors pending tasks.
	 *
	 * @param search
	 * @param actionName
	 * @return List of WorkflowTaskDescriptorAPI
	 */
	public List<WorkflowTaskDescriptorAPI> getActorPendingTasks(WorkflowActorSearchAPI search, String actionName);

	/**
	 * Returns actors active tasks.
	 *
	 * @param search
	 * @param actionName
	 * @return List of WorkflowTaskDescriptorAPI
	 */
	public List<WorkflowTaskDescriptorAPI> getActorActiveTasks(WorkflowActorSearchAPI search, String actionName);

	/**
	 * Returns actors finished tasks.
	 *
	 * @param search
	 * @param actionName
	 * @return List of WorkflowTaskDescriptorAPI
	 */
	public List<WorkflowTaskDescriptorAPI> getActorFinishedTasks(WorkflowActorSearchAPI search, String actionName);

	/**
	 * Reopen Workflow.
	 *
	 * @param instanceIds
	 *            list of Workflow identifiers.
	 *
	 * @return List of WorkflowStateResponseAPI
	 */
	public List<WorkflowStateResponseAPI> reopen(List<Long> instanceIds);

	/**
	 * Returns the base ids of workflows matching the search.
	 */
	public List<WorkflowBaseIdsAPI> getWorkflowIds(WorkflowSearchAPI workflowSearchAPI);

	/**
	 * Declines the matched step references with a comment and reports whether the operation
	 * succeeded.
	 */
	public boolean declineByStepReference(WorkflowStepReferenceIdsSearchAPI searchAPI, String comment);

	/**
	 * Same decline, attributed to the given actor instead of a comment.
	 */
	public boolean declineByStepReference(WorkflowStepReferenceIdsSearchAPI searchAPI, Long actorId);

	/**
	 * Applies one editor to all listed instances, limited by the group search.
	 */
	public List<WorkflowStateResponseAPI> changeWorkflowInstance(WorkflowInstanceEditorAPI workflowInstanceEditor, List<Long> workflowInstanceIds, WorkflowGroupSearchAPI search);
	/**
	 * Returns the step descriptors still available for the listed workflows.
	 */
	public List<WorkflowDefinitionStepDescriptorAPI> getAvailableWorkflowSteps(List<Long> workflowIds);

	/**
	 * Keyed by workflow id, each holding that workflow's step descriptors.
	 */
	public Map<Long, List<WorkflowDefinitionStepDescriptorAPI>> getStepsDescriptors(List<Long> workflowIds);

	public List<WorkflowStepsDescriptorAPI> getStepsDescriptorsList(List<Long> workflowIds);

	public List<WorkflowStepsDescriptorAPI> getStepsDescriptorsList(WorkflowIdsSearchAPI idsSearchAPI);

	/**
	 *
	 * @param searchAPI ids search dto
	 * @return map of workflow step descriptors
	 */
	public Map<Long, List<WorkflowDefinitionStepDescriptorAPI>> getStepsDescriptorsMap(WorkflowIdsSearchAPI searchAPI);

	/**
	 * Get online translation step references.
	 *
	 * @param workflowIds list all workflow ids
	 * @return map of step references
	 */
	Map<Long, List<String>> getOnlineTranslationStepReferences(List<Long> workflowIds);

	/**
	 * Create workflow definition from existing workflow instance.
	 *
	 * @param workflowInstanceId
	 * @param name
	 * @param stepFilter
	 * @return WorkflowDefinitionDescriptorAPI
	 */
	public WorkflowDefinitionDescriptorAPI createWorkflowDefinitionByWorkfowInstanceId(Long workflowInstanceId, String name, String stepFilter);

	/**
	 * Set workflow step activity.
	 *
	 * @param workflowInstanceId
	 * @param stepActivityAPIs
	 * @return State of the workflow.
	 */
	public WorkflowStateResponseAPI setWorkflowStepsActivity(Long workflowInstanceId, List<WorkflowStepActivityAPI> stepActivityAPIs);

	/**
	 * Update activity.
	 *
	 * @param activity
	 * @return result of the update
	 */
	public boolean updateActivity(WorkflowActivityUpdateAPI activity);

	/**
	 *
	 * @return web service url.
	 */
	public String getURL();

	/**
	 * Get workflow authentication object.
	 *
	 * @return authentication WorkflowLoginAPI object.
	 */
	public WorkflowLoginAPI getWorkflowLoginAPI();

	/**
	 *
	 * @param actorIds set of actor ids to unassign.
	 *
	 * @return List of Workflow state responses with affected workflow instance ids.
	 */
	public List<WorkflowStateResponseAPI> unassignActor(Set<Long> actorIds);

	/**
	 *
	 * @param workflowOwnerIds set of workflow owner ids.
	 *
	 * @return List of workflow state responses of closed workflows.
	 */
	public List<WorkflowStateResponseAPI> closeWorkflowByGroupIds(Set<Long> workflowOwnerIds);

	/**
	 * Get all workflow ids that are stricken.
	 *
	 * @param workflowOwnerIds workflow owner ids.
	 * @return workflow ids in workflow manager that are stricken.
	 */
	public List<Long> getStrickenWorkflowIds(Collection<Long> workflowOwnerIds);


	/**
	 * Get list of workflow groups.<br>
	 * The search keys are optional, so you can leave them null and all relevant data will be returned. <br>
	 * The parameters to match are <ul>
	 * <li>Workflow owner ids: the multiple IDs you provide as filter means: "(WOID-1 OR WOID-2 OR ... OR WOID-n) AND (other selectors defined)"</li>
	 * <li>Definition ids, Step ids, Step names, Assignee owner types: the multiple values for similar selectors means: "(x-id-1 OR x-id-2 OR ... OR x-id-n)"</li>
	 * <li>the other selectors have only single values for those assigned in search criteria and if more then one selector keys are
	 * set with their values (for example: state only) then the search string format is: "(value1 AND value2 AND ... value-n)"</li></ul>
	 *
	 * @param search search criteria
	 * @return List of WorkflowGroupAPIs (an empty list if no match)
	 */
	public List<WorkflowGroupAPI> getWorkflowGroups(WorkflowGroupSearchAPI search);

	/**
	 * Similar to {@link #getWorkflowGroups(WorkflowGroupSearchAPI search)}, in addition it expects a type to search for:
	 * the one of the outer of inner workflows.
	 *
	 * @param search
	 * @param groupType the search type: {inner, outer}
	 */
	public List<WorkflowGroupAPI> getWorkflowGroups(WorkflowGroupSearchAPI search, WorkflowGroupMatchType groupType);

	/**
	 * Change workflow gang based on search.
	 *
	 * @param workflowGroupApi to be updated
	 * @return object response.
	 */
	public List<WorkflowStateResponseAPI> updateWorkflowGroups(List<WorkflowGroupAPI> workflowGroupApi);


	/**
	 * Update Workflow Gangs based on search criteria.
	 *
	 * @param gangIds
	 * @param gangEditor for desired modification
	 * @return workflow state response list.
	 */
	List<WorkflowStateResponseAPI> updateWorkflowGangs(List<Long> gangIds, WorkflowUpdateGangAPI gangEditor);

	/**
	 * Update worfklow step.
	 *
	 * @param workflowStepEditor
	 * @return workflow state response list.
	 */
	List<WorkflowStateResponseAPI> updateWorkflowSteps(WorkflowUpdateStepAPI workflowStepEditor);

	/**
	 * Update workflow instance fields.
	 *
	 * @param workflowIds
	 * @param workflowInstanceEditor
	 * @return workflow state response list.
	 */
	List<WorkflowStateResponseAPI> updateWorkflowInstanceById(List<Long> workflowIds, WorkflowUpdateInstanceAPI workflowInstanceEditor);

	/**
	 * Return actors and associated steps and groups and filters
	 *
	 * @param idsSearch
	 *            gang search parameters.
	 * @param actorTaskSearch
	 *            actor task filters.
	 * @return workflow actor response with workflow actor step descriptor.
	 */
	WorkflowActorsResponseAPI getActors(WorkflowIdsSearchAPI idsSearch, WorkflowActorTaskSearchAPI actorTaskSearch);

	/**
	 * Get workflow step reference.
	 * @param referenceSearch
	 * @return List of workflow step references.
	 */
	List<WorkflowStepReferenceAPI> getWorkflowStepsReferences(WorkflowStepReferenceSearchAPI referenceSearch);

	/**
	 * Create or update workflow step reference.
	 *
	 * @param stepReferenceAPI
	 * @return workflow step reference id.
	 */
	Long createOrUpdateWorkflowStepReference(WorkflowStepReferenceAPI stepReferenceAPI);

	/**
	 * Set workflow state.
	 *
	 * @param state
	 * @return List of WorkflowStateResponseAPI
	 */
	List<WorkflowStateResponseAPI> setWorkflowState(WorkflowStateAPI state);

	/**
	 * Finish workflow using workflow manager.
	 *
	 * @param search
	 */
	List<WorkflowStateResponseAPI> finishWorkflow(WorkflowGroupSearchAPI search);


	/**
	 * Accept task using workflow manager.
	 * @param task
	 * @return List of WorkflowStateResponseAPI
	 */
	List<WorkflowStateResponseAPI> acceptTask(WorkflowAcceptTaskAPI task);
}
