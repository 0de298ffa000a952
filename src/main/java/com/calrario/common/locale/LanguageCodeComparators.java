package com.calrario.common.locale;

import java.util.Comparator;

/**
 * Comparators of {@link LanguageCode}.
 */
public class LanguageCodeComparators {

	/**
	 * One shared instance suffices because the comparator holds no state. A null LanguageCode
	 * still fails.
	 */
	private static final Comparator<LanguageCode> DESCRIPTION_COMPARATOR =
			Comparator.comparing(LanguageCode::getLanguageDescription, Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER));

	/**
	 * Orders by description, ignoring case; codes without a description go last.
	 */
	public static Comparator<LanguageCode> getDescriptionComparator() {
		return DESCRIPTION_COMPARATOR;
	}

}
