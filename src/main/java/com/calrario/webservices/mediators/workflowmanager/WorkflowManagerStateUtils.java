/*
 * Null-tolerant checks of workflow completion: an instance counts as finished only when its status
 * is FINISHED, and a null response or instance counts as not finished.
 */
package com.calrario.webservices.mediators.workflowmanager;

import com.calrario.workflowmanager.ws.dto.WorkflowStatus;
import com.calrario.workflowmanager.ws.dto.api.WorkflowInstanceAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;
import com.calrario.workflowmanager.ws.dto.api.response.WorkflowStateResponseAPI;
import com.calrario.xtmcommon.workflow.WorkflowStepType;

public class WorkflowManagerStateUtils {

	public static boolean isWorkflowFinished(WorkflowStateResponseAPI workflowStateResponse) {
		boolean resp = workflowStateResponse != null && isWorkflowFinished(workflowStateResponse.getWorkflowInstance());
		return resp;
	}

	public static boolean isWorkflowFinished(WorkflowInstanceAPI workflowInstanceAPI) {
		boolean resp = workflowInstanceAPI != null && workflowInstanceAPI.getStatus() == WorkflowStatus.FINISHED;
		return resp;
	}

	/**
	 * After the finished check, only the first step flagged as last is inspected, and it must not
	 * have an OFFLINE_PROCESSING reference type; if no step is flagged last, the result stays
	 * true.
	 */
	public static boolean isWorkflowFinishedAndCanBeMerged(WorkflowStateResponseAPI workflowStateResponse) {
		boolean resp = workflowStateResponse != null && isWorkflowFinished(workflowStateResponse.getWorkflowInstance());
		if (resp) {
			for (WorkflowStepAPI step : workflowStateResponse.getWorkflowInstance().getWorkflowSteps()) {
				if (step.isLastStep()) {
					resp &= step.getStepReference().getType() != WorkflowStepType.OFFLINE_PROCESSING;
					break;
				}
			}
		}
		return resp;
	}

}
