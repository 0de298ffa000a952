package com.calrario.webappcommon.locale;

import com.calrario.common.XTMLogger;
import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.locale.LanguageCode;
import com.calrario.common.locale.LocaleDescriptor;
import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.common.locale.LocaleUtils;
import com.calrario.common.process.ProcessorException;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.text.TextUtils;
import com.calrario.l10n.Localization;
import com.calrario.l10n.Messages;
import com.calrario.l10n.UnsupportedLocaleException;
import com.calrario.xtmcommon.registry.BaseXTMRegistry;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Support class for localizations.
 * 
 */
public class LocalizationUtils {
    private static XTMLogger logger = new XTMLogger(LocalizationUtils.class);

    /**
     * This is the name of the basic domain that is always available on classpath.
     */
    public static final String LOCALE_DOMAIN = "main-localization";


    /**
     * General function to use in method "manageLocale". It loads Locale from properties files and set the Locale as session attribute under the 'locale' key.
     *
     * @param l10nCtx
     *            - l10n context
     * @param domainName
     *            - end of the localization file (localization-<domainName>.properties)
     * @param session
     *            - For storing objects in servlet request
     * @param localeDescriptor
     *            The descriptor holding the locale info.
     * @return Localization used
     * @throws ProcessorException
     * @throws UnsupportedLocaleException
     */
    public static Messages manageLocale(final IRegistryContext l10nCtx, final String domainName, HttpSession session, final LocaleDescriptor localeDescriptor) throws ProcessorException, UnsupportedLocaleException {
        return manageLocale(l10nCtx, new String[] { domainName }, session, localeDescriptor);
    }


    /**
     * Sets session locale, language codes list and language codes map
     * 
     * @param l10nCtx
     *            - l10n context
     * @param session
     *            http session we use for retrieving values
     * @param localeDescriptor
     *            The descriptor of the target locale.
     * @throws ProcessorException
     * @throws UnsupportedLocaleException
     * @return Messages object with wanted localization
     */
    public static Messages manageLocale(final IRegistryContext l10nCtx, final String[] domainNames, HttpSession session, final LocaleDescriptor localeDescriptor) throws ProcessorException, UnsupportedLocaleException {
        // build the new locale
        Messages newLocale = obtainLocale(l10nCtx, domainNames, localeDescriptor);

        // A null session is allowed: the locale is still built and returned, just not stored.
        if (session != null) {
            // Stored under "locale", which isLocaleInSession and getCalraRioLocalization read back.
            session.setAttribute("locale", newLocale);
            //lang codes
            ArrayList<LanguageCode> langCodes = LanguageCodes.languageCodesList(newLocale);
            session.setAttribute(LanguageCodes.LANGS, langCodes);
            //lang codes map
            HashMap<String, String> langCodesMap = LanguageCodes.languageCodesMap(newLocale);
            session.setAttribute(LanguageCodes.LANGS_MAP, langCodesMap);
        }
        return newLocale;
    }

    /**
     * Retrieve client once (locale and localeCode). If localeCode is not provided then it is retrieved from request and set to localeDescriptor object and return
     * new locale from properties file.
     * 
     * @param l10nCtx
     *            - l10n context
     * @param domainName
     *            - domain name
     * @param request
     *            - request object
     * @param localeDescriptor
     *            - object holding information about locale code
     * @param defaultLocaleCode
     *            - if no locale code is found, then this one is used
     * @return client's locale
     * @throws ProcessorException
     * @throws UnsupportedLocaleException
     */
    public static Messages manageRequestLocale(final IRegistryContext l10nCtx, final String domainName, final HttpServletRequest request, final LocaleDescriptor localeDescriptor, final String defaultLocaleCode) throws ProcessorException, UnsupportedLocaleException {
        // Stays null only when neither the descriptor, the request nor the default supplies a
        // code; then the session is left unchanged.
        Messages newLocale = null;
        String localeCode = localeDescriptor.getLocaleCode();
        // A code already in the descriptor always wins, even if it is empty, since only null
        // triggers the request lookup.
        if (localeCode == null) {
            localeCode = findRequestLocaleCode(request);
            if (TextUtils.isEmpty(localeCode)) {
                localeCode = defaultLocaleCode;
            }
        }
        if (localeCode != null) {
            // set to descriptor object found locale code
            localeDescriptor.setLocaleCode(localeCode);
            newLocale = manageLocale(l10nCtx, domainName, request.getSession(), localeDescriptor);
        }
        return newLocale;
    }

