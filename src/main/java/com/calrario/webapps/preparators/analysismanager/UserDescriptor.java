package com.calrario.webapps.preparators.analysismanager;

import java.io.Serializable;

/**
 * A customer of the analysis manager user.
 */
public class UserDescriptor implements Serializable {

	/**
	 * Changing this makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
}
