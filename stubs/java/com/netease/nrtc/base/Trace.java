// Stand-in for the NetEase real-time audio/video SDK (nrtc): its log, written to the Android log.
package com.netease.nrtc.base;

import android.util.Log;

public final class Trace {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, long id, String message) {
        Log.d(tag, "[" + id + "]" + message);
    }
}
