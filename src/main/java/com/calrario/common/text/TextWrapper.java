package com.calrario.common.text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts break hints into long words so a browser can wrap them.
 */
public final class TextWrapper {

	private static final String DEFAULT_SEPARATOR = "<wbr/>";
	private static final int DEFAULT_LENGTH = 10;
	/**
	 * Each match is one unit: group 1 a tag, group 2 one white-space character, group 3 an entity
	 * or any other single character. Only group 3 units build words.
	 */
	private static final Pattern MARKUP_UNIT = Pattern.compile("(<[^<>]*>)|(\\s)|(&#?\\w+;|.)", Pattern.DOTALL);
	/**
	 * The empty group 1 puts white space in group 2 and everything else in group 3, so the loop
	 * reads both patterns alike.
	 */
	private static final Pattern TEXT_UNIT = Pattern.compile("()(\\s)|(.)", Pattern.DOTALL);

	private TextWrapper() {
	}

	public static String wrapText(String text) {
		return wrapText(text, DEFAULT_SEPARATOR);
	}

	/**
	 * Breaks the words of a markup text; tags and entities are kept whole.
	 */
	public static String wrapText(String text, String separator) {
		return wrapText(text, separator, 1, DEFAULT_LENGTH, false);
	}

	/**
	 * Puts the separator after every maxLength characters of a word, but never before a last part shorter than
	 * minLastLength. With escape set the text is plain and its XML specials are escaped; otherwise it is markup whose
	 * tags end words and whose entities count as one character.
	 */
	public static String wrapText(String text, String separator, int minLastLength, int maxLength, boolean escape) {
		if (text == null) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		List<String> word = new ArrayList<String>();
		Matcher matcher = (escape ? TEXT_UNIT : MARKUP_UNIT).matcher(text);
		while (matcher.find()) {
			// Each character is escaped on its own, so "&" becoming "&amp;" still counts as one
			// character of the word.
			String unit = escape ? TextUtils.encodeXMLSpecials(matcher.group()) : matcher.group();
			if (matcher.group(3) != null) {
				word.add(unit);
			} else {
				appendWord(result, word, separator, minLastLength, maxLength);
				result.append(unit);
			}
		}
		// Flushes the last word, which no break unit follows.
		appendWord(result, word, separator, minLastLength, maxLength);
		return result.toString();
	}

	private static void appendWord(StringBuilder result, List<String> word, String separator, int minLastLength,
			int maxLength) {
		for (int i = 0; i < word.size(); i++) {
			// Example with maxLength 10 and minLastLength 3: a 22-character word gets a separator
			// after 10 characters. None goes before character 20, since only 2 remain.
			if (i > 0 && i % maxLength == 0 && word.size() - i >= minLastLength) {
				result.append(separator);
			}
			result.append(word.get(i));
		}
		word.clear();
	}
}
