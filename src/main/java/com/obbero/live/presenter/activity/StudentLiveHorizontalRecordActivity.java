/*
 * Plays a course video in a portrait or landscape player next to a chat-room fragment, and runs
 * the trial, purchase and sharing flows around it. onBindView reads the launch extras, looks up a
 * saved history record, and builds the views and the player. It then starts a trial countdown,
 * shows the buy panel at once, or fetches the video address. The address response seeks by the gap
 * between server time and course start time, or schedules playback for later. Every purchase path
 * ends in buySuccess, which clears trial state and refetches the address. Flags such as canPlay,
 * needTry, isLand and isTimeFor decide what may play or show.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alibaba.livecloud.bean.HistroyMemory;
import com.alibaba.livecloud.demo.StudentYuyinChatFragment;
import com.alibaba.livecloud.yunxin.ViewPagerRadiusAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.CourseWareBean;
import com.obbero.core.bean.LiveAddressBean;
import com.obbero.core.bean.PageChangedBean;
import com.obbero.core.bean.PlayEventBean;
import com.obbero.core.bean.ShowWareEventBean;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.dialog.ComingDialog;
import com.obbero.core.dialog.RoomBuyCourseDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.dialog.ToaseStyleDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.AndroidBug5497Workaround;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;
import com.obbero.live.cmd.CoursePlayCommand;
import com.obbero.live.gesture.BrightnessHelper;
import com.obbero.live.gesture.ShowChangeLayout;
import com.obbero.live.gesture.VideoGestureRelativeLayout;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.EditPleaseCodeDialog;
import com.obbero.live.presenter.dialog.ExchangeDialog;
import com.obbero.live.ui.ViewStudentHorizontalPlay;
import com.obbero.live.ui.ui_interface.VuCoursePlay;
import com.obbero.mine.fragment.ui.MyExchangeCoinsActivity;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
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
 * 横屏状态直播回放（含弹幕）
 */
public class StudentLiveHorizontalRecordActivity extends LiveBaseActivity<CoursePlayCommand, VuCoursePlay> implements CoursePlayCommand, View.OnClickListener {

    private String TAG = "CoursePlayActivity";
    /**
     * Filled from the address response; an empty address makes getLiveAddress show a "not started"
     * toast and stop before setting a path.
     */
    private String mVideoPath = "";
    private PLVideoTextureView mVideoView;
    private LinearLayout mLoading;
    private ImageView iv_share_stop, iv_share;
    private RelativeLayout iv_back;
    private RelativeLayout rl_botom;
    private TextView mTitle;
    private ImageView iv_contribution;
    private ImageView iv_land;//横竖屏
    private ImageView ivHoritonalLock;     //  横屏时，锁屏/解锁
    private ImageView iv_cover;
    private ImageView iv_watermark;//横竖屏水印
    /**
     * Mirrors the visibility of the top and bottom bars; a single tap on the gesture layer flips
     * it through setTopBottomVisible.
     */
    private boolean topBottomVisible = true;
    /**
     * Tracks whether the landscape lock button is shown; taps on the player area flip it through
     * setLockStateVisible.
     */
    private boolean lockStateVisible = true; //横屏时，锁屏按钮状态
    private LinearLayout mTop;

    /**
     * Read once in initConfigs; it is the divisor that turns the gesture layer height into pixels
     * per volume step.
     */
    private int maxVolume = 0;
    /**
     * Volume at the moment a gesture starts (set in onDown), so each volume move is measured from
     * that start value, not from the last step.
     */
    private int oldVolume = 0;
    /**
     * Brightness in 0..1 at gesture start; onDown refreshes it so a drag adds to the value the
     * window had when the finger went down.
     */
    private float brightness = 1.0F;
    /**
     * Used as both the total time and the tick interval of the two CountDownTimers, so only their
     * onFinish runs, 3 seconds after start.
     */
    private long dismissTime = 3000;
    //控制布局相关
    private VideoGestureRelativeLayout flAllControl;
    private ShowChangeLayout sclGestureTips;
    private AudioManager mAudioManager;
    private BrightnessHelper mBrightnessHelper;
    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;
    private CountDownTimer mDismissTopBottomTimer;  //顶部和底部布局延时消失Timer
    private CountDownTimer mDismissLockStateTimer;   //控制锁屏按钮延时消失Timer
    /**
     * Comma-separated user ids; onBindView splits them into gags, which is passed to the chat
     * fragment.
     */
    private String gagUserId;
    /**
     * Passed unchanged to the chat fragment in the delayed init.
     */
    private String clearTime;
    private RelativeLayout rl_player, fl_buy;
    private ImageView iv_try_close;
    private LinearLayout ll_neterror;
    /**
     * Trial mode flag from the "try" extra; while true, taps on the player and gesture layer are
     * ignored and the landscape lock button stays hidden. buySuccess clears it.
     */
    private boolean needTry;
    /**
     * Price text shown on the buy button and in the coin purchase confirmation message.
     */
    private String charge;
    private TextView tv_try_stop;
    private RelativeLayout rl_timer, rl_wx, rl_pyq, rl_qq, rl_qzone, rl_weibo, rl_link, rl_yqk;
    private TextView tv_timer, tv_invitation, tv_buy, tv_invitation_code, tv_retry, loading_text;
    /**
     * Comma-separated manager ids; onBindView splits them into managers for the chat fragment.
     */
    private String managerId;
    private PopupWindow pop_share;

    /**
     * Used only by shareCount to report share clicks.
     */
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    /**
     * Built over the same wares list instance, so adding to wares and calling notifyDataSetChanged
     * refreshes the courseware pager.
     */
    private ViewPagerRadiusAdapter adapter;
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<BuyCourseUserCase> buyCourseUserCaseLazy;
    /**
     * Backs codeBuyCourse; the field is named like its type, so calls read
     * BuyCoursePleaseUserCase.get().
     */
    @Inject
    Lazy<BuyCoursePleaseUserCase> BuyCoursePleaseUserCase;//邀请码兑换课程
    /**
     * The share fields stay unset until getShareContent succeeds, and that call only runs after
     * getLiveAddress receives its success code.
     */
    private String shareTitle;
    private String shareContent;
    private String coverssAddress;
    private String inviCardArress;
    private String shareAddress;
    private String appId;
    /**
     * Pager inside the courseware popup; changPage and showWares move it from EventBus events.
     */
    private ViewPager vp_ware;
    /**
     * Courseware image addresses in server order; its size drives the "n/total" indicator and the
     * empty check in showWares.
     */
    private ArrayList<String> wares;
    /**
     * Popup holding the courseware pager, shown from the bottom of fl_content.
     */
    private PopupWindow wareWindow;
    /**
     * Shows the current page as 1-based "n/total".
     */
    private TextView tv_point;
    /**
     * subscribe is the 3-second network-error delay from delayedDisplay; subscribeeShowText is the
     * 7-second loading-text delay from showErrorText. Both are unsubscribed in onDestroy.
     */
    private Subscription subscribe, subscribeeShowText;
    private boolean isShowNetDialog = true;
    /**
     * Set when the loading text has been shown once; after that, IO errors no longer start another
     * 7-second timer.
     */
    private boolean isDisplayed = false;//是否已经显示出错提示
    /**
     * chatroomId comes from the "roomid" extra and is used for every NIM chat room call; roomId
     * comes from the separate "romid" extra and is used for the follow query and the fragment.
     */
    private String chatroomId;
    private String roomId;
    private ChatRoomInfo roomInfo;
    private String title;

