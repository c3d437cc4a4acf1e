/*
 * Plays a recorded course video and wraps it with paid-viewing, reward, sharing, chat-history and
 * follow features. onCreate reads course and viewer ids from the intent, builds views and dialogs,
 * sets up the PLVideoTextureView, starts requests for courseware, share text, recharge options and
 * chat history, then loads the video address or starts a trial countdown. Player listeners,
 * gesture callbacks, a one-second Handler loop and 3 s CountDownTimers share the playback fields.
 * Purchases run as coin, invite-code or WeChat flows, and WeChat outcomes arrive over EventBus.
 * onPause stores the position locally so the next visit resumes there.
 */
package com.obbero.live.presenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.adapter.RewardAdapter;
import com.alibaba.livecloud.bean.HistroyMemory;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.alibaba.livecloud.dialog.WxResultDailog;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.ViewPagerRadiusAdapter;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetHistoryMsgUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.bean.CourseWareBean;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.bean.HistoryMessageBean;
import com.obbero.core.bean.LiveAddressBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.RewardItem;
import com.obbero.core.bean.RewardResult;
import com.obbero.core.bean.UserReward;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.dialog.RoomBuyCourseDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.AndroidBug5497Workaround;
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
import com.obbero.live.R;
import com.obbero.live.adapter.HistoryMessageAdapter;
import com.obbero.live.cmd.CommentRepalyHoriaontal;
import com.obbero.live.gesture.BrightnessHelper;
import com.obbero.live.gesture.ShowChangeLayout;
import com.obbero.live.gesture.VideoGestureFrameLayout;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.EditPleaseCodeDialog;
import com.obbero.live.presenter.dialog.ExchangeDialog;
import com.obbero.live.ui.ViewCourseReplayHorizontal;
import com.obbero.live.ui.ui_interface.VuCourseRepalyHoritontal;
import com.obbero.live.utils.widget.XListView;
import com.obbero.mine.fragment.ui.MyExchangeCoinsActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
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
 * The activity is its own command object: getCommand returns this, so the view class named by
 * getVuClass calls back into these methods.
 */
public class CourseReplayHorizontalActivity extends LiveBaseActivity<CommentRepalyHoriaontal, VuCourseRepalyHoritontal> implements CommentRepalyHoriaontal {

    private String TAG = CourseReplayHorizontalActivity.class.getSimpleName();
    public PLVideoTextureView mTextureView;
    private AudioManager mAudioManager;
    private LinearLayout mTop;
    private LinearLayout mBottom;
    private ImageView ivHoritonalLock;
    private ImageView iv_watermark;
    private TextView mTitle;
    private ImageView mShare;
    long mLastTime = 0;
    long mCurTime = 0;
    private SeekBar progressBar;
    private TextView positionTxt;
    private TextView fullscreenDuration;
    private ImageView mFullScreen;
    private ImageView mRestartPause;
    /**
     * Drives the progress loop: each message 0 runs showVideoProgressInfo, which posts the next
     * message, so the loop runs until stopUpdateTimer removes the pending one or onDestroy drops
     * the Handler.
     */
    private Handler progressUpdateTimer;
    /**
     * Hides the landscape lock icon once it has been visible for the time in time; it is started
     * only while the video is playing.
     */
    private CountDownTimer mDismissLockStateTimer;
    /**
     * Hides the top and bottom bars once they have been visible for the time in time; every user
     * interaction cancels it and starts it again.
     */
    private CountDownTimer mDismissTopBottomTimer;
    /**
     * Milliseconds used as both the length and the tick interval of the two hide timers, so each
     * timer fires onFinish once, 3000 ms after start.
     */
    private long time = 3000l;
    private Window mWindow;
    private int screenWidth;
    private int screenHeight;
    private ProgressDialog pd;
    private IWXAPI api;
    /**
     * True while the lock button has hidden the gesture layer; onBackPressed then only shows the
     * lock icon again instead of leaving fullscreen.
     */
    private boolean isHideControl = false;
    /**
     * While true, showVideoProgressInfo leaves the time text and bars alone; seek completion and
     * the first rendered frame set it back to false.
     */
    private boolean inSeek = false;
    /**
     * Set when playback ends and cleared by replay; while set, taps on the player and gesture taps
     * do not toggle the controls.
     */
    private boolean isCompleted = false;
    private LinearLayout mCompleted;
    private VideoGestureFrameLayout flAllControl;
    private ShowChangeLayout sclGestureTips;
    private LinearLayout mLoading;
    /**
     * True in landscape; decides where toasts appear, whether back leaves fullscreen, and whether
     * the share button opens the popup or the bottom dialog.
     */
    private boolean isFullScreen = false;
    private PopupWindow popupWindow;
    /**
     * Recharge options from getRechareData; null until that reply arrives, and both recharge entry
     * points do nothing while it is null.
     */
    private WalletRechargeBean bean;
    /**
     * Index of the recharge option picked in rechargeDialog; getRechareData resets it to 0 when it
     * preselects the first option.
     */
    private int chargeSelect;
    private RankDialog rankDialog;
    private LinearLayout ll_order_list;
    private RelativeLayout iv_back;
    private List<HistoryMessage> historyMessages;
    private HistoryMessageAdapter messageAdapter;
    private XListView lv_message;
    /**
     * Video address from getLiveAddress; empty until that reply arrives, so initVodPlayer can only
     * hand the player an empty path at startup.
     */
    private String path = "";
    /**
     * Last known playback position in ms, written by the progress loop, pause, onPause and the
     * trial timer; getLiveAddress(false) seeks back to it after a purchase.
     */
    private int position = 0;
    /**
     * Duration in ms saved by the progress loop; onBufferingUpdate turns the buffered percentage
     * into a position with it.
     */
    private int mDuration = 0;
    /**
     * Buffered position in ms, shown as the secondary progress of both bars.
     */
    int bufferPosition;
    private String chatRoomId;
    private RelativeLayout rl_order;
    private RelativeLayout rl_ware;
    private RelativeLayout rl_rank;
    private ImageView iv_reward_ent;
    private FrameLayout rl_player;
    private RelativeLayout rl_close;
    private FrameLayout fl_neterror;
    private boolean isShowNetDialog = true;
    /**
     * Set once the delayed buffering text has been shown, so later IO errors do not schedule it
     * again.
     */
    private boolean isDisplayed = false;
    private TextView tv_retry;
    private ImageView iv_cover;
    /**
     * Cleared when a history page returns fewer than 100 messages, after which loadMoreMessage
     * returns at once.
     */
    private boolean canLoadMore = true;
    /**
     * Next history page to request; page 1 is loaded by getHistoryMessage, so load-more starts at
     * 2.
     */
    private int pageNum = 2;
    /**
     * Chooses what buyCourseDialog's buy button does: true runs payByWeixin, false retries
     * buyCourse with the coin flag "1".
     */
    private boolean isWXPay;
    private ExchangeDialog exchangeDialog;
    private RoomBuyCourseDialog buyCourseDialog;
    private RechargeDialog rechargeDialog;
    DbUtils dbUtils = null;
    private BindPhoneDialog binDialog;
    private RelativeLayout fl_buy;
    private TextView tv_buy;
    private RelativeLayout rl_attention;
    private TextView tv_attention;
    private RelativeLayout rl_timer;
    private TextView tv_timer;
    /**
     * False while an unpaid trial has ended (or was already used); every automatic resume checks
     * it, so playback stays stopped until buySuccess sets it back.
     */
    private boolean canPlay = true;
    private ImageView iv_attention;
    /**
     * Set by buySuccess so a later first-time address load no longer seeks to the stored history
     * position.
     */
    private boolean buySuccess = false;
    /**
     * Remaining trial seconds from the intent, counted down by the trial timer in onCreate.
     */
    private long tryTime;
    private PreferencesUtil ps;
    private String appId;
    private String courseId;
    /**
     * Trial mode flag from the intent; buySuccess clears it, and while set, taps on the player do
     * not toggle the lock icon.
     */
    private boolean needTry = false;
    private RelativeLayout rl_wx;
    private RelativeLayout rl_pyq;
    private RelativeLayout rl_yqk;
    private RelativeLayout rl_qzone;
    private RelativeLayout rl_qq;
    private RelativeLayout rl_weibo;
    private RelativeLayout rl_link;
    private PopupWindow pop_share;
    private TextView tv_reward;
    private TextView tv_charge;
    private List<RewardItem> rewardItems;
    private String shareTitle;
    private String shareContent;
    private String coverssAddress;
    private String inviCardArress;
    private String shareAddress;
    private RewardAdapter rewardAdapter;
    private String roomid;
    private EditPleaseCodeDialog pleaseDialog;
    private boolean inviteCode;
    private TextView tv_xuebis;
    private ImageView iv_dismiss;
    private RecyclerView rv_reward;
    private TextView tv_tishi;
    private WxResultDailog resultDailog;
    private TextView tv_invitation_code;
    /**
     * Index of the chosen reward item; userReward pays for rewardItems.get(selectPosition), so it
     * must stay inside that list.
     */
    private int selectPosition;
    private RelativeLayout iv_full_over_back;
    private ImageView iv_full_over_screen;
    private String seriesId;
    /**
     * Volume range of STREAM_MUSIC, read once in initConfigs and used to turn a vertical drag into
     * volume steps.
     */
    private int maxVolume = 0;
    /**
     * Volume at the start of the current gesture, set in onDown so each drag is measured from
     * where it began.
     */
    private int oldVolume = 0;
    /**
     * Video duration in ms taken in onDown; the seek gesture clamps changeTime to it.
     */
    private int durationTime = 0;
    /**
     * Playback position in ms taken in onDown; the seek gesture offsets from it.
     */
    private int currentTime = 0;
    /**
     * Seek target built by onFF_REWGesture and applied by onEndFF_REW when the finger lifts.
     */
    private int changeTime = 0;
    private BrightnessHelper mBrightnessHelper;
    /**
     * Brightness at the start of a gesture, from 0 to 1; the window reports -1 until it has been
     * set manually, which onDown replaces with the system value.
     */
    private float brightness = 1.0f;
    private WindowManager.LayoutParams mLayoutParams;
    private ShareDialog shareDialog;
    private TextView tv_invitation;
    private TextView mReplay;
    private TextView loading_text;
    /**
     * Marks that a course-purchase WeChat payment is in progress, so a success result in wxResult
     * unlocks the course.
     */
    private boolean weixinBuy = false;
    /**
     * Marks that a coin-recharge WeChat payment is in progress, so a success result in wxResult
     * shows resultDailog.
     */
    private boolean weixinCharge = false;
    private ImageView iv_share_stop;
    private ImageView iv_try_close;
    /**
     * Tracks whether the bars are shown, so a single tap can flip them.
     */
    private boolean topBottomVisible;
    /**
     * Tracks whether the lock icon is shown, so a tap on the player can flip it.
     */
    private boolean lockStateVisible;
    private ProgressBar bottomPb;
    private String charge;
    private ViewPager vp_ware;
    private PopupWindow wareWindow;
    /**
     * The attach value from a 100012 purchase reply, passed to MyExchangeCoinsActivity as needNum
     * when the user picks the exchange option.
     */
    private String attach;
    /**
     * Courseware image addresses; null until getCourseWare gets a non-empty list, and the
     * courseware button checks this before showing wareWindow.
     */
    private ArrayList<String> wares;
    private TextView tv_point;
    private ViewPagerRadiusAdapter adapter;
    private LinearLayout ll_root;
    /**
     * Coin balance from getUserReward or a reward payment, passed to rechargeDialog.setContent.
     */
    private String balance;
    private Admin_H_Dialog adminDialog;
    private TextView tv_try_stop;

