/*
 * Builds its view in onCreate and wires three buttons. Get code checks that a phone is entered and
 * passes it to the listener; confirm checks both phone and code before passing them on; cancel
 * dismisses. The dialog does no requests itself: the screen that set the listener does them and
 * calls back into startSecond. Without a listener the buttons only validate and show their toast.
 */
package com.obbero.live.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;

/**
 * Binds a phone number before buying: asks the listener to send a code to the number, and to bind
 * the number with the code. The screen closes the dialog once bound, and calls startSecond when a
 * code was sent, which locks the send button for 60 seconds.
 */
public class BindPhoneDialog extends Dialog {
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    private BindPhoneClickListener listener;

    public BindPhoneDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim makes a phone entered as only spaces count as empty.
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUitl.showShort("请输入手机号");
                } else if (listener != null) {
                    listener.getCode(phone);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    ToastUitl.showShort("请输入手机号和验证码");
                } else if (listener != null) {
                    listener.bindPhone(phone, code);
                }
            }
        });
    }

    public void setListener(BindPhoneClickListener listener) {
        this.listener = listener;
    }

    /**
     * Call only after the dialog has been shown, since tv_get_code is set in onCreate.
     */
    public void startSecond() {
        // Disabled so further taps cannot ask for another code during the countdown.
        tv_get_code.setEnabled(false);
        // Counts 60000 ms in 1000 ms ticks. The label uses integer division, so when 59400 ms
        // remain it reads 59s.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_code.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again and gets back its original
                // label, so the user can ask for a new code.
                tv_get_code.setEnabled(true);
                tv_get_code.setText("获取验证码");
            }
        }.start();
    }

    public interface BindPhoneClickListener {
        void getCode(String phone);

        void bindPhone(String phone, String code);
    }
}
