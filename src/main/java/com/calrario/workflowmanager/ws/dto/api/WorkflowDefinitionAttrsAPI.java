package com.calrario.workflowmanager.ws.dto.api;

/**
 * Attributes applied to an instance created from a definition.
 */
public class WorkflowDefinitionAttrsAPI {
}
