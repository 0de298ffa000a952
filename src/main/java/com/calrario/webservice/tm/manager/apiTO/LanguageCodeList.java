package com.calrario.webservice.tm.manager.apiTO;

import com.calrario.common.locale.LocaleIANACodes;

import java.util.List;

/**
 * Wraps a list of language codes so it can be a map value in a web-service answer.
 */
public class LanguageCodeList {
	private List<LocaleIANACodes.LANGUAGE_CODE> languageCodes;

	public List<LocaleIANACodes.LANGUAGE_CODE> getLanguageCodes() {
		return languageCodes;
	}

	public void setLanguageCodes(List<LocaleIANACodes.LANGUAGE_CODE> languageCodes) {
		this.languageCodes = languageCodes;
	}
}
