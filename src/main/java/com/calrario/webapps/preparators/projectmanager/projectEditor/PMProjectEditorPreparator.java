/*
 * Forwards URL, action and a project editor transfer object unchanged to WebappPreparator,
 * narrowing its constructor parameter type.
 */
package com.calrario.webapps.preparators.projectmanager.projectEditor;

import com.calrario.webapps.preparators.WebappPreparator;

public class PMProjectEditorPreparator extends WebappPreparator {

    public PMProjectEditorPreparator(String applicationURL, String action, PMProjectEditorTO objectToStore) {
        super(applicationURL, action, objectToStore);
    }

}
