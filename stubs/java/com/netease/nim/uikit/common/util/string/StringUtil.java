// Stand-in for the NetEase IM UI kit (nim uikit): the string helpers its callers use.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /** A fraction as a whole percent: 0.456 gives "45%". */
    public static String getPercentString(float percent) {
        return (int) (percent * 100) + "%";
    }
}
