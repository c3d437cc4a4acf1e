package com.obbero.live.presenter.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;
import com.alibaba.livecloud.adapter.RankAdapter;
import com.alibaba.livecloud.adapter.RewardAdapter;
import com.alibaba.livecloud.adapter.VerticalMessageAdapter;
import com.alibaba.livecloud.bean.HistroyMemory;
import com.alibaba.livecloud.dialog.ClearDialog;
import com.alibaba.livecloud.dialog.OnlineStudentDialog;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.alibaba.livecloud.dialog.WxResultDailog;
import com.alibaba.livecloud.view.DragView;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.lidroid.xutils.DbUtils;
import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.GetAllUsersUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;
import com.obbero.core.bean.RewardItem;
import com.obbero.core.bean.ShowUser;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.dialog.ComingDialog;
import com.obbero.core.dialog.CourseVerticalLiveMoreDialog;
import com.obbero.core.dialog.RoomBuyCourseDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.dialog.SwitchSharpnessDialog;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.SensitivewordFilter;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.CameraPreviewFrameView;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.EditPleaseCodeDialog;
import com.obbero.live.presenter.dialog.ExchangeDialog;
import com.obbero.live.presenter.dialog.InputDialog;
import com.obbero.live.presenter.dialog.SingOutDialog;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.tencent.mm.sdk.openapi.IWXAPI;

import dagger.Lazy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import javax.inject.Inject;
import rx.Subscription;

/**
 * Vertical playback screen for a course. It passes itself to the base activity as its own
 * CourseVerticalPlayCommand, so the view layer calls back into this class.
 */
public class CoursePlayVerticalActivity extends LiveBaseActivity<CourseVerticalPlayCommand, VuCourseVerticalPlay> implements CourseVerticalPlayCommand {
    private static final int MESSAGE_ID_RECONNECTING = 1;
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    private SingOutDialog outDialog;
    private List<ChatRoomMessage> chatRoomMessages;

