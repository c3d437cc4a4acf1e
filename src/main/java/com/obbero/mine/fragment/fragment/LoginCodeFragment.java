/*
 * Lets the user sign in with a phone number and an SMS code, through two lazily created use cases:
 * one requests a code and one submits the login. Text watchers on the two fields keep the flags
 * isEmpty and isEmpty1 up to date and enable the login button only when both fields hold text.
 * Tapping the code button checks the number and requests a code. On success it starts a one-second
 * Timer whose ticks reach the views through a Handler, which counts i down from 60 and then
 * re-arms the button. Login first needs agreement in a dialog; it then stores the returned profile
 * in preferences, posts EventBus events and finishes the host PhoneLoginActivity.
 */
package com.obbero.mine.fragment.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.mine.CodeLoginUserCase;
import com.obbero.base.base.domain.usercase.mine.NoLoginSMSCodeUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.LoginSuccess;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.mine.R;
import com.obbero.mine.di.component.DaggerMineFragmentComponent;
import com.obbero.mine.di.component.MineFragmentComponent;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.ui.RuleActivity;
import com.obbero.mine.fragment.ui.tourist.PhoneLoginActivity;

import dagger.Lazy;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the single click listener for the delete icons, the code button and the login
 * button. A button is enabled or disabled by attaching or removing this listener, and onClick
 * tells the views apart by reference.
 */
