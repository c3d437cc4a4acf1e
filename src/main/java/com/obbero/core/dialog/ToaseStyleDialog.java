/*
 * Message overlay that cannot be closed by touching outside it. setNotify changes its text.
 */
package com.obbero.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obbero.core.R;

public class ToaseStyleDialog extends Dialog {

    private TextView tv_notify;

    public ToaseStyleDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tost);
        setCanceledOnTouchOutside(false);
        tv_notify = (TextView) findViewById(R.id.tv_notify);
    }

    /**
     * tv_notify is bound in onCreate, so call this only after the dialog has been shown; before
     * then the field is null.
     */
    public void setNotify(String msg) {
        tv_notify.setText(msg);
    }

}
