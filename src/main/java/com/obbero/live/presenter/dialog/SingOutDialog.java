/*
 * Confirms sign-out in a dialog. Cancel closes it, while the sign-out button only calls the
 * SignOutClickListener and leaves the dialog open for the listener to handle. Clicks with no
 * listener set do nothing.
 */
package com.obbero.live.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obbero.live.R;

public class SingOutDialog extends Dialog {

    private TextView tv_cancel;
    private TextView tv_sign_out;
    private SignOutClickListener outClickListener;

    public SingOutDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_out);
        tv_cancel=(TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sign_out=(TextView) findViewById(R.id.tv_sign_out);
        tv_sign_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(outClickListener != null){
                    outClickListener.signOut();
                }
            }
        });

    }

    /**
     * Can be set before or after show, since each click reads the field. Passing null turns the
     * sign-out button into a no-op.
     */
    public void setOutClickListener(SignOutClickListener outClickListener) {
        this.outClickListener = outClickListener;
    }

    public interface SignOutClickListener{
        void signOut();
    }

}