    /**
     * Whether the viewer follows the room, set by queryIsFollow, addFollow and cancelFollow; the
     * follow button and the admin dialog pick follow or unfollow from it.
     */
    private boolean isAttention;

    /**
     * Use cases come through dagger Lazy, so each is built on its first get() and reused; call
     * sites fill in request parameters and execute with a subscriber.
     */
    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<GetUserRewardUserCase> getUserRewardUserCaseLazy;
    @Inject
    Lazy<WXPayUserCase> wXPayUserCase;
    @Inject
    Lazy<BindSendCodeUserCase> bindSendCodeUserCaseLazy;
    @Inject
    Lazy<BindingMobileUserCase> bindingMobileUserCaseLazy;
    @Inject
    Lazy<BuyCourseUserCase> buyCourseUserCaseLazy;
    @Inject
    Lazy<BuyCoursePleaseUserCase> BuyCoursePleaseUserCase;
    @Inject
    Lazy<WalletDetileUserCase> walletDetileUserCase;
    @Inject
    Lazy<GetHistoryMsgUserCase> getHistoryMsgUserCaseLazy;
    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;
    @Inject
    Lazy<UserRewardPayUserCase> userRewardPayUserCaseLazy;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;

    /**
     * Pending 3 s network-error timer from delayedDisplay; while it is active no second one is
     * started, and network recovery unsubscribes it.
     */
    private Subscription subscribe;
    /**
     * The trial countdown; it unsubscribes itself at zero, and onDestroy unsubscribes it if the
     * activity ends first.
     */
    private Subscription timerSubscribe;
    /**
     * The 7 s timer that shows the buffering text after an IO error; a rendered frame cancels it.
     */
    private Subscription subscribeeShowText;

    @Override
    protected Class<? extends VuCourseRepalyHoritontal> getVuClass() {
        // The view class the base activity builds as this screen's UI.
        return ViewCourseReplayHorizontal.class;
    }

