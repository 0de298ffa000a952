package com.calrario.tmapi.segmentfilters;

/**
 * Side of the segment a text filter searches.
 */
public enum TextBasedSegmentFilterSearchFieldEnum {
	/**
	 * A text filter searches one side only; the field holds a single value.
	 */
	SOURCE, TARGET
}
