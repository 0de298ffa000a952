package com.calrario.common.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers for dates written with SimpleDateFormat patterns.
 */
public final class DateTimeUtils {

	private DateTimeUtils() {
	}

	public static String formatDate(Date date, String pattern) {
		// A new SimpleDateFormat per call, since one instance must not be shared between threads.
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String getCurrentDate(String pattern) {
		return formatDate(new Date(), pattern);
	}

	/**
	 * Reads the date; throws IllegalArgumentException when the text does not follow the pattern.
	 */
	public static Date getDate(String text, String pattern) {
		try {
			// The parse is lenient, so "2020-13-01" with pattern yyyy-MM-dd rolls over to January
			// 2021 instead of failing.
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Date '" + text + "' does not match " + pattern, e);
		}
	}

	/**
	 * Whole minutes from one date to the other; without sign when absolute is set.
	 */
	public static long getMinutesDifference(Date from, Date to, boolean absolute) {
		// Integer division truncates toward zero: 90 seconds gives 1, minus 90 seconds gives -1.
		long minutes = (to.getTime() - from.getTime()) / 60000L;
		return absolute ? Math.abs(minutes) : minutes;
	}

	/**
	 * A copy of the date moved by amount units of the Calendar field.
	 */
	public static Date rolledDate(Date date, int field, int amount) {
		// The default time zone applies, so adding days keeps the wall-clock time across daylight
		// saving changes.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(field, amount);
		return calendar.getTime();
	}
}