    @Override
    protected CommentRepalyHoriaontal getCommand() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before anything calls get() on the Lazy fields, which the request
        // methods below do.
        getLiveActivityComponent().inject(CourseReplayHorizontalActivity.this);
        // From API 21 the layout runs under a transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }
        AndroidBug5497Workaround.assistActivity(this);
        //获取EventBus单例，并且注册
        EventBus.getDefault().register(this);
        // Preferences supply the viewer id, token and mobile used throughout; onCreate also resets
        // FAST_ISLIVEING to "0".
        ps = new PreferencesUtil(this);
        ps.setPreferenceStringValue("FAST_ISLIVEING", "0");
        appId = getIntent().getStringExtra("appId");
        courseId = getIntent().getStringExtra("courseId");
        chatRoomId = getIntent().getStringExtra("chatRoomId");
        // The room id arrives under the key "romid"; queryIsFollow, addFollow and cancelFollow all
        // send it.
        roomid = getIntent().getStringExtra("romid");
        charge = getIntent().getStringExtra("charge");
        tryTime = getIntent().getLongExtra("tryTime", 0);
        needTry = getIntent().getBooleanExtra("try", false);
        inviteCode = getIntent().getBooleanExtra("inviteCode", false);
        seriesId = getIntent().getStringExtra("seriesId");
        // WeChat API handle used by both payment flows to check the client is installed and to
        // send the PayReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.dbUtils = DbUtils.create(this);
        // initConfigs must run first: it loads memory, which the trial branch below reads, and
        // initView needs appId and ps already set.
        initConfigs();
        initView();
        // The player is configured with listeners now, but gets a real address only when
        // getLiveAddress replies.
        initVodPlayer();
        // These four requests run at the same time and fill courseware, share text, recharge
        // options and chat history independently; a failure in one does not affect the others.
        getCourseWare();
        getShareContent();
        getRechareData();
        getHistoryMessage();
        // Replaces the Handler for the progress loop; startUpdateTimer and stopUpdateTimer would
        // otherwise create it on demand.
        progressUpdateTimer = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                showVideoProgressInfo();
            }
        };
        // The trial applies only when the intent asks for it and the viewer is not the course host
        // (appId differs from USER_ID); the host and non-trial viewers go to the else branch and
        // load the video at once.
        if (needTry && !appId.equals(ps.gPrefStringValue("USER_ID"))) {
            // A saved history record means this viewer has watched before, so the trial is treated
            // as used: the buy overlay shows, canPlay goes false and no address is loaded.
            if (memory != null) {
                fl_buy.setVisibility(View.VISIBLE);
                rl_timer.setVisibility(View.GONE);
                tv_invitation.setVisibility(View.GONE);
                canPlay = false;
            } else {
                getLiveAddress(true);
                rl_timer.setVisibility(View.VISIBLE);
                if (inviteCode) {
                    tv_invitation.setVisibility(View.VISIBLE);
                }
                // Gestures are off for the whole trial so the viewer cannot seek past the limit.
                flAllControl.setVisibility(View.GONE);
                // Three seconds come off up front and the timer first fires after 4 s, then every
                // second. Example: tryTime 60 becomes 57, and the first tick, 4 s in, shows 56.
                tryTime = tryTime - 3;
                timerSubscribe = Observable.timer(4, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        tryTime -= 1;
                        // At zero the countdown stops itself, pauses, saves the position for after
                        // purchase, and swaps the timer banner for the buy overlay.
                        if (tryTime <= 0) {
                            timerSubscribe.unsubscribe();
                            mTextureView.pause();
                            position = (int) mTextureView.getCurrentPosition();
                            canPlay = false;
                            fl_buy.setVisibility(View.VISIBLE);
                            rl_timer.setVisibility(View.GONE);
                            tv_invitation.setVisibility(View.GONE);
                        } else {
                            tv_timer.setText(Html.fromHtml("可试看<span style='color:#ff2f43'>" + tryTime + "</span> 秒,购买后观看完整版"));
                        }
                    }
                });
            }
            // The reward entry stays hidden in trial mode whether or not the trial was already
            // used.
            iv_reward_ent.setVisibility(View.GONE);

        } else {
            getLiveAddress(true);
        }
        // Warns once at start-up when the connection is mobile data; changeTo4G warns again on
        // later switches.
        if (NetworkUtil.isMobileConnected(CourseReplayHorizontalActivity.this)) {
            ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
        }
    }

    /**
     * History record for this viewer and course, loaded in initConfigs; null means no earlier
     * visit or a failed lookup.
     */
    private HistroyMemory memory;

    private void initConfigs() {
        try {
            // Key is USER_ID joined directly to courseId, e.g. "u1" and "c9" give "u1c9", the same
            // key onPause saves under; a DbException leaves memory null, so the screen behaves as
            // a first visit.
            memory = dbUtils.findById(HistroyMemory.class, ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // maxVolume is read here once, and onVolumeGesture divides by it.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 最大音量
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // 亮度调节辅助类
        mBrightnessHelper = new BrightnessHelper(this);

        // The window and its attributes are kept because the brightness gesture writes
        // screenBrightness back through them.
        mWindow = getWindow();
        // 获取当前窗口属性
        mLayoutParams = mWindow.getAttributes();
        // Starting brightness; the window reports -1 until it has been set manually, which onDown
        // handles before each gesture.
        brightness = mLayoutParams.screenBrightness;
    }

    private void initView() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        mTextureView = (PLVideoTextureView) findViewById(R.id.course_repaly_horitontal_pltv);
        progressBar = (SeekBar) findViewById(R.id.seek);
        bottomPb = (ProgressBar) findViewById(R.id.bottom_pb);
        positionTxt = (TextView) findViewById(R.id.position);
        fullscreenDuration = (TextView) findViewById(R.id.fullscreen_duration);
        mRestartPause = (ImageView) findViewById(R.id.restart_or_pause);
        mFullScreen = (ImageView) findViewById(R.id.full_screen);
        mTitle = (TextView) findViewById(R.id.title);
        mShare = (ImageView) findViewById(R.id.iv_share);
        iv_share_stop = (ImageView) findViewById(R.id.iv_share_stop);
        mLoading = (LinearLayout) findViewById(R.id.custom_videp_loading);
        loading_text = (TextView) findViewById(R.id.loading_text);
        mCompleted = (LinearLayout) findViewById(R.id.completed);
        mReplay = (TextView) findViewById(R.id.replay);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        mTop = (LinearLayout) findViewById(R.id.top);
        mBottom = (LinearLayout) findViewById(R.id.bottom);
        ivHoritonalLock = (ImageView) findViewById(R.id.iv_horitonal_lock);
        iv_watermark = (ImageView) findViewById(R.id.iv_watermark);
        flAllControl = (VideoGestureFrameLayout) findViewById(R.id.fl_all_control);
        sclGestureTips = (ShowChangeLayout) findViewById(R.id.scl_gesture_tips);
        // Gestures stay attached until playback ends; showVideoProgressInfo attaches them again on
        // each progress update.
        flAllControl.setVideoGestureListener(onGestureListener);
        mTitle.setText(getIntent().getStringExtra("title"));
        Glide.with(this).load(getIntent().getStringExtra("cover")).into(iv_cover);
        iv_reward_ent = (ImageView) findViewById(R.id.iv_reward_ent);
        // The host does not see the reward entry on their own course; others see it.
        iv_reward_ent.setVisibility(appId.equals(ps.gPrefStringValue("USER_ID")) ? View.GONE : View.VISIBLE);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        lv_message = (XListView) findViewById(R.id.lv_message);
        rl_player = (FrameLayout) findViewById(R.id.rl_player);
        fl_buy = (RelativeLayout) findViewById(R.id.fl_buy);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        // charge is shown as it came in the intent, so a missing extra shows "null" before the
        // suffix.
        tv_buy.setText(charge + "学币购买");
        tv_invitation_code = (TextView) findViewById(R.id.tv_invitation_code);
        tv_invitation_code.setText(Html.fromHtml("<u>邀请码观看<u>"));
        tv_try_stop = (TextView) findViewById(R.id.tv_try_stop);
        // A non-empty seriesId means purchase covers the whole series, and buyCourse,
        // codeBuyCourse and the WeChat flows send seriesId instead of courseId.
        if (TextUtils.isEmpty(seriesId)) {
            tv_try_stop.setText("试看结束，购买后观看完整视频");
        } else {
            tv_try_stop.setText("试看结束，购买系列课后观看完整视频");
        }
        tv_invitation_code.setVisibility(inviteCode ? View.VISIBLE : View.GONE);
        rl_order = (RelativeLayout) findViewById(R.id.rl_order);
        rl_ware = (RelativeLayout) findViewById(R.id.rl_ware);
        rl_rank = (RelativeLayout) findViewById(R.id.rl_rank);
        rl_attention = (RelativeLayout) findViewById(R.id.rl_attention);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        ll_order_list = (LinearLayout) findViewById(R.id.ll_order_list);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        tv_retry = (TextView) findViewById(R.id.tv_retry);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        iv_try_close = (ImageView) findViewById(R.id.iv_try_close);
        rl_timer = (RelativeLayout) findViewById(R.id.rl_timer);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        tv_invitation = (TextView) findViewById(R.id.tv_invitation);
        iv_full_over_back = (RelativeLayout) findViewById(R.id.iv_full_over_back);
        iv_full_over_screen = (ImageView) findViewById(R.id.iv_full_over_screen);
        // Initial banner text built from tryTime before the countdown starts; the countdown later
        // replaces it with a plain seconds count.
        tv_timer.setText(Html.fromHtml("可试看" + TimeUtils.formatTimeForMinHtml(tryTime) + "，购买后观看完整视频"));
        // Every clickable view shares listener, which tells them apart by identity.
        iv_reward_ent.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);
        rl_order.setOnClickListener(listener);
        rl_ware.setOnClickListener(listener);
        rl_rank.setOnClickListener(listener);
        rl_attention.setOnClickListener(listener);
        rl_close.setOnClickListener(listener);
        fl_buy.setOnClickListener(listener);
        tv_buy.setOnClickListener(listener);
        tv_invitation_code.setOnClickListener(listener);
        tv_retry.setOnClickListener(listener);
        iv_try_close.setOnClickListener(listener);
        rl_timer.setOnClickListener(listener);
        tv_invitation.setOnClickListener(listener);
        ivHoritonalLock.setOnClickListener(listener);
        iv_full_over_back.setOnClickListener(listener);
        iv_full_over_screen.setOnClickListener(listener);
        rl_player.setOnClickListener(listener);
        mFullScreen.setOnClickListener(listener);
        mReplay.setOnClickListener(listener);
        mShare.setOnClickListener(listener);
        iv_share_stop.setOnClickListener(listener);
        // The follow button is hidden for the host, matching the reward entry.
        rl_attention.setVisibility(appId.equals(ps.gPrefStringValue("USER_ID")) ? View.GONE : View.VISIBLE);
        mRestartPause.setOnClickListener(listener);
        // Dragging the seek bar previews only: text and tips update while dragging, and the actual
        // seek happens on release.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from the progress loop also reach this method, so
                // only user drags are handled.
                if (fromUser) {
                    // Both timers stop during the drag so the bars stay up and the loop does not
                    // overwrite the previewed position.
                    cancelDismissTopBottomTimer();
                    stopUpdateTimer();
                    int totalTime = (int) mTextureView.getDuration();
                    int seekBarProgress = seekBar.getProgress();
                    int currentProgress = (int) mTextureView.getCurrentPosition();
                    positionTxt.setText(stringForTime(seekBarProgress));
                    // The tip icon compares the dragged position with the playing one: ahead shows
                    // fast-forward, behind shows rewind.
                    sclGestureTips.setImageResource(seekBarProgress > currentProgress ? R.mipmap.icon_fast_advance : R.mipmap.icon_fast_reverse);
                    sclGestureTips.setShowTime("/" + stringForTime(totalTime), stringForTime(seekBarProgress));
                    sclGestureTips.show();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the player seeks to the bar value, then both timers restart so the
                // bars hide 3 s later and the progress loop resumes.
                sclGestureTips.dismiss();
                if (mTextureView != null) {
                    mTextureView.seekTo(seekBar.getProgress());
                    inSeek = false;
                }
                //进度条拖动结束启动 显示进度条和底部线程
                startDismissTopBottomTimer();
                startUpdateTimer();
            }
        });
        // Landscape share menu as a full-screen popup; portrait uses shareDialog instead.
        View rootShare = LayoutInflater.from(this).inflate(R.layout.pop_stu_land_share, null);
        rl_wx = (RelativeLayout) rootShare.findViewById(R.id.rl_wx);
        rl_wx.setOnClickListener(listener);
        rl_pyq = (RelativeLayout) rootShare.findViewById(R.id.rl_pyq);
        rl_pyq.setOnClickListener(listener);
        rl_yqk = (RelativeLayout) rootShare.findViewById(R.id.rl_yqk);
        rl_yqk.setOnClickListener(listener);
        rl_qzone = (RelativeLayout) rootShare.findViewById(R.id.rl_qzone);
        rl_qzone.setOnClickListener(listener);
        rl_qq = (RelativeLayout) rootShare.findViewById(R.id.rl_qq);
        rl_qq.setOnClickListener(listener);
        rl_weibo = (RelativeLayout) rootShare.findViewById(R.id.rl_weibo);
        rl_weibo.setOnClickListener(listener);
        rl_link = (RelativeLayout) rootShare.findViewById(R.id.rl_link);
        rl_link.setOnClickListener(listener);
        // Tapping the popup background closes it.
        rootShare.findViewById(R.id.fl_share_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_share.dismiss();
            }
        });
        // An empty background drawable is set together with outside-touchable, so touches outside
        // the window dismiss it.
        pop_share = new PopupWindow(rootShare, android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.MATCH_PARENT);
        pop_share.setOutsideTouchable(true);
        pop_share.setFocusable(false);
        pop_share.setBackgroundDrawable(new BitmapDrawable());
        // Dismissing also hides the view_pop overlay.
        pop_share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                findViewById(R.id.view_pop).setVisibility(View.GONE);
            }
        });
        // Screen size is measured once here, in portrait; onHorizontal later reuses screenWidth as
        // the landscape player height.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        LinearLayout.LayoutParams pms = (LinearLayout.LayoutParams) rl_player.getLayoutParams();
        // Player height is 0.56 of the width; a 1080 px wide screen gives a 604 px tall player.
        pms.height = (int) (screenWidth * 0.56);
        rl_player.setLayoutParams(pms);

        // Dialog opened from a chat avatar; its attention action follows or unfollows the room
        // from isAttention, and its live-room action opens MyLiveRoomActivity and pauses playback.
        adminDialog = new Admin_H_Dialog(CourseReplayHorizontalActivity.this);
        adminDialog.setAttentionListener(new Admin_H_Dialog.AttentionListener() {
            @Override
            public void attention(ChatRoomMessage chatMessage, MatterBarrage barrage, boolean isHistoryMessage) {
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }

                adminDialog.dismiss();
            }

            @Override
            public void liveroom(ChatRoomMessage chatMessage, MatterBarrage barrage, boolean isHistoryMessage) {
                startActivity(new Intent(mContext, MyLiveRoomActivity.class).putExtra("ROOM_ID", chatRoomId));
                if (mTextureView != null)
                    mTextureView.pause();
                adminDialog.dismiss();
            }
        });

        historyMessages = new ArrayList<>();
        // The adapter receives the viewer's id and the host's appId.
        messageAdapter = new HistoryMessageAdapter(this, historyMessages, ps.gPrefStringValue("USER_ID"), appId);
        // The avatar click fills a MatterBarrage from the message sender; the host's avatar passes
        // mode 7 together with the follow state, any other sender passes 6.
        messageAdapter.setOnAvatarClick(new HistoryMessageAdapter.OnAvatarClick() {
            @Override
            public void onClick(String id, String name, String icon) {
                adminDialog.show();
                MatterBarrage matterBarrage = new MatterBarrage();
                matterBarrage.setFromAccount(id);
                matterBarrage.setFromNick(name);
                matterBarrage.setFromAvator(icon);
                if (TextUtils.equals(id, appId)) {
                    matterBarrage.setAttention(isAttention);
                    adminDialog.setMessage(null, matterBarrage, false, 7);
                } else {
                    adminDialog.setMessage(null, matterBarrage, false, 6);
                }
            }
        });
        lv_message.setAdapter(messageAdapter);
        // Pull-to-refresh is off and load-more is on; getHistoryMessage later turns load-more off
        // when the first page holds fewer than 100 messages.
        lv_message.setPullRefreshEnable(false);
        lv_message.setPullLoadEnable(true);
        lv_message.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMoreMessage();
            }
        });

        // Portrait share sheet, pinned to the bottom at full screen width.
        shareDialog = new ShareDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);//外部点击取消
        //设置窗口大小及显示位置
        View shareContent1 = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_share, null);
        shareDialog.setContentView(shareContent1);
        ViewGroup.LayoutParams params1 = shareContent1.getLayoutParams();
        params1.width = getResources().getDisplayMetrics().widthPixels;
        shareContent1.setLayoutParams(params1);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Positions 0 to 6 map to the channels below; each share link gets a wechatShareType query
        // parameter naming the channel, and only positions 0 to 2 are reported through shareCount.
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int position) {
                switch (position) {
                    case 0:
                        UiUtils.share(Wechat.NAME, CourseReplayHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                        shareCount("005", "005003");
                        break;
                    case 1:
                        UiUtils.share(WechatMoments.NAME, CourseReplayHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                        shareCount("006", "006003");
                        break;
                    case 2:
                        // Invite card screen: the host gets IsOther false and an empty RoomId,
                        // other viewers get IsOther true and the room id from the intent.
                        Intent inPlease = new Intent("ll.live.pleaseCard");
                        inPlease.putExtra("CourseId", getIntent().getStringExtra("courseId"));
                        inPlease.putExtra("OtherAppId", appId);
                        if (ps.gPrefStringValue("USER_ID").equals(appId)) {
                            inPlease.putExtra("IsOther", false);
                            inPlease.putExtra("RoomId", "");
                        } else {
                            inPlease.putExtra("IsOther", true);
                            inPlease.putExtra("RoomId", getIntent().getStringExtra("romid"));
                        }
                        startActivity(inPlease);
                        shareCount("007", "007003");
                        break;
                    case 3:
                        UiUtils.share(QZone.NAME, CourseReplayHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                        break;
                    case 4:
                        UiUtils.share(QQ.NAME, CourseReplayHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                        break;
                    case 5:
                        UiUtils.share(SinaWeibo.NAME, CourseReplayHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                        break;
                    case 6:
                        // Copying puts the raw share link, without a channel parameter, on the
                        // clipboard.
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareAddress);
                        ToastCustom.makeText(mContext, "复制成功", 2000).show();
                        break;
                    default:
                        break;
                }
            }
        });

        // Reward popup with a horizontal list of reward items, the balance, a pay button and a
        // recharge button.
        View view1 = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.pop_reward, null);
        iv_dismiss = (ImageView) view1.findViewById(com.alibaba.livecloud.R.id.iv_close);
        rv_reward = (RecyclerView) view1.findViewById(com.alibaba.livecloud.R.id.rv_reward);
        tv_tishi = (TextView) view1.findViewById(com.alibaba.livecloud.R.id.tv_tishi);
        tv_charge = (TextView) view1.findViewById(com.alibaba.livecloud.R.id.tv_charge);
        tv_xuebis = (TextView) view1.findViewById(com.alibaba.livecloud.R.id.tv_xuebi);
        tv_reward = (TextView) view1.findViewById(com.alibaba.livecloud.R.id.tv_reward);
        rewardItems = new ArrayList<>();
        rewardAdapter = new RewardAdapter(CourseReplayHorizontalActivity.this, rewardItems);
        // Moves the selection mark from the old item to the new one; the size check skips the
        // change when the new index is past the list.
        rewardAdapter.setListener(new RewardAdapter.RewardClickListener() {
            @Override
            public void rewardClick(int oldPosition, int newPosition) {
                selectPosition = newPosition;
                if (rewardItems.size() > newPosition) {
                    rewardItems.get(oldPosition).setSelect(false);
                    rewardItems.get(newPosition).setSelect(true);
                    rewardAdapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_reward.setLayoutManager(manager);
        rv_reward.setAdapter(rewardAdapter);
        // Same popup setup as pop_share, but sized to its content.
        popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //参数为1.View 2.宽度 3.高度
        popupWindow.setOutsideTouchable(true);//外部点击 取消
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // NoDoubleListener blocks rapid repeat taps, so one tap sends one reward payment.
        tv_reward.setOnClickListener(new NoDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                userReward();
            }
        });
        tv_charge.setOnClickListener(listener);

        // Blocking progress dialog shown while loadPayData creates a WeChat order; Back cannot
        // cancel it.
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载...");
        pd.setCancelable(false);// 设置是否可以通过点击Back键取消
        //充值费弹窗
        rechargeDialog = new RechargeDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        rechargeDialog.setCanceledOnTouchOutside(true);//外部点击取消
        //设置窗口大小及显示位置
        View shareContent = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_recharge, null);
        rechargeDialog.setContentView(shareContent);
        ViewGroup.LayoutParams params = shareContent.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        shareContent.setLayoutParams(params);
        rechargeDialog.getWindow().setGravity(Gravity.BOTTOM);
        rechargeDialog.setChargeClickListener(new RechargeDialog.ChargeClickListener() {
            @Override
            public void charge(int position) {
                // The position indexes bean.data, so this runs only after getRechareData has
                // filled bean; both openers check bean first.
                loadPayData(bean.data.get(position).id);
                rechargeDialog.dismiss();
            }

            @Override
            public void select(int p) {
                chargeSelect = p;
            }
        });
        // Result dialog shown after a successful WeChat recharge; its reward button sends the
        // pending reward again through userReward.
        resultDailog = new WxResultDailog(this);
        resultDailog.setListener(new WxResultDailog.RewardListener() {
            @Override
            public void reward() {
                userReward();
            }
        });
        // Contribution ranking sheet, sized to fill the screen below the portrait player.
        rankDialog = new RankDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        rankDialog.setCanceledOnTouchOutside(true);//外部点击取消
        //设置窗口大小及显示位置
        View rootRank = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_rank, null);
        LinearLayout ll_rank = (LinearLayout) rootRank.findViewById(com.alibaba.livecloud.R.id.ll_parent);
        LinearLayout.LayoutParams paramRank = (LinearLayout.LayoutParams) ll_rank.getLayoutParams();
        int ranHeight = 0;
        int rankWidth = 0;
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ranHeight = dm.heightPixels;
        rankWidth = dm.widthPixels;
        // Height is screen height minus the player height; 1920 minus 0.56 × 1080 (604) gives 1316
        // px.
        paramRank.height = ranHeight - (int) (rankWidth * 0.56);
        ll_rank.setLayoutParams(paramRank);
        rankDialog.setContentView(rootRank);
        ViewGroup.LayoutParams paramRanks = rootRank.getLayoutParams();
        paramRanks.width = getResources().getDisplayMetrics().widthPixels;
        rootRank.setLayoutParams(paramRanks);
        rankDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Pull-refresh reloads from offset "0"; load-more asks from the number of entries already
        // shown.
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
        // Shown for a 100012 purchase reply: cancel opens the exchange-coins screen with the
        // needed amount, confirm pays with WeChat.
        exchangeDialog = new ExchangeDialog(this);
        exchangeDialog.setListener(new ExchangeDialog.BuyClickListener() {
            @Override
            public void cancelClick() {
                startActivity(new Intent(CourseReplayHorizontalActivity.this, MyExchangeCoinsActivity.class).putExtra("needNum", attach));
                exchangeDialog.dismiss();
            }

            @Override
            public void confirmClick() {
                isWXPay = true;
                payByWeixin(TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId);
                exchangeDialog.dismiss();
            }
        });
        // Shown for a 100025 or 100002 purchase reply; isWXPay, set with that reply, decides
        // whether buy pays with WeChat or retries with the coin flag "1".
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
        // Shown before buying when no mobile number is stored; it requests a code and then binds
        // the number.
        binDialog = new BindPhoneDialog(this);
        binDialog.setListener(new BindPhoneDialog.BindPhoneClickListener() {
            @Override
            public void getCode(String phone) {
                getMessageCode(phone);
            }

            @Override
            public void bindPhone(String phone, String code) {
                bindPhoneNum(phone, code);
            }
        });
    }

    /**
     * 查询课程课件
     */
    public void getCourseWare() {
        // Errors are ignored here, so a failed request just leaves no courseware and the
        // courseware button reports none.
        courseWareByIdUserCaseLazy.get().fill(courseId, ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String ware = responseBody.string();
                    JSONObject jsonObj = JSON.parseObject(ware);
                    Log.e("wareresult", ware);
                    // Only code 000000 builds the viewer; 000112 is silent and any other code
                    // shows its message.
                    if ("000000".equals(jsonObj.getString("code"))) {
                        CourseWareBean bean = JsonUtilChain.json2Bean(ware, CourseWareBean.class);
                        Log.e("waresize", bean.getData().size() + "");
                        // An empty list stops here, so wares stays null and rl_ware shows the
                        // no-courseware toast.
                        if (bean.getData().size() <= 0) {
                            return;
                        }
                        // The courseware popup is built fresh on each successful reply and shown
                        // at once at the bottom; taps on its left and bottom margins close it.
                        View wareView = LayoutInflater.from(mContext).inflate(R.layout.pop_ware_layot, null);
                        vp_ware = (ViewPager) wareView.findViewById(R.id.vp_ware);
                        final RelativeLayout rl_ware = (RelativeLayout) wareView.findViewById(R.id.rl_ware);
                        wareView.findViewById(R.id.view_left).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                wareWindow.dismiss();
                            }
                        });
                        wareView.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                wareWindow.dismiss();
                            }
                        });
                        FrameLayout.LayoutParams pms = (FrameLayout.LayoutParams) rl_ware.getLayoutParams();
                        // The panel fills the space under the player minus 46dp; on 1920 × 1080
                        // that is 1920 − 604 − dip2px(46).
                        pms.height = (screenHeight - (int) (screenWidth * 0.56)) - StringUtils2.dip2px(mContext, 46);
                        rl_ware.setLayoutParams(pms);
                        // vop keeps the "n/total" counter in step with the visible page.
                        vp_ware.setOnPageChangeListener(vop);
                        wares = new ArrayList<>();
                        adapter = new ViewPagerRadiusAdapter(wares, mContext);
                        vp_ware.setAdapter(adapter);
                        tv_point = (TextView) wareView.findViewById(R.id.tv_point);
                        wareWindow = new PopupWindow(wareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //参数为1.View 2.宽度 3.高度
                        wareWindow.setOutsideTouchable(true);//外部点击 取消
                        wareWindow.setFocusable(false);
                        wareWindow.setBackgroundDrawable(new BitmapDrawable());
                        for (int i = 0; i < bean.getData().size(); i++) {
                            wares.add(bean.getData().get(i).getAddress());
                        }
                        adapter.notifyDataSetChanged();
                        // The counter starts at "1/size" before any jump to another page.
                        tv_point.setText("1/" + wares.size());
                        if (wares.size() > 0 && Integer.valueOf(bean.getCode()) < wares.size()) {
                            vp_ware.setCurrentItem(Integer.valueOf(bean.getExt()));
                            tv_point.setText(Integer.valueOf(bean.getExt()) + 1 + "/" + wares.size());
                        }
                        // Shown immediately, anchored at the bottom of ll_root.
                        wareWindow.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                    } else if (!"000112".equals(jsonObj.getString("code"))) {
                        ToastUitl.showShort(jsonObj.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the page counter as 1-based; with 5 images, page index 2 gives "3/5".
     */
    private ViewPager.OnPageChangeListener vop = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (wares != null) {
                tv_point.setText((position + 1) + "/" + wares.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * first is true for the start-up load and false after a purchase; it chooses whether to resume
     * from stored history or from the in-memory position.
     */
    private void getLiveAddress(final boolean first) {
        getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String replay_livingAddress = responseBody.string();
                    Log.e("getAddress", replay_livingAddress);
                    JSONObject jsonObject = JSON.parseObject(replay_livingAddress);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        LiveAddressBean replay_addressBean = (LiveAddressBean) JsonUtilChain.json2Bean(replay_livingAddress, LiveAddressBean.class);
                        if (replay_addressBean != null) {
                            // The address comes from data.course.videoAddress; it is handed to the
                            // player and started before the checks below run.
                            path = replay_addressBean.getData().getCourse().getVideoAddress();
                            if (mTextureView != null) {
                                mTextureView.setVideoPath(path);
                                mTextureView.start();
                            }

                            // Three reserved values are treated as not playable and only show a
                            // toast: "novideo", "rec" and an empty string.
                            if ("novideo".equals(path)) {
                                ToastUitl.showShort("直播未录制视频");
                                return;
                            } else if ("rec".equals(path)) {
                                ToastUitl.showShort("请稍等片刻，直播视频正在录制中...");
                                return;
                            } else if ("".equals(path)) {
                                ToastUitl.showShort("正在加载，请稍后重试");
                                return;
                            }
                            // On the first load, stored history is restored unless a purchase
                            // already happened; after a purchase, the position saved when the
                            // trial stopped is restored, with 0 meaning start from the beginning.
                            if (first) {
                                if (memory != null && !buySuccess) {
                                    // memory holds the position as text written by onPause, so it
                                    // is parsed back to int milliseconds here.
                                    mTextureView.seekTo(Integer.valueOf(memory.getDuration()));
                                }
                            } else {
                                if (position != 0) {
                                    mTextureView.seekTo(position);
                                }
                            }
                        }
                    } else {
                        // 000101 sends the user to login; other failure codes show the server
                        // message.
                        if ("000101".equals(jsonObject.getString("code"))) {
                            Navigate.skip2Login(CourseReplayHorizontalActivity.this, false);
                        } else {
                            ToastUitl.showShort(jsonObject.getString("message"));
                        }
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

    private void getShareContent() {
        String courseIDs = getIntent().getStringExtra("courseId");
        // Errors are ignored; the five share fields then stay null, and portrait sharing keeps
        // answering that data is loading while shareContent is empty.
        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseIDs).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String shareBean = responseBody.string();
                    Log.e("分享内容", shareBean);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(shareBean);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                        // These fields feed every share channel: title, text, invite-card image
                        // and link.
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

    private void getUserReward() {
        // Called from every onResume, so the balance and reward list refresh each time the screen
        // comes back, such as after a recharge.
        getUserRewardUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String rewardResult = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(rewardResult);
                    Log.e("getUserReward", rewardResult);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        UserReward reward = JsonUtilChain.json2Bean(jsonObject.getString("data"), UserReward.class);
                        tv_xuebis.setText(reward.getAccountAmount());
                        // The same balance value is shown in the reward popup and kept for
                        // rechargeDialog.
                        balance = reward.getAccountAmount();
                        // A non-empty list replaces the items and preselects the first one; an
                        // empty list keeps the previous items and selection.
                        if (reward.getUserRewardList().size() > 0) {
                            reward.getUserRewardList().get(0).setSelect(true);
                            selectPosition = 0;
                            rewardItems.clear();
                            rewardItems.addAll(reward.getUserRewardList());
                            rewardAdapter.notifyDataSetChanged();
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
     * 获取充值交易明细
     */
    private void getRechareData() {
        // Recharge options are loaded once at start; the first is preselected so the dialog always
        // opens with a choice.
        walletDetileUserCase.get().fill(ps.gPrefStringValue("TOKEN"), "1").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String walletResult = responseBody.string();
                    Log.e("钱包交易明细", walletResult);
                    org.json.JSONObject object = new org.json.JSONObject(walletResult);
                    String code = object.getString("code");
                    String message = object.getString("message");
                    if (code.equals("000000")) {
                        bean = (WalletRechargeBean) JsonUtilChain.json2Bean(walletResult, WalletRechargeBean.class);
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

    public void userReward() {
        // Nothing is sent until getUserReward has filled the item list.
        if (rewardItems.size() == 0) {
            return;
        }
        // Pays for the item at selectPosition with the course id and device info.
        userRewardPayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "07", courseId, StringUtils2.getDeviceInfo(CourseReplayHorizontalActivity.this), rewardItems.get(selectPosition).getId(), "1").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String rewardResult = responseBody.string();
                    Log.e("rewardResult", rewardResult);
                    JSONObject jsonObject = JSON.parseObject(rewardResult);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        RewardResult result = JsonUtilChain.json2Bean(jsonObject.getString("data"), RewardResult.class);
                        // The outer code says the request went through; the inner result code
                        // "000" says the payment itself went through, otherwise its desc is shown.
                        if ("000".equals(result.getCode())) {
                            tv_xuebis.setText(result.getAfterBalance());
                            balance = result.getAfterBalance();
                            // The reward appears in the chat list right away as a local CUSTOM
                            // message from the viewer, with attach
                            // {"type":"11","data":{"ids":itemId,"value":"11"}}, and the list
                            // scrolls to it.
                            HistoryMessage bean = new HistoryMessage();
                            bean.setFromNick(ps.gPrefStringValue("USER_NAME"));
                            bean.setMsgType("CUSTOM");
                            bean.setFromAvator(ps.gPrefStringValue("HEAD_PHOTO"));
                            bean.setFromAccount(ps.gPrefStringValue("USER_ID"));
                            JSONObject object = new JSONObject();
                            object.put("type", "11");
                            JSONObject object2 = new JSONObject();
                            object2.put("ids", rewardItems.get(selectPosition).getId());
                            object2.put("value", "11");
                            object.put("data", object2);
                            bean.setAttach(object.toString());
                            Log.e("historyRewardCode", bean.getAttach());
                            historyMessages.add(bean);
                            messageAdapter.notifyDataSetChanged();
                            lv_message.smoothScrollToPosition(historyMessages.size());
                        } else {
                            ToastUitl.showShort(result.getDesc());
                        }
                    } else {
                        if ("000101".equals(jsonObject.getString("code"))) {
                            Navigate.skip2Login(CourseReplayHorizontalActivity.this, false);
                        } else if ("100002".equals(jsonObject.getString("code"))) {
                            if (bean != null) {
                                rechargeDialog.show();
                                rechargeDialog.setContent(bean, balance);
                                rechargeDialog.showTishi();
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            }
                        } else {
                            ToastUitl.showShort(jsonObject.getString("message"));
                        }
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

    private void loadPayData(String id) {
        // The blocking dialog is dismissed in onNext, onError and onCompleted, so every ending
        // closes it.
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
        wXPayUserCase.get().fill(ps.gPrefStringValue("TOKEN"), "13", StringUtils2.getDeviceInfo(this), id).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                try {
                    String responseResult = responseBody.string();
                    Log.e("微信支付得到的参数", responseResult);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(responseResult);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("000000".equals(code)) {
                        org.json.JSONObject wxResult = jsonObject.getJSONObject("data");

                        // Each PayReq field is copied unchanged from the server's data object; the
                        // client signs nothing itself.
                        PayReq req = new PayReq();
                        req.appId = wxResult.getString("appid");
                        req.partnerId = wxResult.getString("partnerid");
                        req.prepayId = wxResult.getString("prepayid");
                        req.nonceStr = wxResult.getString("noncestr");
                        req.timeStamp = wxResult.getString("timestamp");
                        req.packageValue = wxResult.getString("package");
                        req.sign = wxResult.getString("sign");
                        req.extData = "app data"; // optional
                        // Without the WeChat client the request is not sent and weixinCharge stays
                        // false.
                        if (!api.isWXAppInstalled()) {
                            ToastUitl.showShort("您还未安装微信客户端");
                            return;
                        }
                        // The flag is set before sending so that wxResult, arriving later over
                        // EventBus, knows this was a recharge.
                        weixinCharge = true;
                        api.sendReq(req);
                    } else if ("000101".equals(code)) {
                        // 000101 opens the login screen and closes this one.
                        Intent logIntent = new Intent("android.intent.action.ll_login");
                        startActivity(logIntent);
                        finish();
                    } else {
                        ToastUitl.showShort(msg);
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

    /**
     * 获取历史数据
     */
    private void getHistoryMessage() {
        // Loads page "1"; it replaces the list only when the page has messages, so an empty reply
        // leaves the list as it was.
        getHistoryMsgUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId, "1").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String getHistoryMessage = responseBody.string();
                    Log.e("getHistoryMessage", getHistoryMessage);
                    JSONObject jsonObject = JSON.parseObject(getHistoryMessage);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        HistoryMessageBean bean = JsonUtilChain.json2Bean(getHistoryMessage, HistoryMessageBean.class);
                        if (bean.getData().size() > 0) {
                            historyMessages.clear();
                            historyMessages.addAll(bean.getData());
                            messageAdapter.notifyDataSetChanged();
                        }
                        Log.e("messageSize", bean.getData().size() + "");
                        // 100 is the page size; a full first page keeps load-more on, a shorter
                        // one turns it off.
                        if (bean.getData().size() >= 100) {
                            lv_message.setPullLoadEnable(true);
                        } else {
                            lv_message.setPullLoadEnable(false);
                        }
                    } else {
                        if ("000110".equals(jsonObject.getString("code"))) {
                        } else if ("000101".equals(jsonObject.getString("code"))) {

                        } else {
                            ToastUitl.showShort(jsonObject.getString("message"));
                        }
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
     * 加载更多历史数据
     */
    private void loadMoreMessage() {
        // Returns at once once a short page has shown there is nothing more.
        if (!canLoadMore) {
            return;
        }
        getHistoryMsgUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId, pageNum + "").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // The footer is reset before parsing so it stops spinning even if the reply cannot
                // be read.
                lv_message.stopLoadMore();
                try {
                    String loadMoreMsg = responseBody.string();
                    Log.e("getHistoryMessagesss", loadMoreMsg);
                    JSONObject jsonObject = JSON.parseObject(loadMoreMsg);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        HistoryMessageBean bean = JsonUtilChain.json2Bean(loadMoreMsg, HistoryMessageBean.class);
                        if (bean.getData().size() > 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                historyMessages.add(bean.getData().get(i));
                            }
                            messageAdapter.notifyDataSetChanged();
                            // A full page of 100 moves to the next page; anything shorter ends
                            // paging. Example: pages of 100 and then 37 move pageNum from 2 to 3
                            // and then set canLoadMore false.
                            if (bean.getData().size() == 100) {
                                lv_message.setPullLoadEnable(true);
                                pageNum++;
                            } else {
                                lv_message.setPullLoadEnable(false);
                                canLoadMore = false;
                            }
                        }
                    } else {
                        if ("000101".equals(jsonObject.getString("code"))) {

                        } else if ("000110".equals(jsonObject.getString("code"))) {
                            lv_message.setPullLoadEnable(false);
                        } else if ("000110".equals(jsonObject.getString("code"))) {

                        } else {
                            ToastUitl.showShort(jsonObject.getString("message"));
                        }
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

    private void getRewardSort() {
        // Offset "0" reloads the ranking from the top; a non-empty reply replaces the rows and an
        // empty one shows the empty state.
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId, "0").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // The refresh spinner stops in onNext, onError and onCompleted, so it ends however
                // the request ends.
                rankDialog.stopRefresh();
                try {
                    String sort = responseBody.string();
                    Log.e("getRewardSort", sort);
                    JSONObject jsonObject = JSON.parseObject(sort);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        ContributionBean bean = JsonUtilChain.json2Bean(sort, ContributionBean.class);
                        if (bean.getData().size() > 0) {
                            rankDialog.addAllData(bean.getData(), true);
                        } else {
                            rankDialog.showEmpty();
                        }
                    } else {
                        if ("000101".equals(jsonObject.getString("code"))) {
                        } else if ("000110".equals(jsonObject.getString("code"))) {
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

    public void loadMore() {
        // The offset is the number of rows already in the dialog, and new rows are appended rather
        // than replacing the list.
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId, rankDialog.getSize() + "").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                rankDialog.stopLoadMore();
                try {
                    String sort = responseBody.string();
                    Log.e("getRewardSortLoadMore", sort);
                    JSONObject jsonObject = JSON.parseObject(sort);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        ContributionBean bean = JsonUtilChain.json2Bean(sort, ContributionBean.class);
                        if (bean.getData().size() > 0) {
                            rankDialog.addAllData(bean.getData(), false);
                        }
                    } else {
                        if ("000101".equals(jsonObject.getString("code"))) {
                        } else {
                            ToastUitl.showShort(jsonObject.getString("message"));
                        }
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

    private void initVodPlayer() {
        // The player shows and hides mLoading itself while buffering.
        mTextureView.setBufferingIndicator(mLoading);
        mTextureView.setDisplayAspectRatio(2);
        // path is still empty at this point; getLiveAddress sets the real address and starts
        // playback later.
        mTextureView.setVideoPath(path);
        mTextureView.setOnPreparedListener(onPreparedListener);
        mTextureView.setOnCompletionListener(onCompletionListener);
        mTextureView.setOnInfoListener(onInfoListener);
        mTextureView.setOnErrorListener(onErrorListener);
        mTextureView.setOnBufferingUpdateListener(onBufferingUpdateListener);
        mTextureView.setOnSeekCompleteListener(onSeekCompleteListener);
    }

    private PLOnPreparedListener onPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            Log.e(TAG, "播放器准备完成");
            // Playback starts as soon as the player is prepared; the cover hides, the bars show
            // and their hide timer starts.
            mTextureView.start();
            iv_cover.setVisibility(View.GONE);
            //点击图片开始播放 隐藏loading，显示顶部和底部布局
            mLoading.setVisibility(View.GONE);
            setTopBottomVisible(true);
            startDismissTopBottomTimer();
            //开始按钮设为 播放状态
            mRestartPause.setImageResource(R.mipmap.smallplay);
            //返回按钮 和 横竖屏切换按钮隐藏
            iv_full_over_back.setVisibility(View.GONE);
            iv_full_over_screen.setVisibility(View.GONE);
        }
    };
    private PLOnCompletionListener onCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.e(TAG, "视频播放结束");
            // On completion the end panel and cover show, the bars are refreshed once, and the
            // progress loop stops.
            mCompleted.setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.VISIBLE);
            isCompleted = true;
            showVideoProgressInfo();
            stopUpdateTimer();
            //取消手势监听显示界面布局
            flAllControl.setVisibility(View.GONE);
            // The listener is removed, so gestures stay off until a later progress update attaches
            // it again.
            mBottom.setVisibility(View.GONE);
            flAllControl.setVideoGestureListener(null);
            flAllControl.setVisibility(View.VISIBLE);
            ivHoritonalLock.setImageResource(R.mipmap.horzontal_unlock);
            ivHoritonalLock.setVisibility(View.GONE);
            // In landscape the back and screen-switch buttons show, since the regular bars are
            // hidden.
            if (isFullScreen) {//横屏模式下 显示顶部导航栏
                iv_full_over_back.setVisibility(View.VISIBLE);
                iv_full_over_screen.setVisibility(View.VISIBLE);
            }
        }
    };
    private PLOnInfoListener onInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            onInfoManage(what, extra);
        }
    };
    private PLOnErrorListener onErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            // Only IO errors are handled here: any buffering text is hidden and, unless it was
            // already shown once, a 7 s timer to show it is started; the method returns false for
            // IO errors and true for all others.
            if (errorCode == PLOnErrorListener.ERROR_CODE_IO_ERROR) {
                Log.e(TAG, "IO Error!");
                if (loading_text.getVisibility() == View.VISIBLE) {
                    loading_text.setVisibility(View.INVISIBLE);
                }
                if (!isDisplayed) {
                    showErrorText();
                }
                return false;
            }
            return true;
        }
    };
    private PLOnBufferingUpdateListener onBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            // Turns the buffered percentage into milliseconds; with mDuration 200000 and 25 %,
            // bufferPosition is 50000. Until the progress loop has set mDuration the result is 0.
            bufferPosition = mDuration * percent / 100;
        }
    };
    private PLOnSeekCompleteListener onSeekCompleteListener = new PLOnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            // Playback resumes after a seek only when canPlay allows it, so seeking after an ended
            // trial does not restart the video.
            inSeek = false;
            if (!mTextureView.isPlaying()) {
                if (canPlay) {
                    resume();
                }
            }
            //进度条拖动完成 重新启动 进度条 和 底部隐藏线程
            startDismissTopBottomTimer();
        }
    };
    /**
     * 手势监听
     */
    private VideoGestureFrameLayout.VideoGestureListener onGestureListener = new VideoGestureFrameLayout.VideoGestureListener() {
        // Vertical drag changes window brightness by the dragged fraction of the layer's height
        // from the value taken in onDown, clamped to 0 to 1. Example: 100 px up on a 500 px layer
        // from 0.5 gives 0.7, shown as 70.
        @Override
        public void onBrightnessGesture(MotionEvent oldEvent, MotionEvent newEvent, float xVelocity, float yVelocity) {
            float percent = (oldEvent.getY() - newEvent.getY()) / flAllControl.getHeight();
            float alpha = brightness + percent;
            if (alpha < 0) {
                alpha = 0;
            } else if (alpha > 1) {
                alpha = 1;
            }
            mLayoutParams.screenBrightness = alpha;
            mWindow.setAttributes(mLayoutParams);
            sclGestureTips.setProgress((int) (alpha * 100));
            sclGestureTips.setImageResource(R.mipmap.icon_brightness);
            sclGestureTips.show();
        }

        @Override
        public void onVolumeGesture(MotionEvent oldEvent, MotionEvent newEvent, float xVelocity, float yVelocity) {
            Log.d(TAG, "onVolumeGesture: oldVolume " + oldVolume);
            // Each volume step is the layer height divided by maxVolume. Example: 600 px and
            // maxVolume 15 give 40 px per step; 120 px up from 5 gives 8, shown as 53 %.
            int height = flAllControl.getHeight() / maxVolume;
            int volume = (int) (oldVolume + (oldEvent.getY() - newEvent.getY()) / height);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
            int progressTmp = (int) ((volume / Float.valueOf(maxVolume)) * 100);
            sclGestureTips.setProgress(progressTmp);
            sclGestureTips.setImageResource(R.mipmap.icon_sound);
            sclGestureTips.show();
        }

        @Override
        public void onFF_REWGesture(MotionEvent oldEvent, MotionEvent newEvent, float xVelocity, float yVelocity) {
            // Each pixel of horizontal drag moves 100 ms. Example: 30 px right from 10000 ms
            // previews 13000 ms, clamped to the duration; leftward drags clamp at 0.
            float percent = newEvent.getX() - oldEvent.getX();
            if (percent > 0) {
                sclGestureTips.setImageResource(R.mipmap.icon_fast_advance);
                changeTime = (int) (currentTime + percent * 100);
                if (changeTime > durationTime) {
                    changeTime = durationTime;
                }
            } else {
                sclGestureTips.setImageResource(R.mipmap.icon_fast_reverse);
                changeTime = (int) (currentTime + percent * 100);
                if (changeTime < 0) {
                    changeTime = 0;
                }
            }
            sclGestureTips.setShowTime("/" + stringForTime(durationTime), stringForTime(changeTime));
            bottomPb.setProgress(changeTime);
            progressBar.setProgress(changeTime);
            positionTxt.setText(stringForTime(changeTime));
            // A different thumb shows during the drag; onEndFF_REW puts back the selector
            // drawable.
            progressBar.setThumb(getResources().getDrawable(R.mipmap.schedule_on));
            sclGestureTips.show();
            //拖动快进 停止进度条 和 底部隐藏线程
            stopUpdateTimer();
            cancelDismissTopBottomTimer();
        }

        @Override
        public void onSingleTapGesture(MotionEvent event) {
            // Taps are ignored after completion or while the network error layer shows.
            if (!isCompleted && !fl_neterror.isShown()) {
                setTopBottomVisible(!topBottomVisible);
            }
        }

        @Override
        public void onDoubleTapGesture(MotionEvent event) {
            if (!isCompleted && !fl_neterror.isShown()) {
                // A double tap acts as the play/pause button.
                mRestartPause.performClick();
            }
        }

        @Override
        public void onDown(MotionEvent event) {
            // Baselines for the next gesture; brightness, volume and seek are all measured from
            // these values.
            durationTime = (int) mTextureView.getDuration();
            currentTime = (int) mTextureView.getCurrentPosition();
            oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            brightness = mLayoutParams.screenBrightness;
            // -1 means the window has no manual brightness yet, so the system brightness (0 to
            // 255) is read and scaled to 0 to 1.
            if (brightness == -1) {
                // 在手动设置前获取的screenBrightness为-1，需要从系统获取当前的亮度值
                brightness = mBrightnessHelper.getBrightness() / 255f;
            }
        }

        @Override
        public void onEndFF_REW(MotionEvent event) {
            // Playback resumes before the seek; unlike onSeekComplete this does not check canPlay.
            if (!mTextureView.isPlaying()) {
                resume();
            }
            mTextureView.seekTo(changeTime);
            progressBar.setThumb(getResources().getDrawable(R.drawable.selector_schedule));
            //开始进度更新线程和底部线程
            startUpdateTimer();
            startDismissTopBottomTimer();
        }

        @Override
        public void onUserUp(MotionEvent event) {
            sclGestureTips.dismiss();
        }
    };

    private void onInfoManage(int what, int extra) {
        switch (what) {
            // The first rendered frame cancels the pending buffering-text timer and starts the
            // progress loop through showVideoProgressInfo.
            case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                inSeek = false;
                if (subscribeeShowText != null && !subscribeeShowText.isUnsubscribed()) {
                    subscribeeShowText.unsubscribe();
                }
                showVideoProgressInfo();
                break;
            case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                mLoading.setVisibility(View.VISIBLE);
                break;
            case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                mLoading.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showErrorText() {
        // Shows the buffering text once after 7 s unless a rendered frame cancels the timer first;
        // isDisplayed stops later IO errors from scheduling it again.
        subscribeeShowText = Observable.timer(7, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                isDisplayed = true;
                loading_text.setVisibility(View.VISIBLE);
                if (null != subscribeeShowText) {
                    subscribeeShowText.unsubscribe();
                }
            }
        });
    }

    private void delayedDisplay() {
        // Only one network-error timer can be pending; while one is active, further calls return
        // at once.
        if (subscribe != null) {
            if (!subscribe.isUnsubscribed()) {
                return;
            }
        }
        // After 3 s without recovery, playback pauses and the error layer shows; changeTo4G and
        // changeToWifi cancel this timer when the network returns.
        subscribe = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                pause();
                fl_neterror.setVisibility(View.VISIBLE);
                if (!subscribe.isUnsubscribed())
                    subscribe.unsubscribe();
            }
        });
    }


    /**
     * 更新视频进度的时间 和 进度条
     */
    private void showVideoProgressInfo() {
        // Attaching the gesture listener here turns gestures back on after completion as soon as
        // playback reports progress again.
        flAllControl.setVideoGestureListener(onGestureListener);
        if (mTextureView == null) {
            return;
        }
        int position = (int) mTextureView.getCurrentPosition();
        int duration = (int) mTextureView.getDuration();
        // Keeps the latest position and duration for buffering math, pause and the purchase seek.
        this.position = position;
        this.mDuration = duration;
        // Buffered progress updates even during a seek; only the played position and text wait
        // until the seek ends.
        progressBar.setSecondaryProgress(bufferPosition);
        bottomPb.setSecondaryProgress(bufferPosition);
        if (!inSeek) {
            //设置播放时间
            positionTxt.setText(stringForTime(position));
            //设置整个视频的时间
            fullscreenDuration.setText(stringForTime(duration));

            progressBar.setMax(duration);
            progressBar.setProgress(position);
            bottomPb.setMax(duration);
            bottomPb.setProgress(position);
        }
        // 每隔一段时间更新进度条
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        if (progressUpdateTimer == null) {
            progressUpdateTimer = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    showVideoProgressInfo();
                }
            };
        }
        // Removing the pending message first keeps a single chain of updates however many places
        // call this.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopUpdateTimer() {
        if (progressUpdateTimer == null) {
            progressUpdateTimer = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    showVideoProgressInfo();
                }
            };
        }
        // Removes the pending tick, which ends the loop until something calls startUpdateTimer
        // again.
        progressUpdateTimer.removeMessages(0);
    }


    private void start() {
        if (mTextureView != null) {
            // Sets the address again and shows loading; replay calls stop first, so playback
            // starts over from the beginning.
            mLoading.setVisibility(View.VISIBLE);
            mTextureView.setVideoPath(path);
            mTextureView.start();
        }
    }

    private void pause() {
        if (mTextureView != null) {
            if (mTextureView.isPlaying()) {
                // The paused toast appears only when something was really playing and the course
                // is playable; it is centered in landscape and anchored to the player in portrait.
                if (canPlay) {
                    if (isFullScreen) {
                        ToastCenter.makeText(this, "已暂停", 3000).show();
                    } else {
                        ToastCenter.makeText(this, "已暂停", 3000).show(rl_player);
                    }
                }
            }
            mTextureView.pause();
            // The position is saved on every pause for later seeks.
            position = (int) mTextureView.getCurrentPosition();
            mRestartPause.setImageResource(R.mipmap.smallsuspended);
        }
    }

    private void resume() {
        if (mTextureView != null) {
            // Resuming clears the loading view and switches the button icon to the playing state.
            mLoading.setVisibility(View.GONE);
            mTextureView.start();
            mRestartPause.setImageResource(R.mipmap.smallplay);
        }
    }

    private void destroy_2() {
        if (mTextureView != null) {
            mTextureView.stopPlayback();
            mTextureView.destroyDrawingCache();
        }
    }

    private void stop() {
        if (mTextureView != null) {
            mTextureView.stopPlayback();
        }
    }

    /**
     * 设置顶部和底部的显示和隐藏
     *
     * @param visible true为显示，false为隐藏
     */
    private void setTopBottomVisible(boolean visible) {
        //进度条显示 底部影藏
        if (visible) {
            // When the bars hide, the thin bottom progress bar takes their place; each change
            // fades over 300 ms.
            bottomPb.setVisibility(View.GONE);
            mTop.setAnimation(setAnimEffect(visible));
            mTop.setVisibility(View.VISIBLE);
            mBottom.setAnimation(setAnimEffect(visible));
            mBottom.setVisibility(View.VISIBLE);
        } else {
            bottomPb.setVisibility(View.VISIBLE);
            mTop.setAnimation(setAnimEffect(visible));
            mTop.setVisibility(View.GONE);
            mBottom.setAnimation(setAnimEffect(visible));
            mBottom.setVisibility(View.GONE);
        }
        // In landscape the back button and lock icon follow the bars; in portrait the back button
        // is always shown and the status bar stays visible.
        if (isFullScreen) {
            iv_back.setAnimation(setAnimEffect(visible));
            iv_back.setVisibility(visible ? View.VISIBLE : View.GONE);
            setLockStateVisible(visible);
        } else {
            if (!iv_back.isShown()) {
                iv_back.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        topBottomVisible = visible;
        // Showing restarts the 3 s hide timer; hiding cancels it.
        if (visible) {
            startDismissTopBottomTimer();
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    private void startDismissTopBottomTimer() {
        // Cancel-then-start turns repeated calls into a restart of the 3 s countdown instead of
        // stacking timers.
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomTimer == null) {
            mDismissTopBottomTimer = new CountDownTimer(time, time) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        mDismissTopBottomTimer.start();
    }

    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomTimer != null) {
            mDismissTopBottomTimer.cancel();
        }
    }

    private void startDismissLockState() {
        // Same restart pattern as the bars timer, applied to the lock icon.
        cancelDismissLockState();
        if (mDismissLockStateTimer == null) {
            mDismissLockStateTimer = new CountDownTimer(time, time) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setLockStateVisible(false);
                }
            };
        }
        mDismissLockStateTimer.start();
    }

    private void cancelDismissLockState() {
        if (mDismissLockStateTimer != null) {
            mDismissLockStateTimer.cancel();
        }
    }

    private void setLockStateVisible(boolean visible) {
        ivHoritonalLock.setAnimation(setAnimEffect(visible));
        ivHoritonalLock.setVisibility(visible ? View.VISIBLE : View.GONE);

        lockStateVisible = visible;
        // The status bar shows together with the lock icon and hides with it; the icon hides
        // itself after 3 s only while the video is playing.
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mTextureView.isPlaying()) {
                startDismissLockState();
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            cancelDismissLockState();
        }
    }

    private void onHorizontal() {
        isFullScreen = true;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The soft keyboard closes before rotating to landscape.
        imm.hideSoftInputFromWindow(rl_player.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        //切换横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        LinearLayout.LayoutParams pms = (LinearLayout.LayoutParams) rl_player.getLayoutParams();
        // screenWidth was measured in portrait, so it equals the landscape screen height; a 1080
        // px wide phone gives a 1080 px tall player.
        pms.height = screenWidth;
        rl_player.setLayoutParams(pms);

        ivHoritonalLock.setVisibility(View.VISIBLE);
        mFullScreen.setImageResource(R.mipmap.vertical_screen);
        // Landscape uses the large watermark image and portrait the small one.
        iv_watermark.setImageResource(R.mipmap.watermark);
        if (mTextureView.isPlaying()) {
            mRestartPause.setImageResource(R.mipmap.smallplay);
        } else {
            mRestartPause.setImageResource(R.mipmap.smallsuspended);
        }
    }

    private void onVertical() {
        isFullScreen = false;
        // Returning to portrait cancels the lock timer and hides the lock, shows the back arrow
        // and the status bar, and hides the fullscreen-only buttons.
        cancelDismissLockState();
        //切换竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LinearLayout.LayoutParams pms = (LinearLayout.LayoutParams) rl_player.getLayoutParams();
        pms.height = (int) (screenWidth * 0.56);
        ivHoritonalLock.setVisibility(View.GONE);
        //竖屏返回箭头显示
        iv_back.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mFullScreen.setImageResource(R.mipmap.horizontal_screen);
        iv_watermark.setImageResource(R.mipmap.watermark_small);

        if (mTextureView.isPlaying()) {
            mRestartPause.setImageResource(R.mipmap.smallplay);
        } else {
            mRestartPause.setImageResource(R.mipmap.smallsuspended);
        }
        iv_full_over_back.setVisibility(View.GONE);
        iv_full_over_screen.setVisibility(View.GONE);
    }

    /**
     * 拼时间
     */
    private String stringForTime(int timeMs) {
        // Zero, negative and values of a day or more all give "00:00". Example: 3725000 ms is 3725
        // s, so 1 h, 2 min, 5 s, formatted "1:02:05"; 65000 ms gives "01:05".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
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
     * 设置动画效果
     */
    private Animation setAnimEffect(boolean visible) {
        // Fades from 0 to 1 when showing and from 1 to 0 when hiding, over 300 ms.
        AlphaAnimation alphaAnimation;
        if (visible) {
            alphaAnimation = new AlphaAnimation(0f, 1f);
        } else {
            alphaAnimation = new AlphaAnimation(1f, 0f);
        }
        alphaAnimation.setDuration(300);
        return alphaAnimation;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Back and the fullscreen back button both return to portrait when in landscape and
            // close the screen otherwise.
            if (v == iv_back || v == iv_full_over_back) {
                if (isFullScreen) {
                    onVertical();
                } else {
                    finish();
                }
            } else if (v == iv_full_over_screen) {
                if (isFullScreen) {
                    onVertical();
                } else {
                    onHorizontal();
                }
            } else if (v == iv_try_close) {
                finish();
            } else if (v == rl_attention) {
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
            } else if (v == mRestartPause) {
                if (mTextureView.isPlaying()) {
                    pause();
                } else {
                    resume();
                }
            } else if (v == mShare || v == iv_share_stop) {
                if (isFullScreen) {
                    setTopBottomVisible(false);
                    pop_share.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                } else {
                    if (TextUtils.isEmpty(shareContent)) {
                        ToastUitl.showShort("分享数据加载中...");
                    } else {
                        shareDialog.show();
                    }
                }
            } else if (v == mReplay) {
                isCompleted = false;
                mCompleted.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                position = 0;
                stop();
                start();
            } else if (v == mFullScreen) {
                if (isFullScreen) {
                    onVertical();
                } else {
                    onHorizontal();
                }
            } else if (v == rl_player) {
                if (isCompleted || needTry) {
                    return;
                }
                setLockStateVisible(!lockStateVisible);
            } else if (v == tv_charge) {
                if (bean != null) {
                    rechargeDialog.show();
                    rechargeDialog.setContent(bean, balance);
                    rechargeDialog.showTishi();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            } else if (v == iv_reward_ent) {
                if (!NetworkUtil.isNetworkConnect(CourseReplayHorizontalActivity.this)) {
                    ToastUitl.showShort("网络已断开，请检查网络");
                } else {
                    popupWindow.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                }
            } else if (v == rl_rank) {
                rankDialog.show();
                getRewardSort();
            } else if (v == rl_order) {
                rl_order.setVisibility(View.GONE);
                ll_order_list.setVisibility(View.VISIBLE);
            } else if (v == rl_ware) {
                if (wares == null || wares.size() <= 0) {
                    ToastUitl.showShort("本次课程暂无课件");
                } else {
                    wareWindow.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                }
            } else if (v == rl_close) {
                rl_order.setVisibility(View.VISIBLE);
                ll_order_list.setVisibility(View.GONE);
            } else if (v == tv_invitation_code || v == tv_invitation) {
                payByCode();
            } else if (v == tv_buy || v == rl_timer) {
                payCourse();
            } else if (v == tv_retry) {
                if (NetworkUtil.isNetworkConnect(CourseReplayHorizontalActivity.this)) {
                    fl_neterror.setVisibility(View.GONE);
                    if (canPlay) {
                        resume();
                    }
                } else {
                    fl_neterror.setVisibility(View.GONE);
                    delayedDisplay();
                }
            } else if (v == ivHoritonalLock) {
                // The lock hides the whole gesture layer and the fullscreen back button so touches
                // cannot seek or change settings; unlocking brings them back and shows the bars.
                if (flAllControl.isShown()) {
                    iv_full_over_back.setVisibility(View.GONE);
                    flAllControl.setVisibility(View.GONE);
                    isHideControl = true;
                    ivHoritonalLock.setImageResource(R.mipmap.horzontal_lock);

                    startDismissTopBottomTimer();
                } else {
                    iv_full_over_back.setVisibility(View.VISIBLE);
                    flAllControl.setVisibility(View.VISIBLE);
                    setTopBottomVisible(true);
                    isHideControl = false;
                    ivHoritonalLock.setImageResource(R.mipmap.horzontal_unlock);
                }
            } else if (v == rl_wx) {
                UiUtils.share(Wechat.NAME, CourseReplayHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                pop_share.dismiss();
            } else if (v == rl_pyq) {
                UiUtils.share(WechatMoments.NAME, CourseReplayHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                pop_share.dismiss();
            } else if (v == rl_yqk) {//邀请卡
                Intent inPlease = new Intent("ll.live.pleaseCard");
                inPlease.putExtra("CourseId", getIntent().getStringExtra("courseId"));
                inPlease.putExtra("OtherAppId", appId);
                if (ps.gPrefStringValue("USER_ID").equals(appId)) {
                    inPlease.putExtra("IsOther", false);
                    inPlease.putExtra("RoomId", "");
                } else {
                    inPlease.putExtra("IsOther", true);
                    inPlease.putExtra("RoomId", getIntent().getStringExtra("romid"));
                }
                startActivity(inPlease);
                pop_share.dismiss();
            } else if (v == rl_qzone) {
                UiUtils.share(QZone.NAME, CourseReplayHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                pop_share.dismiss();
            } else if (v == rl_qq) {
                UiUtils.share(QQ.NAME, CourseReplayHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                pop_share.dismiss();
            } else if (v == rl_weibo) {
                UiUtils.share(SinaWeibo.NAME, CourseReplayHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                pop_share.dismiss();
            } else if (v == rl_link) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareAddress);
                ToastCustom.makeText(mContext, "复制成功", 2000).show();
                pop_share.dismiss();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Order of precedence: an open share popup closes first; in landscape a locked screen only
        // shows the lock icon; an unlocked landscape returns to portrait; only portrait leaves the
        // screen.
        if (pop_share.isShowing()) {
            pop_share.dismiss();
            return;
        }
        if (isFullScreen) {
            if (isHideControl) {
                setLockStateVisible(true);
            } else {
                onVertical();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without a network at start the error layer shows and playback pauses; the follow state
        // is queried on every start.
        if (!NetworkUtil.isNetworkConnect(this)) {
            fl_neterror.setVisibility(View.VISIBLE);
            pause();
        }
        queryIsFollow();
        // The screen stays on while the activity is visible; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balance and reward items refresh on every return, and playback resumes only when canPlay
        // allows it.
        getUserReward();
        if (canPlay) {
            resume();
        }
        UiUtils.closeKeyboard(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved under USER_ID plus courseId each time the screen pauses;
        // initConfigs reads it on the next visit, and its presence also marks a trial as used.
        HistroyMemory memory = new HistroyMemory();
        memory.setKey(ps.gPrefStringValue("USER_ID") + courseId);
        position = (int) mTextureView.getCurrentPosition();
        memory.setDuration(mTextureView.getCurrentPosition() + "");
        memory.setFirst(false);
        try {
            dbUtils.saveOrUpdate(memory);
        } catch (DbException e) {
            e.printStackTrace();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers are unsubscribed before playback stops so no callback touches the player
        // afterwards.
        if (null != subscribeeShowText)
            subscribeeShowText.unsubscribe();
        if (null != timerSubscribe)
            timerSubscribe.unsubscribe();
        if (null != subscribe)
            subscribe.unsubscribe();
        //移除EventBus
        EventBus.getDefault().unregister(this);
        stop();
        destroy_2();
        stopUpdateTimer();
        // The pending tick is removed and the Handler dropped, so the progress loop cannot
        // restart.
        progressUpdateTimer = null;
    }

    @Override
    protected void netError() {
        // A network loss schedules the error layer after 3 s instead of showing it at once, so a
        // brief drop may never show it.
        Log.e("netErrors", "true");
        delayedDisplay();
    }

    @Override
    protected void changeTo4G() {
        super.changeTo4G();
        // Switching to mobile data cancels the pending error timer, warns about data use, resumes
        // if allowed and hides the error layer.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
        if (canPlay) {
            resume();
        }
        fl_neterror.setVisibility(View.GONE);
    }

    @Override
    protected void changeToWifi() {
        super.changeToWifi();
        // Switching to Wi-Fi cancels the pending error timer, hides the error layer and resumes
        // only if the player is not already playing and canPlay allows it.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        fl_neterror.setVisibility(View.GONE);
        if (mTextureView != null && !mTextureView.isPlaying() && canPlay) {
            resume();
        }
    }

    @Subscribe
    public void wxResult(WXPayResult wxResult) {
        Log.e("wxResult", "" + wxResult.getResult());
        switch (wxResult.getResult()) {
            case -2:
                weixinBuy = false;
                weixinCharge = false;
                break;
            case -1:
                weixinBuy = false;
                weixinCharge = false;
                break;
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

    private void payByCode() {
        // A new dialog is built on each call; only a code of exactly 16 characters is sent,
        // shorter or longer ones show an error in the dialog.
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

    private void codeBuyCourse(String code) {
        // Redeems the code against the series when seriesId is set and against the course
        // otherwise.
        BuyCoursePleaseUserCase.get().fill(ps.gPrefStringValue("TOKEN"), "16", TextUtils.isEmpty(seriesId) ? courseId : seriesId, "1", StringUtils2.getDeviceInfo(this), null, null, code).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String buyResult = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(buyResult);
                    Log.e("邀请码购买", buyResult);
                    // Both 000000 and 100008 count as success and unlock the course; any other
                    // code shows its message in the dialog, which stays open.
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

    private void payCourse() {
        // An empty stored mobile number opens the bind-phone dialog instead of buying.
        if ("".equals(ps.gPrefStringValue("MOBILE"))) {
            binDialog.show();
            return;
        }
        buyCourse("0", "008001");
    }

    private void buyCourse(String code, String pay) {
        // code is the coin flag sent to the server: payCourse sends "0" and the dialog's retry
        // sends "1"; the target is the series when seriesId is set.
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "07", TextUtils.isEmpty(seriesId) ? courseId : seriesId, code, StringUtils2.getDeviceInfo(this), null, null).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String buyResult = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(buyResult);
                    Log.e("buyCourseResult", buyResult);
                    // 000000 and 100008 unlock the course; 100025 and 100002 show the confirm
                    // dialog with the price, choosing coins or WeChat for its buy button; 100012
                    // stores attach and offers the exchange dialog.
                    if ("000000".equals(jsonObject.getString("code")) || "100008".equals(jsonObject.getString("code"))) {
                        buyCourseDialog.dismiss();
                        buySuccess();
                        Log.e("fl_buy", "gone");
                    } else {
                        if ("100025".equals(jsonObject.getString("code"))) {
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
     * 课程观看时间结束 ,购买成功
     */
    private void buySuccess() {
        // Restores playability, clears trial mode, hides the buy overlay and timer, shows the
        // gesture layer, order button and reward entry, and reloads the address with first false
        // so playback continues where the trial stopped.
        canPlay = true;
        buySuccess = true;
        needTry = false;
        getLiveAddress(false);
        flAllControl.setVisibility(View.VISIBLE);
        fl_buy.setVisibility(View.GONE);
        rl_order.setVisibility(View.VISIBLE);
        iv_reward_ent.setVisibility(View.VISIBLE);
        rl_timer.setVisibility(View.GONE);
        tv_invitation.setVisibility(View.GONE);
    }

    public void payByWeixin(String courseID) {
        // Creates a WeChat order for the given course or series; the reply's data fields are
        // copied into a PayReq the same way as in loadPayData.
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "13", courseID, "1", StringUtils2.getDeviceInfo(this), null, null).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // The confirm dialog closes as soon as any reply arrives, before the reply is
                // checked.
                buyCourseDialog.dismiss();
                try {
                    String wxData = responseBody.string();
                    Log.e("paybuweixinresult", wxData);
                    JSONObject jsonObject = JSON.parseObject(wxData);
                    JSONObject wxResult = jsonObject.getJSONObject("data");
                    PayReq req = new PayReq();
                    req.appId = wxResult.getString("appid");
                    req.partnerId = wxResult.getString("partnerid");
                    req.prepayId = wxResult.getString("prepayid");
                    req.nonceStr = wxResult.getString("noncestr");
                    req.timeStamp = wxResult.getString("timestamp");
                    req.packageValue = wxResult.getString("package");
                    req.sign = wxResult.getString("sign");
                    req.extData = "app data"; // optional
                    if (!api.isWXAppInstalled()) {
                        ToastUitl.showShort("您还未安装微信客户端");
                        return;
                    }

                    // weixinBuy is set just before sending so wxResult runs buySuccess on success;
                    // without the WeChat client nothing is sent and the flag stays false.
                    weixinBuy = true;
                    api.sendReq(req);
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

    private void getMessageCode(String mobile) {
        bindSendCodeUserCaseLazy.get().fill(mobile).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String data = responseBody.string();
                    org.json.JSONObject jsonObj = new org.json.JSONObject(data);
                    if ("000000".equals(jsonObj.getString("code"))) {
                        // On success the dialog starts its resend countdown.
                        binDialog.startSecond();
                        ToastUitl.showShort("发送成功");
                    } else {
                        ToastUitl.showShort(jsonObj.getString("message"));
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
     * 绑定手机号
     *
     * @param mobile
     * @param code
     */
    private void bindPhoneNum(final String mobile, String code) {
        // The MD5 of the stored password is sent together with the token, number and code.
        String password = ps.gPrefStringValue("PASS_WORD");
        String encryptPass = StringUtils2.getMD5Str(password);
        bindingMobileUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), mobile, code, encryptPass).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String data = responseBody.string();
                    org.json.JSONObject jsonObj = new org.json.JSONObject(data);
                    String code = jsonObj.getString("code");
                    String message = jsonObj.getString("message");
                    if ("000000".equals(code)) {
                        // The bound number is stored locally, so the next payCourse goes straight
                        // to buyCourse.
                        ps.setPreferenceStringValue("MOBILE", mobile);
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
     * 分享统计
     */
    public void shareCount(String shareType, String shareChannels) {
        // Reports a share by type and channel for this course; any exception is swallowed, so a
        // failed count never interrupts sharing.
        try {
            countUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), shareType, shareChannels, getIntent().getStringExtra("courseId"), null, null).execute(new PerSubscriber(CourseReplayHorizontalActivity.this));
        } catch (Exception e) {

        }
    }

    private void queryIsFollow() {
        // The reply's boolean sets isAttention and switches the follow icon and label.
        RetrofitUtils.getInstance().queryIsFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> isFollow) {
                Log.e("BaseDataWrapperBean", "" + isFollow);
                if (isFollow.getData()) {
                    isAttention = true;
                    iv_attention.setImageResource(com.alibaba.livecloud.R.mipmap.icon_already_attention_horizontal);
                    tv_attention.setText("已关注");
                } else {
                    isAttention = false;
                    iv_attention.setImageResource(com.alibaba.livecloud.R.mipmap.icon_add_attention_horizontal);
                    tv_attention.setText("关　注");
                }
            }

            @Override
            protected void doOnError(String message) {
                Log.e("BaseDataWrapperBean", message);
            }
        }, roomid);
    }

    private void addFollow() {
        // On success the button shows the followed state and a toast confirms; errors change
        // nothing.
        RetrofitUtils.getInstance().addFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> json) {
                isAttention = true;
                iv_attention.setImageResource(com.alibaba.livecloud.R.mipmap.icon_already_attention_horizontal);
                tv_attention.setText("已关注");
                ToastBox.makeText(mContext, "关注成功", 2000).show();
            }

            @Override
            protected void doOnError(String message) {

            }
        }, roomid);
    }

    private void cancelFollow() {
        // On success the button goes back to the follow state and a toast confirms; errors are
        // only logged.
        RetrofitUtils.getInstance().cancelFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> isFollow) {
                Log.e("BaseDataWrapperBean", "" + isFollow);
                isAttention = false;
                iv_attention.setImageResource(com.alibaba.livecloud.R.mipmap.icon_add_attention_horizontal);
                tv_attention.setText("关　注");
                ToastBox.makeText(mContext, "取消关注成功", 2000).show();
            }

            @Override
            protected void doOnError(String message) {
                Log.e("BaseDataWrapperBean", message);
            }
        }, roomid);
    }
}
