package com.calrario.webservices.mediators.tmmanager.objects;

/**
 * A project of the memory: the name shown and the value it is selected by.
 */
public class Project {
	private String name;
	private String value;

	/**
	 * name is what is shown and value what selects the project; only value can be read back.
	 */
	public Project(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
