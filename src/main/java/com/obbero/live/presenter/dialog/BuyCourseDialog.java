/*
 * Wires the two buttons of the inherited buy box to one BuyClickListener: the buy callback given
 * to setBuyListener calls confirmClick, and the inherited negativeListener field calls
 * cancelClick.
 */
package com.obbero.live.presenter.dialog;

import android.content.Context;
import android.view.View;

import com.obbero.core.dialog.RoomBuyCourseDialog;

/**
 * The buy box of a series paid with study coins, showing the price from setShowContent; both
 * buttons go to the listener, which closes the dialog.
 */
public class BuyCourseDialog extends RoomBuyCourseDialog {

    /**
     * Null until setListener; each press reads it at click time, so it may be set before or after
     * show, and a press with no listener does nothing here.
     */
    private BuyClickListener listener;

    public BuyCourseDialog(Context context) {
        super(context);
        setBuyListener(new RoomBuyListener() {
            @Override
            public void buy() {
                if (listener != null) {
                    listener.confirmClick();
                }
            }
        });
        negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelClick();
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
        // With amount "30" the message asks the user to pay 30 study coins; a null amount shows as
        // the text null.
        setMessage("购买需支付" + amount + "学币，确定购买吗？");
    }

    public interface BuyClickListener {
        void cancelClick();

        void confirmClick();
    }
}
