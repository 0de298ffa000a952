package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.tmapi.ActorType;

import java.util.List;

/**
 * Task decline: the gangs an actor gives back.
 */
public class WorkflowDeclineTaskAPI {

	private List<Long> gangIds;

	private String actorId;

	private ActorType actorType;

	/**
	 * Primitive, so it defaults to false and is never null, unlike the other fields.
	 */
	private boolean declineAllPending;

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

	public boolean isDeclineAllPending() {
		return declineAllPending;
	}

	public void setDeclineAllPending(boolean declineAllPending) {
		this.declineAllPending = declineAllPending;
	}

	/**
	 * A linguist declines the given gangs; with declineAllPending also the linguist's other pending
	 * gangs in the same workflow instances.
	 */
	public static WorkflowDeclineTaskAPI newDeclineTaskByLinguist(List<Long> gangIds, String actorId, boolean declineAllPending) {
		// actorType is always LINGUIST here. The gang list is stored as given, not copied, so
		// later changes by the caller show through.
		WorkflowDeclineTaskAPI declineTask = new WorkflowDeclineTaskAPI();
		declineTask.setGangIds(gangIds);
		declineTask.setActorId(actorId);
		declineTask.setActorType(ActorType.LINGUIST);
		declineTask.setDeclineAllPending(declineAllPending);
		return declineTask;
	}
}
