package com.calrario.common.conversion;

/**
 * Reads whole numbers from texts.
 */
public final class IntegerConversion {

	private IntegerConversion() {
	}

	/**
	 * The number written in the text, or null when it holds none.
	 */
	public static Integer getInteger(String text) {
		try {
			// A null text, non-digits and values beyond int range all give null; " 42 " gives 42.
			return Integer.valueOf(text.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
