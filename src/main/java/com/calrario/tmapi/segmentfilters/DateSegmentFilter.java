package com.calrario.tmapi.segmentfilters;

import java.util.Date;

/**
 * Keeps segments changed in a time range; a null bound leaves that side open.
 */
public class DateSegmentFilter extends ASegmentFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Lower bound of the change time.
	 */
	private Date from;
	/**
	 * Upper bound; null leaves this side open, as a null from does.
	 */
	private Date to;

	public DateSegmentFilter() {
		super(SegmentFilterType.DATE_SEGMENT_FILTER);
	}

	public Date getFrom() {
		return from;
	}

	public void setFrom(Date from) {
		this.from = from;
	}

	public void setTo(Date to) {
		this.to = to;
	}
}
