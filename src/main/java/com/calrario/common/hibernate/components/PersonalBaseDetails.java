/*
 * Holds a person's first and last name as two independent serializable bean properties, each null
 * until set and not checked for content.
 */
package com.calrario.common.hibernate.components;

import java.io.Serializable;

/**
 * Name of a person.
 */
public class PersonalBaseDetails implements Serializable {

	private static final long serialVersionUID = -1592408311245097762L;

	private String firstName;

	private String lastName;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

}
