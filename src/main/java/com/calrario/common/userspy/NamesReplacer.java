package com.calrario.common.userspy;

import java.util.Map;

/**
 * Shortens names through a name-to-code table, so activity logs stay small; unknown names stay.
 */
public class NamesReplacer {

	private final Map<String, String> shortenedNames;

	public NamesReplacer(Map<String, String> shortenedNames) {
		this.shortenedNames = shortenedNames;
	}

	public String getShortenedName(String name) {
		// A null table or an unknown name gives the name unchanged.
		String shortened = shortenedNames == null ? null : shortenedNames.get(name);
		return shortened != null ? shortened : name;
	}
}
