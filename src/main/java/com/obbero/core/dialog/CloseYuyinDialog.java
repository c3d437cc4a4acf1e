/*
 * Confirmation for ending or leaving a live session, with a default or caller-given question.
 */
package com.obbero.core.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Asks before a teacher's live session is ended or left; confirming closes it and calls close.
 */
public class CloseYuyinDialog extends AppDialog {

    public CloseYuyinDialog(Context context, CloseYuyinListener listener) {
        // Supplies the end-live question and defers to the three-argument constructor.
        this(context, "确定要结束直播吗？", listener);
    }

    public CloseYuyinDialog(Context context, String message, CloseYuyinListener listener) {
        super(context);
        ask(message, "确定", listener::close);
    }

    public interface CloseYuyinListener {
        void close();
    }
}
