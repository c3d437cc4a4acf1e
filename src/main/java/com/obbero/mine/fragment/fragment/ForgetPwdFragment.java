/*
 * Drives a screen where the user types a phone number and asks for an SMS code. The starting
 * number and a mode flag come from the hosting LoginForgetPwdActivity. The get-code button reacts
 * only while the field is non-empty. A click calls ForgetSendCodeCase with the phone in one mode,
 * or PersionCodeUserCase with the stored token and phone in the other; that second path first asks
 * for confirmation when the entry differs from a stored mobile. The isloding flag blocks a second
 * request until the current one returns, and on code "000000" either path shows a masked
 * confirmation and passes the phone back to the activity through checkCode.
 */
package com.obbero.mine.fragment.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.mine.ForgetSendCodeCase;
import com.obbero.base.base.domain.usercase.mine.PersionCodeUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.dialog.SignOutDialog;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.sanckbarutil.TSnackbar;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.mine.R;
import com.obbero.mine.di.component.DaggerMineFragmentComponent;
import com.obbero.mine.di.component.MineFragmentComponent;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.tourist.LoginForgetPwdActivity;
import com.netease.nim.uikit.common.util.string.StringUtil;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdFragment extends BaseFragment implements View.OnClickListener {
    private EditText et_foget_phone;
    private String username;
    private TextView tv_title, tv_get_code;
    private ImageView iv_delete;
    /**
     * Host activity, kept so a successful response can call checkCode on it.
     */
    private LoginForgetPwdActivity loginFpdActivity;
    /**
     * Copied from the host once in initData; chooses between getCode (true) and getBandCode
     * (false) on each click.
     */
    private Boolean islogin;
    @Inject
    Lazy<ForgetSendCodeCase> forgetSendCodeCase;
    @Inject
    Lazy<PersionCodeUserCase> persionCodeUserCase;
    /**
     * Built in initView; inject must run before any use of the Lazy fields, which stay null until
     * then.
     */
    MineFragmentComponent fragmentComponent;
    /**
     * Set true when a request starts and false in onNext or onError, so taps on tv_get_code are
     * ignored while a request is in flight.
     */
    private Boolean isloding = false;
    private PreferencesUtil sp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ApplicationComponent appComponent = ((AndroidApplication) getActivity().getApplication()).getApplicationComponent();
        // The component needs the application component, so the fragment must be attached to an
        // AndroidApplication host before initView runs.
        fragmentComponent = DaggerMineFragmentComponent.builder()
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .applicationComponent(appComponent)
                .build();
        fragmentComponent.inject(ForgetPwdFragment.this);
        // Source of the "MOBILE" value compared in onClick and the "TOKEN" value sent by
        // getBandCode.
        sp = new PreferencesUtil(getContext());
        initData(view);
    }

    private void initData(View view) {
        // The cast requires the host to be a LoginForgetPwdActivity; any other host throws
        // ClassCastException here.
        loginFpdActivity = (LoginForgetPwdActivity) getActivity();
        islogin = loginFpdActivity.isLogin;
        username = loginFpdActivity.userName;
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        et_foget_phone = (EditText) view.findViewById(R.id.et_foget_phone);
        tv_get_code = (TextView) view.findViewById(R.id.tv_get_code);
        iv_delete.setOnClickListener(this);

        et_foget_phone.setText(username);
        // Puts the cursor after the prefilled number; username is dereferenced, so the activity
        // must supply a non-null value.
        et_foget_phone.setSelection(username.length());
        // The watcher below is added after setText, so it never sees the prefill; this branch
        // applies its non-empty state by hand.
        if (username.length() > 0) {
            tv_title.setTextSize(15);
            iv_delete.setVisibility(View.VISIBLE);
            tv_get_code.setOnClickListener(this);
            tv_get_code.setTextColor(Color.parseColor("#ffffff"));

        } else {
            tv_title.setTextSize(23);
        }
        et_foget_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Removing the click listener while the field is empty makes taps on tv_get_code
                // do nothing, so no request can go out with an empty phone.
                if (charSequence.length() > 0) {
                    tv_title.setTextSize(15);
                    iv_delete.setVisibility(View.VISIBLE);
                    tv_get_code.setOnClickListener(ForgetPwdFragment.this);
                    tv_get_code.setTextColor(Color.parseColor("#ffffff"));

                } else {
                    tv_title.setTextSize(23);
                    iv_delete.setVisibility(View.GONE);
                    tv_get_code.setOnClickListener(null);
                    tv_get_code.setTextColor(Color.parseColor("#f0bbbc"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Focus and keyboard come after 500 ms rather than at once. The runnable does nothing if
        // the fragment has been detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                et_foget_phone.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    @Override
    public void onClick(View view) {
        // Handles only the two views this fragment registers: tv_get_code sends a request and
        // iv_delete clears the field.
        if (view == tv_get_code) {
            if (isloding) {
                return;
            }
            if (islogin) {
                getCode(et_foget_phone.getText().toString().trim());
            } else {
                // The dialog appears only when a stored "MOBILE" exists and differs from the
                // trimmed entry. A matching or empty stored value calls getBandCode directly.
                if (!et_foget_phone.getText().toString().trim().equals(sp.gPrefStringValue("MOBILE")) &&
                        !StringUtil.isEmpty(sp.gPrefStringValue("MOBILE"))) {
                    new SignOutDialog(getContext(), new SignOutDialog.SignOutListener() {
                        @Override
                        public void signOut() {
                            // The field is read again when the user confirms, so edits made while
                            // the dialog is open are what get sent.
                            getBandCode(et_foget_phone.getText().toString().trim());
                        }
                    }, "您已绑定手机号，确定更换？").show();
                } else {
                    getBandCode(et_foget_phone.getText().toString().trim());
                }
            }
        } else if (view == iv_delete) {
            iv_delete.setVisibility(View.GONE);
            // Setting empty text fires onTextChanged, which also detaches the click listener and
            // greys tv_get_code.
            et_foget_phone.setText("");
        }
    }

    /**
     * Sends the number through ForgetSendCodeCase; the loading dialog and isloding stay set until
     * onNext or onError runs.
     */
    public void getCode(final String phone) {
        ProcessingTools.showProssingDialog(getContext(), "加载中");
        isloding = true;
        forgetSendCodeCase.get().fill(phone).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                // Clearing the dialog and the flag here lets the user tap again after a failed
                // request.
                super.onError(e);
                ProcessingTools.dismissProcessing();
                isloding = false;
                ToastCustom.makeText(getContext(), "网络已断开，请检查网络", 2000).show();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                ProcessingTools.dismissProcessing();
                isloding = false;
                try {
                    // The body can be read only once, so its text is kept in json for logging and
                    // parsing.
                    String json = responseBody.string();
                    Log.e("短信验证码请求", json);
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing "code" or "message" key throws JSONException into the catch below;
                    // by then the dialog is gone and isloding is false, so the screen stays
                    // usable.
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("000000")) {
                        // The snackbar shows the first three and last three characters with four
                        // stars between, e.g. "12345678901" becomes "123****901".
                        TSnackbar tSnackbar = TSnackbar.make((ViewGroup) getActivity().findViewById(android.R.id.content).getRootView(), "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3, phone.length()) + "，请查收", -1, 0);
                        tSnackbar.setTextColor(Color.parseColor("#28292f")).setBackgroundColor(Color.parseColor("#f8f8f8")).addIcon(R.mipmap.determine).setMinHeight(48, 48);
                        tSnackbar.show();
                        StringUtils2.closeKeybord(et_foget_phone, getContext());
                        // Passes the confirmed number back to the host activity.
                        loginFpdActivity.checkCode(phone);
                    } else if (code.equals("000022")) {
                        ToastUitl.showShort("此手机号未绑定，可先使用微信登录后绑定");
                    } else {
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
     * Same flow as getCode, except the request also carries the stored "TOKEN" and uses
     * PersionCodeUserCase.
     */
    public void getBandCode(final String phone) {
        ProcessingTools.showProssingDialog(getContext(), "加载中");
        isloding = true;
        persionCodeUserCase.get().fill(sp.gPrefStringValue("TOKEN"), phone).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                // Unlike getCode, a failure here shows no toast; only the dialog and the flag are
                // reset.
                super.onError(e);
                ProcessingTools.dismissProcessing();
                isloding = false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                ProcessingTools.dismissProcessing();
                isloding = false;
                try {
                    String json = responseBody.string();
                    Log.e("短信验证码请求", json);
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if ("000000".equals(code)) {
                        TSnackbar tSnackbar = TSnackbar.make((ViewGroup) getActivity().findViewById(android.R.id.content).getRootView(), "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3, phone.length()) + "，请查收", -1, 0);
                        tSnackbar.setTextColor(Color.parseColor("#28292f")).setBackgroundColor(Color.parseColor("#f8f8f8")).addIcon(R.mipmap.determine).setMinHeight(48, 48);
                        tSnackbar.show();
                        StringUtils2.closeKeybord(et_foget_phone, getContext());
                        loginFpdActivity.checkCode(phone);
                    } else if ("000101".equals(code)) {
                        // This response code moves the user to the login screen instead of showing
                        // the server message.
                        MineNavigate.mine2Login(getContext(), false);
                    } else {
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
}
