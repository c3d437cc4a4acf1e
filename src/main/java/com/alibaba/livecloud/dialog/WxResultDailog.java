/*
 * A two-button result dialog: cancel only closes it, and reward calls RewardListener.reward when a
 * listener is set, then closes. A touch outside does not close it, so one of the buttons must be
 * used.
 */
package com.alibaba.livecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.obbero.core.utils.NoDoubleListener;

public class WxResultDailog extends Dialog {
    private TextView tv_cancel,tv_reward,tv_result;
    private RewardListener listener;
    public WxResultDailog(Context context) {
        super(context, R.style.CustomDialog_h);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_wxresult);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_reward = (TextView) findViewById(R.id.tv_reward);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The reward tap arrives through NoDoubleListener's onNoDoubleClick hook, and dismiss
        // follows the callback.
        tv_reward.setOnClickListener(new NoDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.reward();
                }
                dismiss();
            }
        });

    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }
    public interface RewardListener {
        void reward();
    }
}
