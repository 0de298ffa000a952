package com.calrario.webappcommon.utilities;

import com.calrario.common.datetime.IDataFormatter;
import com.calrario.l10n.Messages;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Date formatting helpers for web applications.
 */
public class DateWebappFormattingUtils {

    /**
     * Uses extended date format to return date passed in parameter
     * 
     * @param date
     *            date to format
     * @param dataFormatter
     *            formatter to be acquired in service
     * @param calraRioLocale
     *            locale of current user with loaded CalraRio dictionaries
     * @return string representing extended date
     */
    public static String formatExtendedDate(Date date, IDataFormatter dataFormatter, Messages calraRioLocale) {
        // Returns null if any argument is null. Otherwise the date and time fill the "date" and
        // "time" placeholders of COMMON/EXTENDED_DATE.
        String formattedDate = null;
        if (date != null && dataFormatter != null && calraRioLocale != null) {
            Map<String, String> replacements = new HashMap<String, String>();
            replacements.put("date", dataFormatter.formatDate(date));
            replacements.put("time", dataFormatter.formatTime(date));
            formattedDate = calraRioLocale.get("COMMON", "EXTENDED_DATE", replacements);
        }
        return formattedDate;
    }
}
