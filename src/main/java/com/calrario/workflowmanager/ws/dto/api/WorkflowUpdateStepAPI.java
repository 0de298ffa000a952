package com.calrario.workflowmanager.ws.dto.api;

/**
 * Changes applied to workflow steps.
 */
public class WorkflowUpdateStepAPI {
}
