/*
 * Builds a Toast with a custom inflated view; subclasses pass their own layout, gravity and y
 * offset, and callers create it through makeText and then call show.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obbero.core.R;

/**
 * A toast with the app's own look (view_toast_custom), shown in the middle of the screen. The
 * duration is in milliseconds as the callers pass it: 3000 or more, or Toast.LENGTH_LONG, shows
 * the long toast, anything else the short one. The other Toast* classes differ only in layout and
 * placement.
 */
public class ToastCustom {

    /**
     * Subclasses change the placement through this toast before showing it.
     */
    protected final Toast toast;

    protected ToastCustom(Context context, int layout, CharSequence text, int duration, int gravity, int yOffset) {
        // Every layout passed in must contain a TextView with id tv_toast, or the next line fails
        // with a NullPointerException.
        View view = LayoutInflater.from(context).inflate(layout, null);
        ((TextView) view.findViewById(R.id.tv_toast)).setText(text);
        toast = new Toast(context);
        toast.setView(view);
        // Example: 2000 gives the short toast and 3500 the long one; Toast.LENGTH_LONG is checked
        // on its own because its value is small.
        toast.setDuration(duration == Toast.LENGTH_LONG || duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, yOffset);
    }

    public static ToastCustom makeText(Context context, CharSequence text, int duration) {
        return new ToastCustom(context, R.layout.view_toast_custom, text, duration, Gravity.CENTER, 0);
    }

    public void show() {
        toast.show();
    }
}
