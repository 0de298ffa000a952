package com.calrario.common.text;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Static helpers for plain, XML and HTML text.
 */
public final class TextUtils {

	/**
	 * Group 1 is the slash of a closing tag, group 2 the name, group 3 the attributes and group 4
	 * the slash of a self-closed tag. Attribute text cannot hold < or >.
	 */
	private static final Pattern TAG = Pattern.compile("<(/?)([A-Za-z][\\w:.-]*)([^<>]*?)(/?)>");
	private static final Pattern ANY_TAG = Pattern.compile("</?[A-Za-z][^<>]*>");
	private static final Pattern TAG_BODY = Pattern.compile("<[A-Za-z][^<>]*>");
	/**
	 * This matches name=value where the value has no quote, space, slash or angle bracket, so
	 * width=100 becomes width="100".
	 */
	private static final Pattern UNQUOTED_ATTRIBUTE = Pattern.compile("(\\s[\\w:.-]+)=([^\\s\"'<>/]+)");
	/**
	 * Group 1 is what follows the ampersand up to the semicolon, and group 2 is set only for a
	 * named entity. A lone & still matches, with group 1 null.
	 */
	private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+;|#[xX][0-9a-fA-F]+;|([A-Za-z][A-Za-z0-9]*);)?");
	private static final Pattern NEW_LINE = Pattern.compile("\r\n|\r|\n");
	/**
	 * This matches every character outside the XML 1.0 Char production, lone surrogates and U+FFFE
	 * and U+FFFF included.
	 */
	private static final Pattern INVALID_XML = Pattern.compile("[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]");
	/**
	 * These are elements HTML never closes, so closeTags self-closes them rather than waiting for
	 * an end tag.
	 */
	private static final Set<String> VOID_TAGS = new HashSet<String>(Arrays.asList("area", "base", "br", "col", "embed",
			"hr", "img", "input", "link", "meta", "param", "source", "track", "wbr"));

