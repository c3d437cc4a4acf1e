/*
 * A phone-number-and-password login screen hosted by PhoneLoginActivity. Text watchers track
 * whether each field is empty, turn the login button on or off through tabBtn, and pass the typed
 * number to the host activity. Tapping login first checks the camera permission on API 23 and
 * later, then shows an agreement dialog whose agree button calls submitLogin. submitLogin checks
 * the input, sends the number, an MD5 digest of the password, device info and the stored
 * KEEP_VERSION through the injected use case, and on code "000000" saves the profile to
 * preferences, posts a LoginSuccess event and closes the host. Injection in initView must finish
 * before any click can reach submitLogin.
 */
package com.obbero.mine.fragment.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.NoMineInfoPageUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.LoginSuccess;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.mine.R;
import com.obbero.mine.di.component.DaggerMineFragmentComponent;
import com.obbero.mine.di.component.MineFragmentComponent;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.ui.RuleActivity;
import com.obbero.mine.fragment.ui.tourist.LoginForgetPwdActivity;
import com.obbero.mine.fragment.ui.tourist.PhoneLoginActivity;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPhoneFragment extends BaseFragment implements View.OnClickListener {
    /**
     * True while the username field holds no text. It starts true and is cleared in initData only
     * when a saved username is restored; it is read with isEmpty1 to decide the login button
     * state.
     */
    private Boolean isEmpty = true;
    /**
     * The same flag for the password field. Nothing presets it, so after startup it stays true
     * until the password is typed.
     */
    private Boolean isEmpty1 = true;
    private EditText et_username;
    private EditText et_password;
    private ImageView iv_delete;
    private ImageView iv_delete1;
    private TextView tv_login;
    private TextView tv_forget_pwd;
    /**
     * Permissions that permissionCheck needs before login goes on. Every entry must be granted,
     * and the whole array is passed to the request.
     */
    private static final String[] permissionManifest = {
            Manifest.permission.CAMERA//摄像头权限
    };
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so results for any
     * other request code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Wrapped in Lazy, so the use case is built only on the first get() in submitLogin. The field
     * is null until fragmentComponent.inject runs in initView.
     */
    @Inject
    Lazy<NoMineInfoPageUserCase> noMineInfoPageUserCaseLazy;
    MineFragmentComponent fragmentComponent;
    PreferencesUtil sp;
    /**
     * Set true when all permissions are already held, on devices before API 23, or by a fully
     * granted result; only onRequestPermissionsResult can set it back to false.
     */
    private boolean mHasPermission;
    /**
     * Read from the "tourist" argument. After a successful login it decides whether to only close
     * the host or to start the main screen first.
     */
    private boolean isTourist;
    /**
     * The host activity, cast in initData. It gets the current username and is finished after
     * login; the cast throws ClassCastException if another activity hosts the fragment.
     */
    PhoneLoginActivity phoneLoginActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_phone;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The component is built from the application-wide one, so the Application must be an
        // AndroidApplication. Injection runs before initData because later clicks use the lazy use
        // case.
        ApplicationComponent applicationComponent = ((AndroidApplication) getActivity().getApplication()).getApplicationComponent();
        fragmentComponent = DaggerMineFragmentComponent.builder().repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule()).applicationComponent(applicationComponent)
                .build();
        fragmentComponent.inject(this);
        initData(view);
    }

    private void initData(View view) {
        phoneLoginActivity = (PhoneLoginActivity) getActivity();
        sp = new PreferencesUtil(getContext());
        // getArguments() must not be null here; a missing "tourist" key gives false.
        isTourist = getArguments().getBoolean("tourist", false);
        et_username = (EditText) view.findViewById(R.id.et_username);
        et_password = (EditText) view.findViewById(R.id.et_password);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        iv_delete1 = (ImageView) view.findViewById(R.id.iv_delete1);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_forget_pwd = (TextView) view.findViewById(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_delete1.setOnClickListener(this);
        // The button starts with no listener, so it does nothing until tabBtn(true) attaches this
        // fragment.
        tv_login.setOnClickListener(null);
        // The saved name is set before the watchers are attached, so this setText does not run
        // onTextChanged; isEmpty is therefore updated by hand below.
        et_username.setText(sp.gPrefStringValue("Login_username") + "");
        if (sp.gPrefStringValue("Login_username") != null && !"".equals(sp.gPrefStringValue("Login_username"))) {
            isEmpty = false;
            // Puts the cursor after the restored number; an 11-character number, for example, puts
            // it at index 11.
            et_username.setSelection(sp.gPrefStringValue("Login_username").length());
        }
        // Tells the host the restored username at once, because the watcher reports only later
        // edits.
        phoneLoginActivity.setUserName(sp.gPrefStringValue("Login_username")+"");
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty username turns the button on only if the password is already
                // non-empty; in every case it shows the clear icon and reports the trimmed text to
                // the host.
                if (s.length() > 0) {
                    isEmpty = false;
                    if (!isEmpty1 && !isEmpty) {
                        tabBtn(true);
                    }
                    phoneLoginActivity.setUserName(s.toString().trim());
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the username turns the button off only when isEmpty1 shows the
                    // password is empty too; the host is told the name is now empty.
                    iv_delete.setVisibility(View.GONE);
                    isEmpty = true;
                    if (isEmpty1) {
                        tabBtn(false);

                    }
                    phoneLoginActivity.setUserName("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Works like the username watcher. For example, with a username already typed, the
                // first password character makes both flags false and calls tabBtn(true).
                if (s.length() > 0) {
                    iv_delete1.setVisibility(View.VISIBLE);
                    isEmpty1 = false;
                    if (!isEmpty1 && !isEmpty) {
                        tabBtn(true);
                    }
                } else {
                    // Turning the button off waits on isEmpty, so it happens here only if the
                    // username is also empty.
                    iv_delete1.setVisibility(View.GONE);
                    isEmpty1 = true;
                    if (isEmpty) {
                        tabBtn(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The clear icon shows only while the field has focus and holds text; losing focus always
        // hides it.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
     * Finds the clicked view by comparing it with the stored references. tv_login gets here only
     * while tabBtn has attached this listener.
     */
    @Override
    public void onClick(View v) {
        // Clearing the username also clears the password. Both setText calls run the watchers, and
        // tabBtn(false) then turns the button off whatever the flags say.
        if (v == iv_delete) {
            et_username.setText("");
            et_password.setText("");
            iv_delete.setVisibility(View.GONE);
            iv_delete1.setVisibility(View.GONE);
            tabBtn(false);
        }
        if (v == iv_delete1) {
            iv_delete1.setVisibility(View.GONE);
            et_password.setText("");
            tabBtn(false);
        }
        // Closes the keyboard and passes the trimmed number to the reset-password screen with
        // IS_LOGIN set to true.
        if (v == tv_forget_pwd) {
            UiUtils.closeKeyboard(getActivity());
            Intent intent = new Intent(getContext(), LoginForgetPwdActivity.class);
            intent.putExtra("USER_NAME", et_username.getText().toString().trim());
            intent.putExtra("IS_LOGIN", true);
            startActivity(intent);
        }
        if (v == tv_login) {
            // Before API 23 permissions are granted at install. From API 23, permissionCheck
            // either sets the flag at once or starts an asynchronous request; in that case the
            // dialog below is not shown unless the flag was already true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionCheck();
            } else {
                mHasPermission = true;
            }
            if (mHasPermission) {
                // Agreement dialog: agreeing calls submitLogin, cancelling or pressing back only
                // closes it, and viewing opens RuleActivity.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("服务协议和隐私政策");
                builder.setMessage("请您务必充分理解服务协议和隐私政策。如您同意，请点击同意开始接受我们的服务");

                builder.setCancelable(true);/*可以用后退键消除对话框*/

                builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        submitLogin();
                        dialog.dismiss();
                    }

                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
                builder.setNeutralButton("查看",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which)
                            {
                                Intent intent = new Intent(getContext(), RuleActivity.class);
                                startActivity(intent);
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                    }
                });
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                dialog.show();
            }
        }
    }
    /**
     * Turns the button on or off by attaching or removing the click listener rather than through
     * setEnabled. The state shows in the text colour: opaque white when on, white with alpha 0xA6
     * (166 of 255, about 65%) when off.
     */
    private void tabBtn(Boolean isTab) {
        if (isTab) {
            tv_login.setOnClickListener(this);
            tv_login.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv_login.setOnClickListener(null);
            tv_login.setTextColor(Color.parseColor("#A6ffffff"));
        }
    }

    /**
     * If any listed permission is missing, asks for all of them in one request. When all are held
     * it sets mHasPermission at once, so onClick can go on in the same call.
     */
    private void permissionCheck() {
            boolean isPermissionOk = true;
            for (String permission : permissionManifest) {
                if (PermissionChecker.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    isPermissionOk = false;
                }
            }
            if (!isPermissionOk) {
                ActivityCompat.requestPermissions(getActivity(), permissionManifest, PERMISSION_REQUEST_CODE);

            } else {
                mHasPermission = true;
            }
        }

    /**
     * Handles only PERMISSION_REQUEST_CODE. Each denied entry shows a toast and makes the result
     * false; when all are granted, submitLogin is called directly without the agreement dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;
            for (int index = 0; index < permissions.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    ToastUitl.showShort("请在设置中打开摄像头权限");
                }
            }
            mHasPermission = isAllGranted;
            if (mHasPermission){
                submitLogin();

            }
        }
    }

    /**
     * Checks the input before any network call. The trimmed number must pass checkPhoneNumber and
     * the trimmed password needs at least 6 characters; "12345", for example, is rejected with a
     * toast and nothing is sent.
     */
    public void submitLogin() {
        String username = et_username.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (!StringUtils2.checkPhoneNumber(username)) {
            ToastUitl.showShort("请输入正确的手机号");
        } else if (password.length() < 6) {
            ToastUitl.showShort("请输入正确格式的新密码");
        } else {
            // The processing dialog is dismissed in onError and at the start of onNext, so either
            // outcome closes it.
            ProcessingTools.showProssingDialog(getContext(), "加载中");
            // The password reaches fill as its MD5 digest, along with the number, device info and
            // the stored KEEP_VERSION.
            String md5Str = StringUtils2.getMD5Str(password);
            noMineInfoPageUserCaseLazy.get().fill(username, md5Str, StringUtils2.getDeviceInfo(getContext()), sp.gPrefStringValue("KEEP_VERSION")).execute(new PerSubscriber<ResponseBody>(this) {
                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    // Any error from the call is shown as a network-loss toast with a duration
                    // argument of 2000.
                    super.onError(e);
                    ProcessingTools.dismissProcessing();
                    ToastCustom.makeText(getContext(), "网络已断开，请检查网络", 2000).show();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    ProcessingTools.dismissProcessing();
                    try {
                        // string() reads the whole body. An IOException here or a JSONException
                        // while parsing is only printed, so a malformed reply leaves the screen
                        // open with no message.
                        String json = responseBody.string();
                        try {
                            JSONObject obj = new JSONObject(json);
                            // getString throws JSONException if "code" or "message" is missing,
                            // which ends handling before anything is stored.
                            String code = obj.getString("code");
                            String msg = obj.getString("message");
                            if (code.equals("000000")) {
                                // Every field is read with getString, so a missing key stops the
                                // writes at that point. Earlier keys stay saved and no
                                // LoginSuccess event is posted.
                                JSONObject object01 = obj.getJSONObject("data");
                                sp.setPreferenceStringValue("BIRTHDAY", object01.getString("birthday"));//生日
                                sp.setPreferenceStringValue("CITY", object01.getString("city"));//城市
                                // Gender "0" is stored as 男, and every other value, including an
                                // empty one, as 女.
                                sp.setPreferenceStringValue("GENDER", object01.getString("gender").equals("0") ? "男" : "女");//性别
                                sp.setPreferenceStringValue("USER_ID", object01.getString("id"));//账号ID
                                sp.setPreferenceStringValue("LEVEL", object01.getString("level"));//等级
                                sp.setPreferenceStringValue("MOBILE", object01.getString("mobile"));//手机号
                                sp.setPreferenceStringValue("USER_NAME", object01.getString("name"));//昵称
                                sp.setPreferenceStringValue("HEAD_PHOTO", object01.getString("photo"));//头像
                                sp.setPreferenceStringValue("TOKEN", object01.getString("token"));//token
                                sp.setPreferenceStringValue("YUNXIN_TOKEN", object01.getString("yunxinToken"));//yunxinToken
                                sp.setPreferenceBooleanValue("IS_LOGIN", true);
                                sp.setPreferenceStringValue("USER_TYPE", object01.getString("userType"));//userType
                                sp.setPreferenceStringValue("ROOM_ID", object01.getString("roomId"));
                                sp.setPreferenceStringValue("PASS_WORD", password.trim());
                                // Saving the trimmed number here lets initData restore it the next
                                // time the screen opens.
                                sp.setPreferenceStringValue("Login_username",username.trim());//username


                                // LoginSuccess carries only the user id. It is posted before the
                                // host finishes, so subscribers hear of the login in both
                                // branches.
                                LoginSuccess ls = new LoginSuccess();
                                ls.setUserId(object01.getString("id"));
                                EventBus.getDefault().post(ls);
                                // In the tourist flow the host closes and a bare Boolean true is
                                // posted. Otherwise the activity for the action
                                // "android.intent.action.ll_main" is started, then the host
                                // closes.
                                if (isTourist) {
                                    phoneLoginActivity.finish();
                                    EventBus.getDefault().post(true);

                                } else {
                                    Intent intent = new Intent("android.intent.action.ll_main");
                                    Log.e("errosssss", "android.intent.action.ll_main55");
                                    startActivity(intent);
                                    phoneLoginActivity.finish();
                                }
                            } else {
                                // Any other code shows the server's message as a toast and leaves
                                // the form as typed.
                                ToastUitl.showShort(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Lets the host fill the number field. setText runs the username watcher, so the flags, clear
     * icon and host username update as if the number were typed. phone must not be null, because
     * length() is called on any value other than "".
     */
    public void setUserPhone(String phone){
        et_username.setText(phone);
        if (!"".equals(phone)){
            et_username.setSelection(phone.length());
        }
    }

}
