package com.calrario.webapps.preparators.workflow;

import com.calrario.webapps.preparators.editor.LoginDTO;

/**
 * Login data handed to the workflow application.
 */
public class WorkflowDTO extends LoginDTO {

    /**
     * Adds no fields. All its data comes from LoginDTO.
     */
    private static final long serialVersionUID = 1L;
}
