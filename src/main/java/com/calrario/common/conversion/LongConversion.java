package com.calrario.common.conversion;

/**
 * Reads long numbers from texts.
 */
public final class LongConversion {

	private LongConversion() {
	}

	/**
	 * The number written in the text, or null when it holds none.
	 */
	public static Long getLong(String text) {
		try {
			// A null text, non-digits and values beyond long range give null; surrounding spaces
			// are allowed.
			return Long.valueOf(text.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
