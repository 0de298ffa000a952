/*
 * Checks that the Messages obtained for a locale code give texts, country names and language names
 * in that locale. It covers English and German locales, an unknown code that still yields the
 * default texts, and a servlet request whose browser locale picks German. The helper locale builds
 * Messages from a code alone, and the helper language looks a code up in the list that
 * LanguageCodes builds from those Messages.
 */
package com.calrario.webappcommon.locale;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calrario.common.locale.LanguageCode;
import com.calrario.common.locale.LocaleDescriptor;
import com.calrario.l10n.Messages;
import com.calrario.xtmcommon.registry.BaseXTMRegistry;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class LocalizationTest {

	private static Messages locale(String code) throws Exception {
		return LocalizationUtils.obtainLocale(new LocaleDescriptor(code, null));
	}

	/**
	 * A linear search that returns null when no entry has the code, so a missing language shows as
	 * an assertEquals mismatch against null rather than an exception. The list uses hyphenated
	 * codes such as pl-PL, while the keys of languageCodesMap use underscores such as pl_PL, as
	 * the assertions below show.
	 */
	private static String language(Messages messages, String code) {
		for (LanguageCode language : LanguageCodes.languageCodesList(messages)) {
			if (language.getLanguageCode().equals(code)) {
				return language.getLanguageDescription();
			}
		}
		return null;
	}

	@Test
	void messagesCountriesAndLanguagesFollowTheLocale() throws Exception {
		Messages english = locale("en_US");
		Messages german = locale("de_DE");
		assertEquals("All", english.get("COMMON", "ALL"));
		assertEquals("Alle", german.get("COMMON", "ALL"));
		assertEquals("Germany", CountriesLocalization.getCountriesMap(english).get("DE").getName());
		assertEquals("Deutschland", CountriesLocalization.getCountriesMap(german).get("DE").getName());
		assertEquals("Polish (Poland)", language(english, "pl-PL"));
		assertEquals("Polnisch (Polen)", language(german, "pl-PL"));
		assertEquals("Polnisch (Polen)", LanguageCodes.languageCodesMap(german).get("pl_PL"));
		// The assertion compares lists, so it fixes both which languages are available and their
		// order, German before English, with the names given in German.
		List<LanguageCode> available = LocalizationUtils.obtainAvailableLanguages(null, LocalizationUtils.LOCALE_DOMAIN, new LocaleDescriptor("de_DE", null));
		assertEquals(List.of("Deutsch (Deutschland)", "Englisch (Vereinigte Staaten)"), available.stream().map(LanguageCode::getLanguageDescription).toList());
		// a text the German file lacks comes from the default locale
		assertEquals("Message from a user", german.get("MAILING", "MODERATOR_MESSAGE_TITLE"));
	}

	@Test
	void unknownLocaleFallsBackToTheDefault() throws Exception {
		Messages unknown = locale("xx_XX");
		assertEquals("All", unknown.get("COMMON", "ALL"));
		// With an unknown locale, language names come out in English, the same as the default
		// texts.
		Map<String, String> languages = LanguageCodes.languageCodesMap(unknown);
		assertEquals("German (Germany)", languages.get("de_DE"));
		assertEquals("France", CountriesLocalization.getCountriesMap(unknown).get("FR").getName());
	}

	@Test
	void aGermanBrowserGetsTheGermanTexts() throws Exception {
		// A dynamic proxy stands in for the servlet request: getLocale answers Locale.GERMANY and
		// every other call returns null.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> method.getName().equals("getLocale") ? Locale.GERMANY : null);
		LocaleDescriptor descriptor = new LocaleDescriptor(null, null);
		Messages messages = LocalizationUtils.manageRequestLocale(BaseXTMRegistry.getL10nContext(), LocalizationUtils.LOCALE_DOMAIN, request, descriptor, "en_US");
		// The descriptor starts with a null code. After the call it holds de_DE, taken from the
		// request's locale, rather than the en_US passed as the last argument.
		assertEquals("de_DE", descriptor.getLocaleCode());
		assertEquals("Alle", messages.get("COMMON", "ALL"));
	}

}
