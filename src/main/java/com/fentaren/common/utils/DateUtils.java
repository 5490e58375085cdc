package com.fentaren.common.utils;

import com.fentaren.common.exception.DateParseException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reading and writing dates.
 */
public class DateUtils {

    /**
     * The form of an HTTP date header, e.g. "Tue, 15 Dec 2026 05:49:43 GMT".
     */
    private static final String HTTP_DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz";
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Reads an HTTP date header.
     */
    public static Date parseDate(String httpDate) throws DateParseException {
        if (httpDate == null) {
            throw new DateParseException("No date", null);
        }
        SimpleDateFormat format = new SimpleDateFormat(HTTP_DATE_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(httpDate);
        } catch (ParseException e) {
            throw new DateParseException("Unreadable date: " + httpDate, e);
        }
    }

    /**
     * The time (milliseconds since 1970) in the pattern, in the device's time zone.
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The date as yyyy-MM-dd HH:mm:ss in the device's time zone.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(date);
    }
}
