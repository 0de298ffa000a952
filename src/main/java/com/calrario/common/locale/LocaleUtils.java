package com.calrario.common.locale;

import com.calrario.common.locale.LocaleIANACodes.LANGUAGE_CODE;
import com.calrario.xtmcommon.configuration.helpers.ILocalizationProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Conversions of language codes.
 */
public class LocaleUtils {

	private static final String LANGUAGE_CODE_GROUP = "LANGUAGE_CODE";

	/**
	 * Normalizes a code to language_REGION form, e.g. "pt-br" gives "pt_BR"; a bare language gives its code in
	 * {@link LANGUAGE_CODE}, e.g. "de" gives "de_DE" and "EN" gives "en_US" (see {@link #getCodeOfLanguage(String)}).
	 */
	public static String getNormalizedLangCode(String langCode) {
		// A null code fails here. The limit of 2 keeps everything after the language in one part:
		// "zh-Hant-TW" gives "zh_HANT_TW".
		String[] parts = langCode.trim().replace('-', '_').split("_", 2);
		String normalized = parts[0].toLowerCase();
		if (parts.length > 1) {
			normalized += "_" + parts[1].toUpperCase();
		} else {
			normalized = getCodeOfLanguage(normalized);
		}
		return normalized;
	}

	/**
	 * @return the code of a bare language in {@link LANGUAGE_CODE}: the default language if it is of that language,
	 *         else the one whose region is written as the language (de_DE), else the first; an unknown language as
	 *         it is
	 */
	private static String getCodeOfLanguage(String language) {
		// For "en" the preferred code is DEFAULT_LANGUAGE, en_US. For "de" it is de_DE, even when
		// that code is not in the enum.
		String preferred = LocaleIANACodes.DEFAULT_LANGUAGE.startsWith(language + "_") ? LocaleIANACodes.DEFAULT_LANGUAGE
				: language + "_" + language.toUpperCase();
		String result = null;
		for (LANGUAGE_CODE code : LANGUAGE_CODE.values()) {
			// The preferred code replaces an earlier match. Otherwise only the first match is
			// kept, e.g. "ar" gives ar_AE.
			if (code.name().equals(preferred) || (result == null && code.name().startsWith(language + "_"))) {
				result = code.name();
			}
		}
		// An unknown language such as "zz" comes back as it is.
		return result == null ? language : result;
	}

	/**
	 * @return the language part of a code, e.g. "de" for "de_DE"
	 */
	public static String getLanguageCode(String langCode) {
		// Goes through normalization, so "EN" gives "en" and "pt-br" gives "pt".
		return getNormalizedLangCode(langCode).split("_")[0];
	}

	/**
	 * @return the enum of the code, or null for an unknown code
	 */
	public static LANGUAGE_CODE getLanguageEnum(String langCode) {
		LANGUAGE_CODE result = null;
		if (langCode != null) {
			// Checked for null first because normalization would fail on it.
			String normalized = getNormalizedLangCode(langCode);
			for (LANGUAGE_CODE code : LANGUAGE_CODE.values()) {
				if (code.name().equals(normalized)) {
					result = code;
				}
			}
		}
		return result;
	}

	/**
	 * All known languages in IANA form, described by the provider and sorted by description.
	 */
	public static List<LanguageCode> obtainLanguageCodesList(ILocalizationProvider localizationProvider) {
		List<String> codes = new ArrayList<String>();
		for (String[] langCode : LocaleIANACodes.LANGCODES) {
			codes.add(langCode[0]);
		}
		return obtainLanguageCodesList(codes, localizationProvider);
	}

	/**
	 * The given codes, described by the provider and sorted by description.
	 */
	public static List<LanguageCode> obtainLanguageCodesList(Collection<String> langCodes, ILocalizationProvider localizationProvider) {
		List<LanguageCode> result = new ArrayList<LanguageCode>();
		for (String langCode : langCodes) {
			// Keeps the caller's code but looks the description up by its normalized form, e.g.
			// "pt-BR" by "pt_BR".
			result.add(new LanguageCode(langCode, localizationProvider.getMessage(LANGUAGE_CODE_GROUP, getNormalizedLangCode(langCode))));
		}
		// List.sort is stable, so equal descriptions keep the order of langCodes.
		result.sort(LanguageCodeComparators.getDescriptionComparator());
		return result;
	}

}
