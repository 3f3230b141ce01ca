package com.belsabex.identification.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date format the plants' care times are stored in.
 */
public class DateTime {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static String dateToString(Date date) {
        return new SimpleDateFormat(FORMAT, Locale.US).format(date);
    }

    /**
     * Returns null for null or unparsable text.
     */
    public static Date stringToDate(String text) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The whole days in a span of milliseconds.
     */
    public static long dayNumber(long millis) {
        return millis / DAY_MILLIS;
    }
}
