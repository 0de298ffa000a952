package com.calrario.statistics.webservice;

import com.calrario.common.ranges.impl.IntegerRange;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Sends an IntegerRange, which has no no-argument constructor, as its two bounds.
 */
public class IntegerRangeAdapter extends XmlAdapter<IntegerRangeAdapter.Bounds, IntegerRange> {

	/**
	 * The bounds as they travel.
	 */
	public static class Bounds {
		/**
		 * A no-argument class with public fields lets JAXB create and fill it.
		 */
		public Integer start;
		public Integer end;
	}

	/**
	 * Applied to each element of the annotated IntegerRange lists in Statistics.
	 */
	@Override
	public IntegerRange unmarshal(Bounds bounds) {
		return new IntegerRange(bounds.start, bounds.end);
	}

	@Override
	public Bounds marshal(IntegerRange range) {
		Bounds bounds = new Bounds();
		bounds.start = range.getStart();
		bounds.end = range.getEnd();
		return bounds;
	}
}
