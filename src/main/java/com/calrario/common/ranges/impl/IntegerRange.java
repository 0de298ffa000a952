/*
 * Stores the two bounds of a range unchanged.
 */
package com.calrario.common.ranges.impl;

import java.io.Serializable;

import com.calrario.common.ranges.AIntegerRange;

/**
 * Integer range holding its two bounds.
 */
public class IntegerRange extends AIntegerRange implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Integer start;
	private final Integer end;

	/**
	 * Neither the order nor null is checked; IntegerRangeUtils unboxes both bounds, so ranges
	 * given to it need non-null ones.
	 */
	public IntegerRange(Integer start, Integer end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public Integer getStart() {
		return start;
	}

	@Override
	public Integer getEnd() {
		return end;
	}
}
