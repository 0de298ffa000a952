/*
 * Lists the kinds of workflow step; isOffline is true only for the two offline-processing kinds,
 * false otherwise, null included.
 */
package com.calrario.xtmcommon.workflow;

/**
 * Kinds of workflow step.
 */
public enum WorkflowStepType {
	ONLINE_TRANSLATION, OFFLINE_PROCESSING, OFFLINE_PROCESSING_READ_ONLY, AUTOMATIC_ACTIONS;

	public static boolean isOffline(WorkflowStepType type) {
		return type == OFFLINE_PROCESSING || type == OFFLINE_PROCESSING_READ_ONLY;
	}
}
