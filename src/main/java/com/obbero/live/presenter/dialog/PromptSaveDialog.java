/*
 * Asks whether to keep or discard work and reports the answer through a PromptListener given at
 * construction. Cancel calls giveUp and confirm calls saveDaa, and each then dismisses the dialog,
 * so the listener runs while the dialog is still showing. With a null listener, both buttons just
 * close the dialog.
 */
package com.obbero.live.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obbero.live.R;

public class PromptSaveDialog extends Dialog {

    /**
     * Fixed at construction, since there is no setter.
     */
    private PromptListener listener;

    public PromptSaveDialog(Context context , PromptListener listener) {
        super(context, R.style.DialogStyle);
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!= null){
                    listener.giveUp();
                }

                dismiss();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!= null){
                    listener.saveDaa();
                }
                dismiss();
            }
        });

    }

    public interface PromptListener{
        void giveUp();
        void saveDaa();
    }

}
