/*
 * Shows a confirm-or-cancel dialog built from the buy-exchange layout and reports the user's
 * choice to a caller-supplied BuyClickListener. The close icon dismisses the dialog by itself. The
 * cancel and confirm buttons only forward to the listener, so closing the dialog after either one
 * is left to the listener. The listener may be set before or after show, because each click reads
 * the field at the moment it happens.
 */
package com.obbero.live.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.live.R;

public class ExchangeDialog extends Dialog {

    private TextView dialog_tv_cancel;
    private TextView dialog_tv_confirm;
    private ImageView dialog_iv_close;
    private BuyClickListener listener;

    public ExchangeDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_exchange);
        intView();
    }

    /**
     * Runs after the layout is set in onCreate, so the views exist. A cancel or confirm click with
     * no listener set does nothing and leaves the dialog open.
     */
    private void intView() {
        dialog_tv_cancel=(TextView) findViewById(R.id.dialog_tv_cancel);
        dialog_tv_confirm=(TextView) findViewById(R.id.dialog_tv_confirm);
        dialog_iv_close=(ImageView) findViewById(R.id.dialog_iv_close);
        dialog_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.cancelClick();
                }
            }
        });
        dialog_tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.confirmClick();
                }
            }
        });
    }

    public void setShowContent(String str) {
    }

    public void setListener(BuyClickListener listener) {
        this.listener = listener;
    }

    public interface BuyClickListener{
        void cancelClick();
        void confirmClick();
    }
}
