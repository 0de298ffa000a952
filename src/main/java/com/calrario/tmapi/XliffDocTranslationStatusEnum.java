package com.calrario.tmapi;

/**
 * XLIFF:doc translation status of a segment, lowest first.
 */
public enum XliffDocTranslationStatusEnum {
	/**
	 * Declared lowest first, so ordinal and compareTo follow the status order.
	 */
	NEW, TRANSLATED, REVIEWED, SIGNED_OFF
}
