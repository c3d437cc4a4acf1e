/*
 * Provides a text-entry dialog that hands non-blank input to a SendListener and then clears the
 * field. It also manages the soft keyboard: show raises the keyboard shortly after the window
 * appears, and dismiss hides it before closing. Both use the input field, so the field must be
 * looked up in onCreate before either one runs.
 */
package com.obbero.live.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;

public class InputDialog extends Dialog {
    private Context context;
    private EditText et_input;
    private TextView tv_send;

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
        et_input=(EditText) findViewById(R.id.et_input);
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
        tv_send = (TextView) findViewById(R.id.tv_send);
    tv_send.setOnClickListener(listener);

}
    /**
     * The blank check uses the trimmed text, but the untrimmed text is what gets sent, so for "
     * hi " the listener receives "  hi ". With no SendListener set, a click neither sends nor
     * shows the toast.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(sendListener != null){
            if(!TextUtils.isEmpty(et_input.getText().toString().trim())){
                sendListener.inputSendMessage(et_input.getText().toString());
                et_input.setText("");
            }else{
                ToastUitl.showShort("请先输入内容");
            }

            }
        }
    };
    private SendListener sendListener;
    public void setSendListener(SendListener sendListener){
        this.sendListener = sendListener;
    }
    @Override
    public void dismiss() {
        // Hides the keyboard through the input field's window token before the dialog window goes
        // away.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The no-argument Handler binds to the calling thread's Looper, so show must be called
        // from a thread that has one, normally the main thread. The 100 ms delay lets the dialog
        // window come up before the keyboard is requested.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_input, 2);
                              }
        },100);
    }

    public interface SendListener{
        void inputSendMessage(String s);
    }
}
