/*
 * Carries one step of an instance or definition: ids, names, role, kind, properties, gangs, due
 * date, blocking flags, a document status and a last-step flag. Every field except lastStep is an
 * object type and reads null until set.
 */
package com.calrario.workflowmanager.ws.dto.api;

import com.calrario.tmapi.XliffDocTranslationStatusEnum;

import java.util.Date;
import java.util.List;

/**
 * A step of a workflow instance with its gangs.
 */
public class WorkflowStepAPI {

	private Long id;

	/**
	 * Id of the owning instance, held as a plain value rather than a link back to a
	 * WorkflowInstanceAPI object.
	 */
	private Long workflowInstanceId;

	private String name;

	/**
	 * WorkflowInstanceAPI.obtainWorkflowStepByReferenceName compares this text with equals; a null
	 * here makes that lookup throw when it reaches this step.
	 */
	private String referenceName;

	private String role;

	private WorkflowStepReferenceAPI stepReference;

	private List<WorkflowPropertyAPI> properties;

	private List<WorkflowGangAPI> workflowGangs;

	/**
	 * Date is mutable and the getter returns the stored object, so changing the returned value
	 * changes the step.
	 */
	private Date dueDate;

	/**
	 * Both blocking flags are Boolean wrappers and null when unset, so using one directly as an if
	 * condition unboxes it and throws on null.
	 */
	private Boolean forwardBlocking;

	private Boolean backwardBlocking;

	private XliffDocTranslationStatusEnum xliffDocStatus;

	/**
	 * Primitive, so a step never set reads false, not null.
	 */
	private boolean lastStep;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getWorkflowInstanceId() {
		return workflowInstanceId;
	}

	public void setWorkflowInstanceId(Long workflowInstanceId) {
		this.workflowInstanceId = workflowInstanceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReferenceName() {
		return referenceName;
	}

	public void setReferenceName(String referenceName) {
		this.referenceName = referenceName;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public WorkflowStepReferenceAPI getStepReference() {
		return stepReference;
	}

	public void setStepReference(WorkflowStepReferenceAPI stepReference) {
		this.stepReference = stepReference;
	}

	public List<WorkflowPropertyAPI> getProperties() {
		return properties;
	}

	public void setProperties(List<WorkflowPropertyAPI> properties) {
		this.properties = properties;
	}

	public List<WorkflowGangAPI> getWorkflowGangs() {
		return workflowGangs;
	}

	public void setWorkflowGangs(List<WorkflowGangAPI> workflowGangs) {
		this.workflowGangs = workflowGangs;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Boolean getForwardBlocking() {
		return forwardBlocking;
	}

	public void setForwardBlocking(Boolean forwardBlocking) {
		this.forwardBlocking = forwardBlocking;
	}

	public Boolean getBackwardBlocking() {
		return backwardBlocking;
	}

	public void setBackwardBlocking(Boolean backwardBlocking) {
		this.backwardBlocking = backwardBlocking;
	}

	public XliffDocTranslationStatusEnum getXliffDocStatus() {
		return xliffDocStatus;
	}

	public void setXliffDocStatus(XliffDocTranslationStatusEnum xliffDocStatus) {
		this.xliffDocStatus = xliffDocStatus;
	}

	public boolean isLastStep() {
		return lastStep;
	}

	public void setLastStep(boolean lastStep) {
		this.lastStep = lastStep;
	}
}
