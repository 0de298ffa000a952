package com.calrario.common.datetime;

import java.text.ParseException;
import java.util.Date;

/**
 * Writes dates and times for users and reads the dates that the date-time picker sends.
 */
public interface IDataFormatter {

	String formatDate(Date date);

	String formatTime(Date date);

	String formatDateWithTime(Date date);

	/**
	 * Date and time in the fixed format of the system, whatever the user's settings.
	 */
	String formatSystemDateWithTime(Date date);

	/**
	 * Must follow the user's date and time format; any other text throws ParseException.
	 */
	Date parseDateWithTimeFromDateTimePicker(String text) throws ParseException;
}
