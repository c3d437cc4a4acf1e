/*
 * Runs the teacher's side of a portrait live class. It captures camera and microphone through an
 * RTC streaming manager, publishes to a push URL, joins the class chat room and handles co-hosting
 * with one student at a time. onCreate reads intent extras, injects the use cases, builds views
 * and dialogs, prepares the pusher, registers chat-room observers, enters the room and starts
 * three server requests. The start button, or a network callback when a history record exists,
 * calls startToLive, which runs a three-second countdown and then startLive. Network loss arms a
 * five-second timer that stops capture and shows a retry banner. Incoming custom chat-room
 * messages drive the rank strip, the counters and the co-host state, which is held in fields such
 * as mIsConferenceStarted, mRemoteStudent and mRoomToken.
 */
package com.alibaba.livecloud.demo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.R;
import com.alibaba.livecloud.adapter.RankAdapter;
import com.alibaba.livecloud.adapter.VerticalMessageAdapter;
import com.alibaba.livecloud.bean.HistroyMemory;
import com.alibaba.livecloud.di.component.DaggerRecordActivityComponent;
import com.alibaba.livecloud.dialog.BackDialog;
import com.alibaba.livecloud.dialog.FinishDialog;
import com.alibaba.livecloud.dialog.InputDialog;
import com.alibaba.livecloud.dialog.OnlineStudentDialog;
import com.alibaba.livecloud.dialog.PortLiveMoreDialog;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.fragment.ApplyRemoteListFragment;
import com.alibaba.livecloud.fragment.OnlineRemoteListFragment;
import com.alibaba.livecloud.fragment.RecentFragment;
import com.alibaba.livecloud.utils.RecyclerRightShadowHelper;
import com.alibaba.livecloud.utils.RecyclerTopShadowHelper;
import com.alibaba.livecloud.view.DragView;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.GagDialog;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.base.base.NetworkStateReceiver;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.AllUserBean;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.bean.CourseWareBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.OnlinStudent;
import com.obbero.core.bean.RefreshMyCourse;
import com.obbero.core.bean.RemoteListDataBean;
import com.obbero.core.bean.ShowUser;
import com.obbero.core.bean.json.PushAddressJsonBean;
import com.obbero.core.dialog.LiveBackDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.eventbus.OperateAction;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.presenter.ActivityStack;
import com.obbero.core.presenter.mvp.annotation.StackInto;
import com.obbero.core.presenter.mvp2.TabPagerAdapter;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.LogUtil;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.SensitivewordFilter;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.AlwaysMarqueeTextView;
import com.obbero.core.widget.AppDialog;
import com.obbero.core.widget.CameraPreviewFrameView;
import com.obbero.core.widget.ProcessingTools;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomNotificationHelper;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.AddManagerCustomBen;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DefaultCustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerCustomBen;
import com.netease.nim.uikit.business.session.module.extension.LivingOnAttachment;
import com.netease.nim.uikit.business.session.module.extension.LivingOnCustomBen;
import com.netease.nim.uikit.business.session.module.extension.OnlineNumAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageCustomBen;
import com.netease.nim.uikit.business.session.module.extension.ProfitAttachment;
import com.netease.nim.uikit.business.session.module.extension.RankAttachment;
import com.netease.nim.uikit.business.session.module.extension.RemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.RemoteCustomBen;
import com.netease.nim.uikit.business.session.module.extension.TeacherAcceptRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherApplyRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherCancelRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherCloseRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherOpenRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherRefusedRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherStopRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.WarningAttachment;
import com.netease.nim.uikit.business.session.module.extension.WarningCustomBen;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCStartConferenceCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCSurfaceView;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import dagger.Lazy;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One instance holds the whole broadcast. UI listeners, chat-room observers, streaming callbacks,
 * the network receiver and the startLive worker thread all read and write the same fields, so a
 * flag changed on one path affects every other path.
 */
public class LiveVerticalActivity extends AppCompatActivity {

    /**
     * fl_preview is the pre-start screen, hidden by startToLive or at once when a history record
     * exists. fl_remote appears only when the push-address reply grants co-host rights. fl_content
     * is revealed by startToLive.
     */
    private FrameLayout fl_preview, fl_remote, fl_content;
    private CameraStreamingSetting mCameraStreamingSetting;
    private ImageView iv_beauty, iv_switch_camera, iv_close, iv_wx, iv_pyq, iv_courseware, iv_microphone, iv_more,
            iv_chat, iv_share, iv_back, iv_finish, iv_start, ivRemoteDot, iv_remote_gl_sf_close,
            iv_remote_switch, iv_remote_list_close, iv_tab_dot, iv_ware_close;
    private CircleImageView iv_icon, iv_remote_user;
    private TextView tv_audience_num, tv_name, tv_xuebi, tv_remind, tv_start, tv_page_num;
    private RelativeLayout rl_name, rl_remind, rl_rank, rl_start_bg, rl_course_ware;
    private AlwaysMarqueeTextView tv_theme;
    private RecyclerView rv_rank, rv_message;
    private YuyinImageViewPagerAdapter adapter;
    private ViewPager viewPager;
    private ArrayList<String> wares;
    /**
     * canFinish is false only during the start countdown, and it blocks the back key and the back
     * and finish buttons. hasEnterSuccess becomes true once the chat room is entered. isBeauty
     * tracks the beauty toggle, which starts enabled.
     */
    private boolean canFinish = true, hasEnterSuccess = false, isBeauty = true;
    private PopupWindow wareWindow;
    private LiveBackDialog liveBackDialog;
    private FinishDialog finishDialog;
    private GagDialog gagDialog;
    private TranslateAnimation show_left;
    private RankAdapter rankAdapter;
    private RankDialog rankDialog;
    private ShareDialog shareDialog;
    private InputDialog inputDialog;
    private BackDialog backDialog;
    private OnlineStudentDialog onlineDialog;
    private VerticalMessageAdapter messageAdapter;
    private List<ChatRoomMessage> chatRoomMessages;
    private int shareType = -1;
    /**
     * courseId, appId, roomId, chatRoomId, pushAddress, iconAddress, theme and teacherName come
     * from intent extras. The share fields are filled by getShareContent. lifeCycle holds the name
     * of the latest lifecycle callback and is read by showLoading, clearMessage and onStop.
     * managerId is filled by getPushAddress.
     */
    private String courseId, appId, roomId, chatRoomId, pushAddress, iconAddress, mUserId, mToken,
            shareContent, shareTitle, inviCardArress, shareAddress, coverssAddress, lifeCycle = "",
            teacherName, theme, managerId, gagUserId;
    /**
     * managers holds manager account ids, filled from comma-separated text and updated by
     * addManager and delManager; the admin dialog mode depends on it. allUser holds the paging
     * cursors returned with the first online-student page.
     */
    private List<String> managers = new ArrayList<>(), allUser = new ArrayList<>();
    /**
     * Index into allUser for the next online-student page; -1 means there are no more pages.
     */
    private int onlinePage = -1;
    /**
     * notifys is a queue of member-entry texts that startNotifyAnimation consumes from the head.
     * gags holds the muted accounts, seeded from the gagUserId extra and updated by mute
     * notifications.
     */
    private List<String> notifys = new ArrayList<>(), gags = new ArrayList<>();
    /**
     * Backing list of rankAdapter, replaced wholesale by topUsers and by rank-change messages.
     */
    private List<ShowUser> showUsers;
    /**
     * Start time of the class parsed from the startTime extra, compared once with the clock in
     * onCreate.
     */
    private long startTime;
    private Admin_H_Dialog adminDialog;
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    private ChatRoomInfo roomInfo;
    SensitivewordFilter sensitivewordFilter;

    /**
     * Dagger injects these lazily, so each use case is built on its first get(). Every call site
     * follows the pattern fill(arguments).execute(subscriber), and the subscriber parses the JSON
     * body, where code "000000" means success.
     */
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazy;
    @Inject
    Lazy<CreateManagerRealUserCase> createManagerRealUserCaseLazy;
    @Inject
    Lazy<GetAllUsersUserCase> getAllUsersUserCaseLazy;
    @Inject
    Lazy<SetGayUserCase> setGayUserCaseLazy;
    @Inject
    Lazy<GetPushAddressUserCase> getPushAddressUserCaseLazy;
    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;
    @Inject
    Lazy<SetCourseIndexUserCase> setCourseIndexUserCaseLazy;
    @Inject
    Lazy<DelGayUserCase> delGayUserCaseLazy;
    @Inject
    Lazy<EndLiveUserCase> endLiveUserCaseLazy;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    @Inject
    Lazy<ClearScreenUserCase> clearScreenUserCaseLazy;
    BusProvider busProvider;
    PreferencesUtil ps;

    /**
     * The HistroyMemory record is keyed by user id plus course id. It exists once the teacher has
     * pressed start for this course, which lets a reopened screen skip the preview and resume from
     * the network callback.
     */
    DbUtils dbUtils = null;
    private HistroyMemory memory;

