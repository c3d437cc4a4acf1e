/*
 * Plays a recorded course video fetched by course id, and wraps it with a timed trial lock,
 * several purchase paths, coin rewards, a courseware slide popup, a contributor rank strip,
 * sharing, following and chat-room muting. onCreate reads the launch extras, builds every view and
 * dialog in initView, configures the player, then fires requests whose responses fill shared
 * fields such as path, bean, balance, shareAddress and wares. The flags canPlay, buySuccess,
 * isWXPay, weixinBuy and weixinCharge carry state between the purchase dialogs, the WeChat result
 * event and the player controls. A one-second Handler loop drives the seek bar, and onPause stores
 * the playback position for later opens.
 */
package com.obbero.live.presenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.adapter.ReplayRankAdapter;
import com.alibaba.livecloud.adapter.RewardAdapter;
import com.alibaba.livecloud.adapter.VerticalMessageAdapter;
import com.alibaba.livecloud.bean.HistroyMemory;
import com.alibaba.livecloud.dialog.OnlineStudentDialog;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.alibaba.livecloud.dialog.WxResultDailog;
import com.alibaba.livecloud.utils.RecyclerRightShadowHelper;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.ChatRoomMemberCache;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.AllUserBean;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.bean.CourseWareBean;
import com.obbero.core.bean.FinishDetail;
import com.obbero.core.bean.LiveAddressBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.OnlinStudent;
import com.obbero.core.bean.RewardItem;
import com.obbero.core.bean.RewardResult;
import com.obbero.core.bean.ShowUser;
import com.obbero.core.bean.UserReward;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.dialog.RoomBuyCourseDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.eventbus.OperateAction;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.NoDoubleListener;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCenter;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.cmd.CourseReplayCommand;
import com.obbero.live.gesture.ShowChangeLayout;
import com.obbero.live.gesture.VideoGestureFrameLayout;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.EditPleaseCodeDialog;
import com.obbero.live.presenter.dialog.ExchangeDialog;
import com.obbero.live.presenter.dialog.SingOutDialog;
import com.obbero.live.ui.ViewCourseReplay;
import com.obbero.live.ui.ui_interface.VuCourseReplay;
import com.obbero.mine.fragment.ui.MyExchangeCoinsActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.yunxin.R;
import com.netease.nim.uikit.business.session.module.extension.RankUser;
import com.netease.nim.uikit.business.session.module.extension.RewardAttachment;
import com.netease.nim.uikit.business.session.module.extension.RewardBean;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *
 * 视频回放页-竖屏
 */

public class CourseReplayVerticalActivity extends LiveBaseActivity<CourseReplayCommand,VuCourseReplay> implements CourseReplayCommand {

    /**
     * App id handed to WXAPIFactory and registerApp in onCreate; the same api instance later
     * checks for the WeChat client and sends the PayReq objects built from server data in
     * loadPayData and payByWeixin.
     */
    private static final String WX_APPID = "YOUR_WECHAT_APP_ID";

    /**
     * Log tag used by the player callbacks; the request handlers log under their own literal tags.
     */
    private String TAG = "CourseReplayVerticalActivity";

    private PLVideoTextureView mTextureView;
    private ImageView mFullScreen, neterror_close;
    private TextView fullscreenDuration;
    /**
     * Created lazily in startDismissTopBottomTimer and then reused; every start cancels it first,
     * so each tap or seek restarts the full countdown instead of stacking several timers.
     */
    private CountDownTimer mDismissTopBottomCountDownTimer;
    /**
     * Serves as both the total length and the tick interval of the dismiss countdown, in
     * milliseconds, so the timer reaches onFinish once after 3 seconds and onTick has nothing to
     * do.
     */
    private long time = 3000;

    private RelativeLayout rl_remind, rl_name;
    private VideoGestureFrameLayout fl_control;
    private LinearLayout mLoading, mCompleted;
    private TextView positionTxt, mReplay, loading_text, tv_reward,
            tv_name, tv_audience_num, tv_xuebi, tv_xuebis,
            tv_remind, tv_charge, tv_timer, tv_invitation, tv_buy, tv_invitation_code,
            tv_try_stop, tv_tishi, tv_page_num;
    private ImageView iv_close,
            iv_cover, iv_bluer, iv_gift, iv_attention;
    private CircleImageView iv_icon;
    private FrameLayout fl_content, fl_buy;
    private ImageView mRestartPause, iv_courseware, iv_chat, iv_ware_close, bottomBg,
            iv_share, iv_share_stop, iv_dismiss, iv_try_close;
    private RelativeLayout rl_timer, rl_course_ware, rl_rank;
    //网络错误布局
    private FrameLayout fl_neterror;
    private TextView tv_retry;
    private SeekBar progressBar;
    private WxResultDailog resultDailog;
    private Admin_H_Dialog adminDialog;
    private List<ChatRoomMessage> chatRoomMessages;
    private VerticalMessageAdapter messageAdapter;
    private LinearLayout mBottom;
    private PopupWindow popupWindow;
    private ViewPager viewPager;
    private PopupWindow wareWindow;
    private RecyclerView rv_message, rv_reward, rv_rank;
    private SingOutDialog outDialog;
    private TranslateAnimation show_left;
    private RewardAdapter rewardAdapter;
    private List<RewardItem> rewardItems;
    private RankDialog rankDialog;
    private RechargeDialog rechargeDialog;
    private ReplayRankAdapter rankAdapter;
    private List<ShowUser> showUsers;
    private OnlineStudentDialog onlineDialog;
    private YuyinImageViewPagerAdapter adapter;
    private ArrayList<String> wares;
    private ShareDialog shareDialog;
    /**
     * Wraps the shared preferences; USER_ID, TOKEN and MOBILE are read from it throughout, and it
     * must be created before initView compares appId with USER_ID.
     */
    private PreferencesUtil preferences;

    private String roomId;
    private boolean hasEnterSuccess = false;
    private String courseId;
    private String balance;

    private WalletRechargeBean bean;
    private boolean isWXPay;
    private Subscription timerSubscribe, subscribeeShowText, subscribe;
    /**
     * isEnd starts true and decides where reward messages are appended, whether the chat icon
     * shows and which toast getLiveAddress picks for special paths. isAttention mirrors the
     * server's follow state for roomId and decides whether a tap calls addFollow or cancelFollow.
     */
    private boolean isEnd = true, isAttention;

    private boolean needReplay = false;
    private String shareTitle, coverssAddress, inviCardArress, shareContent, shareAddress, managerId;
    private ProgressDialog pd;
    private IWXAPI api;
    /**
     * Index of the recharge option last picked in the recharge sheet; getRechareData resets it to
     * 0 when it preselects the first option.
     */
    private int chargeSelect;

    /**
     * Account ids allowed to mute others, split from the comma-separated managerId extra; Jinyan
     * checks the current USER_ID against this list.
     */
    private List<String> managers = new ArrayList<>();
    /**
     * Cursor values returned with the first page of attendees; loadMoreOnlineStudent sends
     * allUser.get(onlinePage) as the next request's cursor, so the list length caps how many extra
     * pages can be fetched.
     */
    private List<String> allUser = new ArrayList<>();
    /**
     * Stays -1 until getAllUsers has succeeded once, which blocks loadMoreOnlineStudent; reset to
     * 0 on each fresh load and incremented after each extra page.
     */
    private int onlinePage = -1;
    private String appId, charge, seriesId;
    private String name;
    private String icon;
    /**
     * FIFO queue of reminder texts consumed by startNotifyAnimation, which removes the head before
     * showing it.
     */
    private List<String> notifys = new ArrayList<>();
    private boolean inviteCode;
    /**
     * xUtils database handle used to read the history record in onCreate and write it again in
     * onPause.
     */
    DbUtils dbUtils = null;
    /**
     * Gate for every automatic resume (onResume, network recovery, seek completion, retry, the
     * play toggle through resume); false while a trial is locked, so playback stays paused until
     * buySuccess sets it back to true.
     */
    private boolean canPlay = true;
    /**
     * Set by buySuccess; once true, getLiveAddress(true) no longer applies the stored history
     * offset.
     */
    private boolean buySuccess = false;

    /**
     * Trial mode from the "try" extra; together with the viewer not being the owner (appId differs
     * from USER_ID) it chooses between the countdown and an immediate lock in onCreate.
     */
    private boolean needTry = false;

    /**
     * Trial length from the "tryTime" extra, defaulting to 0; onCreate shifts it by 3 and the
     * trial timer then counts it down once per second.
     */
    private long tryTime;
    /**
     * Set just before a course-purchase PayReq is sent, so wxResult knows that a success result
     * must unlock the course.
     */
    private boolean weixinBuy = false;
    /**
     * Set just before a recharge PayReq is sent, so a success result in wxResult opens the
     * recharge result dialog instead.
     */
    private boolean weixinCharge = false;
    private String chatRoomId;

    /**
     * Tells the base activity which view implementation to build for the VuCourseReplay interface.
     */
    @Override
    protected Class<? extends VuCourseReplay> getVuClass() {
        return ViewCourseReplay.class;
    }

    /**
     * The activity implements CourseReplayCommand itself, so it hands itself back as the command
     * object.
     */
    @Override
    protected CourseReplayCommand getCommand() {
        return this;
    }

