/*
 * Stand-in for toolsfinal's DateUtils (cn.finalteam.toolsfinal, shipped with GalleryFinal), which no
 * registry serves: only the members the project calls. Fields of a date in the default time zone.
 */
package cn.finalteam.toolsfinal;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth(Date date) {
        return field(date, Calendar.MONTH) + 1;
    }

    /** Day of the month, 1 to 31. */
    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
