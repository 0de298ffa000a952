package com.calrario.common.text;

/**
 * Comparison of texts that may be null.
 */
public final class TextCompareUtils {

	private TextCompareUtils() {
	}

	/**
	 * True when both are null or both hold the same text.
	 */
	public static boolean equals(String first, String second) {
		// This gives the same result as Objects.equals, but is typed to strings.
		return first == null ? second == null : first.equals(second);
	}
}
