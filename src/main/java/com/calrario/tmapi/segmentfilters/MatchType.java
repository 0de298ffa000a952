package com.calrario.tmapi.segmentfilters;

/**
 * Kind of match a segment got.
 */
public enum MatchType {
	/**
	 * MACHINE_TRANSLATION: the target came from a translation service, not from a memory.
	 */
	ICE_MATCH, LEAVE_MATCH, FUZZY_MATCH, NO_MATCH, MACHINE_TRANSLATION, REPETITIONS
}
