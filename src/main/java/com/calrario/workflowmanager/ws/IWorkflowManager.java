/*
 * Declares the SOAP contract of the workflow manager: creating definitions and instances, moving
 * instances and their gangs through start, finish, reject, decline, cancel, reset and reopen, and
 * querying tasks, actors, groups and step references. Each operation takes a WorkflowLoginAPI
 * first. Many calls return WorkflowStateResponseAPI, singly or as a list, for callers to read the
 * outcome. No checked exceptions are declared, so failures reach a JAX-WS client as runtime
 * exceptions.
 */
package com.calrario.workflowmanager.ws;

import com.calrario.workflowmanager.ws.dto.WorkflowPermission;
import com.calrario.workflowmanager.ws.dto.api.WorkflowAcceptTaskAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActiveTasksDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActivityUpdateAPI;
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

import java.util.List;
import java.util.Set;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Workflow manager web service: workflow definitions, instances, their steps, gangs and tasks. Every
 * call carries the caller's login.
 */
@WebService(name = "WorkflowManager", targetNamespace = IWorkflowManager.NAMESPACE)
public interface IWorkflowManager {

	String NAMESPACE = "http://ws.workflowmanager.calrario.com/";

	/**
	 * Takes definitions as a list and answers with a list of Long ids.
	 */
	List<Long> createOrUpdateWorkflowDefinitions(WorkflowLoginAPI login, List<WorkflowDefinitionAPI> definitions);

	List<WorkflowDefinitionDescriptorAPI> getDefinitions(WorkflowLoginAPI login, String owner, WorkflowDefinitionSearchAPI search);

	/**
	 * Returns only the new instance's id. createWorkflowInstanceWithGangs returns the whole
	 * WorkflowInstanceAPI and also takes definition attributes, and
	 * createWorkflowInstanceByDefinitionAPI takes a full definition in place of its id.
	 */
	Long createWorkflowInstance(WorkflowLoginAPI login, Long definitionId, String name, String owner, WorkflowGroupIdsAPI groupIds);

	WorkflowInstanceAPI createWorkflowInstanceWithGangs(WorkflowLoginAPI login, Long definitionId, String name, String owner, WorkflowGroupIdsAPI groupIds, WorkflowDefinitionAttrsAPI attributes);

	Long createWorkflowInstanceByDefinitionAPI(WorkflowLoginAPI login, WorkflowDefinitionAPI definition, String name, String owner, WorkflowGroupIdsAPI groupIds);

	/**
	 * Singular form of getWorkflowInstanceByIds below, which takes a list of ids and answers with
	 * a list.
	 */
	WorkflowInstanceAPI getWorkflowInstanceById(WorkflowLoginAPI login, Long instanceId);

	List<WorkflowInstanceAPI> getWorkflowInstanceByIds(WorkflowLoginAPI login, List<Long> instanceIds);

	WorkflowStateResponseAPI updateWorkflowInstance(WorkflowLoginAPI login, WorkflowInstanceAPI instance);

	/**
	 * List form of updateWorkflowInstance, answering with a list of state responses instead of
	 * one.
	 */
	List<WorkflowStateResponseAPI> updateWorkflowInstances(WorkflowLoginAPI login, List<WorkflowInstanceAPI> instances);

	/**
	 * Starts an instance by id. startInstance takes the whole WorkflowInstanceAPI, and
	 * startWorkflow takes a list of groups and answers with a list.
	 */
	WorkflowStateResponseAPI start(WorkflowLoginAPI login, Long instanceId);

	List<WorkflowStateResponseAPI> startWorkflow(WorkflowLoginAPI login, List<WorkflowGroupAPI> groups);

	WorkflowStateResponseAPI startInstance(WorkflowLoginAPI login, WorkflowInstanceAPI instance);

	WorkflowStateResponseAPI finishInstanceById(WorkflowLoginAPI login, Long instanceId);

	/**
	 * Unlike finishInstanceById, cancelInstanceById and resetInstanceById take lists of ids and
	 * answer with lists, and cancelling also takes a WorkflowConditionAPI.
	 */
	List<WorkflowStateResponseAPI> cancelInstanceById(WorkflowLoginAPI login, List<Long> instanceIds, WorkflowConditionAPI condition);

	List<WorkflowStateResponseAPI> resetInstanceById(WorkflowLoginAPI login, List<Long> instanceIds);

	WorkflowStateResponseAPI setStartPermission(WorkflowLoginAPI login, Long instanceId, WorkflowPermission permission);

	/**
	 * JAX-WS derives the operation name and request and response wrapper class names from the Java
	 * method name, so the two finish overloads would collide. This one is published as
	 * finishByActor with its own wrapper beans, and the two-argument form keeps the default name
	 * finish.
	 */
	@WebMethod(operationName = "finishByActor")
	@RequestWrapper(localName = "finishByActor", className = "com.calrario.workflowmanager.ws.jaxws.FinishByActor")
	@ResponseWrapper(localName = "finishByActorResponse", className = "com.calrario.workflowmanager.ws.jaxws.FinishByActorResponse")
	WorkflowStateResponseAPI finish(WorkflowLoginAPI login, List<Long> gangIds, String actorId);

	/**
	 * Same gang ids as the actor form but without an actor id; published as the operation finish.
	 */
	WorkflowStateResponseAPI finish(WorkflowLoginAPI login, List<Long> gangIds);

	List<WorkflowStateResponseAPI> finishWorkflowGroups(WorkflowLoginAPI login, List<WorkflowGroupAPI> groups);

