/*
 * Extends PMLoginTO with one project editor extended options reference, stored as given and null
 * until set. Serializing it also carries that reference's options and project id.
 */
package com.calrario.webapps.preparators.projectmanager.projectEditor;

import com.calrario.webapps.preparators.pm.PMLoginTO;

import java.io.Serializable;

public class PMProjectEditorTO extends PMLoginTO implements Serializable {

    private PMProjectEditorExtendedOptions projectEditorExtendedOptions;

    public PMProjectEditorExtendedOptions getProjectEditorExtendedOptions() {
        return projectEditorExtendedOptions;
    }

    public void setProjectEditorExtendedOptions(PMProjectEditorExtendedOptions projectEditorExtendedOptions) {
        this.projectEditorExtendedOptions = projectEditorExtendedOptions;
    }

}
