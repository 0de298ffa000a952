package com.calrario.workflowmanager.ws.dto.api;

/**
 * Which workflows of a group a group search matches: the inner or the outer ones.
 */
public enum WorkflowGroupMatchType {
	/**
	 * Names travel as-is over the web service, so renaming one breaks callers.
	 */
	INNER, OUTER
}
