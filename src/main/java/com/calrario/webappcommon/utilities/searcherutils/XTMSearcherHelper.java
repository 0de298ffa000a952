package com.calrario.webappcommon.utilities.searcherutils;

import com.calrario.common.countries.Country;
import com.calrario.common.locale.LanguageCode;
import com.calrario.common.text.ArrayUtils;
import com.calrario.l10n.Messages;
import com.calrario.webappcommon.locale.CountriesLocalization;
import com.calrario.webappcommon.locale.LanguageCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Class designed to hold methods to help search from opened dialogs.
 */
public class XTMSearcherHelper {

	/**
	 * Searches an available language code given the language's name.
	 *
	 * @param languageNameLike
	 *            ; language's name
	 * @param calrarioLocale
	 *            ; interface's language to get
	 * @return List of the available language codes represented by the given name.
	 */
	public static List<String> getPossibleLanguageCodes(String languageNameLike, Messages calrarioLocale) {
		return getPossibleLanguageCodes(languageNameLike, calrarioLocale, false);
	}

	/**
	 * Searches an available language code given the language's name.
	 *
	 * @param languageNameLike
	 *            ; language's name
	 * @param calrarioLocale
	 *            ; interface's language to get
	 * @param caseSensitive
	 *            ; if <code>true</code> a case sensitive search will be performed otherwise not
	 * @return List of the available language codes represented by the given name.
	 */
	public static List<String> getPossibleLanguageCodes(String languageNameLike, Messages calrarioLocale,
														boolean caseSensitive) {

		// The search text is lower-cased only when the search is case insensitive; a null search
		// text throws here, unlike the country search, which checks for null first.
		if (!caseSensitive) {
			languageNameLike = languageNameLike.toLowerCase();
		}

		List<String> possibleLanguages = new ArrayList<String>();

		// The candidates are the language codes known for the given interface messages, so the
		// same search text can match different codes depending on the user's language.
		ArrayList<LanguageCode> languageCodeList = LanguageCodes.languageCodesList(calrarioLocale);
		for (LanguageCode languageCode : languageCodeList) {
			String languageName = languageCode.getLanguageDescription();
			// Descriptions are lower-cased the same way as the search text so that a case
			// insensitive search compares like with like.
			if (!caseSensitive && languageName != null) {
				languageName = languageName.toLowerCase();
			}
			String languageCodeCode = languageCode.getLanguageCode();
			// This is a substring match: for example, "ish" matches both "English" and "Spanish".
			// Codes without a description are never returned, and an empty search text matches
			// every code that has one.
			if (languageName != null && languageName.contains(languageNameLike)) {
				possibleLanguages.add(languageCodeCode);
			}
		}

		return possibleLanguages;
	}

	/**
	 * Given an enum searches the constants that fit the given <code>enumNameLike</code>.
	 *
	 * @param enumNameLike
	 *            the value whose enums will be searched
	 * @param enumClass
	 *            the enum class
	 * @param calrarioLocale
	 *            the translated enum titles
	 * @param enumLocaleGroup
	 *            the group name from the translated properties file
	 * @param collector
	 *            designed to collect the matching enum items
	 * @param localePrefix
	 *            the locale key's prefix
	 */
	@SuppressWarnings("rawtypes")
	private static void findPossibleEnums(String enumNameLike, Class<? extends Enum> enumClass, Messages calrarioLocale,
										  String enumLocaleGroup, MatchingEnumsCollector collector, String localePrefix) {
		// validate the prefix
		localePrefix = (localePrefix != null ? localePrefix : "");

		// getEnumConstants returns null for a class that is not an enum, so the emptiness check
		// guards against that as well as against an enum with no constants.
		Enum[] allEnums = enumClass.getEnumConstants();
		// A null search text returns no matches at all rather than every constant.
		if (!ArrayUtils.isEmpty(allEnums) && enumNameLike != null) {
			// Enum searches are always case insensitive; both sides are lower-cased before the
			// comparison.
			enumNameLike = enumNameLike.toLowerCase();
			for (Enum enumConstant : allEnums) {
				String enumName = enumConstant.name();
				// Context has a prefix to find the title
				String localizedEnumName = calrarioLocale.get(enumLocaleGroup, localePrefix + enumName);
				// Constants with no translated title are skipped, so they can never be matched.
				if (localizedEnumName != null) {
					localizedEnumName = localizedEnumName.toLowerCase();
					if (localizedEnumName.contains(enumNameLike)) {
						collector.collect(enumConstant);
					}
				}
			}
		}
	}

	/**
	 * Given an enum searches the constants that fit the given <code>enumNameLike</code>.
	 *
	 * @param enumNameLike
	 *            the value whose enums will be searched
	 * @param enumClass
	 *            the enum class
	 * @param calrarioLocale
	 *            the translated enum titles
	 * @param enumLocaleGroup
	 *            the group name from the translated properties file
	 */
	public static List<String> getPossibleEnumNames(String enumNameLike, Class<? extends Enum> enumClass,
													Messages calrarioLocale, String enumLocaleGroup) {
		// Delegates with the original name casing and an empty key prefix.
		return getPossibleEnumNames(enumNameLike, enumClass, calrarioLocale, enumLocaleGroup, false, "");
	}

	/**
	 * Given an enum searches the constants that fit the given <code>enumNameLike</code>.
	 *
	 * @param enumNameLike
	 *            the value whose enums will be searched
	 * @param enumClass
	 *            the enum class
	 * @param calrarioLocale
	 *            the translated enum titles
	 * @param enumLocaleGroup
	 *            the group name from the translated properties file
	 * @param lowerCased
	 *            <code>true</code> will return a list of lower cased enums names
	 */
	public static List<String> getPossibleEnumNames(String enumNameLike, Class<? extends Enum> enumClass,
													Messages calrarioLocale, String enumLocaleGroup, boolean lowerCased) {
		// Delegates with an empty key prefix.
		return getPossibleEnumNames(enumNameLike, enumClass, calrarioLocale, enumLocaleGroup, lowerCased, "");
	}

