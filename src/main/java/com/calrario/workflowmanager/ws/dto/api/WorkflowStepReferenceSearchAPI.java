package com.calrario.workflowmanager.ws.dto.api;

/**
 * Criteria of a step references search.
 */
public class WorkflowStepReferenceSearchAPI {
}
