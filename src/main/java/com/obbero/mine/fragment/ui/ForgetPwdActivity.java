/*
 * Lets a user reset the login password using a phone number, a 6-digit SMS code and a new
 * password. Text watchers on the phone and password fields turn the send-code and submit buttons
 * on or off by attaching or removing this activity as their click listener. onClick then routes to
 * requeseCode or to the submit checks. requeseCode starts a one-second Timer whose ticks are
 * posted to handler, which redraws the countdown on the main thread, and then calls getCode.
 * submitPwd sends the hashed password and opens LoginActivity when the server reports success. The
 * Dagger injection in onCreate must run before any click can reach the two lazy use cases.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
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

import com.obbero.base.base.domain.usercase.live.NoMineSMSCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineForgetPwdUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.ui.tourist.LoginActivity;

import dagger.Lazy;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_forgetpwd_back;
    private EditText et_forget_phone;
    private EditText et_forget_valicode;
    private TextView tv_forget_getverification;
    private EditText et_forget_password;
    private EditText et_forget_passwordtoo;
    private TextView tv_forget_again;
    /**
     * Lazy wrapper for the SMS-code request; get() is called only inside getCode, so the use case
     * is not built until a code is first requested.
     */
    @Inject
    Lazy<NoMineSMSCodeUserCase> noLiveInfoPageUserCaseLazy;
    /**
     * Lazy wrapper for the password-reset request, used only by submitPwd.
     */
    @Inject
    Lazy<NoMineForgetPwdUserCase> noMineForgetPwdUserCase;
    /**
     * Set back to false when the SMS request returns a result or fails.
     */
    boolean isDataing;
    /**
     * Set back to false when the reset request returns a result or fails.
     */
    boolean isDataings;
    /**
     * Seconds left in the countdown; handler shows it, then decrements it, and puts it back to 60
     * when it reaches 0.
     */
    private int countdown = 60;
    /**
     * Replaced on every accepted send-code click; requeseCode cancels the previous instance first,
     * so only one timer ticks at a time.
     */
    private Timer timer;
    /**
     * Created during field initialisation on the main thread, so handleMessage runs there too; the
     * Timer thread only posts messages with what == 1 and never touches views itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tv_forget_getverification.setTextColor(Color.parseColor("#333333"));
                // The value is shown before it is decremented. The first tick shows "剩余60" and
                // leaves countdown at 59, and the sixtieth tick shows "剩余1" and leaves it at 0,
                // which triggers the reset below.
                tv_forget_getverification.setText("剩余" + Integer.toString(countdown--));
                tv_forget_getverification.setBackgroundResource(R.drawable.btn_oring_bg);
                // At zero the timer stops and the label becomes "重新发送", one of the two labels that
                // requeseCode and the phone watcher accept, so a new code can be requested.
                if (countdown == 0) {
                    timer.cancel();
                    countdown = 60;
                    tv_forget_getverification.setBackgroundResource(R.drawable.btn_red_bg);
                    tv_forget_getverification.setText("重新发送");
                    tv_forget_getverification.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the two Lazy fields; the click paths call get() on them, so this has to happen
        // before the user can tap anything.
        getDaggerInstance().inject(ForgetPwdActivity.this);
        initView();
    }

    public void initView() {
        iv_forgetpwd_back = (ImageView) findViewById(R.id.iv_forgetpwd_back);
        et_forget_phone = (EditText) findViewById(R.id.et_forget_phone);
        et_forget_valicode = (EditText) findViewById(R.id.et_forget_valicode);
        tv_forget_getverification = (TextView) findViewById(R.id.tv_forget_getverification);
        tv_forget_again = (TextView) findViewById(R.id.tv_forget_again);
        et_forget_password = (EditText) findViewById(R.id.et_forget_password);
        et_forget_passwordtoo = (EditText) findViewById(R.id.et_forget_passwordtoo);
        // Both action buttons start with no listener, so they do nothing until the text watchers
        // below attach this activity.
        tv_forget_getverification.setOnClickListener(null);
        tv_forget_again.setOnClickListener(null);
        iv_forgetpwd_back.setOnClickListener(this);
        //       密码符合规则时才启用提交按钮
        et_forget_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first password field is checked here; et_forget_passwordtoo is never
                // read anywhere in this class.
                if (StringUtils2.isPwdMatchRule(et_forget_password.getText().toString().trim())) {
                    tv_forget_again.setOnClickListener(ForgetPwdActivity.this);
                    tv_forget_again.setTextColor(Color.parseColor("#ffffff"));
                    tv_forget_again.setBackgroundResource(R.drawable.btn_red_bg);
                } else {
                    tv_forget_again.setOnClickListener(null);
                    tv_forget_again.setTextColor(Color.parseColor("#333333"));
                    tv_forget_again.setBackgroundResource(R.drawable.btn_oring_bg);
                }
            }
        });

//        填写手机号码
        et_forget_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Requires exactly 11 characters; typing or deleting past that length detaches the
                // listener again.
                if (s.length() == 11) {
                    String s1 = tv_forget_getverification.getText().toString().trim();
                    // Matching the label keeps a running countdown, which shows "剩余N", from being
                    // turned red and clickable mid-count.
                    if ("重新发送".equals(s1) || "获取验证码".equals(s1)) {
                        tv_forget_getverification.setOnClickListener(ForgetPwdActivity.this);
                        tv_forget_getverification.setBackgroundResource(R.drawable.btn_red_bg);
                        tv_forget_getverification.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    tv_forget_getverification.setOnClickListener(null);
                    tv_forget_getverification.setBackgroundResource(R.drawable.btn_oring_bg);
                    tv_forget_getverification.setTextColor(Color.parseColor("#333333"));
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_forgetpwd_back) {
            finish();
        } else if (id == R.id.tv_forget_getverification) {
            requeseCode();
        } else if (id == R.id.tv_forget_again) {
            // 校验输入后提交新密码
            String phone = et_forget_phone.getText().toString().trim();
            String code = et_forget_valicode.getText().toString().trim();
            String pwd = et_forget_password.getText().toString().trim();
            // The checks run in order: phone, then a code of exactly 6 characters, then the
            // password rule. Only the first failing check shows its toast, and submitPwd runs only
            // when all three pass.
            if (StringUtils2.checkPhoneNumber(phone)) {
                if (code.length() == 6) {
                    if (StringUtils2.isPwdMatchRule(pwd)) {
                        submitPwd(phone, code, pwd);
                    } else {
                        ToastUitl.showShort("密码的长度必须在6-16位字符之间");
                    }
                } else {
                    ToastUitl.showShort("请输入正确的验证码");
                }

            } else {
                ToastUitl.showShort("请输入正确的手机号");
            }
        }
    }

    private void submitPwd(String phone, String code, String pwd) {
        // The password is passed through StringUtils2.getMD5Str before it goes to the use case, so
        // the plain text is not handed to the request.
        noMineForgetPwdUserCase.get()
                .fill(phone, code, StringUtils2.getMD5Str(pwd))
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        isDataings = false;
                        try {
                            // The body is read once as a string. A missing "code" or "message" key
                            // throws JSONException, which is only printed, so the user sees no
                            // feedback in that case.
                            String result = responseBody.string();
                            Log.e("忘记密码请求", result);
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
//                            成功后跳转登录界面
                            if (code.equals("000000")) {
                                Intent intent = new Intent(ForgetPwdActivity.this, LoginActivity.class);
                                startActivity(intent);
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        isDataings = false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    private void requeseCode() {
        String phone = et_forget_phone.getText().toString().trim();
        if (StringUtils2.checkPhoneNumber(phone)) {
            // This button keeps its listener while counting down, so the label test is what stops
            // a second countdown and a duplicate SMS while "剩余N" is shown.
            if (tv_forget_getverification.getText().toString().trim().equals("获取验证码")
                    || tv_forget_getverification.getText().toString().trim().equals("重新发送")) {
                // Cancels any earlier timer so that two tasks never post ticks into the same
                // countdown.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // The first tick comes after 1000 ms and the rest follow every 1000 ms, until
                // handler cancels the timer at zero.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }, 1000, 1000);
                // The request is sent after the countdown has started, and the countdown keeps
                // running whether the request succeeds or fails.
                getCode(phone);
            }
        } else {
            ToastUitl.showShort("请输入正确的手机号");
        }

    }

    private void getCode(String phone) {
        noLiveInfoPageUserCaseLazy.get()
                .fill(phone)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        isDataing = false;
                        try {
                            String result = responseBody.string();
                            Log.e("短信验证码请求", result);
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            // The server message is shown whatever the code value is; the parsed
                            // code is not used to branch.
                            ToastUitl.showShort(message);

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isDataing = false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