    SensitivewordFilter sensitivewordFilter;
    private CourseVerticalLiveMoreDialog courseVerticalLiveMoreDialog;
    private RelativeLayout rl_touch;
    private FrameLayout fl_buy;
    private FrameLayout fl_neterror;
    private DragView rlDragView;
    private boolean isAttention;
    private FrameLayout fl_content;
    private ImageView iv_cover;
    private LinearLayout loading_layout;
    private TextView loading_text;
    private ImageView iv_attention;
    private ImageView iv_share;
    private ImageView iv_close;
    private PLVideoTextureView mVideoView;
    private TextView tv_name;
    private TextView tv_page_num;
    private TextView tv_audience_num;
    private CountdownView tvCountDown;
    private ImageView iv_courseware;
    private RelativeLayout rl_timer;
    private RelativeLayout rl_rank;
    private RelativeLayout rl_name;
    private RelativeLayout rl_remind;
    private TextView tv_remind;
    private TextView tv_timer;
    private ImageView iv_clear;
    private TextView  tv_xuebis;
    private LinearLayout llRemoteing;
    private FrameLayout course_play_remote;
    private ImageView iv_course_play_close;
    private ImageView iv_try_close;
    private TextView  tv_xuebi;
    private ImageView iv_chat;
    private RelativeLayout rl_course_ware;
    private ImageView iv_gift;
    private ImageView iv_ware_close;
    private ImageView iv_dismiss;
    private ImageView neterror_close;
    private TextView tv_buy;
    private ImageView iv_share_stop;
    private TextView tv_retry;
    private TextView tv_tishi;
    private TextView tv_try_stop;
    private TextView tv_charge;
    private TextView tv_reward;
    private CircleImageView iv_icon;
    private TextView tv_invitation_code;
    private TextView tv_invitation;
    private CircleImageView remoteTeacherAvatar;
    private TextView tvCancleRemote;
    private RelativeLayout remoteAgree;
    private RelativeLayout remoteApplyView;
    private RelativeLayout remoteRefuse;
    private int remoteWindowreLeft;
    private int remoteWindowreTop;
    private CameraPreviewFrameView mCameraPreviewFrameView;
    private RTCMediaStreamingManager mRTCStreamingManager;
    private RTCVideoWindow mRTCVideoWindow;
    private int mCurrentCamFacingIndex;
    private PopupWindow popupWindow;
    private RankDialog rankDialog;
    private Admin_H_Dialog adminDialog;
    private ComingDialog comingDialog;
    private SwitchSharpnessDialog switchSharpnessDialog;
    private ShareDialog shareDialog;
    private OnlineStudentDialog onlineDialog;
    private RoomBuyCourseDialog buyCourseDialog;
    private ProgressDialog pd;
    private PreferencesUtil ps;
    private RewardAdapter rewardAdapter;
    private ClearDialog clearDialog;
    private InputDialog inputDialog;
    private BindPhoneDialog binDialog;
    private WxResultDailog resultDailog;
    private RechargeDialog rechargeDialog;
    private ExchangeDialog exchangeDialog;
    private EditPleaseCodeDialog pleaseDialog;
    private VerticalMessageAdapter messageAdapter;
    private Subscription subscribe;
    private Subscription subscribeeShowText;
    private ViewPager viewPager;
    private YuyinImageViewPagerAdapter adapter;
    private RecyclerView rv_message;
    private TranslateAnimation show_left;
    private RecyclerView rv_rank;
    private RankAdapter rankAdapter;
    private List<RewardItem> rewardItems;
    private RecyclerView rv_reward;
    private BroadcastReceiver receiver;
    private WalletRechargeBean bean;
    private IWXAPI api;
    private String inviCardArress;
    private ArrayList<String> wares;
    private PopupWindow wareWindow;
    private List<ShowUser> showUsers;
    private List<String> totalUsers;
    private long time;
    private long tryTime;
    private long startTime;
    private String appId;
    private String attach;
    private String courseId;
    private String roomId;
    private String icon;
    private String name;
    private String mName;
    private String mUserId;
    private String mToken;
    private String mRemoteUserId;
    private boolean isManager;
    private String managerId;
    private String mAnchorUserId;
    private String coverssAddress;
    private String shareTitle;
    private String shareAddress;
    private String shareContent;
    private String mAvatar;
    private int chargeSelect;
    private String hasConnectAuth;
    private String isCanConnect;
    private String seriesId;
    private boolean inviteCode;
    private String gagUserId;
    private String applyUserId;
    private String chatRoomId;
    private HistroyMemory memory;
    private ChatRoomInfo roomInfo;
    private long mDuration;
    private String mRoomName;
    private String mRoomToken;
    private int moreType;
    private int sharpnessType;
    private boolean isShowingComing;
    private boolean isWXPay;
    /**
     * Playback and chat flags start false and are set only after the matching events succeed.
     */
    private boolean isStart = false;
    private boolean canShow = false;
    private boolean hasEnterSuccess = false;
    private List<String> managers = new ArrayList<>();
    private List<String> gags = new ArrayList<>();
    private int userIndex=0;
    private List<String> allUser = new ArrayList<>();
    /**
     * onlinePage starts at -1, below any page index, so it differs from every real page until a
     * page is set.
     */
    private int onlinePage = -1;
    private List<String> notifys = new ArrayList<>();
    private boolean showComing = true;
    /**
     * Starts at 1, and both first-frame callbacks reset it to 1.
     */
    private int retryCount = 1;
    boolean isBeautyEnabled = true;
    private boolean mIsInReadyState = false;
    private boolean mIsPreviewOnTop = false;
    private boolean mIsWindowAOnBottom = false;
    private int mCurrentZoom = 0;
    private int mMaxZoom = 0;
    private boolean mIsPictureStreaming = false;
    private boolean mIsConferenceStarted = false;
    private boolean mIsNotFristRemote = false;
    private boolean isDisplayed = false;
    private String TAG = "CoursePlayVerticalActivity";
    private Toast mToast = null;
    DbUtils dbUtils = null;
    private boolean canPlay = true;
    private boolean needTry = false;
    Timer timer = null;
    private boolean isWxBuy = false;
    private boolean isWxCharge = false;
    private boolean canLoadMore = true;

    /**
     * Use cases are injected as dagger Lazy, so each one is built on its first get() and the same
     * instance is returned afterwards. Fields that are never used cost nothing.
     */
    @Inject
    Lazy<BuyCoursePleaseUserCase> BuyCoursePleaseUserCase;
    @Inject
    Lazy<BuyCourseUserCase> buyCourseUserCaseLazy;
    //课件
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    //统计
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    //清屏
    @Inject
    Lazy<ClearScreenUserCase> clearScreenUserCaseLazy;
    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
    //获取打赏榜单
    @Inject
    Lazy<GetUserRewardUserCase> getUserRewardUserCaseLazy;
    //获取排行榜
    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;
    //获取微信支付信息
    @Inject
    Lazy<WXPayUserCase> wXPayUserCase;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    //获取手机绑定信息
    @Inject
    Lazy<BindingMobileUserCase> bindingMobileUserCaseLazy;
    //获取绑定验证码
    @Inject
    Lazy<BindSendCodeUserCase> bindSendCodeUserCaseLazy;
    //给用户打赏
    @Inject
    Lazy<UserRewardPayUserCase> userRewardPayUserCaseLazy;
    //获取学币钱包
    @Inject
    Lazy<WalletDetileUserCase> walletDetileUserCase;
    @Inject
    Lazy<GetAllUsersUserCase> getAllUsersUserCaseLazy;
    //设置禁言
    @Inject
    Lazy<SetGayUserCase> setGayUserCaseLazy;
    //解除禁言
    @Inject
    Lazy<DelGayUserCase> delGayUserCaseLazy;

    private String charge;
    private String balance;
    private int selectPosition;

