/*
 * Bottom menu for the portrait live screen with two entries, camera and clear. Each entry reports
 * to a LiveMoreDialogListener and then closes the dialog. initView sizes the window to full width
 * and content height, pins it to the bottom with no dimming behind, and lets a touch outside
 * cancel it.
 */
package com.alibaba.livecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.livecloud.R;

/**
 * 竖屏更多按钮的Dialog
 */
public class PortLiveMoreDialog extends Dialog {


    /**
     * May be null; each click checks it before calling, and the dialog still dismisses.
     */
    private LiveMoreDialogListener mListener;
    private LinearLayout llCamare, llClear;
    public PortLiveMoreDialog(Context context, LiveMoreDialogListener listener) {
        super(context, R.style.LiveMoreBottomDialog);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_live_more);
        // Full width with wrapped height; together with bottom gravity, this docks the menu at the
        // lower edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // 0f removes the background dim, so the live view behind stays fully visible.
        getWindow().setDimAmount(0f);
        setCanceledOnTouchOutside(true);
        llCamare = (LinearLayout) findViewById(R.id.ll_camare);
        llClear = (LinearLayout) findViewById(R.id.ll_clear);

        llCamare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.camare();
                }
                dismiss();
            }
        });

        llClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clear();
                }
                dismiss();
            }
        });
    }

    /**
     * Both callbacks run before dismiss, so the dialog is still showing while the host handles
     * them.
     */
    public interface LiveMoreDialogListener {
        void camare();
        void clear();
    }
}
