/*
 * Drives WorkflowManagerWsMethods against a WorkflowManagerStandIn endpoint published once for the
 * class, with all tests sharing one client. Each test builds its own two-step "translate and
 * review" definition and instance, using a distinct translator id so pending-task lookups by
 * linguist see only that test's tasks. Responses are checked by feeding their before-update and
 * after-update instances through WorkflowInstanceStateComparator and recording which listener
 * methods fire, in order.
 */
package com.calrario.webservices.mediators.workflowmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.stubs.WorkflowManagerStandIn;
import com.calrario.tmapi.ActorType;
import com.calrario.webservices.mediators.workflowmanager.events.IWorkflowTaskEvents;
import com.calrario.webservices.mediators.workflowmanager.events.WorkflowInstanceStateComparator;
import com.calrario.webservices.mediators.workflowmanager.events.WorkflowResponsesCollector;
import com.calrario.webservices.mediators.workflowmanager.events.WorkflowTaskEvent;
import com.calrario.workflowmanager.ws.dto.WorkflowStatus;
import com.calrario.workflowmanager.ws.dto.api.WorkflowAcceptTaskAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActivityUpdateAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActorSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupIdsAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceEditorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowLoginAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStateAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepActivityAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepReferenceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepReferenceIdsSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowTaskDescriptorAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowUpdateGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowUpdateInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowUpdateStepAPI;
import com.calrario.workflowmanager.ws.dto.api.response.WorkflowStateResponseAPI;
import com.calrario.xtmcommon.workflow.WorkflowStepType;

