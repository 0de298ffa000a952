package com.calrario.tmapi.segmentfilters;

/**
 * Whether a filter keeps the segments it matches or the others.
 */
public enum EditorSegmentFilterComparisionEnum {
	/**
	 * IS_NOT inverts a filter: it keeps every segment the filter does not match.
	 */
	IS, IS_NOT
}
