package com.calrario.workflowmanager.ws.dto.api;

/**
 * Credentials sent with every workflow manager call.
 */
public class WorkflowLoginAPI {
}
