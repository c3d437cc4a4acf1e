/*
 * Fixed-text confirmation before all system messages are cleared.
 */
package com.obbero.core.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Asks before all system messages are cleared; confirming closes it and calls confirm.
 */
public class ClearMessageDialog extends AppDialog {

    public ClearMessageDialog(Context context, ClearMessageListener listener) {
        super(context);
        // The listener must be non-null, because listener::confirm is bound in the constructor.
        ask("确定要清空全部消息吗？", "清空", listener::confirm);
    }

    public interface ClearMessageListener {
        void confirm();
    }
}
