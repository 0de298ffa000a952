package com.calrario.common.countries;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * The ISO 3166 countries known to Java, in order of English name.
 */
public class CountriesCodes {

	/**
	 * One row per country: [0] English name, [1] two-letter code, [2] three-letter code (the key of its
	 * "COUNTRIES" localization).
	 */
	public static final String[][] COUNTRIESCODES = Arrays.stream(Locale.getISOCountries())
			.map(code -> new Locale("", code))
			.map(country -> new String[] { country.getDisplayCountry(Locale.ENGLISH), country.getCountry(), country.getISO3Country() })
			.sorted(Comparator.comparing(row -> row[0]))
			.toArray(String[][]::new);

}
