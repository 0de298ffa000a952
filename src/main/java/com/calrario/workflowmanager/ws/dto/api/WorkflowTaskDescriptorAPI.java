/*
 * Holds one task as a plain bean: its workflow instance and step names, the actor's role,
 * properties, step settings and gangs, plus a map of all steps. Each setter stores the given
 * reference as is and each getter returns it, so lists and maps are shared with callers and
 * changes made through them show up here.
 */
package com.calrario.workflowmanager.ws.dto.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A task: one step of one workflow instance with the gangs of the actor.
 */
public class WorkflowTaskDescriptorAPI {

	private Long workflowInstanceId;

	private String name;

	private String referenceName;

	private String role;

	private List<WorkflowPropertyAPI> properties;

	/**
	 * Answers through allowGeneratingFile whether a file type may be generated. That check is
	 * false when the settings hold no type list, but this field itself may be null and must be
	 * checked first.
	 */
	private WorkflowStepSettings stepSettings;

	private List<WorkflowGangDescriptorAPI> gangsDescriptors;

	/**
	 * Starts as an empty LinkedHashMap, so entries come back in the order they were put in;
	 * setAllSteps replaces the map and can set null.
	 */
	private Map<String, String> allSteps = new LinkedHashMap<String, String>();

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

	public List<WorkflowPropertyAPI> getProperties() {
		return properties;
	}

	public void setProperties(List<WorkflowPropertyAPI> properties) {
		this.properties = properties;
	}

	public WorkflowStepSettings getStepSettings() {
		return stepSettings;
	}

	public void setStepSettings(WorkflowStepSettings stepSettings) {
		this.stepSettings = stepSettings;
	}

	public List<WorkflowGangDescriptorAPI> getGangsDescriptors() {
		return gangsDescriptors;
	}

	public void setGangsDescriptors(List<WorkflowGangDescriptorAPI> gangsDescriptors) {
		this.gangsDescriptors = gangsDescriptors;
	}

	public Map<String, String> getAllSteps() {
		return allSteps;
	}

	/**
	 * Swaps the whole map, so the iteration order afterwards is whatever the given map's own type
	 * provides.
	 */
	public void setAllSteps(Map<String, String> allSteps) {
		this.allSteps = allSteps;
	}
}
