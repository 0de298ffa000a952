package com.calrario.workflowmanager.utils;

import com.calrario.workflowmanager.ws.dto.api.WorkflowStepAPI;

import java.util.List;

/**
 * Helpers on workflow instances.
 */
public class WorkflowInstanceUtils {

	/**
	 * Names a workflow by its steps in order, for example "translate1-review1".
	 */
	public static String prepareWorkflowNameByStepsAPI(List<WorkflowStepAPI> steps) {
		StringBuilder name = new StringBuilder();
		for (WorkflowStepAPI step : steps) {
			// Tests the builder, not the loop index, so an empty first name drops the dash before
			// the next; a null name appends "null".
			if (name.length() > 0) {
				name.append('-');
			}
			name.append(step.getName());
		}
		return name.toString();
	}
}