	private TextUtils() {
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	/**
	 * True for null and for text holding only white space.
	 */
	public static boolean isNull(String text) {
		// trim removes every character up to U+0020, so control characters count as white space
		// too.
		return text == null || text.trim().length() == 0;
	}

	public static boolean isAllNotEmpty(String[] texts) {
		for (String text : texts) {
			if (isEmpty(text)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True for "true", "yes", "on" and "1", in any case.
	 */
	public static boolean isTrue(String text) {
		// White space around the word is ignored, so " Yes " is true.
		return text != null && Arrays.asList("true", "yes", "on", "1").contains(text.trim().toLowerCase());
	}

	public static int parseToIntValue(String text) {
		return parseToIntValue(text, 0);
	}

	/**
	 * The number written in the text, or defaultValue when it holds none.
	 */
	public static int parseToIntValue(String text, int defaultValue) {
		try {
			// Null, empty or non-numeric text, and numbers beyond the int range, all give
			// defaultValue.
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/**
	 * The part after the first underscore, or the whole text when there is none.
	 */
	public static String afterUnderscore(String text) {
		// indexOf gives -1 when there is no underscore, so substring(0) returns the whole text.
		// "a_b_c" gives "b_c".
		return text.substring(text.indexOf('_') + 1);
	}

	/**
	 * Lets a caller drop a value it has no use for.
	 */
	public static void ignoreReturnObject(Object object) {
	}

	/**
	 * Opens a resource of the class path, or null when there is none of that name.
	 */
	public static InputStream getInputStreamFromClasspath(String name) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// The context class loader is tried first. This class's own loader is the fallback when it
		// is absent or finds nothing.
		InputStream stream = loader == null ? null : loader.getResourceAsStream(name);
		return stream != null ? stream : TextUtils.class.getClassLoader().getResourceAsStream(name);
	}

	/**
	 * The text with its tags left out, so only the character content of its elements remains.
	 */
	public static String createTextElementOnlyForm(String text) {
		// Only tags are removed, not entities. A < that does not start a tag name, as in "a < b",
		// stays.
		return text == null ? null : ANY_TAG.matcher(text).replaceAll("");
	}

	/**
	 * Puts a backslash before each of the given characters.
	 */
	public static String escapeCharacters(String text, Set<Character> characters) {
		StringBuilder result = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (characters.contains(c)) {
				result.append('\\');
			}
			result.append(c);
		}
		return result.toString();
	}

	/**
	 * Escapes &amp;, &lt;, &gt;, " and ' as XML entities.
	 */
	public static String encodeXMLSpecials(String text) {
		// & must be replaced first, or the ampersands of the entities added after it would be
		// escaped again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	/**
	 * Escapes &lt; and &gt;, so markup shows as text.
	 */
	public static String encodeTags(String text) {
		// Quotes and ampersands are left as they are.
		return text.replace("<", "&lt;").replace(">", "&gt;");
	}

	public static String replaceNewLines(String text) {
		// \r\n comes first in the pattern, so a Windows line end gives one <br/>, not two.
		return NEW_LINE.matcher(text).replaceAll("<br/>");
	}

	public static String removeNewLines(String text) {
		return NEW_LINE.matcher(text).replaceAll(" ");
	}

	public static String removeA0Spaces(String text) {
		// U+00A0 is the non-breaking space.
		return text.replace('\u00A0', ' ');
	}

	public static String stripInvalidXMLCharacters(String text, String replacement) {
		// quoteReplacement keeps $ and \ in the replacement literal.
		return INVALID_XML.matcher(text).replaceAll(Matcher.quoteReplacement(replacement));
	}

	/**
	 * Turns each run of spaces into a space and non-breaking spaces taken alternately, so a browser keeps them all.
	 */
	public static String utilizeSpaces(String text) {
		StringBuilder result = new StringBuilder();
		boolean afterSpace = false;
		for (char c : text.toCharArray()) {
			if (c == ' ') {
				// Alternating leaves the text breakable, so three spaces give " &nbsp; ".
				result.append(afterSpace ? "&nbsp;" : " ");
				afterSpace = !afterSpace;
			} else {
				result.append(c);
				afterSpace = false;
			}
		}
		return result.toString();
	}

	/**
	 * Escapes each ampersand that does not start a numeric or HTML 4 entity.
	 */
	public static String removeNonHTMLEntities(String text) {
		Matcher matcher = ENTITY.matcher(text);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			// A numeric entity is always kept. A named one is kept only when Commons Lang
			// unescapes it to something else, which shows it is known. "&amp;" stays, "&foo;"
			// becomes "&amp;foo;" and a lone & becomes "&amp;".
			boolean known = matcher.group(1) != null
					&& (matcher.group(2) == null || !StringEscapeUtils.unescapeHtml(matcher.group()).equals(matcher.group()));
			matcher.appendReplacement(result, Matcher.quoteReplacement(known ? matcher.group() : "&amp;" + nonNull(matcher.group(1))));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	/**
	 * Writes unquoted attribute values of tags in double quotes.
	 */
	public static String addQuotationMarksToAttributes(String text) {
		Matcher matcher = TAG_BODY.matcher(text);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			// Only the attributes inside each tag are rewritten. Text between tags is left alone.
			String tag = UNQUOTED_ATTRIBUTE.matcher(matcher.group()).replaceAll("$1=\"$2\"");
			matcher.appendReplacement(result, Matcher.quoteReplacement(tag));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	/**
	 * Makes the tags balance as XML: empty HTML elements become self-closed, an element left open is closed where
	 * its parent closes or at the end of the text. A closing tag that matches no open one is left as it is.
	 */
	public static String closeTags(String text) {
		Matcher matcher = TAG.matcher(text);
		StringBuffer result = new StringBuffer();
		Deque<String> open = new ArrayDeque<String>();
		while (matcher.find()) {
			String name = matcher.group(2);
			String replacement = matcher.group();
			// For a closing tag, elements opened after its match are closed first, innermost
			// first, with names compared ignoring case. "<b><i>x</b>" gives "<b><i>x</i></b>".
			if (matcher.group(1).length() > 0) {
				if (containsIgnoreCase(open, name)) {
					StringBuilder closing = new StringBuilder();
					// The loop ends, because containsIgnoreCase found a match on the stack.
					while (!open.peek().equalsIgnoreCase(name)) {
						closing.append("</").append(open.pop()).append('>');
					}
					open.pop();
					replacement = closing + replacement;
				}
			} else if (matcher.group(4).length() == 0) {
				if (VOID_TAGS.contains(name.toLowerCase())) {
					// "<br>" becomes "<br/>", keeping the tag's attributes.
					replacement = "<" + name + matcher.group(3) + "/>";
				} else {
					open.push(name);
				}
			}
			// quoteReplacement is needed because a tag may hold $ or \.
			matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(result);
		// Elements still open at the end are closed innermost first, so "<p><b>x" gives
		// "<p><b>x</b></p>".
		while (!open.isEmpty()) {
			result.append("</").append(open.pop()).append('>');
		}
		return result.toString();
	}

	private static boolean containsIgnoreCase(Deque<String> names, String name) {
		for (String open : names) {
			if (open.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	private static String nonNull(String text) {
		return text == null ? "" : text;
	}
}
