/*
 * Static time helpers: a shared tap throttle, course-time parsing, date offsets and countdown or
 * trial-length formatting.
 */
package com.obbero.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    /**
     * The window is shorter than NoDoubleListener's one second, and its last time is static, so
     * one fast tap anywhere blocks taps everywhere for 500 ms.
     */
    private static final long FAST_CLICK_MS = 500;
    private static long lastClickTime;

    /**
     * True for a tap that comes within 500 ms of the last accepted one; the window is shared by
     * every caller.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        // Only taps that pass reset the window: taps at 0, 300 and 600 ms give false, true, false.
        lastClickTime = now;
        return false;
    }

    /**
     * A course time "yyyy-MM-dd HH:mm" (seconds, if any, are ignored) as epoch milliseconds; 0
     * when there is no time to read.
     */
    public static long StringToTimeStamp(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // The default time zone applies; parse ignores trailing text, so a date without a time
            // throws and gives 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The date in the given format moved by offset units of the Calendar field, e.g.
     * ("2018-01-31 10:00", "yyyy-MM-dd HH:mm", 1, Calendar.MONTH) → "2018-02-28 10:00". An
     * unreadable date gives back the input.
     */
    public static String getStringByOffset(String date, String format, int offset, int calendarField) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar.add rolls larger fields over and clamps the day to the new month's length.
            calendar.setTime(sdf.parse(date));
            calendar.add(calendarField, offset);
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A trial length in seconds as highlighted HTML: 300 → "5分钟", 90 → "1分30秒", 45 → "45秒".
     */
    public static String formatTimeForMinHtml(long seconds) {
        // Negative seconds are not guarded against.
        long min = seconds / 60;
        long sec = seconds % 60;
        String text;
        if (min == 0) {
            text = sec + "秒";
        } else if (sec == 0) {
            text = min + "分钟";
        } else {
            text = min + "分" + sec + "秒";
        }
        // The colour is inline HTML, so the caller has to pass the text through an HTML parser to
        // see it.
        return "<font color='#FF6A3D'>" + text + "</font>";
    }

    public static boolean isThisYear(int year) {
        return Calendar.getInstance().get(Calendar.YEAR) == year;
    }

    /**
     * A countdown in milliseconds as "HH:mm:ss", with "N天" in front once it is a day or more:
     * 3723000 → "01:02:03", 90061000 → "1天01:01:01".
     */
    public static String formatTime(long millis) {
        long total = millis / 1000;
        long days = total / 86400;
        // Locale.US keeps the digits ASCII; the hours are taken modulo a day because the days are
        // printed in front.
        String hms = String.format(Locale.US, "%02d:%02d:%02d", total % 86400 / 3600, total % 3600 / 60, total % 60);
        return days > 0 ? days + "天" + hms : hms;
    }
}
