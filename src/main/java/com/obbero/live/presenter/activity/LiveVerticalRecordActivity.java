/*
 * Plays a recorded course as if it were live on a vertical screen. The playback position is the
 * server time minus the course start time, so each viewer joins at the same moment. onCreate reads
 * the course from the intent, builds the player and views, enters the NIM chat room and starts
 * three server requests; getPushAddress later sets the video path and either seeks and plays or
 * waits for the start. Incoming room messages update the chat list, audience count, income,
 * ranking, mute list and a banner queue. Manager, mute, share and clear actions call use cases and
 * then broadcast custom room messages through the shared lists managers, gags, wares and
 * chatRoomMessages.
 */
package com.obbero.live.presenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.adapter.RankAdapter;
import com.alibaba.livecloud.adapter.VerticalMessageAdapter;
import com.alibaba.livecloud.dialog.BackDialog;
import com.alibaba.livecloud.dialog.ClearDialog;
import com.alibaba.livecloud.dialog.FinishDialog;
import com.alibaba.livecloud.dialog.InputDialog;
import com.alibaba.livecloud.dialog.OnlineStudentDialog;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.utils.RecyclerRightShadowHelper;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lidroid.xutils.DbUtils;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.AllUserBean;
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.bean.CourseWareBean;
import com.obbero.core.bean.HeadSet;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.OnlinStudent;
import com.obbero.core.bean.RefreshMyCourse;
import com.obbero.core.bean.ShowUser;
import com.obbero.core.bean.json.PushAddressJsonBean;
import com.obbero.core.dialog.LiveBackDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.eventbus.OperateAction;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.core.utils.HeadsetDetectReceiver;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.SensitivewordFilter;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.AlwaysMarqueeTextView;
import com.obbero.live.R;
import com.obbero.live.cmd.LiveVerticalRecordCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewLiveVerticalRecord;
import com.obbero.live.ui.ui_interface.VuLiveVerticalRecord;
import com.obbero.live.utils.widget.UniversalVideoView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomNotificationHelper;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.AddManagerCustomBen;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DefaultCustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerCustomBen;
import com.netease.nim.uikit.business.session.module.extension.OnlineNumAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageCustomBen;
import com.netease.nim.uikit.business.session.module.extension.ProfitAttachment;
import com.netease.nim.uikit.business.session.module.extension.RankAttachment;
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

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 录播
 */
public class LiveVerticalRecordActivity extends LiveBaseActivity<LiveVerticalRecordCommand, VuLiveVerticalRecord> implements LiveVerticalRecordCommand {

    private UniversalVideoView mVideoView;
    /**
     * Empty until getPushAddress copies the intent's pushAddress into it and hands it to the
     * player.
     */
    private String path = "";
    private String chatRoomId;
    /**
     * Stays -1 until onPrepared stores the media duration. onPrepared compares the playback offset
     * against it so that a seek only happens inside the recording.
     */
    private long totalDuration = -1;
    /**
     * Server time from the push-address response, -1 until that response arrives. Together with
     * startTime it gives the offset the recording must play from.
     */
    private long currentTime = -1;

    private RelativeLayout rl_name;
    private RelativeLayout rl_rank;
    private ImageView iv_chat;
    private ImageView iv_camera;
    private ImageView iv_courseware;
    private ImageView iv_share;
    private ImageView iv_back;
    private ImageView iv_finish;
    private ImageView iv_clear;
    private TextView tv_name;
    private TextView tv_xuebi;
    private TextView tv_audience_num;
    private AlwaysMarqueeTextView tv_theme;
    private TextView tv_remind;
    private RecyclerView rv_message;
    private RecyclerView rv_rank;
    private RelativeLayout rl_remind;
    private FrameLayout fl_content;
    private FrameLayout fl_neterror;
    private TextView tv_retry;
    private CircleImageView iv_icon;
    private ImageView iv_cover;

    private RankAdapter rankAdapter;
    /**
     * Backing list of rankAdapter. Rank updates clear and refill this same object and then notify,
     * so replacing the list instead would detach it from the adapter.
     */
    private List<ShowUser> showUsers;
    private List<String> totalUsers;
    private VerticalMessageAdapter messageAdapter;
    /**
     * Backing list of messageAdapter. addMessage and clearMessage change it in place and then
     * notify the adapter.
     */
    private List<ChatRoomMessage> chatRoomMessages;
    private InputDialog inputDialog;
    private ShareDialog shareDialog;
    private BackDialog backDialog;
    private FinishDialog finishDialog;
    private ClearDialog clearDialog;
    private LiveBackDialog liveBackDialog;
    private Admin_H_Dialog adminDialog;
    private RankDialog rankDialog;
    /**
     * A single animation instance reused for every banner; startNotifyAnimation replaces its
     * listener on each call.
     */
    private TranslateAnimation show_left;
    private PopupWindow wareWindow;

    private boolean isShowNetDialog = true; //是否显示网络加载提示框

    SensitivewordFilter sensitivewordFilter;
    PreferencesUtil ps;
    BusProvider busProvider;
    private String appId;
    private String shareAddress;
    private String shareTitle;
    private String teacherName;
    private String shareContent; //分享内容
    private String coverssAddress; //封面图
    private String inviCardArress; //邀请卡地址
    private String iconAddress; //头像地址
    private String theme;
    private String roomId;
    private String courseId;

    /**
     * False from the start of enterRoom until its success callback; onlineStatus reads it for the
     * UNLOGIN state.
     */
    private boolean hasEnterSuccess = false;
    private ChatRoomInfo roomInfo;
    /**
     * Course start parsed from the intent's startTime string. The difference currentTime -
     * startTime is used as a millisecond offset into the recording.
     */
    private long startTime;

    //课件展示
    private ViewPager viewPager;
    private RelativeLayout rl_course_ware; //课件展示的那部分布局
    private ImageView iv_ware_close; //关闭课件弹出框
    private TextView tv_page_num;


    private AudioManager audioManager;
    private int userIndex = 0;

    private BroadcastReceiver receiver;
    /**
     * Only the first successful push-address response fills the cover, income, audience count and
     * top users. Later responses, for example after a retry, only reset the playback.
     */
    private boolean isFirst = true;
    private String pushAddress;

    /**
     * Seeded from the comma-separated managerId extra, then changed by addManager and delManager
     * once the server accepts. The dialogs check this list before gags, so a user in both counts
     * as a manager.
     */
    private List<String> managers = new ArrayList<>(); //用户所拥有的管理员的id（用户在本场课中）
    private List<String> allUser = new ArrayList<>(); //全部的学生的id
    /**
     * Index into allUser whose id is sent as the cursor for the next online page. It is 0 after a
     * full first page and -1 when no further page exists.
     */
    private int onlinePage = -1; //查看学生曲线页数
    private List<String> notifys = new ArrayList<>(); //进入直播间或禁言或取消禁言的通知栏
    /**
     * Seeded from gagUserId and then kept in step with mute notifications: MuteAdd adds every
     * target and MuteRemove removes one occurrence per target.
     */
    private List<String> gags = new ArrayList<>(); //存放被禁言的用户的id
    private String managerId; //后台返回的管理员的id
    private String gagUserId; //后台返回的被禁言用户的id
    /**
     * False while a loadMoreOnlineStudent request is pending. Each callback of that request sets
     * it back, so scrolling during the request does not start a second one.
     */
    private boolean canLoadMore = true;

