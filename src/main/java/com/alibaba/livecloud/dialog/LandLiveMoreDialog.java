/*
 * Side panel with two actions, one forwarded to camare and one to clear on the
 * LiveMoreDialogListener passed in at construction. Each tap runs its callback and then closes the
 * panel.
 */
package com.alibaba.livecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.livecloud.R;

/**
 * 直播更多
 */
public class LandLiveMoreDialog extends Dialog {

    private LiveMoreDialogListener mListener;

    private LinearLayout llCamares, llClear;

    public LandLiveMoreDialog(Context context, LiveMoreDialogListener mListener) {
        super(context, R.style.LiveMoreBottomDialog);
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        setContentView(R.layout.dialog_live_more_land);

        // These calls come after setContentView and make the window an undimmed panel pinned to
        // the right edge, at full height and content width, so the screen beside it stays visible.
        Window window = getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // FLAG_FULLSCREEN keeps the status bar hidden while the panel is in front.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setDimAmount(0f);
        window.setGravity(Gravity.RIGHT);

        // Tapping outside the panel closes it without calling either listener method.
        setCanceledOnTouchOutside(true);

        llCamares = (LinearLayout) findViewById(R.id.ll_camare);
        llClear = (LinearLayout) findViewById(R.id.ll_clear);
        llCamares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is tolerated, and the panel still dismisses.
                if (mListener != null) {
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

    public interface LiveMoreDialogListener {
        void camare();

        void clear();
    }
}
