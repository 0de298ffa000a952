/*
 * Lists six editor tabs, one for each show flag in PMProjectEditorOptions.
 */
package com.calrario.webapps.preparators.projectmanager.projectEditor;

public enum PMProjectEditorTabEnum {

    GENERAL,

    METRICS,

    STATISTICS,

    WORKFLOW,

    FILES,

    ESTIMATES;

}
