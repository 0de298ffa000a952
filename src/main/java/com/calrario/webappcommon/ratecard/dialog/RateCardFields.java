/*
 * Identifiers for rate-card entry fields: identity, activity, languages, domain, charging,
 * currency, prices and match levels.
 */
package com.calrario.webappcommon.ratecard.dialog;

public enum RateCardFields {    
    ID, ACTIVITY_TYPE, SOURCE_LANGUAGE, TARGET_LANGUAGE, DOMAIN, CHARGING_TYPE, CURRENCY,
    NO_MATCHING, PRICE, MIN_CHARGE, LANGUAGES_COMBINATION,
    FUZZY1, FUZZY2, FUZZY3, ICE_MATCH, FULL_MATCH;
   
}
