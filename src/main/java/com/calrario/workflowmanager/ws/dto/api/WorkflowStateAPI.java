package com.calrario.workflowmanager.ws.dto.api;

/**
 * A workflow state to set.
 */
public class WorkflowStateAPI {
}
