package com.calrario.xtmcommon.workflow;

/**
 * What a linguist does in a workflow step.
 */
public enum WorkflowRoleType {
	TRANSLATE, CORRECT, REVIEW
}