    /**
     * The order of setup matters: EventBus and injection come before any use case is called,
     * preferences before USER_ID is compared with appId, initView before initVodPlayer because the
     * player view is found there, and the history record is loaded before the trial branch reads
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the layout extends under a fully transparent status bar (alpha 00 in
        // the ARGB string), and the stable flag keeps the layout from shifting when system bars
        // change.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }

        // Needed for the Jinyan and wxResult subscribers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Fills the @Inject Lazy use case fields below; no request can be started before this
        // line.
        getLiveActivityComponent().inject(this);
        preferences = new PreferencesUtil(this);

        // All launch parameters arrive as extras; a missing string extra stays null, and appId is
        // dereferenced with equals in initView, so the launching screen must supply it.
        courseId = getIntent().getStringExtra("courseId");
        roomId = getIntent().getStringExtra("roomId");
        chatRoomId = getIntent().getStringExtra("chatRoomId");
        appId = getIntent().getStringExtra("appId");
        icon = getIntent().getStringExtra("icon");
        name = getIntent().getStringExtra("name");
        managerId = getIntent().getStringExtra("managerId");
        charge = getIntent().getStringExtra("charge");
        tryTime = getIntent().getLongExtra("tryTime", 0);
        needTry = getIntent().getBooleanExtra("try", false);
        inviteCode = getIntent().getBooleanExtra("inviteCode", false);
        seriesId = getIntent().getStringExtra("seriesId");

        // Example: managerId "a,b" gives managers [a, b]; an empty or missing extra leaves the
        // list empty, so every mute request in Jinyan ends in the no-permission toast.
        if (!TextUtils.isEmpty(managerId)) {
            managers.addAll(Arrays.asList(managerId.split(",")));
        }
        // Writes the owner id under APPID and "0" under FAST_ISLIVEING as soon as the screen
        // opens.
        preferences.setPreferenceStringValue("APPID", appId);
        preferences.setPreferenceStringValue("FAST_ISLIVEING", "0");

        // WeChat API client created once and registered so both payment paths can send requests
        // through it.
        api = WXAPIFactory.createWXAPI(this, WX_APPID, false);
        api.registerApp(WX_APPID);
        dbUtils = DbUtils.create(this);
        try {
            // The history key is USER_ID, then courseId, then the literal "0", concatenated;
            // onPause writes under the same key, so a record exists whenever this user has left
            // this course's screen before.
            memory = dbUtils.findById(HistroyMemory.class, preferences.gPrefStringValue("USER_ID") + courseId + "0");
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The request starters after initVodPlayer run in parallel; their responses fill
        // courseware, share text and recharge options independently, so none here waits on
        // another's result.
        initView();
        initVodPlayer();
        getCourseWare();
        getShareContent();
        getRechareData();
        // Trial handling applies only when the extra asks for it and the viewer is not the owner;
        // owners and non-trial viewers go straight to loading the video.
        if (needTry && !appId.equals(preferences.gPrefStringValue("USER_ID"))) {
            // With a stored history record the video address is never fetched in trial mode: the
            // cover and buy panel show at once and canPlay stays false.
            if (memory != null) {
                fl_buy.setVisibility(View.VISIBLE);
                iv_cover.setVisibility(View.VISIBLE);
                rl_timer.setVisibility(View.GONE);
                fl_control.setVisibility(View.GONE);
                tv_invitation.setVisibility(View.GONE);
                canPlay = false;

            } else {
                // Otherwise the trial starts: the video loads with color true, so a history offset
                // would be applied, and the countdown bar replaces the gesture layer.
                getLiveAddress(true);
                rl_timer.setVisibility(View.VISIBLE);
                if (inviteCode) {
                    tv_invitation.setVisibility(View.VISIBLE);
                }
                fl_control.setVisibility(View.GONE);
                // Worked example: an extra of 60 becomes 57; the timer below first fires after 4 s
                // and then every second, each tick subtracting 1, so the value reaches 0 on the
                // tick at 4 + 56 = 60 s and the lock falls exactly tryTime seconds after the
                // start.
                tryTime = tryTime - 3;
                // Delay 4 s, then period 1 s, delivered on the main thread because the callback
                // changes views; the subscription is kept so it can unsubscribe itself and so
                // onDestroy can cancel it.
                timerSubscribe = Observable.timer(4, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                tryTime--;
                                // At zero the timer stops itself, the player pauses and its
                                // position is saved for buySuccess, canPlay blocks automatic
                                // resumes, and the buy panel covers the video.
                                if (tryTime <= 0) {
                                    timerSubscribe.unsubscribe();
                                    mTextureView.pause();
                                    position = (int) mTextureView.getCurrentPosition();
                                    canPlay = false;
                                    fl_buy.setVisibility(View.VISIBLE);
                                    rl_timer.setVisibility(View.GONE);
                                    tv_invitation.setVisibility(View.GONE);
                                } else {
                                    // Shows the remaining seconds inside a red span rendered by
                                    // Html.fromHtml.
                                    tv_timer.setText(Html.fromHtml("可试看" + "<span style='color:#ff2f43'>"
                                            + tryTime + "</span>" + " 秒,购买后观看完整版"));
                                }
                            }
                        });
            }
            // Runs in both trial branches: shows the countdown bar, the invitation entry when
            // inviteCode allows it, and hides the gift button for the trial.
            isTryingState();
        } else {
            getLiveAddress(true);
        }
        // A mobile connection only warns about data use; no connection at all shows the network
        // error layer straight away.
        if (NetworkUtil.isMobileConnected(this)) {
            ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
        } else if (!NetworkUtil.isNetworkConnect(this)) {
            fl_neterror.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds views, wires the shared click listener and the dedicated listeners, and builds every
     * popup and dialog up front so later handlers can call show() without null checks; the
     * courseware popup is the one built later, in getCourseWare.
     */
    private void initView() {
        mTextureView = (PLVideoTextureView) findViewById(com.obbero.live.R.id.course_repaly_vertical_pltv);
        rl_name = (RelativeLayout) findViewById(com.obbero.live.R.id.rl_name);
        progressBar = (SeekBar) findViewById(com.obbero.live.R.id.seek);
        positionTxt = (TextView) findViewById(com.obbero.live.R.id.position);
        mRestartPause = (ImageView) findViewById(com.obbero.live.R.id.restart_or_pause);
        fullscreenDuration = (TextView) findViewById(com.obbero.live.R.id.fullscreen_duration);
        mFullScreen = (ImageView) findViewById(com.obbero.live.R.id.full_screen);
        iv_attention = (ImageView) findViewById(com.obbero.live.R.id.iv_attention);
        // The owner watching their own course sees neither the follow button nor, below, the gift
        // button.
        iv_attention.setVisibility(appId.equals(preferences.gPrefStringValue("USER_ID")) ? View.GONE : View.VISIBLE);
        neterror_close = (ImageView) findViewById(com.obbero.live.R.id.neterror_close);
        // The fullscreen button stays hidden on this portrait screen.
        mFullScreen.setVisibility(View.GONE);

        sclGestureTips = (ShowChangeLayout) findViewById(com.obbero.live.R.id.scl_gesture_tips);
        mLoading = (LinearLayout) findViewById(com.obbero.live.R.id.custom_videp_loading);
        loading_text = (TextView) findViewById(com.obbero.live.R.id.loading_text);
        mCompleted = (LinearLayout) findViewById(com.obbero.live.R.id.completed);
        mCompleted.setBackgroundResource(com.obbero.live.R.color.transparent);
        mReplay = (TextView) findViewById(com.obbero.live.R.id.replay);
        iv_cover = (ImageView) findViewById(com.obbero.live.R.id.iv_cover);
        mBottom = (LinearLayout) findViewById(com.obbero.live.R.id.bottom);
        bottomBg = (ImageView) findViewById(com.obbero.live.R.id.bottom_bg);
        // Makes the control bar background fully transparent; bottomBg is shown and hidden
        // together with it in setTopBottomVisible.
        mBottom.setBackgroundColor(Color.parseColor("#00000000"));
        Glide.with(this).load(getIntent().getStringExtra("cover")).into(iv_cover);
        fl_control = (VideoGestureFrameLayout) findViewById(com.obbero.live.R.id.fl_control);
        fl_content = (FrameLayout) findViewById(com.obbero.live.R.id.fl_content);
        fl_neterror = (FrameLayout) findViewById(com.obbero.live.R.id.fl_neterror);
        tv_retry = (TextView) findViewById(com.obbero.live.R.id.tv_retry);
        iv_bluer = (ImageView) findViewById(com.obbero.live.R.id.iv_bluer);
        iv_chat = (ImageView) findViewById(com.obbero.live.R.id.iv_chat);
        iv_gift = (ImageView) findViewById(com.obbero.live.R.id.iv_gift);
        iv_gift.setVisibility(appId.equals(preferences.gPrefStringValue("USER_ID")) ? View.GONE : View.VISIBLE);
        iv_courseware = (ImageView) findViewById(com.obbero.live.R.id.iv_courseware);
        iv_share = (ImageView) findViewById(com.obbero.live.R.id.iv_share);
        iv_share_stop = (ImageView) findViewById(com.obbero.live.R.id.iv_share_stop);
        iv_close = (ImageView) findViewById(com.obbero.live.R.id.iv_close);
        iv_cover = (ImageView) findViewById(com.obbero.live.R.id.iv_cover);
        iv_icon = (CircleImageView) findViewById(com.obbero.live.R.id.iv_icon);
        Glide.with(this).load(icon).into(iv_icon);
        Glide.with(this).load(getIntent().getStringExtra("cover")).into(iv_cover);
        tv_name = (TextView) findViewById(com.obbero.live.R.id.tv_name);
        tv_name.setText(name);
        tv_xuebi = (TextView) findViewById(com.obbero.live.R.id.tv_xuebi);
        tv_audience_num = (TextView) findViewById(com.obbero.live.R.id.tv_audience_num);
        rv_message = (RecyclerView) findViewById(com.obbero.live.R.id.rv_message);
        rv_rank = (RecyclerView) findViewById(com.obbero.live.R.id.rv_rank);
        rl_rank = (RelativeLayout) findViewById(com.obbero.live.R.id.rl_rank);
        rl_remind = (RelativeLayout) findViewById(com.obbero.live.R.id.rl_remind);
        tv_remind = (TextView) findViewById(com.obbero.live.R.id.tv_remind);
        rl_timer = (RelativeLayout) findViewById(com.obbero.live.R.id.rl_timer);
        tv_timer = (TextView) findViewById(com.obbero.live.R.id.tv_timer);
        tv_invitation = (TextView) findViewById(com.obbero.live.R.id.tv_invitation);
        tv_buy = (TextView) findViewById(com.obbero.live.R.id.tv_buy);
        // Price label built from the charge extra, e.g. "30" gives "30学币购买".
        tv_buy.setText(charge + "学币购买");
        tv_invitation_code = (TextView) findViewById(com.obbero.live.R.id.tv_invitation_code);
        tv_invitation_code.setVisibility(inviteCode ? View.VISIBLE : View.GONE);
        fl_buy = (FrameLayout) findViewById(com.obbero.live.R.id.fl_buy);
        iv_try_close = (ImageView) findViewById(com.obbero.live.R.id.iv_try_close);
        // Initial trial text; the first countdown tick in onCreate replaces it with a plain
        // seconds count.
        tv_timer.setText(Html.fromHtml("可试看" + TimeUtils.formatTimeForMinHtml(tryTime) + "，购买后观看完整视频"));
        tv_try_stop = (TextView) findViewById(com.obbero.live.R.id.tv_try_stop);
        // The locked-trial text differs when the course belongs to a series, because purchases
        // then target seriesId instead of courseId.
        if (TextUtils.isEmpty(seriesId)) {
            tv_try_stop.setText("试看结束，购买后观看完整视频");
        } else {
            tv_try_stop.setText("试看结束，购买系列课后观看完整视频");
        }

        // One listener serves all these views and dispatches on view identity.
        iv_chat.setOnClickListener(listener);
        iv_attention.setOnClickListener(listener);
        iv_gift.setOnClickListener(listener);
        iv_courseware.setOnClickListener(listener);
        iv_share.setOnClickListener(listener);
        iv_share_stop.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        rl_rank.setOnClickListener(listener);
        tv_audience_num.setOnClickListener(listener);
        tv_retry.setOnClickListener(listener);
        fl_neterror.setOnClickListener(listener);
        rl_timer.setOnClickListener(listener);
        tv_invitation.setOnClickListener(listener);
        tv_buy.setOnClickListener(listener);
        tv_invitation_code.setOnClickListener(listener);
        iv_try_close.setOnClickListener(listener);
        fl_buy.setOnClickListener(listener);
        iv_icon.setOnClickListener(listener);
        // Only single and double taps are acted on in onGestureListener; the other gesture
        // callbacks are empty.
        fl_control.setVideoGestureListener(onGestureListener);
        showUsers = new ArrayList<>();
        rankAdapter = new ReplayRankAdapter(this, showUsers);
        final LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal and stacked from the end, so the avatar strip fills from the right edge;
        // setRank scrolls back to position 0 after each update.
        manager2.setStackFromEnd(true);
        rv_rank.setLayoutManager(manager2);
        rv_rank.setAdapter(rankAdapter);

        // Adds the right-edge shadow effect to the rank strip.
        RecyclerRightShadowHelper.doRightRecyclerShadow(rv_rank);

        // Tapping a ranked avatar opens the same profile dialog used for online students and the
        // teacher icon.
        rankAdapter.setAvatarClickListener(new ReplayRankAdapter.AvatarClickListener() {
            @Override
            public void avatarClick(ShowUser user) {
                showAdminDialog(user.getId(), user.getName(), user.getPhoto());
            }
        });

        // Closing from the network error layer leaves the chat room and ends the screen.
        neterror_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutChatRoom();
                finish();
            }
        });
        // Restart after completion: clears the completed state and the saved position, then stop()
        // followed by start() reloads path from the beginning instead of resuming the finished
        // stream.
        mReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCompleted.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                fl_control.setVisibility(View.VISIBLE);
                isCompleted = false;
                position = 0;
                stop();
                start();

            }
        });

        // Toggles on the player's live state rather than a stored flag, so it stays correct after
        // pauses made elsewhere.
        mRestartPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mTextureView.isPlaying()) {
                    pause();
                } else {
                    resume();
                }
            }
        });

        // While the user drags, the progress loop and the bar-hide countdown are suspended so they
        // neither move the thumb nor hide the bar; both restart when the drag ends.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from showVideoProgressInfo also land here, which
                // is why only user changes continue.
                if (!fromUser) {
                    // We're not interested in programmatically generated changes to
                    // the progress bar's position.
                    return;
                }

                // After completion dragging has no effect until replay resets isCompleted.
                if (isCompleted) return;

                // Stopping the loop here keeps the next tick from snapping the thumb back to the
                // playing position mid-drag.
                cancelDismissTopBottomTimer();
                stopUpdateTimer();
                int duration = (int) mTextureView.getDuration();

                int newposition = progress;
                int currentposition = (int) mTextureView.getCurrentPosition();

                String desc = null;
                // The target is compared with the current position only to pick the forward or
                // backward icon; both branches build the same duration suffix.
                if (newposition > currentposition) {
                    desc = "/" + stringForTime(duration);
                    sclGestureTips.setImageResource(com.obbero.live.R.mipmap.icon_fast_advance);
                } else {
                    desc = "/" + stringForTime(duration);
                    sclGestureTips.setImageResource(com.obbero.live.R.mipmap.icon_fast_reverse);

                }
                positionTxt.setText(stringForTime(newposition));
                sclGestureTips.setShowTime(desc, stringForTime(newposition));
                sclGestureTips.show();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The seek happens only on release, using the thumb value in milliseconds, which
            // matches the scale set by setMax(duration); onSeekCompleteListener then resumes
            // playback if allowed.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sclGestureTips.dismiss();
                if (mTextureView != null) {
                    mTextureView.seekTo(seekBar.getProgress());
                    inSeek = false;
                }
                startDismissTopBottomTimer();
                startUpdateTimer();

            }
        });


        // Non-cancelable spinner shown while loadPayData waits for the recharge order.
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载...");
        pd.setCancelable(false);
        // Profile dialog: its follow action toggles following based on isAttention, and its room
        // action opens the owner's live room screen after pausing playback.
        adminDialog = new Admin_H_Dialog(this);
        adminDialog.setAttentionListener(new Admin_H_Dialog.AttentionListener() {
            @Override
            public void attention(ChatRoomMessage message, MatterBarrage barrage, boolean isLive) {
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
                adminDialog.dismiss();
            }

            @Override
            public void liveroom(ChatRoomMessage message, MatterBarrage barrage, boolean isLive) {
                startActivity(new Intent(mContext, MyLiveRoomActivity.class).putExtra("ROOM_ID", roomId));
                if (mTextureView != null) {
                    mTextureView.pause();
                }
                adminDialog.dismiss();
            }
        });
        // Backing list for the message overlay; only locally built reward messages reach it
        // through addMessage.
        chatRoomMessages = new ArrayList<>();
        messageAdapter = new VerticalMessageAdapter(this, chatRoomMessages);
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        rv_message.setAdapter(messageAdapter);
        // Hidden until addMessage receives the first message.
        rv_message.setVisibility(View.GONE);
        // One slide-in animation object reused by every reminder in startNotifyAnimation.
        show_left = (TranslateAnimation) AnimationUtils.loadAnimation(this, com.obbero.live.R.anim.show_left);
        // Exit confirmation shared by the back key and the close icon; confirming leaves the chat
        // room before ending the screen.
        outDialog = new SingOutDialog(this);
        outDialog.setOutClickListener(new SingOutDialog.SignOutClickListener() {
            @Override
            public void signOut() {
                outDialog.dismiss();
                logoutChatRoom();
                finish();
            }
        });
        //PopupWindow显示打赏
        View view = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.pop_reward, null);
        // Views of the reward popup; tv_xuebis shows the balance loaded by getUserReward and
        // updated after each paid reward.
        iv_dismiss = (ImageView) view.findViewById(com.alibaba.livecloud.R.id.iv_close);
        rv_reward = (RecyclerView) view.findViewById(com.alibaba.livecloud.R.id.rv_reward);
        tv_tishi = (TextView) view.findViewById(com.alibaba.livecloud.R.id.tv_tishi);
        tv_charge = (TextView) view.findViewById(com.alibaba.livecloud.R.id.tv_charge);
        tv_xuebis = (TextView) view.findViewById(com.alibaba.livecloud.R.id.tv_xuebi);
        tv_reward = (TextView) view.findViewById(com.alibaba.livecloud.R.id.tv_reward);
        // Reward options shown in the popup; filled by getUserReward and indexed by
        // selectPosition.
        rewardItems = new ArrayList<>();
        rewardAdapter = new RewardAdapter(this, rewardItems);
        // Moves the highlight from oldIndex to newIndex and records newIndex in selectPosition,
        // which userReward uses to choose the item to pay for.
        rewardAdapter.setListener(new RewardAdapter.RewardClickListener() {
            @Override
            public void rewardClick(int oldIndex, int newIndex) {
                selectPosition = newIndex;
                if (rewardItems.size() > newIndex) {
                    rewardItems.get(oldIndex).setSelect(false);
                    rewardItems.get(newIndex).setSelect(true);
                    rewardAdapter.notifyDataSetChanged();
                }
            }
        });
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_reward.setLayoutManager(manager);
        rv_reward.setAdapter(rewardAdapter);
        // Outside taps dismiss the popup, and being non-focusable it leaves key input with the
        // activity.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // NoDoubleListener filters rapid repeat taps so one tap sends a single reward payment.
        tv_reward.setOnClickListener(new NoDoubleListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                userReward();
            }
        });
        // The recharge link inside the reward popup goes through the shared listener, which closes
        // the popup before opening the recharge sheet.
        tv_charge.setOnClickListener(listener);
        //分享dialog
        shareDialog = new ShareDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        // Bottom sheet stretched to the full screen width below.
        shareDialog.setCanceledOnTouchOutside(true);
        View shareView = LayoutInflater.from(this).inflate(com.obbero.live.R.layout.dialog_share, null);
        shareDialog.setContentView(shareView);
        ViewGroup.LayoutParams shareParams = shareView.getLayoutParams();
        shareParams.width = getResources().getDisplayMetrics().widthPixels;
        shareView.setLayoutParams(shareParams);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Each index maps to one target; the platform shares append a wechatShareType query
        // parameter to shareAddress, and all of them read share fields filled asynchronously by
        // getShareContent.
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int index) {
                switch (index) {
                    case 0:
                        UiUtils.share(Wechat.NAME, CourseReplayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                        break;
                    case 1:
                        UiUtils.share(WechatMoments.NAME, CourseReplayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                        break;
                    case 2:
                        // Index 2 opens the invitation card screen by intent action; the owner
                        // opens it for their own course with an empty RoomId, other viewers pass
                        // roomId with IsOther true.
                        Intent intent = new Intent("ll.live.pleaseCard");
                        intent.putExtra("CourseId", courseId);
                        intent.putExtra("OtherAppId", appId);
                        if (preferences.gPrefStringValue("USER_ID").equals(appId)) {
                            intent.putExtra("IsOther", false);
                            intent.putExtra("RoomId", "");
                        } else {
                            intent.putExtra("IsOther", true);
                            intent.putExtra("RoomId", roomId);
                        }
                        startActivity(intent);
                        break;
                    case 3:
                        UiUtils.share(QZone.NAME, CourseReplayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                        break;
                    case 4:
                        UiUtils.share(QQ.NAME, CourseReplayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                        break;
                    case 5:
                        UiUtils.share(SinaWeibo.NAME, CourseReplayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                        break;
                    case 6:
                        // Copies the bare shareAddress, without any wechatShareType parameter.
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareAddress);
                        ToastCustom.makeText(mContext, "复制成功", 2000).show();
                        break;
                }
            }
        });
        //看榜dialog
        rankDialog = new RankDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        // Rank sheet anchored to the bottom and as wide as the screen.
        rankDialog.setCanceledOnTouchOutside(true);
        View rankView = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_rank, null);
        LinearLayout ll_parent = (LinearLayout) rankView.findViewById(com.alibaba.livecloud.R.id.ll_parent);
        LinearLayout.LayoutParams rankParents = (LinearLayout.LayoutParams) ll_parent.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Sheet height is the screen height minus 0.56 of the width, e.g. 1920 − (int)(1080 × 0.56
        // = 604.8) = 1920 − 604 = 1316 pixels.
        rankParents.height = metrics.heightPixels - (int) (metrics.widthPixels * 0.56);
        ll_parent.setLayoutParams(rankParents);
        rankDialog.setContentView(rankView);
        ViewGroup.LayoutParams rankParams = rankView.getLayoutParams();
        rankParams.width = getResources().getDisplayMetrics().widthPixels;
        rankView.setLayoutParams(rankParams);
        rankDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Pull-to-refresh reloads from offset 0; load-more continues from the number of rows
        // already shown.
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
        //充值dialog
        rechargeDialog = new RechargeDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        // Recharge sheet; its options come from bean, which getRechareData fills.
        rechargeDialog.setCanceledOnTouchOutside(true);
        View rechargeView = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_recharge, null);
        rechargeDialog.setContentView(rechargeView);
        ViewGroup.LayoutParams params1 = rechargeView.getLayoutParams();
        params1.width = getResources().getDisplayMetrics().widthPixels;
        rechargeView.setLayoutParams(params1);
        rechargeDialog.getWindow().setGravity(Gravity.BOTTOM);
        rechargeDialog.setChargeClickListener(new RechargeDialog.ChargeClickListener() {
            @Override
            public void charge(int position) {
                // Reads the option id at the tapped position in bean and starts a WeChat recharge
                // order for it.
                loadPayData(bean.data.get(position).id);
                rechargeDialog.dismiss();
            }

            @Override
            public void select(int index) {
                chargeSelect = index;
            }
        });
        // Shown after a successful WeChat recharge; its reward action calls userReward again with
        // the current selection.
        resultDailog = new WxResultDailog(this);
        resultDailog.setListener(new WxResultDailog.RewardListener() {
            @Override
            public void reward() {
                userReward();
            }
        });
        // canLoadMore blocks a second page request while one is in flight.
        onlineDialog = new OnlineStudentDialog(this);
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
            public void avatarClick(OnlinStudent student) {
                showAdminDialog(student.getId(), student.getName(), student.getPhoto());
            }
        });
        // cancelClick opens the coin exchange screen with attach, the value kept from a 100012 buy
        // response, as needNum; confirmClick switches to WeChat payment for the series if one is
        // set, else for the course.
        exchangeDialog = new ExchangeDialog(this);
        exchangeDialog.setListener(new ExchangeDialog.BuyClickListener() {
            @Override
            public void cancelClick() {
                startActivity(new Intent(CourseReplayVerticalActivity.this, MyExchangeCoinsActivity.class).putExtra("needNum", attach));
                exchangeDialog.dismiss();
            }

            @Override
            public void confirmClick() {
                isWXPay = true;
                payByWeixin(TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId);
                exchangeDialog.dismiss();
            }
        });
        // Confirm dialog: isWXPay, set by the preceding buyCourse response, picks between WeChat
        // payment and a second buyCourse call with payType "1".
        buyCourseDialog = new RoomBuyCourseDialog(this);
        buyCourseDialog.setBuyListener(new RoomBuyCourseDialog.RoomBuyListener() {
            @Override
            public void buy() {
                if (isWXPay) {
                    payByWeixin(TextUtils.isEmpty(seriesId) ? courseId : seriesId);
                } else {
                    buyCourse("1", "");
                }
            }
        });
        // Shown by payCourse when no mobile number is stored; it requests a verification code and
        // then binds the number.
        binDialog = new BindPhoneDialog(this);
        binDialog.setListener(new BindPhoneDialog.BindPhoneClickListener() {
            @Override
            public void getCode(String mobile) {
                getMessageCode(mobile);
            }

            @Override
            public void bindPhone(String mobile, String code) {
                bindPhoneNum(mobile, code);
            }
        });
        // Shows the control bar once at start, which also starts the 3-second auto-hide countdown.
        setTopBottomVisible(true);
    }


    /**
     * Each use case is Lazy, so it is created only on its first get() call.
     */
    @Inject
    Lazy<GetUserRewardUserCase> getUserRewardUserCaseLazy;
    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    @Inject
    Lazy<WalletDetileUserCase> walletDetileUserCase;
    @Inject
    Lazy<WXPayUserCase> wXPayUserCase;
    @Inject
    Lazy<GetAllUsersUserCase> getAllUsersUserCaseLazy;
    @Inject
    Lazy<BuyCourseUserCase> buyCourseUserCaseLazy;
    @Inject
    Lazy<UserRewardPayUserCase> userRewardPayUserCaseLazy;
    /**
     * Extra value from a 100012 buy response, forwarded to the exchange screen as needNum.
     */
    private String attach;
    /**
     * Lowered while a page of online students is loading and raised on every outcome.
     */
    private boolean canLoadMore = true;
    @Inject
    Lazy<BindSendCodeUserCase> bindSendCodeUserCaseLazy;
    @Inject
    Lazy<BindingMobileUserCase> bindingMobileUserCaseLazy;
    @Inject
    Lazy<BuyCoursePleaseUserCase> BuyCoursePleaseUserCase;

    /**
     * Called on every onResume to refresh the balance and the reward items; on success the first
     * item is preselected and selectPosition reset to 0.
     */
    private void getUserReward() {
        getUserRewardUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(result);
                    Log.e("getUserReward", result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        UserReward userReward = JsonUtilChain.json2Bean(jsonObject.getString("data"), UserReward.class);

                        tv_xuebis.setText(userReward.getAccountAmount());
                        balance = userReward.getAccountAmount();
                        // An empty list leaves the previously loaded items and selection in place.
                        if (userReward.getUserRewardList().size() > 0) {
                            userReward.getUserRewardList().get(0).setSelect(true);
                            selectPosition = 0;
                            rewardItems.clear();
                            rewardItems.addAll(userReward.getUserRewardList());
                            rewardAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // Any other response code only shows the server message.
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Pays for the selected reward item and, on full success, echoes it locally as a custom chat
     * message. Returns at once when no items are loaded; selectPosition must index rewardItems.
     */
    public void userReward() {
        if (rewardItems.size() == 0) return;
        // Arguments are the token, the literal "07", the course id, device info, the selected item
        // id and "1", passed unchanged to the use case.
        userRewardPayUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), "07", courseId, StringUtils2.getDeviceInfo(this), rewardItems.get(selectPosition).getId(), "1")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            Log.e("rewardResult", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                final RewardResult rewardResult = JsonUtilChain.json2Bean(jsonObject.getString("data"), RewardResult.class);
                                // Success needs both the outer "000000" code and an inner result
                                // code "000"; otherwise the inner description is shown.
                                if ("000".equals(rewardResult.getCode())) {
                                    tv_xuebis.setText(rewardResult.getAfterBalance());
                                    balance = rewardResult.getAfterBalance();
                                    // The message is built locally from the paid amount and item
                                    // id and only added to the on-screen list; nothing here sends
                                    // it through the chat service.
                                    RewardAttachment attachment = new RewardAttachment();
                                    RewardBean data = new RewardBean();
                                    data.setValue(rewardItems.get(selectPosition).getAmount());
                                    data.setId(rewardItems.get(selectPosition).getId());
                                    attachment.setData(data);
                                    ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
                                    if (isEnd) addMessage(chatRoomMessage);
                                } else {
                                    ToastUitl.showShort(rewardResult.getDesc());
                                }
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                                // On 000101 the user is sent to the login screen.
                                Navigate.skip2Login(CourseReplayVerticalActivity.this, false);
                            } else if ("100002".equals(jsonObject.getString("code"))) {
                                // On 100002 the recharge sheet opens with the current balance, but
                                // only once the recharge options have arrived; the reward popup
                                // closes so the sheet is not hidden behind it.
                                if (bean != null) {
                                    rechargeDialog.show();
                                    rechargeDialog.setContent(bean, balance);
                                    rechargeDialog.showTishi();
                                    if (popupWindow != null) popupWindow.dismiss();
                                }
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });

    }

    /**
     * Uses a bare Subscriber, so a failure is silent and the share fields stay null; the share
     * button checks shareAddress and asks the user to try again until it is set.
     */
    private void getShareContent() {
        String courseId = getIntent().getStringExtra("courseId");
        shareAdressUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId)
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
                                JSONObject data = jsonObject.getJSONObject("data");

                                shareContent = data.getString("shareContent");
                                shareTitle = data.getString("shareTitle");
                                coverssAddress = data.getString("coverssAddress");
                                inviCardArress = data.getString("inviCardArress");
                                shareAddress = data.getString("shareAddress");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * First page of the contribution ranking at offset "0"; the refresh indicator stops on every
     * outcome. Code 000110 is treated like an empty list and 000101 is ignored.
     */
    private void getRewardSort() {
        getUserRewardSortUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId, "0")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        rankDialog.stopRefresh();
                        try {
                            String result = responseBody.string();
                            Log.e("getRewardSort", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                ContributionBean contributionBean = JsonUtilChain.json2Bean(result, ContributionBean.class);
                                if (contributionBean.getData().size() > 0) {
                                    // The refresh path passes true here, where loadMore passes
                                    // false for appended pages.
                                    rankDialog.addAllData(contributionBean.getData(), true);
                                } else {
                                    rankDialog.showEmpty();
                                }
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                            } else if ("000110".equals(jsonObject.getString("code"))) {
                                rankDialog.showEmpty();
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        rankDialog.stopRefresh();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        rankDialog.stopRefresh();
                    }
                });
    }

    /**
     * Requests the next ranking page using the dialog's current row count as the offset, e.g. 20
     * rows shown sends "20"; an empty page adds nothing.
     */
    public void loadMore() {
        getUserRewardSortUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId, "" + rankDialog.getSize())
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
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
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        rankDialog.stopLoadMore();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        rankDialog.stopLoadMore();
                    }
                });
    }

    /**
     * Builds the courseware popup only when the server returns at least one slide, so wares and
     * wareWindow stay null otherwise and the courseware button reports that there is none. On
     * success the popup is shown at once.
     */
    public void getCourseWare() {
        courseWareByIdUserCaseLazy.get().fill(courseId, preferences.gPrefStringValue("TOKEN"))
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
                                final CourseWareBean bean = JsonUtilChain.json2Bean(result, CourseWareBean.class);
                                Log.e("waresize", "" + bean.getData().size());
                                // No slides means no popup at all.
                                if (bean.getData().size() <= 0) {
                                    return;
                                }
                                View view = LayoutInflater.from(mContext).inflate(com.alibaba.livecloud.R.layout.pop_ware, null);
                                rl_course_ware = (RelativeLayout) view.findViewById(com.obbero.live.R.id.rl_course_ware);
                                tv_page_num = (TextView) view.findViewById(com.obbero.live.R.id.tv_page_num);
                                iv_ware_close = (ImageView) view.findViewById(com.obbero.live.R.id.iv_ware_close);
                                viewPager = (ViewPager) view.findViewById(com.obbero.live.R.id.viewPager);
                                view.findViewById(com.obbero.live.R.id.view).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        wareWindow.dismiss();
                                    }
                                });
                                iv_ware_close.setOnClickListener(listener);
                                // The chat icon is hidden while isEnd is true and shown otherwise.
                                if (isEnd) iv_chat.setVisibility(View.GONE);
                                else iv_chat.setVisibility(View.VISIBLE);
                                //设置RelativeLayout 的高度是 宽度的16:9
                                DisplayMetrics metrics = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rl_course_ware.getLayoutParams();
                                params.width = metrics.widthPixels;
                                // Popup height is 0.56 of the screen width, close to 9/16, e.g. a
                                // 1080 px screen gives (int)604.8 = 604 px.
                                params.height = (int) (metrics.widthPixels * 0.56);
                                rl_course_ware.setLayoutParams(params);
                                //设置ViewPager 宽度和高度
                                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                                // The pager is 22 dp narrower than the screen and 0.54 of that
                                // width tall; at density 3 on a 1080 px screen that is 1080 − 66 =
                                // 1014 wide and (int)547.56 = 547 high.
                                params2.width = metrics.widthPixels - UiUtils.dp2px(mContext, 22);
                                params2.height = (int) ((metrics.widthPixels - UiUtils.dp2px(mContext, 22)) * 0.54);
                                viewPager.setLayoutParams(params2);
                                // The list is given to the adapter empty and filled after the
                                // popup is built; notifyDataSetChanged then refreshes the pager.
                                wares = new ArrayList<>();
                                adapter = new YuyinImageViewPagerAdapter(wares, mContext);
                                viewPager.setAdapter(adapter);
                                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // The page label is 1-based, e.g. position 2 of 5 slides
                                        // reads "3/5".
                                        tv_page_num.setText(position + 1 + "/" + wares.size());
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                wareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                wareWindow.setOutsideTouchable(true);
                                wareWindow.setFocusable(false);
                                wareWindow.setBackgroundDrawable(new BitmapDrawable());
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    wares.add(bean.getData().get(i).getAddress());
                                }
                                adapter.notifyDataSetChanged();
                                tv_page_num.setText("1/" + wares.size());
                                // ext holds the starting slide index and is applied only when in
                                // range: ext "2" with 5 slides opens the third slide labelled
                                // "3/5", while ext "7" keeps the first slide.
                                if (wares.size() > 0 && Integer.valueOf(bean.getExt()) < wares.size()) {
                                    viewPager.setCurrentItem(Integer.valueOf(bean.getExt()));
                                    tv_page_num.setText(Integer.valueOf(bean.getExt()) + 1 + "/" + wares.size());
                                }
                                // Shown at the bottom of the window holding fl_content.
                                wareWindow.showAtLocation((View) findViewById(com.obbero.live.R.id.fl_content), Gravity.BOTTOM, 0, 0);
                            } else if ("000112".equals(jsonObject.getString("code"))) {

                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取直播间地址
    private void getLiveAddress(final boolean color) {
        // Fetches the video address and room stats, loads and starts the video, then decides where
        // playback begins. color true is the first load, which restores the stored history offset
        // unless a purchase already completed; false, used after a purchase, restores the
        // in-memory position instead.
        getCourseAppUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            Log.e("getAddress", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                final LiveAddressBean bean = JsonUtilChain.json2Bean(result, LiveAddressBean.class);
                                Glide.with(CourseReplayVerticalActivity.this).load(bean.getData().getCourse().getCoverssAddress()).into(iv_cover);
                                if (bean != null) {
                                    // setVideoPath and start run before the special values below
                                    // are checked, so those path strings also reach the player.
                                    path = bean.getData().getCourse().getVideoAddress();
                                    if (mTextureView != null) {
                                        mTextureView.setVideoPath(path);
                                        mTextureView.start();
                                    }
                                    tv_xuebi.setText(bean.getData().getIncomeAmt() + "学币");
                                    tv_audience_num.setText(bean.getData().getUserCount() + "人");
                                    tv_name.setText(bean.getData().getTeacherName());

                                    setRank(bean.getData().getShowUsers());
                                    // The path strings "novideo", "rec" and "" produce a message
                                    // instead of a seek; which empty-path message appears depends
                                    // on isEnd.
                                    if ("novideo".equals(path) && isEnd) {
                                        ToastUitl.showShort("直播未录制视频");
                                    } else if ("rec".equals(path) && isEnd) {
                                        ToastUitl.showShort("请稍等片刻，直播视频正在录制中...");
                                    } else if (("").equals(path) && isEnd) {
                                        ToastUitl.showShort("正在加载，请稍后重试");
                                    } else if (("").equals(path)) {
                                        ToastUitl.showShort("课程尚未开始");
                                    } else if (color) {
                                        // Example: a stored duration "125000" seeks to 125 s; the
                                        // value must be an integer string, which is how onPause
                                        // writes it.
                                        if (memory != null && !buySuccess)
                                            mTextureView.seekTo(Integer.valueOf(memory.getDuration()));
                                    } else {
                                        // Zero means no saved position, so playback starts from
                                        // the beginning.
                                        if (position != 0) {
                                            mTextureView.seekTo(position);
                                        }
                                    }
                                }
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                                Navigate.skip2Login(CourseReplayVerticalActivity.this, false);
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });

    }

    /**
     * Replaces the strip's contents with the server's list and scrolls back to the first item.
     */
    private void setRank(List<ShowUser> bean) {
        showUsers.clear();
        showUsers.addAll(bean);
        rankAdapter.notifyDataSetChanged();
        rv_rank.scrollToPosition(0);

    }

    //得到充值的钱包明细
    private void getRechareData() {
        // Loads recharge options into bean and preselects the first one; until it succeeds bean
        // stays null, which tv_charge and the 100002 reward path check before opening the recharge
        // sheet.
        walletDetileUserCase.get().fill(preferences.gPrefStringValue("TOKEN"), "1")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            Log.e("钱包交易明细", result);
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            if (code.equals("000000")) {

                                // Replaces bean wholesale, so the recharge sheet always reads the
                                // latest list.
                                bean = JsonUtilChain.json2Bean(result, WalletRechargeBean.class);
                                if (bean.data.size() > 0) {
                                    bean.data.get(0).isSelect = true;
                                    chargeSelect = 0;
                                }
                            } else {
                                ToastUitl.showShort(message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Creates a WeChat recharge order for the chosen option id and hands the returned fields to
     * the WeChat client; the spinner is dismissed on every outcome.
     */
    private void loadPayData(String id) {
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
        wXPayUserCase.get()
                .fill(preferences.gPrefStringValue("TOKEN"), "13", StringUtils2.getDeviceInfo(CourseReplayVerticalActivity.this), id)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        try {
                            String reslut = responseBody.string();
                            Log.e("微信支付得到的参数", reslut);
                            org.json.JSONObject jsonObject = new org.json.JSONObject(reslut);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            if ("000000".equals(code)) {
                                org.json.JSONObject dataJson = jsonObject.getJSONObject("data");
                                // Every PayReq field is copied from the server response; only
                                // extData is a fixed string.
                                PayReq req = new PayReq();
                                req.appId = dataJson.getString("appid");
                                req.partnerId = dataJson.getString("partnerid");
                                req.prepayId = dataJson.getString("prepayid");
                                req.nonceStr = dataJson.getString("noncestr");
                                req.timeStamp = dataJson.getString("timestamp");
                                req.packageValue = dataJson.getString("package");
                                req.sign = dataJson.getString("sign");
                                req.extData = "app data"; // optional
                                // Without the WeChat client installed nothing is sent and
                                // weixinCharge is left as it was.
                                if (!api.isWXAppInstalled()) {
                                    ToastUitl.showShort("您还未安装微信客户端");
                                } else {
                                    // Set before sendReq so the later WXPayResult event, delivered
                                    // through EventBus to wxResult, opens the recharge result
                                    // dialog.
                                    weixinCharge = true;
                                    api.sendReq(req);
                                }
                            } else if ("000101".equals(code)) {
                                // On 000101 this path opens the login screen by intent action and
                                // ends this activity.
                                Intent intent = new Intent("android.intent.action.ll_login");
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUitl.showShort(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                });


    }

    //获取所有的参会用户
    private void getAllUsers() {
        // Loads the first page of attendees with no cursor and page size "20", keeps the cursor
        // list for later pages, and resets onlinePage to 0 so loading more can begin.
        getAllUsersUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId, null, "20")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            Log.e("getAllUsers", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            AllUserBean userBean = JsonUtilChain.json2Bean(jsonObject.getString("data"), AllUserBean.class);
                            onlineDialog.setData(userBean.getUsers());
                            allUser.clear();
                            allUser.addAll(userBean.getAllUser());
                            // Set only after a parsed response, so a failed first load keeps
                            // load-more blocked at -1.
                            onlinePage = 0;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Example: with allUser = [c0, c1] it fetches with c0, then with c1, and stops once onlinePage
     * reaches 2; it also does nothing while onlinePage is still -1.
     */
    private void loadMoreOnlineStudent() {

        Log.e("onLinePages", "" + onlinePage);
        if (allUser.size() <= onlinePage) return;
        if (onlinePage == -1) return;
        // Lowered before the request and raised on every outcome so the dialog's scroll callback
        // cannot start overlapping requests.
        canLoadMore = false;
        getAllUsersUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId, allUser.get(onlinePage), "20")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        canLoadMore = true;
                        try {
                            String result = responseBody.string();
                            Log.e("getAllUsers", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            AllUserBean userBean = JsonUtilChain.json2Bean(jsonObject.getString("data"), AllUserBean.class);
                            onlineDialog.addMoreData(userBean.getUsers());
                            // Advances only after a parsed page, so a failed request reuses the
                            // same cursor next time.
                            onlinePage++;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Raised on errors too, so one failure does not block load-more for good.
                        canLoadMore = true;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        canLoadMore = true;
                    }
                });
    }

    /**
     * Buying first requires a bound mobile number; with one stored, the first buyCourse call uses
     * payType "0" and its response code decides which confirmation follows.
     */
    private void payCourse() {
        if (("").equals(preferences.gPrefStringValue("MOBILE"))) {
            binDialog.show();
        } else {
            buyCourse("0", "008001");
        }
    }

    private BindPhoneDialog binDialog;
    private EditPleaseCodeDialog pleaseDialog;


    /**
     * A new dialog is created on each call; only codes of exactly 16 characters are sent, anything
     * else shows an error inside the dialog.
     */
    private void payByCode() {
        pleaseDialog = new EditPleaseCodeDialog(this);
        pleaseDialog.setListener(new EditPleaseCodeDialog.SuitableConfirmListener() {
            @Override
            public void confirmSuitable(String code) {
                if (code.length() == 16) {
                    codeBuyCourse(code);
                } else {
                    pleaseDialog.setError("请输入正确的邀请码");
                }
            }
        });
        pleaseDialog.show();
    }

    /**
     * Buys the series when seriesId is set, otherwise the course, and lets the response choose the
     * next step; codes not listed below are ignored without a message.
     */
    private void buyCourse(String payType, String pleaseCode) {
        buyCourseUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), "07", TextUtils.isEmpty(seriesId) ? courseId : seriesId, payType, StringUtils2.getDeviceInfo(this), null, null)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            JSONObject jsonObject = JSON.parseObject(result);
                            Log.e("buyCourseResult", result);
                            // 000000 and 100008 both count as success and unlock playback.
                            if ("000000".equals(jsonObject.getString("code")) || "100008".equals(jsonObject.getString("code"))) {
                                buyCourseDialog.dismiss();
                                buySuccess();
                                Log.e("fl_buy", "gone");
                            } else if ("100025".equals(jsonObject.getString("code"))) {
                                buyCourseDialog.show();
                                buyCourseDialog.setMessage("您将支付" + charge + "学币购买该课程");
                                isWXPay = false;
                            } else if ("100002".equals(jsonObject.getString("code"))) {
                                buyCourseDialog.show();
                                buyCourseDialog.setMessage("您将支付" + charge + "学币购买该课程");
                                isWXPay = true;
                            } else if ("100012".equals(jsonObject.getString("code"))) {
                                attach = jsonObject.getString("attach");
                                exchangeDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Redeems an invitation code for the series or the course.
     */
    private void codeBuyCourse(String code) {
        BuyCoursePleaseUserCase.get().fill(preferences.gPrefStringValue("TOKEN"), "16", TextUtils.isEmpty(seriesId) ? courseId : seriesId, "1", StringUtils2.getDeviceInfo(this), null, null, code)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            JSONObject jsonObject = JSON.parseObject(result);
                            Log.e("邀请码购买", result);
                            // 000000 and 100008 both count as success; any other code puts the
                            // server message into the code dialog so the user can correct the
                            // code.
                            if ("000000".equals(jsonObject.getString("code")) || "100008".equals(jsonObject.getString("code"))) {
                                pleaseDialog.dismiss();
                                ToastUitl.showShort("兑换成功");
                                buySuccess();
                            } else {
                                pleaseDialog.setError(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }


    /**
     * Creates a WeChat purchase order for newId, a series or course id, and sends it to the WeChat
     * client; the unlock happens later in wxResult when the result event arrives.
     */
    public void payByWeixin(String newId) {
        buyCourseUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), "13", newId, "1", StringUtils2.getDeviceInfo(this), null, null)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // The confirm dialog closes as soon as any response arrives.
                        buyCourseDialog.dismiss();

                        try {
                            String result = responseBody.string();
                            Log.e("paybuweixinresult", result);
                            JSONObject jsonObject = JSON.parseObject(result);

                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            PayReq req = new PayReq();
                            req.appId = dataJson.getString("appid");
                            req.partnerId = dataJson.getString("partnerid");
                            req.prepayId = dataJson.getString("prepayid");
                            req.nonceStr = dataJson.getString("noncestr");
                            req.timeStamp = dataJson.getString("timestamp");
                            req.packageValue = dataJson.getString("package");
                            req.sign = dataJson.getString("sign");
                            req.extData = "app data"; // optional
                            if (!api.isWXAppInstalled()) {
                                ToastUitl.showShort("您还未安装微信客户端");
                            } else {
                                // Marks a purchase in flight so a success result unlocks playback
                                // in wxResult.
                                weixinBuy = true;
                                api.sendReq(req);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Sends a verification code to the given number.
     */
    private void getMessageCode(String phoneNum) {
        bindSendCodeUserCaseLazy.get().fill(phoneNum)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                // On success the dialog starts its resend countdown.
                                binDialog.startSecond();
                                ToastUitl.showShort("发送成功");
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    private void bindPhoneNum(final String phoneNum, String code) {
        // The stored password is sent as the MD5 digest produced by StringUtils2, together with
        // the number and code.
        String pwd = StringUtils2.getMD5Str(preferences.gPrefStringValue("PASS_WORD"));
        bindingMobileUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), phoneNum, code, pwd)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            if ("000000".equals(code)) {
                                // Storing MOBILE means the next payCourse call goes straight to
                                // buying.
                                preferences.setPreferenceStringValue("MOBILE", phoneNum);
                                binDialog.dismiss();
                            } else {
                                ToastUitl.showShort(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }


    /**
     * Shows queued reminders one at a time: each call pops the head and slides it in; after the
     * animation ends it waits 200 ms, hides the banner and recurses while items remain.
     */
    private void startNotifyAnimation() {
        if (notifys.size() > 0) {
            tv_remind.setText(notifys.get(0));
            // The head is removed before the checks below, so the size tests see the remaining
            // queue.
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
                        }, 200);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // When the popped item was the last, the banner is cleared and hidden after 1 s.
            if (notifys.size() == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_remind.clearAnimation();
                        rl_remind.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        }
    }

    /**
     * Rebuilds the rank strip from chat rank users, copying only index, id and photo.
     */
    private void reSetRank(List<RankUser> data) {
        showUsers.clear();
        for (int i = 0; i < data.size(); i++) {
            ShowUser user = new ShowUser();
            user.setIndex(data.get(i).getIndex());
            user.setId(data.get(i).getId());
            user.setPhoto(data.get(i).getPhoto());
            showUsers.add(user);
        }
        rankAdapter.notifyDataSetChanged();
    }

    /**
     * Handles mute requests posted over EventBus with action 1. The current user must appear in
     * managers and must not be the target; on a match it mutes or unmutes and reports the event
     * with shareCount "016".
     */
    @Subscribe
    public void Jinyan(OperateAction action) {
        if (action.action == 1) {
            for (int i = 0; i < managers.size(); i++) {
                Log.e("managersss", managers.get(i));
                Log.e("UserId", preferences.gPrefStringValue("USER_ID"));
                if (managers.get(i).equals(preferences.gPrefStringValue("USER_ID")) &&
                        !managers.get(i).equals(action.account)) {
                    jinyan(action.account, action.isJinyan);
                    shareCount("016", null);
                    return;
                }
            }
            // Reached when no manager entry matched, including when the list is empty.
            ToastUitl.showShort("暂无权限");
        }
    }

    /**
     * isNeedMute true adds the account to the chat room's muted list and false removes it; on
     * success the returned member is stored in ChatRoomMemberCache, and exceptions are ignored.
     */
    public void jinyan(final String account,
                       boolean isNeedMute) {


        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(isNeedMute, new MemberOption(chatRoomId, account)).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                ToastUitl.showShort("禁言成功");

                ChatRoomMemberCache.getInstance().saveMyMember(param);
            }

            @Override
            public void onFailed(int code) {
               Log.e("jinaynFaild",""+code);
                ToastUitl.showShort("禁言失败");
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


    /**
     * Receives the WeChat payment result over EventBus. Other values than those below change
     * nothing.
     */
    @Subscribe
    public void wxResult(WXPayResult result) {
        Log.e("wxResult", "" + result.getResult());
        switch (result.getResult()) {
            // Both -2 and -1 clear the two flags so a later success result cannot act on an
            // abandoned payment.
            case -2:
                weixinBuy = false;
                weixinCharge = false;
                break;
            case -1:
                weixinBuy = false;
                weixinCharge = false;
                break;
            // 0 completes whichever operation was flagged: a purchase unlocks playback, a recharge
            // shows the result dialog; each flag is cleared before acting.
            case 0:
                if (weixinBuy) {
                    weixinBuy = false;
                    buySuccess();
                }
                if (weixinCharge) {
                    weixinCharge = false;
                    resultDailog.show();
                }
                break;
        }
    }

    /**
     * Appends, reveals the list with the first message and scrolls toward the end.
     */
    public void addMessage(ChatRoomMessage message) {
        chatRoomMessages.add(message);
        rv_message.setVisibility(View.VISIBLE);
        messageAdapter.notifyDataSetChanged();
        rv_message.smoothScrollToPosition(chatRoomMessages.size());
    }

    /**
     * Drops the cached members of this room and ends the activity.
     */
    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(chatRoomId);

        finish();
    }

    /**
     * Leaves the chat room through the NIM service, then clears the member cache and ends the
     * activity.
     */
    private void logoutChatRoom() {
        NIMClient.getService(ChatRoomService.class).
                exitChatRoom(chatRoomId);
        clearChatRoom();
    }

    /**
     * 网易云信房间状态
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        // Events for other rooms are ignored; connecting and logging in update the loading dialog
        // text, and a lost network shows a toast.
        @Override
        public void onEvent(ChatRoomStatusChangeData status) {
            if (!status.roomId.equals(chatRoomId)) {
                return;
            }

            if (status.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (status.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            } else if (status.status == StatusCode.LOGINED) {

            } else if (status.status == StatusCode.UNLOGIN) {
                if (!hasEnterSuccess) {
                }
            } else if (status.status == StatusCode.NET_BROKEN) {
                // 网络错误
                Toast.makeText(CourseReplayVerticalActivity.this, R.string.net_broken, Toast.LENGTH_SHORT).show();
            }
            // A KICKOUT status, compared by enum name, posts a FinishDetail event and announces
            // that the broadcast has ended.
            if ("KICKOUT".equals(status.status.name())) {
                FinishDetail detail = new FinishDetail();
                detail.setFinishDetail(true);
                EventBus.getDefault().post(detail);
                ToastUitl.showShort("直播已结束");
            }
        }
    };

    /**
     * Cancels all three Rx timers so none fires on a destroyed activity, unregisters from
     * EventBus, releases the player and stops the progress loop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribeeShowText != null) {
            subscribeeShowText.unsubscribe();
        }
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (timerSubscribe != null) {
            timerSubscribe.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // stop() and destroy_2 both call stopPlayback; destroy_2 also drops the drawing cache.
        stop();
        destroy_2();
        stopUpdateTimer();
        needReplay = false;
    }

    /**
     * Runs each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Refreshes the follow state, which may have changed on another screen such as the live
        // room page.
        queryIsFollow();
        // Offline: show the error layer, pause and close the popups; wareWindow is checked for
        // null because it exists only after courseware loaded.
        if (!NetworkUtil.isNetworkConnect(this)) {
            fl_neterror.setVisibility(View.VISIBLE);
            pause();
            if (wareWindow != null && wareWindow.isShowing()) {
                wareWindow.dismiss();
            }
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        // The screen stays on while visible; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Saves the current position both in memory and as a history record under the same key that
     * onCreate reads.
     */
    @Override
    protected void onPause() {
        super.onPause();
        HistroyMemory histroyMemory = new HistroyMemory();
        histroyMemory.setKey(preferences.gPrefStringValue("USER_ID") + courseId + "0");
        // Because onCreate treats any stored record as a used trial when needTry is set, leaving
        // the screen once makes the next trial-mode open of this course start locked.
        position = (int) mTextureView.getCurrentPosition();
        histroyMemory.setDuration(mTextureView.getCurrentPosition() + "");
        histroyMemory.setFirst(false);
        try {
            dbUtils.saveOrUpdate(histroyMemory);
        } catch (DbException e) {
            e.printStackTrace();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Resumes only when playback is allowed, so a locked trial stays paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads balance and reward items, which may have changed after a recharge elsewhere.
        getUserReward();
        if (canPlay)
            resume();
        UiUtils.closeKeyboard(this);
    }

    /**
     * Back never exits directly; the confirmation dialog handles leaving.
     */
    @Override
    public void onBackPressed() {
        outDialog.show();
    }

    /**
     * Reports a usage event with a type code and optional channel for this course; the result is
     * ignored and any exception is swallowed so reporting never interrupts the screen.
     */
    public void shareCount(String shareType, String shareWay) {
        try {
            countUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), shareType, shareWay, courseId, null, null)
                    .execute(new PerSubscriber(this));
        } catch (Exception e) {
        }
    }

    /**
     * Network loss is not shown at once; delayedDisplay waits 3 s first.
     */
    @Override
    protected void netError() {
        delayedDisplay();
    }

    /**
     * Cancels a pending delayed error display, warns about data use and resumes if allowed.
     */
    @Override
    protected void changeTo4G() {
        super.changeTo4G();

        if(subscribe!=null && !subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
        }

        ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
        if (canPlay)
            resume();
        fl_neterror.setVisibility(View.GONE);

    }

    /**
     * Like changeTo4G but without the warning, and resumes only when the player is not already
     * playing.
     */
    @Override
    protected void changeToWifi() {
        super.changeToWifi();
        if(subscribe!=null && !subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
        }

        fl_neterror.setVisibility(View.GONE);

        if (mTextureView != null && !mTextureView.isPlaying()&& canPlay) resume();
    }

    /**
     * Loaded once in onCreate; non-null means a history record existed for this user and course at
     * launch.
     */
    private HistroyMemory memory;

    /**
     * Unlocks after any successful purchase or redemption: playback is allowed again, buySuccess
     * stops the history offset from being reapplied, and the trial UI is removed.
     */
    private void buySuccess() {
        canPlay = true;
        buySuccess = true;
        // color false makes getLiveAddress seek to the position saved when the trial locked, if it
        // is non-zero.
        getLiveAddress(false);
        fl_buy.setVisibility(View.GONE);
        rl_timer.setVisibility(View.GONE);
        tv_invitation.setVisibility(View.GONE);
        iv_gift.setVisibility(View.VISIBLE);
        fl_control.setVisibility(View.GONE);
    }

    /**
     * Trial UI shared by both trial branches of onCreate.
     */
    private void isTryingState() {
        rl_timer.setVisibility(View.VISIBLE);
        if (inviteCode) {
            tv_invitation.setVisibility(View.VISIBLE);
        }
        iv_gift.setVisibility(View.GONE);
    }


    /**
     * 配置播放器并设置各回调
     */
    private void initVodPlayer() {

        // Registers all callbacks before any address is known; mLoading becomes the player's own
        // buffering indicator.
        mTextureView.setBufferingIndicator(mLoading);
        mTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        // path is still empty here; getLiveAddress sets the real address later.
        mTextureView.setVideoPath(path);
        mTextureView.setOnPreparedListener(onPreparedListener);
        mTextureView.setOnCompletionListener(onCompletionListener);
        mTextureView.setOnInfoListener(onInfoListener);
        mTextureView.setOnErrorListener(onErrorListener);
        mTextureView.setOnBufferingUpdateListener(onBufferingUpdateListener);
        mTextureView.setOnSeekCompleteListener(onSeekCompleteListener);
    }

    /**
     * Starts as soon as the player is prepared and removes the cover and the spinner.
     */
    private PLOnPreparedListener onPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            Log.e(TAG, "播放器准备完成");
            mTextureView.start();
            iv_cover.setVisibility(View.GONE);
            mLoading.setVisibility(View.GONE);

            mRestartPause.setImageResource(com.obbero.live.R.mipmap.smallplay);
        }
    };

    /**
     * Shows the replay panel and the cover and restores the gesture layer.
     */
    private PLOnCompletionListener onCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.e(TAG, "视频播放结束");
            mCompleted.setVisibility(View.VISIBLE);
            isCompleted = true;
            iv_cover.setVisibility(View.VISIBLE);
            // showVideoProgressInfo schedules the next tick, so stopUpdateTimer must come after it
            // to leave the loop stopped.
            showVideoProgressInfo();
            mBottom.setVisibility(View.GONE);
            mLoading.setVisibility(View.GONE);
            fl_control.setVisibility(View.VISIBLE);
            stopUpdateTimer();

        }
    };

    private PLOnInfoListener onInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            onInfoManage(what, extra);
        }
    };

    /**
     * For code -3 the loading text is hidden and, until the text has been shown once, a 7-second
     * timer is started to show it if loading is still visible. Returns false for -3 and true for
     * every other code.
     */
    private PLOnErrorListener onErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            // -3：IO 错误
            if (errorCode == -3) {
                Log.e(TAG, "IO Error!");
                if (loading_text.getVisibility() == View.VISIBLE) {
                    loading_text.setVisibility(View.INVISIBLE);
                }
                if (!isDisplayed && mLoading.getVisibility() == View.VISIBLE) {
                    showErrorText();
                }
                return false;
            }

            return true;
        }
    };

    /**
     * Converts the buffer percentage into milliseconds of the last known duration.
     */
    private PLOnBufferingUpdateListener onBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {

            // Example: 30 % of 200 000 ms gives 60 000, used as the seek bar's secondary progress
            // on the next tick.
            bufferPosition = mDuration * percent / 100;
        }
    };

    /**
     * After any seek completes, playback resumes if allowed and the bar-hide countdown restarts.
     */
    private PLOnSeekCompleteListener onSeekCompleteListener = new PLOnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            inSeek = false;

            // The canPlay check keeps a locked trial paused even after seeking.
            if (!mTextureView.isPlaying() && canPlay) {
                resume();
            }

            startDismissTopBottomTimer();
        }
    };

    /**
     * Starts the progress loop on the first rendered frame and shows or hides the spinner around
     * buffering.
     */
    private void onInfoManage(int what, int extra) {
        switch (what) {
            // 开始渲染画面
            case 3:
                inSeek = false;
                // A frame arriving means the stream recovered, so a pending loading-text timer is
                // cancelled.
                if (subscribeeShowText != null && !subscribeeShowText.isUnsubscribed()) {
                    subscribeeShowText.unsubscribe();
                }
                showVideoProgressInfo();
                break;
            // 开始缓冲
            case 701:
                // 701 shows the spinner and 702 hides it together with the cover.
                mLoading.setVisibility(View.VISIBLE);
                break;
            // 缓冲结束
            case 702:
                iv_cover.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Keeping the subscription in subscribeeShowText lets onInfoManage and onDestroy cancel the
     * pending display.
     */
    private void showErrorText() {
        subscribeeShowText = Observable.timer(7, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Marks the text as shown so later I/O errors no longer schedule it.
                        isDisplayed = true;
                        loading_text.setVisibility(View.VISIBLE);
                        if (subscribeeShowText != null) {
                            subscribeeShowText.unsubscribe();
                        }
                    }
                });
    }

    /**
     * Debounced: a pending timer makes further calls return, and changeTo4G or changeToWifi cancel
     * it if the network comes back within 3 s.
     */
    private void delayedDisplay() {

        if(subscribe!=null && !subscribe.isUnsubscribed()){
            return;
        }
        subscribe = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Pauses and saves the position before showing the error layer, so retry
                        // can resume from the same place.
                        mTextureView.pause();
                        position = (int) mTextureView.getCurrentPosition();
                        mRestartPause.setImageResource(com.obbero.live.R.mipmap.smallsuspended);
                        fl_neterror.setVisibility(View.VISIBLE);
                        if(subscribe!=null && !subscribe.isUnsubscribed()){
                            subscribe.unsubscribe();
                        }
                    }
                });
    }


    /**
     * Final release, called only from onDestroy.
     */
    private void destroy_2() {
        if (mTextureView != null) {
            mTextureView.stopPlayback();
            mTextureView.destroyDrawingCache();
        }
    }


    /**
     * Used before start() on replay so the player reloads from scratch.
     */
    private void stop() {
        if (mTextureView != null) {
            mTextureView.stopPlayback();

        }
    }


    /**
     * While true, showVideoProgressInfo leaves the labels and the seek bar alone; it is reset on
     * seek release, seek completion and first render.
     */
    private boolean inSeek = false;
    /**
     * True after playback ends; it blocks seek-bar drags and tap gestures until replay resets it.
     */
    private boolean isCompleted = false;
    private boolean topBottomVisible;
    /**
     * Once true, I/O errors no longer schedule the delayed loading text.
     */
    private boolean isDisplayed = false;
    /**
     * Empty until getLiveAddress stores the server address; start() reuses it on replay.
     */
    private String path = "";
    /**
     * position is the last saved playback time in ms, mDuration feeds the buffer calculation, and
     * bufferPosition is the secondary progress value.
     */
    private int position = 0, mDuration = 0, bufferPosition = 0;

    /**
     * One tick of the progress loop: stores position and duration, updates the labels and the bar
     * unless a seek is in progress, then schedules the next tick.
     */
    private void showVideoProgressInfo() {
        if (mTextureView != null) {
            int currentPosition = (int) mTextureView.getCurrentPosition(); // in milliseconds
            int duration = (int) mTextureView.getDuration(); // in milliseconds
            position = currentPosition;
            mDuration = duration;
            // Secondary progress is updated even during a seek.
            progressBar.setSecondaryProgress(bufferPosition);

            if (!inSeek) {

                positionTxt.setText(stringForTime(currentPosition));
                fullscreenDuration.setText(stringForTime(duration));
                progressBar.setMax(duration);
                progressBar.setProgress(currentPosition);
            }
        }
        // Always reschedules, even without a player, so only stopUpdateTimer ends the loop.
        startUpdateTimer();
    }

    /**
     * Builds a barrage record for the tapped user and opens the profile dialog.
     */
    private void showAdminDialog(String fromAccount, String fromNick, String avatar) {
        adminDialog.show();
        MatterBarrage mMatterBarrage = new MatterBarrage();
        mMatterBarrage.setFromAccount(fromAccount);
        mMatterBarrage.setFromNick(fromNick);
        mMatterBarrage.setFromAvator(avatar);
        // Mode 7 with the follow state is passed only when a viewer taps the owner; the owner, or
        // anyone tapping another account, gets mode 6.
        if (appId.equals(preferences.gPrefStringValue("USER_ID"))) {
            adminDialog.setMessage(null, mMatterBarrage, false, 6);
        } else {
            if (TextUtils.equals(fromAccount, appId)) {
                mMatterBarrage.setAttention(isAttention);
                adminDialog.setMessage(null, mMatterBarrage, false, 7);

            } else {
                adminDialog.setMessage(null, mMatterBarrage, false, 6);
            }
        }
    }


    /**
     * Formats milliseconds as mm:ss, or h:mm:ss once an hour is reached.
     */
    private String stringForTime(int timeMs) {
        // Values at or below 0 and from 24 hours on show "00:00".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // Example: 3 725 000 ms gives 3725 s, so 5 seconds, 62 % 60 = 2 minutes and 1 hour, shown
        // as "1:02:05"; 65 000 ms gives "01:05".
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * 300 ms fade in or out for the control bar and its background.
     */
    private Animation setAnimEffect(boolean isVisible) {
        Animation ani;
        if (isVisible) {
            ani = new AlphaAnimation(0f, 1f);
        } else {
            ani = new AlphaAnimation(1f, 0f);
        }
        ani.setDuration(300);
        return ani;
    }

    /**
     * The only message id the progress handler uses.
     */
    private static final int MSG_UPDATE_TIME = 0;

    /**
     * Each message triggers one progress tick, which reposts the next one.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };


    /**
     * Taps are ignored after completion or while the network error layer is shown.
     */
    private VideoGestureFrameLayout.VideoGestureListener onGestureListener = new VideoGestureFrameLayout.VideoGestureListener() {

        @Override
        public void onBrightnessGesture(MotionEvent oldMoment, MotionEvent newMoment, float distanceX, float distanceY) {

        }

        @Override
        public void onVolumeGesture(MotionEvent oldMoment, MotionEvent newMoment, float distanceX, float distanceY) {

        }

        @Override
        public void onUserUp(MotionEvent e) {

        }

        @Override
        public void onDown(MotionEvent e) {

        }

        @Override
        public void onSingleTapGesture(MotionEvent e) {
            if (!isCompleted && !fl_neterror.isShown())
                setTopBottomVisible(!topBottomVisible);
        }

        @Override
        public void onDoubleTapGesture(MotionEvent e) {
            // A double tap presses the play/pause button.
            if (!isCompleted && !fl_neterror.isShown())
                mRestartPause.performClick();
        }

        @Override
        public void onFF_REWGesture(MotionEvent oldMoment, MotionEvent newMoment, float distanceX, float distanceY) {
        }

        @Override
        public void onEndFF_REW(MotionEvent e) {
        }
    };

    /**
     * Showing starts the 3-second auto-hide; hiding cancels it, so the timer's own call here does
     * not restart it.
     */
    private void setTopBottomVisible(boolean visible) {
        mBottom.setAnimation(setAnimEffect(visible));
        mBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomBg.setAnimation(setAnimEffect(visible));
        bottomBg.setVisibility(visible ? View.VISIBLE : View.GONE);
        topBottomVisible = visible;
        if (visible) {
            startDismissTopBottomTimer();
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    private void startDismissTopBottomTimer() {
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            // The same value serves as total length and interval.
            mDismissTopBottomCountDownTimer = new CountDownTimer(time, time) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }

    /**
     * Safe to call before the timer exists; it is created only on the first start.
     */
    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }


    /**
     * Schedules one tick a second from now.
     */
    private void startUpdateTimer() {
        // Removing first keeps at most one pending tick, so repeated calls never speed up the
        // loop.
        progressUpdateTimer.removeMessages(MSG_UPDATE_TIME);
        progressUpdateTimer.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
    }

    /**
     * Cancels the pending tick, which ends the loop.
     */
    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(MSG_UPDATE_TIME);
    }

    private ExchangeDialog exchangeDialog;
    private RoomBuyCourseDialog buyCourseDialog;
    private ShowChangeLayout sclGestureTips;

    /**
     * Index into rewardItems of the selected reward, set by the adapter click and reset to 0 when
     * items reload.
     */
    private int selectPosition;

    /**
     * Reloads path from the beginning with the spinner shown; used for replay after completion.
     */
    private void start() {
        if (mTextureView != null) {
            mLoading.setVisibility(View.VISIBLE);
            mTextureView.setVideoPath(path);
            mTextureView.start();
        }
    }

    /**
     * Pauses the player, saves the position and shows the paused icon.
     */
    private void pause() {
        if (mTextureView != null) {
            // The toast appears only when an allowed video was actually playing.
            if (mTextureView.isPlaying() && canPlay) {
                ToastCenter.makeText(this, "已暂停", 3000).show();
            }
            mTextureView.pause();
            position = (int) mTextureView.getCurrentPosition();
            mRestartPause.setImageResource(com.obbero.live.R.mipmap.smallsuspended);
        }
    }

    /**
     * Hides the spinner and continues from where the player stopped.
     */
    private void resume() {
        if (mTextureView != null) {
            mLoading.setVisibility(View.GONE);
            mTextureView.start();
            mRestartPause.setImageResource(com.obbero.live.R.mipmap.smallplay);
        }
    }

    /**
     * Syncs isAttention and the follow icon with the server for roomId; errors leave both
     * unchanged.
     */
    private void queryIsFollow() {
        RetrofitUtils.getInstance().queryIsFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> result) {
                if (result.getData()) {
                    isAttention = true;
                    iv_attention.setImageResource(com.obbero.live.R.mipmap.icon_already_attention);
                } else {
                    isAttention = false;
                    iv_attention.setImageResource(com.obbero.live.R.mipmap.icon_add_attention);
                }
            }

            @Override
            protected void doOnError(String message) {
            }
        }, roomId);
    }

    /**
     * Errors are ignored, so the icon and isAttention change only on success.
     */
    private void addFollow() {
        RetrofitUtils.getInstance().addFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> result) {
                isAttention = true;
                iv_attention.setImageResource(com.obbero.live.R.mipmap.icon_already_attention);
                ToastBox.makeText(mContext, "关注成功", 2000).show();
            }

            @Override
            protected void doOnError(String message) {
            }
        }, roomId);
    }

    /**
     * Mirror of addFollow; errors leave the state unchanged.
     */
    private void cancelFollow() {
        RetrofitUtils.getInstance().cancelFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> result) {
                isAttention = false;
                iv_attention.setImageResource(com.obbero.live.R.mipmap.icon_add_attention);
                ToastBox.makeText(mContext, "取消关注成功", 2000).show();
            }

            @Override
            protected void doOnError(String message) {
            }
        }, roomId);
    }

    /**
     * Several independent if-chains test the clicked view, but each view matches in only one of
     * them.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == iv_gift) {
                // The reward popup opens only with a connection.
                if (!NetworkUtil.isNetworkConnect(CourseReplayVerticalActivity.this)) {
                    ToastUitl.showShort("网络已断开，请检查网络");
                    return;
                }
                popupWindow.showAtLocation((View) findViewById(com.obbero.live.R.id.fl_content), Gravity.BOTTOM, 0, 0);
                shareCount("021", null);
            } else if (v == iv_courseware) {
                // wareWindow is non-null only after getCourseWare found slides.
                if (wares == null || wares.size() <= 0) {
                    ToastUitl.showShort("本次课程暂无课件");
                } else if (wareWindow != null) {
                    wareWindow.showAtLocation((View) findViewById(com.obbero.live.R.id.fl_content), Gravity.BOTTOM, 0, 0);
                    shareCount("012", null);
                }
            } else if (v == iv_icon) {
                showAdminDialog(appId, name, icon);
            } else if (v == iv_attention) {
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
            } else if (v == iv_ware_close) {
                wareWindow.dismiss();
            }
            // Sharing waits until getShareContent has filled shareAddress.
            if (v == iv_share || v == iv_share_stop) {
                if (TextUtils.isEmpty(shareAddress)) {
                    ToastUitl.showShort("分享内容加载中，稍后重试");
                    return;
                }
                shareDialog.show();
            } else if (v == iv_close) {
                outDialog.show();
                shareCount("013", null);
            } else if (v == iv_try_close) {
                logoutChatRoom();
                finish();
            }
            // tv_reward already has its own NoDoubleListener, which replaces this listener on that
            // view.
            if (v == tv_reward) {
                userReward();
            } else if (v == tv_charge) {
                // The recharge sheet needs the options from getRechareData.
                if (bean == null) return;
                rechargeDialog.show();
                rechargeDialog.setContent(bean, balance);
                rechargeDialog.showTishi();
                if (popupWindow != null) popupWindow.dismiss();
            } else if (v == rl_rank) {
                rankDialog.show();
                getRewardSort();
                shareCount("015", null);
            } else if (v == tv_audience_num) {
                onlineDialog.show();
                getAllUsers();
                shareCount("014", null);
            } else if (v == tv_retry) {
                // With a connection the error layer hides and playback resumes if allowed; without
                // one it hides and delayedDisplay shows it again after 3 s.
                if (NetworkUtil.isNetworkConnect(CourseReplayVerticalActivity.this)) {
                    fl_neterror.setVisibility(View.GONE);
                    if (canPlay)
                        resume();
                } else {
                    fl_neterror.setVisibility(View.GONE);
                    delayedDisplay();
                }
            }
            // Both invitation entries open the code dialog.
            if (v == tv_invitation_code || v == tv_invitation) {
                payByCode();
            }
            // Tapping the countdown bar or the buy button starts the purchase flow.
            if (v == tv_buy || v == rl_timer) {
                payCourse();
            }
        }
    };


}
