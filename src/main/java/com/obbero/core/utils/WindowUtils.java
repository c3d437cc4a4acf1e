/*
 * Touch hit tests that decide whether a tap outside an input, input bar or dialog content should
 * dismiss it, plus a margin setter. The three public tests differ only in the coordinate space
 * they compare. The input tests pair getLocationInWindow with getX/getY, and the dialog test pairs
 * getLocationOnScreen with getRawX/getRawY. All of them share isOutside.
 */
package com.obbero.core.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class WindowUtils {

    /**
     * True when the focused view is an EditText and the touch lands outside it, so the keyboard
     * should close. The event is the activity's, in window coordinates.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        return v instanceof EditText && isShouldHideInput2(v, event);
    }

    /**
     * As isShouldHideInput for any view (an input bar with its buttons): true when the touch
     * lands outside it; false when there is no view.
     */
    public static boolean isShouldHideInput2(View v, MotionEvent event) {
        // A missing view counts as not outside, so nothing gets hidden.
        if (v == null) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return isOutside(v, location, event.getX(), event.getY());
    }

    /**
     * True when the touch (screen coordinates, as a dialog gets it) lands outside the view of the
     * screen behind the dialog.
     */
    public static boolean isShouldHideDialog(View v, MotionEvent event) {
        // Unlike isShouldHideInput2, a missing view counts as outside, so the caller treats the
        // touch as a dismissing one.
        if (v == null) {
            return true;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return isOutside(v, location, event.getRawX(), event.getRawY());
    }

    /**
     * Edges count as inside: with location (100, 200) and size 50x40, x=150 is inside and x=151 is
     * outside.
     */
    private static boolean isOutside(View v, int[] location, float x, float y) {
        return x < location[0] || x > location[0] + v.getWidth()
                || y < location[1] || y > location[1] + v.getHeight();
    }

    public static void setMargins(View v, int left, int top, int right, int bottom) {
        // Views whose layout params carry no margins are left unchanged. The values are pixels,
        // and requestLayout applies them on the next layout pass.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }
}
