/*
 * Drives EditorWorkflowManager against a SOAP endpoint published on a free local port. The test
 * defines a two-step workflow, creates an instance of it and starts that instance, then builds a
 * new provider and manager through manager() for each linguist and step checked. A new manager is
 * built after each state change, so the checks read the instance as it stands at that moment. The
 * test expects actor 7 to work as translator on the 1 to 10 gang. It expects actor 8 to be refused
 * on the translation step, then to work as reviewer once the translation gang is finished, and an
 * unknown step name to be refused.
 */
package com.calrario.webapps.preparators.editorworkflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calrario.stubs.WorkflowManagerStandIn;
import com.calrario.tmapi.ActorType;
import com.calrario.webapps.preparators.editorworkflow.exceptions.NoGangsAvailableException;
import com.calrario.webapps.preparators.editorworkflow.exceptions.NoSuchWorkflowStepNameException;
import com.calrario.webservices.mediators.workflowmanager.IWorkflowManagerWsMethods;
import com.calrario.webservices.mediators.workflowmanager.WorkflowManagerWsMethods;
import com.calrario.workflowmanager.ws.dto.api.WorkflowDefinitionAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowGroupIdsAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowLoginAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepReferenceAPI;
import com.calrario.xtmcommon.workflow.WorkflowStepType;

import java.net.ServerSocket;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.Test;

class EditorWorkflowManagerTest {

	@Test
	void taskMovesFromTranslatorToReviewerAndUnknownStepIsRefused() throws Exception {
		String url;
		// Binding port 0 lets the operating system pick a free port; the socket is closed straight
		// away so that the endpoint can bind the same port.
		try (ServerSocket socket = new ServerSocket(0)) {
			url = "http://127.0.0.1:" + socket.getLocalPort() + "/workflow-manager-ws/services/WorkflowManager";
		}
		Endpoint endpoint = WorkflowManagerStandIn.publish(url);
		try {
			IWorkflowManagerWsMethods workflow = WorkflowManagerWsMethods.getInstance(new WorkflowLoginAPI(), url);
			WorkflowDefinitionAPI definition = new WorkflowDefinitionAPI();
			definition.setName("translate and review");
			definition.setOwner("client");
			definition.setWorkflowSteps(List.of(step("translate1", "translator", "7"), step("review1", "reviewer", "8")));
			// Only one definition is sent, so the first id returned is taken as its id.
			Long definitionId = workflow.createOrUpdateWorkflowDefinitions(List.of(definition)).get(0);
			WorkflowGroupIdsAPI groupIds = new WorkflowGroupIdsAPI();
			groupIds.setGroupId("project-1");
			Long instanceId = workflow.createWorkflowInstance(definitionId, "workflow", "client", groupIds);
			workflow.start(instanceId);

			EditorWorkflowManager translator = manager(workflow, instanceId);
			translator.processForLinguist("translate1", null, null, "7");
			assertEquals("TRANSLATOR", translator.getEditorRole());
			assertEquals(List.of("translate1", "review1"), translator.getWorkflowSteps());
			// step() gives each gang units 1 to 10, so the end of the translator's gang is 10.
			assertEquals(10, translator.getUnitGangs().get(0).getEnd());
			// Actor 8 has no gang on translate1, so a new manager asked for that step as actor 8
			// is expected to throw.
			assertThrows(NoGangsAvailableException.class, () -> manager(workflow, instanceId).processForLinguist("translate1", null, null, "8"));

			// The instance is read again so that the gang id is current, and finishing the first
			// step's only gang is what the reviewer check below depends on.
			workflow.finish(List.of(workflow.getWorkflowInstanceById(instanceId).getWorkflowSteps().get(0).getWorkflowGangs().get(0).getId()));

			EditorWorkflowManager reviewer = manager(workflow, instanceId);
			reviewer.processForLinguist("review1", null, null, "8");
			assertEquals("REVIEWER", reviewer.getEditorRole());
			assertEquals("review1", reviewer.getCurrentWorkflowStep());

			assertThrows(NoSuchWorkflowStepNameException.class, () -> manager(workflow, instanceId).processForLinguist("proofread1", null, null, "8"));
		} finally {
			endpoint.stop();
		}
	}

	/**
	 * init is called before the provider is handed to the manager.
	 */
	private static EditorWorkflowManager manager(IWorkflowManagerWsMethods workflow, Long instanceId) throws Exception {
		EditorWorkflowProvider provider = new EditorWorkflowProvider(workflow, instanceId);
		provider.init();
		return new EditorWorkflowManager(provider);
	}

	/**
	 * Builds a step whose reference name equals its name, of type online translation, with one
	 * linguist gang covering units 1 to 10 for the given actor.
	 */
	private static WorkflowStepAPI step(String name, String role, String actorId) {
		WorkflowGangAPI gang = new WorkflowGangAPI();
		gang.setFromNumber(1);
		gang.setToNumber(10);
		gang.setActorId(actorId);
		gang.setActorType(ActorType.LINGUIST);
		WorkflowStepAPI step = new WorkflowStepAPI();
		step.setName(name);
		step.setReferenceName(name);
		step.setRole(role);
		WorkflowStepReferenceAPI reference = new WorkflowStepReferenceAPI();
		reference.setType(WorkflowStepType.ONLINE_TRANSLATION);
		step.setStepReference(reference);
		step.setWorkflowGangs(List.of(gang));
		return step;
	}
}
