/*
 * Sets the given activity's window status-bar colour to the app's main_color resource, once per
 * call.
 */
package com.obbero.live.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.obbero.live.R;

/**
 * Gives a screen's status bar the title colour.
 */
public class StatusBarCompat {

    public static void compat(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.main_color));
    }
}
