package com.calrario.workflowmanager.ws.dto.api.utils;

import com.calrario.workflowmanager.ws.dto.api.WorkflowBaseIdsAPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds parts of workflow searches.
 */
public class WorkflowSearchUtils {

	/**
	 * One group holding all the given ids.
	 */
	public static List<WorkflowBaseIdsAPI> prepareWorkflowBaseIds(Collection<Long> ids) {
		WorkflowBaseIdsAPI baseIds = new WorkflowBaseIdsAPI();
		// Copies the ids into a new list, so later changes to the argument do not reach the
		// search; a null collection throws.
		baseIds.setBaseIds(new ArrayList<Long>(ids));
		List<WorkflowBaseIdsAPI> result = new ArrayList<WorkflowBaseIdsAPI>();
		result.add(baseIds);
		return result;
	}
}
