package com.calrario.workflowmanager.ws.dto.api;

/**
 * Conditions of a cancel operation.
 */
public class WorkflowConditionAPI {
}
