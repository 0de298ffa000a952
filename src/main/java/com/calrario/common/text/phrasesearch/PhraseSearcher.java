package com.calrario.common.text.phrasesearch;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a phrase in texts. In the phrase a backslash makes the next character literal and "{sp}"
 * stands for any white space; the ignored pattern (for example hidden tags) may stand between any
 * two characters of the phrase. A regular-expression phrase is used as it is.
 */
public class PhraseSearcher {

	private static final String SPACE_TOKEN = "{sp}";

	private static final String WORD_CHAR = "[\\p{L}\\p{N}_]";

	private final Pattern pattern;

	public PhraseSearcher(String phrase, boolean caseSensitive, boolean wholeWords, boolean wholeSegments,
			boolean regularExpression, String ignoredPattern) {
		// An empty phrase leaves pattern null, so findPhraseInText finds nothing.
		if (phrase == null || phrase.isEmpty()) {
			pattern = null;
			return;
		}
		String core = regularExpression ? phrase : toPattern(phrase, ignoredPattern == null ? "" : ignoredPattern);
		if (wholeWords) {
			// The lookarounds require no word character just before or after the match, without
			// including those characters in it.
			core = "(?<!" + WORD_CHAR + ")(?:" + core + ")(?!" + WORD_CHAR + ")";
		}
		if (wholeSegments) {
			core = "^(?:" + core + ")$";
		}
		pattern = Pattern.compile(core, caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	}

	private static String toPattern(String phrase, String ignoredPattern) {
		StringBuilder result = new StringBuilder();
		int i = 0;
		while (i < phrase.length()) {
			if (result.length() > 0) {
				// The ignored pattern goes only between units, never at the start or end. Example:
				// "ab" with ignored "<[^>]*>" gives \Qa\E<[^>]*>\Qb\E.
				result.append(ignoredPattern);
			}
			char c = phrase.charAt(i);
			// A lone backslash at the end is quoted as itself by the last branch.
			if (c == '\\' && i + 1 < phrase.length()) {
				result.append(Pattern.quote(String.valueOf(phrase.charAt(i + 1))));
				i += 2;
			} else if (phrase.startsWith(SPACE_TOKEN, i)) {
				result.append("\\s");
				i += SPACE_TOKEN.length();
			} else {
				result.append(Pattern.quote(String.valueOf(c)));
				i++;
			}
		}
		return result.toString();
	}

	/**
	 * The places of the phrase in the text, in text order; none for an empty phrase.
	 */
	public List<PhraseSearcherDescriptor> findPhraseInText(String text) {
		List<PhraseSearcherDescriptor> descriptors = new ArrayList<>();
		if (pattern != null && text != null) {
			Matcher matcher = pattern.matcher(text);
			while (matcher.find()) {
				// Empty matches are skipped. The numbers stay consecutive because they come from
				// the list size.
				if (matcher.end() > matcher.start()) {
					descriptors.add(new PhraseSearcherDescriptor(descriptors.size() + 1, matcher.start(), matcher.end(), matcher.group()));
				}
			}
		}
		return descriptors;
	}
}
