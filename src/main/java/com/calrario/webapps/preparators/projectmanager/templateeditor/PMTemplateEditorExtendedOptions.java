/*
 * Serializable wrapper around a single PMTemplateEditorOptions, set and read through one accessor
 * pair. The options stay null until set.
 */
package com.calrario.webapps.preparators.projectmanager.templateeditor;

import java.io.Serializable;

/**
 * The template editor display options sent to the project manager.
 */
public class PMTemplateEditorExtendedOptions implements Serializable {

	/**
	 * Fixed serialization version of this wrapper.
	 */
	private static final long serialVersionUID = 1L;

	private PMTemplateEditorOptions templateEditorOptions;

	public PMTemplateEditorOptions getTemplateEditorOptions() {
		return templateEditorOptions;
	}

	public void setTemplateEditorOptions(PMTemplateEditorOptions templateEditorOptions) {
		this.templateEditorOptions = templateEditorOptions;
	}
}
