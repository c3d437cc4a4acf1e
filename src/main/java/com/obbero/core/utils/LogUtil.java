/*
 * Sends log lines to Android's Log under the one tag "obbero", through a single shared instance.
 */
package com.obbero.core.utils;

import android.util.Log;

/**
 * The app's logger: one shared instance, every line under one tag.
 */
public class LogUtil {

    private static final String TAG = "obbero";
    private static final LogUtil INSTANCE = new LogUtil();

    public static LogUtil getUtils() {
        return INSTANCE;
    }

    public void d(Object msg) {
        // String.valueOf lets any object, including null, be logged; null prints as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
