package com.calrario.workflowmanager.ws.dto.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns step descriptor lists into a map by workflow instance id.
 */
public class WorkflowStepsDescriptorsConverter {

	/**
	 * Null for a null list; a repeated instance id keeps its last steps.
	 */
	public static Map<Long, List<WorkflowDefinitionStepDescriptorAPI>> convert(List<WorkflowStepsDescriptorAPI> descriptors) {
		// Stays null for a null input, so callers can tell a missing list from an empty one, which
		// gives an empty map.
		Map<Long, List<WorkflowDefinitionStepDescriptorAPI>> result = null;
		if (descriptors != null) {
			result = new HashMap<Long, List<WorkflowDefinitionStepDescriptorAPI>>();
			for (WorkflowStepsDescriptorAPI descriptor : descriptors) {
				// Elements of the list must not be null.
				result.put(descriptor.getWorkflowInstanceId(), descriptor.getSteps());
			}
		}
		return result;
	}
}