import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorkflowManagerWsMethodsTest {

	private static Endpoint endpoint;
	private static IWorkflowManagerWsMethods workflow;

	@BeforeAll
	static void publish() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String url = "http://127.0.0.1:" + port + "/workflow-manager-ws/services/WorkflowManager";
		endpoint = WorkflowManagerStandIn.publish(url);
		// The client is built with an empty WorkflowLoginAPI.
		workflow = WorkflowManagerWsMethods.getInstance(new WorkflowLoginAPI(), url);
	}

	@AfterAll
	static void stop() {
		endpoint.stop();
	}

	@Test
	void taskAcceptedAndFinishedMovesInstanceToNextStep() {
		Long instanceId = startTranslateReviewWorkflow("7");
		WorkflowResponsesCollector collector = new WorkflowResponsesCollector();
		// The collector merges the responses of start, accept and finish so they can be read per
		// instance at the end.
		collector.addResponse(workflow.start(instanceId));

		WorkflowActorSearchAPI actor = new WorkflowActorSearchAPI();
		actor.setLinguistIds(List.of("7"));
		// Only translate1 has an actor, linguist 7, so it is the first pending task for that
		// linguist under owner "client".
		List<WorkflowTaskDescriptorAPI> pending = workflow.getActorPendingTasks(actor, "client");
		assertEquals("translate1", pending.get(0).getName());
		List<Long> gangIds = List.of(gangId(instanceId, "translate1"));
		collector.addResponses(workflow.acceptTask(accept(gangIds, "7")));
		// Accepting turns the pending task into one active task for the linguist.
		assertEquals(1, workflow.getActorActiveTasks(actor, "client").size());
		collector.addResponse(workflow.finish(gangIds, 7L));

		// Every collected response concerns this one instance. Its merged response yields just two
		// events: the instance started, and review1 became active.
		assertEquals(List.of(instanceId), collector.getInstanceIds());
		assertEquals("review1", WorkflowManagerUtils.getMinStepName(workflow.getActiveTasks(instanceId)));
		List<String> events = compare(collector.getResponse(instanceId));
		assertEquals(List.of("workflowInstanceStarted", "taskFromNotActiveToActive review1"), events);

		// Finishing review1 with no actor argument ends the workflow.
		WorkflowStateResponseAPI last = workflow.finish(List.of(gangId(instanceId, "review1")));
		assertTrue(WorkflowManagerStateUtils.isWorkflowFinished(last));
	}

	@Test
	void callForUnknownInstanceIsRefused() {
		// start(-1) fails with WorkflowWebserviceMethodsException wrapped in
		// UndeclaredThrowableException. A java.lang.reflect proxy throws that wrapper when its
		// handler raises a checked exception that the interface method does not declare.
		UndeclaredThrowableException thrown = assertThrows(UndeclaredThrowableException.class, () -> workflow.start(-1L));
		assertInstanceOf(WorkflowWebserviceMethodsException.class, thrown.getCause());
	}

	@Test
	void declinedTaskLosesItsActor() {
		Long instanceId = startTranslateReviewWorkflow("8");
		workflow.start(instanceId);
		// Linguist 8 declining translate1 yields an assignment event followed by a decline event
		// for that step.
		WorkflowStateResponseAPI response = workflow.decline(List.of(gangId(instanceId, "translate1")), 8L);

		assertEquals(List.of("taskAssignment translate1", "taskDeclinedEvent translate1"), compare(response));
	}

	@Test
	void rejectSendsWorkBackToPreviousStep() {
		Long instanceId = startTranslateReviewWorkflow("9");
		workflow.start(instanceId);
		workflow.finish(List.of(gangId(instanceId, "translate1")));
		// Rejecting review1 after translate1 has finished sends translate1 from finished back to
		// active and review1 to not active. Rejecting translate1 itself is then refused.
		WorkflowStateResponseAPI response = workflow.reject(List.of(gangId(instanceId, "review1")));

		assertEquals(List.of("taskFromFinishToActive translate1", "taskFromActiveToNotActive review1"), compare(response));
		assertThrows(UndeclaredThrowableException.class, () -> workflow.reject(List.of(gangId(instanceId, "translate1"))));
	}

	@Test
	void emptyEditorsKeepTheStateAndDeclineByStepReferenceDeclinesPendingTasks() {
		Long instanceId = startTranslateReviewWorkflow("10");
		workflow.start(instanceId);
		List<WorkflowStateResponseAPI> responses = new ArrayList<>();
		// Each call gets an empty DTO. Several calls take no instance id, so their responses may
		// cover other tests' instances; those are removed, leaving one response per call for this
		// instance.
		responses.addAll(workflow.updateWorkflowGangs(List.of(gangId(instanceId, "translate1")), new WorkflowUpdateGangAPI()));
		responses.addAll(workflow.updateWorkflowInstanceById(List.of(instanceId), new WorkflowUpdateInstanceAPI()));
		responses.addAll(workflow.changeWorkflowInstance(new WorkflowInstanceEditorAPI(), List.of(instanceId), null));
		responses.add(workflow.setWorkflowStepsActivity(instanceId, List.of(new WorkflowStepActivityAPI())));
		responses.addAll(workflow.updateWorkflowSteps(new WorkflowUpdateStepAPI()));
		responses.addAll(workflow.setWorkflowState(new WorkflowStateAPI()));
		responses.removeIf(response -> !instanceId.equals(response.getWorkflowInstance().getId()));
		assertEquals(6, responses.size());
		for (WorkflowStateResponseAPI response : responses) {
			// Each editor must leave the instance as it was: STARTED before the update and no
			// event in the comparison.
			assertEquals(WorkflowStatus.STARTED, response.getWorkflowInstanceBeforeUpdate().getStatus());
			assertEquals(List.of(), compare(response));
		}
		// An empty activity update returns true and leaves translate1 as the lowest active step.
		assertTrue(workflow.updateActivity(new WorkflowActivityUpdateAPI()));
		assertEquals("translate1", WorkflowManagerUtils.getMinStepName(workflow.getActiveTasks(instanceId)));

		WorkflowActorSearchAPI actor = new WorkflowActorSearchAPI();
		actor.setLinguistIds(List.of("10"));
		assertEquals(1, workflow.getActorPendingTasks(actor, "client").size());
		// Declining by an empty step-reference search for actor 10 clears that linguist's one
		// pending task.
		assertTrue(workflow.declineByStepReference(new WorkflowStepReferenceIdsSearchAPI(), 10L));
		assertEquals(List.of(), workflow.getActorPendingTasks(actor, "client"));
	}

	/**
	 * Creates the definition, then an instance of it under group "project-1" and subgroup "de_DE";
	 * returns the instance id.
	 */
	private static Long startTranslateReviewWorkflow(String translator) {
		WorkflowDefinitionAPI definition = new WorkflowDefinitionAPI();
		definition.setName("translate and review");
		definition.setOwner("client");
		definition.setWorkflowSteps(List.of(step("translate1", translator), step("review1", null)));
		Long definitionId = workflow.createOrUpdateWorkflowDefinitions(List.of(definition)).get(0);
		WorkflowGroupIdsAPI groupIds = new WorkflowGroupIdsAPI();
		groupIds.setGroupId("project-1");
		groupIds.setSubGroupId("de_DE");
		return workflow.createWorkflowInstance(definitionId, "workflow", "client", groupIds);
	}

	private static WorkflowStepAPI step(String name, String actorId) {
		// One gang covering numbers 1 to 10. The actor type is LINGUIST only when an actor id is
		// given, so review1 has no actor at all.
		WorkflowGangAPI gang = new WorkflowGangAPI();
		gang.setFromNumber(1);
		gang.setToNumber(10);
		gang.setActorId(actorId);
		gang.setActorType(actorId == null ? null : ActorType.LINGUIST);
		WorkflowStepReferenceAPI reference = new WorkflowStepReferenceAPI();
		reference.setType(WorkflowStepType.ONLINE_TRANSLATION);
		WorkflowStepAPI step = new WorkflowStepAPI();
		step.setName(name);
		step.setReferenceName(name);
		step.setStepReference(reference);
		step.setWorkflowGangs(List.of(gang));
		return step;
	}

	private static WorkflowAcceptTaskAPI accept(List<Long> gangIds, String actorId) {
		WorkflowAcceptTaskAPI task = new WorkflowAcceptTaskAPI();
		task.setGangIds(gangIds);
		task.setActorId(actorId);
		task.setActorType(ActorType.LINGUIST);
		return task;
	}

	/**
	 * Fetches the instance afresh and returns the id of the named step's first gang.
	 */
	private static Long gangId(Long instanceId, String stepName) {
		WorkflowInstanceAPI instance = workflow.getWorkflowInstanceById(instanceId);
		return WorkflowManagerUtils.getWorkflowStepAPI(instance, stepName).getWorkflowGangs().get(0).getId();
	}

	/**
	 * The events the state comparator reports for the response, as "method step".
	 */
	private static List<String> compare(WorkflowStateResponseAPI response) {
		List<String> events = new ArrayList<>();
		// Every IWorkflowTaskEvents method reaches this one handler, so the list keeps the order
		// in which the comparator calls them. A method whose first argument is not a
		// WorkflowTaskEvent, such as workflowInstanceStarted, is recorded by name only.
		IWorkflowTaskEvents listener = (IWorkflowTaskEvents) Proxy.newProxyInstance(IWorkflowTaskEvents.class.getClassLoader(),
				new Class<?>[] { IWorkflowTaskEvents.class }, (proxy, method, args) -> {
					events.add(args[0] instanceof WorkflowTaskEvent
							? method.getName() + " " + ((WorkflowTaskEvent) args[0]).getStepName() : method.getName());
					return null;
				});
		new WorkflowInstanceStateComparator(listener).process(response.getWorkflowInstanceBeforeUpdate(), response.getWorkflowInstance());
		return events;
	}
}
