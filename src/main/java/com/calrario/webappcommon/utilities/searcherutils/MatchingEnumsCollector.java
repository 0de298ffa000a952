package com.calrario.webappcommon.utilities.searcherutils;

/**
 * This class is intended as a generic way to collect the enum items that match some value to search.
 */
interface MatchingEnumsCollector {
	/**
	 * Put or add an enum instance to the matching enums list.
	 *
	 * @param enumConstant
	 */
	void collect(Enum enumConstant);
}
