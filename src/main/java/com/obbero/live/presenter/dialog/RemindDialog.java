/*
 * Shows a reminder with cancel and confirm buttons and handles both clicks in its own onClick.
 * Cancel closes the dialog. Confirm only calls the ConfirmClickListener and leaves the dialog
 * open, so the listener decides whether to dismiss it.
 */
package com.obbero.live.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obbero.live.R;

public class RemindDialog extends Dialog implements View.OnClickListener {
    private ConfirmClickListener listener;
    private TextView tv_cancel,tv_confirm;

    public RemindDialog(Context context) {
        super(context, R.style.RemindDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind);
        initView();
    }

    private void initView() {
        tv_cancel=(TextView) findViewById(R.id.tv_cancel);
        tv_confirm=(TextView) findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initView, so this only works
        // after onCreate has run. Any other view falls through both checks.
        if(v==tv_cancel){
            RemindDialog.this.dismiss();
        }
        if(v==tv_confirm){
         if(listener != null){
             listener.confirm();
         }
        }
    }

    public void setListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface ConfirmClickListener{
        void confirm();
    }

}
