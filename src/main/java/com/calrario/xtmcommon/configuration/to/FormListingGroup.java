package com.calrario.xtmcommon.configuration.to;

import java.util.List;

/**
 * The columns of a listing form, in display order.
 */
public class FormListingGroup {

	private final List<FormListingElement> formListingElements;

	public FormListingGroup(List<FormListingElement> formListingElements) {
		// Keeps the caller's list, not a copy, so later changes to it show here.
		this.formListingElements = formListingElements;
	}

	public List<FormListingElement> getFormListingElements() {
		return formListingElements;
	}
}