    /**
     * Pending room entry; onLoginDone sets it to null whatever the outcome.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    private YuyinImageViewPagerAdapter adapter; //课件布局adapter
    /**
     * Courseware image addresses, the same list object the pager adapter reads. getCourseWare
     * appends and notifies, and its size feeds the page label.
     */
    private ArrayList<String> wares;
    /**
     * Each use case is created on its first get(). inject(this) in onCreate must run before any of
     * them is touched.
     */
    @Inject
    Lazy<GetAllUsersUserCase> getAllUsersUserCaseLazy;
    @Inject
    Lazy<EndLiveUserCase> endLiveUserCaseLazy;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    @Inject
    Lazy<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazy;
    @Inject
    Lazy<CreateManagerRealUserCase> createManagerRealUserCaseLazy;
    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<ClearScreenUserCase> clearScreenUserCaseLazy;
    @Inject
    Lazy<SetGayUserCase> setGayUserCaseLazy;
    @Inject
    Lazy<DelGayUserCase> delGayUserCaseLazy;
    @Inject
    Lazy<GetPushAddressUserCase> getPushAddressUserCaseLazy;
    @Inject
    Lazy<SetCourseIndexUserCase> setCourseIndexUserCaseLazy;
    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
    DbUtils dbUtils = null;

    /**
     * Tells the base activity which view class to build for this screen.
     */
    @Override
    protected Class<? extends VuLiveVerticalRecord> getVuClass() {
        return ViewLiveVerticalRecord.class;
    }

