/*
 * Lets a user with no stored mobile number request an SMS code and then bind the number to the
 * account. A stored MOBILE preference sends them straight to the next screen before any view is
 * looked up. Clicks go through onClick, which checks the number and code before getCode or
 * bindPhone calls the injected use cases; their subscribers parse the JSON reply and branch on its
 * code field. A countdown, shared by the tick runnable and the seconds field, blocks a new code
 * request for a minute. isDataing keeps a second bind request from starting while one is pending.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;

import org.json.JSONObject;

import javax.inject.Inject;

import dagger.Lazy;
import okhttp3.ResponseBody;

/**
 * First step of opening a live room: binding a phone number with an SMS code (sent with
 * /teacher/bindingSendCode, bound with the account's MD5 password). A bound number leads on to
 * ApplySettledActivity; a user who already has one goes there at once.
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Seconds the get-code button stays locked after a code is sent; one tick is posted per
     * second.
     */
    private static final int COUNTDOWN = 60;

    @Inject
    Lazy<BindSendCodeUserCase> bindSendCodeUserCase;
    @Inject
    Lazy<BindingMobileUserCase> bindingMobileUserCase;

    private PreferencesUtil sp;
    private ImageView iv_bindphone_back;
    private EditText et_bind_phone;
    private EditText et_bind_code;
    private TextView tv_bind_getcode;
    private TextView tv_bind_next;
    private boolean isDataing;
    /**
     * Remaining countdown. Above zero means a code was sent recently, and a new request is
     * refused.
     */
    private int seconds;
    private final Handler handler = new Handler();
    /**
     * Runs once a second on the main thread and takes one off seconds each time. From 60 the label
     * shows 59, 58 … down to 1; the run that reaches 0 restores the button text and colour and
     * posts nothing more.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds--;
            if (seconds > 0) {
                tv_bind_getcode.setText(seconds + "秒");
                handler.postDelayed(this, 1000);
            } else {
                tv_bind_getcode.setText("重新获取");
                tv_bind_getcode.setTextColor(Color.parseColor("#d53c3e"));
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(this);
        sp = new PreferencesUtil(this);
        // Returns before the views are found, so none of the view fields below are set on this
        // path; toApplySettled finishes the activity at once.
        if (!TextUtils.isEmpty(sp.gPrefStringValue("MOBILE"))) {
            toApplySettled();
            return;
        }
        iv_bindphone_back = (ImageView) findViewById(R.id.iv_bindphone_back);
        et_bind_phone = (EditText) findViewById(R.id.et_bind_phone);
        et_bind_code = (EditText) findViewById(R.id.et_bind_code);
        tv_bind_getcode = (TextView) findViewById(R.id.tv_bind_getcode);
        tv_bind_next = (TextView) findViewById(R.id.tv_bind_next);
        iv_bindphone_back.setOnClickListener(this);
        tv_bind_getcode.setOnClickListener(this);
        tv_bind_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including back, because both the get-code and next branches need
        // it.
        String mobile = et_bind_phone.getText().toString().trim();
        if (v == iv_bindphone_back) {
            UiUtils.closeKeyboard(this);
            finish();
        } else if (v == tv_bind_getcode) {
            // Ignores taps while the countdown runs, so there is at most one code request per
            // COUNTDOWN seconds.
            if (seconds > 0) {
                return;
            }
            if (StringUtils2.checkPhoneNumber(mobile)) {
                getCode(mobile);
            } else {
                ToastUitl.showShort("请输入正确的手机号");
            }
        } else if (v == tv_bind_next) {
            String code = et_bind_code.getText().toString().trim();
            if (!StringUtils2.checkPhoneNumber(mobile)) {
                ToastUitl.showShort("请输入正确的手机号");
            } else if (code.length() != 6) {
                ToastUitl.showShort("请输入正确的验证码");
            } else if (!isDataing) {
                bindPhone(mobile, code);
            }
        }
    }

    private void getCode(String mobile) {
        bindSendCodeUserCase.get().fill(mobile).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The body is parsed straight away. A missing code or message field throws,
                    // and the exception is only printed.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if ("000000".equals(jsonObject.getString("code"))) {
                        ToastUitl.showShort("验证码已发送");
                        // The countdown starts only after the server accepts the request, not when
                        // the button is tapped, so a refused request leaves the button free.
                        seconds = COUNTDOWN;
                        tv_bind_getcode.setText(seconds + "秒");
                        tv_bind_getcode.setTextColor(Color.parseColor("#999999"));
                        handler.postDelayed(tick, 1000);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUitl.showShort("网络已断开，请检查网络");
            }
        });
    }

    private void bindPhone(final String mobile, String code) {
        // Set before the call and cleared in both onNext and onError, so the guard in onClick is
        // lifted whatever the outcome.
        isDataing = true;
        // The stored password is hashed with getMD5Str before it is sent along with the token,
        // number and code.
        String password = StringUtils2.getMD5Str(sp.gPrefStringValue("PASS_WORD"));
        bindingMobileUserCase.get().fill(sp.gPrefStringValue("TOKEN"), mobile, code, password)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // Cleared before parsing, so a reply that fails to parse still allows
                        // another attempt.
                        isDataing = false;
                        try {
                            String json = responseBody.string();
                            Log.e("绑定手机号", json);
                            JSONObject jsonObject = new JSONObject(json);
                            String resultCode = jsonObject.getString("code");
                            if ("000000".equals(resultCode)) {
                                // Storing the number makes a later onCreate skip straight to
                                // ApplySettledActivity.
                                sp.setPreferenceStringValue("MOBILE", mobile);
                                toApplySettled();
                            } else if ("000101".equals(resultCode)) {
                                // Code 000101 sends the user to login instead of showing the
                                // message.
                                MineNavigate.mine2Login(BindPhoneActivity.this, false);
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isDataing = false;
                        ToastUitl.showShort("网络已断开，请检查网络");
                    }
                });
    }

    private void toApplySettled() {
        // finish() removes this screen, so pressing back on the next screen does not return here.
        startActivity(new Intent(this, ApplySettledActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick, which would otherwise update the label after the activity is
        // destroyed.
        handler.removeCallbacks(tick);
    }
}
