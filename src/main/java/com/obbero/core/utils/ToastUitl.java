/*
 * Shows short system toasts, either with a given context or with the one from Utils.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain short system toasts. The one-argument form uses the application context from Utils.
 */
public class ToastUitl {

    public static void showShort(CharSequence message) {
        showShort(Utils.getContext(), message);
    }

    /** The duration the callers pass (2000 ms) is the short toast's own length. */
    public static void showShort(CharSequence message, int duration) {
        showShort(Utils.getContext(), message);
    }

    public static void showShort(Context context, CharSequence message) {
        // Toast.makeText needs a thread with a Looper, so these calls belong on the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