	/**
	 * Given an enum searches the constants that fit the given <code>enumNameLike</code>.
	 *
	 * @param enumNameLike
	 *            the value whose enums will be searched
	 * @param enumClass
	 *            the enum class
	 * @param calrarioLocale
	 *            the translated enum titles
	 * @param enumLocaleGroup
	 *            the group name from the translated properties file
	 * @param lowerCased
	 *            <code>true</code> will return a list of lower cased enums names
	 * @param localePrefix
	 *            the locale keys prefix
	 */
	public static List<String> getPossibleEnumNames(String enumNameLike, Class<? extends Enum> enumClass,
													Messages calrarioLocale, String enumLocaleGroup, final boolean lowerCased, String localePrefix) {

		// The collector appends to this list in the enum's declaration order, so the result keeps
		// that order.
		final List<String> enumNames = new ArrayList<>();
		MatchingEnumsCollector collector = new MatchingEnumsCollector() {

			@Override
			public void collect(Enum enumConstant) {
				// Only the returned name is lower-cased; matching always uses the lower-cased
				// translated title, whatever this flag says.
				if (lowerCased) {
					enumNames.add(enumConstant.name().toLowerCase());
				}
				else {
					enumNames.add(enumConstant.name());
				}
			}
		};
		findPossibleEnums(enumNameLike, enumClass, calrarioLocale, enumLocaleGroup, collector, localePrefix);
		return enumNames;
	}

	/**
	 * Given an {@code enumNameLike} it will search the {@link Enum} items whose translated titles contain such text.
	 *
	 * @param enumNameLike
	 *            the text to look for in the enum values' titles.
	 * @param enumClass
	 * @param calrarioLocale
	 * @param enumLocaleGroup
	 *            the locale group the enum values titles are
	 * @param localePrefix
	 * @return an empty list if no match is found. Otherwise a list containing the ordinals of the enum items
	 *         which title contains the {@code enumNameLike} value.
	 */
	public static List<Integer> getPossibleEnumOrdinals(String enumNameLike, Class<? extends Enum> enumClass,
														Messages calrarioLocale, String enumLocaleGroup, String localePrefix) {
		// Ordinals follow declaration order, so any stored ordinals change meaning if the enum
		// constants are reordered.
		final List<Integer> enumOrdinals = new ArrayList<>();
		MatchingEnumsCollector collector = new MatchingEnumsCollector() {

			@Override
			public void collect(Enum enumConstant) {
				enumOrdinals.add(enumConstant.ordinal());
			}
		};
		findPossibleEnums(enumNameLike, enumClass, calrarioLocale, enumLocaleGroup, collector, localePrefix);
		return enumOrdinals;
	}

	/**
	 * Given an {@code enumNameLike} it will search the {@link Enum} items whose translated titles contain such text.
	 *
	 * @param enumNameLike
	 *            the text to look for in the enum values' titles.
	 * @param enumClass
	 * @param calrarioLocale
	 * @param enumLocaleGroup
	 *            the locale group the enum values titles are
	 * @return an empty list if no match is found. Otherwise a list containing the ordinals of the enum items
	 *         which title contains the {@code enumNameLike} value.
	 */
	public static List<Integer> getPossibleEnumOrdinals(String enumNameLike, Class<? extends Enum> enumClass,
														Messages calrarioLocale, String enumLocaleGroup) {
		// Delegates with an empty key prefix.
		return getPossibleEnumOrdinals(enumNameLike, enumClass, calrarioLocale, enumLocaleGroup, "");
	}

	/**
	 * Searches an available country code given the country's name.
	 *
	 * @param countryNameLike
	 *            ; country's name
	 * @param calrarioLocale
	 *            ; interface's language to get
	 * @return List of the available country codes represented by the given name.
	 */
	public static List<String> getPossibleCountryCodes(String countryNameLike, Messages calrarioLocale) {
		return getPossibleCountryCodes(countryNameLike, calrarioLocale, false);
	}

	/**
	 * Searches an available country code given the country's name.
	 *
	 * @param countryNameLike
	 *            ; country's name
	 * @param calrarioLocale
	 *            ; interface's language to get
	 * @param caseSensitive
	 *            ; if <code>true</code> a case sensitive search will be performed otherwise not
	 * @return List of the available country codes represented by the given name.
	 */
	public static List<String> getPossibleCountryCodes(String countryNameLike, Messages calrarioLocale,
													   boolean caseSensitive) {

		List<String> possibleCountries = new ArrayList<String>();
		// A null search text or a null messages object returns an empty list instead of throwing.
		if (countryNameLike != null && calrarioLocale != null) {
			if (!caseSensitive) {
				countryNameLike = countryNameLike.toLowerCase();
			}

			// Country names come from the user's locale, so the search is run against the
			// translated names.
			List<Country> countryList = CountriesLocalization.getCountries(calrarioLocale);

			for (Country country : countryList) {
				String countryName = country.getName();
				if (countryName != null) {
					if (!caseSensitive) {
						countryName = countryName.toLowerCase();
					}
					String countryCode = country.getFullCode();

					// This is a substring match on the localized name, and the result holds full
					// codes, not names. Countries without a name are skipped.
					if (countryName.contains(countryNameLike)) {
						possibleCountries.add(countryCode);
					}
				}
			}
		}

		return possibleCountries;
	}
}
