/*
 * Both rows share one listener, which tells them apart by the view it receives. The content must
 * already contain tv_commit_pic and tv_cancel when onCreate runs, since both are looked up there.
 */
package com.obbero.mine.fragment.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obbero.mine.R;

/**
 * Bottom sheet offering to save the service QR code; the caller sets its content
 * (qrcode_commit_dialog) and handles the clicks on its save and cancel rows.
 */
public class QRCodeDialog2 extends Dialog {

    private final View.OnClickListener listener;

    public QRCodeDialog2(Context context, View.OnClickListener listener) {
        super(context, R.style.BottomDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_commit_pic).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }
}
