package com.soldenia.doctor.worktable.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts the server's times for display. Local times are in the device's time zone.
 */
public class TimeUtil {
    private static final String LOCAL_MINUTES = "yyyy-MM-dd HH:mm";

    /**
     * The shapes the server writes UTC times in, the most specific first: with an offset (or Z),
     * then without one (read as UTC).
     */
    private static final String[] UTC_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
    };

    /**
     * A UTC time, e.g. "2019-04-01T08:30:00.000Z", as a local "yyyy-MM-dd HH:mm" ("2019-04-01
     * 16:30" in UTC+8). Null, empty or an unknown shape is returned as given.
     */
    public static String utc2Local(String utcTime) {
        if (utcTime == null || utcTime.isEmpty()) {
            return utcTime;
        }
        for (String pattern : UTC_PATTERNS) {
            SimpleDateFormat utc = new SimpleDateFormat(pattern, Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = parseWhole(utc, utcTime);
            if (date != null) {
                return new SimpleDateFormat(LOCAL_MINUTES, Locale.US).format(date);
            }
        }
        return utcTime;
    }

    /**
     * The milliseconds since the epoch of a local time written in format, as text ("" when the
     * time is null or not in that format).
     */
    public static String date2Timestamp(String date, String format) {
        long millis = stringToLong(date, format);
        return millis > 0 ? String.valueOf(millis) : "";
    }

    /**
     * The milliseconds since the epoch of a local time written in formatType, or 0 when the time
     * is null or not in that format.
     */
    public static long stringToLong(String strTime, String formatType) {
        if (strTime == null || formatType == null) {
            return 0;
        }
        Date date = parseWhole(new SimpleDateFormat(formatType, Locale.US), strTime.trim());
        return date == null ? 0 : date.getTime();
    }

    /**
     * A time as a chat list shows it: today "HH:mm", yesterday "昨天 HH:mm", the day before
     * "前天 HH:mm", earlier this year "MM-dd HH:mm", and "yyyy-MM-dd HH:mm" for another year, or
     * for any earlier day when hasYear is set. No time (0 or less) gives "".
     */
    public static String getChatTime(boolean hasYear, long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timestamp);
        String hourMinute = format("HH:mm", timestamp);
        long days = daysBetween(then, now);
        if (days == 0) {
            return hourMinute;
        }
        if (days == 1) {
            return "昨天 " + hourMinute;
        }
        if (days == 2) {
            return "前天 " + hourMinute;
        }
        if (!hasYear && then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", timestamp);
        }
        return format(LOCAL_MINUTES, timestamp);
    }

    /**
     * A local date "yyyy-MM-dd" as a month, e.g. "2015-09-01" gives "2015.09". Any other text is
     * returned as given.
     */
    public static String dateToStamp(String date) {
        long millis = stringToLong(date, "yyyy-MM-dd");
        return millis > 0 ? format("yyyy.MM", millis) : date;
    }

    /**
     * Milliseconds since the epoch as a local "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStamp2Date(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /**
     * Parses the whole text (a trailing rest fails), strictly.
     */
    private static Date parseWhole(SimpleDateFormat format, String text) {
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        return position.getIndex() == text.length() ? date : null;
    }

    /**
     * Calendar days from the day of from to the day of to (negative if from is later).
     */
    private static long daysBetween(Calendar from, Calendar to) {
        long diff = startOfDay(to).getTimeInMillis() - startOfDay(from).getTimeInMillis();
        // rounded, so a day that is 23 or 25 hours long (daylight saving) still counts as one
        return Math.round(diff / (24.0 * 60 * 60 * 1000));
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
