/*
 * Forwards URL, action and a template editor transfer object unchanged to WebappPreparator,
 * narrowing its constructor parameter type.
 */
package com.calrario.webapps.preparators.projectmanager.templateeditor;

import com.calrario.webapps.preparators.WebappPreparator;

public class PMTemplateEditorPreparator extends WebappPreparator {

	public PMTemplateEditorPreparator(String applicationURL, String action,
			PMTemplateEditorTO objectToStore) {
		super(applicationURL, action, objectToStore);
	}

}
