// Stand-in for the NetEase IM UI kit (nim uikit): its log helper, writing to the Android log.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG_UI = "ui";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** A message about the screens, under the tag "ui". */
    public static void ui(String msg) {
        Log.i(TAG_UI, msg);
    }
}
