package com.calrario.webservices.mediators.workflowmanager.events;

/**
 * Common workflow property constants.
 */
public class WorkflowPropertyCommons{
	
	/**
	 * Property name used for approval state.
	 */
	public final static String APPROVING = "approving";
}