public class LoginCodeFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Each Lazy creates its use case on the first get() and returns that same instance afterwards,
     * so nothing is built until a request is made.
     */
    @Inject
    Lazy<CodeLoginUserCase> codeLoginUserCase;
    @Inject
    Lazy<NoLoginSMSCodeUserCase> noLoginSMSCodeUserCase;

    MineFragmentComponent fragmentComponent;
    /**
     * Set in initView by casting the host, so the host must be a PhoneLoginActivity or the cast
     * throws ClassCastException; it receives the typed number and is finished after a successful
     * login.
     */
    PhoneLoginActivity phoneLoginActivity;
    private ImageView iv_delete;
    private ImageView iv_delete1;
    private TextView tv_login;

    private EditText et_username;
    private EditText et_code;
    private TextView tv_get_code;

    /**
     * isEmpty tracks the phone field and isEmpty1 tracks the code field; both start true, which
     * matches the login button being disabled at start.
     */
    private Boolean isEmpty=true;
    private Boolean isEmpty1=true;
    private Timer timer;
    /**
     * Seconds left in the countdown; the handler decrements it before showing it and resets it to
     * 60 when it reaches 0.
     */
    private int i=60;
    /**
     * Read from the "tourist" argument (default false) and used only to choose what happens after
     * a successful login.
     */
    private boolean isTourist;
    private LoadingNewDialog loadingNewDialog;
    private PreferencesUtil sp;

    @Override
    protected int getLayoutId () {
        return R.layout.fragment_login_code;
    }

    @Override
    protected void initView (View rootView, Bundle savedInstanceState) {
        AndroidApplication barberApplication =
                (AndroidApplication) getActivity().getApplication();
        ApplicationComponent applicationComponent = barberApplication.getApplicationComponent();
        // The component is built from the application component and injects the Lazy fields; this
        // must run before any click can reach getCode or submitLogin.
        fragmentComponent = DaggerMineFragmentComponent.builder()
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .applicationComponent(applicationComponent)
                .build();
        fragmentComponent.inject(this);
        sp = new PreferencesUtil(getContext());
        // getArguments() must not be null here, or this call throws NullPointerException.
        isTourist=getArguments().getBoolean("tourist",false);

        loadingNewDialog = new LoadingNewDialog(getContext());
        phoneLoginActivity=(PhoneLoginActivity)getActivity();

        iv_delete=(ImageView)rootView.findViewById(R.id.iv_delete);
        iv_delete1=(ImageView)rootView.findViewById(R.id.iv_delete1);
        et_username=(EditText)rootView.findViewById(R.id.et_username);
        et_code=(EditText)rootView.findViewById(R.id.et_code);
        tv_get_code=(TextView)rootView.findViewById(R.id.tv_get_code);
        tv_login = (TextView) rootView.findViewById(R.id.tv_login);

        tv_get_code.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_delete1.setOnClickListener(this);
        // The login button starts with no listener, so taps do nothing until tabBtn(true) attaches
        // one.
        tv_login.setOnClickListener(null);

        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with the code field already filled (isEmpty1 false), typing the first
                // digit here sets isEmpty false and enables login; deleting the last digit sets
                // isEmpty true and disables it again.
                if(s.length() > 0){
                    isEmpty=false;
                    if (!isEmpty1&&!isEmpty){
                        tabBtn(true);
                    }
                    // Mirrors the trimmed number into the host activity on every change, and
                    // passes an empty string once the field is cleared.
                    phoneLoginActivity.setUserName(s.toString().trim());
                    iv_delete.setVisibility(View.VISIBLE);

                }else{
                    isEmpty=true;
                    if (isEmpty){
                        tabBtn(false);
                    }
                    phoneLoginActivity.setUserName("");
                    iv_delete.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    isEmpty1=false;
                    if (!isEmpty1&&!isEmpty){
                        tabBtn(true);
                    }
                    iv_delete1.setVisibility(View.VISIBLE);

                }else{
                    isEmpty1=true;
                    if (isEmpty1){
                        tabBtn(false);
                    }
                    iv_delete1.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each delete icon is visible only while its field has focus and holds text; losing focus
        // always hides it.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    if (!isEmpty) {
                        iv_delete.setVisibility(View.VISIBLE);
                    } else {
                        iv_delete.setVisibility(View.GONE);
                    }
                } else {
                    // 此处为失去焦点时的处理内容
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    if (!isEmpty1) {
                        iv_delete1.setVisibility(View.VISIBLE);
                    } else {
                        iv_delete1.setVisibility(View.GONE);
                    }
                } else {
                    // 此处为失去焦点时的处理内容
                    iv_delete1.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     *请求数据
     */
    private void requeseCode() {
        // Reached from onClick, which has already removed the button's listener, so every branch
        // that ends the attempt must re-attach it.
        String userName = et_username.getText().toString().trim();

        if(StringUtils2.checkPhoneNumber(userName)){
            // A request is sent only while the label shows one of the two idle labels; during the
            // countdown the label shows a number of seconds, so it matches neither.
            if(tv_get_code.getText().toString().trim().equals("获取验证码") || tv_get_code.getText().toString().trim().equals("重新获取")){
                getCode(userName);
            }

        }else {
            // An invalid number re-arms the button here so the user can correct the number and tap
            // again.
            tv_get_code.setOnClickListener(this);
            ToastUitl.showShort("请输入正确的手机号");
        }
    }
    @Override
    public void onClick (View v) {
        if(v==iv_delete){
            // Setting the text fires the watchers, so the flags and the host's stored number are
            // updated along with the fields.
            et_username.setText("");
            et_code.setText("");
            iv_delete.setVisibility(View.GONE);
            iv_delete1.setVisibility(View.GONE);
            tabBtn(false);
        }
        if (v==iv_delete1){
            iv_delete1.setVisibility(View.GONE);
            et_code.setText("");
            tabBtn(false);
        }
        if(v==tv_get_code){
            // The listener is removed before the request so that repeated taps cannot send a
            // second request. It is re-attached on a network error, a response that is not a
            // success, an invalid number or the end of the countdown.
            tv_get_code.setOnClickListener(null);
            requeseCode();
        }
        if(v==tv_login){
            // Agreeing runs submitLogin, the neutral button opens RuleActivity without closing the
            // flow, and cancelling only dismisses the dialog.
            AlertDialog alertDialog;
            AlertDialog.Builder builder= new AlertDialog.Builder(getContext());
            builder.setTitle("服务协议和隐私政策");
            builder.setMessage("请您务必充分理解服务协议和隐私政策。如您同意，请点击同意开始接受我们的服务");
            builder.setCancelable(true);
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    submitLogin();
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.setNeutralButton("查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(getContext(), RuleActivity.class);
                    startActivity(intent);
                }
            });
            alertDialog=builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {

                }
            });
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });
            alertDialog.show();
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if(msg.what==1){
                tv_get_code.setTextColor(Color.parseColor("#d53c3e"));
                // Example: the first tick turns i from 60 into 59 and shows 59 seconds. The tick
                // that turns 1 into 0 cancels the timer, resets i to 60, restores the idle label
                // and re-attaches the listener, about 60 seconds after the request.
                tv_get_code.setText(Integer.toString(--i)+"秒");
                if(i==0){
                    timer.cancel();
                    timer=null;
                    i=60;
                    tv_get_code.setText("重新获取");
                    tv_get_code.setTextColor(getContext().getResources().getColor(R.drawable.selector_textcolor));
                    tv_get_code.setOnClickListener(LoginCodeFragment.this);
                }

            }
        }
    };
    /**
     * Enabled means the listener is attached and the text is opaque white; disabled means no
     * listener and white with alpha A6 (about 65% opacity).
     */
    private void tabBtn(Boolean istab){
        if(istab){
            tv_login.setOnClickListener(this);
            tv_login.setTextColor(Color.parseColor("#ffffff"));
        }else{
            tv_login.setOnClickListener(null);
            tv_login.setTextColor(Color.parseColor("#A6ffffff"));
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(String userName){
        // This dialog is dismissed in onError and onCompleted.
        loadingNewDialog.show();
        // The subscriber is bound to this fragment; onNext parses the JSON reply, and its "code"
        // field decides the outcome.
        noLoginSMSCodeUserCase.get().fill(userName).execute(new PerSubscriber<ResponseBody>(this){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingNewDialog.dismiss();
                tv_get_code.setOnClickListener(LoginCodeFragment.this);
                ToastCustom.makeText(getContext(), "网络已断开，请检查网络", 2000).show();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // string() reads the whole body, so the JSON is taken from this one call.
                    String json = responseBody.string();
                    Log.e("短信验证码请求",json);
                    JSONObject obj = new JSONObject(json);
					String code = obj.getString("code");
					String message = obj.getString("message");
					// "000000" is treated as success. The existing timer is reused if it is still
					// set; otherwise a new one is made, and ticks start after one second and
					// repeat every second.
					if(code.equals("000000")){
						if (timer == null) {
							timer = new Timer();
						}
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								Message message = new Message();
								message.what = 1;
								handler.sendMessage(message);
							}
						}, 1000, 1000);

						ToastUitl.showShort("验证码已发送");
					}else {
                        // Any other code re-arms the button and shows the server's message.
                        tv_get_code.setOnClickListener(LoginCodeFragment.this);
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
                loadingNewDialog.dismiss();
            }
        });
    }

    /**
     * 登录方法
     */
    public void submitLogin() {
        String userName = et_username.getText().toString().trim();
        String code=et_code.getText().toString().trim();
        // The number must pass the phone check, and the code must be exactly 6 characters after
        // trimming; for example, "12345" is rejected before any request is made.
        if(!StringUtils2.checkPhoneNumber(userName)){
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }
        if (code.length() != 6) {
            ToastUitl.showShort("验证码错误");
            return;
        }
        // This progress dialog is dismissed in onError and at the start of onNext, before the
        // reply is parsed.
        ProcessingTools.showProssingDialog(getContext(), "加载中");
        codeLoginUserCase.get().fill(userName,code, StringUtils2.getDeviceInfo(getContext())).execute(new PerSubscriber<ResponseBody>(this){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ProcessingTools.dismissProcessing();
                ToastCustom.makeText(getContext(), "网络已断开，请检查网络", 2000).show();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                ProcessingTools.dismissProcessing();
                try {

                    String json = responseBody.string();
                    JSONObject obj;
                    try {
                        obj = new JSONObject(json);
                        String code = obj.getString("code");
                        String message = obj.getString("message");
                        if(code.equals("000000")){
                            // Each getString throws JSONException if its key is missing. The
                            // exception lands in the catch below, which skips the remaining
                            // preference writes, the events and the navigation.
                            JSONObject data = obj.getJSONObject("data");
                            sp.setPreferenceStringValue("BIRTHDAY", data.getString("birthday"));
                            sp.setPreferenceStringValue("CITY", data.getString("city"));
                            // A gender of "0" is stored as one label and any other value as the
                            // other.
                            sp.setPreferenceStringValue("GENDER", (data.getString("gender").equals("0")?"男":"女"));
                            sp.setPreferenceStringValue("USER_ID", data.getString("id"));
                            sp.setPreferenceStringValue("LEVEL", data.getString("level"));
                            sp.setPreferenceStringValue("MOBILE", data.getString("mobile"));
                            sp.setPreferenceStringValue("USER_NAME", data.getString("name"));
                            sp.setPreferenceStringValue("HEAD_PHOTO", data.getString("photo"));
                            sp.setPreferenceStringValue("TOKEN", data.getString("token"));
                            sp.setPreferenceStringValue("YUNXIN_TOKEN", data.getString("yunxinToken"));
                            // This flag is stored together with the token and profile fields
                            // above, in the same success branch.
                            sp.setPreferenceBooleanValue("IS_LOGIN", true);
                            sp.setPreferenceStringValue("USER_TYPE", data.getString("userType"));
                            sp.setPreferenceStringValue("Login_username",userName.trim());
                            sp.setPreferenceStringValue("ROOM_ID",data.getString("roomId"));
                            // The LoginSuccess event carrying the user id is posted before either
                            // navigation path.
                            LoginSuccess loginSuccess = new LoginSuccess();
                            loginSuccess.setUserId(data.getString("id"));
                            EventBus.getDefault().post(loginSuccess);
                            // Tourist logins finish the host and post a plain Boolean true. Other
                            // logins start the activity for the "android.intent.action.ll_main"
                            // action and then finish the host.
                            if (isTourist) {
                                phoneLoginActivity.finish();
                                EventBus.getDefault().post(true);
                            } else {
                                Intent intent =  new Intent("android.intent.action.ll_main");
                                Log.e("errosssss","android.intent.action.ll_main55");
                                startActivity(intent);
                                phoneLoginActivity.finish();
                            }
                        }else {
                            ToastUitl.showShort(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    public void setUserPhone(String phone) {
        // Setting the text runs the phone watcher, so the flags, the delete icon and the host's
        // stored number all follow. The cursor is moved to the end only for a non-empty number.
        et_username.setText(phone);
        if (!"".equals(phone)) {
            et_username.setSelection(phone.length());
        }
    }
    @Override
    public void onDestroy () {
        super.onDestroy();
        // Cancelling the timer here stops any ticks from reaching the handler after the fragment
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
