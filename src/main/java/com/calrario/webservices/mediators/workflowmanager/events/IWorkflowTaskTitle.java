/*
 * Declares the single accessor for the workflow step role string.
 */
package com.calrario.webservices.mediators.workflowmanager.events;

/**
 * Task title methods.
 *
 */
public interface IWorkflowTaskTitle {

	String getWorkflowStepRole();
}
