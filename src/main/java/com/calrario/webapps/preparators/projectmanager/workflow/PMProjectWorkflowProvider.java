/*
 * Finds the first workflow step assigned to a linguist in one project and language. It asks the
 * workflow web service for actors with active tasks in the project's group, narrowed to a single
 * sub-language code. It takes the workflow instance id from the mapping whose user id equals the
 * linguist's. It then builds an EditorWorkflowProvider on that instance, initialises it and asks
 * it for the linguist's first assigned step name.
 */
package com.calrario.webapps.preparators.projectmanager.workflow;

import com.google.common.collect.ImmutableList;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.text.ComparatorUtils;
import com.calrario.webapps.preparators.editorworkflow.EditorWorkflowProvider;
import com.calrario.webapps.preparators.editorworkflow.exceptions.NoSuchWorkflowInstanceException;
import com.calrario.webservices.mediators.workflowmanager.IWorkflowManagerWsMethods;
import com.calrario.workflowmanager.ws.dto.WorkflowTaskType;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActorTaskSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowActorsResponseAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowIdsSearchAPI;
import com.calrario.workflowmanager.ws.dto.api.WorkflowUserMappingAPI;

import java.util.Iterator;

public class PMProjectWorkflowProvider {

	/**
	 * Only a static method is offered, so instances are blocked.
	 */
	private PMProjectWorkflowProvider(){
	}

	public static String obtainFirstAssignedWorkflowStepName(IWorkflowManagerWsMethods workflowWS,
			Long linguistId, String projectId, String languageCode) throws NoSuchWorkflowInstanceException {
		String result = null;
		// Stays null when no returned mapping belongs to the linguist, and is then passed to
		// EditorWorkflowProvider as it is.
		Long workflowInstanceId = null;
				
		WorkflowIdsSearchAPI idsSearch = WorkflowIdsSearchAPI.newIdsSearchForGroups(projectId);
		idsSearch.setSubLanguageCodes(ImmutableList.of(languageCode));
		WorkflowActorTaskSearchAPI actorSearch = WorkflowActorTaskSearchAPI.newActorSeearchForIds(linguistId);
	        actorSearch.setTaskType(WorkflowTaskType.ACTIVE);
		
		WorkflowActorsResponseAPI actors = workflowWS.getActors(idsSearch, actorSearch);
		if (!ArrayUtils.isEmpty(actors.getUserMapping())) {
			Iterator<WorkflowUserMappingAPI> it = actors.getUserMapping().iterator();
			while(it.hasNext()){
				final WorkflowUserMappingAPI userMapping = it.next();
				// User ids come back as strings, so the linguist id is converted for the
				// comparison: 42L matches "42". The first matching mapping wins, and only its
				// first instance id is used.
				if (ComparatorUtils.equals(userMapping.getUserId(), String.valueOf(linguistId))) {
					workflowInstanceId = userMapping.getWorkflowInstanceIds().get(0);
					break;
				}
			}
		}
		
		//Getting step by user number
		EditorWorkflowProvider workflowProvider = new EditorWorkflowProvider(workflowWS, workflowInstanceId);
	        workflowProvider.init();
	        result = workflowProvider.obtainFirstAssignedStepName(linguistId);
		
		return result;
	}
}
