package com.calrario.workflowmanager.ws.dto.api;

/**
 * Activity of one workflow step.
 */
public class WorkflowStepActivityAPI {
}
