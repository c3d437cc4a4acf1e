/*
 * Lets the user set a new password for the phone number passed in the launching intent, and
 * submits it by one of two server calls chosen by the IS_LOGIN extra. When IS_LOGIN is true, which
 * is also the default, submitReq sends the phone and password through SetNewPwdUserCase and on
 * code "000000" chains to submitLogin, which signs in with an MD5 of the password and copies the
 * returned profile into preferences. Otherwise persionSubmit sends the password with the stored
 * TOKEN, records MOBILE and returns to SettingActivity. The submit button only listens while the
 * input field holds text, and the three use cases are injected as Lazy fields in onCreate.
 */
package com.obbero.mine.fragment.ui.tourist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.live.NoMineInfoPageUserCase;
import com.obbero.base.base.domain.usercase.mine.PersionBindUserCase;
import com.obbero.base.base.domain.usercase.mine.SetNewPwdUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.LoginSuccess;
import com.obbero.core.presenter.ActivityStack;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.SettingActivity;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One input field carries the new password despite its name; phone and isLogin come from the
 * intent, and sp is the preferences helper shared by all three response handlers.
 */
public class ForgetSetPwdActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_forgetpwd_back, iv_delete, iv_show_pwd;
    private EditText et_foget_phone;
    private TextView tv_forgetpwd_submit, tv_title;
    /**
     * Tracks whether the input field currently shows plain text; since it starts false, the first
     * tap on the eye icon switches to plain text.
     */
    private Boolean showPwd = false;
    private String phone;
    /**
     * Boxed, and unboxed in onClick to pick between submitReq and persionSubmit.
     */
    private Boolean isLogin;
    private PreferencesUtil sp;
    /**
     * Lazy wrappers, so each use case is only built on its first get() call, which happens inside
     * a click or response handler.
     */
    @Inject
    Lazy<SetNewPwdUserCase> setNewPwdUserCase;
    @Inject
    Lazy<PersionBindUserCase> persionBindUserCase;
    @Inject
    Lazy<NoMineInfoPageUserCase> noMineInfoPageUserCaseLazy;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_forget_setpwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the Lazy fields before any click handler can call get() on them.
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        // If the extra is absent this stays null and is passed as is to every request.
        phone = getIntent().getStringExtra("PHONE");
        // A missing extra defaults to true, selecting the submitReq and auto-login path.
        isLogin = getIntent().getBooleanExtra("IS_LOGIN", true);
        sp = new PreferencesUtil(this);
        iv_show_pwd = (ImageView) findViewById(R.id.iv_show_pwd);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_forgetpwd_back = (ImageView) findViewById(R.id.iv_forgetpwd_back);
        et_foget_phone = (EditText) findViewById(R.id.et_foget_phone);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_forgetpwd_submit = (TextView) findViewById(R.id.tv_forgetpwd_submit);
        iv_delete.setOnClickListener(this);
        iv_forgetpwd_back.setOnClickListener(this);
        iv_show_pwd.setOnClickListener(this);
        et_foget_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled by attaching this activity as its listener and disabled by
                // removing it, so it can never fire with an empty field; typing one character
                // shrinks the title to 15 and shows the delete icon, and clearing the field
                // reverses all four changes.
                if (s.length() > 0) {
                    tv_title.setTextSize(15);
                    iv_delete.setVisibility(View.VISIBLE);
                    tv_forgetpwd_submit.setOnClickListener(ForgetSetPwdActivity.this);
                    tv_forgetpwd_submit.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv_title.setTextSize(23);
                    iv_delete.setVisibility(View.GONE);
                    tv_forgetpwd_submit.setOnClickListener(null);
                    tv_forgetpwd_submit.setTextColor(Color.parseColor("#f0bbbc"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // After 500 ms the field takes focus and the soft keyboard is toggled, so it opens without
        // the user tapping the field.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                et_foget_phone.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }


    @Override
    public void onBackPressed() {
        // Posts Boolean true on the default EventBus before leaving, just as the back icon does,
        // so both exits notify the same subscribers.
        EventBus.getDefault().post(true);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Both submit paths run the same isPwdMatchRule check first and stop with a toast when it
        // fails.
        if(v == tv_forgetpwd_submit){
            if (isLogin){
                submitReq(et_foget_phone.getText().toString());
            }else {
                persionSubmit(et_foget_phone.getText().toString());
            }
        }else if (v == iv_forgetpwd_back){
            UiUtils.closeKeyboard(this);
            EventBus.getDefault().post(true);
            finish();
        }else if (v == iv_delete){
            // Hiding the icon here is repeated by the text watcher once the field becomes empty.
            iv_delete.setVisibility(View.GONE);
            et_foget_phone.setText("");
        }else if (v == iv_show_pwd){
            // Switches between the masked and the plain-text transformation and swaps the eye icon
            // to match the new state.
            if(showPwd){
                showPwd = false;
                iv_show_pwd.setImageResource(R.mipmap.visual);
                et_foget_phone.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            }else{
                showPwd = true;
                iv_show_pwd.setImageResource(R.mipmap.visual_2);
                et_foget_phone.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation is replaced.
            et_foget_phone.setSelection(et_foget_phone.getText().toString().length());
        }
    }

    /**
     * Validates the password, then sends phone and password; "000000" continues into submitLogin
     * with the raw password, "000101" opens the login screen through MineNavigate, and any other
     * code shows the server's message. Read and parse failures are only printed, so the user sees
     * nothing.
     */
    private void submitReq(final String password) {
        if (!StringUtils2.isPwdMatchRule(password)) {
            ToastCustom.makeText(this, "请输入正确格式的新密码", 3000).show();
            return;
        }
        setNewPwdUserCase.get().fill(phone,password).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onNext(ResponseBody response) {
                super.onNext(response);
                try {
                    // An OkHttp body can be read only once, so the text is kept in a local for
                    // logging and parsing.
                    String string = response.string();
                    Log.e("登录修改密码请求",string);
                    JSONObject jsonObject = new JSONObject(string);
                    // getString throws JSONException when a key is missing, so a response lacking
                    // code or message ends in the catch below with no toast.
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if ("000000".equals(code)) {
                        submitLogin(password);
                    } else if("000101".equals(code)){
                        MineNavigate.mine2Login(ForgetSetPwdActivity.this, false);
                    }else{
                        ToastUitl.showShort(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same validation and response handling as submitReq, but it also sends the TOKEN saved in
     * preferences, and on success finishes the screens in place of logging in.
     */
    private void persionSubmit(final String password) {
        if (!StringUtils2.isPwdMatchRule(password)) {
            ToastCustom.makeText(this, "请输入正确格式的新密码", 3000).show();
            return;
        }
        persionBindUserCase.get().fill(sp.gPrefStringValue("TOKEN"),phone,password).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onNext(ResponseBody response) {
                super.onNext(response);
                try {
                    String string = response.string();
                    Log.e("个人中心修改密码请求",string);
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // On success the phone is saved as MOBILE and a new SettingActivity is started
                    // before the LoginForgetPwdActivity and SettingActivity instances registered
                    // in ActivityStack are finished, and then this screen closes too.
                    if ("000000".equals(code)) {
                        ToastCustom.makeText(ForgetSetPwdActivity.this, "设置成功", 4000).show();
                        sp.setPreferenceStringValue("MOBILE", phone);
                        UiUtils.closeKeyboard(ForgetSetPwdActivity.this);
                        startActivity(new Intent(ForgetSetPwdActivity.this, SettingActivity.class));
                        ActivityStack.getInstanse().getActivityByClass(LoginForgetPwdActivity.class).finish();
                        ActivityStack.getInstanse().getActivityByClass(SettingActivity.class).finish();
                        finish();
                    } else if("000101".equals(code)){
                        MineNavigate.mine2Login(ForgetSetPwdActivity.this, false);
                    }else{
                        ToastUitl.showShort(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a loading dialog, then logs in with the phone, the MD5 of the password, device info
     * and the stored KEEP_VERSION; both onError and onNext dismiss the dialog, so it never stays
     * open after a response.
     */
    public void submitLogin(final String password) {
        ProcessingTools.showProssingDialog(this, "加载中");
        final String pw = StringUtils2.getMD5Str(password);
        noMineInfoPageUserCaseLazy.get().fill(phone, pw, StringUtils2.getDeviceInfo(this),sp.gPrefStringValue("KEEP_VERSION")).execute(new PerSubscriber<ResponseBody>(this) {
            public void onCompleted() {
                super.onCompleted();

            }

            public void onError(Throwable paramAnonymousThrowable) {
                super.onError(paramAnonymousThrowable);
                ProcessingTools.dismissProcessing();
                // Every failure of the request is reported with the same network message, whatever
                // the cause.
                ToastCustom.makeText(ForgetSetPwdActivity.this, "网络已断开，请检查网络", 2000).show();
            }

            public void onNext(ResponseBody response) {
                super.onNext(response);
                ProcessingTools.dismissProcessing();
                try {
                    String resp = response.string();
                    try {
                        JSONObject jsonObject = new JSONObject(resp);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // Only "000000" stores the profile; any other code shows the server
                        // message and stays on this screen.
                        if (code.equals("000000")) {
                            JSONObject obj = jsonObject.getJSONObject("data");
                            sp.setPreferenceStringValue("BIRTHDAY", obj.getString("birthday"));
                            sp.setPreferenceStringValue("CITY", obj.getString("city"));
                            // Gender "0" is stored as "男"; "1" or any other value is stored as
                            // "女".
                            sp.setPreferenceStringValue("GENDER", obj.getString("gender").equals("0") ? "男" : "女");
                            sp.setPreferenceStringValue("USER_ID", obj.getString("id"));
                            sp.setPreferenceStringValue("LEVEL", obj.getString("level"));
                            sp.setPreferenceStringValue("MOBILE", obj.getString("mobile"));
                            sp.setPreferenceStringValue("USER_NAME", obj.getString("name"));
                            sp.setPreferenceStringValue("HEAD_PHOTO", obj.getString("photo"));
                            sp.setPreferenceStringValue("TOKEN", obj.getString("token"));
                            sp.setPreferenceStringValue("YUNXIN_TOKEN" ,obj.getString("yunxinToken"));
                            sp.setPreferenceBooleanValue("IS_LOGIN", true);
                            sp.setPreferenceStringValue("USER_TYPE", obj.getString("userType"));
                            sp.setPreferenceStringValue("ROOM_ID", obj.getString("roomId"));
                            // Saves the entered password trimmed, while the login request sent its
                            // MD5 instead.
                            sp.setPreferenceStringValue("PASS_WORD", password.trim());
                            sp.setPreferenceStringValue("Login_username", phone);
                            LoginSuccess loginSuccess = new LoginSuccess();
                            loginSuccess.setUserId(obj.getString("id"));
                            // Other components receive the new user id through this event before
                            // the main screen opens.
                            EventBus.getDefault().post(loginSuccess);
                            // Opens the main screen by this implicit action, which any activity
                            // declaring it in its intent filter can answer.
                            Intent intent = new Intent("android.intent.action.ll_main");
                            startActivity(intent);
                            ToastCustom.makeText(ForgetSetPwdActivity.this, "密码设置成功，已为您自动登录", 3000).show();
                        } else {
                            ToastUitl.showShort(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
