/*
 * Two-button confirmation dialog built from the dialog_finish layout: cancel dismisses it and
 * confirm calls the registered FinishListener. The prompt is made bold in code rather than in the
 * layout.
 */
package com.alibaba.livecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.livecloud.R;

public class FinishDialog extends Dialog {

    private TextView tv_tishi;
    private  FinishListener  listener;
    public FinishDialog(Context context) {
        super(context, R.style.DialogStyle_h);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_finish);
        tv_tishi= (TextView) findViewById(R.id.tv_tishi);
        tv_tishi.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The dialog stays open after confirm, and closing it or finishing the screen is left to
        // backClick. A missing listener makes the tap a no-op.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.backClick();
                }
            }
        });

    }

    /**
     * Read only at click time, so it can be replaced while the dialog is showing.
     */
    public void setListener(FinishListener listener) {
        this.listener = listener;
    }

    public interface FinishListener{
        void backClick();
    }
}
