/*
 * A centred ToastCustom using the error layout.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.view.Gravity;

import com.obbero.core.R;

/**
 * A centred toast with an error mark above the message.
 */
public class ToastError extends ToastCustom {

    private ToastError(Context context, CharSequence text, int duration) {
        // Only the layout differs from the base toast; placement and duration rules are the same.
        super(context, R.layout.view_toast_error, text, duration, Gravity.CENTER, 0);
    }

    public static ToastError makeText(Context context, CharSequence text, int duration) {
        return new ToastError(context, text, duration);
    }
}
