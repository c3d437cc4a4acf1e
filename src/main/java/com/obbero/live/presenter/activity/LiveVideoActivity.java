/*
 * Shows a teacher's live course detail screen. On create it reads a TeacherLiveBean and an end
 * flag from the launching Intent, looks up the views, and starts two requests: one fills the
 * course views and the shared detail field, the other fills the share strings used by the bottom
 * share dialog. Tapping the start button takes one of two paths chosen by liveWay. For "0" it
 * fetches a push address, checks storage and microphone permissions, and opens the landscape live
 * screen either at once or later from onRequestPermissionsResult. The edit button opens a course
 * editor whose result reloads the details, and an EventBus "end" string closes the screen.
 */
package com.obbero.live.presenter.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.obbero.base.base.domain.usercase.live.CourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.CourseDetail;
import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.bean.json.PushAddressJsonBean;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;
import com.obbero.live.cmd.VedioDetailsCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewVedioDetails;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import dagger.Lazy;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * Serves as its own command object for LiveBaseActivity, since getCommand returns this, and as the
 * click listener for the share, edit and start views.
 */
public class LiveVideoActivity extends LiveBaseActivity<VedioDetailsCommand, ViewVedioDetails> implements VedioDetailsCommand, View.OnClickListener {


    /**
     * Lazy wrappers set by LiveVideoActivity_MembersInjector during the inject call in onCreate;
     * each one builds its use case on the first get() and returns that same instance afterwards.
     */
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<CourseInfoUserCase> courseInfoUserCaseLazy;
    @Inject
    Lazy<GetPushAddressUserCase> getPushAddressUserCaseLazy;
    private ImageView iv_cover;
    private ImageView iv_share;
    private CircleImageView iv_icon;
    private TextView tv_course_name;
    private TextView tv_time;
    private TextView tv_type;
    private TextView tv_num;
    private TextView tv_teacher_name;
    private TextView tv_attention_num;
    private TextView tv_course_num;
    private TextView tv_edit;
    /**
     * The share strings below stay null until getShareContent's response succeeds; the share
     * dialog passes them to UiUtils.share as they are at click time.
     */
    private String shareContent;
    private String coverssAddress;
    private String shareTitle;
    private ShareDialog shareDialog;
    private String inviCardArress;
    private String shareAddress;
    /**
     * Course passed in the Intent under "teacherlive"; every request and share reads its course id
     * from it, so it must be present before onCreate continues.
     */
    private TeacherLiveBean teacherLiveBean;
    /**
     * liveType from the course detail response. "0" selects the push-address path in
     * getPushAddress; any other value, including null before the response arrives, selects the
     * other path.
     */
    private String liveWay;
    /**
     * Parsed course detail, null until getData succeeds; the card share and the edit screen check
     * it before use.
     */
    private CourseDetail detail;
    PreferencesUtil ps;
    private ImageView iv_message_back;
    private TextView tv_title;
    /**
     * Read from the Intent extra "end", which defaults to true when absent; it blocks editing and
     * the non-"0" start path.
     */
    private boolean isEnd;
    private TextView tv_toLive;
    /**
     * 推流地址
     */
    private String pushAddress;
    /**
     * Both permission checks test this array, and if any entry is not granted the whole array is
     * requested again.
     */
    private static final String[] permissionManifest = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Set by the permission checks or by onRequestPermissionsResult, then read right after a check
     * to decide whether to navigate now or wait for the permission callback.
     */
    private boolean mHasPermission;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before getData and getShareContent, because both call get() on the
        // injected Lazy fields.
        getLiveActivityComponent().inject(this);
        // Paired with the unregister call in onDestroy; endStreaming receives the Strings posted
        // on the bus.
        EventBus.getDefault().register(this);//添加到订阅者
        ps = new PreferencesUtil(this);
        teacherLiveBean = (TeacherLiveBean) getIntent().getSerializableExtra("teacherlive");
        isEnd = getIntent().getBooleanExtra("end", true);
        // iniView must come first, because the response handlers started next write into the views
        // it looks up.
        iniView();
        getData();
        getShareContent();
    }

    @Override
    protected Class<? extends ViewVedioDetails> getVuClass() {
        return ViewVedioDetails.class;
    }

    /**
     * Looks up the views, wires their clicks, and builds the bottom share dialog stretched to the
     * full screen width.
     */
    private void iniView() {
        this.iv_cover = (ImageView) this.findViewById(R.id.iv_cover);
        this.iv_share = (ImageView) this.findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        this.iv_icon = (CircleImageView) this.findViewById(R.id.iv_icon);
        this.tv_course_name = (TextView) this.findViewById(R.id.tv_course_name);
        this.tv_time = (TextView) this.findViewById(R.id.tv_time);
        this.tv_type = (TextView) this.findViewById(R.id.tv_type);
        this.tv_num = (TextView) this.findViewById(R.id.tv_num);
        this.tv_teacher_name = (TextView) this.findViewById(R.id.tv_teacher_name);
        this.tv_attention_num = (TextView) this.findViewById(R.id.tv_attention_num);
        this.tv_course_num = (TextView) this.findViewById(R.id.tv_course_num);
        this.tv_edit = (TextView) this.findViewById(R.id.tv_edit);
        tv_toLive = (TextView) findViewById(R.id.tv_toLive);
        tv_edit.setOnClickListener(this);
        tv_toLive.setOnClickListener(this);

        iv_message_back = (ImageView) findViewById(R.id.iv_message_back);
        iv_message_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);

        shareDialog = new ShareDialog(this, R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(inflate);
        // The inflated root's params are widened to the display width so the dialog spans the
        // screen, and the bottom gravity pins it to the lower edge.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int position) {
                // Dialog positions map to targets: 0 and 1 are WeChat chat and Moments, 2 opens
                // the invitation card screen, 3 to 5 are QZone, QQ and Weibo with a
                // wechatShareType suffix on the link, and 6 copies the link.
                switch (position) {
                    case 0:
                        UiUtils.share(Wechat.NAME, LiveVideoActivity.this, shareTitle, shareContent,
                                inviCardArress, shareAddress, teacherLiveBean.getCourseId());
                        break;
                    case 1:
                        UiUtils.share(WechatMoments.NAME, LiveVideoActivity.this, shareTitle, shareContent,
                                inviCardArress, shareAddress, teacherLiveBean.getCourseId());
                        break;
                    case 2:
                        // The card screen needs the app id from detail, so it is refused until
                        // getData has succeeded.
                        if (detail == null) {
                            ToastUitl.showShort("信息获取失败，请稍后重试");
                            return;
                        }
                        Intent intent = new Intent(LiveVideoActivity.this, CardActivity.class);
                        intent.putExtra("courseId", teacherLiveBean.getCourseId());
                        intent.putExtra("appId", detail.getAppId());
                        intent.putExtra("isOther", "false");
                        startActivity(intent);
                        break;
                    case 3:
                        // Cases 3 to 5 read the course id from the Intent extra "courseId", while
                        // cases 0 and 1 take it from teacherLiveBean.
                        UiUtils.share(QZone.NAME, LiveVideoActivity.this, shareTitle, shareContent,
                                inviCardArress, shareAddress + "&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                        break;
                    case 4:
                        UiUtils.share(QQ.NAME, LiveVideoActivity.this, shareTitle, shareContent,
                                inviCardArress, shareAddress + "&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                        break;
                    case 5:
                        UiUtils.share(SinaWeibo.NAME, LiveVideoActivity.this, shareTitle, shareContent,
                                inviCardArress, shareAddress + "&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                        break;
                    case 6:
                        // Uses the android.text ClipboardManager text API to copy shareAddress as
                        // plain text, then shows a two-second toast.
                        ClipboardManager manager = (ClipboardManager) mContext
                                .getSystemService(CLIPBOARD_SERVICE);
                        manager.setText(shareAddress);
                        ToastCustom.makeText(mContext, "复制成功", 2 * 1000).show();
                        break;
                }
            }
        });
    }

    private void getData() {
        // Fetches the course detail with the stored TOKEN. Only a response with code "000000"
        // stores detail and fills the views. Any parse or view error is caught and printed,
        // leaving the values already shown on screen. The method runs again from onActivityResult
        // after editing.
        courseInfoUserCaseLazy.get().fill(teacherLiveBean.getCourseId(), ps.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String string = responseBody.string();
                    Log.e("liveVideoresult", string);

                    JSONObject jsonObject = JSONObject.parseObject(string);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Cleared first so that if json2Bean throws, detail ends up null instead
                        // of holding the previously loaded course.
                        detail = null;
                        detail = JsonUtilChain.json2Bean(data.toJSONString(), CourseDetail.class);
                        Glide.with(LiveVideoActivity.this).load(data.getString("coverssAddress")).into(iv_cover);
                        Glide.with(LiveVideoActivity.this).load(data.getString("userPhoto")).into(iv_icon);
                        tv_course_name.setText(data.getString("topic"));
                        tv_title.setText(data.getString("topic"));
                        tv_time.setText(data.getString("stratTime"));
                        Log.e("startTime", data.getString("stratTime"));
                        String money = "";
                        // Exact string compare. "0.00" shows the free label. Any other value, for
                        // example "12.5", goes through BigDecimal and the 0.00 pattern to give
                        // "¥12.50", and "0" renders as "¥0.00". A missing amount throws inside
                        // BigDecimal and ends the update at the catch.
                        if ("0.00".equals(data.getString("chargeAmt"))) {
                            money = "免费";
                        } else {
                            DecimalFormat df = new DecimalFormat("0.00");
                            BigDecimal v = new BigDecimal(data.getString("chargeAmt"));
                            money = "¥" + df.format(v);
                        }
                        // liveType "0" is labelled as video and any other value as audio; the same
                        // value is saved in liveWay below.
                        if ("0".equals(data.getString("liveType"))) {
                            tv_type.setText("视频/" + money);
                        } else {
                            tv_type.setText("语音/" + money);
                        }
                        tv_num.setText("(" + data.getString("studyCount") + ")");
                        // Falls back to the user name plus a room suffix when liveRoomName is null
                        // or empty.
                        if(TextUtils.isEmpty(data.getString("liveRoomName"))){
                            tv_teacher_name.setText(data.getString("userName")+"的直播间");
                        }else {
                            tv_teacher_name.setText(data.getString("liveRoomName"));
                        }

                        tv_attention_num.setText(data.getString("followNum"));
                        tv_course_num.setText(data.getString("courseCount"));
                        // liveWay is set last, so if an earlier line throws, getPushAddress still
                        // sees the previous value.
                        liveWay = data.getString("liveType");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each check is a separate if on view identity, and only one can match per click.
        if (v == iv_share) {
            shareDialog.show();
        }
        if (v == tv_edit) {
            // Editing is refused for an ended course. Otherwise detail is attached when it has
            // loaded, and the editor starts with request code 11, which onActivityResult uses to
            // trigger a reload.
            if (isEnd) {
                ToastUitl.showShort("直播课程已经结束");
                return;
            }
            Intent intent = new Intent(this, SetCourseMessageActivity.class);
            intent.putExtra("courseId", teacherLiveBean.getCourseId());
            if (detail != null)
                intent.putExtra("detail", detail);
            startActivityForResult(intent, 11);
        }
        if (v == tv_toLive) {
            getPushAddress();
        }
    }

    /**
     * Chooses a path by liveWay. For "0" it requests a push address with the token, course id and
     * phone model; on success it stores the address and navigates if permissions are already held,
     * otherwise navigation happens later in onRequestPermissionsResult under request code 1. For
     * other values it checks isEnd, copies the share title, content and cover into preferences
     * keyed by course id, and runs the second permission check.
     */
    public void getPushAddress() {
        if ("0".equals(liveWay)) {
            getPushAddressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), teacherLiveBean.getCourseId(), StringUtils2.getPhoneModel())
                    .execute(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = responseBody.string();
                                JSONObject jsonObject = JSON.parseObject(string);
                                if ("000000".equals(jsonObject.getString("code"))) {
                                    PushAddressJsonBean pushAddressJsonBean = JsonUtilChain.json2Bean(string, PushAddressJsonBean.class);
                                    pushAddress = pushAddressJsonBean.data.pushAddr;

                                    // Below API 23 permissions are granted at install, so the flag
                                    // is set directly. On 23 and above, permissionCheck either
                                    // sets the flag when all are granted or starts an asynchronous
                                    // request and leaves the flag as it was.
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                        permissionCheck();
                                    } else {
                                        mHasPermission = true;
                                    }
                                    if (mHasPermission) {
                                        Navigate.skip2LandLive(LiveVideoActivity.this, teacherLiveBean, ps.gPrefStringValue("USER_ID"), pushAddress);
                                    }

                                } else {
                                    // "000101" shows a toast and redirects to login in place of
                                    // the server message; any other code shows the response's
                                    // message field.
                                    if ("000101".equals(jsonObject.getString("code"))) {
                                        Toast.makeText(LiveVideoActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                                        Navigate.skip2Login(LiveVideoActivity.this, false);
                                        return;
                                    }
                                    ToastUitl.showShort(jsonObject.getString("message"));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // Only this non-"0" path checks isEnd; the "0" path above requests a push address
            // regardless of it.
            if (isEnd) {
                ToastUitl.showShort("直播课程已经结束");
                return;
            }
            // Keys are a prefix plus the course id, so course 42 writes "title42", "content42" and
            // "pic42".
            ps.setPreferenceStringValue("title" + teacherLiveBean.getCourseId(), teacherLiveBean.getShareTile());
            ps.setPreferenceStringValue("content" + teacherLiveBean.getCourseId(), teacherLiveBean.getShareContent());
            ps.setPreferenceStringValue("pic" + teacherLiveBean.getCourseId(), teacherLiveBean.getCoverssAddress());

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                permissionCheckYuyin();
            } else {
                mHasPermission = true;
            }
            if (mHasPermission) {
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 is the course editor started from onClick, and a result code of 0, which
        // equals Activity.RESULT_CANCELED, reloads the details. Request 22 with result code 1
        // closes this screen.
        if (requestCode == 11 && resultCode == 0) {
            getData();
        }

        if (requestCode == 22 && resultCode == 1) {
            Log.e("finish1111", "111111111");
            finish();
        }
    }

    @Override
    protected VedioDetailsCommand getCommand() {
        // The activity implements VedioDetailsCommand itself, so it hands back this.
        return this;
    }

    public void getShareContent() {
        // Loads the share strings for the dialog. On "000000" all five fields are overwritten from
        // data, and on "000101" it redirects to login. Other codes and errors leave the fields as
        // they were.
        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), teacherLiveBean.getCourseId()).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    Log.e("getShare", s);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        shareContent = data.getString("shareContent");
                        shareTitle = data.getString("shareTitle");
                        coverssAddress = data.getString("coverssAddress");
                        inviCardArress = data.getString("inviCardArress");
                        shareAddress = data.getString("shareAddress");
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Navigate.skip2Login(LiveVideoActivity.this, false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering to this finished
        // activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Receives every String posted on the default EventBus; only the exact value "end" closes this
     * screen, and other values are ignored.
     */
    @Subscribe
    public void endStreaming(String type) {
        if ("end".equals(type)) {
            finish();
        }
    }
    //申请权限
    private void permissionCheck() {
        //定义一个变量作为确认权限结果的标识
        int hasPermissionStorage = 0;
        //将每一个权限分别获取权限状态
        for (String perssion : permissionManifest) {
            // Any single missing permission sets the marker to -1. Because PERMISSION_GRANTED is
            // 0, the check below then requests both permissions again.
            if (PermissionChecker.checkSelfPermission(this, perssion) != PackageManager.PERMISSION_GRANTED) {
                hasPermissionStorage = -1;
            }
        }
        //如果任意一个没有权限的话
        if (hasPermissionStorage != PackageManager.PERMISSION_GRANTED) {
            //就去申请权限，传入上下文，权限数组和一个标志码
            ActivityCompat.requestPermissions(this, permissionManifest, 1);
        } else {
            // Reached only when both permissions were already granted. On the request path the
            // flag is updated later by onRequestPermissionsResult under request code 1.
            mHasPermission = true;
        }
    }


    //申请权限
    private void permissionCheckYuyin() {
        //定义一个变量作为确认权限结果的标识
        int hasPermissionStorage = 0;
        //将每一个权限分别获取权限状态
        for (String perssion : permissionManifest) {
            // Same test as permissionCheck. The difference is request code 2, which routes the
            // result to the branch that only records the flag.
            if (PermissionChecker.checkSelfPermission(this, perssion) != PackageManager.PERMISSION_GRANTED) {
                hasPermissionStorage = -1;
            }
        }
        //如果任意一个没有权限的话
        if (hasPermissionStorage != PackageManager.PERMISSION_GRANTED) {
            //就去申请权限，传入上下文，权限数组和一个标志码
            ActivityCompat.requestPermissions(this, permissionManifest, 2);
        } else {
            mHasPermission = true;
        }
    }


    /**
     * Code 1 comes from permissionCheck: any denied entry shows a toast and clears the flag, and
     * when all entries pass and a push address is stored, it opens the landscape live screen to
     * finish the navigation deferred from getPushAddress. Code 2 comes from permissionCheckYuyin
     * and only records the flag. With empty arrays the loop does not run and the flag becomes
     * true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = true;
        if (requestCode == 1) {
            // One toast is shown per denied entry, so two denials show it twice.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ToastUitl.showShort("请在设置中打开麦克风权限");
                    granted = false;
                }
            }
            mHasPermission = granted;
            if (mHasPermission && pushAddress != null) {
                Navigate.skip2LandLive(LiveVideoActivity.this, teacherLiveBean, ps.gPrefStringValue("USER_ID"), pushAddress);
            }

        } else if (requestCode == 2) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ToastUitl.showShort("请在设置中打开麦克风权限");
                    granted = false;
                }
            }
            mHasPermission = granted;
            if (mHasPermission) {
            }
        }
    }
}
