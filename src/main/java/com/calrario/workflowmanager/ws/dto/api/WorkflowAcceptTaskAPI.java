/*
 * Carries one acceptance request: the ids of the gangs plus a single actor given by id and type,
 * each null until its setter runs.
 */
package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.tmapi.ActorType;

import java.util.List;

/**
 * Task acceptance: the gangs an actor takes on.
 */
public class WorkflowAcceptTaskAPI {

	/**
	 * Stored by reference, so later changes the caller makes to the list show here.
	 */
	private List<Long> gangIds;

	private String actorId;

	private ActorType actorType;

	public List<Long> getGangIds() {
		return gangIds;
	}

	public void setGangIds(List<Long> gangIds) {
		this.gangIds = gangIds;
	}

	public String getActorId() {
		return actorId;
	}

	public void setActorId(String actorId) {
		this.actorId = actorId;
	}

	public ActorType getActorType() {
		return actorType;
	}

	public void setActorType(ActorType actorType) {
		this.actorType = actorType;
	}
}
