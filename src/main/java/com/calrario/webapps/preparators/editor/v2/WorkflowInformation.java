/*
 * Mutable record of where the editor session stands in a workflow: the step list, a
 * string-to-string mapping of steps, the current step, whether the step approves, the editor role,
 * the unit ranges and comment visibility. It stores and returns exactly what its setters receive.
 * Nothing checks that currentWorkflowStep appears in workflowSteps or among the mapping keys.
 */
package com.calrario.webapps.preparators.editor.v2;

import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.webapps.preparators.editor.EditorRoleManager;
import com.calrario.xtmcommon.editorapi.CommentVisibilityEnum;

import java.util.List;
import java.util.Map;

public class WorkflowInformation {

    private List<String> workflowSteps;
    /**
     * Map kept by reference as given; a lookup for a step it lacks returns null from Map.get.
     */
    private Map<String,String> workflowStepsMapping;
    private String currentWorkflowStep;
    /**
     * Plain boolean, so it reads false until setApproving(true) is called.
     */
    private boolean approving;
    private EditorRoleManager.EditorRole role;
    /**
     * List of IntegerRange kept by reference; null until set, and never merged, sorted or checked
     * for overlap here.
     */
    private List<IntegerRange> unitsRanges;
    private CommentVisibilityEnum commentVisibility;
    
    public List<String> getWorkflowSteps() {return workflowSteps;}
    public void setWorkflowSteps(List<String> workflowSteps) {this.workflowSteps = workflowSteps;}
    public Map<String, String> getWorkflowStepsMapping() {return workflowStepsMapping;}
    public void setWorkflowStepsMapping(Map<String, String> workflowStepsMapping) {this.workflowStepsMapping = workflowStepsMapping;}
    public String getCurrentWorkflowStep() {return currentWorkflowStep;}
    public void setCurrentWorkflowStep(String currentWorkflowStep) {this.currentWorkflowStep = currentWorkflowStep;}
    public boolean isApproving() {return approving;}
    public void setApproving(boolean approving) {this.approving = approving;}
	public EditorRoleManager.EditorRole getRole() {return role;}
	public void setRole(EditorRoleManager.EditorRole role) {this.role = role;}
	public List<IntegerRange> getUnitsRanges() {return unitsRanges;}
	public void setUnitsRanges(List<IntegerRange> unitsRanges) {this.unitsRanges = unitsRanges;}
    public CommentVisibilityEnum getCommentVisibility() {return commentVisibility;}
    public void setCommentVisibility(CommentVisibilityEnum commentVisibility) {this.commentVisibility = commentVisibility;}
	/**
	 * Prints all seven fields in declaration order; null collections and enums print as the text
	 * null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WorkflowInformation [workflowSteps=");
		builder.append(workflowSteps);
		builder.append(", workflowStepsMapping=");
		builder.append(workflowStepsMapping);
		builder.append(", currentWorkflowStep=");
		builder.append(currentWorkflowStep);
		builder.append(", approving=");
		builder.append(approving);
		builder.append(", role=");
		builder.append(role);
		builder.append(", unitsRanges=");
		builder.append(unitsRanges);
		builder.append(", commentVisibility=");
		builder.append(commentVisibility);
		builder.append("]");
		return builder.toString();
	}
    
}