    private StudentYuyinChatFragment messageFragment;
    /**
     * True only after enterRoom's success callback; the online-status observer acts on UNLOGIN
     * only when this is set.
     */
    private boolean hasEnterSuccess = false;
    /**
     * Used to delay the chat fragment's init by 100 ms.
     */
    Handler handler = new Handler();
    private String cover;
    private String seriesId;//系列课id
    /**
     * Trial length in seconds; onBindView multiplies it by 1000 before passing it to
     * setCountTimes.
     */
    private long tryTime;
    /**
     * Receives one message per second from the trial Timer and runs on the main thread, so it may
     * touch views. Each tick takes 1000 ms off times and shows the remaining whole seconds. When
     * 1000 ms or less remain, it pauses the video, cancels the Timer, shows the buy panel and sets
     * canPlay to false. For example, times 3000 shows "2", then "1", and the next tick ends the
     * trial.
     */
    Handler handlerss = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (times > 1000) {
                times = times - 1000;
                tv_timer.setText(Html.fromHtml("<span style='color:#ff2f43'>" + times / 1000 + "</span> 秒"));
                Log.e("timers", times + "");
            } else {
                mVideoView.pause();
                if (timers != null) {
                    timers.cancel();
                }
                fl_buy.setVisibility(View.VISIBLE);
                canPlay = false;
                rl_timer.setVisibility(View.GONE);
                tv_invitation.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Lets setCountTimes schedule the repeating TimerTask only once, even if it is called again.
     */
    Boolean sendDjss = true;
    /**
     * False once the trial has run out; it gates the delayed start in setStartTime, the retry
     * click, and resuming on network change. buySuccess sets it back to true.
     */
    private boolean canPlay = true;
    /**
     * From the "inviteCode" extra; shows the invitation entries that open payByCode.
     */
    private boolean inviteCode;

    /**
     * 聊天室状态变化通知
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusCode) {
            // The SDK reports status for any chat room, so events for other room ids are dropped.
            if (!statusCode.roomId.equals(chatroomId)) {
                return;
            }


            if (statusCode.status == StatusCode.CONNECTING) {
            } else if (statusCode.status == StatusCode.LOGINING) {
            } else if (statusCode.status == StatusCode.LOGINED) {
            } else if (statusCode.status == StatusCode.UNLOGIN) {
                // Asks the SDK for the enter error code of this room, but only once an enter has
                // succeeded; an UNLOGIN before that is ignored.
                if (StudentLiveHorizontalRecordActivity.this.hasEnterSuccess) {
                    //进入聊天室被踢
                    NIMClient.getService(ChatRoomService.class).getEnterErrorCode(chatroomId);
                }
            } else if (statusCode.status == StatusCode.NET_BROKEN) {
            } else if ("KICKOUT".equals(statusCode.status.name())) {
            }
        }
    };
    /**
     * 用户被踢出聊天室消息通知
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent event) {
            // A login from another device gets its own toast; every other kick reason is reported
            // as the live having ended. Both then clear the cache and finish.
            if (event.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                ToastUitl.showShort("账号在其他设备登录");
            } else {
                ToastUitl.showShort("直播已结束");
            }
            clearChatRoom();
        }
    };
    /**
     * Preferences store; it supplies TOKEN, USER_ID, MOBILE and PASS_WORD and records
     * FAST_ISLIVEING.
     */
    private PreferencesUtil ps;
    /**
     * Playback history for this user and course; onBindView treats a non-null record in trial mode
     * as a trial already used.
     */
    private HistroyMemory memory;
    /**
     * Local database used to read the history record in onBindView and write it back in onDestroy.
     */
    DbUtils dbUtils = null;
    ViewPager.OnPageChangeListener vop = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The pager position is 0-based, so position 2 of 5 wares shows "3/5".
            if (wares != null) {
                tv_point.setText(position + 1 + "/" + wares.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private ToaseStyleDialog toastDialog;
    /**
     * Dismisses toastDialog on any message it receives.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            toastDialog.dismiss();
        }
    };
    /**
     * Filled from the comma-separated extras in onBindView and handed to the chat fragment's init.
     */
    private List<String> managers = new ArrayList<>();
    private List<String> gags = new ArrayList<>();
    //观看器控制状态
    private VideoGestureRelativeLayout.VideoGestureListener onGestureListener = new VideoGestureRelativeLayout.VideoGestureListener() {
        @Override
        public void onBrightnessGesture(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
            Log.d(TAG, "onBrightnessGesture: old" + brightness);
            // Upward drag raises brightness by the fraction of the gesture layer height covered.
            // With a height of 1000 px, a drag from y 800 to y 300 adds 0.5; from a start of 0.6
            // that gives 1.1, which is clamped to 1. The value is written to the window
            // attributes, so it changes only this window.
            float newBrightness = (firstEvent.getY() - secondEvent.getY()) / flAllControl.getHeight() + brightness;
            Log.d(TAG, "onBrightnessGesture: new" + newBrightness);
            if (newBrightness < 0) {
                newBrightness = 0F;
            } else if (newBrightness > 1) {
                newBrightness = 1F;
            }
            mLayoutParams.screenBrightness = newBrightness;
            mWindow.setAttributes(mLayoutParams);
            sclGestureTips.setProgress((int) (newBrightness * 100));
            sclGestureTips.setImageResource(R.mipmap.icon_brightness);
            sclGestureTips.show();
        }

        @Override
        public void onVolumeGesture(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
            Log.d(TAG, "onVolumeGesture: oldVolume " + oldVolume);
            // Pixels per volume step, using integer division. For example, 900 px over a max
            // volume of 15 gives 60 px, so an upward drag of 180 px adds 3 steps to oldVolume.
            int height = flAllControl.getHeight() / maxVolume;
            int newVolume = (int) ((firstEvent.getY() - secondEvent.getY()) / height + oldVolume);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_PLAY_SOUND);
            // Converts the step to a percentage for the tip view; volume 9 of 15 shows 60.
            int progress = (int) (newVolume / Float.valueOf(maxVolume) * 100);
            sclGestureTips.setProgress(progress);
            sclGestureTips.setImageResource(R.mipmap.icon_sound);
            sclGestureTips.show();
        }

        @Override
        public void onSingleTapGesture(MotionEvent event) {
            Log.e(TAG, "onSingleTapGesture: ");
            // During a trial the bars stay as they are, so the trial overlay is not covered.
            if (needTry) {
                return;
            }
            setTopBottomVisible(!topBottomVisible);
        }

        public void onFF_REWGesture(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
        }

        public void onEndFF_REW(MotionEvent event) {
        }

        public void onDoubleTapGesture(MotionEvent event) {
        }

        public void onDown(MotionEvent event) {
            // Snapshots the starting volume and brightness at finger down; the move handlers add
            // their deltas to these values.
            oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            brightness = mLayoutParams.screenBrightness;
            // -1 is the window's "no override" value, so the current system brightness is read
            // instead and scaled from 0..255 to 0..1.
            if (brightness == -1) {
                brightness = mBrightnessHelper.getBrightness() / 255f;
            }
        }

        public void onUserUp(MotionEvent event) {
            // Hides the brightness or volume tip when the finger lifts.
            sclGestureTips.dismiss();
        }
    };
    /**
     * From the "isEnd" extra, defaulting to true, and passed to the chat fragment's init.
     */
    private boolean isEnd;
    private BindPhoneDialog binDialog;
    private IWXAPI api;
    private ShareDialog shareDialog;
    private EditPleaseCodeDialog pleaseDialog;
    private ExchangeDialog exchangeDialog;
    private RoomBuyCourseDialog buyCourseDialog;
    /**
     * Parsed course start time; it is subtracted from the server time in the address response to
     * decide between seeking and waiting.
     */
    private long startTime;
    private ComingDialog comingDialog;
    /**
     * True once the scheduled start has been reached; the network-change handlers resume playback
     * only when it is set.
     */
    private boolean isTimeFor;
    /**
     * Server time from the address response; it stays -1 until a response arrives.
     */
    private long currentTime = -1;
    /**
     * Chooses what the buy dialog's button does: WeChat pay when true, coin purchase when false.
     * buyCourse's response codes and the exchange dialog set it.
     */
    private boolean isWXPay;
    /**
     * Value from the purchase response that opens the exchange dialog; it is passed as "needNum"
     * to the coin exchange screen.
     */
    private String attach;
    /**
     * Set by landScreen and cleared by orientaionScreen; back, share and the bar toggles all
     * branch on it.
     */
    private boolean isLand = false;
    /**
     * Measured once in onBindView; they give the portrait player height (0.56 × width), the
     * landscape player height (width) and the courseware panel height.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    protected Class<? extends VuCoursePlay> getVuClass() {
        // The view class this activity binds as its UI.
        return ViewStudentHorizontalPlay.class;
    }

    @Override
    protected CoursePlayCommand getCommand() {
        // The activity serves as its own command object.
        return this;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The extras are read first, because the view setup and the first playback decision below
        // depend on them.
        super.onBindView(savedInstanceState);
        ps = new PreferencesUtil(this);
        isEnd = getIntent().getBooleanExtra("isEnd", true);
        managerId = getIntent().getStringExtra("managerId");
        gagUserId = getIntent().getStringExtra("gagUserId");
        clearTime = getIntent().getStringExtra("clearTime");
        needTry = getIntent().getBooleanExtra("try", false);
        charge = getIntent().getStringExtra("charge");
        tryTime = getIntent().getLongExtra("tryTime", 0);
        inviteCode = getIntent().getBooleanExtra("inviteCode", false);
        seriesId = getIntent().getStringExtra("seriesId");
        startTime = TimeUtils.StringToTimeStamp(getIntent().getStringExtra("startTime"));
        dbUtils = DbUtils.create(this);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        api.registerApp("WECHAT_APP_ID");
        try {
            // The history key is the user id, the course id and "1" joined together, the same key
            // onDestroy writes. If the lookup throws, memory stays null and the trial is treated
            // as unused.
            memory = dbUtils.findById(HistroyMemory.class, ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1");
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Splitting on commas turns "a,b" into two entries; empty or null extras leave the lists
        // empty.
        if (!TextUtils.isEmpty(managerId)) {
            managers.addAll(Arrays.asList(managerId.split(",")));
        }
        if (!TextUtils.isEmpty(gagUserId)) {
            gags.addAll(Arrays.asList(gagUserId.split(",")));
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Injection must happen before initView, because initView calls getCourseWare through an
        // injected lazy use case.
        getLiveActivityComponent().inject(this);

        // The order matters. initConfigs fills mLayoutParams for the gesture handlers, and
        // initView finds iv_cover, which initPlayer sets as the cover. The trial panel views used
        // below are also found in initView.
        initConfigs();
        initView();
        initPlayer();
        //进入视频直播页面
        if (needTry && memory == null) {
            setCountTimes(tryTime * 1000);
            getLiveAddress(false);
        } else if (needTry) {
            fl_buy.setVisibility(View.VISIBLE);
            flAllControl.setVisibility(View.GONE);
            canPlay = false;
            rl_timer.setVisibility(View.GONE);
            tv_invitation.setVisibility(View.GONE);
            messageFragment.setIsTrying(true);
        } else {
            getLiveAddress(false);
        }
    }

    /**
     * Only the first rendered frame changes the screen: it hides the cover and cancels the pending
     * 7-second loading-text timer. The other events are only logged.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                    iv_cover.setVisibility(View.GONE);
                    if (subscribeeShowText != null && !subscribeeShowText.isUnsubscribed()) {
                        subscribeeShowText.unsubscribe();
                    }
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_FRAME_RENDERING:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_AUDIO_FRAME_RENDERING:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_GOP_TIME:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_BITRATE:
                case PLOnInfoListener.MEDIA_INFO_VIDEO_FPS:
                    break;
                case PLOnInfoListener.MEDIA_INFO_SWITCHING_SW_DECODE:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case PLOnInfoListener.MEDIA_INFO_METADATA:
                    Log.i(TAG, mVideoView.getMetadata().toString());
                    break;
                case PLOnInfoListener.MEDIA_INFO_CONNECTED:
                    Log.i(TAG, "Connected !");
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                default:
                    break;
            }
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                    Log.e(TAG, "IO Error!");
                    // On an IO error the loading text is hidden now and, unless it was already
                    // shown once, shown again after 7 seconds through showErrorText. The first
                    // rendered frame cancels that timer.
                    if (loading_text.getVisibility() == View.VISIBLE) {
                        loading_text.setVisibility(View.INVISIBLE);
                    }
                    if (!isDisplayed) {
                        showErrorText();
                    }
                    // IO errors return false and every other error code returns true.
                    return false;
                default:
                    break;
            }
            return true;
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
        }
    };

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int precent) {
            Log.i(TAG, "onBufferingUpdate: " + precent);
        }
    };

    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };


    /**
     * This and the audio listener receive frames because initPlayer turns on video and audio data
     * callbacks; they only log.
     */
    private PLOnVideoFrameListener mOnVideoFrameListener = new PLOnVideoFrameListener() {

        @Override
        public void onVideoFrameAvailable(final byte[] data, int size, int width, int height, int format, long ts) {
            Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
        }
    };

    private PLOnAudioFrameListener mOnAudioFrameListener = new PLOnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channel, int datawidth, long ts) {
            Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channel + ", " + datawidth + ", " + ts);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above, the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));

        }

        AndroidBug5497Workaround.assistActivity(this);

        // Registration is needed for the @Subscribe handlers (pay result, page change, courseware
        // display) and is undone in onDestroy.
        EventBus.getDefault().register(this);
        appId = getIntent().getStringExtra("appId");
    }

    private void initConfigs() {
        // 音量控制,初始化定义
        mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Read once; the volume gesture uses it to size one step.
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        // The initial brightness may be -1 (no override); onDown replaces it before any gesture
        // uses it.
        brightness = mLayoutParams.screenBrightness;
    }

    private void initView() {
        // Two different extras are read: "romid" into roomId and "roomid" into chatroomId.
        roomId = getIntent().getStringExtra("romid");
        chatroomId = getIntent().getStringExtra("roomid");
        title = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("cover");
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_retry = (TextView) findViewById(R.id.tv_retry);
        ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
        iv_share = ((ImageView) findViewById(R.id.iv_share));
        iv_share_stop = ((ImageView) findViewById(R.id.iv_share_stop));
        rl_player = (RelativeLayout) findViewById(R.id.rl_player);
        rl_botom = (RelativeLayout) findViewById(R.id.rl_botom);
        rl_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In trial mode taps on the player do nothing; otherwise they flip the lock button
                // and, through it, the fullscreen flag.
                if (needTry) {
                    return;
                } else {
                    setLockStateVisible(!lockStateVisible);
                }
            }
        });
        mTop = (LinearLayout) this.findViewById(R.id.top);
        iv_share.setOnClickListener(this);
        iv_share_stop.setOnClickListener(this);
        ll_neterror.setOnClickListener(this);
        mTitle = (TextView) this.findViewById(R.id.title);
        iv_contribution = (ImageView) this.findViewById(R.id.iv_contribution);
        iv_cover = (ImageView) this.findViewById(R.id.iv_cover);
        ivHoritonalLock = (ImageView) this.findViewById(R.id.iv_horitonal_lock);
        iv_watermark = (ImageView) this.findViewById(R.id.iv_watermark);
        ivHoritonalLock.setOnClickListener(this);
        flAllControl = (VideoGestureRelativeLayout) findViewById(R.id.fl_all_control);
        sclGestureTips = (ShowChangeLayout) findViewById(R.id.scl_gesture_tips);
        flAllControl.setVideoGestureListener(onGestureListener);
        iv_cover.setOnClickListener(this);
        comingDialog = new ComingDialog(this);
        //毛玻璃背景
        Glide.with(this).asBitmap().load(cover).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                iv_cover.setImageBitmap(BitmapUtil.fastblur(StudentLiveHorizontalRecordActivity.this, resource, 30));
            }
        });
        iv_contribution.setOnClickListener(this);
        mTitle.setText(title);
        shareDialog = new ShareDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        iv_land = (ImageView) this.findViewById(R.id.iv_land);
        // The rotate button is hidden on one device model matched through Build.MODEL.
        if ("vivo X5M".equals(Build.MODEL)) {
            iv_land.setVisibility(View.GONE);
        } else {
            iv_land.setVisibility(View.VISIBLE);
        }
        iv_land.setOnClickListener(this);
        wares = new ArrayList<>();
        adapter = new ViewPagerRadiusAdapter(wares, this);
        shareDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_share, null);
        shareDialog.setContentView(view);
        // The share dialog content is stretched to the full screen width and anchored to the
        // bottom.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int position) {
                // Positions map to targets: 0 WeChat friend, 1 moments, 2 invite card screen, 3
                // QZone, 4 QQ, 5 Weibo, 6 copy link. Each share appends a wechatShareType
                // parameter to shareAddress, and only 0 to 2 report through shareCount.
                switch (position) {
                    case 0:
                        UiUtils.share(Wechat.NAME, StudentLiveHorizontalRecordActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                        shareCount("005", "005003");
                        break;
                    case 1:
                        UiUtils.share(WechatMoments.NAME, StudentLiveHorizontalRecordActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                        shareCount("006", "006003");
                        break;
                    case 2:
                        Intent intent1 = new Intent("ll.live.pleaseCard");
                        intent1.putExtra("CourseId", getIntent().getStringExtra("courseId"));
                        intent1.putExtra("OtherAppId", appId);
                        // When the current user id equals appId, the invite card opens with
                        // IsOther false and an empty RoomId; otherwise it opens with the "romid"
                        // extra as RoomId.
                        if (ps.gPrefStringValue("USER_ID").equals(appId)) {
                            intent1.putExtra("IsOther", false);
                            intent1.putExtra("RoomId", "");
                        } else {
                            intent1.putExtra("IsOther", true);
                            intent1.putExtra("RoomId", getIntent().getStringExtra("romid"));
                        }
                        startActivity(intent1);
                        shareCount("007", "007003");
                        break;
                    case 3:
                        //qq空间
                        UiUtils.share(QZone.NAME, StudentLiveHorizontalRecordActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                        break;
                    case 4:
                        //qq
                        UiUtils.share(QQ.NAME, StudentLiveHorizontalRecordActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                        break;
                    case 5:
                        //微博
                        UiUtils.share(SinaWeibo.NAME, StudentLiveHorizontalRecordActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                        break;
                    case 6:
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setText(shareAddress);
                        ToastCustom.makeText(StudentLiveHorizontalRecordActivity.this, "复制成功", 2000).show();
                        break;
                }
            }
        });
        binDialog = new BindPhoneDialog(this);
        // The bind dialog forwards its two steps: request an SMS code, then bind the phone with
        // that code.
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
        exchangeDialog = new ExchangeDialog(this);
        exchangeDialog.setListener(new ExchangeDialog.BuyClickListener() {
            @Override
            public void cancelClick() {
                // Cancel opens the coin exchange screen with the amount from the last purchase
                // response; confirm switches to WeChat pay. Both use the series id when one
                // exists, otherwise the course id.
                startActivity(new Intent(StudentLiveHorizontalRecordActivity.this, MyExchangeCoinsActivity.class).putExtra("needNum", attach));
                exchangeDialog.dismiss();
            }

            @Override
            public void confirmClick() {
                isWXPay = true;
                payByWeixin(TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId);
                exchangeDialog.dismiss();
            }
        });
        buyCourseDialog = new RoomBuyCourseDialog(this);
        buyCourseDialog.setBuyListener(new RoomBuyCourseDialog.RoomBuyListener() {
            @Override
            public void buy() {
                // The buy button follows isWXPay as last set by buyCourse's response or the
                // exchange dialog. Coin purchase calls buyCourse with type "1".
                if (isWXPay) {
                    payByWeixin(TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId);
                } else {
                    buyCourse("1", "");
                }
            }
        });
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_player.getLayoutParams();
        // Portrait player height is 56% of the screen width; for example, 1080 px gives 604 px.
        layoutParams1.height = (int) (screenWidth * 0.56);
        rl_player.setLayoutParams(layoutParams1);
        // Starts the chat room status and kick-out observers; onDestroy unregisters them with the
        // same method.
        registerObservers(true);
        //请求课件数据
        getCourseWare();
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_ware_layot, null);
        vp_ware = ((ViewPager) inflate.findViewById(R.id.vp_ware));
        RelativeLayout rl_ware = (RelativeLayout) inflate.findViewById(R.id.rl_ware);
        // Touches on the left or bottom filler areas close the courseware popup; returning false
        // lets the touch continue.
        inflate.findViewById(R.id.view_left).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                wareWindow.dismiss();
                return false;
            }
        });
        inflate.findViewById(R.id.view_bottom).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                wareWindow.dismiss();
                return false;
            }
        });
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) rl_ware.getLayoutParams();
        // The courseware panel fills what is left below the portrait player and a 46 dp strip. For
        // example, 1920 − 604 − 138 (46 dp at density 3) gives 1178 px.
        layoutParams2.height = screenHeight - (int) (screenWidth * 0.56) - StringUtils2.dip2px(this, 46);
        rl_ware.setLayoutParams(layoutParams2);
        vp_ware.setOnPageChangeListener(vop);
        vp_ware.setAdapter(adapter);
        tv_point = ((TextView) inflate.findViewById(R.id.tv_point));
        wareWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wareWindow.setOutsideTouchable(true);
        // The popup does not take focus, so the activity underneath still receives input.
        wareWindow.setFocusable(false);
        wareWindow.setBackgroundDrawable(new BitmapDrawable());
        toastDialog = new ToaseStyleDialog(this);
        messageFragment = new StudentYuyinChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isYuyin", false);
        messageFragment.setArguments(bundle);


        // The fragment transaction at the end of this method commits asynchronously, so init is
        // posted 100 ms later instead of being called right away. It receives the room ids, the
        // isEnd flag, the course id and the manager and gag lists.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageFragment.setClearTime(clearTime);
                messageFragment.init(chatroomId, roomId, appId, isEnd, getIntent().getStringExtra("courseId"), managers, gags);
                messageFragment.setisAttention(isAttention);
            }
        }, 100);
        rl_timer = (RelativeLayout) findViewById(R.id.rl_timer);
        tv_timer = ((TextView) findViewById(R.id.tv_timer));
        tv_invitation = ((TextView) findViewById(R.id.tv_invitation));
        fl_buy = (RelativeLayout) findViewById(R.id.fl_buy);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        // Builds the buy button text from charge, for example "30学币购买".
        tv_buy.setText(charge + "学币购买");
        tv_try_stop = (TextView) findViewById(R.id.tv_try_stop);
        // The trial-ended text mentions the series when a series id was passed.
        if (TextUtils.isEmpty(seriesId)) {
            tv_try_stop.setText("试看结束，购买后观看完整视频");
        } else {
            tv_try_stop.setText("试看结束，购买系列课后观看完整视频");
        }
        tv_invitation_code = (TextView) findViewById(R.id.tv_invitation_code);
        tv_invitation_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Invitation code entries appear only when the "inviteCode" extra is true.
        tv_invitation_code.setVisibility(inviteCode ? View.VISIBLE : View.GONE);
        iv_try_close = (ImageView) findViewById(R.id.iv_try_close);
        rl_timer.setOnClickListener(this);
        tv_invitation.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_invitation_code.setOnClickListener(this);
        iv_try_close.setOnClickListener(this);
        fl_buy.setOnClickListener(this);
        View view1 = LayoutInflater.from(this).inflate(R.layout.pop_stu_land_share, null);
        rl_wx = ((RelativeLayout) view1.findViewById(R.id.rl_wx));
        rl_wx.setOnClickListener(this);
        rl_pyq = ((RelativeLayout) view1.findViewById(R.id.rl_pyq));
        rl_pyq.setOnClickListener(this);
        rl_yqk = ((RelativeLayout) view1.findViewById(R.id.rl_yqk));
        rl_yqk.setOnClickListener(this);
        rl_qzone = ((RelativeLayout) view1.findViewById(R.id.rl_qzone));
        rl_qzone.setOnClickListener(this);
        rl_qq = ((RelativeLayout) view1.findViewById(R.id.rl_qq));
        rl_qq.setOnClickListener(this);
        rl_weibo = ((RelativeLayout) view1.findViewById(R.id.rl_weibo));
        rl_weibo.setOnClickListener(this);
        rl_link = ((RelativeLayout) view1.findViewById(R.id.rl_link));
        rl_link.setOnClickListener(this);
        view1.findViewById(R.id.fl_share_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_share.dismiss();
            }
        });
        // -1 for both sizes means MATCH_PARENT, so the landscape share popup covers the screen;
        // its background view closes it.
        pop_share = new PopupWindow(view1, -1, -1);
        pop_share.setOutsideTouchable(true);
        pop_share.setFocusable(false);
        pop_share.setBackgroundDrawable(new BitmapDrawable());
        pop_share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hides the view_pop overlay each time the share popup closes.
                findViewById(R.id.view_pop).setVisibility(View.GONE);
            }
        });
        //将聊天信息替换为fragement
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_chatroom, messageFragment).commit();
    }

    /**
     * 获取课程地址
     */
    private void getLiveAddress(boolean isClickRety) {
        // Fetches the video address for the course. The response code picks the path: on the
        // success code it plays or schedules playback and then loads the share content; on
        // "000101" it opens login; on any other code it toasts the server message. Parse failures
        // are only printed.
        getCourseAppUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"))
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody value) {
                        super.onNext(value);

                        try {
                            String text = value.string();
                            Log.e("getAddress", text);
                            JSONObject j = JSON.parseObject(text);
                            if ("000000".equals(j.getString("code"))) {
                                LiveAddressBean bean = JsonUtilChain.json2Bean(text, LiveAddressBean.class);
                                if (bean != null) {
                                    mVideoPath = bean.getData().getCourse().getVideoAddress();
                                    if ("".equals(mVideoPath)) {
                                        ToastUitl.showShort("课程尚未开始");
                                        return;
                                    }
                                    // The server time and startTime are compared directly, and
                                    // their difference is used as milliseconds for both seekTo and
                                    // the delay timer.
                                    currentTime = Long.valueOf(bean.getData().getServerTime()).longValue();
                                    mVideoView.setVideoPath(mVideoPath);
                                    // If the start time has passed, playback seeks into the video
                                    // by the elapsed time and starts, recording FAST_ISLIVEING
                                    // "1". For example, a server time 120000 ms after start seeks
                                    // to 2 minutes. Otherwise playback pauses, "0" is recorded,
                                    // and setStartTime waits out the remaining gap.
                                    if ((currentTime - startTime) >= 0) {
                                        isTimeFor = true;
                                        mVideoView.seekTo((int) (currentTime - startTime));
                                        mVideoView.start();
                                        ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
                                    } else {
                                        isTimeFor = false;
                                        mVideoView.pause();
                                        ps.setPreferenceStringValue("FAST_ISLIVEING", "0");
                                        setStartTime(startTime - currentTime);
                                    }
                                    Log.e("mVideoViews", mVideoPath);
                                }
                                // The share content is requested only after a successful address
                                // response, so the share fields stay empty if the address fails.
                                getShareContent();
                            } else if ("000101".equals(j.getString("code"))) {
                                Navigate.skip2Login(StudentLiveHorizontalRecordActivity.this, false);
                            } else {
                                ToastUitl.showShort(j.getString("message"));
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

    private void setStartTime(long time) {
        // Shows the "coming" dialog and the blurred cover while waiting. After the delay, playback
        // starts only if canPlay is still true, so a trial that has ended stays paused. The
        // subscription is not kept, so it cannot be cancelled later.
        if (comingDialog != null && !comingDialog.isShowing()) {
            comingDialog.show();
        }
        iv_cover.setVisibility(View.VISIBLE);
        Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (canPlay) {
                            iv_cover.setVisibility(View.GONE);
                            isTimeFor = true;
                            mVideoView.start();
                            ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
                            if (comingDialog != null && comingDialog.isShowing()) {
                                comingDialog.dismiss();
                            }
                        }
                    }
                });
    }

    private void initPlayer() {
        mLoading = (LinearLayout) this.findViewById(R.id.custom_videp_loading);
        loading_text = (TextView) findViewById(R.id.loading_text);
        mVideoView = (PLVideoTextureView) findViewById(R.id.student_horizontal_plVideoView);
        // The buffering view and cover are managed by the player; the cover must already be found
        // by initView.
        mVideoView.setBufferingIndicator(mLoading);
        mVideoView.setCoverView(iv_cover);
        // The activity is locked to portrait at startup; landScreen and orientaionScreen switch it
        // later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AVOptions avOptions = new AVOptions();

        // the unit of timeout is ms
        avOptions.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);

        avOptions.setInteger(AVOptions.KEY_MEDIACODEC, AVOptions.MEDIA_CODEC_AUTO);
        // The stream is opened in live-streaming mode.
        avOptions.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);

        boolean disableLog = getIntent().getBooleanExtra("disable-log", false);
        // The "disable-log" extra chooses log level 5 instead of 0.
        avOptions.setInteger(AVOptions.KEY_LOG_LEVEL, disableLog ? 5 : 0);

        // These two options are what make the frame listeners below receive data.
        avOptions.setInteger(AVOptions.KEY_VIDEO_DATA_CALLBACK, 1);
        avOptions.setInteger(AVOptions.KEY_AUDIO_DATA_CALLBACK, 1);
        mVideoView.setAVOptions(avOptions);

        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnVideoFrameListener(mOnVideoFrameListener);
        mVideoView.setOnAudioFrameListener(mOnAudioFrameListener);
        // The cover is hidden at first; setStartTime shows it while waiting for the start time.
        iv_cover.setVisibility(View.GONE);
    }

    /**
     * Created lazily by setCountTimes; buySuccess, the final trial tick and onDestroy cancel it.
     */
    Timer timers = null;
    /**
     * Remaining trial milliseconds, counted down by handlerss.
     */
    private long times;

    /**
     * Shows the trial bar with the allowed time, hides the gesture layer, and marks the chat
     * fragment as trying. It then starts a once-a-second countdown.
     */
    private void setCountTimes(long times) {
        rl_timer.setVisibility(View.VISIBLE);
        flAllControl.setVisibility(View.GONE);
        tv_timer.setText(Html.fromHtml("可试看" + TimeUtils.formatTimeForMinHtml(times / 1000) + ",购买后观看完整版"));
        if (inviteCode) {
            tv_invitation.setVisibility(View.VISIBLE);
        }
        messageFragment.setIsTrying(true);
        if (timers == null) {
            timers = new Timer();
        }
        // Trials shorter than one second cancel the Timer and start no countdown; for example, a
        // tryTime of 0 gives 0 ms.
        if (times < 1 * 1000) {
            timers.cancel();
            return;
        }
        // The countdown starts 3000 ms short and its first tick comes after 4000 ms. For example,
        // 60000 ms becomes 57000, and the first tick about 4 s in shows 56 seconds. Ticks then
        // repeat every second.
        this.times = times;
        this.times -= 3000;
        //倒计时，计时器计时
        if (sendDjss) {
            sendDjss = false;
            timers.schedule(new TimerTask() {
                @Override
                public void run() {
                    android.os.Message message = new android.os.Message();
                    message.what = 1;
                    handlerss.sendMessage(message);
                }
            }, 4000, 1 * 1000);
        }
    }

    /**
     * Loads share title, text, cover, invite card and share link for the course; it only stores
     * them on the success code. Network errors are ignored.
     */
    private void getShareContent() {
        final String courseId = getIntent().getStringExtra("courseId");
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
                            String string = responseBody.string();
                            Log.e("分享内容", string);
                            JSONObject jo = JSONObject.parseObject(string);
                            if ("000000".equals(jo.getString("code"))) {
                                JSONObject data = jo.getJSONObject("data");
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
     * 登录聊天室
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;

    private void enterRoom() {
        // Cleared before each attempt so status events during the enter are not treated as a drop
        // after success.
        hasEnterSuccess = false;
        EnterChatRoomData data = new EnterChatRoomData(chatroomId);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // Every callback clears enterRequest through onLoginDone, so the field is non-null
                // only while an enter is in progress.
                onLoginDone();

                roomInfo = result.getRoomInfo();
                ChatRoomMember member = result.getMember();
                // The member is tagged with the room id before being cached as this user.
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                hasEnterSuccess = true;
                //成功登录之后保存一下聊天室成员的信息。
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatroomId, MemberQueryType.NORMAL, 0, 100,
                        new SimpleCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                            }
                        });
                // The first 100 guest members, like the first 100 normal members above, are loaded
                // into the member cache; the results are not read here.
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatroomId, MemberQueryType.GUEST, 0, 100,
                        new SimpleCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                            }
                        });
            }

            @Override
            public void onFailed(int code) {
                LogUtil.ui("enter chat room failed, callback code=" + code);
                onLoginDone();

                // Code 13003 shows a blacklist toast; other failure codes are only logged.
                if (code == 13003) {
                    Toast.makeText(StudentLiveHorizontalRecordActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                Toast.makeText(StudentLiveHorizontalRecordActivity.this, "enter chat room exception, e=" + exception.getMessage(), Toast.LENGTH_SHORT).show();
                // An exception while entering shows its message and closes the activity.
                finish();
            }
        });
    }

    private void onLoginDone() {
        enterRequest = null;
    }


    /**
     * One flag both registers and unregisters the two observers, so setup and teardown stay
     * symmetrical.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * 清除聊天室
     */
    public void clearChatRoom() {
        // Used by both the kick-out observer and logoutChatRoom; it always ends the activity.
        ChatRoomMemberCache.getInstance()
                .clearRoomCache(chatroomId);
        finish();
    }

    /**
     * 获取课件数据
     */
    public void getCourseWare() {
        // Loads the course's courseware. On success it appends every address to wares, refreshes
        // the pager, and jumps to the page in ext when ext is less than the count. It then shows
        // the popup after 200 ms. For example, ext "2" with 5 wares opens page 3 as "3/5". Code
        // "000112" does nothing.
        courseWareByIdUserCaseLazy.get()
                .fill(getIntent().getStringExtra("courseId"), ps.gPrefStringValue("TOKEN"))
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
                            Log.e("wareresult", string);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                CourseWareBean bean = JsonUtilChain.json2Bean(string, CourseWareBean.class);
                                Log.e("waresize", bean.getData().size() + "");
                                if (bean.getData().size() > 0) {
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        wares.add(bean.getData().get(i).getAddress());
                                    }
                                    adapter.notifyDataSetChanged();
                                    tv_point.setText("1/" + wares.size());
                                    if (wares.size() > 0 && Integer.valueOf(bean.getExt()) < wares.size()) {
                                        vp_ware.setCurrentItem(Integer.valueOf(bean.getExt()));
                                        tv_point.setText((Integer.valueOf(bean.getExt()) + 1) + "/" + wares.size());
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                                        }
                                    }, 200);
                                }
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

    @Inject
    Lazy<BindSendCodeUserCase> bindSendCodeUserCaseLazy;
    @Inject
    Lazy<BindingMobileUserCase> bindingMobileUserCaseLazy;
    /**
     * Set just before the pay request is sent, so only a result that follows a request from this
     * screen triggers buySuccess.
     */
    private boolean weixinBuy = false;

    private void getMessageCode(String phoneNum) {
        bindSendCodeUserCaseLazy.get()
                .fill(phoneNum)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody value) {
                        super.onNext(value);
                        try {
                            String text = value.string();
                            org.json.JSONObject j = new org.json.JSONObject(text);
                            // On the success code the dialog's resend countdown starts; otherwise
                            // the server message is shown.
                            if ("000000".equals(j.getString("code"))) {
                                binDialog.startSecond();
                                ToastUitl.showShort("发送成功");
                            } else {
                                ToastUitl.showShort(j.getString("message"));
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

    private void bindPhoneNum(final String phone, String code) {
        // The stored password is sent as its MD5 digest along with the token, phone and code.
        String pw = StringUtils2.getMD5Str(ps.gPrefStringValue("PASS_WORD"));
        bindingMobileUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), phone, code, pw)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody value) {
                        super.onNext(value);
                        try {
                            String text = value.string();
                            org.json.JSONObject j = new org.json.JSONObject(text);
                            String code = j.getString("code");
                            String message = j.getString("message");
                            if ("000000".equals(code)) {
                                // Storing MOBILE lets the next payCourse call skip the bind
                                // dialog.
                                ps.setPreferenceStringValue("MOBILE", phone);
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

    private void payCourse() {
        // A coin purchase needs a bound phone; with none stored the bind dialog opens instead.
        if ("".equals(ps.gPrefStringValue("MOBILE"))) {
            binDialog.show();
        } else buyCourse("0", "008001");
    }

    private void payByCode() {
        // A new dialog is built on every call and replaces the previous one in pleaseDialog.
        pleaseDialog = new EditPleaseCodeDialog(this);
        pleaseDialog.setListener(new EditPleaseCodeDialog.SuitableConfirmListener() {
            @Override
            public void confirmSuitable(String name) {
                // Only 16-character codes are sent; any other length shows an error in the dialog.
                if (name.length() == 16) {
                    codeBuyCourse(name);
                } else {
                    pleaseDialog.setError("请输入正确的邀请码");
                }
            }
        });
        pleaseDialog.show();
    }

    /**
     * Buys the course, or the series when a series id exists. The response code picks what happens
     * next; unmatched codes are ignored.
     */
    private void buyCourse(String payType, String payWay) {
        buyCourseUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), "07", TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId, payType, StringUtils2.getDeviceInfo(this), null, null)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody value) {
                        super.onNext(value);
                        try {
                            String text = value.string();
                            JSONObject j = JSON.parseObject(text);
                            Log.e("buyCourseResult", text);
                            // "000000" and "100008" both finish the purchase. "100025" and
                            // "100002" open the same confirmation dialog, and the button then buys
                            // with coins or WeChat pay. "100012" stores attach and opens the
                            // exchange dialog.
                            if ("000000".equals(j.getString("code")) || "100008".equals(j.getString("code"))) {
                                buyCourseDialog.dismiss();
                                buySuccess();
                                Log.e("fl_buy", "gone");
                            } else if ("100025".equals(j.getString("code"))) {
                                buyCourseDialog.show();
                                buyCourseDialog.setMessage("您将支付" + charge + "学币购买该课程");
                                isWXPay = false;
                            } else if ("100002".equals(j.getString("code"))) {
                                buyCourseDialog.show();
                                buyCourseDialog.setMessage("您将支付" + charge + "学币购买该课程");
                                isWXPay = true;
                            } else if ("100012".equals(j.getString("code"))) {
                                attach = j.getString("attach");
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

    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;

    private void codeBuyCourse(String code) {
        // Redeems an invitation code for the course or series. On success it closes the dialog and
        // unlocks playback; otherwise the server message appears in the dialog.
        BuyCoursePleaseUserCase.get()
                .fill(ps.gPrefStringValue("TOKEN"), "16", TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId, "1", StringUtils2.getDeviceInfo(this), null, null, code)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody value) {
                        super.onNext(value);
                        try {
                            String json = value.string();
                            JSONObject j = JSON.parseObject(json);
                            Log.e("邀请码购买", json);
                            if ("000000".equals(j.getString("code")) || "100008".equals(j.getString("code"))) {
                                pleaseDialog.dismiss();
                                ToastUitl.showShort("兑换成功");
                                buySuccess();
                            } else {
                                pleaseDialog.setError(j.getString("message"));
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

    public void payByWeixin(String courseId) {
        buyCourseUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), "13", courseId, "1", StringUtils2.getDeviceInfo(this), null, null)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        super.onNext(value);
                        // The buy dialog is dismissed before parsing, so it closes even if the
                        // response cannot be read.
                        buyCourseDialog.dismiss();
                        try {
                            String paySign = value.string();
                            Log.e("paybuweixinresult", paySign);
                            JSONObject jsonObject = JSON.parseObject(paySign);

                            // Every PayReq field is copied from the response's data object under
                            // its lower-case key.
                            JSONObject data = jsonObject.getJSONObject("data");

                            PayReq req = new PayReq();
                            req.appId = data.getString("appid");
                            req.partnerId = data.getString("partnerid");
                            req.prepayId = data.getString("prepayid");
                            req.nonceStr = data.getString("noncestr");
                            req.timeStamp = data.getString("timestamp");
                            req.packageValue = data.getString("package");
                            req.sign = data.getString("sign");
                            req.extData = "app data";

                            // Without the WeChat app installed, the request is not sent and
                            // weixinBuy stays false.
                            if (!api.isWXAppInstalled()) {
                                ToastUitl.showShort("您还未安装微信客户端");
                                return;
                            }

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

    @Subscribe()
    public void wxResult(WXPayResult result) {
        Log.e("wxResult", result.getResult() + "");
        // Result 0 unlocks the course only when weixinBuy shows this screen sent the request.
        // Results -1 and -2 just clear the flag.
        switch (result.getResult()) {
            case 0:
                if (weixinBuy) {
                    weixinBuy = false;
                    buySuccess();
                }
                break;
            case -1:
                weixinBuy = false;
                break;
            case -2:
                weixinBuy = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ll_neterror) {
            // Retry needs a connection and canPlay; after the trial has ended, it only shows the
            // network toast.
            if (NetworkUtil.isNetworkConnect(this) && canPlay) {
                ll_neterror.setVisibility(View.GONE);
                getLiveAddress(true);
            } else {
                ToastUitl.showShort("网络已断开，请检查网络");
            }
        }
        if (v == iv_back) {
            // In landscape, back returns to portrait; in portrait it leaves the chat room and
            // closes.
            if (isLand) {
                orientaionScreen();
            } else {
                logoutChatRoom();
            }
        }
        if (v == iv_land) {
            if (isLand) {
                orientaionScreen();
            } else {
                landScreen();
            }
        }
        if (v == iv_share || v == iv_share_stop) {
            //调用分享
            if (isLand) {
                pop_share.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
            } else {
                shareDialog.show();
            }
            shareCount("004", "004002");
        }
        if (v == rl_wx) {
            UiUtils.share(Wechat.NAME, this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
            pop_share.dismiss();
        } else if (v == rl_pyq) {
            UiUtils.share(WechatMoments.NAME, this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
            pop_share.dismiss();
        } else if (v == rl_yqk) {
            // Same invite card launch as position 2 of the portrait share dialog.
            Intent intent1 = new Intent("ll.live.pleaseCard");
            intent1.putExtra("CourseId", getIntent().getStringExtra("courseId"));
            intent1.putExtra("OtherAppId", appId);
            if (ps.gPrefStringValue("USER_ID").equals(appId)) {
                intent1.putExtra("IsOther", false);
                intent1.putExtra("RoomId", "");
            } else {
                intent1.putExtra("IsOther", true);
                intent1.putExtra("RoomId", getIntent().getStringExtra("romid"));
            }
            startActivity(intent1);
            pop_share.dismiss();
        } else if (v == rl_qzone) {
            UiUtils.share(QZone.NAME, this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
            pop_share.dismiss();
        } else if (v == rl_qq) {
            UiUtils.share(QQ.NAME, this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
            pop_share.dismiss();
        } else if (v == rl_weibo) {
            UiUtils.share(SinaWeibo.NAME, this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
            pop_share.dismiss();
        } else if (v == rl_link) {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(shareAddress);
            ToastCustom.makeText(mContext, "复制成功", 2000).show();
            pop_share.dismiss();
        }
        if (v == iv_contribution) {//贡献值详情页
            Intent intent = new Intent("ll.live.contribution");
            intent.putExtra("courseId", getIntent().getStringExtra("courseId"));
            startActivity(intent);
        }
        // Both the buy button and the trial bar start the coin purchase path.
        if (v == tv_buy || v == rl_timer) {
            payCourse();
        }
        if (v == tv_invitation || v == tv_invitation_code) {
            payByCode();
        }
        if (v == iv_try_close) {
            onBackPressed();
        } else if (v == ivHoritonalLock) {
            // Locking hides the back button and the gesture layer and sets isHideControl so back
            // presses are swallowed. It also starts the bar hide timer. Unlocking restores them
            // and shows the bars.
            if (flAllControl.isShown()) {
                iv_back.setVisibility(View.GONE);
                flAllControl.setVisibility(View.GONE);
                isHideControl = true;
                ivHoritonalLock.setImageResource(R.mipmap.horzontal_lock);
                startDismissTopBottomTimer();
            } else {
                iv_back.setVisibility(View.VISIBLE);
                flAllControl.setVisibility(View.VISIBLE);
                setTopBottomVisible(true);
                isHideControl = false;
                ivHoritonalLock.setImageResource(R.mipmap.horzontal_unlock);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the chat fragment can handle requests it started.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    //退出聊天室
    private void logoutChatRoom() {
        // Leaves the NIM room first, then clears its cache and finishes.
        NIMClient.getService(ChatRoomService.class)
                .exitChatRoom(chatroomId);
        clearChatRoom();
    }

    @Override
    public void onBackPressed() {
        // An open share popup is closed first. In landscape, a locked screen ignores back and an
        // unlocked one returns to portrait; only in portrait does back leave the room.
        if (pop_share.isShowing()) {
            pop_share.dismiss();
        }
        if (isLand) {
            if (isHideControl) {
                return;
            }
            orientaionScreen();
            return;
        }
        logoutChatRoom();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The room is entered and the follow state queried on every start. The screen stays on
        // until onPause clears the flag.
        enterRoom();
        queryIsFollow();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 横屏方法
     */
    public void landScreen() {
        isLand = true;
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rl_player.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_player.getLayoutParams();
        // screenWidth was measured in portrait, so it serves as the full height of the landscape
        // screen.
        layoutParams1.height = screenWidth;
        rl_player.setLayoutParams(layoutParams1);
        // The lock button is offered only outside trial mode.
        if (!needTry) {
            ivHoritonalLock.setVisibility(View.VISIBLE);
        }
        iv_land.setImageResource(R.mipmap.vertical_screen);
        iv_watermark.setImageResource(R.mipmap.watermark);
    }

    /**
     * 竖屏方法
     */
    public void orientaionScreen() {
        isLand = false;
        // The lock timer is cancelled so it cannot re-add the fullscreen flag after the switch.
        cancelDismissLockState();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_player.getLayoutParams();
        // Restores the portrait height of 56% of the screen width on the existing layout params
        // object.
        layoutParams1.height = (int) (screenWidth * 0.56);
        ivHoritonalLock.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        iv_land.setImageResource(R.mipmap.horizontal_screen);
        iv_watermark.setImageResource(R.mipmap.watermark_small);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the soft keyboard whenever the screen comes back.
        UiUtils.closeKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribeeShowText != null) {
            subscribeeShowText.unsubscribe();
        }
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        // Saves the playback position under the same key onBindView reads. The next trial entry
        // for this user and course therefore goes straight to the buy panel.
        HistroyMemory memory = new HistroyMemory();
        memory.setKey(ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1");
        memory.setDuration(mVideoView.getCurrentPosition() + "");
        memory.setFirst(false);
        try {
            dbUtils.saveOrUpdate(memory);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The position is read before playback stops.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (timers != null) {
            timers.cancel();
        }
        // Pending trial ticks are dropped so none reach the views after destroy.
        handlerss.removeCallbacksAndMessages(null);
        registerObservers(false);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe()
    public void startPlay(PlayEventBean playEventBean) {
        Log.e("playEventBean", playEventBean.isPlay() + "");
    }

    /**
     * Reports a share click for the course with a channel and an item id; any exception is
     * swallowed, so a failed count never stops sharing.
     */
    public void shareCount(String shareChannel, String Id) {
        try {
            countUserCaseLazy.get()
                    .fill(ps.gPrefStringValue("TOKEN"), shareChannel, Id, getIntent().getStringExtra("courseId"), null, null)
                    .execute(new PerSubscriber(this));
        } catch (Exception e) {

        }
    }

    @Subscribe()
    public void changPage(PageChangedBean pageChangedBean) {
        // Moves the courseware pager to the page named in the event.
        vp_ware.setCurrentItem(pageChangedBean.getPage());
    }

    @Subscribe()
    public void showWares(ShowWareEventBean bean) {
        // With no courseware, only a toast is shown. Position -1 or a position past the end leaves
        // the page unchanged.
        if (wares.size() == 0) {
            ToastUitl.showShort("本次课程暂无课件");
            return;
        }
        if (bean.isShow()) {
            wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
        }
        if (bean.getPosition() < wares.size() && bean.getPosition() != -1) {
            vp_ware.setCurrentItem(bean.getPosition());
        }
    }

    /**
     * 网络异常的操作
     */

    @Override
    protected void netError() {
        // The error overlay appears only after 3 seconds, so a quick switch to another network
        // cancels it.
        delayedDisplay();
    }

    /**
     * 正在使用移动网络的操作
     */

    @Override
    protected void changeTo4G() {
        super.changeTo4G();
        // Cancels a pending error overlay and resumes only if playback is allowed and the start
        // time has passed.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        ll_neterror.setVisibility(View.GONE);
        ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
        if (!mVideoView.isPlaying() && canPlay && isTimeFor) {
            mVideoView.start();
        }
    }

    /**
     * 切换到无线网的操作
     */

    @Override
    protected void changeToWifi() {
        super.changeToWifi();
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        ll_neterror.setVisibility(View.GONE);
        // Same rules as the mobile-network case, without the data-use toast.
        if (mVideoView != null && !mVideoView.isPlaying() && canPlay && isTimeFor) {
            if (!mVideoView.isPlaying()) {
                mVideoView.start();
            }
        }
    }

    /**
     * Undoes every trial restriction, stops the countdown, and refetches the address so playback
     * resumes from the current live position.
     */
    private void buySuccess() {
        messageFragment.setIsTrying(false);
        canPlay = true;
        needTry = false;
        getLiveAddress(true);
        flAllControl.setVisibility(View.VISIBLE);
        fl_buy.setVisibility(View.GONE);
        rl_timer.setVisibility(View.GONE);
        tv_invitation.setVisibility(View.GONE);
        if(timers!=null){
            timers.cancel();
        }
    }

    /**
     * 开始屏幕控件隐藏倒数Timer
     */
    private void startDismissTopBottomTimer() {
        // Cancelling before start restarts the 3-second countdown on every call; the timer is
        // created once and reused.
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomTimer == null) {
            mDismissTopBottomTimer = new CountDownTimer(dismissTime, dismissTime) {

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

    /**
     * 取消屏幕控件隐藏Timer
     */
    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomTimer != null) {
            mDismissTopBottomTimer.cancel();
        }
    }

    /**
     * 切换屏幕控件显示还是隐藏
     */
    private void setTopBottomVisible(boolean visible) {
        mTop.setVisibility(visible ? View.VISIBLE : View.GONE);
        rl_botom.setVisibility(visible ? View.VISIBLE : View.GONE);
        Log.e(TAG, "setTopBottomVisible:" + visible);
        // In landscape the back button and lock button follow the bars. In portrait the back
        // button is always shown and the fullscreen flag is cleared.
        if (isLand) {
            iv_back.setVisibility(visible ? View.VISIBLE : View.GONE);
            setLockStateVisible(visible);
        } else {
            if (!iv_back.isShown()) {
                iv_back.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        topBottomVisible = visible;
        // The bars auto-hide only while the video is playing; when paused they stay until tapped.
        if (visible) {
            if (mVideoView.isPlaying()) {
                startDismissTopBottomTimer();
            }
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    /**
     * 开始锁屏控制按钮显示倒数Timer
     */
    private void startDismissLockState() {
        cancelDismissLockState();
        if (mDismissLockStateTimer == null) {
            mDismissLockStateTimer = new CountDownTimer(dismissTime, dismissTime) {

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

    /**
     * 取消锁屏控制按钮隐藏Timer
     */
    private void cancelDismissLockState() {
        if (mDismissLockStateTimer != null) {
            mDismissLockStateTimer.cancel();
        }
    }

    /**
     * 切换锁屏控制按钮的显示和隐藏
     */
    private void setLockStateVisible(boolean visible) {
        // Showing the lock button clears the fullscreen flag and hiding it adds the flag back, so
        // it also toggles the status bar. Auto-hide again runs only while playing.
        ivHoritonalLock.setVisibility(visible ? View.VISIBLE : View.GONE);
        lockStateVisible = visible;
        Log.e(TAG, "setLockStateVisible：" + visible);
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mVideoView.isPlaying()) {
                startDismissLockState();
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            cancelDismissLockState();
        }
    }

    /**
     * True while the landscape controls are locked; onBackPressed then ignores back.
     */
    private boolean isHideControl = false;

    private void delayedDisplay() {
        // Only one delay runs at a time. After 3 seconds it pauses the video, shows the retry
        // overlay, and unsubscribes itself so a later error can start a new delay.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            return;
        }
        subscribe = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mVideoView.pause();
                        ll_neterror.setVisibility(View.VISIBLE);
                        if (!subscribe.isUnsubscribed()) {
                            subscribe.unsubscribe();
                        }
                    }
                });

    }

    private void showErrorText() {
        // After 7 seconds the loading text is shown and isDisplayed is set, so later IO errors do
        // not schedule it again.
        subscribeeShowText = Observable.timer(7, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        isDisplayed = true;
                        loading_text.setVisibility(View.VISIBLE);
                        if (subscribeeShowText != null) {
                            subscribeeShowText.unsubscribe();
                        }
                    }
                });
    }

    private boolean isAttention;

    private void queryIsFollow() {
        // Asks whether the user follows the room roomId and passes the answer to the chat
        // fragment. The delayed fragment init also passes the last known value.
        RetrofitUtils.getInstance().queryIsFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnError(String msg) {
                Log.e("BaseDataWrapperBean", msg);
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> baseDataWrapperBean) {
                Log.e("BaseDataWrapperBean", baseDataWrapperBean + "");
                if (baseDataWrapperBean.getData()) {
                    isAttention = true;
                } else {
                    isAttention = false;
                }
                if (messageFragment != null) {
                    messageFragment.setisAttention(isAttention);
                }
            }
        }, roomId);
    }

}
