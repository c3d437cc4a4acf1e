/*
 * Fixed-text confirmation before leaving the whole app.
 */
package com.obbero.core.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Asks before the whole app is left; confirming closes it and calls exit.
 */
public class ExitAppDialog extends AppDialog {

    public ExitAppDialog(Context context, ExitListener listener) {
        super(context);
        // listener::exit is bound now, so the listener must be non-null when the dialog is
        // created.
        ask("确定要退出应用吗？", "退出", listener::exit);
    }

    public interface ExitListener {
        void exit();
    }
}
