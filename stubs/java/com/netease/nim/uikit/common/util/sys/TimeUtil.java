// Stand-in for the NetEase IM UI kit (nim uikit): the time helpers its callers use: the clock,
// "yyyy-MM-dd HH:mm" dates to millis, durations as clock text and a message time as today's label.
package com.netease.nim.uikit.common.util.sys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getNowmm() {
        return String.valueOf(currentTimeMillis());
    }

    /** A date as "yyyy-MM-dd HH:mm" (any seconds after it are ignored) to millis. */
    public static long dateToStamp(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date).getTime();
    }

    /** Whole seconds in the given millis, rounded down: 4500 gives 4. */
    public static long getSecondsByMilliseconds(long milliseconds) {
        return milliseconds / 1000;
    }

    /** Millis as "mm:ss": 83000 gives "01:23". */
    public static String getMinuteSeconds(long milliseconds) {
        long seconds = getSecondsByMilliseconds(milliseconds);
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Millis as "HH:mm:ss": 3723000 gives "01:02:03". */
    public static String getHourMinuteSeconds(long milliseconds) {
        long seconds = getSecondsByMilliseconds(milliseconds);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** "HH:mm" for today, "昨天 HH:mm" for yesterday, "M月d日 HH:mm" this year, else with the year. */
    public static String getTodayTimeBucket(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy年M月d日 HH:mm";
        } else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