	/**
	 * Renamed to rejectByActor for the same reason as finishByActor: reject is overloaded, and
	 * without distinct names the overloads would share one operation and one pair of wrapper
	 * classes.
	 */
	@WebMethod(operationName = "rejectByActor")
	@RequestWrapper(localName = "rejectByActor", className = "com.calrario.workflowmanager.ws.jaxws.RejectByActor")
	@ResponseWrapper(localName = "rejectByActorResponse", className = "com.calrario.workflowmanager.ws.jaxws.RejectByActorResponse")
	WorkflowStateResponseAPI reject(WorkflowLoginAPI login, List<Long> gangIds, String actorId);

	/**
	 * Published under the default operation name reject.
	 */
	WorkflowStateResponseAPI reject(WorkflowLoginAPI login, List<Long> gangIds);

	/**
	 * Like finishWorkflowGroups, acts on a list of groups rather than gang ids and answers with
	 * one list.
	 */
	List<WorkflowStateResponseAPI> rejectWorkflowGroups(WorkflowLoginAPI login, List<WorkflowGroupAPI> groups);

	/**
	 * Takes a WorkflowDeclineTaskAPI and answers with state responses, while
	 * declineByStepReference below selects by step reference ids and an actor id and answers only
	 * true or false.
	 */
	List<WorkflowStateResponseAPI> decline(WorkflowLoginAPI login, WorkflowDeclineTaskAPI declineTask);

	List<WorkflowTaskDescriptorAPI> getWorkflowTasks(WorkflowLoginAPI login, String owner, WorkflowTaskSearchAPI search);

	List<WorkflowActiveTasksDescriptorAPI> getActiveTasks(WorkflowLoginAPI login, WorkflowGroupSearchAPI groups, String stepName, List<Long> instanceIds);

	List<WorkflowStateResponseAPI> reopen(WorkflowLoginAPI login, List<Long> instanceIds);

	List<WorkflowBaseIdsAPI> getWorkflowIds(WorkflowLoginAPI login, WorkflowSearchAPI search);

	boolean declineByStepReference(WorkflowLoginAPI login, WorkflowStepReferenceIdsSearchAPI search, String actorId);

	List<WorkflowStateResponseAPI> changeWorkflowInstance(WorkflowLoginAPI login, WorkflowInstanceEditorAPI editor, List<Long> instanceIds, WorkflowGroupSearchAPI groups);

	List<WorkflowDefinitionStepDescriptorAPI> getAvailableWorkflowSteps(WorkflowLoginAPI login, List<Long> instanceIds);

	List<WorkflowStepsDescriptorAPI> getStepsDescriptors(WorkflowLoginAPI login, WorkflowIdsSearchAPI search);

	WorkflowDefinitionDescriptorAPI createWorkflowDefinitionByWorkfowInstanceId(WorkflowLoginAPI login, Long instanceId, String name, String owner);

	WorkflowStateResponseAPI setWorkflowStepsActivity(WorkflowLoginAPI login, Long instanceId, List<WorkflowStepActivityAPI> stepsActivity);

	boolean updateActivity(WorkflowLoginAPI login, WorkflowActivityUpdateAPI activity);

	/**
	 * actorIds, and groupIds in closeWorkflowByGroupIds, are Sets, so duplicate ids collapse on
	 * the caller's side before the call.
	 */
	List<WorkflowStateResponseAPI> unassignActor(WorkflowLoginAPI login, Set<Long> actorIds);

	List<WorkflowStateResponseAPI> closeWorkflowByGroupIds(WorkflowLoginAPI login, Set<Long> groupIds);

	List<WorkflowGroupAPI> getWorkflowGroups(WorkflowLoginAPI login, WorkflowGroupSearchAPI search, WorkflowGroupMatchType matchType);

	List<WorkflowStateResponseAPI> updateWorkflowGroups(WorkflowLoginAPI login, List<WorkflowGroupAPI> groups);

	List<WorkflowStateResponseAPI> updateWorkflowGangs(WorkflowLoginAPI login, List<Long> gangIds, WorkflowUpdateGangAPI gangEditor);

	List<WorkflowStateResponseAPI> updateWorkflowSteps(WorkflowLoginAPI login, WorkflowUpdateStepAPI stepEditor);

	List<WorkflowStateResponseAPI> updateWorkflowInstanceById(WorkflowLoginAPI login, List<Long> instanceIds, WorkflowUpdateInstanceAPI instanceEditor);

	WorkflowActorsResponseAPI getActors(WorkflowLoginAPI login, WorkflowIdsSearchAPI search, WorkflowActorTaskSearchAPI actorSearch);

	List<WorkflowStepReferenceAPI> getWorkflowStepsReferences(WorkflowLoginAPI login, WorkflowStepReferenceSearchAPI search);

	Long createOrUpdateWorkflowStepReference(WorkflowLoginAPI login, WorkflowStepReferenceAPI stepReference);

	List<WorkflowStateResponseAPI> setWorkflowState(WorkflowLoginAPI login, WorkflowStateAPI state);

	/**
	 * Selects the instances to finish by a WorkflowGroupSearchAPI, rather than by a list of groups
	 * as finishWorkflowGroups does.
	 */
	List<WorkflowStateResponseAPI> finishWorkflow(WorkflowLoginAPI login, WorkflowGroupSearchAPI search);

	List<WorkflowStateResponseAPI> acceptTask(WorkflowLoginAPI login, WorkflowAcceptTaskAPI task);
}
