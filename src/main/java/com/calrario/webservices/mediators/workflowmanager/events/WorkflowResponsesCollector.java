/*
 * Gathers workflow state responses keyed by workflow instance id, keeping one entry per instance.
 * The first response for an instance is stored whole, and each later one only replaces its
 * after-update instance, so the stored entry spans from the earliest before-update state to the
 * latest after-update state. Responses missing either state are ignored.
 */
package com.calrario.webservices.mediators.workflowmanager.events;

import com.calrario.workflowmanager.ws.dto.api.response.WorkflowStateResponseAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkflowResponsesCollector {
	
	/**
	 * HashMap, so the order of getResponses and getInstanceIds is unspecified.
	 */
	private Map<Long, WorkflowStateResponseAPI> responses = new HashMap<Long, WorkflowStateResponseAPI>();

	public void addResponse(WorkflowStateResponseAPI response) {
		if(response != null && response.getWorkflowInstance() != null && response.getWorkflowInstanceBeforeUpdate() != null) {
			Long workflowInstanceId = response.getWorkflowInstance().getId();
			WorkflowStateResponseAPI workflowStateResponse = responses.get(workflowInstanceId);
			if(workflowStateResponse == null) {
				responses.put(workflowInstanceId, response);
			} else {
				// The stored entry keeps its original before-update snapshot, so a comparison
				// covers every update since the first response.
				workflowStateResponse.setWorkflowInstance(response.getWorkflowInstance());
			}
		}
	}
	
	public void addResponses(List<WorkflowStateResponseAPI> responses) {
		if(responses != null) {
			for (WorkflowStateResponseAPI workflowStateResponseAPI : responses) {
				addResponse(workflowStateResponseAPI);
			}
		}
	}

	public List<WorkflowStateResponseAPI> getResponses() {
		// Returns a new list, so changes to it do not affect the collector. getResponsesMap, by
		// contrast, returns the backing map itself.
		List<WorkflowStateResponseAPI> result = new ArrayList<WorkflowStateResponseAPI>(responses.values()); 
		return result;
	}

	public List<Long> getInstanceIds() {
		List<Long> ids = new ArrayList<Long>(responses.keySet());
		return ids;
	}
	
	public Map<Long, WorkflowStateResponseAPI> getResponsesMap() {
		return responses;
	}

	public WorkflowStateResponseAPI getResponse(Long workflowInstanceId) {
		WorkflowStateResponseAPI workflowStateResponseAPI = responses.get(workflowInstanceId);
		return workflowStateResponseAPI;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WorkflowResponsesCollector [responses=");
		builder.append(responses);
		builder.append("]");
		return builder.toString();
	}
}
