/*
 * Wraps one listing group, fixed at construction; the group holds the ordered column list.
 */
package com.calrario.xtmcommon.configuration.to;

/**
 * How a user configured a listing form.
 */
public class FormListingConfiguration {

	private final FormListingGroup formListingGroup;

	public FormListingConfiguration(FormListingGroup formListingGroup) {
		this.formListingGroup = formListingGroup;
	}

	public FormListingGroup getFormListingGroup() {
		return formListingGroup;
	}
}
