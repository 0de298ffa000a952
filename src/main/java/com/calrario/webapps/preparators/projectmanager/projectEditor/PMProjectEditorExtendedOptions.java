/*
 * Pairs a project editor options object with a project id. Both start null and are stored as
 * given, and serializing this object also serializes the options object it references.
 */
package com.calrario.webapps.preparators.projectmanager.projectEditor;

import java.io.Serializable;

public class PMProjectEditorExtendedOptions implements Serializable {

    private PMProjectEditorOptions projectEditorOptions;

    private Long projectId;

    public PMProjectEditorOptions getProjectEditorOptions() {
        return projectEditorOptions;
    }

    public void setProjectEditorOptions(PMProjectEditorOptions projectEditorOptions) {
        this.projectEditorOptions = projectEditorOptions;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

}
