/*
 * Holds one optional e-mail address as a serializable bean property, null until set.
 */
package com.calrario.common.hibernate.components;

import java.io.Serializable;

/**
 * Contact address of a person.
 */
public class AddressBase implements Serializable {

	private static final long serialVersionUID = 2905349236651880187L;

	private String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
