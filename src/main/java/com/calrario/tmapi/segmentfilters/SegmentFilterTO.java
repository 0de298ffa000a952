/*
 * Immutable pairing of a filter definition id with its filter. Both are set once in the
 * constructor and may be null, since nothing checks them.
 */
package com.calrario.tmapi.segmentfilters;

import java.io.Serializable;

/**
 * A filter definition: its id and its filter.
 */
public class SegmentFilterTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long filterDefId;
	private ISegmentFilter segmentFilter;

	public SegmentFilterTO(Long filterDefId, ISegmentFilter segmentFilter) {
		this.filterDefId = filterDefId;
		this.segmentFilter = segmentFilter;
	}

	public Long getFilterDefId() {
		return filterDefId;
	}

	public ISegmentFilter getSegmentFilter() {
		return segmentFilter;
	}
}
