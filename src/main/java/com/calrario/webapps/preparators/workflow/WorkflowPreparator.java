/*
 * Configures a WebappPreparator for a workflow page by passing the workflow URL, start action and
 * workflow DTO straight to the superclass constructor.
 */
package com.calrario.webapps.preparators.workflow;

import com.calrario.webapps.preparators.WebappPreparator;

public class WorkflowPreparator extends WebappPreparator {
    public static final String REQUEST_ID = "request_id";
    private String requestId;

    public WorkflowPreparator(String workflowUrl, String startAction, WorkflowDTO workflowManagerDTO) {
        super(workflowUrl, startAction, workflowManagerDTO);
    }
}
