package com.calrario.common.datetime;

import java.io.Serializable;

/**
 * Carries a user's date formatting settings in the login transfer objects.
 */
public class DataFormatterTO implements Serializable {

	/**
	 * Kept fixed so serialized settings stay readable when the class changes.
	 */
	private static final long serialVersionUID = 1L;
}
