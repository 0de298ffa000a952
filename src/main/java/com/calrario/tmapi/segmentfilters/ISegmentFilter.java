/*
 * Segment filter contract: a fixed type plus a changeable comparison, serializable with its
 * implementations.
 */
package com.calrario.tmapi.segmentfilters;

import java.io.Serializable;

/**
 * A filter of editor segments.
 */
public interface ISegmentFilter extends Serializable {

	SegmentFilterType getType();

	EditorSegmentFilterComparisionEnum getComparisonType();

	void setComparisonType(EditorSegmentFilterComparisionEnum comparisonType);
}
