/*
 * Shows a two-button confirmation dialog from the dialog_gag layout, where cancel dismisses it and
 * confirm forwards to an optional GagClickListener. Confirm does not dismiss the dialog, so the
 * listener must close it if needed.
 */
package com.alibaba.livecloud.yunxin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obbero.yunxin.R;

/**
 * @function 禁言弹窗
 */

public class GagDialog extends Dialog {

    /**
     * Uses R.style.DialogStyle from com.obbero.yunxin.R for the window style.
     */
    public GagDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    private TextView tv_cancel;
    private TextView tv_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_gag);

        // Must follow setContentView, because findViewById searches only the content set there.
        initView();
    }

    private void initView(){
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView)  findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a confirm click does nothing and the dialog stays open.
                if (gagClickListener != null){
                    gagClickListener.gagClick();
                }
            }
        });
    }

    private GagClickListener gagClickListener;

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setGagClickListener(GagClickListener gagClickListener) {
        this.gagClickListener = gagClickListener;
    }

    public interface  GagClickListener{

        void gagClick();
    }

}
