/*
 * Turns workflow gang data into strings: a plain-text summary for one gang or a list of gangs, and
 * an XML fragment naming the gangs of an instance's steps. The instance overload of gangsToString
 * wraps the output in a gangs element, walks the steps that pass an optional step-name filter, and
 * hands each step to the step overload. The step overload writes one self-closing gang element per
 * gang that passes an optional milestone id filter. Values are inserted as they are, without XML
 * escaping.
 */
package com.calrario.webservices.mediators.workflowmanager;

import com.calrario.workflowmanager.ws.dto.api.WorkflowGangAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;

import java.util.List;

public class WorkflowManagerSerializationUtils {

	/**
	 * Format is id (actorId): from - to, for example 7 (3): 1 - 40; a null gang gives an empty
	 * string.
	 */
	public static String toString(WorkflowGangAPI gang) {
		StringBuilder gangString = new StringBuilder();
		if (gang != null) {
			gangString.append(gang.getId()).append(" (").append(gang.getActorId()).append("): ").append(gang.getFromNumber()).append(" - ").append(gang.getToNumber());
		}
		return gangString.toString();
	}

	/**
	 * Summaries are joined with no separator, and a null list gives an empty string.
	 */
	public static String toString(List<WorkflowGangAPI> gangs) {
		StringBuilder gangsString = new StringBuilder();
		if (gangs != null) {
			for (WorkflowGangAPI workflowGangAPI : gangs) {
				gangsString.append(toString(workflowGangAPI));
			}
		}
		return gangsString.toString();
	}

	public static String gangsToString(WorkflowInstanceAPI workflowInstanceAPI, String stepName, List<Long> milestoneIds) {
		StringBuilder serializedGangs = new StringBuilder();
		// A null instance or step list yields an empty string rather than an empty gangs element;
		// a null stepName keeps every step.
		if (workflowInstanceAPI != null && workflowInstanceAPI.getWorkflowSteps() != null) {
			serializedGangs.append("<gangs workflowInstanceId=\"" + workflowInstanceAPI.getId() + "\">");
			for (WorkflowStepAPI workflowStepAPI : workflowInstanceAPI.getWorkflowSteps()) {
				if (stepName == null || stepName.equals(workflowStepAPI.getName())) {
					serializedGangs.append(gangsToString(workflowInstanceAPI.getId(), workflowStepAPI, milestoneIds));
				}
			}
			serializedGangs.append("</gangs>");
		}
		return serializedGangs.toString();
	}

	public static String gangsToString(Long workflowInstanceId, WorkflowStepAPI workflowStepAPI, List<Long> milestoneIds) {
		StringBuilder serializedGangs = new StringBuilder();
		if (workflowStepAPI != null && workflowStepAPI.getWorkflowGangs() != null) {
			for (WorkflowGangAPI workflowGang : workflowStepAPI.getWorkflowGangs()) {
				// A null milestoneIds keeps every gang; otherwise only gangs whose id is in the
				// list are written.
				if (milestoneIds == null || milestoneIds.contains(workflowGang.getId())) {
					serializedGangs.append("<gang id=\"" + workflowGang.getId() + "\" workflowInstanceId=\"" + workflowInstanceId + "\" stepName=\"" + workflowStepAPI.getName()
							+ "\" />");
				}
			}
		}
		return serializedGangs.toString();
	}

}
