/*
 * Settings screen that shows the masked bound phone number, the cache size and an unread-message
 * dot, and routes each row's tap through one onClick switch to another screen, a dialog or an
 * action. Logout sends a request with the stored token, then blanks the stored user fields, stops
 * push and opens the login screen. Cache clearing deletes files under Constant.cachepath and then
 * measures the folder again. The dot's first state comes from the MessageShow intent extra and
 * later changes from UnreadMessage events, which arrive only between the EventBus register in
 * onCreate and the unregister in onDestroy. The customer-service QR flow chains two dialogs: the
 * first hands over its ImageView, and the second offers to save that image.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obbero.base.base.domain.usercase.mine.NoOutLoginUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.Constant;
import com.obbero.core.bean.UnreadMessage;
import com.obbero.core.dialog.SignOutDialog;
import com.obbero.core.dialog.TellDialog;
import com.obbero.core.utils.FileUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.ui.tourist.LoginActivity;
import com.obbero.mine.fragment.ui.tourist.LoginForgetPwdActivity;
import com.obbero.mine.fragment.view.QRCodeDialog;
import com.obbero.mine.fragment.view.QRCodeDialog2;
import com.obbero.mine.fragment.view.TelPop;

import dagger.Lazy;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

//------设置-------
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_rule;
    private RelativeLayout ll_setting_all;
    private TextView tv_wxservice, tv_service;
    private View tv_setmsg_icon;
    private RelativeLayout tv_about_mine;
    private RelativeLayout rl_clean_cache;
    private RelativeLayout rl_binding_phone;
    private RelativeLayout rl_set_service;
    private RelativeLayout rl_sys_message;
    private RelativeLayout rl_feed_back;
    private TextView tv_outlogin_button;
    private TextView tv_clean_cache;
    private ImageView iv_setting_back;
    private PreferencesUtil sp;
    private String messageShow;//0：没消息  1：有消息
    private TextView tv_phone;
    private String phone = "";
    /**
     * The first dialog shows the QR image; the second is the bottom sheet whose buttons act on the
     * image the first one handed over.
     */
    private QRCodeDialog qRCodeDialog;
    private QRCodeDialog2 qRCodeDialog2;

    private TextView tv_commit_pic;//提交图片
    private TextView tv_cancel;//取消
    private Handler mhandler;
    private ImageView iv_qr_code;//二维码

    /**
     * Lazy, so the logout use case is built only on the first get() in outLoginReq, not when the
     * screen opens.
     */
    @Inject
    Lazy<NoOutLoginUserCase> noOutLoginUserCaseLazy;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before anything reads noOutLoginUserCaseLazy.
        getDaggerInstance().inject(this);
        // This registration pairs with the unregister in onDestroy; UnreadMessageCount receives
        // events only between the two.
        EventBus.getDefault().register(this);
        initView();
    }

    public void initView() {
        sp = new PreferencesUtil(this);
        messageShow = this.getIntent().getStringExtra("MessageShow");
        mhandler = new Handler();
        tv_wxservice = (TextView) findViewById(R.id.tv_wxservice);
        tv_service = (TextView) findViewById(R.id.tv_service);
        tv_setmsg_icon = findViewById(R.id.tv_setmsg_icon);
        rl_binding_phone = (RelativeLayout) findViewById(R.id.rl_binding_phone);
        rl_rule = (RelativeLayout) findViewById(R.id.rl_rule);
        ll_setting_all = (RelativeLayout) findViewById(R.id.ll_setting_all);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_clean_cache = (TextView) findViewById(R.id.tv_clean_cache);
        rl_clean_cache = (RelativeLayout) findViewById(R.id.rl_clean_cache);
        rl_set_service = (RelativeLayout) findViewById(R.id.rl_set_service);
        rl_sys_message = (RelativeLayout) findViewById(R.id.rl_sys_message);
        rl_feed_back = (RelativeLayout) findViewById(R.id.rl_feed_back);
        tv_about_mine = (RelativeLayout) findViewById(R.id.tv_about_mine);
        tv_outlogin_button = (TextView) findViewById(R.id.tv_outlogin_button);
        iv_setting_back = (ImageView) findViewById(R.id.iv_setting_back);

        // The view is inflated with a null parent, so it has no layout params until it is set as
        // the dialog's content.
        View view = LayoutInflater.from(this).inflate(R.layout.qrcode_commit_dialog, null);
        tv_commit_pic = (TextView) view.findViewById(R.id.tv_commit_pic);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        //设置布局
        qRCodeDialog2 = new QRCodeDialog2(this, this);
        qRCodeDialog2.setContentView(view);
        // These params are read after setContentView, which attaches the view and gives it params;
        // the width is then forced to the full screen width so the sheet spans the bottom edge.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        //显示在底部
        qRCodeDialog2.getWindow().setGravity(Gravity.BOTTOM);


        File cachefile = new File(Constant.cachepath);
        // The pattern keeps at least one integer digit and always two decimals, so a size of 0
        // shows as 0.00 and 1.5 shows as 1.50.
        DecimalFormat df = new DecimalFormat(
                "#######0.00");
        tv_clean_cache.setText("清除缓存(" + df.format(FileUtils.getDirSize(cachefile)) + "M)");
        String mobile = sp.gPrefStringValue("MOBILE");
        if (mobile != null && !"".equals(mobile)) {
            // Keeps the first three and last four characters, so 12345678901 becomes 123****8901;
            // an empty or missing value leaves phone as its empty starting value.
            phone = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
        }
        tv_phone.setText("" + phone);
        //返回键
        iv_setting_back.setOnClickListener(this);
        //关于mine
        tv_about_mine.setOnClickListener(this);
        //退出登录
        tv_outlogin_button.setOnClickListener(this);
        //意见反馈
        rl_feed_back.setOnClickListener(this);
        //系统消息
        rl_sys_message.setOnClickListener(this);
        //联系客服
        rl_set_service.setOnClickListener(this);
        //清除缓存
        rl_clean_cache.setOnClickListener(this);
        //手机号
        rl_binding_phone.setOnClickListener(this);
        //免责协议
        rl_rule.setOnClickListener(this);
        //联系客服
        tv_service.setOnClickListener(this);
        tv_wxservice.setOnClickListener(this);
        // Only the exact extra "0" hides the dot at startup; any other value, including a missing
        // extra, shows it.
        if ("0".equals(messageShow)) {
            tv_setmsg_icon.setVisibility(View.GONE);
        } else {
            tv_setmsg_icon.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // One listener serves every row, and the view id picks the branch.
        int id = v.getId();
        //联系客服打电话
        if (id == R.id.tv_service) {
            new TellDialog(SettingActivity.this, new TellDialog.TellListener() {
                @Override
                public void tell() {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + "400-000-0000"));
                    //启动
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phoneIntent);
                }
            }).show();
        //意见反馈
        } else if (id == R.id.rl_feed_back) {
            Intent intent1 = new Intent(this, OpinionBackActivity.class);
            startActivity(intent1);
        //绑定手机号
        } else if (id == R.id.rl_binding_phone) {
            Intent intent2 = new Intent(this, LoginForgetPwdActivity.class);
            // Opens LoginForgetPwdActivity with the stored mobile as USER_NAME and IS_LOGIN set to
            // false.
            intent2.putExtra("USER_NAME", sp.gPrefStringValue("MOBILE"));
            intent2.putExtra("IS_LOGIN", false);
            startActivity(intent2);
        //关于mine
        } else if (id == R.id.tv_about_mine) {
            Intent intent3 = new Intent(this, AboutMineActivity.class);
            startActivity(intent3);
        //退出登录
        } else if (id == R.id.tv_outlogin_button) {
            extDialog();
        //微信客服
        } else if (id == R.id.tv_wxservice) {
            // A new QR dialog is made on each tap. Its commite callback stores the ImageView it
            // receives, so the tv_commit_pic branch can read its bitmap later, and then shows the
            // bottom sheet.
            qRCodeDialog = new QRCodeDialog(SettingActivity.this, new QRCodeDialog.QRListener() {
                @Override
                public void commite(ImageView qr_code) {
                    iv_qr_code = qr_code;
                    qRCodeDialog2.show();
                }
            });
            qRCodeDialog.show();
        //返回
        } else if (id == R.id.iv_setting_back) {
            finish();
        //系统消息
        } else if (id == R.id.rl_sys_message) {
            Intent intent5 = new Intent(this, MessageNewActivity.class);
            startActivity(intent5);
        //联系客服
        } else if (id == R.id.rl_set_service) {
            new TelPop(this, "400-000-0000", ll_setting_all).createTelPop();
        //清除缓存
        } else if (id == R.id.rl_clean_cache) {
            // Asks for confirmation first; only the dialog's signOut callback starts the clearing.
            new SignOutDialog(SettingActivity.this, new SignOutDialog.SignOutListener() {
                @Override
                public void signOut() {
                    initProgress("正在清除缓存");
                }
            }, "确定要清除缓存吗？").show();
        } else if (id == R.id.tv_commit_pic) {
            // The target path is FileUtils.SDPATH with .JPEG appended, and the QR drawable is cast
            // to BitmapDrawable to get the bitmap to write.
            File file = new File(FileUtils.SDPATH + ".JPEG");
            BitmapDrawable bd = (BitmapDrawable) iv_qr_code.getDrawable();
            FileUtils.BitmapToFile(this, bd.getBitmap(), file);
            qRCodeDialog2.dismiss();
        } else if (id == R.id.tv_cancel) {
            qRCodeDialog2.dismiss();
        } else if (id == R.id.rl_rule) {
            Intent rule_intent = new Intent(this, RuleActivity.class);
            startActivity(rule_intent);
        }
    }

    /**
     * 退出登录对话框
     */
    private void extDialog() {
        // Logout happens only if the user confirms in the dialog; dismissing it leaves every
        // stored value as it was.
        new SignOutDialog(SettingActivity.this, new SignOutDialog.SignOutListener() {
            @Override
            public void signOut() {
                exitLoginSetting();
            }
        }, "确定要退出登录吗？").show();
    }

    /**
     * 退出登录，清除用户信息
     */
    private void exitLoginSetting() {
        // This must run first because it reads TOKEN as its argument, and the lines below blank
        // TOKEN right after.
        outLoginReq();//退出登录请求

        // Each user field is overwritten with an empty string rather than removed, and IS_LOGIN is
        // set to false.
        sp.setPreferenceBooleanValue("IS_LOGIN", false);
        sp.setPreferenceStringValue("TOKEN", "");
        sp.setPreferenceStringValue("YUNXIN_TOKEN", "");
        sp.setPreferenceStringValue("BIRTHDAY", "");
        sp.setPreferenceStringValue("CITY", "");
        sp.setPreferenceStringValue("GENDER", "");
        sp.setPreferenceStringValue("USER_ID", "");
        sp.setPreferenceStringValue("LEVEL", "");
        sp.setPreferenceStringValue("MOBILE", "");
        sp.setPreferenceStringValue("USER_NAME", "");
        sp.setPreferenceStringValue("HEAD_PHOTO", "");
        sp.setPreferenceStringValue("USER_TYPE", "");
        sp.setPreferenceStringValue("ROOM_ID", "");
        //跳转登录页面
        Intent intent1 = new Intent(SettingActivity.this, LoginActivity.class);
        // Stops JPush delivery before leaving this screen.
        JPushInterface.stopPush(getApplicationContext());
        // With CLEAR_TOP, if a LoginActivity is already in the task, the activities above it are
        // closed and it comes to the front.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        finish();
    }


    /**
     * 清除缓存
     *
     * @param message
     */
    public void initProgress(String message) {
        // Deletion runs synchronously on the UI thread; the progress dialog then stays for a fixed
        // 3000 ms before the success toast, however long the deletion took.
        ProcessingTools.showProssingDialog(this, "正在清除缓存");
        deleteDir();
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ProcessingTools.dismissProcessing();
                ToastBox.makeText(SettingActivity.this, "清除成功", 2000).show();
            }
        }, 3000);
        // Measures the folder again after deletion; because deleteDir keeps the folders, the label
        // shows whatever size the empty folder tree reports.
        File cachefile = new File(Constant.cachepath);
        DecimalFormat df = new DecimalFormat(
                "#######0.00");
        tv_clean_cache.setText("清除缓存(" + df.format(FileUtils.getDirSize(cachefile)) + "M)");
    }

    /**
     * 删除缓存
     */
    public static void deleteDir() {
        // Static entry point that clears the whole cache folder without needing any activity
        // state.
        deleteDir(new File(Constant.cachepath));
    }

    // 删除目录下的文件，子目录递归处理
    private static void deleteDir(File file) {
        // Returns quietly for a missing path or a plain file. Only files are deleted; each
        // subfolder is emptied recursively but kept, so the folder tree remains.
        if (file == null || !file.exists() || !file.isDirectory())
            return;
        for (File f : file.listFiles()) {
            if (f.isFile())
                f.delete();
            else if (f.isDirectory())
                deleteDir(f);
        }
    }

    /**
     * 退出登录
     */
    private void outLoginReq() {
        // The token is read from prefs at the moment of this call, before exitLoginSetting blanks
        // it. The local logout does not wait for this reply.
        noOutLoginUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // ResponseBody.string() reads the whole body once; a body that is not valid
                    // JSON goes to the catch, where it is only printed.
                    String result = responseBody.string();
                    Log.e("退出登录请求", result);
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 通知消息是否显示
     *
     * @param messageShow
     */
    @Subscribe
    public void UnreadMessageCount(UnreadMessage messageShow) {
        // Guards against an event arriving before initView has found the view. Only the exact
        // value "1" shows the dot; anything else hides it.
        if (tv_setmsg_icon != null) {
            if (TextUtils.equals(messageShow.getMessageShow(), "1")) {
                tv_setmsg_icon.setVisibility(View.VISIBLE);
            } else {
                tv_setmsg_icon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads MOBILE again each time the screen comes to the front, so the label shows the
        // stored value on return; an empty value keeps the previous masked text.
        String mobile = sp.gPrefStringValue("MOBILE");
        if (mobile != null && !"".equals(mobile)) {
            phone = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
        }
        tv_phone.setText("" + phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
