/*
 * Formats the current time in the server's pattern and turns a server timestamp into a relative
 * label measured against a second timestamp; both methods build a fresh SimpleDateFormat on each
 * call, since that class is not thread-safe.
 */
package com.peldevo.mvpcleanarchitecture.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them, yyyy-MM-dd HH:mm:ss, and their display in the feed.
 */
public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * Pairs with getDisplayDateTime: pass this as now to label times against the device clock.
     */
    public static String getNowString() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * Shows time as seen at now: "刚刚" within a minute, "n分钟前" within an hour, "n个小时前" on the
     * same day, "昨天 HH:mm" the day before, "MM-dd HH:mm" in the same year and "yyyy-MM-dd" before.
     * A time that cannot be read is shown as it is.
     */
    public static String getDisplayDateTime(String now, String time) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
        Calendar nowDay = Calendar.getInstance();
        Calendar timeDay = Calendar.getInstance();
        try {
            nowDay.setTime(format.parse(now));
            timeDay.setTime(format.parse(time));
        } catch (ParseException | NullPointerException e) {
            // A null string makes parse throw NullPointerException, so a null time comes back as
            // null.
            return time;
        }
        // A time after now gives a negative diff, which lands in "刚刚".
        long diff = nowDay.getTimeInMillis() - timeDay.getTimeInMillis();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        int nowYear = nowDay.get(Calendar.YEAR);
        int nowDayOfYear = nowDay.get(Calendar.DAY_OF_YEAR);
        if (nowYear == timeDay.get(Calendar.YEAR) && nowDayOfYear == timeDay.get(Calendar.DAY_OF_YEAR)) {
            // Hours are counted by elapsed time, e.g. 10:00 to 13:30 gives 3.
            return diff / HOUR + "个小时前";
        }
        // Stepping now back one day handles year boundaries: now on Jan 1 and time on Dec 31 of
        // the prior year match as yesterday.
        nowDay.add(Calendar.DAY_OF_YEAR, -1);
        if (nowDay.get(Calendar.YEAR) == timeDay.get(Calendar.YEAR)
                && nowDay.get(Calendar.DAY_OF_YEAR) == timeDay.get(Calendar.DAY_OF_YEAR)) {
            return new SimpleDateFormat("昨天 HH:mm", Locale.getDefault()).format(timeDay.getTime());
        }
        String pattern = nowYear == timeDay.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(timeDay.getTime());
    }
}
