package com.calrario.common.text.analyzer;

import java.util.Locale;

/**
 * Brings a text to the form in which texts are compared in searches: its words (letters and digits) in lower case,
 * separated by single spaces.
 */
public class XTMAnalyzer {

	/**
	 * @param langCode the language of the text, e.g. "tr_TR", for its case rules; "" for none
	 */
	public static String analyze(String text, String langCode) {
		Locale locale = langCode.isEmpty() ? Locale.ROOT : Locale.forLanguageTag(langCode.replace('_', '-'));
		// A leading separator splits off an empty first string, and trim drops the space it
		// leaves. Example: " Ab-c" gives "ab c".
		return String.join(" ", text.toLowerCase(locale).split("[^\\p{L}\\p{N}]+")).trim();
	}
}
