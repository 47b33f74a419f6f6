package com.base.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    protected DateUtil() {
    }

    /**
     * Now, formatted with the pattern.
     */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Re-formats a "yyyy-MM-dd HH:mm:ss" date text with the pattern; text that does not parse is
     * returned as it is.
     */
    public static String format(String date, String pattern) {
        try {
            Date parsed = new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
