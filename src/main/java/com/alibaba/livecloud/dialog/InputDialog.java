/*
 * Bottom input dialog for typing and sending a chat message: the send button passes the text to a
 * SendListener and then clears the field. show stretches the window to full width and opens the
 * soft keyboard after a short delay. dismiss hides the keyboard before the window closes so it is
 * not left on screen.
 */
package com.alibaba.livecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.obbero.core.utils.ToastUitl;

public class InputDialog extends Dialog {

    private EditText et_input;
    private TextView tv_send;
    private InputDialog.SendListener sendListener;
    private Context context;

    public InputDialog(Context context) {
        super(context, R.style.DialogStyles);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        et_input = (EditText) findViewById(R.id.et_input);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(listener);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Whitespace-only input is rejected with a toast, yet accepted text is sent untrimmed; for
     * example, " hi " goes out with its spaces. Without a sendListener, a tap does nothing, not
     * even the toast.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (sendListener != null) {
                if (!TextUtils.isEmpty(et_input.getText().toString().trim())) {
                    sendListener.inputSendMessage(et_input.getText().toString());
                    et_input.setText("");
                } else {
                    ToastUitl.showShort("请先输入内容");
                }
            }
        }
    };


    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public interface SendListener {
        void inputSendMessage(String msg);
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0); //强制隐藏键盘
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Layout parameters are applied after super.show, once the window exists, and the decor
        // padding is zeroed so the dialog spans the full screen width.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
        // Showing the keyboard is posted 100 ms later so the field is attached to the shown window
        // before input is requested for it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_input, 2);
            }
        }, 100);

    }
}
