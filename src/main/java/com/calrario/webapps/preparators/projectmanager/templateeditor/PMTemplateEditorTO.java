/*
 * Extends PMLoginTO with one template editor extended options reference, stored as given and null
 * until set. Serializing this object also serializes that reference, so its runtime class must be
 * serializable.
 */
package com.calrario.webapps.preparators.projectmanager.templateeditor;

import com.calrario.webapps.preparators.pm.PMLoginTO;

import java.io.Serializable;

public class PMTemplateEditorTO extends PMLoginTO implements Serializable {

	private PMTemplateEditorExtendedOptions templateEditorExtendedOptions;

	public PMTemplateEditorExtendedOptions getTemplateEditorExtendedOptions() {
		return templateEditorExtendedOptions;
	}

	public void setTemplateEditorExtendedOptions(
			PMTemplateEditorExtendedOptions templateEditorExtendedOptions) {
		this.templateEditorExtendedOptions = templateEditorExtendedOptions;
	}

}
