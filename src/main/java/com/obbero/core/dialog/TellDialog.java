/*
 * Confirmation dialog for placing a phone call. Cancel only closes it; confirm calls
 * TellListener.tell(), if a listener was given, and then closes it. The layout is inflated in
 * onCreate.
 */
package com.obbero.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obbero.core.R;

/**
 * 拨打电话
 */
public class TellDialog extends Dialog {

    private TellListener tellListener;

    /**
     * The listener may be null; confirm then just closes the dialog.
     */
    public TellDialog(Context context, TellListener tellListener) {
        super(context, R.style.CustomDialog_h);
        this.tellListener = tellListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tell);
        findViewById(R.id.tv_tel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Dismiss runs after the callback, so the dialog is closed whether or not tell() does
        // anything.
        findViewById(R.id.tv_tel_confim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tellListener != null){
                    tellListener.tell();
                }
                dismiss();
            }
        });



    }


    public interface TellListener {
        void tell();
    }

}
