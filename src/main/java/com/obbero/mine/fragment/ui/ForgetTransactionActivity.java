/*
 * Verifies the signed-in user by SMS before the transaction password is reset. The send-code
 * button requests a code for the stored TOKEN and starts a 60-second countdown; its Timer ticks
 * are posted to handler so the UI updates on the main thread. The submit button checks the typed
 * code locally, then with the server, and on success opens TransactionPwdActivity and closes
 * itself. Both the phone number shown and the token sent come from PreferencesUtil, and a server
 * code of 000101 sends the user to login.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoCheckCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.NoSendCheckCodeUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;

import dagger.Lazy;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetTransactionActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_tishi_number;
    private EditText et_foget_verificationcode;
    private TextView tv_forget_verificationcode;
    private TextView tv_forgetpwd_submit;
    private ImageView iv_forget_transactionpwd_back;
    /**
     * Preference store that supplies MOBILE for the hint text and TOKEN for both requests.
     */
    private PreferencesUtil sp;
    @Inject
    Lazy<NoCheckCodeUserCase> noCheckCodeUserCase;
    @Inject
    Lazy<NoSendCheckCodeUserCase> noSendCheckCodeUserCase;
    boolean getCode;
    /**
     * Set to true after a successful check and to false after a wrong-code response; nothing else
     * in this class reads it.
     */
    boolean isCode;
    /**
     * Decremented on the Timer thread and carried to handler in msg.obj, so handler never reads
     * the field while it is changing.
     */
    private int countdown = 60;
    private Timer timer;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The value is decremented before it is sent, so the first tick shows "59s后重新获取"
                // and the sixtieth shows "0s后重新获取", which triggers the reset.
                int time = (int) msg.obj;
                tv_forget_verificationcode.setText(time + "s后重新获取");
                if (time == 0) {
                    timer.cancel();
                    countdown = 60;
                    // Puts back the listener that the send-code click removed, and restores the
                    // "重新发送" label that the click check accepts.
                    tv_forget_verificationcode.setOnClickListener(ForgetTransactionActivity.this);
                    tv_forget_verificationcode.setClickable(true);
                    tv_forget_verificationcode.setBackgroundResource(R.drawable.select_walletrectarged_red);
                    tv_forget_verificationcode.setText("重新发送");
                }
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_transaction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(ForgetTransactionActivity.this);
        initView();
    }

    private void initView() {
        sp = new PreferencesUtil(ForgetTransactionActivity.this);
        tv_tishi_number = (TextView) findViewById(R.id.tv_tishi_number);
        tv_tishi_number = (TextView) findViewById(R.id.tv_tishi_number);
        et_foget_verificationcode = (EditText) findViewById(R.id.et_foget_verificationcode);
        tv_forget_verificationcode = (TextView) findViewById(R.id.tv_forget_verificationcode);
        tv_forgetpwd_submit = (TextView) findViewById(R.id.tv_forgetpwd_submit);
        iv_forget_transactionpwd_back = (ImageView) findViewById(R.id.iv_forget_transactionpwd_back);
        // The hint shows whatever MOBILE holds in preferences; the code is sent for TOKEN, not for
        // a number typed here.
        tv_tishi_number.setText("验证码会发送至  " + sp.gPrefStringValue("MOBILE"));
        setListener();
    }


    private void setListener() {
        tv_forget_verificationcode.setOnClickListener(this);
        tv_forgetpwd_submit.setOnClickListener(this);
        iv_forget_transactionpwd_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_forget_transactionpwd_back) {
            // Finishes first and then hides the keyboard, using this activity as the context.
            finish();
            UiUtils.closeKeyboard(this);
        } else if (id == R.id.tv_forget_verificationcode) {
            // Only the two idle labels start a send, so a tap can never start a second timer while
            // the countdown text is shown.
            if (tv_forget_verificationcode.getText().toString().trim().equals("获取验证码")
                    || tv_forget_verificationcode.getText().toString().trim().equals("重新发送")) {
                // No earlier timer needs to be cancelled here, because the listener is removed
                // below and is only restored by handler after it has cancelled the running timer.
                timer = new Timer();
                tv_forget_verificationcode.setBackgroundResource(R.drawable.button_noclick_selector);
                tv_forget_verificationcode.setTextColor(getResources().getColor(R.color.split_gray_color));
                tv_forget_verificationcode.setOnClickListener(null);
                tv_forget_verificationcode.setClickable(false);
                // The first tick comes after 1000 ms and later ticks follow every 1000 ms; the SMS
                // request below goes out at once.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        countdown--;
                        Message message = new Message();
                        message.what = 1;
                        message.obj = countdown;
                        handler.sendMessage(message);
                    }
                }, 1000, 1000);
                getCode();
            }
        } else if (id == R.id.tv_forgetpwd_submit) {
            sendVverificationcode();
        }

    }

    private void checkSmSCode(String code) {
        // Sends the stored TOKEN together with the six-character code that sendVverificationcode
        // has already checked.
        noCheckCodeUserCase.get()
                .fill(sp.gPrefStringValue("TOKEN"), code)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            Log.e("校验验证码", result);
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // 成功
                            if (code.equals("000000")) {
                                Intent intent = new Intent(ForgetTransactionActivity.this, TransactionPwdActivity.class);
                                startActivity(intent);
                                ForgetTransactionActivity.this.finish();
                                UiUtils.closeKeyboard(ForgetTransactionActivity.this);
                                isCode = true;
                            } else if (code.equals("000101")) {
                                MineNavigate.mine2Login(ForgetTransactionActivity.this, false);
                            }else if (code.equals("000008")){
                               ToastUitl.showShort("验证码输入错误");
                                isCode = false;
                            }else if (code.equals("000096")){
                               ToastUitl.showShort("验证码超时,请重新获取");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    private void getCode() {
        // The code is requested only for the stored TOKEN; no phone number is sent from this
        // screen.
        noSendCheckCodeUserCase.get()
                .fill(sp.gPrefStringValue("TOKEN"))
                .execute(new PerSubscriber<ResponseBody>(this) {
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            Log.e("发送验证码", result);
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // 发送成功
                            if (code.equals("000000")) {
                                ToastUitl.showShort("验证码已发送到您手机上,请注意查收");
                            } else if (code.equals("000101")) {
                                MineNavigate.mine2Login(ForgetTransactionActivity.this, false);
                            } else {
                                // Codes other than success and 000101 show the server's "message"
                                // field.
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

//    校验验证码
    private void sendVverificationcode() {
        String trim = et_foget_verificationcode.getText().toString().trim();
        // An empty entry gets its own message before the length check.
        if (trim.equals("")){
            ToastUitl.showShort("验证码不能为空");
            return;
        }
        // Exactly six characters go to the server; any other length is rejected locally with the
        // wrong-code toast.
        if (trim.length() == 6) {
            checkSmSCode(trim);
        } else {
            ToastUitl.showShort("验证码输入错误");
        }
    }
}
