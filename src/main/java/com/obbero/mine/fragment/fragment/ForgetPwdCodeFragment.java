/*
 * Runs the code step and its resend countdown. A Handler re-posts tick once a second to count
 * seconds down from COUNTDOWN and repaint tv_again. clickBtn starts the countdown and isBinding
 * sets the number. Both may arrive from the host before the view exists, so they store state that
 * initView replays. A resend goes back to the host's forgetPwdFragment, while a six-character code
 * goes to checkCode, which picks the use case from the host's isLogin. On success, checkCode stops
 * the countdown and opens ForgetSetPwdActivity.
 */
package com.obbero.mine.fragment.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.mine.BindingPhoneUserCase;
import com.obbero.base.base.domain.usercase.mine.VerficationCodeUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.mine.R;
import com.obbero.mine.di.component.DaggerMineFragmentComponent;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.tourist.ForgetSetPwdActivity;
import com.obbero.mine.fragment.ui.tourist.LoginForgetPwdActivity;

import org.json.JSONObject;

import javax.inject.Inject;

import dagger.Lazy;
import okhttp3.ResponseBody;

/**
 * Second page of LoginForgetPwdActivity: the SMS code sent to the number of the first page, with a
 * 60-second resend countdown. Logged out (IS_LOGIN true) the code is checked against the reset
 * request; logged in it binds the number to the account. Either way ForgetSetPwdActivity follows
 * to set the new password.
 */
public class ForgetPwdCodeFragment extends BaseFragment implements View.OnClickListener {

    private static final int COUNTDOWN = 60;

    @Inject
    Lazy<VerficationCodeUserCase> verficationCodeUserCase;
    @Inject
    Lazy<BindingPhoneUserCase> bindingPhoneUserCase;

    private LoginForgetPwdActivity loginFpdActivity;
    private PreferencesUtil sp;
    private TextView tv_code_phone;
    private EditText et_code;
    private TextView tv_again;
    private TextView tv_next;
    private String phone = "";
    /**
     * Above zero while the countdown runs; resend taps are ignored until it reaches zero.
     */
    private int seconds;
    /**
     * Set when clickBtn arrives before initView has bound the views; initView then runs clickBtn
     * itself.
     */
    private boolean countdownPending;
    /**
     * Blocks a second check while one is in flight.
     */
    private boolean isChecking;
    /**
     * Built with no looper argument, so tick runs on the looper of the thread that constructed the
     * fragment.
     */
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the first run shows 59 and re-posts. The run that reaches 0 shows
            // the resend text in red and stops re-posting, 60 seconds after the start.
            seconds--;
            if (seconds > 0) {
                tv_again.setText(seconds + "秒后重新获取");
                handler.postDelayed(this, 1000);
            } else {
                tv_again.setText("重新获取");
                tv_again.setTextColor(Color.parseColor("#d53c3e"));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd_code;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        DaggerMineFragmentComponent.builder()
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .applicationComponent(((AndroidApplication) getActivity().getApplication()).getApplicationComponent())
                .build()
                .inject(this);
        sp = new PreferencesUtil(getContext());
        // The host must be LoginForgetPwdActivity; its isLogin and forgetPwdFragment are read on
        // every resend and check.
        loginFpdActivity = (LoginForgetPwdActivity) getActivity();
        tv_code_phone = (TextView) view.findViewById(R.id.tv_code_phone);
        et_code = (EditText) view.findViewById(R.id.et_code);
        tv_again = (TextView) view.findViewById(R.id.tv_again);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        tv_again.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Shows a number and starts a countdown that were handed in before the view existed.
        showPhone();
        if (countdownPending) {
            clickBtn();
        }
    }

    /**
     * The number the code was sent to.
     */
    public void isBinding(String phone) {
        // Stored first, so a number set before initView is shown once the view is bound.
        this.phone = phone;
        showPhone();
    }

    /**
     * Starts the resend countdown, as a code has just been sent.
     */
    public void clickBtn() {
        // No views yet, so the request is remembered for initView.
        if (tv_again == null) {
            countdownPending = true;
            return;
        }
        countdownPending = false;
        // Clears any code typed against the previous send.
        et_code.setText("");
        // Removing a pending tick first keeps a restart from running two ticks at once, which
        // would count down twice as fast.
        handler.removeCallbacks(tick);
        seconds = COUNTDOWN;
        tv_again.setText(seconds + "秒后重新获取");
        tv_again.setTextColor(Color.parseColor("#999999"));
        handler.postDelayed(tick, 1000);
    }

    private void showPhone() {
        // Needs more than 6 characters; "12345678901" shows as "123****8901".
        if (tv_code_phone != null && phone.length() > 6) {
            tv_code_phone.setText("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_again) {
            // Resending goes through the first page, which checks the number and comes back here.
            if (seconds > 0) {
                return;
            }
            // When isLogin is true the first page's getCode is asked; otherwise its getBandCode
            // is.
            if (loginFpdActivity.isLogin) {
                loginFpdActivity.forgetPwdFragment.getCode(phone);
            } else {
                loginFpdActivity.forgetPwdFragment.getBandCode(phone);
            }
        } else if (v == tv_next) {
            String code = et_code.getText().toString().trim();
            // Only a six-character code is sent; any other length shows a toast.
            if (code.length() != 6) {
                ToastUitl.showShort("请输入正确的验证码");
                return;
            }
            // A tap while a check is running is ignored.
            if (!isChecking) {
                checkCode(code);
            }
        }
    }

    private void checkCode(String code) {
        isChecking = true;
        ProcessingTools.showProssingDialog(getContext(), "加载中");
        // Captured now, so the response is handled in the mode the request was sent in, even if
        // the host's flag changes meanwhile.
        final boolean reset = loginFpdActivity.isLogin;
        PerSubscriber<ResponseBody> subscriber = new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isChecking = false;
                ProcessingTools.dismissProcessing();
                ToastCustom.makeText(getContext(), "网络已断开，请检查网络", 2000).show();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Cleared on every response, so a wrong code can be corrected and sent again.
                isChecking = false;
                ProcessingTools.dismissProcessing();
                try {
                    String json = responseBody.string();
                    Log.e("验证码校验", json);
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("000000".equals(code)) {
                        // Only the binding path saves the number as MOBILE in preferences.
                        if (!reset) {
                            sp.setPreferenceStringValue("MOBILE", phone);
                        }
                        // Stops the countdown before leaving for the password page.
                        handler.removeCallbacks(tick);
                        Intent intent = new Intent(getContext(), ForgetSetPwdActivity.class);
                        intent.putExtra("PHONE", phone);
                        // The flag that chose the request is passed on as IS_LOGIN.
                        intent.putExtra("IS_LOGIN", reset);
                        startActivity(intent);
                    } else if ("000101".equals(code)) {
                        MineNavigate.mine2Login(getContext(), false);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The reset path sends the number and code; binding also needs the stored TOKEN.
        if (reset) {
            verficationCodeUserCase.get().fill(phone, code).execute(subscriber);
        } else {
            bindingPhoneUserCase.get().fill(sp.gPrefStringValue("TOKEN"), phone, code).execute(subscriber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending tick so it never writes to the views of a destroyed layout.
        handler.removeCallbacks(tick);
    }
}
