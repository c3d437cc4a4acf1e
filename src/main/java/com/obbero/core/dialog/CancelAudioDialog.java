/*
 * Confirmation dialog for dropping a voice recording, built on AppDialog's ask with a caller-given
 * message.
 */
package com.obbero.core.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Asks whether to drop the voice message being recorded; confirming closes it and calls cancel.
 */
public class CancelAudioDialog extends AppDialog {

    public CancelAudioDialog(Context context, CancelAudioListener listener, String message) {
        super(context);
        // A null listener fails here, when listener::cancel is evaluated, not later at the tap.
        ask(message, "确定", listener::cancel);
    }

    public interface CancelAudioListener {
        void cancel();
    }
}
