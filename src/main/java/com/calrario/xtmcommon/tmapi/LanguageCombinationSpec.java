package com.calrario.xtmcommon.tmapi;

import com.calrario.common.locale.LanguageCode;
import com.calrario.common.locale.LocaleUtils;
import com.calrario.xtmcommon.configuration.helpers.ILocalizationProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The language pairs a customer may use: every source and/or every target language, or the target
 * languages listed for each source language. Logins carry it through json-lib, which writes only the properties
 * that have getters.
 */
public class LanguageCombinationSpec {
	private boolean allSourceLanguage;
	private boolean allTargetLanguage;
	private Map<String, List<String>> targetsForSource;

	public boolean isAllSourceLanguage() {
		return allSourceLanguage;
	}

	public void setAllSourceLanguage(boolean allSourceLanguage) {
		this.allSourceLanguage = allSourceLanguage;
	}

	public boolean isAllTargetLanguage() {
		return allTargetLanguage;
	}

	public void setAllTargetLanguage(boolean allTargetLanguage) {
		this.allTargetLanguage = allTargetLanguage;
	}

	public Map<String, List<String>> getTargetsForSource() {
		return targetsForSource;
	}

	public void setTargetsForSource(Map<String, List<String>> targetsForSource) {
		this.targetsForSource = targetsForSource;
	}

	/**
	 * When allSourceLanguage is false, a source counts only if it is a key of targetsForSource. A
	 * key mapped to a null list still counts.
	 */
	public boolean isSource(String srcLang) {
		return allSourceLanguage || (targetsForSource != null && targetsForSource.containsKey(srcLang));
	}

	/**
	 * The target languages allowed for the source, described by the provider; null when every
	 * target is allowed or none are listed for the source.
	 */
	public List<LanguageCode> obtainTargetLanguagesForSource(ILocalizationProvider provider, String srcLang) {
		// A missing source, a null list and allTargetLanguage all give null, so callers cannot
		// tell "every target" from "source not listed".
		if (allTargetLanguage || targetsForSource == null || targetsForSource.get(srcLang) == null) {
			return null;
		}
		return LocaleUtils.obtainLanguageCodesList(targetsForSource.get(srcLang), provider);
	}

	/**
	 * Brings the language codes as another application sent them (e.g. "de-de") to the form they are looked up in
	 * here ("de_DE").
	 */
	public void convertLanguageCombinationsFromTransportDTO() {
		if (targetsForSource != null) {
			// LinkedHashMap keeps the sources in their incoming order. Two keys that normalize to
			// the same code collapse into one, and the later entry wins.
			Map<String, List<String>> converted = new LinkedHashMap<String, List<String>>();
			for (Map.Entry<String, List<String>> entry : targetsForSource.entrySet()) {
				// A null target list stays null rather than becoming empty, so
				// obtainTargetLanguagesForSource still returns null for that source.
				List<String> targets = null;
				if (entry.getValue() != null) {
					targets = new ArrayList<String>();
					for (String target : entry.getValue()) {
						targets.add(LocaleUtils.getNormalizedLangCode(target));
					}
				}
				converted.put(LocaleUtils.getNormalizedLangCode(entry.getKey()), targets);
			}
			targetsForSource = converted;
		}
	}
}
