package com.obbero.live.presenter.activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.livecloud.bean.HistroyMemory;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.core.utils.HeadsetDetectReceiver;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.TimeUtils;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
import com.netease.nim.uikit.business.session.module.extension.WarningAttachment;
import com.netease.nim.uikit.business.session.module.extension.WarningCustomBen;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoursePlayVerticalActivity extends LiveBaseActivity<CourseVerticalPlayCommand, VuCourseVerticalPlay> implements CourseVerticalPlayCommand {
    private String roomId;

    private PreferencesUtil ps;
    private String mAvatar;
    private String mUserId;
    private String mToken;
    private String mName;

    private String courseId;

    private boolean canShow = false;
    private String appId;
    private String icon;
    private String name;
    private String managerId;
    private String gagUserId;

    private List<String> managers = new ArrayList<>();

    private List<String> gags = new ArrayList<>();
    private HistroyMemory memory;
    private String charge;
    private boolean needTry = false;
    private long tryTime;
    private RelativeLayout rl_timer;
    private FrameLayout fl_buy;
    private TextView tv_invitation;
    private boolean inviteCode;
    private String seriesId;
    private IWXAPI api;
    private long startTime;

    private BroadcastReceiver receiver;
    private String chatRoomId;

    DbUtils dbUtils = null;
    private boolean canPlay = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //做android5.0及以上系统的沉浸式状态栏效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // These flags let the layout extend under the status bar, and the colour below makes
            // the bar fully transparent (alpha 00).
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }
        //注册订阅者
        EventBus.getDefault().register(this);

        //注册耳机监听广播
        receiver = new HeadsetDetectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, intentFilter);

        canShow = true;

        getLiveActivityComponent().inject(this);


        ps = new PreferencesUtil(this);

        mToken = ps.gPrefStringValue("TOKEN");
        mUserId = ps.gPrefStringValue("USER_ID");
        mAvatar = ps.gPrefStringValue("HEAD_PHOTO");
        mName = ps.gPrefStringValue("USER_NAME");

        //获取课程Id
        courseId = getIntent().getStringExtra("courseId");
        Log.e("courseId", courseId);
        roomId = getIntent().getStringExtra("roomId");
        chatRoomId = getIntent().getStringExtra("chatRoomId");
        appId = getIntent().getStringExtra("appId");
        icon = getIntent().getStringExtra("icon");
        name = getIntent().getStringExtra("name");
        managerId = getIntent().getStringExtra("managerId");
        gagUserId = getIntent().getStringExtra("gagUserId");
        charge = getIntent().getStringExtra("charge");
        needTry = getIntent().getBooleanExtra("try", false);
        tryTime = getIntent().getLongExtra("tryTime", 0l);
        inviteCode = getIntent().getBooleanExtra("inviteCode", false);
        seriesId = getIntent().getStringExtra("seriesId");
        startTime = TimeUtils.StringToTimeStamp(getIntent().getStringExtra("startTime"));
        // FAST_ISLIVEING becomes "1" once the scheduled start is in the past, and "0" before it.
        if (System.currentTimeMillis() > startTime)
            ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
        else
            ps.setPreferenceStringValue("FAST_ISLIVEING", "0");
        // managerId is a comma-separated list such as "3,5", which becomes ["3", "5"]. A null or
        // empty value leaves the list empty instead of adding one empty id.
        if (!TextUtils.isEmpty(managerId)) {
            managers.addAll(Arrays.asList(managerId.split(",")));
        }
        // gagUserId is split the same way; null or empty adds nothing.
        if (!TextUtils.isEmpty(gagUserId)) {
            gags.addAll(Arrays.asList(gagUserId.split(",")));
        }

        ps.setPreferenceStringValue("APPID", appId);
        api = WXAPIFactory.createWXAPI(CoursePlayVerticalActivity.this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        dbUtils = DbUtils.create(this);
        try {
            // The lookup key is a string concatenation of user id, course id and the literal 1.
            // For example, user "42" and course "7" give "4271". A null result, including after a
            // DbException, counts as "no trial record yet".
            memory = dbUtils.findById(HistroyMemory.class, ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + 1);
        } catch (DbException e) {
            e.printStackTrace();
        }
        initView();
        initPlayer();
        registerObservers(true);
        registerCallback(true);
        getCourseWare();
        getShareContent();
        getRechareData();
        getRoomMessage();

        // 试看且无观看记录时开始试看倒计时，已有记录则直接进入购买状态
        if (needTry && memory == null) {
            Log.e("tryTime", tryTime + "");
            getLiveAddress(false);
            setCountTime(tryTime * 1000);
        } else if (needTry) {
            fl_buy.setVisibility(View.VISIBLE);
            canPlay = false;
            rl_timer.setVisibility(View.GONE);
            tv_invitation.setVisibility(View.GONE);
            isTryingState();
        } else
            getLiveAddress(false);


        initCameraStreaming();

        //在线监测
        WarningAttachment   warningAttachment = new WarningAttachment();
        WarningCustomBen customBen = new WarningCustomBen();
        customBen.setValue("青禾提倡绿色健康的直播课程，同时对直播内容24小时在线监测。严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        warningAttachment.setData(customBen);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, warningAttachment);
        addMessage(message);
    }
}
