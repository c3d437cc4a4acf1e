package com.obbero.live.presenter.dialog;

import android.content.Context;
import android.view.View;

import com.obbero.core.widget.AppDialog;

/**
 * Asks before a series is paid with study coins, showing the price from setShowContent; both
 * buttons go to the listener, which closes the dialog.
 */
public class BuyCourseDialog extends AppDialog {

    private BuyClickListener listener;

    public BuyCourseDialog(Context context) {
        super(context);
        title = "购买课程";
        negativeText = "取消";
        positiveText = "确定购买";
        negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelClick();
                }
            }
        };
        positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.confirmClick();
                }
            }
        };
    }

    public void setListener(BuyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callers set it right after show, so it also updates a showing dialog.
     */
    public void setShowContent(String amount) {
        showMessage("购买需支付" + amount + "学币，确定购买吗？");
    }

    public interface BuyClickListener {
        void cancelClick();

        void confirmClick();
    }
}
