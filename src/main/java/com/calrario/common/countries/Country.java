package com.calrario.common.countries;

import java.io.Serializable;

/**
 * A country with its name in some interface language.
 */
public class Country implements Serializable {

	/**
	 * Kept fixed so serialized countries stay readable when the class changes.
	 */
	private static final long serialVersionUID = -6802718360244921417L;

	/**
	 * The same three-letter form as column [2] of CountriesCodes rows.
	 */
	private final String fullCode;
	private final String name;

	/**
	 * @param code
	 *            two-letter ISO 3166 code
	 * @param fullCode
	 *            three-letter ISO 3166 code
	 */
	public Country(String code, String fullCode, String name) {
		this.fullCode = fullCode;
		this.name = name;
	}

	public String getFullCode() {
		return fullCode;
	}

	public String getName() {
		return name;
	}

}
