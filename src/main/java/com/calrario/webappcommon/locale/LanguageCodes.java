package com.calrario.webappcommon.locale;

import com.google.common.collect.Lists;
import com.calrario.common.locale.LanguageCode;
import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.common.locale.LocaleUtils;
import com.calrario.l10n.Messages;
import com.calrario.l10n.providers.MessagesLocalizationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Class for all language codes and their titles.
 * 
 */
public class LanguageCodes {

    public static final String LANGS = "LANGS";
    public static final String LANGS_MAP = "LANGS_MAP";

    public static final String SRCLANGS = "srcLANGS";
    public static final String TGTLANGS = "tgtLANGS";
    public static final String TARGET_LANG = "TARGET_LANG";

    public static final List<String> LANGUAGE_CODES_LIST = new ArrayList<String>();

    static {
        // The static block runs once at class load, so this list is fixed for the life of the
        // class.
        String[][] langcodes = LocaleIANACodes.LANGCODES;
        for (int i = 0; i < langcodes.length; i++) {
            LANGUAGE_CODES_LIST.add(LocaleUtils.getNormalizedLangCode(langcodes[i][0])); /*use only normalized form of language code*/
        }
        // Sorted by normalized code; the list is public and mutable, so callers can change the
        // shared state.
        Collections.sort(LANGUAGE_CODES_LIST);
    }

    /**
     * Creates language code list with localization descriptions.
     *
     * @param locale
     *            localization used for the descriptions
     * @return list of lang codes - titles
     */
    public static ArrayList<LanguageCode> languageCodesList(final Messages locale) {
        final ArrayList<LanguageCode> langList = Lists.newArrayList();
        final MessagesLocalizationProvider localizationProvider = new MessagesLocalizationProvider(locale);
        final List<LanguageCode> languageCodesList = LocaleUtils.obtainLanguageCodesList(localizationProvider);
        langList.addAll(languageCodesList);
        return langList;
    }

    /**
     * Creates languages Map where key is language code and value language description in current language
     *
     * @param locale
     *            localization used for the descriptions
     * @return hash map of lang codes - titles
     */
    public static HashMap<String, String> languageCodesMap(final Messages locale) {
        String[][] langcodes = LocaleIANACodes.LANGCODES;
        // Sized to the table length, but the default load factor can still make it resize once it
        // fills.
        HashMap<String, String> codeMap = new HashMap<String, String>(langcodes.length);
        for (int i = 0; i < langcodes.length; i++) {
            //change hyphens to underscores (e.g. pt-BR changed to pt_BR)
            final String code = langcodes[i][0].replace('-', '_');
            // The locale must not be null here. The description may be null when a key is missing,
            // and null is stored as is.
            final String desc = locale.get("LANGUAGE_CODE", code);
            // Codes that become equal after replacing hyphens overwrite each other in the map.
            codeMap.put(code, desc);
        }
        return codeMap;
    }

    /**
     * Change language code from Hyphen format to Underscore format (pt-BR to pt_BR)
     *
     * @param codes
     *            list of language codes in Hyphen format
     * @return Underscore format of languages.
     */
    public static ArrayList<LanguageCode> changeLangCodeFormat(ArrayList<LanguageCode> codes) {
        // Returns new LanguageCode objects and leaves the input list unchanged.
        ArrayList<LanguageCode> newCodes = new ArrayList<LanguageCode>(codes.size());
        for (LanguageCode lang : codes) {
            //change hyphens to underscores (e.g. pt-BR changed to pt_BR)
            final String code = lang.getLanguageCode().replace('-', '_');
            newCodes.add(new LanguageCode(code, lang.getLanguageDescription()));
        }
        return newCodes;
    }


}
