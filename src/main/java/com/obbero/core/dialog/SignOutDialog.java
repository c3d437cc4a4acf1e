/*
 * Confirmation for any caller-supplied question with the standard confirm label; signOut is called
 * for every use, whatever the question was.
 */
package com.obbero.core.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Asks the given question (sign out, clear the cache, resend, change the bound phone...); confirming closes it and calls signOut.
 */
public class SignOutDialog extends AppDialog {

    public SignOutDialog(Context context, SignOutListener listener, String message) {
        super(context);
        ask(message, "确定", listener::signOut);
    }

    public interface SignOutListener {
        void signOut();
    }
}
