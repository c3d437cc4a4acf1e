/*
 * Two-choice dialog built on ask for the end-live action, then given its own negative button label
 * and handler for leaving only for now.
 */
package com.obbero.core.dialog;

import android.content.Context;
import android.view.View;

import com.obbero.core.widget.AppDialog;

/**
 * Shown when a teacher leaves the live screen: end the course (offLive) or only leave the room for
 * now (outLive). Either choice closes the dialog first; back closes it without a choice.
 */
public class LiveBackDialog extends AppDialog {

    public LiveBackDialog(Context context, final LiveBackListener listener) {
        super(context);
        ask("要结束本次直播吗？暂时离开后可以回来继续直播", "结束直播", listener::offLive);
        negativeText = "暂时离开";
        // The listener parameter is final so this anonymous class can capture it.
        negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before outLive means the dialog is already closed if the listener
                // leaves the screen.
                dismiss();
                listener.outLive();
            }
        };
    }

    public interface LiveBackListener {
        void offLive();

        void outLive();
    }
}
