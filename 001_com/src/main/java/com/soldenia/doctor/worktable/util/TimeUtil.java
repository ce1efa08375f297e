package com.soldenia.doctor.worktable.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time conversions of the work table's lists: server times to local display text, display
 * text to epoch milliseconds, and the relative "chat" time of list rows.
 */
public class TimeUtil {

    /** Layouts a UTC server time may come in, tried in this order. */
    private static final String[] UTC_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
    };

    /**
     * Turns a day ("yyyy-MM-dd") into the year-month stamp the education and practice lists show
     * ("yyyy-MM"). Text that is not such a day comes back unchanged.
     */
    public static String dateToStamp(String date) {
        Date parsed = parse(date, "yyyy-MM-dd", TimeZone.getDefault());
        if (parsed == null) {
            return date;
        }
        return format(parsed, "yyyy-MM", TimeZone.getDefault());
    }

    /** Local date and time of an epoch-millisecond time, "yyyy-MM-dd HH:mm:ss". */
    public static String timeStamp2Date(long millis) {
        return format(new Date(millis), "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
    }

    /**
     * Converts a UTC server time (ISO with or without an offset, or "yyyy-MM-dd HH:mm:ss") to local
     * time, "yyyy-MM-dd HH:mm". A time without an offset is read as UTC. Text in no known layout
     * comes back unchanged; null stays null.
     */
    public static String utc2Local(String utcTime) {
        if (utcTime == null) {
            return null;
        }
        TimeZone utc = TimeZone.getTimeZone("UTC");
        for (String pattern : UTC_PATTERNS) {
            Date parsed = parse(utcTime, pattern, utc);
            if (parsed != null) {
                return format(parsed, "yyyy-MM-dd HH:mm", TimeZone.getDefault());
            }
        }
        return utcTime;
    }

    /**
     * Epoch milliseconds, as decimal text, of a local time in the given pattern; "0" when the text
     * does not match the pattern.
     */
    public static String date2Timestamp(String date, String pattern) {
        return String.valueOf(stringToLong(date, pattern));
    }

    /** Epoch milliseconds of a local time in the given pattern; 0 when it does not match. */
    public static long stringToLong(String date, String pattern) {
        Date parsed = parse(date, pattern, TimeZone.getDefault());
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * The time of a list row relative to now: "今天 HH:mm", "昨天 HH:mm" or "前天 HH:mm" for the last
     * three days, else "MM-dd HH:mm" in the current year and "yyyy-MM-dd HH:mm" otherwise (always
     * with the year when showYear is set).
     */
    public static String getChatTime(boolean showYear, long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String time = format(then.getTime(), "HH:mm", TimeZone.getDefault());
        long days = dayNumber(now) - dayNumber(then);
        if (days == 0) {
            return "今天 " + time;
        } else if (days == 1) {
            return "昨天 " + time;
        } else if (days == 2) {
            return "前天 " + time;
        }
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        String pattern = showYear || !sameYear ? "yyyy-MM-dd HH:mm" : "MM-dd HH:mm";
        return format(then.getTime(), pattern, TimeZone.getDefault());
    }

    /** Days since the epoch of the calendar's local date. */
    private static long dayNumber(Calendar calendar) {
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return Math.floorDiv(calendar.getTimeInMillis() + offset, 24L * 60 * 60 * 1000);
    }

    /**
     * Reads the start of the text in the pattern (trailing text, such as seconds the pattern lacks,
     * is ignored); null when the start does not match.
     */
    private static Date parse(String text, String pattern, TimeZone zone) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        format.setTimeZone(zone);
        return format.parse(text.trim(), new ParsePosition(0));
    }

    private static String format(Date date, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(zone);
        return format.format(date);
    }
}
