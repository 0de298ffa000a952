/*
 * Holds the actor ids and task type of an actors search; the factory turns numeric actor ids into
 * the string form the actorIds list uses.
 */
package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.workflowmanager.ws.dto.WorkflowTaskType;

import java.util.ArrayList;
import java.util.List;

/**
 * Actor filter of an actors search: actor ids and the kind of task they hold.
 */
public class WorkflowActorTaskSearchAPI {

	private List<String> actorIds;

	private WorkflowTaskType taskType;

	public List<String> getActorIds() {
		return actorIds;
	}

	public void setActorIds(List<String> actorIds) {
		this.actorIds = actorIds;
	}

	public WorkflowTaskType getTaskType() {
		return taskType;
	}

	public void setTaskType(WorkflowTaskType taskType) {
		this.taskType = taskType;
	}

	/**
	 * Sets only actor ids and leaves taskType null; String.valueOf turns 42L into "42" and a null
	 * element into "null", and no arguments give an empty list.
	 */
	public static WorkflowActorTaskSearchAPI newActorSeearchForIds(Long... actorIds) {
		WorkflowActorTaskSearchAPI search = new WorkflowActorTaskSearchAPI();
		search.setActorIds(new ArrayList<String>());
		for (Long actorId : actorIds) {
			search.getActorIds().add(String.valueOf(actorId));
		}
		return search;
	}
}
