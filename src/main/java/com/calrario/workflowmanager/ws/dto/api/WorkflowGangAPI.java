/*
 * Holds one gang's identity, holder, unit bounds, flags and state for transfer; every field except
 * active is an object type and starts null, so readers must check before unboxing.
 */
package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.tmapi.ActorType;
import com.calrario.workflowmanager.ws.dto.WorkflowStatus;

/**
 * A gang: the range of units of one step worked on by one actor.
 */
public class WorkflowGangAPI {

	private Long id;

	private String actorId;

	private ActorType actorType;

	/**
	 * Integer bounds with no check here that fromNumber is at most toNumber; unboxing a null one
	 * throws NullPointerException.
	 */
	private Integer fromNumber;

	private Integer toNumber;

	/**
	 * Boolean wrappers give three states: true, false, or null when never set.
	 */
	private Boolean actorApproved;

	private Boolean publishedState;

	/**
	 * Primitive, so it reads false rather than null when never set.
	 */
	private boolean active;

	private WorkflowStatus status;

	/**
	 * Free text rather than an enum, so nothing here limits its values.
	 */
	private String operationState;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Integer getFromNumber() {
		return fromNumber;
	}

	public void setFromNumber(Integer fromNumber) {
		this.fromNumber = fromNumber;
	}

	public Integer getToNumber() {
		return toNumber;
	}

	public void setToNumber(Integer toNumber) {
		this.toNumber = toNumber;
	}

	public Boolean getActorApproved() {
		return actorApproved;
	}

	public void setActorApproved(Boolean actorApproved) {
		this.actorApproved = actorApproved;
	}

	public Boolean getPublishedState() {
		return publishedState;
	}

	public void setPublishedState(Boolean publishedState) {
		this.publishedState = publishedState;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public WorkflowStatus getStatus() {
		return status;
	}

	public void setStatus(WorkflowStatus status) {
		this.status = status;
	}

	public String getOperationState() {
		return operationState;
	}

	public void setOperationState(String operationState) {
		this.operationState = operationState;
	}
}
