/*
 * Pairs a code with its display text, both fixed at construction. LocaleUtils builds these with
 * descriptions from a localization provider, and LanguageCodeComparators sorts them, putting a
 * null description last.
 */
package com.calrario.common.locale;

import java.io.Serializable;

/**
 * A language code with its description in some interface language.
 */
public class LanguageCode implements Serializable {

	private static final long serialVersionUID = 4411527160853520950L;

	private final String languageCode;
	private final String languageDescription;

	public LanguageCode(String languageCode, String languageDescription) {
		this.languageCode = languageCode;
		this.languageDescription = languageDescription;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public String getLanguageDescription() {
		return languageDescription;
	}

}
