package com.calrario.workflowmanager.ws.dto.api;

/**
 * Extra criteria of a definitions search.
 */
public class WorkflowDefinitionSearchAPI {
}
