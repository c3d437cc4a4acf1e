/*
 * Confirmation dialog built through AppDialog.ask with a question, a confirm label and a Runnable.
 * The Runnable reads listener only when pressed, so setListener may be called after construction.
 */
package com.alibaba.livecloud.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Asks before the room's chat is cleared from the screen; confirming closes it and calls clear.
 */
public class ClearDialog extends AppDialog {
    private ClearOnListener listener;

    public ClearDialog(Context context) {
        super(context);
        ask("确定要清屏吗？", "清屏", new Runnable() {
            @Override
            public void run() {
                // With no listener set, confirming only closes the dialog.
                if (listener != null) {
                    listener.clear();
                }
            }
        });
    }

    public void setListener(ClearOnListener listener) {
        this.listener = listener;
    }

    public interface ClearOnListener {
        void clear();
    }
}
