package com.calrario.workflowmanager.ws.dto.api;

/**
 * Changes applied to gangs.
 */
public class WorkflowUpdateGangAPI {
}
