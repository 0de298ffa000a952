package com.calrario.common.email;

import java.io.Serializable;

/**
 * Who watches a mail besides its recipients: none by default.
 */
public class MailSupervisorsTO implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable when fields are added.
	 */
	private static final long serialVersionUID = -5316520184623187016L;

}
