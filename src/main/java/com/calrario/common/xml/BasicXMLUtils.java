package com.calrario.common.xml;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Basic XML text helpers that need no parser.
 */
public class BasicXMLUtils {

	/**
	 * Only the five predefined entities and numeric references match. Others, such as "&nbsp;",
	 * stay as they are.
	 */
	private static final Pattern ENTITY = Pattern.compile("&(lt|gt|amp|quot|apos|#[0-9]+|#[xX][0-9a-fA-F]+);");

	/**
	 * With toEntities the XML special characters (&amp; &lt; &gt; &quot; &apos;) become entities;
	 * otherwise those entities and numeric character references are turned back into characters,
	 * in one pass, so "&amp;amp;" gives "&amp;". A null text is returned as it is.
	 */
	public static String processCharacterEntities(String text, boolean toEntities) {
		if (text == null) {
			return null;
		}
		return toEntities ? encode(text) : decode(text);
	}

	private static String encode(String text) {
		StringBuilder result = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				result.append("&amp;");
				break;
			case '<':
				result.append("&lt;");
				break;
			case '>':
				result.append("&gt;");
				break;
			case '"':
				result.append("&quot;");
				break;
			case '\'':
				result.append("&apos;");
				break;
			default:
				result.append(c);
			}
		}
		return result.toString();
	}

	private static String decode(String text) {
		Matcher matcher = ENTITY.matcher(text);
		StringBuffer result = new StringBuffer(text.length());
		// Replaced text is never matched again, so "&amp;lt;" gives "&lt;" and not "<".
		while (matcher.find()) {
			String name = matcher.group(1);
			String replacement;
			if ("lt".equals(name)) {
				replacement = "<";
			} else if ("gt".equals(name)) {
				replacement = ">";
			} else if ("amp".equals(name)) {
				replacement = "&";
			} else if ("quot".equals(name)) {
				replacement = "\"";
			} else if ("apos".equals(name)) {
				replacement = "'";
			} else if (name.charAt(1) == 'x' || name.charAt(1) == 'X') {
				// toChars turns code points above U+FFFF into a surrogate pair. It throws
				// IllegalArgumentException past U+10FFFF, and parseInt throws
				// NumberFormatException past the int range.
				replacement = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
			} else {
				replacement = new String(Character.toChars(Integer.parseInt(name.substring(1))));
			}
			// quoteReplacement keeps a decoded "$" or backslash from being read as a group
			// reference.
			matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(result);
		return result.toString();
	}

}
