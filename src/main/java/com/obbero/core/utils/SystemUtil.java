/*
 * Switches the keep-screen-on flag on the window of the activity behind a given context.
 */
package com.obbero.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

public class SystemUtil {

    /**
     * Keeps the screen on (常亮) while on is true, and lets it sleep again when false. The context
     * may be a dialog's; the activity behind it is used.
     */
    public static void isChangLiang(Context context, boolean on) {
        // Unwraps wrappers, such as a dialog's themed context, until an Activity or a plain
        // context is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            // A context with no activity behind it, such as the application's, is ignored
            // silently.
            return;
        }
        if (on) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