    private String mVideoPath = "";
    private String mVideoPath480 = "";
    private String mVideoPath720 = "";

    /**
     * Player info callback. Only codes 3 and 10002, which the code logs as first video frame
     * rendered and first audio frame played, change any state. All other codes are only logged or
     * ignored.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case 3:
                    // 首帧视频已渲染
                    Log.i("devlog", "第一帧视频已成功渲染 " + extra);
                    // The cover image is hidden only on the first video frame. When only the
                    // audio-start code arrives, the cover keeps whatever visibility it had.
                    iv_cover.setVisibility(View.GONE);
                    // retryCount goes back to 1 once media actually plays, so a later failure
                    // starts counting from 1 again.
                    retryCount = 1;
                    // Both pending subscriptions are cancelled once playback has begun, so neither
                    // keeps running afterwards. The isUnsubscribed check makes this a no-op if
                    // they were never started or already finished.
                    if (subscribe != null && !subscribe.isUnsubscribed()) {
                        subscribe.unsubscribe();
                    }
                    if (subscribeeShowText != null && !subscribeeShowText.isUnsubscribed()) {
                        subscribeeShowText.unsubscribe();
                    }
                    break;
                case 200:
                    Log.i("devlog", "连接成功 " + extra);
                    Log.i(TAG, "Connected !");
                    break;
                case 340:
                    Log.i(TAG, mVideoView.getMetadata().toString());
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 701:
                    Log.i("devlog", "开始缓冲 " + extra);
                    break;
                case 702:
                    Log.i("devlog", "停止缓冲 " + extra);
                    break;
                case 20001:
                case 20002:
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 10002:
                    // 首帧音频已播放
                    Log.i("devlog", "第一帧音频已成功播放 " + extra);
                    // Same reset as the first-video-frame case, so audio starting first also stops
                    // the pending subscriptions and resets retryCount. It does not touch the
                    // cover.
                    retryCount = 1;
                    if (subscribe != null && !subscribe.isUnsubscribed()) {
                        subscribe.unsubscribe();
                    }
                    if (subscribeeShowText != null && !subscribeeShowText.isUnsubscribed()) {
                        subscribeeShowText.unsubscribe();
                    }
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case 10004:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Player error callback. -3 is the only code that returns false. Every other code, including
     * ones not listed, returns true to the player.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                // -4 is deliberately a no-op that still returns true.
                case -4:
                    break;
                case -3:
                    // IO 错误
                    Log.e(TAG, "IO Error!");
                    // The loading text is hidden before any error text is shown, so the two never
                    // appear together.
                    if (loading_text.getVisibility() == View.VISIBLE) {
                        loading_text.setVisibility(View.INVISIBLE);
                    }
                    // The error text is shown only while isDisplayed is false. This keeps repeated
                    // IO errors from showing it again.
                    if (!isDisplayed) {
                        showErrorText();
                    }
                    // The connectivity check is skipped while the coming dialog is on screen,
                    // tracked by isShowingComing. For -2 the check always runs.
                    if (!isShowingComing) {
                        getIsConnected();
                    }
                    return false;
                case -2:
                    getIsConnected();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Completion is only logged. Playback end changes no UI state here.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
        }
    };

    /**
     * Called on every buffering update. It only logs the percentage and does not drive any
     * indicator.
     */
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Log.i(TAG, "onBufferingUpdate: " + percent);
        }
    };

    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    /**
     * Logs every decoded video frame. For format 2 it also looks for a marker in bytes 19–22, and
     * if found logs bytes 23–30 parsed as a base-16 number.
     */
    private PLOnVideoFrameListener mOnVideoFrameListener = new PLOnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
            Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
            // Arrays.copyOfRange pads with zeros when data is shorter than the end index. It
            // throws only if data has fewer than 19 (or 23) bytes.
            if (format == 2 && bytesToHex(Arrays.copyOfRange(data, 19, 23)).equals("ts64")) {
                Log.i(TAG, " timestamp: " + Long.valueOf(bytesToHex(Arrays.copyOfRange(data, 23, 31)), 16));
            }
        }
    };

    private PLOnAudioFrameListener mOnAudioFrameListener = new PLOnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long ts) {
            Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channels + ", " + datawidth + ", " + ts);
        }
    };

    /**
     * Chat room status listener. Events whose roomId differs from chatRoomId are dropped, so a
     * status change from another room cannot alter this screen's loading message.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            // 聊天室状态变化
            if (!chatRoomStatusChangeData.roomId.equals(chatRoomId)) {
                return;

            }

            // Only the connecting and logging-in states update the loading dialog text. Any other
            // status leaves the dialog text unchanged.
            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            }
        }
    };

    /**
     * Kick-out listener. The toast appears only for a conflicting login on another device, but
     * clearChatRoom runs for every kick-out reason.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                ToastUitl.showShort("账号在其他设备登录");
            }
            clearChatRoom();
        }
    };

}
