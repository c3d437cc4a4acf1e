/*
 * A centred ToastCustom using the two-line layout.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.view.Gravity;

import com.obbero.core.R;

/**
 * A centred toast for longer messages, wrapped onto at most two lines.
 */
public class ToastTwoLine extends ToastCustom {

    private ToastTwoLine(Context context, CharSequence text, int duration) {
        // Only the layout differs, so the wrapping limit comes from view_toast_two_line.
        super(context, R.layout.view_toast_two_line, text, duration, Gravity.CENTER, 0);
    }

    public static ToastTwoLine makeText(Context context, CharSequence text, int duration) {
        return new ToastTwoLine(context, text, duration);
    }
}
