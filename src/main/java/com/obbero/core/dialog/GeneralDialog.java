/*
 * Generic confirmation for any caller-supplied question, using the same standard confirm label
 * that most dialogs here also use.
 */
package com.obbero.core.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Asks the given question; confirming closes it and calls confirm.
 */
public class GeneralDialog extends AppDialog {

    public GeneralDialog(Context context, String message, GeneralListener listener) {
        super(context);
        ask(message, "确定", listener::confirm);
    }

    public interface GeneralListener {
        void confirm();
    }
}
