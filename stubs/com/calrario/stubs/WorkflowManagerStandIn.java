/*
 * Stand-in for the workflow manager web service (IWorkflowManager, normally served at
 * /workflow-manager-ws/services/WorkflowManager). Keeps definitions, instances, steps, gangs and step
 * references in memory. The calls whose transfer objects carry no fields (editors of
 * instances, steps, gangs and activity, state setting) change nothing: they answer the state of the
 * instances they name, or of all it holds when they name none (the activity update answers true).
 * Decline by step reference declines every pending task of the actor.
 */
package com.calrario.stubs;

import com.calrario.tmapi.ActorType;
import com.calrario.workflowmanager.ws.IWorkflowManager;
import com.calrario.workflowmanager.ws.dto.WorkflowPermission;
import com.calrario.workflowmanager.ws.dto.WorkflowStatus;
import com.calrario.workflowmanager.ws.dto.WorkflowTaskType;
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
import com.calrario.workflowmanager.ws.dto.api.WorkflowGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGangDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupIdsAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupMatchType;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupStepAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowIdsSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceEditorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowLoginAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStateAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;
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
import com.calrario.workflowmanager.ws.dto.api.WorkflowUserMappingAPI;
import com.calrario.workflowmanager.ws.dto.api.response.WorkflowStateResponseAPI;
import com.calrario.workflowmanager.ws.dto.api.utils.WorkflowPermissionUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

/**
 * In-memory workflow manager. An instance runs its steps in order: the first step with an unfinished
 * gang is the current one, its gangs are STARTED (and active once the start permission is held), the
 * later ones wait NOT_STARTED; when no step is left the instance is FINISHED.
 */
@WebService(endpointInterface = "com.calrario.workflowmanager.ws.IWorkflowManager", serviceName = "WorkflowManagerService",
		portName = "WorkflowManagerPort", targetNamespace = IWorkflowManager.NAMESPACE)
public class WorkflowManagerStandIn implements IWorkflowManager {

	private static final Consumer<WorkflowInstanceAPI> UNCHANGED = instance -> {
	};

	private static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
			.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
			.create();

	private final Map<Long, WorkflowDefinitionAPI> definitions = new LinkedHashMap<>();
	private final Map<Long, WorkflowInstanceAPI> instances = new LinkedHashMap<>();
	private final Map<Long, String> owners = new LinkedHashMap<>();
	private final Map<Long, WorkflowStepReferenceAPI> stepReferences = new LinkedHashMap<>();
	private long lastId;

	public static Endpoint publish(String url) {
		return Endpoint.publish(url, new WorkflowManagerStandIn());
	}

	@Override
	public synchronized List<Long> createOrUpdateWorkflowDefinitions(WorkflowLoginAPI login, List<WorkflowDefinitionAPI> definitionList) {
		List<Long> ids = new ArrayList<>();
		for (WorkflowDefinitionAPI definition : definitionList) {
			WorkflowDefinitionAPI stored = copy(definition, WorkflowDefinitionAPI.class);
			if (stored.getId() == null) {
				stored.setId(++lastId);
			}
			definitions.put(stored.getId(), stored);
			ids.add(stored.getId());
		}
		return ids;
	}

	@Override
	public synchronized List<WorkflowDefinitionDescriptorAPI> getDefinitions(WorkflowLoginAPI login, String owner, WorkflowDefinitionSearchAPI search) {
		List<WorkflowDefinitionDescriptorAPI> result = new ArrayList<>();
		for (WorkflowDefinitionAPI definition : definitions.values()) {
			if (owner.equals(definition.getOwner())) {
				result.add(descriptor(definition));
			}
		}
		return result;
	}

	@Override
	public synchronized Long createWorkflowInstance(WorkflowLoginAPI login, Long definitionId, String name, String owner, WorkflowGroupIdsAPI groupIds) {
		return createInstance(definition(definitionId), name, owner, groupIds).getId();
	}

	@Override
	public synchronized WorkflowInstanceAPI createWorkflowInstanceWithGangs(WorkflowLoginAPI login, Long definitionId, String name, String owner,
			WorkflowGroupIdsAPI groupIds, WorkflowDefinitionAttrsAPI attributes) {
		return createInstance(definition(definitionId), name, owner, groupIds);
	}

	@Override
	public synchronized Long createWorkflowInstanceByDefinitionAPI(WorkflowLoginAPI login, WorkflowDefinitionAPI definition, String name, String owner,
			WorkflowGroupIdsAPI groupIds) {
		return createInstance(definition, name, owner, groupIds).getId();
	}

	@Override
	public synchronized WorkflowInstanceAPI getWorkflowInstanceById(WorkflowLoginAPI login, Long instanceId) {
		WorkflowInstanceAPI instance = instances.get(instanceId);
		return instance == null ? null : copy(instance, WorkflowInstanceAPI.class);
	}

