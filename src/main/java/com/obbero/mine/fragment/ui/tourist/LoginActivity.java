/*
 * Runs the login choice screen, offering WeChat sign-in, phone sign-in, guest entry and the rules
 * page. The WeChat path first makes sure CAMERA is granted (asking at runtime on API 23 and up)
 * and then shows an agreement dialog. On consent, weixinLogin asks ShareSDK for the WeChat profile
 * and passes it through handler to the injected LoginWeChatUserCase. A successful server reply is
 * written into PreferencesUtil keys and posted on EventBus as LoginSuccess, while the guest path
 * blanks those same keys. The isTourist extra decides whether leaving just closes this screen or
 * opens the main screen, and whether Back offers to exit the app.
 */
package com.obbero.mine.fragment.ui.tourist;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.obbero.base.base.domain.usercase.mine.LoginWeChatUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.LoginSuccess;
import com.obbero.core.dialog.ExitAppDialog;
import com.obbero.core.presenter.ActivityStack;
import com.obbero.core.utils.LogUtil;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.ui.RuleActivity;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Handles its own clicks: onClick compares the clicked view by reference against the four fields
 * wired in initView.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout tv_wxlogin;
    private TextView tv_tourist;
    private TextView tv_phone;
    private TextView tv_content;
    /**
     * Created in initView, so onClick and handler both depend on onCreate having run; it holds the
     * login keys that the guest path clears and onNext fills.
     */
    PreferencesUtil sp;
    /**
     * Filled by LoginActivity_MembersInjector during the inject call in onCreate; the use case
     * itself is built only on the first get() inside handler.
     */
    @Inject
    Lazy<LoginWeChatUserCase> loginWeChatUserCaseLazy;
    private RelativeLayout activity_login;
    /**
     * 是否是游客
     */
    private boolean isTourist;
    /**
     * 请求CAMERA权限码
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /** 请求CAMERA权限码 */
    private static final int PERMISSION_WECHAT_REQUEST_CODE = 2;
    /**
     * Set to true by permissionCheck when CAMERA is already granted, or by
     * onRequestPermissionsResult. When a request has to be started, this is still false when
     * onClick reads it, so the agreement dialog appears later from onRequestPermissionsResult.
     */
    private boolean mHasPermission;
    /**
     * Holds CAMERA only, and both request codes check this same list.
     */
    private static final String[] permissionManifest = {
            Manifest.permission.CAMERA
    };
    @Override
    protected int getContentViewId() {
        return R.layout.activity_wxlogin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styles the status bar; the matching destroy call is in onDestroy.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.title_bg_all).init();
        // Injection must come before any click can reach handler, which calls
        // loginWeChatUserCaseLazy.get().
        getDaggerInstance().inject(this);
        // Registration lets finishActivity receive Boolean events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        sp = new PreferencesUtil(this);
        // FAST_COURSEID is blanked every time this screen is created, whichever way the user then
        // leaves.
        sp.setPreferenceStringValue("FAST_COURSEID","");
        // Defaults to false when the extra is missing, which means leaving opens the main screen
        // and Back offers to exit the app.
        isTourist = getIntent().getBooleanExtra("tourist", false);
        activity_login= (RelativeLayout) findViewById(R.id.activity_login);
        tv_wxlogin= (LinearLayout) findViewById(R.id.tv_wxlogin);
        tv_tourist= (TextView) findViewById(R.id.tv_tourist);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_wxlogin.setOnClickListener(this);
        tv_tourist.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        tv_content.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if(view== tv_wxlogin){
            //微信登陆
            if (Build.VERSION.SDK_INT >= 23) {
                permissionCheck(true);
            }else{
                mHasPermission=true;
            }
            Log.e("调用微信登录1","------"+mHasPermission);
            if(mHasPermission){
                // On agree, the dialog calls weixinLogin. Cancel only dismisses it. The neutral
                // button opens RuleActivity, and since AlertDialog buttons dismiss the dialog, the
                // user must tap WeChat login again afterwards. The same dialog is built in
                // onRequestPermissionsResult.
                AlertDialog.Builder builder1= new AlertDialog.Builder(this);
                builder1.setTitle("服务协议和隐私政策");
                builder1.setMessage("请您务必充分理解服务协议和隐私政策。如您同意，请点击同意开始接受我们的服务");
                // Back or an outside tap cancels the dialog; the cancel listener is empty, so
                // nothing else happens.
                builder1.setCancelable(true);
                builder1.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        weixinLogin();
                        dialog.dismiss();
                    }
                });

                builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder1.setNeutralButton("查看", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(LoginActivity.this,RuleActivity.class);
                        startActivity(intent);
                    }
                });
                final AlertDialog dialog = builder1.create();
                dialog.setOnShowListener(new DialogInterface.OnShowListener()  {
                    @Override
                    public void  onShow(DialogInterface dialog)  {
                    }
                });
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener()  {
                    @Override
                    public void  onCancel(DialogInterface dialog)  {
                    }
                });
                dialog.show();
            }
        }
        if(view== tv_tourist){

            // Guest entry is blocked while offline, so neither navigation nor clearing happens.
            if (!NetworkUtil.isNetworkConnect(this)) {
                ToastCustom.makeText(this, "网络已断开请检查网络",2000).show();
                return;
            }
            if(isTourist){
                // finish() does not end this method, so the preference clearing below still runs
                // after either branch.
                finish();
            }else{
                startActivity(new Intent("android.intent.action.ll_main"));
                finish();
            }
            // Sets IS_LOGIN false and blanks every key that a successful WeChat login writes in
            // onNext, so no earlier account's data stays behind in guest mode.
            sp.setPreferenceBooleanValue("IS_LOGIN",false);
            sp.setPreferenceStringValue("TOKEN","");
            sp.setPreferenceStringValue("YUNXIN_TOKEN","");
            sp.setPreferenceStringValue("BIRTHDAY", "");
            sp.setPreferenceStringValue("CITY", "");
            sp.setPreferenceStringValue("GENDER", "");
            sp.setPreferenceStringValue("USER_ID", "");
            sp.setPreferenceStringValue("LEVEL", "");
            sp.setPreferenceStringValue("MOBILE", "");
            sp.setPreferenceStringValue("USER_NAME", "");
            sp.setPreferenceStringValue("HEAD_PHOTO", "");
            sp.setPreferenceStringValue("USER_TYPE","");
            sp.setPreferenceStringValue("ROOM_ID","");
        }
        if(view== tv_content){
            startActivity(new Intent(LoginActivity.this, RuleActivity.class));
        }
        if(view==tv_phone){
            // Forwards isTourist so the phone login screen can make the same finish-or-open-main
            // choice.
            startActivity(new Intent(this,PhoneLoginActivity.class).putExtra("tourist",isTourist));
        }
    }

    /**
     * 权限检测
     */
    private void permissionCheck(boolean isLogin) {
        boolean isgranted = true;
        for (String permission : permissionManifest) {
            if (PermissionChecker.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                isgranted = false;
            }
        }
        if (!isgranted) {
            if(isLogin){
                // The literal 2 equals PERMISSION_WECHAT_REQUEST_CODE and 1 equals
                // PERMISSION_REQUEST_CODE, which is how onRequestPermissionsResult tells the two
                // callers apart.
                ActivityCompat.requestPermissions(this, permissionManifest, 2);
            }else {
                ActivityCompat.requestPermissions(this, permissionManifest,1);
            }
        } else {
            mHasPermission=true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both cases compute the flag the same way: any DENIED entry shows a toast and makes it
        // false. For example, permissions {CAMERA} with grantResults {DENIED} gives false and no
        // dialog.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                boolean grantedFlag = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        ToastUitl.showShort("请在设置中打开摄像头权限");
                        grantedFlag = false;
                    }
                }
                mHasPermission=grantedFlag;
                break;

            case PERMISSION_WECHAT_REQUEST_CODE:
                boolean grantedFlag1 = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        ToastUitl.showShort("请在设置中打开摄像头权限");
                        grantedFlag1 = false;
                    }
                }
                mHasPermission=grantedFlag1;
               // Only the WeChat code goes on to the agreement dialog, and it is the same dialog
               // as in onClick.
               if(mHasPermission){
                   AlertDialog.Builder builder1= new AlertDialog.Builder(this);
                   builder1.setTitle("服务协议和隐私政策");
                   builder1.setMessage("请您务必充分理解服务协议和隐私政策。如您同意，请点击同意开始接受我们的服务");
                   builder1.setCancelable(true);
                   builder1.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int which) {
                           weixinLogin();
                           dialog.dismiss();
                       }
                   });

                   builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int which) {
                           dialog.dismiss();
                       }
                   });

                   builder1.setNeutralButton("查看", new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int which) {
                           Intent intent = new Intent(LoginActivity.this,RuleActivity.class);
                           startActivity(intent);
                       }
                   });
                   final AlertDialog dialog = builder1.create();
                   dialog.setOnShowListener(new DialogInterface.OnShowListener()  {
                       @Override
                       public void  onShow(DialogInterface dialog)  {
                       }
                   });
                   dialog.setOnCancelListener(new DialogInterface.OnCancelListener()  {
                       @Override
                       public void  onCancel(DialogInterface dialog)  {
                       }
                   });
                   dialog.show();
               }
                break;
        }

    }
    /**
     * 微信登陆
     */
    private void weixinLogin() {
        Log.e("调用微信登录","------");
        if (!NetworkUtil.isNetworkConnect(this)) {
            ToastUitl.showShort("网络中断，请检查网络");
            return;
        }
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        if (!platform.isClientValid()) {
            ToastUitl.showShort("请安装微信客户端");
            return;
        }
        if (null == platform)
            return;

        // The progress dialog is dismissed in the listener's onError or onCancel, or later in the
        // server subscriber's onNext or onError.
        ProcessingTools.showProssingDialog(this, "加载中");

        //先移除微信授权
        if (platform.isAuthValid()) {
            // Dropping any stored authorization makes showUser go through a fresh WeChat
            // authorization instead of reusing the earlier account.
            platform.removeAccount(true);
        }
        // Turns on SSO so ShareSDK uses the installed client rather than a web page.
        platform.SSOSetting(true);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> hashMap) {
                LogUtil.getUtils().e("wechat " + hashMap.toString());
                // Only the user-info action is forwarded. The map is posted through handler, so
                // the use case runs on the main thread, because handler was created when the
                // activity was constructed.
                if (i == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.obj = hashMap;
                    handler.sendMessage(msg);
                }

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                LogUtil.getUtils().e("wechat"+i+" onError");
                ProcessingTools.dismissProcessing();
            }

            @Override
            public void onCancel(Platform platform, int i) {

                LogUtil.getUtils().e("wechat onCancel");
                ProcessingTools.dismissProcessing();
            }
        });
        // A null account asks for the profile of the account that has just been authorized.
        platform.showUser(null);

    }
    /**
     * Unpacks the WeChat profile map and passes it, together with the device info and the stored
     * KEEP_VERSION, to the use case. sex arrives as an Integer and is turned into text, for
     * example 1 becomes "1".
     */
    private Handler handler= new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            HashMap<String, Object> stringObjectHashMap = (HashMap<String, Object>) msg.obj;
            // fill sets the request arguments and execute starts the call, with the PerSubscriber
            // callbacks below receiving the result.
            loginWeChatUserCaseLazy.get().fill(
                    StringUtils2.getDeviceInfo(LoginActivity.this),//手机信息
                    (String) stringObjectHashMap.get("openid"),//微信用户唯一标识
                    (String) stringObjectHashMap.get("unionid"),//微信授权唯一标示
                    (String) stringObjectHashMap.get("nickname"),
                    ("" + ((Integer) stringObjectHashMap.get("sex")).intValue()),
                    (String) stringObjectHashMap.get("province"),
                    (String) stringObjectHashMap.get("city"),
                    (String) stringObjectHashMap.get("country"),
                    (String) stringObjectHashMap.get("headimgurl"),
                    sp.gPrefStringValue("KEEP_VERSION")

            ).execute(new PerSubscriber<ResponseBody>(LoginActivity.this) {
                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    // Dismissing before parsing means the spinner goes away even if the JSON parse
                    // below throws.
                    ProcessingTools.dismissProcessing();
                    try {
                        JSONObject jsonObject = null;
                        // The body is read once as a string; any failure in reading or parsing is
                        // only printed by the catch below.
                        String responseStr = responseBody.string();
                        jsonObject = new JSONObject(responseStr);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // "000000" is the only code treated as success; any other code shows the
                        // server's message and leaves the screen open.
                        if("000000".equals(code)){
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            sp.setPreferenceStringValue("BIRTHDAY", jsonObject1.getString("birthday"));
                            sp.setPreferenceStringValue("CITY", jsonObject1.getString("city"));
                            // Gender "0" is stored as the male label and any other value as the
                            // female label; for example, "1" becomes female.
                            sp.setPreferenceStringValue("GENDER", jsonObject1.getString("gender").equals("0") ? "男" : "女");
                            sp.setPreferenceStringValue("USER_ID", jsonObject1.getString("id"));
                            sp.setPreferenceStringValue("LEVEL", jsonObject1.getString("level"));
                            sp.setPreferenceStringValue("MOBILE", jsonObject1.getString("mobile"));
                            sp.setPreferenceStringValue("USER_NAME", jsonObject1.getString("name"));
                            sp.setPreferenceStringValue("HEAD_PHOTO", jsonObject1.getString("photo"));
                            sp.setPreferenceStringValue("TOKEN", jsonObject1.getString("token"));
                            sp.setPreferenceStringValue("YUNXIN_TOKEN", jsonObject1.getString("yunxinToken"));
                            // IS_LOGIN is set to true here, undoing the false that the guest path
                            // writes.
                            sp.setPreferenceBooleanValue("IS_LOGIN",true);
                            sp.setPreferenceStringValue("USER_TYPE",jsonObject1.getString("userType"));
                            sp.setPreferenceStringValue("ROOM_ID",jsonObject1.getString("roomId"));
                            LoginSuccess user = new LoginSuccess();
                            user.setUserId(jsonObject1.getString("id"));
                            // Other EventBus subscribers learn the new user id before this screen
                            // closes or opens the main screen.
                            EventBus.getDefault().post(user);
                            if(isTourist){
                                finish();
                            }else{
                                Intent intent = new Intent("android.intent.action.ll_main");
                                startActivity(intent);
                                finish();
                            }
                        }else{
                            ToastUitl.showShort(message);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On a network failure, the spinner is removed and the screen stays open so
                    // the user can retry.
                    super.onError(e);
                    ProcessingTools.dismissProcessing();
                }
                @Override
                public void onCompleted() {
                    super.onCompleted();

                }
            });
        };
    };

    @Override
    public void onBackPressed() {
        // For a guest who came here on purpose, Back just closes the screen. Otherwise this is the
        // entry screen, so Back asks through ExitAppDialog whether to exit the whole app.
        if(isTourist){
            finish();
        }else{
            ExitAppDialog mExitAppDialog = new ExitAppDialog(this, new ExitAppDialog.ExitListener() {
                @Override
                public void exit() {
                    ActivityStack.getInstanse().exitApp();
                }
            });
            mExitAppDialog.show();
        }
    }

    @Subscribe
    public void finishActivity(Boolean isClose) {
        if (isClose){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar styling set up in onCreate.
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides a keyboard left open by a screen this one returned from, such as phone login.
        UiUtils.closeKeyboard(this);
        Log.e("onResume","====");
    }
}
