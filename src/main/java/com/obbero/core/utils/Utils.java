/*
 * Keeps one process-wide Context in a static field, set by init and read by getContext.
 */
package com.obbero.core.utils;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own (RetrofitUtils' token
 * lookup, ToastUitl.showShort). The application calls init once in its onCreate.
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        // Storing the application context rather than the argument keeps the static field from
        // holding an activity alive.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        // Returns null if init has not yet run.
        return context;
    }
}
