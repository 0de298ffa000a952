package com.calrario.workflowmanager.ws.dto.api;

/**
 * Changes applied to workflow instance fields.
 */
public class WorkflowUpdateInstanceAPI {
}
