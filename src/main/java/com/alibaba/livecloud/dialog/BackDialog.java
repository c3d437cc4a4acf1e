/*
 * Confirmation dialog with cancel and confirm buttons, where cancel just dismisses it and confirm
 * hands control to the caller's BackListener. The listener is read only when confirm is tapped, so
 * it may be set before or after the dialog is shown.
 */
package com.alibaba.livecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.livecloud.R;

public class BackDialog extends Dialog {
    private TextView tv_tishi;
    private BackListener listener;

    public BackDialog(Context context) {
        super(context, R.style.DialogStyle_h);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_back);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        tv_tishi.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Confirm does not dismiss the dialog, so backClick must close it or leave the screen.
        // With no listener set, the tap does nothing.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.backClick();
                }
            }
        });
    }

    public void setListener(BackListener listener) {
        this.listener = listener;

    }

    public interface BackListener {
        void backClick();
    }

}
