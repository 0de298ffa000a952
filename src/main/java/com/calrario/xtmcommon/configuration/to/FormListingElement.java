package com.calrario.xtmcommon.configuration.to;

/**
 * A column of a configured listing form.
 */
public class FormListingElement {

	/**
	 * Column name, fixed once constructed; no setter changes it.
	 */
	private final String name;

	public FormListingElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