	@Override
	public synchronized List<WorkflowInstanceAPI> getWorkflowInstanceByIds(WorkflowLoginAPI login, List<Long> instanceIds) {
		List<WorkflowInstanceAPI> result = new ArrayList<>();
		for (Long instanceId : instanceIds) {
			if (instances.containsKey(instanceId)) {
				result.add(copy(instances.get(instanceId), WorkflowInstanceAPI.class));
			}
		}
		return result;
	}

	@Override
	public synchronized WorkflowStateResponseAPI updateWorkflowInstance(WorkflowLoginAPI login, WorkflowInstanceAPI instance) {
		WorkflowInstanceAPI before = copy(instance(instance.getId()), WorkflowInstanceAPI.class);
		WorkflowInstanceAPI stored = copy(instance, WorkflowInstanceAPI.class);
		instances.put(stored.getId(), stored);
		advance(stored);
		return response(before, stored);
	}

	@Override
	public synchronized List<WorkflowStateResponseAPI> updateWorkflowInstances(WorkflowLoginAPI login, List<WorkflowInstanceAPI> instanceList) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (WorkflowInstanceAPI instance : instanceList) {
			responses.add(updateWorkflowInstance(login, instance));
		}
		return responses;
	}

	@Override
	public synchronized WorkflowStateResponseAPI start(WorkflowLoginAPI login, Long instanceId) {
		return change(instance(instanceId), instance -> {
			check(instance.getStatus() != WorkflowStatus.DELETED, "Workflow instance " + instanceId + " is cancelled");
			if (instance.getStatus() == WorkflowStatus.NOT_STARTED) {
				instance.setStatus(WorkflowStatus.STARTED);
			}
		});
	}

	@Override
	public synchronized List<WorkflowStateResponseAPI> startWorkflow(WorkflowLoginAPI login, List<WorkflowGroupAPI> groups) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (WorkflowGroupAPI group : groups) {
			responses.add(start(login, group.getWorkflowInstanceId()));
		}
		return responses;
	}

	@Override
	public synchronized WorkflowStateResponseAPI startInstance(WorkflowLoginAPI login, WorkflowInstanceAPI instance) {
		return start(login, instance.getId());
	}

	@Override
	public synchronized WorkflowStateResponseAPI finishInstanceById(WorkflowLoginAPI login, Long instanceId) {
		return change(instance(instanceId), instance -> {
			for (WorkflowGangAPI gang : gangs(instance)) {
				gang.setStatus(WorkflowStatus.FINISHED);
				gang.setActive(false);
			}
			instance.setStatus(WorkflowStatus.FINISHED);
		});
	}

	@Override
	public synchronized List<WorkflowStateResponseAPI> cancelInstanceById(WorkflowLoginAPI login, List<Long> instanceIds, WorkflowConditionAPI condition) {
		return changeAll(instanceIds, instance -> {
			instance.setStatus(WorkflowStatus.DELETED);
			for (WorkflowGangAPI gang : gangs(instance)) {
				gang.setActive(false);
			}
		});
	}

	@Override
	public synchronized List<WorkflowStateResponseAPI> resetInstanceById(WorkflowLoginAPI login, List<Long> instanceIds) {
		return changeAll(instanceIds, instance -> {
			instance.setStatus(WorkflowStatus.NOT_STARTED);
			for (WorkflowGangAPI gang : gangs(instance)) {
				gang.setStatus(WorkflowStatus.NOT_STARTED);
				gang.setActive(false);
				gang.setActorApproved(false);
			}
		});
	}

	@Override
	public synchronized WorkflowStateResponseAPI setStartPermission(WorkflowLoginAPI login, Long instanceId, WorkflowPermission permission) {
		return change(instance(instanceId), instance -> {
			WorkflowPermission current = instance.getCurrentPermission();
			instance.setCurrentPermission(current == null || current == permission ? permission : WorkflowPermission.PERM_1_2);
		});
	}

	@Override
	public synchronized WorkflowStateResponseAPI finish(WorkflowLoginAPI login, List<Long> gangIds, String actorId) {
		WorkflowStateResponseAPI response = null;
		for (Long gangId : gangIds) {
			response = change(instanceOfGang(gangId), instance -> {
				WorkflowGangAPI gang = workableGang(instance, gangId);
				check("null".equals(actorId) || actorId.equals(gang.getActorId()), "Gang " + gangId + " is not assigned to actor " + actorId);
				gang.setStatus(WorkflowStatus.FINISHED);
				gang.setActive(false);
			});
		}
		return response;
	}

	@Override
	public synchronized WorkflowStateResponseAPI finish(WorkflowLoginAPI login, List<Long> gangIds) {
		return finish(login, gangIds, "null");
	}

	@Override
	public synchronized List<WorkflowStateResponseAPI> finishWorkflowGroups(WorkflowLoginAPI login, List<WorkflowGroupAPI> groups) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (WorkflowGroupAPI group : groups) {
			responses.add(finish(login, workableGangIds(instance(group.getWorkflowInstanceId()))));
		}
		return responses;
	}

	/**
	 * Sends the current step back: the gangs of the step before it are reopened, so that step is
	 * current again.
	 */
	@Override
	public synchronized WorkflowStateResponseAPI reject(WorkflowLoginAPI login, List<Long> gangIds, String actorId) {
		WorkflowStateResponseAPI response = null;
		for (Long gangId : gangIds) {
			response = change(instanceOfGang(gangId), instance -> {
				WorkflowGangAPI gang = workableGang(instance, gangId);
				check("null".equals(actorId) || actorId.equals(gang.getActorId()), "Gang " + gangId + " is not assigned to actor " + actorId);
				int stepIndex = instance.getWorkflowSteps().indexOf(stepOfGang(instance, gangId));
				check(stepIndex > 0, "Gang " + gangId + " is in the first step, there is nothing to reject to");
				for (WorkflowGangAPI previous : instance.getWorkflowSteps().get(stepIndex - 1).getWorkflowGangs()) {
					previous.setStatus(WorkflowStatus.NOT_STARTED);
				}
			});
		}
		return response;
	}

	@Override
	public synchronized WorkflowStateResponseAPI reject(WorkflowLoginAPI login, List<Long> gangIds) {
		return reject(login, gangIds, "null");
	}

	@Override
	public synchronized List<WorkflowStateResponseAPI> rejectWorkflowGroups(WorkflowLoginAPI login, List<WorkflowGroupAPI> groups) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (WorkflowGroupAPI group : groups) {
			responses.add(reject(login, workableGangIds(instance(group.getWorkflowInstanceId()))));
		}
		return responses;
	}

	@Override
	public synchronized List<WorkflowStateResponseAPI> decline(WorkflowLoginAPI login, WorkflowDeclineTaskAPI declineTask) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (Long gangId : declineTask.getGangIds()) {
			responses.add(change(instanceOfGang(gangId), instance -> {
				check(declineTask.getActorId().equals(gang(instance, gangId).getActorId()),
						"Gang " + gangId + " is not assigned to actor " + declineTask.getActorId());
				for (WorkflowGangAPI gang : gangs(instance)) {
					if (gang.getId().equals(gangId) || (declineTask.isDeclineAllPending() && isPendingOf(gang, declineTask.getActorId()))) {
						gang.setActorId(null);
						gang.setActorType(null);
						gang.setActorApproved(false);
					}
				}
			}));
		}
		return responses;
	}

	@Override
	public synchronized List<WorkflowStateResponseAPI> acceptTask(WorkflowLoginAPI login, WorkflowAcceptTaskAPI task) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (Long gangId : task.getGangIds()) {
			responses.add(change(instanceOfGang(gangId), instance -> {
				WorkflowGangAPI gang = gang(instance, gangId);
				check(gang.getStatus() != WorkflowStatus.FINISHED, "Gang " + gangId + " is finished");
				gang.setActorId(task.getActorId());
				gang.setActorType(task.getActorType());
				gang.setActorApproved(true);
			}));
		}
		return responses;
	}

	@Override
	public synchronized List<WorkflowTaskDescriptorAPI> getWorkflowTasks(WorkflowLoginAPI login, String owner, WorkflowTaskSearchAPI search) {
		List<WorkflowTaskDescriptorAPI> result = new ArrayList<>();
		for (WorkflowInstanceAPI instance : instances.values()) {
			if ((owner != null && !owner.equals(owners.get(instance.getId()))) || !inGroups(instance, search.getGroups())) {
				continue;
			}
			for (WorkflowStepAPI step : instance.getWorkflowSteps()) {
				if ((search.getStepName() == null || search.getStepName().equals(step.getName()))
						&& (search.getStepReferenceName() == null || search.getStepReferenceName().equals(step.getReferenceName()))) {
					List<WorkflowGangAPI> gangs = new ArrayList<>();
					for (WorkflowGangAPI gang : step.getWorkflowGangs()) {
						if (isOfActor(gang, search.getActorSearch()) && isOfType(gang, search.getTaskType())) {
							gangs.add(gang);
						}
					}
					if (!gangs.isEmpty()) {
						result.add(task(instance, step, gangs));
					}
				}
			}
		}
		return result;
	}

	@Override
	public synchronized List<WorkflowActiveTasksDescriptorAPI> getActiveTasks(WorkflowLoginAPI login, WorkflowGroupSearchAPI groups, String stepName,
			List<Long> instanceIds) {
		List<WorkflowActiveTasksDescriptorAPI> result = new ArrayList<>();
		for (WorkflowInstanceAPI instance : instances.values()) {
			if ((instanceIds != null && !instanceIds.contains(instance.getId())) || !inGroups(instance, groups)) {
				continue;
			}
			WorkflowActiveTasksDescriptorAPI descriptor = new WorkflowActiveTasksDescriptorAPI();
			descriptor.setWorkflowInstanceId(instance.getId());
			descriptor.setWorkflowStatus(instance.getStatus());
			descriptor.setActiveTasks(new ArrayList<>());
			for (WorkflowStepAPI step : instance.getWorkflowSteps()) {
				List<WorkflowGangAPI> gangs = new ArrayList<>();
				for (WorkflowGangAPI gang : step.getWorkflowGangs()) {
					if (gang.isActive() && gang.getStatus() == WorkflowStatus.STARTED) {
						gangs.add(gang);
					}
				}
				if (!gangs.isEmpty() && (stepName == null || stepName.equals(step.getName()))) {
					descriptor.getActiveTasks().add(task(instance, step, gangs));
				}
			}
			result.add(descriptor);
		}
		return result;
	}

	@Override
	public synchronized List<WorkflowStateResponseAPI> reopen(WorkflowLoginAPI login, List<Long> instanceIds) {
		return changeAll(instanceIds, instance -> {
			check(instance.getStatus() == WorkflowStatus.FINISHED, "Workflow instance " + instance.getId() + " is not finished");
			instance.setStatus(WorkflowStatus.STARTED);
			List<WorkflowStepAPI> steps = instance.getWorkflowSteps();
			if (!steps.isEmpty()) {
				for (WorkflowGangAPI gang : steps.get(steps.size() - 1).getWorkflowGangs()) {
					gang.setStatus(WorkflowStatus.NOT_STARTED);
				}
			}
		});
	}

	/**
	 * For each group of ids, the ids of the instances that are stricken (cancelled), or not, as the
	 * search asks.
	 */
	@Override
	public synchronized List<WorkflowBaseIdsAPI> getWorkflowIds(WorkflowLoginAPI login, WorkflowSearchAPI search) {
		List<WorkflowBaseIdsAPI> result = new ArrayList<>();
		for (WorkflowBaseIdsAPI group : search.getWorkflowBaseIds()) {
			WorkflowBaseIdsAPI found = new WorkflowBaseIdsAPI();
			found.setBaseIds(new ArrayList<>());
			for (Long id : group.getBaseIds()) {
				WorkflowInstanceAPI instance = instances.get(id);
				if (instance != null && (instance.getStatus() == WorkflowStatus.DELETED) == search.isStricken()) {
					found.getBaseIds().add(id);
				}
			}
			result.add(found);
		}
		return result;
	}

	/**
	 * The search names no step reference, so every pending task of the actor is declined; true when
	 * there was one.
	 */
	@Override
	public synchronized boolean declineByStepReference(WorkflowLoginAPI login, WorkflowStepReferenceIdsSearchAPI search, String actorId) {
		boolean declined = false;
		for (WorkflowInstanceAPI instance : new ArrayList<>(instances.values())) {
			if (gangs(instance).stream().anyMatch(gang -> isPendingOf(gang, actorId))) {
				declined = true;
				change(instance, changed -> {
					for (WorkflowGangAPI gang : gangs(changed)) {
						if (isPendingOf(gang, actorId)) {
							gang.setActorId(null);
							gang.setActorType(null);
						}
					}
				});
			}
		}
		return declined;
	}

	/**
	 * The editor carries no change: the listed instances (all when none are listed) that are in the
	 * groups keep their state.
	 */
	@Override
	public synchronized List<WorkflowStateResponseAPI> changeWorkflowInstance(WorkflowLoginAPI login, WorkflowInstanceEditorAPI editor,
			List<Long> instanceIds, WorkflowGroupSearchAPI groups) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (WorkflowInstanceAPI instance : new ArrayList<>(instances.values())) {
			if ((instanceIds == null || instanceIds.contains(instance.getId())) && inGroups(instance, groups)) {
				responses.add(change(instance, UNCHANGED));
			}
		}
		return responses;
	}

	/**
	 * The steps of the instances that still have an unfinished gang.
	 */
	@Override
	public synchronized List<WorkflowDefinitionStepDescriptorAPI> getAvailableWorkflowSteps(WorkflowLoginAPI login, List<Long> instanceIds) {
		List<WorkflowDefinitionStepDescriptorAPI> result = new ArrayList<>();
		for (Long instanceId : instanceIds) {
			for (WorkflowStepAPI step : instance(instanceId).getWorkflowSteps()) {
				if (step.getWorkflowGangs().stream().anyMatch(gang -> gang.getStatus() != WorkflowStatus.FINISHED)) {
					result.add(stepDescriptor(step));
				}
			}
		}
		return result;
	}

	@Override
	public synchronized List<WorkflowStepsDescriptorAPI> getStepsDescriptors(WorkflowLoginAPI login, WorkflowIdsSearchAPI search) {
		List<WorkflowStepsDescriptorAPI> result = new ArrayList<>();
		for (WorkflowInstanceAPI instance : instances.values()) {
			if (matches(instance, search)) {
				WorkflowStepsDescriptorAPI descriptor = new WorkflowStepsDescriptorAPI();
				descriptor.setWorkflowInstanceId(instance.getId());
				descriptor.setSteps(new ArrayList<>());
				for (WorkflowStepAPI step : instance.getWorkflowSteps()) {
					descriptor.getSteps().add(stepDescriptor(step));
				}
				result.add(descriptor);
			}
		}
		return result;
	}

	@Override
	public synchronized WorkflowDefinitionDescriptorAPI createWorkflowDefinitionByWorkfowInstanceId(WorkflowLoginAPI login, Long instanceId, String name,
			String owner) {
		WorkflowDefinitionAPI definition = new WorkflowDefinitionAPI();
		definition.setId(++lastId);
		definition.setName(name);
		definition.setOwner(owner);
		definition.setWorkflowSteps(copy(instance(instanceId), WorkflowInstanceAPI.class).getWorkflowSteps());
		definitions.put(definition.getId(), definition);
		return descriptor(definition);
	}

	/**
	 * The step activities carry no change: the steps keep theirs.
	 */
	@Override
	public synchronized WorkflowStateResponseAPI setWorkflowStepsActivity(WorkflowLoginAPI login, Long instanceId,
			List<WorkflowStepActivityAPI> stepsActivity) {
		return change(instance(instanceId), UNCHANGED);
	}

	/**
	 * The activity names no instance and carries no change, so there is nothing to update.
	 */
	@Override
	public boolean updateActivity(WorkflowLoginAPI login, WorkflowActivityUpdateAPI activity) {
		return true;
	}

	/**
	 * Takes the given actors off every unfinished gang.
	 */
	@Override
	public synchronized List<WorkflowStateResponseAPI> unassignActor(WorkflowLoginAPI login, Set<Long> actorIds) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (WorkflowInstanceAPI instance : instances.values()) {
			if (gangs(instance).stream().anyMatch(gang -> isUnassignable(gang, actorIds))) {
				responses.add(change(instance, changed -> {
					for (WorkflowGangAPI gang : gangs(changed)) {
						if (isUnassignable(gang, actorIds)) {
							gang.setActorId(null);
							gang.setActorType(null);
							gang.setActorApproved(false);
						}
					}
				}));
			}
		}
		return responses;
	}

	@Override
	public synchronized List<WorkflowStateResponseAPI> closeWorkflowByGroupIds(WorkflowLoginAPI login, Set<Long> groupIds) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (WorkflowInstanceAPI instance : instances.values()) {
			if (instance.getGroupId() != null && groupIds.contains(Long.valueOf(instance.getGroupId()))) {
				responses.add(change(instance, changed -> changed.setClose(true)));
			}
		}
		return responses;
	}

	@Override
	public synchronized List<WorkflowGroupAPI> getWorkflowGroups(WorkflowLoginAPI login, WorkflowGroupSearchAPI search, WorkflowGroupMatchType matchType) {
		List<WorkflowGroupAPI> result = new ArrayList<>();
		for (WorkflowInstanceAPI instance : instances.values()) {
			if (inGroups(instance, search)) {
				WorkflowGroupAPI group = new WorkflowGroupAPI();
				group.setWorkflowInstanceId(instance.getId());
				group.setMinPermission(instance.getMinPermission());
				group.setCurrentPermission(instance.getCurrentPermission());
				group.setSteps(new ArrayList<>());
				for (WorkflowStepAPI step : instance.getWorkflowSteps()) {
					WorkflowGroupStepAPI groupStep = new WorkflowGroupStepAPI();
					groupStep.setStepReference(step.getStepReference());
					groupStep.setFinished(step.getWorkflowGangs().stream().allMatch(gang -> gang.getStatus() == WorkflowStatus.FINISHED));
					group.getSteps().add(groupStep);
				}
				result.add(group);
			}
		}
		return result;
	}

	/**
	 * Takes over the start permissions of each group.
	 */
	@Override
	public synchronized List<WorkflowStateResponseAPI> updateWorkflowGroups(WorkflowLoginAPI login, List<WorkflowGroupAPI> groups) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (WorkflowGroupAPI group : groups) {
			responses.add(change(instance(group.getWorkflowInstanceId()), instance -> {
				instance.setMinPermission(group.getMinPermission());
				instance.setCurrentPermission(group.getCurrentPermission());
			}));
		}
		return responses;
	}

	/**
	 * The editor carries no change: each listed gang keeps its values, in the state of its instance.
	 */
	@Override
	public synchronized List<WorkflowStateResponseAPI> updateWorkflowGangs(WorkflowLoginAPI login, List<Long> gangIds, WorkflowUpdateGangAPI gangEditor) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (Long gangId : gangIds) {
			responses.add(change(instanceOfGang(gangId), UNCHANGED));
		}
		return responses;
	}

	/**
	 * The editor names no step and carries no change: every instance keeps its steps.
	 */
	@Override
	public synchronized List<WorkflowStateResponseAPI> updateWorkflowSteps(WorkflowLoginAPI login, WorkflowUpdateStepAPI stepEditor) {
		return changeAll(new ArrayList<>(instances.keySet()), UNCHANGED);
	}

	/**
	 * The editor carries no change: the listed instances keep their fields.
	 */
	@Override
	public synchronized List<WorkflowStateResponseAPI> updateWorkflowInstanceById(WorkflowLoginAPI login, List<Long> instanceIds,
			WorkflowUpdateInstanceAPI instanceEditor) {
		return changeAll(instanceIds, UNCHANGED);
	}

	/**
	 * Each actor holding a task of the searched kind, with the instances where it holds one.
	 */
	@Override
	public synchronized WorkflowActorsResponseAPI getActors(WorkflowLoginAPI login, WorkflowIdsSearchAPI search, WorkflowActorTaskSearchAPI actorSearch) {
		Map<String, WorkflowUserMappingAPI> mappings = new LinkedHashMap<>();
		for (WorkflowInstanceAPI instance : instances.values()) {
			if (!matches(instance, search)) {
				continue;
			}
			for (WorkflowGangAPI gang : gangs(instance)) {
				String actorId = gang.getActorId();
				if (actorId != null && (actorSearch.getActorIds() == null || actorSearch.getActorIds().contains(actorId))
						&& isOfType(gang, actorSearch.getTaskType())) {
					WorkflowUserMappingAPI mapping = mappings.computeIfAbsent(actorId, id -> {
						WorkflowUserMappingAPI created = new WorkflowUserMappingAPI();
						created.setUserId(id);
						created.setWorkflowInstanceIds(new ArrayList<>());
						return created;
					});
					if (!mapping.getWorkflowInstanceIds().contains(instance.getId())) {
						mapping.getWorkflowInstanceIds().add(instance.getId());
					}
				}
			}
		}
		WorkflowActorsResponseAPI response = new WorkflowActorsResponseAPI();
		response.setUserMapping(new ArrayList<>(mappings.values()));
		return response;
	}

	@Override
	public synchronized List<WorkflowStepReferenceAPI> getWorkflowStepsReferences(WorkflowLoginAPI login, WorkflowStepReferenceSearchAPI search) {
		return new ArrayList<>(stepReferences.values());
	}

	@Override
	public synchronized Long createOrUpdateWorkflowStepReference(WorkflowLoginAPI login, WorkflowStepReferenceAPI stepReference) {
		if (stepReference.getId() == null) {
			stepReference.setId(++lastId);
		}
		stepReferences.put(stepReference.getId(), stepReference);
		return stepReference.getId();
	}

	/**
	 * The state names no instance and carries no change: every instance keeps its state.
	 */
	@Override
	public synchronized List<WorkflowStateResponseAPI> setWorkflowState(WorkflowLoginAPI login, WorkflowStateAPI state) {
		return changeAll(new ArrayList<>(instances.keySet()), UNCHANGED);
	}

	@Override
	public synchronized List<WorkflowStateResponseAPI> finishWorkflow(WorkflowLoginAPI login, WorkflowGroupSearchAPI search) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (WorkflowInstanceAPI instance : new ArrayList<>(instances.values())) {
			if (inGroups(instance, search)) {
				responses.add(finishInstanceById(login, instance.getId()));
			}
		}
		return responses;
	}

	private WorkflowInstanceAPI createInstance(WorkflowDefinitionAPI definition, String name, String owner, WorkflowGroupIdsAPI groupIds) {
		WorkflowInstanceAPI instance = new WorkflowInstanceAPI();
		instance.setId(++lastId);
		instance.setName(name);
		instance.setStatus(WorkflowStatus.NOT_STARTED);
		instance.setStartPermitted(true);
		if (groupIds != null) {
			instance.setGroupId(groupIds.getGroupId());
			instance.setSubGroupId(groupIds.getSubGroupId());
		}
		instance.setReferenceNumber(instances.values().stream().filter(other -> inGroup(other, instance.getGroupId())).count() + 1);
		instance.setWorkflowSteps(copy(definition, WorkflowDefinitionAPI.class).getWorkflowSteps());
		int segments = 0;
		for (WorkflowStepAPI step : instance.getWorkflowSteps()) {
			step.setId(++lastId);
			step.setWorkflowInstanceId(instance.getId());
			step.setLastStep(step == instance.getWorkflowSteps().get(instance.getWorkflowSteps().size() - 1));
			step.setForwardBlocking(Boolean.TRUE.equals(step.getForwardBlocking()));
			step.setBackwardBlocking(Boolean.TRUE.equals(step.getBackwardBlocking()));
			if (step.getWorkflowGangs() == null) {
				step.setWorkflowGangs(new ArrayList<>());
			}
			for (WorkflowGangAPI gang : step.getWorkflowGangs()) {
				gang.setId(++lastId);
				gang.setStatus(WorkflowStatus.NOT_STARTED);
				gang.setActive(false);
				gang.setActorApproved(false);
				gang.setPublishedState(false);
				segments = Math.max(segments, gang.getToNumber());
			}
		}
		instance.setNumberOfSegments(segments);
		instances.put(instance.getId(), instance);
		owners.put(instance.getId(), owner);
		return copy(instance, WorkflowInstanceAPI.class);
	}

	/**
	 * Moves a started instance on: the first step with an unfinished gang is current and the later
	 * ones wait; with no such step the instance is finished.
	 */
	private void advance(WorkflowInstanceAPI instance) {
		boolean permitted = WorkflowPermissionUtils.hasPermissionToStart(instance);
		instance.setStartPermitted(permitted);
		if (instance.getStatus() != WorkflowStatus.STARTED) {
			return;
		}
		boolean currentFound = false;
		for (WorkflowStepAPI step : instance.getWorkflowSteps()) {
			boolean current = !currentFound && step.getWorkflowGangs().stream().anyMatch(gang -> gang.getStatus() != WorkflowStatus.FINISHED);
			currentFound |= current;
			for (WorkflowGangAPI gang : step.getWorkflowGangs()) {
				if (gang.getStatus() != WorkflowStatus.FINISHED) {
					gang.setStatus(current ? WorkflowStatus.STARTED : WorkflowStatus.NOT_STARTED);
					gang.setActive(current && permitted);
				}
			}
		}
		if (!currentFound) {
			instance.setStatus(WorkflowStatus.FINISHED);
		}
	}

	private WorkflowStateResponseAPI change(WorkflowInstanceAPI instance, Consumer<WorkflowInstanceAPI> change) {
		WorkflowInstanceAPI before = copy(instance, WorkflowInstanceAPI.class);
		WorkflowInstanceAPI working = copy(instance, WorkflowInstanceAPI.class);
		change.accept(working);
		advance(working);
		instances.put(working.getId(), working);
		return response(before, working);
	}

	private List<WorkflowStateResponseAPI> changeAll(List<Long> instanceIds, Consumer<WorkflowInstanceAPI> change) {
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		for (Long instanceId : instanceIds) {
			responses.add(change(instance(instanceId), change));
		}
		return responses;
	}

	private static WorkflowStateResponseAPI response(WorkflowInstanceAPI before, WorkflowInstanceAPI after) {
		WorkflowStateResponseAPI response = new WorkflowStateResponseAPI();
		response.setWorkflowInstanceBeforeUpdate(before);
		response.setWorkflowInstance(copy(after, WorkflowInstanceAPI.class));
		return response;
	}

	private WorkflowInstanceAPI instance(Long instanceId) {
		WorkflowInstanceAPI instance = instances.get(instanceId);
		check(instance != null, "Unknown workflow instance " + instanceId);
		return instance;
	}

	private WorkflowDefinitionAPI definition(Long definitionId) {
		WorkflowDefinitionAPI definition = definitions.get(definitionId);
		check(definition != null, "Unknown workflow definition " + definitionId);
		return definition;
	}

	private WorkflowInstanceAPI instanceOfGang(Long gangId) {
		for (WorkflowInstanceAPI instance : instances.values()) {
			if (stepOfGang(instance, gangId) != null) {
				return instance;
			}
		}
		throw new IllegalArgumentException("Unknown gang " + gangId);
	}

	private static WorkflowStepAPI stepOfGang(WorkflowInstanceAPI instance, Long gangId) {
		for (WorkflowStepAPI step : instance.getWorkflowSteps()) {
			if (step.getWorkflowGangs().stream().anyMatch(gang -> gang.getId().equals(gangId))) {
				return step;
			}
		}
		return null;
	}

	private static WorkflowGangAPI gang(WorkflowInstanceAPI instance, Long gangId) {
		return gangs(instance).stream().filter(gang -> gang.getId().equals(gangId)).findFirst().get();
	}

	private static WorkflowGangAPI workableGang(WorkflowInstanceAPI instance, Long gangId) {
		WorkflowGangAPI gang = gang(instance, gangId);
		check(gang.isActive() && gang.getStatus() == WorkflowStatus.STARTED, "Gang " + gangId + " is not active");
		return gang;
	}

	private static List<Long> workableGangIds(WorkflowInstanceAPI instance) {
		List<Long> ids = new ArrayList<>();
		for (WorkflowGangAPI gang : gangs(instance)) {
			if (gang.isActive() && gang.getStatus() == WorkflowStatus.STARTED) {
				ids.add(gang.getId());
			}
		}
		return ids;
	}

	private static List<WorkflowGangAPI> gangs(WorkflowInstanceAPI instance) {
		List<WorkflowGangAPI> gangs = new ArrayList<>();
		for (WorkflowStepAPI step : instance.getWorkflowSteps()) {
			gangs.addAll(step.getWorkflowGangs());
		}
		return gangs;
	}

	private static boolean isUnassignable(WorkflowGangAPI gang, Set<Long> actorIds) {
		return gang.getActorId() != null && gang.getStatus() != WorkflowStatus.FINISHED && actorIds.contains(Long.valueOf(gang.getActorId()));
	}

	private static boolean isPendingOf(WorkflowGangAPI gang, String actorId) {
		return actorId.equals(gang.getActorId()) && !gang.getActorApproved() && gang.getStatus() != WorkflowStatus.FINISHED;
	}

	private static boolean isOfActor(WorkflowGangAPI gang, WorkflowActorSearchAPI search) {
		if (search == null) {
			return true;
		}
		List<String> ids = gang.getActorType() == ActorType.LSP ? search.getLspIds()
				: gang.getActorType() == ActorType.USER_GROUP ? search.getUserGroupIds() : search.getLinguistIds();
		return ids != null && ids.contains(gang.getActorId());
	}

	private static boolean isOfType(WorkflowGangAPI gang, WorkflowTaskType type) {
		boolean result = true;
		if (type == WorkflowTaskType.PENDING) {
			result = gang.getActorId() != null && !gang.getActorApproved() && gang.getStatus() != WorkflowStatus.FINISHED;
		} else if (type == WorkflowTaskType.ACTIVE) {
			result = gang.getActorApproved() && gang.isActive() && gang.getStatus() == WorkflowStatus.STARTED;
		} else if (type == WorkflowTaskType.FINISHED) {
			result = gang.getStatus() == WorkflowStatus.FINISHED;
		}
		return result;
	}

	private static boolean inGroups(WorkflowInstanceAPI instance, WorkflowGroupSearchAPI groups) {
		return groups == null || groups.getGroupIds() == null || groups.getGroupIds().contains(instance.getGroupId());
	}

	private static boolean inGroup(WorkflowInstanceAPI instance, String groupId) {
		return groupId == null ? instance.getGroupId() == null : groupId.equals(instance.getGroupId());
	}

	private static boolean matches(WorkflowInstanceAPI instance, WorkflowIdsSearchAPI search) {
		return (search.getInstanceIds() == null || search.getInstanceIds().contains(instance.getId()))
				&& (search.getGroupIds() == null || search.getGroupIds().contains(instance.getGroupId()))
				&& (search.getSubLanguageCodes() == null || search.getSubLanguageCodes().contains(instance.getSubGroupId()));
	}

	private static WorkflowTaskDescriptorAPI task(WorkflowInstanceAPI instance, WorkflowStepAPI step, Collection<WorkflowGangAPI> gangs) {
		WorkflowTaskDescriptorAPI task = new WorkflowTaskDescriptorAPI();
		task.setWorkflowInstanceId(instance.getId());
		task.setName(step.getName());
		task.setReferenceName(step.getReferenceName());
		task.setRole(step.getRole());
		task.setProperties(step.getProperties());
		task.setGangsDescriptors(new ArrayList<>());
		for (WorkflowGangAPI gang : gangs) {
			WorkflowGangDescriptorAPI gangDescriptor = new WorkflowGangDescriptorAPI();
			gangDescriptor.setFromNumber(gang.getFromNumber());
			gangDescriptor.setToNumber(gang.getToNumber());
			gangDescriptor.setActive(gang.isActive());
			task.getGangsDescriptors().add(gangDescriptor);
		}
		for (WorkflowStepAPI each : instance.getWorkflowSteps()) {
			task.getAllSteps().put(each.getName(), each.getReferenceName());
		}
		return task;
	}

	private static WorkflowDefinitionStepDescriptorAPI stepDescriptor(WorkflowStepAPI step) {
		WorkflowDefinitionStepDescriptorAPI descriptor = new WorkflowDefinitionStepDescriptorAPI();
		descriptor.setReferenceName(step.getReferenceName());
		descriptor.setStepReference(step.getStepReference());
		return descriptor;
	}

	private static WorkflowDefinitionDescriptorAPI descriptor(WorkflowDefinitionAPI definition) {
		WorkflowDefinitionDescriptorAPI descriptor = new WorkflowDefinitionDescriptorAPI();
		descriptor.setId(definition.getId());
		descriptor.setName(definition.getName());
		return descriptor;
	}

	private static <T> T copy(T object, Class<T> type) {
		return GSON.fromJson(GSON.toJson(object), type);
	}

	private static void check(boolean condition, String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}
}
