/*
 * Reads fields of a Date through a Calendar in the default time zone, formats dates by pattern,
 * and names weekdays with a full or a short label.
 */
package app.account.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the bookkeeping screens: day and month of the year, formatting and weekday names.
 */
public class DateUtils {

    public static final String[] WEEK_TEXTS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    public static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static int getDayOfYear(Date date) {
        return field(date, Calendar.DAY_OF_YEAR);
    }

    /**
     * 0 for January, as Calendar.MONTH counts.
     */
    public static int getMonthOfYear(Date date) {
        return field(date, Calendar.MONTH);
    }

    public static String formatDate(Date date, String pattern) {
        // A new formatter per call, since one SimpleDateFormat must not be shared between threads.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String getWeekText(Date date) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes both
        // arrays from Sunday.
        return WEEK_TEXTS[field(date, Calendar.DAY_OF_WEEK) - 1];
    }

    public static String weekday(Date date) {
        return WEEKDAYS[field(date, Calendar.DAY_OF_WEEK) - 1];
    }

    public static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
