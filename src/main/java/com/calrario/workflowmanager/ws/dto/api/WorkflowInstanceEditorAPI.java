package com.calrario.workflowmanager.ws.dto.api;

/**
 * Changes applied to workflow instances.
 */
public class WorkflowInstanceEditorAPI {
}
