package com.calrario.tmapi;

/**
 * How a target segment was obtained (XLIFF state qualifiers).
 */
public enum StateQualifier {
	/**
	 * UNMATCHED is for a target that no match supplied.
	 */
	UNMATCHED, EXACT_MATCH, FUZZY_MATCH, FUZZY_FORWARD, LEVERAGED_TM, LEVERAGED_INHERITED, NON_TRANS, NUMERIC
}
