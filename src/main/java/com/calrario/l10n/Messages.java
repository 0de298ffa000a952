package com.calrario.l10n;

import com.calrario.common.XTMLogger;

import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

/**
 * Localized texts of one locale, looked up by group and key (the file key is "GROUP.KEY").
 * Placeholders are "{0}", "{1}", ... for array replacements and "{name}" for map replacements.
 */
public class Messages implements Serializable {

	private static final long serialVersionUID = -1484907312880021717L;

	private static XTMLogger logger = new XTMLogger(Messages.class);

	/**
	 * What a missing text gives: the key itself, or null.
	 */
	public enum FALLBACK_TYPE {
		KEY, NULL
	}

	private final String locale;
	private final Properties texts;
	private final Properties defaultTexts;

	/**
	 * Both property sets must be non-null; Localization passes an empty set for a missing default.
	 */
	Messages(String locale, Properties texts, Properties defaultTexts) {
		this.locale = locale;
		this.texts = texts;
		this.defaultTexts = defaultTexts;
	}

	/**
	 * @return the code of the locale whose texts these are
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * @return the text, from the default locale when this one lacks it, or the key when both lack it
	 */
	public String get(String group, String key) {
		return get(group, key, true, FALLBACK_TYPE.KEY, true);
	}

	public String get(String group, String key, String[] replacements) {
		String text = get(group, key);
		if (replacements != null) {
			for (int i = 0; i < replacements.length; i++) {
				// Placeholders are replaced in index order, so "{0} of {1}" with {"3","7"} gives
				// "3 of 7". A null element becomes "null". A value that contains a later
				// placeholder is replaced again.
				text = text.replace("{" + i + "}", String.valueOf(replacements[i]));
			}
		}
		return text;
	}

	public String get(String group, String key, Map<String, String> replacements) {
		String text = get(group, key);
		if (replacements != null) {
			for (Map.Entry<String, String> replacement : replacements.entrySet()) {
				// Replaced in the map's iteration order; a null value becomes "null".
				text = text.replace("{" + replacement.getKey() + "}", String.valueOf(replacement.getValue()));
			}
		}
		return text;
	}

	/**
	 * @param logMissing
	 *            whether a missing text is logged
	 * @param fallback
	 *            what a missing text gives
	 * @param useDefaultLocale
	 *            whether the default locale's text is used when this locale lacks it
	 */
	public String get(String group, String key, boolean logMissing, FALLBACK_TYPE fallback, boolean useDefaultLocale) {
		// For example, group "menu" and key "save" look up "menu.save".
		String fullKey = group + "." + key;
		String text = texts.getProperty(fullKey);
		if (text == null && useDefaultLocale) {
			text = defaultTexts.getProperty(fullKey);
		}
		if (text == null) {
			if (logMissing) {
				logger.warn("Missing localization " + fullKey + " for locale " + locale);
			}
			// The KEY fallback gives only the key, without the group.
			text = fallback == FALLBACK_TYPE.KEY ? key : null;
		}
		return text;
	}

}
