package com.calrario.tmapi.segmentfilters;

import com.calrario.common.ranges.impl.IntegerRange;

import java.io.Serializable;

/**
 * One match kind of a matches filter, with an optional score range.
 */
public class MatchSegmentFilterTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Match kind this entry selects.
	 */
	private MatchType matchType;
	/**
	 * Optional. When null, the score is not checked and only the match kind decides.
	 */
	private IntegerRange range;

	public MatchType getMatchType() {
		return matchType;
	}

	public void setMatchType(MatchType matchType) {
		this.matchType = matchType;
	}

	public void setRange(IntegerRange range) {
		this.range = range;
	}
}