    /**
     * Setup order matters. Injection must precede any use-case get(), and setContentView must
     * precede initView and initPusher because both look up views. The observers are registered
     * before enterRoom so no status event is missed. The network receiver is only created here; it
     * is registered in onResume, so its first dispatch comes after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the content is laid out behind a fully transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //这是设置状态栏颜色
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }

        // An absent StackInto annotation, or one whose value is true, puts this activity on the
        // shared ActivityStack; onDestroy pops it.
        StackInto stackInto = this.getClass().getAnnotation(StackInto.class);
        if (stackInto == null || stackInto.value()) {
            ActivityStack.getInstanse().pushActivity(this);
        }

        // Builds the component from the application-wide component plus new repository and store
        // modules, and fills the @Inject fields.
        DaggerRecordActivityComponent.builder()
                .applicationComponent(((AndroidApplication) getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .build()
                .inject(this);

        setContentView(R.layout.activity_live_vertical);
        ps = new PreferencesUtil(this);
        busProvider = new BusProvider();
        busProvider.register(this);

        courseId = getIntent().getStringExtra("courseId");
        roomId = getIntent().getStringExtra("roomId");
        chatRoomId = getIntent().getStringExtra("chatRoomId");
        appId = getIntent().getStringExtra("appId");
        pushAddress = getIntent().getStringExtra("pushAddress");
        iconAddress = getIntent().getStringExtra("iconAddress");
        theme = getIntent().getStringExtra("theme");
        teacherName = getIntent().getStringExtra("teacherName");
        // If the parsed start time is already past, FAST_ISLIVEING is stored as "1", otherwise
        // "0". For example, a class set for 10:00 that is opened at 10:05 stores "1". endLiveData
        // resets the flag to "0".
        startTime = TimeUtils.StringToTimeStamp(getIntent().getStringExtra("startTime"));
        if (System.currentTimeMillis() > startTime) {
            ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
        } else {
            ps.setPreferenceStringValue("FAST_ISLIVEING", "0");
        }
        if (!TextUtils.isEmpty(managerId))
            managers.addAll(Arrays.asList(managerId.split(",")));
        // gagUserId is comma-separated, so "a,b" adds a and b to gags; a missing or empty extra
        // leaves gags empty.
        gagUserId = getIntent().getStringExtra("gagUserId");
        if (!TextUtils.isEmpty(gagUserId))
            gags.addAll(Arrays.asList(gagUserId.split(",")));
        // Token and user id are read from preferences. The token goes into every use-case request,
        // and the user id forms the history key and the sender id of co-host messages.
        mToken = ps.gPrefStringValue("TOKEN");
        mUserId = ps.gPrefStringValue("USER_ID");

        // The history record for this user and course; on a DbException memory stays null and the
        // teacher must press start.
        dbUtils = DbUtils.create(this);
        try {
            memory = dbUtils.findById(HistroyMemory.class, mUserId + courseId);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // The views and dialogs are built first and then the pusher, followed by the observers,
        // the room entry and the three asynchronous requests that fill courseware, share content
        // and push-address data.
        initView();
        initPusher();
        registerObservers(true);
        enterRoom();
        registerCallback(true);
        getCourseWare();
        getShareContent();
        getPushAddress();
        // With a history record the preview is hidden at once, but publishing still waits for the
        // first network dispatch.
        if (memory != null)
            fl_preview.setVisibility(View.GONE);
        // The receiver reports 1 for Wi-Fi, 0 for mobile data and -1 for no network, as the inline
        // comments say. Each report either resumes publishing or arms the net-error timer.
        netReceiver = new NetworkStateReceiver(this, new NetworkStateReceiver.NetworkStateDispatcher() {
            @Override
            public void dispatch(int status) {
                switch (status) {
                    // Before the first successful push, a connection only resumes when a history
                    // record exists; without one the teacher still has to tap start. After the
                    // first push, the callback tries startStreaming directly and falls back to
                    // startLive, which keeps retrying once a second.
                    case 1:
                        // WiFi
                        if (isFristPush) {
                            // A resumed session sets backDirect to false so that back asks for
                            // confirmation, then replays the countdown through startToLive.
                            if (memory != null) {
                                backDirect = false;
                                startToLive();
                            }
                        } else {
                            if (!mMediaStreamingManager.startStreaming()) {
                                if (!isFristPush) {
                                    startLive();
                                }
                            }

                        }
                        // Hides the loading overlay that the retry banner shows while it waits.
                        custom_videp_loading.setVisibility(View.GONE);
                        break;
                    // Same as Wi-Fi, plus a toast warning that mobile data is in use.
                    case 0:
                        // 移动网络
                        ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
                        if (isFristPush) {
                            if (memory != null) {
                                backDirect = false;
                                startToLive();
                            }
                        } else {
                            if (!mMediaStreamingManager.startStreaming()) {
                                startLive();
                            }
                        }
                        custom_videp_loading.setVisibility(View.GONE);
                        break;
                    // With no network the five-second timer is armed; if the network returns
                    // first, startLive cancels it and no banner appears.
                    case -1:
                        // 无网络
                        delayedDisplay();
                        break;
                }
            }
        });
    }

    /**
     * Binds every view, attaches the shared click listener, and builds the adapters, dialogs and
     * courseware popup. Later requests write into objects created here (wares, adapter,
     * rankDialog, onlineDialog), so this must run before those replies arrive.
     */
    private void initView() {
        Log.e("IS_STARTLIVE", courseId + "true=aaa==");
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        iv_beauty = (ImageView) findViewById(R.id.iv_beauty);
        iv_switch_camera = (ImageView) findViewById(R.id.iv_switch_camera);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        iv_pyq = (ImageView) findViewById(R.id.iv_pyq);
        tv_start = (TextView) findViewById(R.id.tv_start);
        fl_preview = (FrameLayout) findViewById(R.id.fl_preview);
        fl_remote = (FrameLayout) findViewById(R.id.fl_remote);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        iv_icon = (CircleImageView) findViewById(R.id.iv_icon);
        // Glide loads the teacher avatar from iconAddress into the header.
        Glide.with(this).load(iconAddress).into(iv_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(teacherName);
        tv_xuebi = (TextView) findViewById(R.id.tv_xuebi);
        tv_audience_num = (TextView) findViewById(R.id.tv_audience_num);
        tv_theme = (AlwaysMarqueeTextView) findViewById(R.id.tv_theme);
        tv_theme.setText(theme);
        rl_remind = (RelativeLayout) findViewById(R.id.rl_remind);
        tv_remind = (TextView) findViewById(R.id.tv_remind);
        rv_message = (RecyclerView) findViewById(R.id.rv_message);
        rv_rank = (RecyclerView) findViewById(R.id.rv_rank);
        rl_rank = (RelativeLayout) findViewById(R.id.rl_rank);
        iv_courseware = (ImageView) findViewById(R.id.iv_courseware);
        iv_microphone = (ImageView) findViewById(R.id.iv_microphone);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_chat = (ImageView) findViewById(R.id.iv_chat);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        rl_start_bg = (RelativeLayout) findViewById(R.id.rl_start_bg);
        iv_start = (ImageView) findViewById(R.id.iv_start);
        llRemoteing = (LinearLayout) findViewById(R.id.ll_remote_ing);
        tvCountDown = (CountdownView) findViewById(R.id.tv_countdown);
        tvCancleRemote = (TextView) findViewById(R.id.tv_cancle_remote);
        ivRemoteDot = (ImageView) findViewById(R.id.iv_remote_dot);
        iv_remote_user = (CircleImageView) findViewById(R.id.iv_remote_user);
        vsRemoteList = (ViewStub) findViewById(R.id.vs_remote_list);
        rlDragView = (DragView) findViewById(R.id.fl_remote_windowre);
        ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
        custom_videp_loading = (LinearLayout) findViewById(R.id.custom_videp_loading);

        // The chat list takes 70 percent of the screen width; a 1080-pixel screen gives 756
        // pixels.
        RelativeLayout.LayoutParams rl_rv_message = (RelativeLayout.LayoutParams) rv_message.getLayoutParams();
        rl_rv_message.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        rv_message.setLayoutParams(rl_rv_message);

        // Every clickable view shares one listener, which tells the views apart by identity.
        iv_beauty.setOnClickListener(listener);
        ll_neterror.setOnClickListener(listener);
        iv_switch_camera.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        iv_wx.setOnClickListener(listener);
        iv_pyq.setOnClickListener(listener);
        tv_start.setOnClickListener(listener);
        rl_rank.setOnClickListener(listener);
        iv_courseware.setOnClickListener(listener);
        iv_microphone.setOnClickListener(listener);
        iv_more.setOnClickListener(listener);
        iv_chat.setOnClickListener(listener);
        iv_share.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);
        iv_finish.setOnClickListener(listener);
        tv_audience_num.setOnClickListener(listener);
        tvCancleRemote.setOnClickListener(listener);
        rlDragView.setOnClickListener(listener);
        iv_icon.setOnClickListener(listener);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        //设置打赏排行
        showUsers = new ArrayList<>();
        // The rank strip is horizontal and stacks from its end; rankAdapter reads showUsers
        // directly, so any change to that list needs a notify.
        rankAdapter = new RankAdapter(this, showUsers,false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setStackFromEnd(true);
        rv_rank.setLayoutManager(linearLayoutManager);
        rv_rank.setAdapter(rankAdapter);
        rv_rank.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.getAdapter().getItemCount();
                manager.findLastVisibleItemPosition();
                recyclerView.getChildCount();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx表示：水平方向的是否移动
                if (dx > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
        // Tapping a rank avatar opens the admin dialog for that user, never in self mode.
        rankAdapter.setAvatarClickListener(new RankAdapter.AvatarClickListener() {
            @Override
            public void avatarClick(ShowUser user) {
                showAdminDialog(user.getId(), user.getName(), user.getPhoto(), false);
            }
        });

        chatRoomMessages = new ArrayList<>();
        messageAdapter = new VerticalMessageAdapter(this, chatRoomMessages);
        messageAdapter.setAppId(appId);
        messageAdapter.setAdmins(managers);
        // The sender avatar and nick come from the message extension; with no extension they fall
        // back to the stored HEAD_PHOTO and USER_NAME, and a non-empty getFromNick wins for the
        // name. The dialog mode is chosen in order: manager 1, muted 2, own account 6, anyone else
        // 0. The first match returns, so a muted manager gets mode 1.
        messageAdapter.setListener(new VerticalMessageAdapter.MessageClickListener() {
            @Override
            public void messageClick(ChatRoomMessage message) {
                String headUrl = message.getChatRoomMessageExtension() == null ? ps.gPrefStringValue("HEAD_PHOTO") : message.getChatRoomMessageExtension().getSenderAvatar();
                String name = TextUtils.isEmpty(message.getFromNick()) ? (message.getChatRoomMessageExtension() == null ? ps.gPrefStringValue("USER_NAME") : message.getChatRoomMessageExtension().getSenderNick()) : message.getFromNick();

                MatterBarrage matterBarrage = new MatterBarrage();
                matterBarrage.setFromAccount(message.getFromAccount());
                matterBarrage.setFromNick(name);
                matterBarrage.setFromAvator(headUrl);
                adminDialog.show();
                for (int i = 0; i < managers.size(); i++) {
                    if (message.getFromAccount().equals(managers.get(i))) {
                        adminDialog.setMessage(null, matterBarrage, true, 1);
                        return;
                    }
                }
                for (int i = 0; i < gags.size(); i++) {
                    Log.e("messageGags", message.getFromAccount() + "    " + gags.get(i));
                    if (message.getFromAccount().equals(gags.get(i))) {
                        adminDialog.setMessage(null, matterBarrage, false, 2);
                        return;
                    }
                }
                if (TextUtils.equals(message.getFromAccount(), ps.gPrefStringValue("USER_ID")))
                    adminDialog.setMessage(null, matterBarrage, false, 6);
                else
                    adminDialog.setMessage(null, matterBarrage, false, 0);
            }
        });
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        rv_message.setAdapter(messageAdapter);

        RecyclerTopShadowHelper.doTopRecyclerShadow(rv_message);

        // Slide-in animation reused by startNotifyAnimation for each member-entry banner.
        show_left = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.show_left);
        sensitivewordFilter = new SensitivewordFilter(this);
        adminDialog = new Admin_H_Dialog(this);
        // In admin(), isManager true means the user is already a manager, so rights are removed;
        // otherwise they are granted and "018" is counted. Every opener in this activity passes a
        // null message, so the account and nick come from matterBarrage. In gag(), style 2 marks
        // an already muted user, so jinyan(false) unmutes; any other style mutes.
        adminDialog.setAdminListener(new Admin_H_Dialog.AdminListener() {
            @Override
            public void admin(ChatRoomMessage message, MatterBarrage matterBarrage, boolean isManager) {
                if (isManager) {
                    if (message == null) {
                        delManager(matterBarrage.getFromAccount(), matterBarrage.getFromNick());
                    } else {
                        delManager(message.getFromAccount(), message.getChatRoomMessageExtension().getSenderNick());
                    }
                } else {
                    if (message == null) {
                        addManager(matterBarrage.getFromAccount(), matterBarrage.getFromNick());
                    } else {
                        addManager(message.getFromAccount(), message.getChatRoomMessageExtension().getSenderNick());
                    }
                    shareCount("018", "018002");
                }
                adminDialog.dismiss();
            }

            @Override
            public void gag(ChatRoomMessage message, MatterBarrage matterBarrage, int style) {
                if (message == null) {
                    jinyan(matterBarrage.getFromAccount(), style == 2 ? false : true);
                } else
                    jinyan(message.getFromAccount(), style == 2 ? false : true);
                adminDialog.dismiss();
            }
        });
        // Both choices first call isCurrentConferenceStarted. While a co-host is connected, that
        // shows the stop dialog and the action is dropped. offLive ends the course on the server;
        // outLive only leaves the room.
        liveBackDialog = new LiveBackDialog(this, new LiveBackDialog.LiveBackListener() {
            @Override
            public void offLive() {
                if (!isCurrentConferenceStarted()) {
                    shareCount("017", null);
                    endLiveData();
                }
            }

            @Override
            public void outLive() {
                if (!isCurrentConferenceStarted()) {
                    shareCount("013", null);
                    logoutChatRoom();
                }
            }
        });
        gagDialog = new GagDialog(this);
        //课件模块
        View wareView = LayoutInflater.from(this).inflate(R.layout.pop_ware_teacher, null);
        // The courseware popup is inflated once and reused; the transparent area above the panel
        // dismisses it on tap.
        rl_course_ware = (RelativeLayout) wareView.findViewById(R.id.rl_course_ware);
        tv_page_num = (TextView) wareView.findViewById(R.id.tv_page_num);
        iv_ware_close = (ImageView) wareView.findViewById(R.id.iv_ware_close);
        viewPager = (ViewPager) wareView.findViewById(R.id.viewPager);
        wareView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wareWindow.dismiss();
            }
        });
        iv_ware_close.setOnClickListener(listener);

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //课件part
        FrameLayout.LayoutParams rl_Param = (FrameLayout.LayoutParams) rl_course_ware.getLayoutParams();
        // The panel takes the full screen width and 0.56 of it as height. The pager is 22 dp
        // narrower, with 0.54 of that width as height. For a 1080-pixel screen at density 3 the
        // panel is 1080 by 604 and the pager 1014 by 547.
        rl_Param.width = dm.widthPixels;
        rl_Param.height = (int) (dm.widthPixels * 0.56);
        rl_course_ware.setLayoutParams(rl_Param);

        RelativeLayout.LayoutParams vp_Param = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        vp_Param.width = dm.widthPixels - UiUtils.dp2px(this, 22);
        vp_Param.height = (int) ((dm.widthPixels - UiUtils.dp2px(this, 22) )* 0.54);
        viewPager.setLayoutParams(vp_Param);

        wares = new ArrayList<>();

        adapter = new YuyinImageViewPagerAdapter(wares, this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The page counter is one-based, so position 2 of 5 shows "3/5". Sync is debounced:
            // pending handler1 messages are cleared and the new index is sent after 2 s. Flipping
            // 0, 1, 2 within two seconds broadcasts only page 2.
            @Override
            public void onPageSelected(int position) {
                tv_page_num.setText(position + 1 + "/" + wares.size());
                Message message = new Message();
                message.what = position;
                handler1.removeCallbacksAndMessages(null);
                handler1.sendEmptyMessageDelayed(message.what, 2000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The popup is not focusable, so key and touch events keep reaching the activity. The
        // background drawable together with outside touchability lets taps outside dismiss it on
        // older Android versions.
        wareWindow = new PopupWindow(wareView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        wareWindow.setOutsideTouchable(true);
        wareWindow.setFocusable(false);
        wareWindow.setBackgroundDrawable(new BitmapDrawable());

        // Bottom sheet at full screen width. Pull-to-refresh reloads from offset 0 through
        // getRewardSort, and load-more asks from the current size through loadMore.
        rankDialog = new RankDialog(LiveVerticalActivity.this, R.style.BottomDialog);
        rankDialog.setCanceledOnTouchOutside(true);
        View rankView = LayoutInflater.from(LiveVerticalActivity.this).inflate(R.layout.dialog_rank, null);
        rankDialog.setContentView(rankView);
        ViewGroup.LayoutParams rankParams = rankView.getLayoutParams();
        rankParams.width = getResources().getDisplayMetrics().widthPixels;
        rankView.setLayoutParams(rankParams);
        rankDialog.getWindow().setGravity(Gravity.BOTTOM);

        rankDialog.setListener(new RankDialog.RankLoadingListener() {
            @Override
            public void refreshRank() {
                getRewardSort();
            }

            @Override
            public void loadMoerRank() {
                loadMore();
            }
        });

        final View inputView = LayoutInflater.from(this).inflate(R.layout.popwindow_chat_input, null);
        inputDialog = new InputDialog(LiveVerticalActivity.this);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setContentView(inputView);
        ViewGroup.LayoutParams inputParams = inputView.getLayoutParams();
        inputParams.width = getResources().getDisplayMetrics().widthPixels;
        inputView.setLayoutParams(inputParams);
        inputDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Sensitive words are masked with "*" before the text message is built. sendMessages with
        // isAdd true appends it to the local list only after the server accepts it.
        inputDialog.setSendListener(new InputDialog.SendListener() {
            @Override
            public void inputSendMessage(String message) {
                inputDialog.dismiss();
                String content = sensitivewordFilter.replaceSensitiveWord(message, 1, "*");
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, content);
                sendMessages(chatRoomMessage, true);
            }
        });

        shareDialog = new ShareDialog(LiveVerticalActivity.this, R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);
        View shareView = LayoutInflater.from(LiveVerticalActivity.this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(shareView);
        ViewGroup.LayoutParams shareParams = shareView.getLayoutParams();
        shareParams.width = getResources().getDisplayMetrics().widthPixels;
        shareView.setLayoutParams(shareParams);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Positions 0 to 6 are, in order: Wechat friend, Wechat moments, the invitation card
        // screen, QZone, QQ, Weibo and copying the link. Each platform share appends its own
        // wechatShareType to shareAddress. Positions 0 to 2 also count their codes; 3 to 6 count
        // nothing.
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int position) {
                switch (position) {
                    case 0:
                        shareCount("005", "005005");
                        UiUtils.share(Wechat.NAME, LiveVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                        break;
                    case 1:
                        shareCount("006", "006005");
                        UiUtils.share(WechatMoments.NAME, LiveVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                        break;
                    case 2:
                        shareCount("007", "007005");
                        // When the signed-in user is the room owner (mUserId equals appId),
                        // IsOther is false with an empty RoomId. Otherwise the room id comes from
                        // the "romid" extra.
                        Intent intent = new Intent("ll.live.pleaseCard");
                        intent.putExtra("CourseId", getIntent().getStringExtra("courseId"));
                        intent.putExtra("OtherAppId", appId);
                        if (mUserId.equals(appId)) {
                            intent.putExtra("IsOther", false);
                            intent.putExtra("RoomId", "");
                        } else {
                            intent.putExtra("IsOther", true);
                            intent.putExtra("RoomId", getIntent().getStringExtra("romid"));
                        }
                        startActivity(intent);
                        break;
                    case 3:
                        UiUtils.share(QZone.NAME, LiveVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                        break;
                    case 4:
                        UiUtils.share(QQ.NAME, LiveVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                        break;
                    case 5:
                        UiUtils.share(SinaWeibo.NAME, LiveVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                        break;
                    case 6:
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setText(shareAddress);
                        ToastCustom.makeText(LiveVerticalActivity.this, "复制成功", 2000).show();
                        break;
                }
            }
        });
        // The back dialog leaves the chat room without ending the course. The finish dialog ends
        // the course and counts "107".
        backDialog = new BackDialog(LiveVerticalActivity.this);
        backDialog.setListener(new BackDialog.BackListener() {
            @Override
            public void backClick() {
                logoutChatRoom();
            }
        });

        finishDialog = new FinishDialog(this);
        finishDialog.setListener(new FinishDialog.FinishListener() {
            @Override
            public void backClick() {
                endLiveData();
                shareCount("107", null);
            }
        });
        // Pages through online students with loadMoreOnlineStudent; tapping an avatar opens the
        // admin dialog.
        onlineDialog = new OnlineStudentDialog(this);
        onlineDialog.setLoadMoreListener(new OnlineStudentDialog.LoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreOnlineStudent();
            }
        });
        onlineDialog.setAvatarClickListener(new OnlineStudentDialog.AvatarClickListener() {
            @Override
            public void avatarClick(OnlinStudent student) {
                showAdminDialog(student.getId(), student.getName(), student.getPhoto(), false);
            }
        });
    }

    /**
     * True until startStreaming first succeeds. It separates the first start (no retry, countdown
     * path) from resumes (direct startStreaming plus paced retries).
     */
    private boolean isFristPush = true;
    /** Set by onDestroy before the streaming manager is destroyed; read by startLive's worker thread. */
    private volatile boolean released;

    /**
     * Created in onCreate, registered in onResume and unregistered in onDestroy.
     */
    private NetworkStateReceiver netReceiver;
    /**
     * Restarts or starts publishing. It first cancels any pending network-error timer and restarts
     * capture if delayedDisplay stopped it. The profile update and startStreaming run on a worker
     * thread because the first retry sleeps one second. After the first successful push, a failed
     * startStreaming calls startLive again from the worker thread. That retries with a one-second
     * pause until streaming starts. On the very first push, a failure only shows a toast and does
     * not retry. Once the room is destroyed (released), neither a call nor a retry touches the
     * released manager, so the retry ends with the room.
     */
    private void startLive() {
        // Also guards direct callers such as the retry banner and network dispatch after
        // onDestroy.
        if (released) {
            return;
        }
        // Cancels a pending net-error timer so it cannot stop capture after publishing resumes.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (isStopCapture) {
            mMediaStreamingManager.startCapture();
            isStopCapture = false;
        }
        setNetErrorIsVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only resumes sleep first, so the first start after the countdown is
                    // immediate.
                    if(!isFristPush){
                        Thread.sleep(1000);
                    }
                    // Checked again after the sleep because onDestroy may run while the thread
                    // waits.
                    if (released) {
                        return;
                    }
                    // The profile is rebuilt on every attempt; a URISyntaxException from
                    // setPublishUrl is printed and startStreaming still runs with the previous
                    // profile.
                    mStreamingProfile.setPublishUrl(pushAddress);
                    mMediaStreamingManager.setStreamingProfile(mStreamingProfile);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // On success the room is told the stream is live, and both flags change, so later
                // network returns use the resume path.
                if (!mMediaStreamingManager.startStreaming()) {
                    if (isFristPush) {
                        showRemoteToast("无法成功开启直播");
                    } else {
                        startLive();
                    }
                } else {
                    createStartStreamingMessage();
                    mIsPublishStreamStarted = true;
                    isFristPush = false;
                }
            }
        }).start();
    }

    /**
     * Used for camera and microphone failures. The body is posted to the main looper so any thread
     * can call it; it leaves the chat room, which finishes the activity, and then toasts the
     * reason. A null message is ignored.
     */
    public void showMessage(String message) {
        if (message == null) {
            return;
        }
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                logoutChatRoom();
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * Shows the images 3, 2 and 1 one second apart, so publishing starts three seconds after the
     * tap. At the end it adds the local warning, shows the chat, refreshes the rank strip, calls
     * startLive and re-enables back. It then hides the overlay and opens the courseware popup when
     * any pages have loaded.
     */
    private void startAnimation() {
        canFinish = false;
        iv_start.setImageResource(R.mipmap.start_v_3);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_start.setImageResource(R.mipmap.start_v_2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_start.setImageResource(R.mipmap.start_v_1);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                warningMessage();
                                rv_message.setVisibility(View.VISIBLE);
                                rankAdapter.notifyDataSetChanged();
                                rv_rank.scrollToPosition(0);
                                startLive();
                                canFinish = true;
                                iv_start.setVisibility(View.GONE);
                                rl_start_bg.setVisibility(View.GONE);
                                ToastBox.makeText(LiveVerticalActivity.this, "直播已连接", 2000).show();
                                if (wares != null && wares.size() > 0) {
                                    wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                                }
                            }
                        }, 1000);
                    }
                }, 1000);
            }
        }, 1000);
    }

    /**
     * Shows the head of notifys and removes it. With queue [A, B], A slides in leaving [B]; when
     * its animation ends a 2 s delay hides it and shows B, leaving an empty queue, and that call
     * schedules the final hide 2 s later. An empty queue does nothing. It runs after every
     * notification message.
     */
    private void startNotifyAnimation() {
        if (notifys.size() > 0) {
            tv_remind.setText(notifys.get(0));
            notifys.remove(0);
            rl_remind.setVisibility(View.VISIBLE);
            rl_remind.startAnimation(show_left);
            show_left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (notifys.size() > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl_remind.setVisibility(View.GONE);
                                startNotifyAnimation();
                            }
                        }, 2000);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (notifys.size() == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_remind.clearAnimation();
                        rl_remind.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        }
    }

    /**
     * mCameraPreviewFrameView is the local camera surface, also swapped with the remote surface by
     * onClickRemoteWindow.
     */
    private CameraPreviewFrameView mCameraPreviewFrameView;
    private StreamingProfile mStreamingProfile;
    private RTCMediaStreamingManager mMediaStreamingManager;
    /**
     * Subscription of the five-second net-error timer, cancelled by startLive, by STREAMING and by
     * onDestroy.
     */
    private Subscription subscribe;
    /**
     * Set when the net-error timer stops capture, so startLive knows to restart it.
     */
    private boolean isStopCapture;

    /**
     * STREAMING cancels the net-error timer, hides the banner and restarts capture if the timer
     * stopped it. IOERROR clears the publish flag and arms the timer. A camera or microphone
     * failure ends the session through showMessage. The remaining states are only logged.
     */
    private StreamingStateChangedListener mStreamingStateChangedListener = new StreamingStateChangedListener() {
        @Override
        public void onStateChanged(StreamingState streamingState, Object extra) {
            switch (streamingState) {
                case PREPARING:
                    LogUtil.getUtils().e("准备中");
                    break;
                case READY:
                    LogUtil.getUtils().e("就绪");
                    break;
                case CONNECTING:
                    LogUtil.getUtils().e("连接");
                    break;
                case STREAMING:
                    if (subscribe != null) {
                        subscribe.unsubscribe();
                    }
                    setNetErrorIsVisibility(View.GONE);
                    if (isStopCapture) {
                        mMediaStreamingManager.startCapture();
                    }
                    LogUtil.getUtils().e("直播中");
                    break;
                case SHUTDOWN:
                    LogUtil.getUtils().e("就绪");
                    break;
                case UNKNOWN:
                    LogUtil.getUtils().e("onStateChanged state:unknown");
                    break;
                case OPEN_CAMERA_FAIL:
                    LogUtil.getUtils().e("无法打开摄像头");
                    showMessage("没有摄像头权限");
                    break;
                case AUDIO_RECORDING_FAIL:
                    LogUtil.getUtils().e("无法打开麦克风");
                    showMessage("没有麦克风权限");
                    break;
                case IOERROR:
                    //网络错误
                    mIsPublishStreamStarted = false;
                    delayedDisplay();
                    LogUtil.getUtils().e("连接错误");
                    break;
                case DISCONNECTED:
                    LogUtil.getUtils().e("连接断开");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * mIsPublishStreamStarted is set on a successful start and cleared on IOERROR.
     * mIsConferenceStarted is true from remote-window attach until stopConference, and it gates
     * back, finish and any new conference.
     */
    private boolean mIsPublishStreamStarted = false;
    private boolean mIsConferenceStarted = false;
    /**
     * On the first attach the drag window's original left and top are saved; each later attach
     * restores them, so a dragged window returns to its starting place.
     */
    private boolean mIsNotFristRemote = false;
    private int remoteWindowreTop;
    private int remoteWindowreLeft;

    /**
     * Account of the student being invited or connected; "" means none. clearConferenceInfo and
     * refusals reset it.
     */
    private String mRemoteStudent = "";
    /**
     * Mirrors the student-application switch; initialised from IsCanConnect in the push-address
     * reply.
     */
    private boolean isCanRemote = false;
    private CountdownView tvCountDown;
    private TextView tvCancleRemote;
    private TextView tv_switch_status;
    private LinearLayout llRemoteing;
    private ViewStub vsRemoteList;
    private LinearLayout ll_remote_list;
    private ViewPager vp_remote;
    private SlidingTabLayout tab_remote;
    private TabPagerAdapter mPagerAdapter;
    private OnlineRemoteListFragment onlineFragment;
    private ApplyRemoteListFragment applyFragment;
    private RecentFragment recentFragmet;
    private DragView rlDragView;
    private String mRemoteUserId;
    private String mRoomName;
    private String mRoomToken;
    private LinearLayout ll_neterror;
    private LinearLayout custom_videp_loading;


    private RTCVideoWindow mRTCVideoWindow;
    /**
     * Only USER_KICKOUT_BY_HOST acts. If the local preview is in the small window, the views are
     * swapped back through the handler before the remote surface's user is kicked out.
     */
    private RTCConferenceStateChangedListener mRTCStreamingStateChangedListener = new RTCConferenceStateChangedListener() {
        @Override
        public void onConferenceStateChanged(RTCConferenceState state, int extra) {
            switch (state) {
                case USER_KICKOUT_BY_HOST:
                    if (mIsPreviewOnTop) {
                        mHandlerRemote.sendEmptyMessage(MSG_CAMREA_TOP);
                    }
                    mMediaStreamingManager.kickoutUser(R.id.remote_glsurfaceview);
                    break;
                case USER_JOINED_AGAIN:
                case VIDEO_PUBLISH_SUCCESS:
                case AUDIO_PUBLISH_SUCCESS:
                case VIDEO_PUBLISH_FAILED:
                case AUDIO_PUBLISH_FAILED:
                case RECONNECTING:
                case RECONNECTED:
                case READY:
                case RECONNECT_FAIL:
                default:
                    break;
            }
        }
    };
    /**
     * Restart requests are answered with the result of startStreaming. The preview size is the
     * first offered size at least 480 pixels high, in list order, or null when none reaches 480.
     */
    private StreamingSessionListener mStreamingSessionListener = new StreamingSessionListener() {
        @Override
        public boolean onRecordAudioFailedHandled(int i) {
            return false;
        }

        @Override
        public boolean onRestartStreamingHandled(int i) {
            return mMediaStreamingManager.startStreaming();
        }

        @Override
        public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
            for (Camera.Size size : list) {
                if (size.height >= 480) {
                    return size;
                }
            }
            return null;
        }

        @Override
        public int onPreviewFpsSelected(List<int[]> list) {
            return -1;
        }
    };
    /**
     * The handler is created with the activity on the main thread, so its messages run there.
     * MSG_CAMREA_TOP swaps the views back. MSG_LOADING is the 10-second timeout armed by
     * showLoading(true): if no conference has started by then, loading is dismissed and the
     * attempt is cancelled with type -2.
     */
    private static final int MSG_CAMREA_TOP = 0;
    private static final int MSG_LOADING = 1;
    private Handler mHandlerRemote = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CAMREA_TOP:
                    mMediaStreamingManager.switchRenderView(mCameraPreviewFrameView, mRTCVideoWindow.getRTCSurfaceView());
                    mIsPreviewOnTop = false;
                    break;
                case MSG_LOADING:
                    if (!mIsConferenceStarted) {
                        showLoading(false);
                        showRemoteToast("连接超时");
                        cancleConference(-2, "超时");
                    }
                    break;
            }
        }
    };
    /**
     * Only the first application message plays the microphone frame animation; later ones just
     * show the dot.
     */
    private boolean isShowAnm = true;
    /**
     * On attach the conference counts as started. The three list fragments are refreshed if the
     * list stub reports visible, the window position is restored and the loading dialog is
     * dismissed, which also removes the timeout. On detach stopConference runs, so a student
     * leaving also ends the session.
     */
    private RTCRemoteWindowEventListener mRTCRemoteWindowEventListener = new RTCRemoteWindowEventListener() {
        @Override
        public void onRemoteWindowAttached(RTCVideoWindow window, String userId) {
            mIsConferenceStarted = true;
            if (vsRemoteList.getVisibility() == View.VISIBLE) {
                recentFragmet.setStuent(mRemoteStudent, mIsConferenceStarted);
                applyFragment.setStuent(mRemoteStudent);
                onlineFragment.setStuent(mRemoteStudent, mIsConferenceStarted);
                onlineFragment.getData();
                applyFragment.getData();
                recentFragmet.getData();
            }
            setRemoteLayoutParams();
            showLoading(false);
            showRemoteToast("连麦成功");
        }

        @Override
        public void onFirstRemoteFrameArrived(String userId) {
        }

        @Override
        public void onRemoteWindowDetached(RTCVideoWindow window, String s) {
            stopConference();
        }
    };
    /**
     * Account reported with the start result: the teacher's id when the teacher invited, the
     * student's id when the teacher accepted an application.
     */
    private String applyUserID;

    /**
     * True when the local camera is in the small window and the student fills the large one.
     */
    private boolean mIsPreviewOnTop;

    /**
     * Swaps the two render targets. The close button is hidden while swapped, so the conference
     * can only be closed from the normal layout.
     */
    public void onClickRemoteWindow() {
        if (!mIsPreviewOnTop) {
            mMediaStreamingManager.switchRenderView(mRTCVideoWindow.getRTCSurfaceView(), mCameraPreviewFrameView);
            mIsPreviewOnTop = true;
            iv_remote_gl_sf_close.setVisibility(View.GONE);
        } else {
            mMediaStreamingManager.switchRenderView(mCameraPreviewFrameView, mRTCVideoWindow.getRTCSurfaceView());
            mIsPreviewOnTop = false;
            iv_remote_gl_sf_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the manager with software video and audio codecs bound to the preview view and
     * attaches all four listeners before prepare. The conference options are 16:9 portrait at
     * level 2, 24 fps, 300 to 1800 kbps, with statistics every 500 ms. The built-in beauty starts
     * at 0.6, 0.4 and 1.0.
     */
    private void initPusher() {
        mCameraPreviewFrameView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        iv_remote_gl_sf_close = (ImageView) findViewById(R.id.iv_remote_gl_sf_close);
        iv_remote_gl_sf_close.setOnClickListener(listener);

        mMediaStreamingManager = new RTCMediaStreamingManager(getApplicationContext(), mCameraPreviewFrameView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        mMediaStreamingManager.setStreamingStateListener(mStreamingStateChangedListener);
        mMediaStreamingManager.setConferenceStateListener(mRTCStreamingStateChangedListener);
        mMediaStreamingManager.setStreamingSessionListener(mStreamingSessionListener);
        mMediaStreamingManager.setRemoteWindowEventListener(mRTCRemoteWindowEventListener);

        // Set up the Camera Settings
        CameraStreamingSetting.CAMERA_FACING_ID facingId = chooseCameraFacingId();
        // The chosen facing's ordinal seeds the rotation in onClickSwitchCamera.
        mCurrentCamFacingIndex = facingId.ordinal();
        mCameraStreamingSetting = new CameraStreamingSetting();
        mCameraStreamingSetting.setCameraFacingId(facingId)
                .setContinuousFocusModeEnabled(true)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode("continuous-picture")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setBuiltInFaceBeautyEnabled(true) // Set use the built-in face beauty algorithm
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.6f, 0.4f, 1.0f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);

        // Set up the microphone Settings
        MicrophoneStreamingSetting microphoneStreamingSetting = new MicrophoneStreamingSetting();
        // The voice-communication audio source is chosen for microphone capture.
        microphoneStreamingSetting.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        RTCConferenceOptions options = new RTCConferenceOptions();
        options.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9);
        options.setVideoEncodingSizeLevel(2);
        options.setVideoEncodingOrientation(RTCConferenceOptions.VIDEO_ENCODING_ORIENTATION.PORT);
        options.setVideoEncodingFps(24);
        options.setVideoBitrateRange(300 * 1000, 1800 * 1000);

        options.setStreamStatsInterval(500);
        mMediaStreamingManager.setConferenceOptions(options);
        mRTCVideoWindow = new RTCVideoWindow(findViewById(R.id.fl_remote_windowre), (RTCSurfaceView) findViewById(R.id.remote_glsurfaceview));
        // The overlay on the mixed stream is 176 by 336 pixels. Its left edge sits 176 pixels
        // short of getVideoEncodingHeight(), so its right edge lands exactly there; its top is
        // getVideoEncodingWidth() minus 720.
        int offsetX = options.getVideoEncodingHeight() - 176;
        int offsetY = options.getVideoEncodingWidth() - 720;
        mRTCVideoWindow.setAbsoluteMixOverlayRect(offsetX, offsetY, 176, 336); // 设置对方画面的叠加信息，该信息会被叠加到混流画面上
        mMediaStreamingManager.addRemoteWindow(mRTCVideoWindow);

        // The preferred encoding size passes height before width, matching the portrait
        // orientation set on the same profile.
        mStreamingProfile = new StreamingProfile();
        mStreamingProfile.setVideoQuality(21)
                .setAudioQuality(10)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                .setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT)
                .setPreferredVideoEncodingSize(options.getVideoEncodingHeight(), options.getVideoEncodingWidth())
                .setYuvFilterMode(StreamingProfile.YuvFilterMode.None);
        // Prepare takes the camera, microphone and profile settings built above; capture itself
        // starts in onResume.
        mMediaStreamingManager.prepare(mCameraStreamingSetting, microphoneStreamingSetting, null, mStreamingProfile);
    }

    /**
     * Prefers the third facing if present, then front, then back.
     */
    private CameraStreamingSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }

    /**
     * Ordinal of the facing in use, advanced by onClickSwitchCamera.
     */
    private int mCurrentCamFacingIndex;

    private PortLiveMoreDialog portLiveMoreDialog;

    /**
     * Created on first use and reused; it offers camera switching and clearing the screen.
     */
    private void showLiveMoreDialog() {
        if (portLiveMoreDialog == null) {
            portLiveMoreDialog = new PortLiveMoreDialog(this, new PortLiveMoreDialog.LiveMoreDialogListener() {
                @Override
                public void camare() {
                    onClickSwitchCamera();
                }

                @Override
                public void clear() {
                    clearScreen();
                }
            });
        }
        portLiveMoreDialog.show();
    }

    /**
     * 更新Toast
     */
    private void showRemoteToast(final String text, final int longType) {
        // Runs on the UI thread so worker threads and SDK callbacks can call it; longType is the
        // duration in milliseconds.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastCustom.makeText(LiveVerticalActivity.this, text, longType).show();
            }
        });
    }

    /**
     * Three-second variant used by most co-host notices.
     */
    private void showRemoteToast(String text) {
        showRemoteToast(text, 3000);
    }

    /**
     * The first call records the drag view's layout position; every call resets the margins to it.
     */
    private void setRemoteLayoutParams() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mIsNotFristRemote) {
                    remoteWindowreLeft = rlDragView.getLeft();
                    remoteWindowreTop = rlDragView.getTop();
                    mIsNotFristRemote = true;
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(remoteWindowreLeft, remoteWindowreTop, 0, 0);
                rlDragView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Does nothing at all while lifeCycle is "onPause", so neither the dialog nor the timeout is
     * set or cleared. true arms the 10-second MSG_LOADING timeout and shows a non-cancelable
     * progress dialog, swallowing any exception from showing it. false removes the timeout and
     * dismisses the dialog.
     */
    private void showLoading(final boolean showType) {
        if (TextUtils.equals("onPause", lifeCycle)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showType) {
                    try {
                        mHandlerRemote.sendEmptyMessageDelayed(MSG_LOADING, 10000);
                        ProcessingTools.showProssingDialog(LiveVerticalActivity.this, "正在连麦中…");
                        ProcessingTools.setBackNoCancle(true);
                    } catch (Exception e) {
                    }
                } else {
                    mHandlerRemote.removeMessages(MSG_LOADING);
                    ProcessingTools.dismissProcessing();
                }
            }
        });
    }

    /**
     * Index = (index + 1) mod camera count, so with two cameras it alternates between 0 and 1. The
     * value matching BACK's ordinal selects back, FRONT's selects front, and any other value falls
     * back to back.
     */
    public void onClickSwitchCamera() {
        mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
        CameraStreamingSetting.CAMERA_FACING_ID facingId;
        if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
        mMediaStreamingManager.switchCamera(facingId);

    }

    /**
     * Refused while an invitation countdown is showing or a conference is running. With isApply
     * true the teacher invites: an apply message goes out, a 20-second countdown starts and the
     * server is told. With false the teacher accepts a student's application: an accept message
     * goes out, the conference starts and agreement is reported. The list closes either way.
     */
    public void startConference(RemoteListDataBean data, boolean isApply) {
        if (llRemoteing.getVisibility() == View.VISIBLE) {
            showRemoteToast("当前正在连麦中，请结束后再试");
        } else if (mIsConferenceStarted) {
            showRemoteToast("当前正在连麦中，请结束后再试");
        } else {
            if (isApply) {
                createApplyRemoteMessage(data.getStudent());
                showRemoteIng(data);
                getTeacherApplyRemote(data.getStudent());
            } else {
                createAcceptRemoteMessage(data.getStudent());
                startConferenceInternal();
                getAgreeRemote();
            }
            setRemoteListVisibility(View.GONE);
        }
    }

    /**
     * Tells the server the teacher agreed; the reply is ignored.
     */
    private void getAgreeRemote() {
        RetrofitUtils.getInstance().getAgreeRemote(new BaseObserver<BaseDataWrapperBean<RemoteListDataBean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<RemoteListDataBean> data) {

            }

            @Override
            protected void doOnError(String error) {

            }
        }, courseId);
    }

    /**
     * The token, remote user id and room name are kept for startConferenceInternal; getPushAddress
     * calls this with false to fetch them ahead of time.
     */
    private void getRoomToken(final boolean isConf) {
        RetrofitUtils.getInstance().getRemoteRoomToken(new BaseObserver<BaseDataWrapperBean<RemoteListDataBean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<RemoteListDataBean> data) {
                if (data.getData() != null) {
                    mRoomToken = data.getData().getRoomToken();
                    mRemoteUserId = data.getData().getUserId();
                    mRoomName = data.getData().getRoomName();

                }
                // Without a token the attempt ends here: fetching again would only get the same
                // answer. The timeout armed by startConferenceInternal then cancels the request,
                // as when this request fails.
                if (isConf && !StringUtils2.isEmpty(mRoomToken)) {
                    startConferenceInternal();
                }
            }

            @Override
            protected void doOnError(String error) {

            }
        }, courseId);
    }

    /**
     * Records the teacher's invitation to userId on the server; the reply is ignored.
     */
    private void getTeacherApplyRemote(String userId) {
        RetrofitUtils.getInstance().getTeacherApplyRemote(new BaseObserver<BaseDataWrapperBean<RemoteListDataBean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<RemoteListDataBean> data) {

            }

            @Override
            protected void doOnError(String error) {

            }
        }, courseId, userId);
    }

    /**
     * Tells the server the teacher left the room; the reply is ignored.
     */
    private void exitActivity() {
        RetrofitUtils.getInstance().getOutOfRoom(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult data) {
            }

            @Override
            protected void doOnError(String error) {

            }
        }, courseId);
    }

    /**
     * The 20-second countdown cancels the invitation with type -2 when it ends; the student's
     * photo is shown beside it.
     */
    private void showRemoteIng(RemoteListDataBean data) {
        llRemoteing.setVisibility(View.VISIBLE);
        tvCountDown.start(20000);
        tvCountDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                cancleConference(-2, "连接超时");
            }
        });
        Glide.with(this).load(data.getPhoto()).into(iv_remote_user);
    }

    /**
     * Does nothing unless the countdown is showing.
     */
    private void hideRemoteIng() {
        if (llRemoteing != null && llRemoteing.getVisibility() == View.VISIBLE) {
            llRemoteing.setVisibility(View.GONE);
            tvCountDown.stop();
        }
    }

    /**
     * An empty token makes the next startConferenceInternal fetch a fresh one.
     */
    private void clearConferenceInfo() {
        mRoomToken = mRemoteStudent = mRoomName = mRoomToken = "";
    }

    /**
     * Needs a room token. If none is cached, it shows the loading dialog, fetches the token and
     * returns false. getRoomToken(true) then calls this method again if the answer carries a
     * token, which starts the conference with the fresh token; if not, the loading timeout ends
     * the attempt. A non-empty token starts the conference immediately and returns true.
     * Success enables mixed-frame callbacks and reports status 1 to the server. Failure reports -1
     * and shows a toast.
     */
    private boolean startConferenceInternal() {
        // The loading dialog and its timeout are set before the token check, so a missing token
        // still ends through the timeout.
        showLoading(true);
        if (StringUtils2.isEmpty(mRoomToken)) {
            getRoomToken(true);
            return false;
        }
        mMediaStreamingManager.startConference(mRemoteUserId, mRoomName, mRoomToken, new RTCStartConferenceCallback() {
            @Override
            public void onStartConferenceSuccess() {
                mMediaStreamingManager.setMixedFrameCallbackEnabled(true);
                remoteDeny(1, "连麦成功", applyUserID);
            }

            @Override
            public void onStartConferenceFailed(int errorCode) {
                remoteDeny(-1, "连麦失败", applyUserID);
                LogUtil.getUtils().e("连麦失败=" + errorCode);
                showRemoteToast("连麦失败");
            }
        });
        return true;
    }

    /**
     * Does nothing unless a conference is running. The views are swapped back first so the local
     * preview is restored. The stop message and getRemoteClose read mRemoteStudent, so they must
     * run before clearConferenceInfo empties it.
     */
    public void stopConference() {
        if (!mIsConferenceStarted)
            return;
        if (mIsPreviewOnTop) {
            onClickRemoteWindow();
        }
        setRemoteListVisibility(View.GONE);
        createStopRemoteMessage(mRemoteStudent);
        mIsConferenceStarted = false;
        getRemoteClose();
        clearConferenceInfo();
        mMediaStreamingManager.stopConference();
        showRemoteToast("连麦已结束");
    }

    /**
     * Off the main thread the change is posted to the UI thread. A list not yet inflated is
     * skipped.
     */
    private void setRemoteListVisibility(final int visibility) {
        if (!(Looper.myLooper() == Looper.getMainLooper())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ll_remote_list != null)
                        ll_remote_list.setVisibility(visibility);
                }
            });
            return;
        }
        if (ll_remote_list != null)
            ll_remote_list.setVisibility(visibility);
    }

    /**
     * Hides the countdown, tells the invited student, reports the type with the teacher's id and
     * clears the conference fields. This activity passes -2 for timeouts and -5 when the teacher
     * cancels.
     */
    public void cancleConference(int type, String context) {
        hideRemoteIng();
        createCancelRemoteMessage(mRemoteStudent);
        remoteDeny(type, context, mUserId);
        clearConferenceInfo();
    }

    /**
     * Status codes used here are 1 for success, -1 for failure, -2 for timeout and -5 for refusal
     * or cancellation; the reply is ignored.
     */
    private void remoteDeny(int agreeType, String message, String userId) {
        RetrofitUtils.getInstance().getRemoteStatus(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult data) {
            }

            @Override
            protected void doOnError(String error) {
            }
        }, courseId, agreeType, message, userId);
    }

    /**
     * Sends the refusal, reports -5 with the student's id, and clears mRemoteStudent only when it
     * names this student.
     */
    public void createRefuseRemoteMessage(String userId) {
        TeacherRefusedRemoteAttachment refusedRemoteAttachment = new TeacherRefusedRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId(userId);
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        refusedRemoteAttachment.setData(remoteCustomBen);
        ChatRoomMessage teacherRefusedRemoteMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId,
                refusedRemoteAttachment);
        sendMessages(teacherRefusedRemoteMessage, false);
        showRemoteToast("连麦申请已拒绝", 3000);
        remoteDeny(-5, "拒绝连麦", userId);
        if (TextUtils.equals(mRemoteStudent, userId)) {
            mRemoteStudent = "";
        }
    }

    /**
     * A second invitation to the current student only toasts. Otherwise the teacher becomes
     * applyUserID and the student mRemoteStudent before the message is sent.
     */
    private void createApplyRemoteMessage(String userId) {
        if (TextUtils.equals(mRemoteStudent, userId)) {
            showRemoteToast("正在连麦中");
            return;
        }
        applyUserID = mUserId;
        mRemoteStudent = userId;
        TeacherApplyRemoteAttachment applyRemoteAttachment = new TeacherApplyRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId(mRemoteStudent);
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        applyRemoteAttachment.setData(remoteCustomBen);
        ChatRoomMessage teacherApplyRemoteMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId,
                applyRemoteAttachment);
        sendMessages(teacherApplyRemoteMessage, false);
    }

    /**
     * Announces that the stream is live; startLive sends it from its worker thread after
     * startStreaming succeeds.
     */
    private void createStartStreamingMessage() {
        LivingOnAttachment livingOnAttachment = new LivingOnAttachment();
        LivingOnCustomBen livingOnCustomBen = new LivingOnCustomBen();
        livingOnCustomBen.setValue("");
        livingOnAttachment.setData(livingOnCustomBen);
        ChatRoomMessage livingOnMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId,
                livingOnAttachment);
        sendMessages(livingOnMessage, false);
    }

    /**
     * The accepted student becomes both mRemoteStudent and applyUserID, so the start result is
     * reported under the student's id.
     */
    private void createAcceptRemoteMessage(String userId) {
        mRemoteStudent = userId;
        applyUserID = userId;
        TeacherAcceptRemoteAttachment acceptRemoteAttachment = new TeacherAcceptRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId(mRemoteStudent);
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        acceptRemoteAttachment.setData(remoteCustomBen);
        ChatRoomMessage teacherApplyRemoteMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId,
                acceptRemoteAttachment);
        sendMessages(teacherApplyRemoteMessage, false);
    }

    /**
     * Tells the invited student the invitation was withdrawn.
     */
    private void createCancelRemoteMessage(String userId) {
        TeacherCancelRemoteAttachment cancelRemoteAttachment = new TeacherCancelRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId(userId);
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        cancelRemoteAttachment.setData(remoteCustomBen);
        ChatRoomMessage teacherCancelRemoteMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId,
                cancelRemoteAttachment);
        sendMessages(teacherCancelRemoteMessage, false);
    }

    /**
     * Broadcasts that student applications are closed; the empty target addresses the whole room.
     */
    private void createCloseRemoteMessage() {
        TeacherCloseRemoteAttachment closeRemoteAttachment = new TeacherCloseRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId("");
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        closeRemoteAttachment.setData(remoteCustomBen);
        ChatRoomMessage teacherCloseRemoteMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId,
                closeRemoteAttachment);
        sendMessages(teacherCloseRemoteMessage, false);
    }

    /**
     * Broadcasts that student applications are open, with an empty target.
     */
    private void createOpenRemoteMessage() {
        TeacherOpenRemoteAttachment openRemoteAttachment = new TeacherOpenRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId("");
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        openRemoteAttachment.setData(remoteCustomBen);
        ChatRoomMessage teacherOpenRemoteMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId,
                openRemoteAttachment);
        sendMessages(teacherOpenRemoteMessage, false);
    }

    /**
     * Tells the connected student the conference ended.
     */
    private void createStopRemoteMessage(String userId) {
        TeacherStopRemoteAttachment stopRemoteAttachment = new TeacherStopRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId(userId);
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        stopRemoteAttachment.setData(remoteCustomBen);
        ChatRoomMessage teacherStopRemoteMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId,
                stopRemoteAttachment);
        sendMessages(teacherStopRemoteMessage, false);
    }

    /**
     * Confirm dialog with default button labels and no list entry.
     */
    private void showRemoteDialog(String messageTitle, int type) {
        showRemoteDialog(messageTitle, "确定", "取消", type, null, false);
    }

    private void showRemoteDialog(String messageTitle, int type, RemoteListDataBean data, boolean isApply) {
        showRemoteDialog(messageTitle, "确定", "取消", type, data, isApply);
    }

    /**
     * On confirm, type 0 only stops the conference, 1 stops it and then starts one with data, and
     * 2 stops it and then shows the end-or-leave dialog. Cancel just closes the dialog.
     */
    private void showRemoteDialog(String messageTitle, String positiveButton, String negativeButton, final int type, final RemoteListDataBean data, final boolean isApply) {
        final AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.setMessage(messageTitle);
        builder.setPositiveButton(positiveButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 0:
                        stopConference();
                        builder.dialogCancle();
                        break;
                    case 1:
                        stopConference();
                        startConference(data, isApply);
                        builder.dialogCancle();
                        break;
                    case 2:
                        stopConference();
                        builder.dialogCancle();
                        if (liveBackDialog!=null)
                        liveBackDialog.show();
                        break;
                }
            }
        });
        builder.setNegativeButton(negativeButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dialogCancle();
            }
        });
        builder.create().show();
    }

    /**
     * The first call inflates the stub and builds the online, application and recent fragments
     * with an offscreen limit of 2, so all three stay alive. Later calls refresh the fragments
     * with the current student and show the stub. The switch label is then synced, the application
     * tab is chosen when applyNum is above zero, and the counters are cleared.
     */
    private void showRemoteList() {
        if (mPagerAdapter == null) {
            vsRemoteList.inflate();
            ll_remote_list = (LinearLayout) findViewById(R.id.ll_remote_list);
            iv_remote_switch = (ImageView) findViewById(R.id.iv_remote_switch);
            iv_remote_list_close = (ImageView) findViewById(R.id.iv_remote_list_close);
            tv_switch_status = (TextView) findViewById(R.id.tv_switch_status);
            tab_remote = (SlidingTabLayout) findViewById(R.id.tab_remote);
            iv_tab_dot = (ImageView) findViewById(R.id.iv_tab_dot);
            vp_remote = (ViewPager) findViewById(R.id.vp_remote);
            iv_remote_list_close.setOnClickListener(listener);
            iv_remote_switch.setOnClickListener(listener);
            ll_remote_list.setOnClickListener(listener);
            mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            onlineFragment = new OnlineRemoteListFragment(false, courseId);
            applyFragment = new ApplyRemoteListFragment(false, courseId);
            recentFragmet = new RecentFragment(false, courseId);
            mPagerAdapter.addFragment(onlineFragment, "在线列表");
            mPagerAdapter.addFragment(applyFragment, "连麦申请");
            mPagerAdapter.addFragment(recentFragmet, "最近连麦");
            vp_remote.setAdapter(mPagerAdapter);
            vp_remote.setOffscreenPageLimit(2);
            tab_remote.setViewPager(vp_remote);
        } else {
            recentFragmet.setStuent(mRemoteStudent, mIsConferenceStarted);
            applyFragment.setStuent(mRemoteStudent);
            onlineFragment.setStuent(mRemoteStudent, mIsConferenceStarted);
            onlineFragment.getData();
            applyFragment.getData();
            recentFragmet.getData();
            vsRemoteList.setVisibility(View.VISIBLE);
        }
        // Needs tv_switch_status and iv_remote_switch, which exist only after the stub is inflated
        // above.
        setRemoteSwitch();
        //监听翻页事件
        vp_remote.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 1:
                        applyFragment.getData();
                        if (iv_tab_dot.getVisibility() == View.VISIBLE) {
                            iv_tab_dot.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Pending applications open the application tab with its dot; otherwise the online tab
        // opens.
        if (applyNum > 0) {
            tab_remote.setCurrentTab(1);
            iv_tab_dot.setVisibility(View.VISIBLE);
        } else {
            tab_remote.setCurrentTab(0);
            tab_remote.setCurrentTab(0);
            iv_tab_dot.setVisibility(View.GONE);
        }
        // Opening the list counts as having seen the applications, so the microphone dot and
        // applyNum reset.
        ivRemoteDot.setVisibility(View.GONE);
        applyNum = 0;
    }

    /**
     * Hides the application-tab dot when the list has been inflated.
     */
    public void ivTabDot() {
        if (iv_tab_dot != null) {
            iv_tab_dot.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the label and selected state from isCanRemote; it runs only after the list is
     * inflated.
     */
    private void setRemoteSwitch() {
        if (isCanRemote) {
            tv_switch_status.setText("学生连麦已打开");
        } else {
            tv_switch_status.setText("学生连麦已关闭");
        }
        iv_remote_switch.setSelected(isCanRemote);
    }

    /**
     * Sends 1 to open or 0 to close student applications; the reply is only logged.
     */
    private void getRemoteSwitch(final int isCan) {
        RetrofitUtils.getInstance().getRemoteSwitch(new BaseObserver<BaseResult>() {

            @Override
            protected void doOnNext(BaseResult data) {
                LogUtil.getUtils().d("是否连麦=" + isCan);
            }

            @Override
            protected void doOnError(String error) {

            }
        }, courseId, isCan);
    }

    /**
     * Tells the server which student's conference closed; the reply is ignored.
     */
    private void getRemoteClose() {
        RetrofitUtils.getInstance().getRemoteClose(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult data) {

            }

            @Override
            protected void doOnError(String error) {

            }
        }, courseId, mRemoteStudent);
    }

    /**
     * Self mode (6) wins, then manager (1), then muted (2), then anyone else (0). TextUtils.equals
     * makes a null id simply not match.
     */
    private void showAdminDialog(String userId, String userName, String userAvatar, Boolean isMySelf) {
        adminDialog.show();
        MatterBarrage matterBarrage = new MatterBarrage();
        matterBarrage.setFromAccount(userId);
        matterBarrage.setFromNick(userName);
        matterBarrage.setFromAvator(userAvatar);

        if (isMySelf) {
            adminDialog.setMessage(null, matterBarrage, false, 6);
            return;
        }
        for (int i = 0; i < managers.size(); i++) {
            if (TextUtils.equals(managers.get(i), userId)) {
                adminDialog.setMessage(null, matterBarrage, true, 1);
                return;
            }
        }
        for (int i = 0; i < gags.size(); i++) {
            if (TextUtils.equals(gags.get(i), userId)) {
                adminDialog.setMessage(null, matterBarrage, false, 2);
                return;
            }
        }
        adminDialog.setMessage(null, matterBarrage, false, 0);
    }

    /**
     * True until the teacher presses start or a history record resumes the session. While true,
     * back just leaves the room; afterwards it asks through a dialog.
     */
    private boolean backDirect = true;

    /**
     * Ignored during the countdown. An open co-host list closes first. During a conference, back
     * offers to stop it before the end-or-leave dialog.
     */
    @Override
    public void onBackPressed() {
        if (canFinish) {
            if (ll_remote_list != null && ll_remote_list.getVisibility() == View.VISIBLE) {
                setRemoteListVisibility(View.GONE);
            } else {
                if (backDirect) {
                    logoutChatRoom();
                } else {
                    if (mIsConferenceStarted) {
                        showRemoteDialog("当前正在连麦，是否先结束", 2);
                    }else {
                        liveBackDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Ignores events from other rooms and updates the loading text while connecting or logging in;
     * other states have no effect.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusChangeData) {
            if (!statusChangeData.roomId.equals(chatRoomId))
                return;

            if (statusChangeData.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (statusChangeData.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            } else if (statusChangeData.status == StatusCode.LOGINED) {

            } else if (statusChangeData.status == StatusCode.UNLOGIN) {
                if (hasEnterSuccess) {

                }
            } else if (statusChangeData.status == StatusCode.NET_BROKEN) {

            }

            boolean isKickedOut = "KICKOUT".equals(statusChangeData.status.name());

        }
    };

    /**
     * Statistics call with an interface code and an optional sub-code. Every failure, including an
     * exception while building the request, is swallowed, so counting cannot interrupt the action
     * that triggered it.
     */
    public void shareCount(String intf, String explain) {
        try {
            countUserCaseLazy.get().fill(mToken, intf, explain, courseId, null, null)
                    .execute(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * A conflicting login adds a toast; any kick-out clears the member cache and finishes.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent kickOutEvent) {
            if (kickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                Toast.makeText(getApplicationContext(), "网络不好，退出聊天室，请重新进入", Toast.LENGTH_SHORT).show();
            }
            clearChatRoom();
        }
    };

    /**
     * Text messages are appended. Custom messages are dispatched by attachment type: 11 chat, 15
     * rank, 16 audience, 17 income, 18 clear, 57 to 61 co-host events. Member-entry notifications
     * are queued for the banner, mute changes update gags and are shown, and the banner animation
     * runs after each notification.
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgType() == MsgTypeEnum.text) {
                    addMessage(messages.get(i));
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                    // Type 0 is cast to DefaultCustomAttachment only to log its content.
                    if (((CustomAttachment) messages.get(i).getAttachment()).type == 0) {
                        Log.e("defaultCustomAttachment", String.valueOf(((DefaultCustomAttachment) messages.get(i).getAttachment()).getContent()));
                    }
                    switch (((CustomAttachment) messages.get(i).getAttachment()).type) {
                        case 11:
                            addMessage(messages.get(i));
                            break;
                        case 15:
                            // 打赏排行变化
                            RankAttachment rankAttachment = (RankAttachment) messages.get(i).getAttachment();
                            Log.e("rankChangs", rankAttachment.getData().getValue().get(0).getPhoto());
                            // The strip is rebuilt from copies of the incoming entries' photo, id,
                            // index and name.
                            showUsers.clear();
                            for (int j = 0; j < rankAttachment.getData().getValue().size(); j++) {
                                ShowUser showUser = new ShowUser();
                                showUser.setPhoto(rankAttachment.getData().getValue().get(j).getPhoto());
                                showUser.setId(rankAttachment.getData().getValue().get(j).getId());
                                showUser.setIndex(rankAttachment.getData().getValue().get(j).getIndex());
                                showUser.setName(rankAttachment.getData().getValue().get(j).getName());
                                showUsers.add(showUser);
                            }
                            rankAdapter.notifyDataSetChanged();
                            break;
                        case 16:
                            OnlineNumAttachment onlineNumAttachment = (OnlineNumAttachment) messages.get(i).getAttachment();
                            tv_audience_num.setText(onlineNumAttachment.getData().getValue() + "人");
                            break;
                        case 17:
                            ProfitAttachment profitAttachment = (ProfitAttachment) messages.get(i).getAttachment();
                            tv_xuebi.setText(profitAttachment.getData().getValue() + "学币");
                            break;
                        case 18:
                            clearMessage();
                            break;
                        case 57:
                            // 收到连麦申请
                            applyNum++;
                            // Each application raises applyNum; the first starts the microphone
                            // frame animation and shows the dot three seconds later, later ones
                            // show the dot at once.
                            if (isShowAnm) {
                                final AnimationDrawable frameAnimation = (AnimationDrawable) iv_microphone.getBackground();
                                if (frameAnimation != null) {
                                    frameAnimation.start();
                                }
                                isShowAnm = false;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivRemoteDot.setVisibility(View.VISIBLE);
                                    }
                                }, 3000);
                            } else {
                                ivRemoteDot.setVisibility(View.VISIBLE);
                            }
                            if (iv_tab_dot != null) {
                                iv_tab_dot.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 58:
                            // 对方已接受，开始连麦
                            hideRemoteIng();
                            // The student accepted the teacher's invitation, so the countdown
                            // stops and the conference starts with the cached or fetched token.
                            startConferenceInternal();
                            break;
                        case 59:
                            // The student refused, so the countdown stops and the conference
                            // fields reset.
                            showRemoteToast("对方已拒绝");
                            hideRemoteIng();
                            clearConferenceInfo();
                            break;
                        case 60:
                            // 连麦申请被取消
                            applyNum--;
                            // applyNum never goes below zero, so going from 1 to 0 hides the dot
                            // and a stray withdrawal leaves it at 0. If the withdrawing student is
                            // the current one, the conference stops.
                            if (applyNum <= 0) {
                                applyNum = 0;
                            }
                            if (applyNum == 0) {
                                ivRemoteDot.setVisibility(View.GONE);
                            }
                            if (TextUtils.equals(((RemoteAttachment) messages.get(i).getAttachment()).getData().getUserId(), mRemoteStudent)) {
                                stopConference();
                            }
                            break;
                        case 61:
                            // The student ended the conference from their side.
                            stopConference();
                            break;
                        default:
                            break;
                    }
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.notification) {
                    switch (((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getType()) {
                        case ChatRoomMemberIn:
                            String message = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) messages.get(i).getAttachment());
                            notifys.add(message);
                            break;
                        case ChatRoomMemberMuteAdd:
                            addMessage(messages.get(i));
                            if (gags == null)
                                gags = new ArrayList<>();
                            // gags collects every muted target; removal below takes out one
                            // occurrence per target.
                            gags.addAll(((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets());
                            break;
                        case ChatRoomMemberMuteRemove:
                            for (int j = 0; j < ((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().size(); j++) {
                                gags.remove(((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().get(j));
                            }
                            addMessage(messages.get(i));
                            break;
                    }
                    startNotifyAnimation();
                }
            }
        }
    };

    /**
     * Applications received since the co-host list was last opened.
     */
    private int applyNum;

    /**
     * Drops this room's cached members and finishes; onDestroy does the rest of the teardown.
     */
    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(chatRoomId);
        finish();
    }

    /**
     * The second argument of enterChatRoomEx is the SDK's retry count. Success caches the room
     * info and this member, then requests the first 100 normal and 100 guest members into the
     * cache and ignores the results. Failure 13003 only toasts, and an exception finishes the
     * activity.
     */
    private void enterRoom() {
        hasEnterSuccess = false;

        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);

        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {

            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                roomInfo = result.getRoomInfo();

                // 设置自己的昵称和头像到聊天室缓存
                ChatRoomMember member = result.getMember();
                // The member is tagged with the room id before caching, so sendMessages can later
                // look up its member type in this room.
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);

                hasEnterSuccess = true;

                // 分页查询群成员
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId, MemberQueryType.NORMAL, 0, 100, new SimpleCallback() {
                    @Override
                    public void onResult(boolean success, Object result, int code) {
                    }
                });

                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId, MemberQueryType.GUEST, 0, 100, new SimpleCallback() {
                    @Override
                    public void onResult(boolean success, Object result, int code) {
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                Log.e("enterRoomsss", code + "");
                if (code == 13003) { // 账号被拉入黑名单
                    Toast.makeText(LiveVerticalActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                finish();
            }
        });
    }

    /**
     * The same flag registers or unregisters both observers; onDestroy passes false.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * Registers or unregisters the incoming-message observer; onDestroy passes false.
     */
    private void registerCallback(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    /**
     * Empties the list and re-adds the warning, which also notifies the adapter; the toast appears
     * only while resumed.
     */
    private void clearMessage() {
        chatRoomMessages.clear();
        Log.e("incoming", "clearsss");
        warningMessage();
        if (TextUtils.equals(lifeCycle, "onResume")) {
            ToastUitl.showShort(LiveVerticalActivity.this, "管理员已对不良信息进行处理");
        }
    }

    /**
     * The warning is built as a custom message and added locally only; it is not sent to the room.
     */
    private void warningMessage() {
        WarningAttachment warningAttachment = new WarningAttachment();
        WarningCustomBen warningCustomBen = new WarningCustomBen();
        warningCustomBen.setValue("青禾提倡绿色健康的直播课程，同时对直播内容24小时在线监测。严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        warningAttachment.setData(warningCustomBen);
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, warningAttachment);
        addMessage(chatRoomMessage);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true once the send is issued, not when it is delivered.
     */
    public boolean sendMessages(IMMessage msg, final boolean isAdd) {
        final ChatRoomMessage message = (ChatRoomMessage) msg;
        try {
            // Any exception while reading the sender nick is treated as a lost session. The
            // keyboard closes, a toast says the account logged in elsewhere, the login screen
            // opens, this activity finishes and false is returned without sending.
            message.getFromNick();
        } catch (Exception e) {
            UiUtils.closeKeyboard(this);
            ToastUitl.showShort("账号在其他设备登录");
            Intent intent = new Intent("android.intent.action.ll_login");
            intent.putExtra("tourist", false);
            startActivity(intent);
            finish();
            return false;
        }

        // When the cache knows this account's member type, its value is attached as remote
        // extension "type".
        Map<String, Object> remote = new HashMap<>();
        ChatRoomMember chatRoomMember = ChatRoomMemberCache.getInstance().getChatRoomMember(chatRoomId,
                NimUIKit.getAccount());
        if (chatRoomMember != null && chatRoomMember.getMemberType() != null) {
            remote.put("type", chatRoomMember.getMemberType().getValue());
            message.setRemoteExtension(remote);
        }
        // With isAdd, the message is appended locally only after the server accepts it. Failure
        // code 13004 is reported as a muted user, 13006 as a muted room, and any other code as a
        // send failure.
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (isAdd)
                    addMessage(message);
            }

            @Override
            public void onFailed(int code) {
                if (code == 13004) {
                    ToastCustom.makeText(LiveVerticalActivity.this, "用户被禁言", 2000).show();
                } else if (code == 13006) {
                    ToastCustom.makeText(LiveVerticalActivity.this, "全体禁言", 2000).show();
                } else {
                    ToastCustom.makeText(LiveVerticalActivity.this, "消息发送失败", 2000).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastCustom.makeText(LiveVerticalActivity.this, "消息发送失败！", 2000).show();
            }
        });
        return true;
    }

    /**
     * Appends, redraws and scrolls toward the newest message.
     */
    public void addMessage(ChatRoomMessage msg) {
        chatRoomMessages.add(msg);
        messageAdapter.notifyDataSetChanged();
        rv_message.smoothScrollToPosition(chatRoomMessages.size());
    }

    /**
     * Exits the room, clears the cache and finishes, then tells the server and stops any running
     * conference, which does nothing if none is running.
     */
    private void logoutChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
        clearChatRoom();
        exitActivity();
        stopConference();

    }

    /**
     * Keeps the screen on while visible and hides any soft keyboard left open.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fl_preview.getWindowToken(), 0);
        lifeCycle = "onStart";
    }

    /**
     * Registering the receiver triggers network dispatch, and capture restarts on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        netReceiver.register();
        lifeCycle = "onResume";
        Log.e("LiveActivity", "onResume");
        mMediaStreamingManager.startCapture();
    }

    /**
     * Dismisses the chat input and lets the screen sleep; capture is not stopped here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("LiveActivity", "onPause");
        lifeCycle = "onPause";
        if (inputDialog != null && inputDialog.isShowing())
            inputDialog.dismiss();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * If lifeCycle is still "onStart", the activity stopped without ever resuming, and it finishes
     * instead of staying in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (lifeCycle.equals("onStart")) {
            finish();
        }
    }

    /**
     * released is set before the manager is destroyed so the startLive thread stops touching it.
     * Observers and the bus are unregistered and the activity leaves the shared stack.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        netReceiver.unregister();
        Log.e("LiveActivity", "onDestroy");
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        released = true;
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.stopStreaming();
            mMediaStreamingManager.stopCapture();
            mMediaStreamingManager.destroy();
            stopConference();
        }
        busProvider.unregister(this);
        registerObservers(false);
        registerCallback(false);
        ActivityStack.getInstanse().popActivity(this, false);
    }

    /**
     * On code "000000" the addresses are appended and the counter shows "1/n". If the saved index
     * ext is below the count, the pager jumps there: ext "2" with 5 pages shows "3/5". The jump
     * fires onPageSelected, which broadcasts the page again after two seconds. Code "000112" stays
     * silent; other codes toast the message.
     */
    public void getCourseWare() {
        courseWareByIdUserCaseLazy.get().fill(courseId, mToken).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    Log.e("wareresult", result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        CourseWareBean courseWareBean = JsonUtilChain.json2Bean(result, CourseWareBean.class);
                        Log.e("waresize", courseWareBean.getData().size() + "");
                        if (courseWareBean.getData().size() > 0) {
                            for (int i = 0; i < courseWareBean.getData().size(); i++) {
                                wares.add(courseWareBean.getData().get(i).getAddress());
                            }
                            adapter.notifyDataSetChanged();
                            tv_page_num.setText("1/" + wares.size());
                            if (wares.size() > 0 && Integer.valueOf(courseWareBean.getExt()) < wares.size()) {
                                viewPager.setCurrentItem(Integer.valueOf(courseWareBean.getExt()));
                                tv_page_num.setText(Integer.valueOf(courseWareBean.getExt()) + 1 + "/" + wares.size());
                            }
                        }
                    } else if (!"000112".equals(jsonObject.getString("code"))) {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the share text, title, images and link on success. Until then shareAddress is null and
     * the share button refuses.
     */
    private void getShareContent() {
        String courseId = getIntent().getStringExtra("courseId");
        shareAdressUserCaseLazy.get().fill(mToken, courseId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String result = null;
                try {
                    result = responseBody.string();
                    Log.e("分享内容", result);
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        shareContent = jsonObject1.getString("shareContent");
                        shareTitle = jsonObject1.getString("shareTitle");
                        coverssAddress = jsonObject1.getString("coverssAddress");
                        inviCardArress = jsonObject1.getString("inviCardArress");
                        shareAddress = jsonObject1.getString("shareAddress");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads from offset "0" and replaces the dialog data. "000110" shows the empty state, "000101"
     * stays silent and other codes toast. The refresh spinner stops on every outcome.
     */
    private void getRewardSort() {
        getUserRewardSortUserCaseLazy.get().fill(mToken, courseId, "0").execute(new Subscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                rankDialog.stopRefresh();
                String result = null;
                try {
                    result = responseBody.string();
                    Log.e("getRewardSort", result);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        ContributionBean contributionBean = JsonUtilChain.json2Bean(result, ContributionBean.class);
                        if (contributionBean.getData().size() > 0) {
                            rankDialog.addAllData(contributionBean.getData(), true);
                        } else {
                            rankDialog.showEmpty();
                        }
                    } else if (!"000101".equals(jsonObject.getString("code"))) {
                        if ("000110".equals(jsonObject.getString("code"))) {
                            rankDialog.showEmpty();
                        } else {
                            ToastUitl.showShort(jsonObject.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                rankDialog.stopRefresh();
            }

            @Override
            public void onError(Throwable e) {
                rankDialog.stopRefresh();
            }
        });
    }

    /**
     * The offset is the current item count, so 20 loaded entries request from "20"; results are
     * appended.
     */
    public void loadMore() {
        getUserRewardSortUserCaseLazy.get().fill(mToken, courseId, rankDialog.getSize() + "").execute(new Subscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                rankDialog.stopLoadMore();
                String result = null;
                try {
                    result = responseBody.string();
                    Log.e("getRewardSortLoadMore", result);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        ContributionBean contributionBean = JsonUtilChain.json2Bean(result, ContributionBean.class);
                        if (contributionBean.getData().size() > 0) {
                            rankDialog.addAllData(contributionBean.getData(), false);
                        }
                    } else if (!"000101".equals(jsonObject.getString("code"))) {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                rankDialog.stopLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                rankDialog.stopLoadMore();
            }
        });
    }

    /**
     * On "000000" it posts RefreshMyCourse and "end" on the default EventBus, resets
     * FAST_ISLIVEING and finishes. "000101" opens the login screen and finishes. Other codes do
     * nothing, and a request error toasts.
     */
    public void endLiveData() {
        endLiveUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"), mToken)
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUitl.showShort("结束课程失败！");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            JSONObject jsonObject = JSON.parseObject(result);
                            Log.e("endCourseResult", result);
                            String code = jsonObject.getString("code");
                            if ("000000".equals(code)) {
                                RefreshMyCourse refreshMyCourse = new RefreshMyCourse();
                                refreshMyCourse.setRefresh(true);
                                EventBus.getDefault().post(refreshMyCourse);
                                EventBus.getDefault().post("end");
                                ToastUitl.showShort("直播已结束");
                                ps.setPreferenceStringValue("FAST_ISLIVEING", "0");
                                finish();
                            } else if ("000101".equals(code)) {
                                Intent intent = new Intent("android.intent.action.ll_login");
                                intent.putExtra("tourist", false);
                                startActivity(intent);
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On success the account leaves managers and a removal message goes to the room and into the
     * local list.
     */
    public void delManager(final String userId, final String userName) {
        delManagerRealByIdUserCaseLazy.get().fill(mToken, courseId, userId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String result = null;
                try {
                    result = responseBody.string();
                    Log.e("deletManager", result);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        managers.remove(userId);
                        DelManagerAttachment delManagerAttachment = new DelManagerAttachment();
                        DelManagerCustomBen delManagerBen = new DelManagerCustomBen();
                        delManagerBen.setValue(userId);
                        delManagerBen.setName(userName);
                        delManagerAttachment.setData(delManagerBen);
                        IMMessage msg = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, delManagerAttachment);
                        sendMessages(msg, true);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts "018", then on success adds the account to managers and broadcasts an add-manager
     * message that is also shown locally.
     */
    public void addManager(final String userId, final String userName) {
        shareCount("018", "018002");
        createManagerRealUserCaseLazy.get().fill(mToken, courseId, userId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String result = null;
                try {
                    result = responseBody.string();
                    Log.e("createManager", result);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        managers.add(userId + "");
                        AddManagerAttachment addManagerAttachment = new AddManagerAttachment();
                        AddManagerCustomBen addManagerCustomBen = new AddManagerCustomBen();
                        addManagerCustomBen.setValue(userId);
                        addManagerCustomBen.setName(userName);
                        addManagerAttachment.setData(addManagerCustomBen);
                        IMMessage msg = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, addManagerAttachment);
                        sendMessages(msg, true);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Despite its name, it reads no publish URL; pushAddress keeps the intent value. It fills
     * income, audience count, managers and the top-user strip, and sets up co-hosting when
     * HasConnectAuth is "1".
     */
    public void getPushAddress() {
        getPushAddressUserCaseLazy.get().fill(mToken, courseId, StringUtils2.getPhoneModel()).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String result = null;
                try {
                    result = responseBody.string();
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    Log.e("getPushAddress", result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        PushAddressJsonBean pushAddressJsonBean = JsonUtilChain.json2Bean(result, PushAddressJsonBean.class);
                        tv_xuebi.setText(pushAddressJsonBean.ext.getIncomeAmt() + "学币");
                        tv_audience_num.setText(pushAddressJsonBean.ext.getUserCount() + "人");
                        managerId = pushAddressJsonBean.ext.getManagerId();
                        if (!TextUtils.isEmpty(managerId))
                            managers.addAll(Arrays.asList(managerId.split(",")));
                        topUsers(pushAddressJsonBean.ext.getShowUsers());
                        // Co-host rights show the microphone entry, IsCanConnect "1" opens
                        // applications, and the room token is fetched ahead of time without
                        // starting a conference.
                        if (TextUtils.equals(pushAddressJsonBean.ext.getHasConnectAuth(), "1")) {
                            fl_remote.setVisibility(View.VISIBLE);
                            if (TextUtils.equals(pushAddressJsonBean.ext.getIsCanConnect(), "1")) {
                                isCanRemote = true;
                            }
                            getRoomToken(false);
                        }
                    } else if (!"000101".equals(jsonObject.getString("code"))) {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Records the shown courseware page on the server; the reply is only logged.
     */
    public void setCourseIndex(String index) {
        setCourseIndexUserCaseLazy.get().fill(mToken, getIntent().getStringExtra("courseId"), index)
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
                            String result = responseBody.string();
                            Log.e("setCourseIndex", result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Replaces the strip's list without notifying; the strip redraws when startAnimation or a rank
     * message notifies the adapter.
     */
    public void topUsers(List<ShowUser> users) {
        RecyclerRightShadowHelper.doRightRecyclerShadow(rv_rank);
        showUsers.clear();
        showUsers.addAll(users);
    }


    @Subscribe
    public void Jinyan(OperateAction operateAction) {
        switch (operateAction.action) {
        }
    }

    /**
     * Hides the preview, shows the content and the countdown overlay, and saves a history record
     * so the next opening of this course skips the preview.
     */
    private void startToLive() {
        fl_preview.setVisibility(View.GONE);
        fl_content.setVisibility(View.VISIBLE);
        rl_start_bg.setVisibility(View.VISIBLE);
        startAnimation();
        HistroyMemory memory = new HistroyMemory();
        memory.setKey(mUserId + courseId);
        try {
            dbUtils.saveOrUpdate(memory);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a mute (gag true) or unmute on the server with the teacher as operator, after the
     * chat room has applied it.
     */
    public void gagOperation(boolean gag, final String userId) {
        if (gag) {
            setGayUserCaseLazy.get().fill(mToken, getIntent().getStringExtra("courseId"), userId, mUserId)
                    .execute(new PerSubscriber<ResponseBody>(null) {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            super.onNext(responseBody);
                            try {
                                String result = responseBody.string();
                                Log.e("gagOperation", result);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            delGayUserCaseLazy.get().fill(mToken, getIntent().getStringExtra("courseId"), userId, mUserId)
                    .execute(new PerSubscriber(null));
        }
    }

    /**
     * Updates the chat room's mute list first and then, on success, the server record. Failure
     * code 417 reports the user as already muted; other codes report a mute failure.
     */
    public void jinyan(final String account, final boolean result) {
        NIMClient.getService(ChatRoomService.class)
                .markChatRoomMutedList(result, new MemberOption(chatRoomId, account + ""))
                .setCallback(new RequestCallback<ChatRoomMember>() {
                    @Override
                    public void onSuccess(ChatRoomMember chatRoomMember) {
                        ChatRoomMemberCache.getInstance().saveMyMember(chatRoomMember);
                        gagOperation(result, account);
                    }

                    @Override
                    public void onFailed(int code) {
                        if (417 == code) {
                            ToastUitl.showShort("已禁言");
                        } else {
                            ToastUitl.showShort("禁言失败");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    /**
     * Sends the clear request and reads the reply code without acting on it; the chat list is only
     * emptied when a type 18 message arrives.
     */
    public void clearScreen() {
        clearScreenUserCaseLazy.get().fill(mToken, courseId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String result = null;
                try {
                    result = responseBody.string();
                    Log.e("clearScreenResult", result);
                    JSON.parseObject(result).getString("code");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * First page of online students. onlinePage is set to 0 when a full page of 20 came back, and
     * to -1 (no more pages) when a shorter one did.
     */
    private void getAllUsers() {
        getAllUsersUserCaseLazy.get().fill(mToken, courseId, null, "20").execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String result = null;
                try {
                    result = responseBody.string();
                    Log.e("getAllUsers", result);
                    AllUserBean allUserBean = JsonUtilChain.json2Bean(JSON.parseObject(result).getString("data"), AllUserBean.class);
                    onlineDialog.setData(allUserBean.getUsers());
                    allUser.clear();
                    allUser.addAll(allUserBean.getAllUser());
                    if (allUserBean.getUsers().size() == 20)
                        onlinePage = 0;
                    else
                        onlinePage = -1;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Example: a first page of 20 sets onlinePage to 0, so the next request uses allUser.get(0);
     * another full page moves it to 1. A short page sets -1 and stops paging, as does an index
     * beyond allUser.
     */
    private void loadMoreOnlineStudent() {
        if (allUser.size() <= onlinePage)
            return;
        if (onlinePage == -1)
            return;
        getAllUsersUserCaseLazy.get().fill(mToken, courseId, allUser.get(onlinePage), "20").execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String result = null;
                try {
                    result = responseBody.string();
                    Log.e("getAllUsers", result);
                    AllUserBean allUserBean = JsonUtilChain.json2Bean(JSON.parseObject(result).getString("data"), AllUserBean.class);
                    onlineDialog.addMoreData(allUserBean.getUsers());
                    if (allUserBean.getUsers().size() == 20)
                        onlinePage++;
                    else
                        onlinePage = -1;
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    // 切换课件页后延时同步页码
    private Handler handler1 = new Handler() {
        // msg.what carries the page index chosen in onPageSelected. The page message goes to the
        // room and into the local list, and the index is saved on the server.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            PageAttachment pageAttachment = new PageAttachment();
            PageCustomBen pageCustomBen = new PageCustomBen();
            pageCustomBen.setValue("" + what);
            pageAttachment.setData(pageCustomBen);
            ChatRoomMessage pageMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, pageAttachment);
            sendMessages(pageMessage, true);
            setCourseIndex("" + what);
        }
    };

    /**
     * Dispatches on which view was clicked. Most branches also count a statistics code before
     * acting.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Turning beauty off sets all three strengths to zero; turning it on uses 0.8, 0.8 and
            // 0.6, which differs from the initial setting.
            if (v == iv_beauty) {
                if (isBeauty) {
                    isBeauty = false;
                    mMediaStreamingManager.updateFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0f, 0f, 0f));
                    iv_beauty.setImageResource(R.mipmap.beauty_off);
                    ToastCustom.makeText(LiveVerticalActivity.this, "已关闭美颜效果", 2000).show();
                } else {
                    iv_beauty.setImageResource(R.mipmap.beauty_on);
                    isBeauty = true;
                    mMediaStreamingManager.updateFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.8f, 0.6f));
                    ToastCustom.makeText(LiveVerticalActivity.this, "已开启美颜效果", 2000).show();
                }
            } else if (v == iv_switch_camera) {
                onClickSwitchCamera();
            } else if (v == iv_close) {
                finish();
            } else if (v == iv_icon) {
                showAdminDialog(appId, teacherName, iconAddress, true);
            } else if (v == iv_pyq) {
                shareType = 0;
                UiUtils.share(WechatMoments.NAME, LiveVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"), new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
            } else if (v == iv_wx) {
                shareType = 1;
                UiUtils.share(Wechat.NAME, LiveVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"), new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
            } else if (v == tv_start) {
                // Stores true under the course id, makes back ask for confirmation and starts the
                // countdown.
                Log.e("IS_STARTLIVE", courseId + "true=aaa==");
                ps.setPreferenceBooleanValue(courseId, true);
                backDirect = false;
                startToLive();
            } else if (v == rl_rank) {
                rankDialog.show();
                getRewardSort();
                shareCount("015", null);
            } else if (v == iv_courseware) {
                shareCount("012", null);
                // The popup opens only when courseware loaded; otherwise a toast says there is
                // none.
                if (wares != null && wares.size() > 0) {
                    wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                } else {
                    ToastUitl.showShort("本次课程暂无课件");
                }
            } else if (v == iv_ware_close) {
                wareWindow.dismiss();
            } else if (v == iv_share) {
                shareCount("004", "004002");
                // Share content may still be loading; the dialog opens only once shareAddress is
                // set.
                if (TextUtils.isEmpty(shareAddress)) {
                    ToastUitl.showShort("分享内容加载中，稍后重试");
                    return;
                }
                shareDialog.show();
            } else if (v == iv_back) {
                shareCount("013", null);
                if (canFinish) {
                    backDialog.show();
                }
            } else if (v == iv_finish) {
                shareCount("017", null);
                if (canFinish) {
                    if (mIsConferenceStarted) {
                        showRemoteDialog("当前正在连麦，是否先结束", 2);
                    } else {
                        liveBackDialog.show();
                    }
                }
            } else if (v == tv_audience_num) {
                onlineDialog.show();
                getAllUsers();
                shareCount("014", null);
            } else if (v == iv_more) {
                showLiveMoreDialog();
            } else if (v == iv_microphone) {
                showRemoteList();
            } else if (v == tvCancleRemote) {
                cancleConference(-5, "取消连麦");
            } else if (v == iv_remote_gl_sf_close) {
                showRemoteDialog("当前正在连麦，是否先结束", 0);
            } else if (v == iv_remote_switch) {
                // Flips the switch, updates the label, tells the server and broadcasts the change
                // to the room.
                if (isCanRemote) {
                    isCanRemote = false;
                    setRemoteSwitch();
                    getRemoteSwitch(0);
                    createCloseRemoteMessage();
                } else {
                    isCanRemote = true;
                    setRemoteSwitch();
                    getRemoteSwitch(1);
                    createOpenRemoteMessage();
                }
            } else if (v == iv_remote_list_close) {
                // Hides the list by hiding the stub, so the next showRemoteList makes it visible
                // again.
                vsRemoteList.setVisibility(View.INVISIBLE);
            } else if (v == ll_remote_list) {
            } else if (v == iv_chat) {
                inputDialog.show();
                shareCount("023", null);
            } else if (v == rlDragView) {
                onClickRemoteWindow();
            } else if (v == ll_neterror) {
                // With a connection, publishing restarts at once; without one the loader shows and
                // the timer is armed again.
                if (NetworkUtil.isNetworkConnect(LiveVerticalActivity.this)){
                    startLive();
                } else {
                    custom_videp_loading.setVisibility(View.VISIBLE);
                    setNetErrorIsVisibility(View.GONE);
                    delayedDisplay();
                }
            }

        }
    };

    /**
     * Posted to the UI thread because startLive and the streaming listener also call it.
     */
    private void setNetErrorIsVisibility(final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ll_neterror.setVisibility(type);
            }
        });
    }

    /**
     * Only one timer is pending at a time; calls while one waits are ignored. After five seconds
     * on the main thread it marks capture stopped, shows the banner, hides the loader and stops
     * capture. Example: the network drops at 0 s and returns at 3 s, so startLive cancels it and
     * no banner appears.
     */
    private void delayedDisplay() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            return;
        }
        subscribe = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        isStopCapture = true;
                        setNetErrorIsVisibility(View.VISIBLE);
                        custom_videp_loading.setVisibility(View.GONE);
                        mMediaStreamingManager.stopCapture();
                        // Unsubscribing after firing lets the next delayedDisplay call arm a new
                        // timer.
                        if (!subscribe.isUnsubscribed()) {
                            subscribe.unsubscribe();
                        }
                    }
                });
    }

    /**
     * While a co-host is connected it shows the stop dialog and returns true so the caller drops
     * its action.
     */
    private boolean isCurrentConferenceStarted() {
        if (mIsConferenceStarted) {
            showRemoteDialog("当前正在连麦，是否先结束", 0);
            return true;
        }
        return false;
    }
}
