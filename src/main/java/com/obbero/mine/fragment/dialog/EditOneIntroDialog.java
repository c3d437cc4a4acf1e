/*
 * Lets the user enter a course introduction. Cancel clears the field and dismisses the dialog.
 * Confirm passes the text to the IntroConfirmListener and dismisses only when a listener is set
 * and the text is not blank.
 */
package com.obbero.mine.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;

public class EditOneIntroDialog extends Dialog {
    private EditText et_intro;
    private IntroConfirmListener listener;
    private TextView tv_cancel;
    private TextView tv_confirm;


    public EditOneIntroDialog(Context context) {
        super(context, R.style.DialogStyle);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_one_intro);

        initView();
    }

    private void initView() {
        et_intro = (EditText) findViewById(R.id.et_intro);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing here means a reused instance opens with an empty field unless
                // setContent is called again.
                et_intro.setText("");
                dismiss();
            }
        });
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed text is passed on; with no listener set, even non-blank text only
                // shows the prompt toast.
                if (listener != null && !TextUtils.isEmpty(et_intro.getText().toString().trim())) {
                    listener.introConfirm(et_intro.getText().toString());
                    dismiss();
                } else {
                    ToastUitl.showShort("请输入课程简介");
                }
            }
        });
    }

    public interface IntroConfirmListener {
        void introConfirm(String intro);
    }

    public void setListener(IntroConfirmListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        // Ignored before onCreate has found the views, and for null or empty content.
        if (et_intro != null && !TextUtils.isEmpty(content)) {
            et_intro.setText(content);
        }
    }
}
