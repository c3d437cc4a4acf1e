/*
 * Screen for binding a phone number: the user enters a number, requests an SMS code, then submits
 * the number and the code. Two text watchers track whether each field is empty, and they enable
 * the submit text only when both fields hold text; focus listeners show each field's clear icon.
 * getCode and submitPwd send the stored TOKEN preference through injected use cases and parse the
 * code and message fields of the JSON body. A successful code request starts a Timer whose ticks
 * pass through a Handler to count the request label down and then re-enable it; a successful bind
 * stores the number under MOBILE and closes the screen.
 */
package com.obbero.mine.fragment.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.BindingPhoneUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingSendceUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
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

/**
 * Description: 绑定手机页面
 */
public class BindingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_delete, iv_delete1;
    private ImageView iv_binding_back;
    private EditText et_binding_phone, et_binding_valicode;
    private TextView tv_binding_again, tv_binding_getverification;
    private PreferencesUtil sp;
    /**
     * isEmpty mirrors the phone field and isEmpty1 mirrors the code field. isDataing is true while
     * a bind request is in flight and blocks a second submit.
     */
    private Boolean isEmpty = true, isDataing = false, isEmpty1 = true, isEmpty2 = true;

    /**
     * Dagger Lazy wrappers: each use case is obtained on the first get() and the same instance is
     * returned afterwards.
     */
    @Inject
    Lazy<BindingSendceUserCase> bindingSendceUserCase;
    @Inject
    Lazy<BindingPhoneUserCase> bindingPhoneUserCase;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any click, because getCode and submitPwd dereference the Lazy
        // fields.
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        sp = new PreferencesUtil(this);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete1 = (ImageView) findViewById(R.id.iv_delete1);
        iv_binding_back = (ImageView) findViewById(R.id.iv_binding_back);
        et_binding_phone = (EditText) findViewById(R.id.et_binding_phone);
        et_binding_valicode = (EditText) findViewById(R.id.et_binding_valicode);
        tv_binding_again = (TextView) findViewById(R.id.tv_binding_again);
        tv_binding_getverification = (TextView) findViewById(R.id.tv_binding_getverification);
        iv_delete.setOnClickListener(this);
        iv_delete1.setOnClickListener(this);
        iv_binding_back.setOnClickListener(this);
        // Submit starts with no listener; tabBtn attaches it once both fields hold text.
        tv_binding_again.setOnClickListener(null);
        tv_binding_getverification.setOnClickListener(this);
        et_binding_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing into the phone field enables submit only if the code field is already
                // non-empty; emptying the phone field disables submit whatever the code field
                // holds.
                int i = s.length();
                if (i > 0) {
                    isEmpty = false;
                    if (!isEmpty && !isEmpty1) {
                        tabBtn(true);
                    }
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    isEmpty = true;
                    if (isEmpty) {
                        tabBtn(false);
                    }
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_binding_valicode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher: with the phone already filled, typing the first code
                // digit flips isEmpty1 to false and enables submit.
                int i = s.length();
                if (i > 0) {
                    isEmpty1 = false;
                    if (!isEmpty && !isEmpty1) {
                        tabBtn(true);
                    }
                    iv_delete1.setVisibility(View.VISIBLE);
                } else {
                    isEmpty1 = true;
                    if (isEmpty1) {
                        tabBtn(false);
                    }
                    iv_delete1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_binding_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and holds text, which relies
                // on the flag kept by the watcher above.
                if (hasFocus) {
                    if (!isEmpty) {
                        iv_delete.setVisibility(View.VISIBLE);
                    } else {
                        iv_delete.setVisibility(View.GONE);
                    }
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
        et_binding_valicode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!isEmpty1) {
                        iv_delete1.setVisibility(View.VISIBLE);
                    } else {
                        iv_delete1.setVisibility(View.GONE);
                    }
                } else {
                    iv_delete1.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Turns the submit text on or off by attaching or removing this as its click listener; when
     * off, it is dimmed to a semi-transparent white.
     */
    private void tabBtn(Boolean flag) {
        if (flag) {
            tv_binding_again.setOnClickListener(this);
            tv_binding_again.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv_binding_again.setOnClickListener(null);
            tv_binding_again.setTextColor(Color.parseColor("#A6ffffff"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The clear icons are matched by reference because the id routing below does not handle
        // them. Clearing the phone also clears the code, and each setText("") fires its watcher,
        // which resets the flags too.
        if (v == iv_delete) {
            et_binding_phone.setText("");
            et_binding_valicode.setText("");
            iv_delete.setVisibility(View.GONE);
            tabBtn(false);
        }
        if (v == iv_delete1) {
            et_binding_valicode.setText("");
            iv_delete1.setVisibility(View.GONE);
            tabBtn(false);
        }
        // Back, code request and submit are routed by view id.
        if (id == R.id.iv_binding_back) {
            finish();
            UiUtils.closeKeyboard(this);
        } else if (id == R.id.tv_binding_getverification) {
            requeseCode();

        } else if (id == R.id.tv_binding_again) {
            // Both values are trimmed, so spaces around them don't affect the checks below.
            String mobile = et_binding_phone.getText().toString().trim();
            String code = et_binding_valicode.getText().toString().trim();
            // Submit checks these in order: phone format, a number different from the one stored
            // under MOBILE, a code of exactly 6 characters, and no request pending. Each failed
            // check shows a toast, except the pending case, which ignores the tap without one.
            if (StringUtils2.checkPhoneNumber(mobile)) {//手机号截取校验
                if (mobile.equals(sp.gPrefStringValue("MOBILE"))) {
                    ToastUitl.showShort("请勿重复绑定");
                    return;
                }
                if (code.length() == 6) {
                    if (!isDataing) {
                        submitPwd(mobile, code);
                    }
                } else {
                    ToastUitl.showShort("请输入正确的验证码");
                }
            } else {
                ToastUitl.showShort("请输入正确的手机号");
            }
        }
    }

    private void requeseCode() {
        String mobile = et_binding_phone.getText().toString().trim();

        if (StringUtils2.checkPhoneNumber(mobile) && !"".equals(mobile)) {
            // A code is requested only when the label shows one of its two idle texts, so a tap
            // during the countdown sends nothing.
            if (tv_binding_getverification.getText().toString().trim().equals("获取验证码") || tv_binding_getverification.getText().toString().trim().equals("重新获取")) {
                getCode(mobile);
            }
        } else {
            ToastUitl.showShort("请输入正确的手机号");
        }
    }

    /**
     * Asks the server to send an SMS code to the number; the response body is read as JSON with
     * code and message fields.
     */
    private void getCode(String mobile) {
        bindingSendceUserCase.get().fill(
                sp.gPrefStringValue("TOKEN"), mobile
        ).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // ResponseBody.string() consumes the body, so it is read once into msg.
                    String msg = responseBody.string();
                    Log.e("短信验证码请求", msg);
                    JSONObject jsonObject = new JSONObject(msg);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // On success, start the once-per-second tick that drives the countdown label
                    // and detach the request listener until the Handler restores it. Code 000101
                    // opens the login screen, and any other code shows the server's message.
                    if ("000000".equals(code)) {
                        ToastUitl.showShort("验证码已发送");
                        // An existing Timer is reused. The Handler cancels it and sets it to null
                        // at the end, so the next successful request creates a new one, since a
                        // cancelled Timer accepts no new tasks.
                        if (timer == null) {
                            timer = new Timer();
                        }
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The TimerTask runs on the Timer's background thread, so it only
                                // sends an empty message and leaves the view updates to the
                                // Handler.
                                Message msg = new Message();
                                handler.sendMessage(msg);
                            }
                        }, 1000, 1000);
                        ToastUitl.showShort("验证码已发送");
                        tv_binding_getverification.setOnClickListener(null);
                    } else if ("000101".equals(code)) {
                        MineNavigate.mine2Login(BindingActivity.this, false);
                    }else {
                        ToastUitl.showShort(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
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

    /**
     * Binds the number with the code. isDataing is set before the call and cleared in onNext,
     * onCompleted and onError, so the guard in onClick lets the next submit through whatever the
     * outcome.
     */
    private void submitPwd(final String mobile, String code) {
        isDataing = true;
        bindingPhoneUserCase.get().fill(
                sp.gPrefStringValue("TOKEN"), mobile, code
        ).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                isDataing = false;
                try {
                    String msg = responseBody.string();
                    Log.e("绑定手机号请求", msg);
                    JSONObject jsonObject = new JSONObject(msg);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // On success the number is stored under MOBILE, the value later submits are
                    // compared with to reject a repeat, and then the screen closes.
                    if (code.equals("000000")) {
                        sp.setPreferenceStringValue("MOBILE", mobile);
                        finish();
                        UiUtils.closeKeyboard(BindingActivity.this);
                    } else {
                        ToastUitl.showShort(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                isDataing = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isDataing = false;
            }
        });
    }

    /**
     * Countdown state shared by getCode and the Handler: i holds the seconds left, and timer holds
     * the running tick source, or null when no countdown runs.
     */
    private int i = 60;
    private Timer timer;
    /**
     * This Handler is created with the activity on the main thread, so handleMessage may touch
     * views. Trace: the first tick shows 60 and leaves i at 59. The tick that shows 1 leaves i at
     * 0, so the same call cancels the timer, resets i to 60, shows the retry label and re-attaches
     * the listener, about 60 seconds after the send.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_binding_getverification.setText(Integer.toString(i--) + "秒");
            if (i == 0) {
                timer.cancel();
                timer = null;
                i = 60;
                tv_binding_getverification.setText("重新获取");
                tv_binding_getverification.setOnClickListener(BindingActivity.this);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes tick messages already queued on this Handler.
        handler.removeCallbacksAndMessages(null);
    }

}
