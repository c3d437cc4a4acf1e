/*
 * Out-of-traffic notice whose text comes from the caller and whose single confirm action leads to
 * recharging through the listener's toFlowPay.
 */
package com.obbero.core.dialog;

import android.content.Context;

import com.obbero.core.widget.AppDialog;

/**
 * Says that the room's traffic has run out, with the given text; the confirm button closes it and calls toFlowPay.
 */
public class FlowLessDialog extends AppDialog {

    public FlowLessDialog(Context context, String message, FlowListener listener) {
        super(context);
        ask(message, "去充值", listener::toFlowPay);
    }

    public interface FlowListener {
        void toFlowPay();
    }
}
