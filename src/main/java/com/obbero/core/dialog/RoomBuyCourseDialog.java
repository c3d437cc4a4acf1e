/*
 * Purchase prompt that fixes its title and button labels at construction and routes the buy button
 * to a listener set later through setBuyListener.
 */
package com.obbero.core.dialog;

import android.content.Context;
import android.view.View;

import com.obbero.core.widget.AppDialog;

/**
 * The buy box of a paid course or series: shows the price text from setMessage and reports the buy
 * button to the RoomBuyListener. It starts no payment itself and stays open on buy; the screen
 * closes it once the purchase succeeded. Cancel closes it.
 */
public class RoomBuyCourseDialog extends AppDialog {

    /**
     * May stay null; until it is set, a tap on buy does nothing.
     */
    private RoomBuyListener buyListener;

    public RoomBuyCourseDialog(Context context) {
        super(context);
        title = "购买课程";
        negativeText = "取消";
        positiveText = "立即购买";
        // This handler never dismisses, so the box stays until the screen closes it.
        positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setBuyListener may be called before or
                // after show.
                if (buyListener != null) {
                    buyListener.buy();
                }
            }
        };
    }

    public void setBuyListener(RoomBuyListener buyListener) {
        this.buyListener = buyListener;
    }

    /**
     * Callers set it right after show, so it also updates a showing dialog.
     */
    public void setMessage(String message) {
        showMessage(message);
    }

    public interface RoomBuyListener {
        void buy();
    }
}