    /**
     * Setup order matters here. Injection comes before every use case. initView must run before
     * enterRoom, because enterRoom appends the warning message through messageAdapter and
     * rv_message. getPushAddress runs last, so the player and cover already exist when it sets the
     * path.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 21 the layout extends under a transparent status bar so the video can fill the
        // top of the screen.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }

        getLiveActivityComponent().inject(this);
        ps = new PreferencesUtil(this);
        busProvider = new BusProvider();
        busProvider.register(this);

        // Listens for HEADSET_PLUG broadcasts until onDestroy unregisters the receiver.
        receiver = new HeadsetDetectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(receiver, intentFilter);

        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        roomId = intent.getStringExtra("roomId");
        chatRoomId = intent.getStringExtra("chatRoomId");
        appId = intent.getStringExtra("appId");
        pushAddress = intent.getStringExtra("pushAddress");
        iconAddress = intent.getStringExtra("iconAddress");
        theme = intent.getStringExtra("theme");
        teacherName = intent.getStringExtra("teacherName");
        //本场课程中管理员id
        managerId = intent.getStringExtra("managerId");
        //本场课程中被禁言的用户id
        gagUserId = intent.getStringExtra("gagUserId");
        startTime = TimeUtils.StringToTimeStamp(intent.getStringExtra("startTime"));
        // Stores true in preferences under the course id as the key.
        ps.setPreferenceBooleanValue(courseId, true);

        // Both extras are comma-separated id lists; for example "u1,u2" gives two entries. The
        // emptiness check keeps a missing or empty extra from adding a single empty string.
        if (!TextUtils.isEmpty(managerId)) {
            managers.addAll(Arrays.asList(managerId.split(",")));
        }
        if (!TextUtils.isEmpty(gagUserId)) {
            gags.addAll(Arrays.asList(gagUserId.split(",")));
        }
        dbUtils = DbUtils.create(this);
        initPlayer();
        initView();
        registerObservers(true);
        enterRoom();
        registerCallback(true);
        getCourseWare();
        getShareContent();
        getPushAddress();
    }

    /**
     * Routes audio to the speaker on the music stream and wires the player callbacks. The
     * callbacks only fire after getPushAddress sets a path, and by then initView has bound
     * iv_cover.
     */
    private void initPlayer() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);

        //播放结束监听器
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the recording ends, the cover image shows again.
                iv_cover.setVisibility(View.VISIBLE);

            }
        });
        //播放遇到错误监听器
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false reports the error as not handled by this listener.
                return false;
            }
        });
        //播放器准备好监听器
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // If the offset falls inside the recording, the player seeks there and plays.
                // Example: an offset of 90 000 in a 3 600 000 ms video seeks to 90 000. If the
                // course has not begun, a countdown starts instead. An offset at or past the end
                // does neither.
                totalDuration = mp.getDuration();
                if (currentTime - startTime >= 0 && currentTime - startTime < totalDuration) {
                    mVideoView.seekTo(Integer.valueOf((int) (currentTime - startTime)));
                    mVideoView.start();
                } else if (startTime - currentTime > 0) {
                    //开课前倒计时
                    setCountTime(startTime - currentTime);
                }
            }
        });

        //播放信息回调
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                Log.e("infoMessage", what + " " + extra);
                Log.e("infoMessage", what + " " + extra);
                // Info code 862 starts playback. Rendering start hides the cover so the first
                // frame shows.
                switch (what) {
                    case 862:
                        mVideoView.start();
                        break;
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        iv_cover.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });

        //视频播放的一系列状态监听器
        mVideoView.setVideoViewCallback(uv);
    }

    /**
     * Binds every view and fills the teacher avatar, name and theme from the intent fields. It
     * then builds the adapters and every dialog once; later code only shows the dialogs.
     */
    private void initView() {
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        tv_retry = (TextView) findViewById(R.id.tv_retry);
        iv_icon = (CircleImageView) findViewById(R.id.iv_icon);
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
        iv_chat = (ImageView) findViewById(R.id.iv_chat);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        iv_courseware = (ImageView) findViewById(R.id.iv_courseware);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);

        // One shared listener handles all these views and branches on which view was tapped.
        rl_rank.setOnClickListener(listener);
        iv_chat.setOnClickListener(listener);
        iv_camera.setOnClickListener(listener);
        iv_courseware.setOnClickListener(listener);
        iv_share.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);
        iv_finish.setOnClickListener(listener);
        tv_audience_num.setOnClickListener(listener);
        iv_clear.setOnClickListener(listener);
        tv_retry.setOnClickListener(listener);
        fl_neterror.setOnClickListener(listener);
        iv_icon.setOnClickListener(listener);

        DisplayMetrics dm = new DisplayMetrics();
        android.view.Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);


        showUsers = new ArrayList<>();
        totalUsers = new ArrayList<>();
        rankAdapter = new RankAdapter(this, showUsers, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A horizontal row of top contributors, stacked from the end.
        linearLayoutManager.setStackFromEnd(true);
        rv_rank.setLayoutManager(linearLayoutManager);
        rv_rank.setAdapter(rankAdapter);
        //RecyclerView阴影效果
        RecyclerRightShadowHelper.doRightRecyclerShadow(rv_rank);

        rv_rank.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 判断是否滚动到底部
                        if (totalItemCount - 1 == lastVisibleItem) {
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动状态
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: //惯性滚动（飞滚）

                        break;
                }


            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx>0 则表示向右滚动
                isSlidingToLast = dx > 0;
            }

        });

        // Tapping a contributor opens the admin dialog for that user, never in self mode.
        rankAdapter.setAvatarClickListener(new RankAdapter.AvatarClickListener() {
            @Override
            public void avatarClick(ShowUser user) {
                showAdminDialog(user.getId(), user.getName(), user.getPhoto(), false);
            }
        });


        chatRoomMessages = new ArrayList<>();
        messageAdapter = new VerticalMessageAdapter(this, chatRoomMessages);
        messageAdapter.setAppId(appId);
        messageAdapter.setListener(new VerticalMessageAdapter.MessageClickListener() {
            @Override
            public void messageClick(ChatRoomMessage message) {
                // Avatar and nick come from the message extension. When there is no extension, the
                // stored HEAD_PHOTO and USER_NAME preferences are used. A non-empty getFromNick
                // takes priority for the nick.
                String fromAvator = message.getChatRoomMessageExtension() == null ? ps.gPrefStringValue("HEAD_PHOTO") : message.getChatRoomMessageExtension().getSenderAvatar();
                String fromNick = TextUtils.isEmpty(message.getFromNick()) ? message.getChatRoomMessageExtension() == null ? ps.gPrefStringValue("USER_NAME") : message.getChatRoomMessageExtension().getSenderNick() : message.getFromNick();
                MatterBarrage barrage = new MatterBarrage();
                barrage.setFromAccount(message.getFromAccount());
                barrage.setFromNick(fromNick);
                barrage.setFromAvator(fromAvator);
                adminDialog.show();

                //管理员列表中包含该用户时候
                for (int i = 0; i < managers.size(); i++) {
                    if (message.getFromAccount().equals(managers.get(i))) {
                        adminDialog.setMessage(null, barrage, true, 1);
                        return;
                    }
                }

                for (int i = 0; i < gags.size(); i++) {
                    Log.e("messageGags", message.getFromAccount() + "    " + gags.get(i));
                    if (message.getFromAccount().equals(gags.get(i))) {
                        adminDialog.setMessage(null, barrage, false, 2);
                        return;
                    }
                }
                adminDialog.setMessage(null, barrage, false, 0);
            }
        });
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        rv_message.setAdapter(messageAdapter);


        show_left = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.show_left);

        sensitivewordFilter = new SensitivewordFilter(this);


        // Every setMessage call in this class passes null as the message, so the barrage branches
        // below are the ones reached from here.
        adminDialog = new Admin_H_Dialog(this);
        adminDialog.setAdminListener(new Admin_H_Dialog.AdminListener() {
            @Override
            public void admin(final ChatRoomMessage message, final MatterBarrage barrage, boolean isAdmin) {
                // isAdmin true means the user is currently a manager and is demoted; false
                // promotes. The dialog closes at once, before the server answers.
                if (isAdmin) {
                    //删除管理员权限
                    if (message == null) {
                        delManager(barrage.getFromAccount(), barrage.getFromNick());
                    } else {
                        delManager(message.getFromAccount(), message.getChatRoomMessageExtension().getSenderNick());
                    }
                } else {
                    //创建管理员并发送广播
                    if (message == null) {
                        addManager(barrage.getFromAccount(), barrage.getFromNick());
                    } else {
                        addManager(message.getFromAccount(), message.getChatRoomMessageExtension().getSenderNick());
                    }
                    shareCount("018", "018002");
                }
                adminDialog.dismiss();
            }

            @Override
            public void gag(final ChatRoomMessage message, final MatterBarrage barrage, int gagType) {
                // gagType 2 maps to isJin false, which lifts the mute; any other value mutes.
                if (message == null) {
                    jinyan(barrage.getFromAccount(), gagType != 2);
                } else {
                    jinyan(message.getFromAccount(), gagType != 2);
                }
                adminDialog.dismiss();
            }
        });
        //课件布局
        View view = LayoutInflater.from(this).inflate(R.layout.pop_ware_teacher, null);
        rl_course_ware = (RelativeLayout) view.findViewById(R.id.rl_course_ware);
        tv_page_num = (TextView) view.findViewById(R.id.tv_page_num);
        iv_ware_close = (ImageView) view.findViewById(R.id.iv_ware_close);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Tapping this view inside the courseware layout closes the window.
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wareWindow.dismiss();
            }
        });
        iv_ware_close.setOnClickListener(listener);
        android.view.Display disp = getWindowManager().getDefaultDisplay();
        disp.getMetrics(dm);
        // Panel height is 0.56 of the screen width. For example, a 1080 px wide screen gives 604
        // px after truncation.
        FrameLayout.LayoutParams paras = (FrameLayout.LayoutParams) rl_course_ware.getLayoutParams();
        paras.width = dm.widthPixels;
        paras.height = (int) (dm.widthPixels * 0.56);
        rl_course_ware.setLayoutParams(paras);
        RelativeLayout.LayoutParams pgParas = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // The pager is 22 dp narrower than the screen and 0.54 of that width tall. If 22 dp is 66
        // px on a 1080 px screen, the pager is 1014 by 547 px.
        pgParas.width = dm.widthPixels - UiUtils.dp2px(this, 22);
        pgParas.height = (int) ((dm.widthPixels - UiUtils.dp2px(this, 22)) * 0.54);
        viewPager.setLayoutParams(pgParas);
        wares = new ArrayList<>();
        // The adapter reads wares directly, so getCourseWare only needs to append and notify.
        adapter = new YuyinImageViewPagerAdapter(wares, this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is one-based; for example, position 2 of 5 pages shows 3/5.
                tv_page_num.setText((position + 1) + "/" + wares.size());
                Message msg = new Message();
                msg.what = position;
                // Each page change cancels any queued send and schedules a new one 2 s later. A
                // quick swipe across several pages therefore broadcasts only the index where the
                // user stops.
                handler1.removeCallbacksAndMessages(null);
                handler1.sendEmptyMessageDelayed(msg.what, 2000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The window is not focusable and accepts outside touches. It opens from iv_courseware or
        // by itself after courseware loads.
        wareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wareWindow.setOutsideTouchable(true);
        wareWindow.setFocusable(false);
        wareWindow.setBackgroundDrawable(new BitmapDrawable());

        // Refresh asks for the ranking from offset 0 and replaces the list; load-more asks from
        // the dialog's current size and appends.
        rankDialog = new RankDialog(this, R.style.BottomDialog);
        rankDialog.setCanceledOnTouchOutside(true);
        View rankDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rank, null);
        rankDialog.setContentView(rankDialogView);
        ViewGroup.LayoutParams params = rankDialogView.getLayoutParams();
        params.width = this.getResources().getDisplayMetrics().widthPixels;
        rankDialogView.setLayoutParams(params);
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
        clearDialog = new ClearDialog(this);
        clearDialog.setListener(clearOnListener);
        // offLive ends the course on the server and closes the screen only on success. outLive
        // leaves the chat room and closes right away. Each first records its own counter code.
        liveBackDialog = new LiveBackDialog(this, new LiveBackDialog.LiveBackListener() {
            @Override
            public void offLive() {
                shareCount("017", null);
                endLiveData();
            }

            @Override
            public void outLive() {
                shareCount("013", null);
                logoutChatRoom();
            }
        });

        View inputDialogView = LayoutInflater.from(this).inflate(R.layout.popwindow_chat_input, null);
        inputDialog = new InputDialog(this);

        // The input sheet is full screen width and sits at the bottom.
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setContentView(inputDialogView);
        ViewGroup.LayoutParams params2 = inputDialogView.getLayoutParams();
        params2.width = this.getResources().getDisplayMetrics().widthPixels;
        inputDialogView.setLayoutParams(params2);

        inputDialog.getWindow().setGravity(Gravity.BOTTOM);
        inputDialog.setSendListener(new InputDialog.SendListener() {
            @Override
            public void inputSendMessage(String message) {
                inputDialog.dismiss();
                // Sensitive words are masked with * before the message is built.
                String input = sensitivewordFilter.replaceSensitiveWord(message, 1, "*"); //消除敏感词汇

                ChatRoomMessage textMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(
                        chatRoomId, input);
                // sendMessages adds the message to the chat list only after the server accepts it.
                sendMessages(textMessage);

            }
        });
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        shareDialog = new ShareDialog(this, R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);
        View shareDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(shareDialogView);
        ViewGroup.LayoutParams shareParams = shareDialogView.getLayoutParams();
        shareParams.width = this.getResources().getDisplayMetrics().widthPixels;
        shareDialogView.setLayoutParams(shareParams);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Indices 0 to 6 pick the channel. Each share link appends a wechatShareType parameter to
        // shareAddress with &, and the invite card address is passed as the image.
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int what) {
                switch (what) {
                    case 0: //微信好友
                        shareCount("005", "005005");
                        UiUtils.share(Wechat.NAME, LiveVerticalRecordActivity.this,
                                shareTitle, shareContent,
                                inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                        break;
                    case 1: //微信朋友圈
                        shareCount("006", "006005");
                        UiUtils.share(WechatMoments.NAME, LiveVerticalRecordActivity.this,
                                shareTitle, shareContent,
                                inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                        break;
                    case 2: //邀请海卡
                        shareCount("007", "007005");
                        Intent intent = new Intent("ll.live.pleaseCard");
                        intent.putExtra("CourseId", getIntent().getStringExtra("courseId"));
                        intent.putExtra("OtherAppId", appId);
                        // The card counts as one's own when the logged-in USER_ID equals appId,
                        // and then RoomId is empty. Otherwise the intent's roomId is sent.
                        if (ps.gPrefStringValue("USER_ID").equals(appId)) {
                            intent.putExtra("IsOther", false);
                            intent.putExtra("RoomId", "");
                        } else {
                            intent.putExtra("IsOther", true);
                            intent.putExtra("RoomId", getIntent().getStringExtra("roomId"));
                        }

                        startActivity(intent);
                        break;
                    case 3: //qq空间
                        UiUtils.share(QZone.NAME, LiveVerticalRecordActivity.this,
                                shareTitle, shareContent,
                                inviCardArress, shareAddress + "&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                        break;
                    case 4: //qq好友
                        UiUtils.share(QQ.NAME, LiveVerticalRecordActivity.this,
                                shareTitle, shareContent,
                                inviCardArress, shareAddress + "&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                        break;
                    case 5: //新浪微博
                        UiUtils.share(SinaWeibo.NAME, LiveVerticalRecordActivity.this,
                                shareTitle, shareContent,
                                inviCardArress, shareAddress + "&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                        break;
                    case 6:
                        // Copies the plain share link, without any channel parameter.
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareAddress);
                        ToastCustom.makeText(mContext, "复制成功", 2000).show();
                        break;
                }
            }
        });
        backDialog = new BackDialog(this);
        // Confirming leaves the chat room and closes the screen.
        backDialog.setListener(new BackDialog.BackListener() {
            @Override
            public void backClick() {
                logoutChatRoom();
            }
        });

        finishDialog = new FinishDialog(this);
        // Confirming ends the course on the server, then records a counter.
        finishDialog.setListener(new FinishDialog.FinishListener() {
            @Override
            public void backClick() {
                endLiveData();
                shareCount("107", null);
            }
        });
        onlineDialog = new OnlineStudentDialog(this);
        // Load-more requests are ignored while a page request is still pending.
        onlineDialog.setLoadMoreListener(new OnlineStudentDialog.LoadMoreListener() {
            @Override
            public void loadMore() {
                if (canLoadMore) {
                    loadMoreOnlineStudent();
                }
            }
        });
        onlineDialog.setAvatarClickListener(new OnlineStudentDialog.AvatarClickListener() {
            @Override
            public void avatarClick(OnlinStudent user) {
                showAdminDialog(user.getId(), user.getName(), user.getPhoto(), false);
            }
        });
    }

    /**
     * Opens the admin dialog for a user id and picks the mode passed to setMessage. The mode is 6
     * for the teacher's own avatar, which skips the list checks. It is 1 with isAdmin true for a
     * manager, 2 for a muted user and 0 otherwise.
     */
    private void showAdminDialog(String id, String name, String photo, Boolean isSelf) {
        adminDialog.show();
        MatterBarrage barrage = new MatterBarrage();
        barrage.setFromAccount(id);
        barrage.setFromNick(name);
        barrage.setFromAvator(photo);
        if (isSelf) {
            adminDialog.setMessage(null, barrage, false, 6);
            return;
        }
        for (int i = 0; i < managers.size(); i++) {
            if (TextUtils.equals(managers.get(i), id)) {
                adminDialog.setMessage(null, barrage, true, 1);
                return;
            }
        }

        for (int i = 0; i < gags.size(); i++) {
            if (TextUtils.equals(gags.get(i), id)) {
                adminDialog.setMessage(null, barrage, false, 2);
                return;
            }
        }
        adminDialog.setMessage(null, barrage, false, 0);
    }

    /**
     * 通知栏动画
     */
    private void startNotifyAnimation() {
        // Shows the oldest queued text and removes it from the queue. If more texts wait, the
        // animation end schedules hiding the banner and the next call 2 s later, so three queued
        // join notices play one after another. If the queue is now empty, the banner is hidden 2 s
        // after this call.
        if (notifys.size() > 0) {
            tv_remind.setText(notifys.get(0));
            notifys.remove(0);
            rl_remind.setVisibility(View.VISIBLE);
            rl_remind.startAnimation(show_left);
            // The listener is set on the shared animation after starting it, replacing whatever
            // listener the previous call set.
            show_left.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //动画结束隐藏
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
     * Remaining countdown in ms; the handler lowers it by 1000 per tick.
     */
    private long time;
    /**
     * Lets setCountTime schedule a timer only once per activity. Later calls with 1000 ms or more
     * only overwrite time.
     */
    Boolean sendDjs = true;
    /**
     * The running countdown timer. The handler and onDestroy both cancel it and set it to null.
     */
    private Timer countTimer;

    /**
     * Created during activity construction on the main thread, so ticks posted from the timer
     * thread are handled on the UI thread, where starting the player is allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick takes one second off the remaining time. The tick where 1000 ms or less is
            // left starts playback once and stops the timer.
            if (time > 1000) {
                time = time - 1000;
                Log.e("timers", time + "");
            } else if (countTimer != null) {
                countTimer.cancel();
                countTimer = null;
                mVideoView.start();
            }
        }
    };

    /**
     * Below 1000 ms no countdown runs. Otherwise ticks arrive every second, starting one second
     * out. With 3500 ms left, the first three ticks leave 2500, 1500 and 500 ms, and the fourth
     * starts playback about 4 s after the call.
     */
    private void setCountTime(long times) {
        Timer timer = new Timer();
        if (times < 1000) {
            timer.cancel();
        } else {
            time = times;
            if (sendDjs) {
                sendDjs = false;
                countTimer = timer;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }, 1000, 1000);
            }
        }
    }


    /**
     * Called with true in onCreate and with false in onDestroy, so the status and kick-out
     * observers are added and removed as a pair.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            // Events for other rooms are ignored. For this room, the connecting and logging-in
            // states update the loading dialog text.
            if (!chatRoomStatusChangeData.roomId.equals(chatRoomId)) {
                return;
            }
            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINED) {

            } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
                if (hasEnterSuccess) {

                }
            } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {

            }
            if ("KICKOUT".equals(chatRoomStatusChangeData.status.name())) {

            }
        }
    };

    /**
     * Drops the member cache kept for this room, then closes the activity. Both the kick-out and
     * the logout paths end here.
     */
    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(chatRoomId);
        finish();
    }

    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            // A kick caused by a conflicting login gets its own toast; any other reason is
            // reported as the live having ended. Both cases close the screen.
            if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                ToastUitl.showShort("账号在其他设备登录");
            } else {
                ToastUitl.showShort("直播已结束");
            }
            clearChatRoom();
        }
    };


    /**
     * 进入聊天室
     */
    private void enterRoom() {
        // Resets the entry flag before each attempt, so hasEnterSuccess is only true after this
        // attempt succeeds.
        hasEnterSuccess = false;
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // The progress dialog is dismissed on success, failure and exception alike.
                onLoginDone();

                roomInfo = result.getRoomInfo();
                ChatRoomMember member = result.getMember();
                // The member gets the room id before it is cached as the current user's entry.
                // sendMessages later reads that entry to tag outgoing messages.
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);

                hasEnterSuccess = true;

                // Loads up to 100 normal members and up to 100 guests into the cache; the callback
                // results are not read here.
                ChatRoomMemberCache.getInstance().fetchRoomMembers(
                        chatRoomId, MemberQueryType.NORMAL, 0, 100, new SimpleCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                            }
                        });
                ChatRoomMemberCache.getInstance().fetchRoomMembers(
                        chatRoomId, MemberQueryType.GUEST, 0, 100, new SimpleCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                            }
                        });
            }

            @Override
            public void onFailed(int code) {
                Log.e("enterRoomsss", code + "");
                onLoginDone();
                // Code 13003 gets a toast; other failure codes are only logged, and the screen
                // stays open.
                if (code == 13003) {
                    Toast.makeText(LiveVerticalRecordActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                // An exception while entering closes the screen.
                finish();
            }
        });

        // The content warning is built as a custom message and only appended to the local list; it
        // is not sent. It is added right after the entry request starts, before any result comes
        // back.
        WarningAttachment attachment = new WarningAttachment();
        WarningCustomBen warning = new WarningCustomBen();
        warning.setValue("青禾提倡绿色健康的直播课程，同时对直播内容24小时在线监测。" +
                "严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        attachment.setData(warning);
        IMMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);

        addMessage((ChatRoomMessage) chatRoomMessage);
    }

    /**
     * Same add/remove pairing as registerObservers: true in onCreate, false in onDestroy.
     */
    private void registerCallback(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // Messages are handled in arrival order. Text goes straight to the list, custom
            // messages branch on their attachment type, and notifications feed the banner queue
            // and the mute list.
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgType() == MsgTypeEnum.text) {
                    addMessage(messages.get(i));
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                    Log.e("customTypes", "" + messages.get(i).getContent());
                    // Each custom attachment is cast to CustomAttachment, so the switch needs
                    // every custom message in this room to use that base type.
                    if (((CustomAttachment) messages.get(i).getAttachment()).type == 0) {
                        DefaultCustomAttachment attachment = (DefaultCustomAttachment) messages.get(i).getAttachment();
                        Log.e("defaultCustomAttachment", String.valueOf(attachment.getContent()));
                    }
                    switch (((CustomAttachment) messages.get(i).getAttachment()).type) {
                        case 16: //在线人数
                            OnlineNumAttachment onlinAttachment = (OnlineNumAttachment) messages.get(i).getAttachment();
                            Log.e("onlinAttachment", onlinAttachment.toString());
                            tv_audience_num.setText(onlinAttachment.getData().getValue() + "人");
                            break;
                        case 15: //排行榜
                            RankAttachment rankAttachment = (RankAttachment) messages.get(i).getAttachment();
                            Log.e("rankChangs", rankAttachment.getData().getValue().get(0).getPhoto());
                            // The ranking is replaced, not merged: the list is cleared and
                            // refilled in the order the message gives.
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
                        case 17: //收益
                            ProfitAttachment profitAttachment = (ProfitAttachment) messages.get(i).getAttachment();
                            // Income label, for example a value of 120 shows as 120 followed by
                            // the currency word.
                            tv_xuebi.setText(profitAttachment.getData().getValue() + "学币");
                            break;
                        case 11:
                            addMessage(messages.get(i));
                            break;
                        case 18: //清屏
                            clearMessage();
                            break;
                    }
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.notification) {
                    switch (((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getType()) {
                        // Join notices are only queued for the banner and never enter the chat
                        // list.
                        case ChatRoomMemberIn:
                            String text = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) messages.get(i).getAttachment());
                            notifys.add(text);
                            break;
                        case ChatRoomMemberMuteAdd:
                            addMessage(messages.get(i));
                            //用户被禁言
                            gags.addAll(((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets());
                            break;
                        case ChatRoomMemberMuteRemove:
                            //手动改变属性值
                            for (int j = 0; j < ((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().size(); j++) {
                                // remove(Object) drops one occurrence per target, matching one add
                                // per MuteAdd target.
                                gags.remove(((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().get(j));
                            }
                            addMessage(messages.get(i));
                            break;
                    }
                    // Runs after each notification message, mute changes included, and shows the
                    // next queued text if there is one.
                    startNotifyAnimation();
                }
            }
        }
    };


    //抢发消息显示限制
    private boolean showMessage = true; //是否显示限制

    /**
     * Clear-screen messages that arrive again within the throttle window are dropped. Each clear
     * that is carried out schedules showMessage back to true after 2 s, so the window reopens two
     * seconds after it.
     */
    private void clearMessage() {
        if (!showMessage) {
            return;
        }
        showMessage = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showMessage = true;
            }
        }, 2000);
        // After the list is emptied, the same content warning that enterRoom adds is put back as
        // the first entry.
        chatRoomMessages.clear();
        chatRoomMessages.clear();
        WarningAttachment attachment = new WarningAttachment();
        WarningCustomBen warning = new WarningCustomBen();
        warning.setValue("青禾提倡绿色健康的直播课程，同时对直播内容24小时在线监测。" +
                "严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        attachment.setData(warning);
        IMMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
        addMessage((ChatRoomMessage) chatRoomMessage);
        messageAdapter.notifyDataSetChanged();
        ToastUitl.showShort("管理员已对不良信息进行处理");
    }

    /**
     * Returns true once a send has started, not when it succeeds. It returns false only when
     * reading the sender nick throws; that case is treated like a conflicting login, so the
     * keyboard closes, the login screen opens with tourist false and this screen closes.
     */
    public boolean sendMessages(IMMessage message) {

        ChatRoomMessage chatRoomMessage = (ChatRoomMessage) message;
        try {
            String from = chatRoomMessage.getFromNick();
        } catch (Exception e) {
            UiUtils.closeKeyboard(this);
            ToastUitl.showShort("账号在其他设备登录");
            Intent intent = new Intent("android.intent.action.ll_login");
            intent.putExtra("tourist", false);
            startActivity(intent);
            finish();
            return false;
        }
        // 保存消息的扩展字段
        Map<String, Object> remoteExtension = new HashMap<>();
        // When the current user's member entry is cached with a type, that type's value goes into
        // the remote extension under the key type.
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(chatRoomId, NimUIKit.getAccount());

        if (member != null && member.getMemberType() != null) {
            remoteExtension.put("type", member.getMemberType().getValue());

            chatRoomMessage.setRemoteExtension(remoteExtension);
        }

        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The list shows the message only after the server accepts it. Failures show a
                // toast and leave the list unchanged.
                addMessage((ChatRoomMessage) message);

            }

            @Override
            public void onFailed(int code) {
                // Codes 13004 and 13006 get their own mute toasts; any other code gets a generic
                // failure toast.
                if (code == 13004) {
                    ToastUitl.showShort("用户被禁言");
                } else if (code == 13006) {
                    ToastUitl.showShort("全体禁言");
                } else {
                    ToastUitl.showShort("消息发送失败");
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUitl.showShort("消息发送失败！");
            }
        });

        return true;

    }


    /**
     * Appends one message, refreshes the whole list and scrolls toward the end. Callers include
     * text messages, mute notices, type 11 messages, the warning and this user's accepted sends.
     */
    public void addMessage(ChatRoomMessage message) {
        chatRoomMessages.add(message);
        messageAdapter.notifyDataSetChanged();
        rv_message.smoothScrollToPosition(chatRoomMessages.size());

    }

    /**
     * Leaves the room on the server, then clears the member cache and closes the screen.
     */
    private void logoutChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
        clearChatRoom();
    }


    private void onLoginDone() {
        // Dropping the reference marks that no entry request is pending any more.
        enterRequest = null;
        DialogMaker.dismissProgressDialog();
    }


    /**
     * Receives the debounced page index from onPageSelected in msg.what. It broadcasts a page
     * message to the room and stores the same index on the server through setCourseIndex.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int index = msg.what;
            PageAttachment pageAttachment = new PageAttachment();
            PageCustomBen pageCustomBen = new PageCustomBen();
            pageCustomBen.setValue("" + index);
            pageAttachment.setData(pageCustomBen);
            ChatRoomMessage wareMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, pageAttachment);
            sendMessages(wareMessage);
            //发送课件位置
            setCourseIndex("" + index);
        }
    };

    // 监听点击事件
    private View.OnClickListener listener = new View.OnClickListener() {
        // These are separate if blocks rather than one chain. Each view matches only one test, so
        // each tap runs one branch.
        @Override
        public void onClick(View v) {
            if (v == rl_rank) { //排行榜
                rankDialog.show();
                getRewardSort();
                shareCount("015", null);
            } else if (v == iv_chat) { //点击聊天信息
                inputDialog.show();
                shareCount("023", null);
            } else if (v == iv_courseware) { //点击展示课件
                shareCount("012", null);
                // The courseware panel opens only once pages have loaded; otherwise a toast says
                // there is none.
                if (wares != null && wares.size() > 0) {
                    wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                } else {
                    ToastUitl.showShort("暂无课件");
                }
            } else if (v == iv_icon) {
                showAdminDialog(appId, teacherName, iconAddress, true);
            } else if (v == iv_ware_close) { //点击隐藏课件
                wareWindow.dismiss();
            }

            if (v == iv_share) { //点击分享
                shareCount("004", "004002");
                // Sharing depends on getShareContent. While shareAddress is still empty, a toast
                // asks the user to retry, but the counter has already been sent.
                if (TextUtils.isEmpty(shareAddress)) {
                    ToastUitl.showShort("分享内容加载中，稍后重试");
                    return;
                }
                shareDialog.show();
            } else if (v == iv_clear) { //清屏
                clearScreen();
            }
            // Back and finish both open the same leave dialog; only the counter code differs.
            if (v == iv_back) { //返回按钮
                shareCount("013", null);
                liveBackDialog.show();

            } else if (v == iv_finish) {
                shareCount("017", null);
                liveBackDialog.show();
            } else if (v == tv_audience_num) {
                onlineDialog.show();
                getAllUsers();

                shareCount("014", null);
            }
            if (v == tv_retry) { //网络加载错误，重新加载数据
                // Retry only refetches the push address when the network is up, which resets the
                // path and the position. Without a connection the error overlay stays.
                if (NetworkUtil.isNetworkConnect(LiveVerticalRecordActivity.this)) {
                    fl_neterror.setVisibility(View.GONE);
                    getPushAddress();
                }
            }
            if (v == fl_neterror) {
                fl_neterror.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Loads courseware image addresses, appends them to wares and opens the panel. If the server's
     * ext index is below the page count, the panel starts on that page; for example, ext "2" with
     * 5 pages opens on 3/5. Any non-success code other than 000112 toasts the server message, and
     * parse errors are only printed.
     */
    public void getCourseWare() {
        courseWareByIdUserCaseLazy.get()
                .fill(courseId, ps.gPrefStringValue("TOKEN"))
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
                            JSONObject jsonObject = JSON.parseObject(result);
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
                                        tv_page_num.setText((Integer.valueOf(courseWareBean.getExt()) + 1) + "/" + wares.size());
                                    }
                                    // The panel opens by itself whenever at least one page has
                                    // loaded.
                                    wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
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
     * On success fills the share title, text, cover, invite card and link. Until this answers, the
     * share button refuses because shareAddress is empty.
     */
    private void getShareContent() {
        String courseId = getIntent().getStringExtra("courseId");
        shareAdressUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), courseId)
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
                            Log.e("分享内容", result);
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                jsonObject = jsonObject.getJSONObject("data");
                                shareContent = jsonObject.getString("shareContent");
                                shareTitle = jsonObject.getString("shareTitle");
                                coverssAddress = jsonObject.getString("coverssAddress");
                                inviCardArress = jsonObject.getString("inviCardArress");
                                shareAddress = jsonObject.getString("shareAddress");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the ranking from offset 0 and replaces the dialog data. Code 000110 or an empty list
     * shows the empty state, 000101 stays silent and other codes toast the server message. The
     * refresh spinner stops in every callback.
     */
    private void getRewardSort() {
        getUserRewardSortUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), courseId, "0")
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        rankDialog.stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        rankDialog.stopRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        rankDialog.stopRefresh();
                        try {
                            String result = responseBody.string();
                            Log.e("getRewardSort", result);
                            JSONObject jsonObject = JSON.parseObject(result);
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
                });
    }

    /**
     * Fetches the next ranking page starting at the number of rows the dialog holds; for example,
     * 20 loaded rows send offset "20". Results are appended, and an empty page changes nothing.
     */
    public void loadMore() {
        getUserRewardSortUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), courseId, rankDialog.getSize() + "")
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        rankDialog.stopLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        rankDialog.stopLoadMore();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        rankDialog.stopLoadMore();
                        try {
                            String result = responseBody.string();
                            Log.e("getRewardSortLoadMore", result);
                            JSONObject jsonObject = JSON.parseObject(result);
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
                });
    }

    /**
     * 直播结束请求数据
     */
    public void endLiveData() {
        // Ends the course on the server. Only a 000000 reply posts a RefreshMyCourse event and the
        // string end on the default EventBus and closes the screen. A network error shows a toast
        // and keeps the screen open.
        endLiveUserCaseLazy.get()
                .fill(getIntent().getStringExtra("courseId"), ps.gPrefStringValue("TOKEN"))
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
                            if ("000000".equals(jsonObject.getString("code"))) {
                                //刷新我参与子页面
                                RefreshMyCourse refreshMyCourse = new RefreshMyCourse();
                                refreshMyCourse.setRefresh(true);
                                EventBus.getDefault().post(refreshMyCourse);
                                EventBus.getDefault().post("end");
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The local list and the room learn of a demotion only after the server agrees. managers then
     * loses the account, and a message carrying the account and nick is sent, which also appears
     * in the chat list once accepted.
     */
    public void delManager(final String account, final String fromNick) {
        delManagerRealByIdUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), courseId, account)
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
                            Log.e("deletManager", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                managers.remove(account);
                                DelManagerAttachment attachment = new DelManagerAttachment();
                                DelManagerCustomBen delManagerCustomBen = new DelManagerCustomBen();
                                delManagerCustomBen.setValue(account);
                                delManagerCustomBen.setName(fromNick);
                                attachment.setData(delManagerCustomBen);
                                ChatRoomMessage delManagerMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
                                sendMessages(delManagerMessage);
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
     * Mirrors delManager for promotion: after a 000000 reply the account joins managers and an
     * add-manager message with account and nick is broadcast.
     */
    public void addManager(final String account, final String fromNick) {
        shareCount("018", "018002");
        createManagerRealUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), courseId, account)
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
                            Log.e("createManager", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                managers.add(account + "");
                                AddManagerAttachment attachment = new AddManagerAttachment();
                                AddManagerCustomBen addManagerCustomBen = new AddManagerCustomBen();
                                addManagerCustomBen.setValue(account);
                                Log.e("fromNick", fromNick);
                                addManagerCustomBen.setName(fromNick);
                                attachment.setData(addManagerCustomBen);
                                ChatRoomMessage addManagerMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
                                sendMessages(addManagerMessage);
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
     * Loads the first page of 20 online students with a null cursor and replaces both the dialog
     * data and allUser. It then sets onlinePage to 0 if the page was full and to -1 otherwise.
     */
    private void getAllUsers() {
        getAllUsersUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), courseId, null, "20")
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
                            Log.e("getAllUsers", result);
                            JSONObject response = JSON.parseObject(result);
                            AllUserBean allUserBean = JsonUtilChain.json2Bean(response.getString("data"), AllUserBean.class);
                            onlineDialog.setData(allUserBean.getUsers());
                            allUser.clear();
                            allUser.addAll(allUserBean.getAllUser());
                            if (allUserBean.getUsers().size() == 20) {
                                onlinePage = 0;
                            } else {
                                onlinePage = -1;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void clearScreen() {
        clearScreenUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), courseId)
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
                            Log.e("clearScreenResult", result);
                            JSONObject response = JSON.parseObject(result);
                            "000000".equals(response.getString("code"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loadMoreOnlineStudent() {
        // Stops when there is no further page or the cursor equals allUser.size(). The id at
        // position onlinePage of allUser is sent as the cursor; for example, after a full first
        // page the next call sends allUser.get(0).
        if (allUser.size() == onlinePage) return;
        if (onlinePage == -1) return;
        // Cleared before the request and restored in every callback.
        canLoadMore = false;
        getAllUsersUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), courseId, allUser.get(onlinePage), "20")
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        canLoadMore = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        canLoadMore = true;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        canLoadMore = true;
                        try {
                            String result = responseBody.string();
                            Log.e("getAllUsers", result);
                            JSONObject response = JSON.parseObject(result);
                            AllUserBean allUserBean = JsonUtilChain.json2Bean(response.getString("data"), AllUserBean.class);
                            onlineDialog.addMoreData(allUserBean.getUsers());
                            // A full page of 20 means more may follow, so the cursor moves on. A
                            // shorter page is the last one and marks the list as complete with -1.
                            if (allUserBean.getUsers().size() == 20) {
                                onlinePage++;
                            } else {
                                onlinePage = -1;
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stores a mute change on the server after the chat room has applied it, passing the acting
     * USER_ID. isGag calls the set use case and otherwise the delete use case; only the set reply
     * is logged.
     */
    public void gagOperation(boolean isGag, final String fromAccount) {
        if (isGag) {
            setGayUserCaseLazy.get()
                    .fill(ps.gPrefStringValue("TOKEN"),
                            getIntent().getStringExtra("courseId"), fromAccount, ps.gPrefStringValue("USER_ID"))
                    .execute(new PerSubscriber<ResponseBody>(null) {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            super.onNext(responseBody);
                            try {
                                Log.e("gagOperation", responseBody.string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            delGayUserCaseLazy.get()
                    .fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), fromAccount, ps.gPrefStringValue("USER_ID"))
                    .execute(new PerSubscriber<ResponseBody>(null));
        }
    }

    /**
     * On success, the first response only fills the blurred cover, income, audience count and top
     * users. Each success then takes the server time, sets the intent's stream path on the player,
     * and either seeks to the offset and plays or waits through setStartTime. FAST_ISLIVEING
     * records 1 while playing and 0 while waiting.
     */
    public void getPushAddress() {
        getPushAddressUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), courseId, StringUtils2.getPhoneModel())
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
                            JSONObject jsonObject = JSON.parseObject(result);
                            Log.e("getPushAddress", result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                // This local pushAddress shadows the field of the same name; the
                                // path below reads the field through
                                // LiveVerticalRecordActivity.this.
                                PushAddressJsonBean pushAddress = JsonUtilChain.json2Bean(result, PushAddressJsonBean.class);
                                if (isFirst) {
                                    isFirst = false;
                                    Glide.with(LiveVerticalRecordActivity.this)
                                            .asBitmap()
                                            .load(pushAddress.ext.getCoverssAddress())
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    // The cover shows the course cover blurred with
                                                    // radius 20.
                                                    iv_cover.setImageBitmap(BitmapUtil.fastblur(LiveVerticalRecordActivity.this, resource, 20));
                                                }
                                            });
                                    tv_xuebi.setText(pushAddress.ext.getIncomeAmt() + "学币");
                                    tv_audience_num.setText(pushAddress.ext.getUserCount() + "人");
                                    topUsers(pushAddress.ext.getShowUsers());
                                }

                                currentTime = Long.valueOf(pushAddress.ext.getServerTime());
                                path = LiveVerticalRecordActivity.this.pushAddress;

                                mVideoView.setVideoPath(path);

                                // Example: startTime 10 000 and server time 70 000 give an offset
                                // of 60 000, so playback seeks to 60 000 ms. With server time 4
                                // 000, the course instead waits 6 000 ms.
                                if (currentTime - startTime >= 0) {
                                    mVideoView.seekTo(Integer.valueOf((int) (currentTime - startTime)));
                                    mVideoView.start();
                                    ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
                                } else {
                                    ps.setPreferenceStringValue("FAST_ISLIVEING", "0");

                                    setStartTime(startTime - currentTime);
                                }
                                Log.e("mVideoViews", path);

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
     * Pausing shows the cover again; the other callbacks only log or do nothing.
     */
    UniversalVideoView.VideoViewCallback uv = new UniversalVideoView.VideoViewCallback() {
        @Override
        public void onScaleChange(boolean isFullscreen) {

        }

        @Override
        public void onPause(MediaPlayer mediaPlayer) { //暂停
            iv_cover.setVisibility(View.VISIBLE);

        }

        @Override
        public void onStart(MediaPlayer mediaPlayer) { //开始播放

        }

        @Override
        public void onBufferingStart(MediaPlayer mediaPlayer) {//开始缓冲
            Log.e("开始缓冲", "开始缓冲");
        }

        @Override
        public void onBufferingEnd(MediaPlayer mediaPlayer) {//缓冲结束
            Log.e("结束缓冲", "结束缓冲");
        }
    };

    /**
     * Keeps the cover visible, then after delay ms on the main thread hides it, starts playback
     * and sets FAST_ISLIVEING to 1.
     */
    private void setStartTime(long delay) {
        iv_cover.setVisibility(View.VISIBLE);
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        iv_cover.setVisibility(View.GONE);
                        mVideoView.start();
                        ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
                    }
                });

    }

    /**
     * Saves the current courseware page index for this course on the server; the reply is only
     * logged.
     */
    public void setCourseIndex(String idx) {
        setCourseIndexUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), idx)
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

    @Subscribe
    public void Jinyan(OperateAction action) {
        int operateAction = action.action;
    }

    /**
     * Replaces the ranking row with the users from the first push-address response and scrolls
     * back to the first item.
     */
    public void topUsers(List<ShowUser> t) {
        showUsers.clear();
        showUsers.addAll(t);
        rankAdapter.notifyDataSetChanged();
        rv_rank.scrollToPosition(0);

    }

    /**
     * Mutes the account in the chat room when isJin is true and unmutes it otherwise. Only on
     * success is the returned member cached and the change stored through gagOperation. Failure
     * code 417 has its own toast, and exceptions produce no message.
     */
    public void jinyan(final String account, final boolean isJin) {
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(isJin, new MemberOption(chatRoomId, account + "")).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                ChatRoomMemberCache.getInstance().saveMyMember(param);
                gagOperation(isJin, account);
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
     * On network loss the error overlay and cover show and playback stops. Retry later calls
     * getPushAddress again, which sets the path and restarts playback.
     */
    @Override
    protected void netError() {
        fl_neterror.setVisibility(View.VISIBLE);
        iv_cover.setVisibility(View.VISIBLE);
        mVideoView.stopPlayback();
    }

    //切换到4g
    @Override
    protected void changeTo4G() {
        super.changeTo4G();
        if (!mVideoView.isPlaying()) {
            mVideoView.start();
        }
        ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");

    }

    /**
     * Speaker on when the headset is out, off when it is plugged in.
     */
    @Subscribe
    public void headSet(HeadSet headSet) {
        if (headSet.isOut()) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * Keeps the screen on while the activity is visible; onPause clears the flag again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UiUtils.closeKeyboard(this);
        Log.e("LiveActivity", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("LiveActivity", "onPause");
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Undoes onCreate's setup: it cancels the countdown timer, stops the player and unregisters
     * the event bus, the headset receiver and both NIM observer sets.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        mVideoView.stopPlayback();
        busProvider.unregister(this);
        unregisterReceiver(receiver);
        registerObservers(false);
        registerCallback(false);
    }

    /**
     * The system back key opens the leave dialog instead of closing, so it goes through the same
     * end-or-exit choice as the back button.
     */
    @Override
    public void onBackPressed() {
        liveBackDialog.show();
    }

    /**
     * 统计操作次数
     */
    public void shareCount(String methods, String method) {
        // Reports an action counter for the course, with a primary code and an optional secondary
        // code. The reply is ignored, and any exception while building the call is swallowed, so
        // counting never interrupts the action it accompanies.
        try {
            countUserCaseLazy.get()
                    .fill(ps.gPrefStringValue("TOKEN"), methods, method, courseId, null, null)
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
     * Declared here but created in initView.
     */
    private OnlineStudentDialog onlineDialog;

    /**
     * Confirming the clear dialog asks the server to clear the screen. The local list is only
     * emptied when the type 18 room message arrives.
     */
    private ClearDialog.ClearOnListener clearOnListener = new ClearDialog.ClearOnListener() {
        @Override
        public void clear() {
            clearScreen();
        }
    };


    /**
     * The activity itself implements the command interface handed to the base class.
     */
    @Override
    protected LiveVerticalRecordCommand getCommand() {
        return this;
    }
}