    /**
     * Find client's request locale and normalize it.
     * 
     * @param request
     *            client's request
     * @return locale code. Can be null.
     */
    public static String findRequestLocaleCode(final HttpServletRequest request) {
        String localeCode = null;
        try {
            // Any failure, such as a missing request locale, is logged and turned into a null
            // result.
            localeCode = LocaleUtils.getNormalizedLangCode(request.getLocale().getLanguage());
        } catch (Exception e) {
            logger.error("Cannot find normalizaed lange code", e);
        }
        return localeCode;
    }

    /**
     * Reads Messages object according to given locale
     * 
     * @param l10nCtx
     *            - l10n context
     * @param domainNames
     *            - names of the localization domains
     * @param localeDescriptor
     *            - descriptor holding the locale code
     * @return Messages object with wanted localization
     * @throws ProcessorException
     *             a problem with context helper
     * @throws UnsupportedLocaleException
     */
    public static Messages obtainLocale(final IRegistryContext l10nCtx, final String[] domainNames, final LocaleDescriptor localeDescriptor) throws ProcessorException, UnsupportedLocaleException {
        Messages messages = null;
        final String baseDir = BaseXTMRegistryHelpers.getCommonContextHelper().getXtmDataDirectoryPath();

        // locale directory path
        String localeDirPath = BaseXTMRegistry.getLocalesPath();

        // This fills in a default on the caller's descriptor as a lasting side effect.
        if (localeDescriptor.getDefaultLocaleCode() == null) {
            localeDescriptor.setDefaultLocaleCode(LocaleIANACodes.DEFAULT_LANGUAGE);
        }
        // With an override resource the four-argument lookup is used; otherwise the default
        // resources only.
        if (localeDescriptor.getOverrideResource() == null) {
            messages = Localization.getInstance(l10nCtx, localeDirPath, baseDir).getMessages(domainNames, localeDescriptor.getLocaleCode(), localeDescriptor.getDefaultLocaleCode());
        } else {
            messages = Localization.getInstance(l10nCtx, localeDirPath, baseDir).getMessages(domainNames, localeDescriptor.getLocaleCode(), localeDescriptor.getDefaultLocaleCode(), localeDescriptor.getOverrideResource());
        }

        return messages;
    }

