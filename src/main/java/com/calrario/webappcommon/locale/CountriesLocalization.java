package com.calrario.webappcommon.locale;

import com.calrario.common.countries.CountriesCodes;
import com.calrario.common.countries.Country;
import com.calrario.l10n.Messages;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides simple methods to handle countries list for different locales.
 * 
 */
public class CountriesLocalization {

    /**
     * Obtains list of {@link Country} objects
     * 
     * @param calraRioLocale
     *            - used for obtaining country names
     * @return list of country objects with names in selected locale
     */
    public static List<Country> getCountries(Messages calraRioLocale) {
        List<Country> countries = new ArrayList<Country>();
        // Each row is read as [0] default name, [1] key code, [2] code used as the COUNTRIES
        // message key.
        for (String[] country : CountriesCodes.COUNTRIESCODES) {
            String localizedCountryName = getLocalizedCountryName(calraRioLocale, country);
            // Get country object with name in correct locale.
            countries.add(new Country(country[1], country[2], localizedCountryName));
        }
        return countries;
    }

    /**
     * Obtains map of {@link Country} objects keyed by country code
     * 
     * @param calraRioLocale
     *            - used for obtaining country names
     * @return map of country objects with names in selected locale
     */
    public static Map<String, Country> getCountriesMap(Messages calraRioLocale) {
        // LinkedHashMap keeps the table order; a duplicate code in column 1 would overwrite the
        // earlier entry.
        Map<String, Country> countries = new LinkedHashMap<String, Country>();
        for (String[] country : CountriesCodes.COUNTRIESCODES) {
            String localizedCountryName = getLocalizedCountryName(calraRioLocale, country);
            // Get country object with name in correct locale.
            countries.put(country[1], new Country(country[1], country[2], localizedCountryName));
        }
        return countries;
    }

    private static String getLocalizedCountryName(Messages calraRioLocale, String[] country) {
        // Get localized name.
        String localizedCountryName = calraRioLocale == null ? null : calraRioLocale.get("COUNTRIES", country[2]);

        if (localizedCountryName == null) {
            // If key does not exists in localization file default name is put in list (usually this should not happen)
            localizedCountryName = country[0];
        }
        return localizedCountryName;
    }

}
