/*
 * All methods act on one static Dialog, so calls from different screens affect the same box.
 */
package com.obbero.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.obbero.core.R;
import com.obbero.core.dialog.LoadingNewDialog;

/**
 * One app-wide progress box with a message: showProssingDialog replaces any box still showing,
 * and dismissProcessing closes it from wherever the request ends.
 */
public class ProcessingTools {

    private static Dialog dialog;

    public static void showProssingDialog(Context context, String message) {
        // Closing the old box first keeps at most one tracked; a replaced box would otherwise stay
        // up with no reference left to close it.
        dismissProcessing();
        dialog = new LoadingNewDialog(context);
        ((TextView) dialog.findViewById(R.id.tv_loading)).setText(message);
        dialog.show();
    }

    /**
     * Whether back may close the box now showing: false keeps it up until dismissProcessing.
     */
    public static void setBackNoCancle(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public static void dismissProcessing() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the box was already hidden, so setBackNoCancle does nothing until
            // the next show.
            dialog = null;
        }
    }
}
