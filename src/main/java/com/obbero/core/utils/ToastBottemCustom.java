/*
 * A bottom-centred variant of ToastCustom that only fixes its gravity and a 120 dp lift.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.view.Gravity;

import com.obbero.core.R;

/**
 * The app's toast near the bottom of the screen, above the recording controls.
 */
public class ToastBottemCustom extends ToastCustom {

    private ToastBottemCustom(Context context, CharSequence text, int duration) {
        // With BOTTOM gravity the y offset lifts the toast up from the bottom edge, converted to
        // pixels for the device's density.
        super(context, R.layout.view_toast_custom, text, duration, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                StringUtils2.dip2px(context, 120));
    }

    public static ToastBottemCustom makeText(Context context, CharSequence text, int duration) {
        return new ToastBottemCustom(context, text, duration);
    }
}
