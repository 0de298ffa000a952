/*
 * Formats and parses dates from a date pattern and a time pattern fixed at construction, and joins
 * them with one space for date with time. A new SimpleDateFormat is built on each call, so no
 * formatter object is shared between calls. System output uses a constant pattern that does not
 * depend on the instance.
 */
package com.calrario.common.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Data formatter built on date patterns of SimpleDateFormat.
 */
public class SimpleDataFormatter implements IDataFormatter {

	private static final String SYSTEM_DATE_WITH_TIME = "yyyy-MM-dd HH:mm:ss";

	private final String datePattern;
	private final String timePattern;

	private SimpleDataFormatter(String datePattern, String timePattern) {
		this.datePattern = datePattern;
		this.timePattern = timePattern;
	}

	/**
	 * Dates as 2020-03-05 and times as 14:30.
	 */
	public static SimpleDataFormatter buildDefault() {
		return new SimpleDataFormatter("yyyy-MM-dd", "HH:mm");
	}

	@Override
	public String formatDate(Date date) {
		return new SimpleDateFormat(datePattern).format(date);
	}

	@Override
	public String formatTime(Date date) {
		return new SimpleDateFormat(timePattern).format(date);
	}

	@Override
	public String formatDateWithTime(Date date) {
		return new SimpleDateFormat(datePattern + " " + timePattern).format(date);
	}

	@Override
	public String formatSystemDateWithTime(Date date) {
		return new SimpleDateFormat(SYSTEM_DATE_WITH_TIME).format(date);
	}

	@Override
	public Date parseDateWithTimeFromDateTimePicker(String text) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(datePattern + " " + timePattern);
		// Strict parsing rejects out-of-range fields: with the default patterns, 2020-02-30 14:30
		// throws ParseException instead of rolling over into March.
		format.setLenient(false);
		return format.parse(text);
	}
}
