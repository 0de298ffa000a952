package com.calrario.tmapi.segmentfilters;

/**
 * Shared names of the segment filters' users.
 */
public interface SegmentFiltersConstants {
}
