/*
 * A ToastCustom placed at the screen centre, or over the centre of a given view when show(View) is
 * used.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.obbero.core.R;

/**
 * A centred toast; show(View) centres it over that view instead of the screen (the player area
 * when the player is not full screen).
 */
public class ToastCenter extends ToastCustom {

    private ToastCenter(Context context, CharSequence text, int duration) {
        super(context, R.layout.view_toast_custom, text, duration, Gravity.CENTER, 0);
    }

    public static ToastCenter makeText(Context context, CharSequence text, int duration) {
        return new ToastCenter(context, text, duration);
    }

    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        // Gravity.CENTER offsets are measured from the screen's middle.
        toast.setGravity(Gravity.CENTER, 0, location[1] + anchor.getHeight() / 2 - screenHeight / 2);
        toast.show();
    }
}
