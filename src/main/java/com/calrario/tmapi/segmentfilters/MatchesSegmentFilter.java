/*
 * Matches filter holding a list of match kinds, each with an optional score range. The list starts
 * empty and mutable.
 */
package com.calrario.tmapi.segmentfilters;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps segments with one of the match kinds.
 */
public class MatchesSegmentFilter extends ASegmentFilter {

	private static final long serialVersionUID = 1L;

	private List<MatchSegmentFilterTO> segmentFilterTO = new ArrayList<>();

	public MatchesSegmentFilter() {
		super(SegmentFilterType.MATCHES_SEGMENT_FILTER);
	}

	public List<MatchSegmentFilterTO> getSegmentFilterTO() {
		return segmentFilterTO;
	}

	/**
	 * Stores the caller's own list reference, so null or later outside changes go straight into
	 * the filter.
	 */
	public void setSegmentFilterTO(List<MatchSegmentFilterTO> segmentFilterTO) {
		this.segmentFilterTO = segmentFilterTO;
	}
}
