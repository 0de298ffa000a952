package com.calrario.workflowmanager.ws.dto.api;

/**
 * Selects step references by id.
 */
public class WorkflowStepReferenceIdsSearchAPI {
}
