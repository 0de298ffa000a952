package com.calrario.term.serial;

/**
 * Columns an export may add to each concept besides its terms.
 */
public enum TermExportFields {
	/**
	 * Each constant adds one extra column per concept in an export.
	 */
	ID, CUSTOMER
}
