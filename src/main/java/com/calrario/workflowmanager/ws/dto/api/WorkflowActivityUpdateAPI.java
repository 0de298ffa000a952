package com.calrario.workflowmanager.ws.dto.api;

/**
 * Update of the activity of workflow steps.
 */
public class WorkflowActivityUpdateAPI {
}