    /**
     * Returns the localization files available in the locale folder
     * 
     * @param domainName
     *            the prefix of the localization files
     * @param localeDescriptor
     *            the descriptor of the locale to retrieve.
     * @return available languages resulted from available locale files
     * @throws ProcessorException
     *             a processor exception occurred
     */
    public static List<LanguageCode> obtainAvailableLanguages(final String systemRegistryName, final String domainName, final LocaleDescriptor localeDescriptor) throws ProcessorException {
        final List<LanguageCode> languageCodes = new ArrayList<LanguageCode>();
        Messages messages = null;
        try {
            // An unsupported locale is only logged; the result is then an empty list, not an
            // exception.
            messages = obtainLocale(BaseXTMRegistry.getL10nContext(), new String[] { domainName }, localeDescriptor);
        } catch (UnsupportedLocaleException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        if (messages != null) {
            final String baseDir = BaseXTMRegistryHelpers.getCommonContextHelper().getXtmDataDirectoryPath();
            final String localeDirPath = BaseXTMRegistry.getLocalesPath();
            final String[] localeNames = Localization.getInstance(BaseXTMRegistry.getL10nContext(), localeDirPath, baseDir).getLocales(domainName);
            for (final String localeName : localeNames) {
                // Each entry is described by its name in the loaded locale
                final String localizedName = messages.get("LANGUAGE_CODE", localeName);
                languageCodes.add(new LanguageCode(localeName, localizedName));
            }

        }
        return languageCodes;
    }

    /**
     * Returns the localization files available in the locale folder in their localized names. Available for native languages only.
     * 
     * @param domainName
     *            the prefix of the localization files
     * @param overrideResource
     *            the override resource set. can be null. Not null introduce a new context for localization of the first resource only.
     * @return available native languages localized by themselves. Example: deutch list has the localized name "deutch" for the locale de.
     * @throws ProcessorException
     *             a processor exception occurred
     */
    public static List<LanguageCode> obtainAvailableNativeLanguages(final IRegistryContext l10nCtx, final String domainName, final String overrideResource) throws ProcessorException {
        final List<LanguageCode> languageCodes = new ArrayList<LanguageCode>();
        final String baseDir = BaseXTMRegistryHelpers.getCommonContextHelper().getXtmDataDirectoryPath();
        final String localeDirPath = BaseXTMRegistry.getLocalesPath();
        final String[] localeNames = Localization.getInstance(l10nCtx, localeDirPath, baseDir).getLocales(domainName);
        for (final String localeCode : localeNames) {
            try {
                // Each locale is loaded with itself as the target, so its name comes from its own
                // file.
                final LocaleDescriptor localeDescriptor = new LocaleDescriptor(localeCode, LocaleIANACodes.DEFAULT_LANGUAGE, overrideResource);
                final Messages messages = obtainLocale(l10nCtx, new String[] { domainName }, localeDescriptor);

                if (messages != null) {
                    final String localizedName = messages.get("LANGUAGE_CODE", messages.getLocale());
                    // Check if language code has localized name
                    if (localizedName != null && !localizedName.equals(messages.getLocale())) {
                        languageCodes.add(new LanguageCode(localeCode, localizedName));
                    }
                }
            } catch (UnsupportedLocaleException e) {
                // A failing locale is logged and skipped, so one bad file does not stop the rest.
                logger.error(ExceptionUtil.getStackTrace(e));
            }

        }
        return languageCodes;
    }

    /**
     * Checks if locale already exist in session
     * 
     * @param session
     *            user session
     * @param localeCode
     *            Checking for locale code; if null, any locale in session matches
     * @return true if localeCode exist ok session, false in other cases.
     */
    public static boolean isLocaleInSession(HttpSession session, String localeCode) {
        boolean resp = false;
        // The session must not be null; the attribute key matches the one written by manageLocale.
        Messages calraRioLocale = (Messages) session.getAttribute("locale");
        if (calraRioLocale != null) {
            // A null code matches any stored locale; otherwise the comparison is an exact string
            // match.
            if (localeCode != null) {
                if (localeCode.equals(calraRioLocale.getLocale())) {
                    resp = true;
                }
            } else {
                resp = true;
            }
        }
        return resp;
    }

    /**
     * Get {@link Messages} from user session if exist.
     * 
     * @param session
     *            object with user session
     * @return Messages Localization messages, if exists in session<br>
     *         or <code>null</code> if Messages does not exists in session
     */
    public static Messages getCalraRioLocalization(HttpSession session) {
        // Not need to check session here, if session is null (for some reason) NullPointerException will be thrown
        return (Messages) session.getAttribute("locale");
    }

    /**
     * Obtains new default main localization.
     * 
     * @param domainNames
     *            the names of the domains
     * @param localeDescriptor
     *            the locale information
     * @return new version of the locale
     * @throws ProcessorException
     *             a processor exception occurred
     * @throws UnsupportedLocaleException
     *             unsupported locale provided
     */
    public static Messages obtainLocale(final String[] domainNames, final LocaleDescriptor localeDescriptor) throws ProcessorException, UnsupportedLocaleException {
        return obtainLocale(BaseXTMRegistry.getL10nContext(), domainNames, localeDescriptor);
    }

    /**
     * Obtains new default main localization.
     *
     * @param localeDescriptor
     *            the locale information
     * @return new version of the locale
     * @throws ProcessorException
     *             a processor exception occurred
     * @throws UnsupportedLocaleException
     *             unsupported locale provided
     */
    public static Messages obtainLocale(final LocaleDescriptor localeDescriptor) throws ProcessorException, UnsupportedLocaleException {
        return obtainLocale(BaseXTMRegistry.getL10nContext(), new String[] { LocalizationUtils.LOCALE_DOMAIN }, localeDescriptor);
    }

    /**
     * Finds common list between supported language list and list of languages found in base language list (example: all languages found in a customer).
     *
     * @param baseLanguages
     *            the list of languages that will be checked. If null, null is returned unless ownerLanguagesStr is null
     * @param ownerLanguagesStr
     *            comma separated language codes defined in second list. If null, baseLanguages is returned.
     * @param preferedLanguage
     *            prefered language (usually customer's preffered language)
     * @return Common list of languages if ownerLanguagesStr is given,<br>
     *         Full list otherwise
     */
    public static List<LanguageCode> findCommonLanguageList(final List<LanguageCode> baseLanguages, String ownerLanguagesStr, String preferedLanguage) {
        List<LanguageCode> finalLanguageList = null;
        if (ownerLanguagesStr == null) {
            finalLanguageList = baseLanguages;
        } else if (baseLanguages != null) {
            finalLanguageList = new ArrayList<LanguageCode>();
            // Splits on commas only, so the owner codes must match base codes exactly.
            // preferedLanguage is not read.
            List<String> ownerLanguages = ArrayUtils.stringListFromStringTable(ownerLanguagesStr.split(","), false);
            for (LanguageCode languageCode : baseLanguages) {
                if (ownerLanguages.contains(languageCode.getLanguageCode())) {
                    finalLanguageList.add(languageCode);
                }
            }
        }
        return finalLanguageList;
    }
}
