/*
 * Static date helpers built on SimpleDateFormat, which is not thread-safe, so every call makes its
 * own instance. HTTP dates are read in US English and GMT; all other patterns use the device's
 * locale and time zone. The String overloads expect yyyy-MM-dd HH:mm:ss and fall back to the
 * input, "" or false when the text can't be read.
 */
package com.fentaren.common.utils;

import com.fentaren.common.exception.DateParseException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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
     * Starts with Sunday to match Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7
     * (Saturday).
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Reads an HTTP date header.
     */
    public static Date parseDate(String httpDate) throws DateParseException {
        if (httpDate == null) {
            throw new DateParseException("No date", null);
        }
        // Locale.US lets English day and month names be read on a device set to any language.
        SimpleDateFormat format = new SimpleDateFormat(HTTP_DATE_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(httpDate);
        } catch (ParseException e) {
            throw new DateParseException("Unreadable date: " + httpDate, e);
        }
    }

    /**
     * The moment (epoch milliseconds) in the pattern, in the device's time zone.
     */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The weekday of a yyyy-MM-dd date, e.g. "星期三"; "" when the date is unreadable.
     */
    public static String getWeekDay(String date) {
        try {
            Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day);
            // E.g. a Wednesday gives DAY_OF_WEEK 4, so index 3.
            return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            // A null date makes parse throw NullPointerException, which also ends here.
            return "";
        }
    }

    /**
     * The date as yyyy-MM-dd HH:mm:ss in the device's time zone.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * Epoch milliseconds in the given pattern, in the device's time zone.
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A past moment told relative to now: "刚刚", "5分钟前", "3小时前", else "MM-dd HH:mm".
     */
    public static String formatFriendlyTime(long millis) {
        long ago = System.currentTimeMillis() - millis;
        // A future moment gives a negative difference and so also reads as 刚刚; 150000 ms ago gives
        // 150000 / 60000 = 2, so "2分钟前".
        if (ago < 60 * 1000L) {
            return "刚刚";
        } else if (ago < 60 * 60 * 1000L) {
            return ago / (60 * 1000L) + "分钟前";
        } else if (ago < 24 * 60 * 60 * 1000L) {
            return ago / (60 * 60 * 1000L) + "小时前";
        }
        return formatDate(millis, "MM-dd HH:mm");
    }

    /**
     * A count of seconds as "HH:mm:ss", hours not limited to a day.
     */
    public static String formatSeconds(int seconds) {
        // E.g. 3725 gives 01:02:05, and 90000 gives 25:00:00, since hours are not wrapped at 24.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Reads a date in the given pattern as epoch milliseconds; 0 when it can't be read.
     */
    public static long parseTime(String date, String pattern) {
        // A null date is caught here, because parse(null) would throw NullPointerException, which
        // this method doesn't catch.
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The day of a yyyy-MM-dd HH:mm:ss time, as yyyy-MM-dd.
     */
    public static String formatDate(String time) {
        // A null or unreadable time comes back whole, not cut to a date.
        return format(time, "yyyy-MM-dd");
    }

    /**
     * A yyyy-MM-dd HH:mm:ss time in another pattern; a null or unreadable time is given back
     * unchanged.
     */
    public static String format(String time, String pattern) {
        Date date = parseTime(time);
        return date == null ? time : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Whether a yyyy-MM-dd HH:mm:ss time falls on the device's today.
     */
    public static boolean isToday(String time) {
        Date date = parseTime(time);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Both sides are formatted as days in the device zone, so any time of day matches; a null
        // or unreadable time gives false.
        return date != null && day.format(date).equals(day.format(new Date()));
    }

    /**
     * Unlike the public parseTime, this one gives null rather than 0 on failure and always uses
     * DATE_PATTERN.
     */
    private static Date parseTime(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
