package com.obbero.live.presenter.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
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
import android.view.View;
import android.view.ViewGroup;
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
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.adapter.RankAdapter;
import com.alibaba.livecloud.adapter.RewardAdapter;
import com.alibaba.livecloud.adapter.VerticalMessageAdapter;
import com.alibaba.livecloud.bean.HistroyMemory;
import com.alibaba.livecloud.dialog.ClearDialog;
import com.alibaba.livecloud.dialog.OnlineStudentDialog;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.alibaba.livecloud.dialog.WxResultDailog;
import com.alibaba.livecloud.utils.RecyclerRightShadowHelper;
import com.alibaba.livecloud.utils.RecyclerTopShadowHelper;
import com.alibaba.livecloud.view.DragView;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.ChatRoomMemberCache;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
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
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.AllUserBean;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.bean.CourseWareBean;
import com.obbero.core.bean.LiveAddressBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.OnlinStudent;
import com.obbero.core.bean.RemoteListDataBean;
import com.obbero.core.bean.RewardItem;
import com.obbero.core.bean.RewardResult;
import com.obbero.core.bean.ShowUser;
import com.obbero.core.bean.UserReward;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.dialog.ComingDialog;
import com.obbero.core.dialog.CourseVerticalLiveMoreDialog;
import com.obbero.core.dialog.RoomBuyCourseDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.dialog.SwitchSharpnessDialog;
import com.obbero.core.eventbus.OperateAction;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.HeadsetDetectReceiver;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.NoDoubleListener;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.SensitivewordFilter;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.AppDialog;
import com.obbero.core.widget.CameraPreviewFrameView;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.EditPleaseCodeDialog;
import com.obbero.live.presenter.dialog.ExchangeDialog;
import com.obbero.live.presenter.dialog.InputDialog;
import com.obbero.live.presenter.dialog.SingOutDialog;
import com.obbero.live.ui.ViewCourseVerticalPlay;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.MyExchangeCoinsActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomNotificationHelper;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DefaultCustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.OnlineNumAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.business.session.module.extension.ProfitAttachment;
import com.netease.nim.uikit.business.session.module.extension.RankAttachment;
import com.netease.nim.uikit.business.session.module.extension.RemoteCustomBen;
import com.netease.nim.uikit.business.session.module.extension.RewardAttachment;
import com.netease.nim.uikit.business.session.module.extension.RewardBean;
import com.netease.nim.uikit.business.session.module.extension.StudentAcceptRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentApplyRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentCancelRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentRefusedRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentStopRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherAcceptRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherApplyRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherCancelRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherRefusedRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherStopRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.WarningAttachment;
import com.netease.nim.uikit.business.session.module.extension.WarningCustomBen;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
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
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCStartConferenceCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCSurfaceView;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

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
import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own command object, since getCommand returns this, and names ViewCourseVerticalPlay
 * through getVuClass so the base activity can build the view layer.
 */
public class CoursePlayVerticalActivity extends LiveBaseActivity<CourseVerticalPlayCommand, VuCourseVerticalPlay> implements CourseVerticalPlayCommand {
    private static final int MESSAGE_ID_RECONNECTING = 1;
    /**
     * Pending chat-room entry started by enterRoom; onLoginDone sets it back to null whether entry
     * succeeds, fails or throws.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    private SingOutDialog outDialog;
    /**
     * Backing list of messageAdapter; addMessage appends to it and clearMessage empties it, and
     * each change is followed by notifyDataSetChanged so the list and adapter stay in step.
     */
    private List<ChatRoomMessage> chatRoomMessages;

    /**
     * Applied to every outgoing text chat message in the input dialog's send listener, replacing
     * matched words with "*" before the message is built.
     */
    SensitivewordFilter sensitivewordFilter;
    private CourseVerticalLiveMoreDialog courseVerticalLiveMoreDialog;
    private RelativeLayout rl_touch;
    private FrameLayout fl_buy;
    /**
     * Network error layer; getIsConnected shows it once more than three reconnect checks have run,
     * and the retry button or a stream-start message hides it again.
     */
    private FrameLayout fl_neterror;
    private DragView rlDragView;
    /**
     * Follow state for the teacher's room, set by queryIsFollow, addFollow and cancelFollow; the
     * attention button and the profile dialog use it to pick between following and unfollowing.
     */
    private boolean isAttention;
    private FrameLayout fl_content;
    private ImageView iv_cover;
    private LinearLayout loading_layout;
    private TextView loading_text;
    private ImageView iv_attention;
    private ImageView iv_share;
    private ImageView iv_close;
    private PLVideoTextureView mVideoView; //播放控件
    private TextView tv_name;
    private TextView tv_page_num;
    private TextView tv_audience_num;
    /**
     * Countdown shown while this viewer's own call request waits for an answer; showRemoteIng
     * starts it and its end listener cancels the request.
     */
    private CountdownView tvCountDown;
    private ImageView iv_courseware;
    private RelativeLayout rl_timer;
    private RelativeLayout rl_rank;
    private RelativeLayout rl_name;
    private RelativeLayout rl_remind;
    private TextView tv_remind;
    private TextView tv_timer;
    private ImageView iv_clear;
    private TextView tv_xuebis;
    private LinearLayout llRemoteing;
    private FrameLayout course_play_remote;
    private ImageView iv_course_play_close;
    private ImageView iv_try_close;
    private TextView tv_xuebi;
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
    /**
     * Position of the draggable call window the first time a call attached; setRemoteLayoutParams
     * captures it once and moves the window back there on every later call.
     */
    private int remoteWindowreLeft;
    private int remoteWindowreTop;
    private CameraPreviewFrameView mCameraPreviewFrameView;
    private RTCMediaStreamingManager mRTCStreamingManager;
    private RTCVideoWindow mRTCVideoWindow;
    /**
     * Ordinal of the camera facing in use; onClickSwitchCamera advances it modulo the device's
     * camera count.
     */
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
    //消息显示adapter
    private VerticalMessageAdapter messageAdapter;
    /**
     * Back-off timer from getIsConnected; while it is still subscribed, further reconnect checks
     * return early, and the first rendered video or audio frame cancels it.
     */
    private Subscription subscribe;
    /**
     * Seven-second timer from showErrorText that reveals loading_text if the stream does not
     * recover first; the first-frame cases in mOnInfoListener cancel it.
     */
    private Subscription subscribeeShowText;
    private ViewPager viewPager;
    private YuyinImageViewPagerAdapter adapter;
    private RecyclerView rv_message;
    /**
     * Slide-in animation loaded once in initView and replayed for each queued join notice in
     * startNotifyAnimation.
     */
    private TranslateAnimation show_left;
    private RecyclerView rv_rank;
    private RankAdapter rankAdapter;
    /**
     * Tip options shown in the reward popup; selectPosition indexes into it, so it must be
     * non-empty before userReward reads the selected item.
     */
    private List<RewardItem> rewardItems;
    private RecyclerView rv_reward;
    private BroadcastReceiver receiver;
    /**
     * Recharge options loaded by getRechareData; the recharge dialog is opened only when this is
     * non-null, so early taps before the load finishes do nothing.
     */
    private WalletRechargeBean bean;
    // 微信支付相关
    private IWXAPI api;
    private String inviCardArress;
    /**
     * Courseware image addresses; it stays null until getCourseWare receives at least one item,
     * which is also when wareWindow and viewPager are created.
     */
    private ArrayList<String> wares;
    private PopupWindow wareWindow;
    /**
     * List behind rankAdapter; topUsers replaces it from the room data and the rank attachment
     * replaces it from chat-room messages.
     */
    private List<ShowUser> showUsers;
    private List<String> totalUsers;
    /**
     * Remaining trial time in milliseconds; setCountTime seeds it and handler0 subtracts 1000 on
     * each tick.
     */
    private long time;
    /**
     * Trial length from the intent, in seconds; onCreate multiplies it by 1000 before passing it
     * to setCountTime.
     */
    private long tryTime;
    /**
     * Course start time parsed from the intent; onCreate compares it with the current time to
     * store "1" or "0" under FAST_ISLIVEING.
     */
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
    // 对方的 id
    private String mRemoteUserId;
    /**
     * True when the stored USER_ID appears in managers; it is recomputed whenever a manager is
     * added or removed and, with needTry and isCanConnect, picks moreType.
     */
    private boolean isManager;
    private String managerId;
    private String mAnchorUserId;
    private String coverssAddress;
    private String shareTitle;
    private String shareAddress;
    private String shareContent;
    private String mAvatar;
    /**
     * Index of the selected recharge option; getRechareData resets it to 0 and the recharge
     * dialog's select callback updates it.
     */
    private int chargeSelect;
    /**
     * "1" when the server allows this viewer to join calls; only then does getLiveAddress fetch
     * the RTC room token, otherwise isCanConnect is forced to "0".
     */
    private String hasConnectAuth;
    /**
     * "1" or "0" string telling whether calls are open right now; set from the stream address
     * response and later by custom messages, and read by setBottomImageMore.
     */
    private String isCanConnect;
    private String seriesId;
    /**
     * Whether this course accepts invitation codes; it controls the visibility of the code links
     * on the purchase layer and the trial timer.
     */
    private boolean inviteCode;
    private String gagUserId;
    private String applyUserId;//响应连麦用户ID
    private String chatRoomId;
    private HistroyMemory memory;
    private ChatRoomInfo roomInfo;
    private long mDuration;
    private String mRoomName;
    private String mRoomToken;
    /**
     * Mode of the bottom more button set by setBottomImageMore: 1, 2 and 3 open the more dialog,
     * while 4 and the initial 0 open the sharpness dialog directly.
     */
    private int moreType;
    /**
     * Last sharpness choice, 1 for the standard stream and 2 for the sharper one, handed back to
     * SwitchSharpnessDialog so it can show the current choice; it starts at 0.
     */
    private int sharpnessType;
    /**
     * True while comingDialog is up because the stream paused; an IO error in that state does not
     * start reconnect checks, since the stream is known to be down.
     */
    private boolean isShowingComing;
    /**
     * Chooses the purchase path of buyCourseDialog: true pays through WeChat, false buys with
     * coins; buyCourse sets it from the server's reply code.
     */
    private boolean isWXPay;
    private boolean isStart = false;
    /**
     * Gate for incoming chat-room messages; onCreate sets it true and onDestroy sets it false so
     * messages arriving after teardown are dropped.
     */
    private boolean canShow = false;
    private boolean hasEnterSuccess = false;
    /**
     * Manager user ids, seeded from the comma-separated managerId extra and then changed by add
     * and remove manager messages; the same list object is handed to messageAdapter.setAdmins.
     */
    private List<String> managers = new ArrayList<>();
    /**
     * Muted user ids, seeded from the gagUserId extra and changed by chat-room mute notifications;
     * showAdminDialog reads it to offer mute or unmute.
     */
    private List<String> gags = new ArrayList<>();
    private int userIndex=0;
    /**
     * Paging cursors returned by getAllUsers; loadMoreOnlineStudent sends allUser.get(onlinePage)
     * as the start of each further page of audience members.
     */
    private List<String> allUser = new ArrayList<>();
    /**
     * Index of the next cursor in allUser; -1 means no first page has loaded yet, which blocks
     * loadMoreOnlineStudent.
     */
    private int onlinePage = -1;
    /**
     * Queue of chat-room join texts; startNotifyAnimation shows and removes them one at a time
     * from the front.
     */
    private List<String> notifys = new ArrayList<>();
    private boolean showComing = true;
    /**
     * Reconnect attempt counter; getIsConnected waits 2^retryCount seconds and gives up past 3,
     * and the first rendered frame resets it to 1.
     */
    private int retryCount = 1;
    boolean isBeautyEnabled = true;
    private boolean mIsInReadyState = false;
    private boolean mIsPreviewOnTop = false;
    private boolean mIsWindowAOnBottom = false;
    private int mCurrentZoom = 0;
    private int mMaxZoom = 0;
    // 是否在推流
    private boolean mIsPictureStreaming = false;
    // 是否在会议状态
    private boolean mIsConferenceStarted = false;
    private boolean mIsNotFristRemote = false;
    /**
     * Set once the delayed loading text has been shown, so later IO errors do not schedule another
     * showErrorText timer.
     */
    private boolean isDisplayed = false;
    private String TAG = "CoursePlayVerticalActivity";
    private Toast mToast = null;
    DbUtils dbUtils = null;
    /**
     * Whether playback may start; it turns false when the trial runs out or was already used and
     * true again in buySuccess, and every restart path checks it.
     */
    private boolean canPlay = true;
    /**
     * Trial mode from the intent; it hides chat and gifts, forces calls off and keeps the more
     * button limited until buySuccess clears it.
     */
    private boolean needTry = false;
    /**
     * Schedules the trial countdown ticks that post to handler0; it is cancelled when the trial
     * ends, on purchase and in onDestroy.
     */
    Timer timer = null;
    /**
     * Marks that the pending WeChat payment is a course purchase, so wxResult calls buySuccess
     * when it succeeds.
     */
    private boolean isWxBuy = false;
    /**
     * Marks that the pending WeChat payment is a coin recharge, so wxResult shows resultDailog
     * when it succeeds.
     */
    private boolean isWxCharge = false;
    /**
     * Blocks a second audience page request while one is in flight; every outcome of
     * loadMoreOnlineStudent sets it back to true.
     */
    private boolean canLoadMore = true;

    /**
     * The use cases are injected as dagger Lazy, so each is built on its first get(); the inject
     * call in onCreate must run before any method here uses them.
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

    /**
     * Course price string from the intent, shown on the buy button and in the coin purchase
     * confirmation text.
     */
    private String charge;
    /**
     * Current coin balance, set by getUserReward and after each successful tip, and passed to the
     * recharge dialog.
     */
    private String balance;
    /**
     * Index of the chosen tip option; getUserReward resets it to 0 and the reward adapter's click
     * callback moves it.
     */
    private int selectPosition;

    /**
     * Stream address actually played; getLiveAddress sets it to the 720p address, and the
     * sharpness dialog swaps it with mVideoPath480 or mVideoPath720.
     */
    private String mVideoPath = "";
    private String mVideoPath480 = "";
    private String mVideoPath720 = "";

    /**
     * Reacts to player info events; only the first-frame cases change state, and the rest are
     * logged.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                // First-frame case: hides the cover and cancels both the reconnect back-off and
                // the delayed loading text, since the stream is now showing.
                case 3:
                    // 首帧视频已渲染
                    Log.i("devlog", "第一帧视频已成功渲染 " + extra);
                    iv_cover.setVisibility(View.GONE);
                    retryCount = 1;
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
                // Same recovery steps as the video first-frame case, so a stream that starts with
                // audio also resets the reconnect counter.
                case 10002:
                    // 首帧音频已播放
                    Log.i("devlog", "第一帧音频已成功播放 " + extra);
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
     * Handles player errors; only codes -3 and -2 act, by starting reconnect checks through
     * getIsConnected.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -4:
                    break;
                // Hides any loading text, schedules the delayed text once per screen, and starts a
                // reconnect check unless the stream-paused dialog is showing; this case returns
                // false while every other code returns true.
                case -3:
                    // IO 错误
                    Log.e(TAG, "IO Error!");
                    if (loading_text.getVisibility() == View.VISIBLE) {
                        loading_text.setVisibility(View.INVISIBLE);
                    }
                    if (!isDisplayed) {
                        showErrorText();
                    }
                    if (!isShowingComing) {
                        getIsConnected();
                    }
                    return false;
                // Starts a reconnect check with no extra UI change.
                case -2:
                    getIsConnected();
                    break;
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
     * Frame callbacks arrive because initPlayer sets the video-data-callback option to 1; this
     * listener only logs them.
     */
    private PLOnVideoFrameListener mOnVideoFrameListener = new PLOnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
            Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
            if (format == 2 && bytesToHex(Arrays.copyOfRange(data, 19, 23)).equals("ts64")) {
                Log.i(TAG, " timestamp: " + Long.valueOf(bytesToHex(Arrays.copyOfRange(data, 23, 31)), 16));
            }
        }
    };

    /**
     * Enabled by the audio-data-callback option in initPlayer; it only logs each audio frame's
     * size and format.
     */
    private PLOnAudioFrameListener mOnAudioFrameListener = new PLOnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long ts) {
            Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channels + ", " + datawidth + ", " + ts);
        }
    };

    /**
     * Ignores status changes for other rooms and updates the shared loading text while this room
     * is connecting or logging in.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            // 聊天室状态变化
            if (!chatRoomStatusChangeData.roomId.equals(chatRoomId)) {
                return;

            }

            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            }
        }
    };

    /**
     * Any kick-out leaves the screen through clearChatRoom; only the conflicting-login reason also
     * shows a toast first.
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

    /**
     * Central dispatcher for chat-room traffic: text is appended to the list, custom attachments
     * are switched on their type to change playback, roles and call state, and notifications
     * update join notices and the muted list.
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // canShow is false after onDestroy, so late batches are dropped rather than touching
            // released views.
            if (!canShow){
                return;
            }
            if (messages.size() > 0) {
                Log.e("messagesSize", messages.size() + " " + messages.get(0).getContent());
            }
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgType() == MsgTypeEnum.text) {
                    addMessage(messages.get(i));
                } else if (messages.get(i) != null &&messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                    if (messages.get(i) != null && messages.get(i).getAttachment() != null) {
                        switch (((CustomAttachment) messages.get(i).getAttachment()).type) {
                            // Parses the attachment content as JSON and restarts the stream only
                            // when its "value" field equals one fixed text, with the same steps as
                            // type 8.
                            case 0:
                                // default attachment carrying a JSON "value"
                                String content = ((DefaultCustomAttachment) messages.get(i).getAttachment()).getContent();
                                JSONObject jsonObject = JSON.parseObject(content);
                                Log.e("hahaha", String.valueOf(content));
                                if (jsonObject != null && "直播流接通了".equals(jsonObject.getString("value"))) {
                                    // canPlay blocks restarts after the trial has ended, and the
                                    // coming dialog is closed so the viewer sees the stream again.
                                    if (canPlay&&mVideoView != null) {
                                        fl_neterror.setVisibility(View.GONE);
                                        if (comingDialog!=null&&comingDialog.isShowing()){
                                            isShowingComing=false;
                                            comingDialog.dismiss();
                                        }
                                        mVideoView.setVideoPath(mVideoPath);
                                        mVideoView.start();
                                    }
                                }
                                break;
                            // Restarts the current stream address, hides the error layer and
                            // closes the stream-paused dialog if it is up.
                            case 8:
                                // stream available: start playing
                                if (canPlay&&mVideoView != null) {
                                    fl_neterror.setVisibility(View.GONE);
                                    if (comingDialog!=null&&comingDialog.isShowing()){
                                        isShowingComing=false;
                                        comingDialog.dismiss();
                                    }
                                    mVideoView.setVideoPath(mVideoPath);
                                    mVideoView.start();
                                }
                                break;
                            // Pauses the stream and, if playing is allowed, shows the cover and
                            // the stream-paused dialog; the input dialog is dismissed first, and
                            // comingDialog is null between onPause and onStart, so nothing is
                            // shown in the background.
                            case 9:
                                if (mVideoView != null) {
                                    mVideoView.pause();
                                }
                                if (canPlay) {
                                    iv_cover.setVisibility(View.VISIBLE);
                                    if (comingDialog!=null&&!comingDialog.isShowing()){
                                        if (inputDialog!=null&&inputDialog.isShowing()){
                                            inputDialog.dismiss();
                                        }
                                        isShowingComing=true;
                                        comingDialog.show();
                                    }
                                }
                                break;
                            // Ends the session: leaves the chat room, which also calls
                            // exitActivity and finishes this screen.
                            case 10:
                                ToastUitl.showShort("直播已结束");
                                logoutChatRoom();
                                break;
                            case 11:
                                addMessage(messages.get(i));
                                break;
                            // Moves the courseware pager to the page index carried as text in the
                            // attachment; the pager exists only when courseware was loaded.
                            case 12:
                                // switch the shown slide page
                                PageAttachment pageAttachment = (PageAttachment) messages.get(i).getAttachment();
                                int position = Integer.valueOf(pageAttachment.getData().getValue());
                                if (viewPager != null) {
                                    viewPager.setCurrentItem(position);
                                }
                                break;
                            // Adds the named user as manager; if that user is this viewer the open
                            // more dialog is closed, since its options depend on isManager.
                            case 13:
                                addMessage(messages.get(i));
                                AddManagerAttachment addManagerAttachment = (AddManagerAttachment) messages.get(i).getAttachment();
                                if (TextUtils.equals(addManagerAttachment.getData().getValue(), mUserId)){
                                    if (courseVerticalLiveMoreDialog != null && courseVerticalLiveMoreDialog.isShowing()){
                                        courseVerticalLiveMoreDialog.dismiss();
                                    }
                                }
                                managers.add(addManagerAttachment.getData().getValue());
                                // Role is recomputed from the stored USER_ID rather than flipped,
                                // so adding someone else leaves this viewer's role unchanged.
                                if (managers.contains(ps.gPrefStringValue("USER_ID"))) {
                                    isManager = true;
                                } else {
                                    isManager = false;
                                }
                                setBottomImageMore();
                                break;
                            // Mirrors the add case: removes one occurrence of the user from
                            // managers, recomputes isManager and redraws the more button.
                            case 14:
                                addMessage(messages.get(i));
                                DelManagerAttachment delManagerAttachment = (DelManagerAttachment) messages.get(i).getAttachment();
                                if (TextUtils.equals(delManagerAttachment.getData().getValue(), mUserId)){
                                    if (courseVerticalLiveMoreDialog!=null&&courseVerticalLiveMoreDialog.isShowing()){
                                        courseVerticalLiveMoreDialog.dismiss();
                                    }
                                }
                                managers.remove(delManagerAttachment.getData().getValue());
                                if (managers.contains(ps.gPrefStringValue("USER_ID"))) {
                                    isManager = true;
                                } else {
                                    isManager = false;
                                }
                                setBottomImageMore();
                                break;
                            // Shows the course income value from the attachment followed by the
                            // coin unit text.
                            case 17:
                                ProfitAttachment profitAttachment = (ProfitAttachment) messages.get(i).getAttachment();
                                tv_xuebi.setText(profitAttachment.getData().getValue() + "学币");
                                break;
                            // Shows the audience count from the attachment followed by the people
                            // unit text.
                            case 16:
                                OnlineNumAttachment onlineNumAttachment = (OnlineNumAttachment) messages.get(i).getAttachment();
                                tv_audience_num.setText(onlineNumAttachment.getData().getValue() + "人");
                                break;
                            // Rebuilds the top-contributor row from the attachment, copying photo,
                            // id, index and name of each entry into new ShowUser objects; the log
                            // line reads entry 0 only when the list is non-empty.
                            case 15:
                                RankAttachment rankAttachment = (RankAttachment) messages.get(i).getAttachment();
                                if (!rankAttachment.getData().getValue().isEmpty()) {
                                    Log.e("rankChangs",rankAttachment.getData().getValue().get(0).getPhoto());
                                }
                                showUsers.clear();
                                for (int j=0;j<rankAttachment.getData().getValue().size();j++){
                                    ShowUser showUser = new ShowUser();
                                    showUser.setPhoto(rankAttachment.getData().getValue().get(j).getPhoto());
                                    showUser.setId(rankAttachment.getData().getValue().get(j).getId());
                                    showUser.setIndex(rankAttachment.getData().getValue().get(j).getIndex());
                                    showUser.setName(rankAttachment.getData().getValue().get(j).getName());
                                    showUsers.add(showUser);
                                }
                                rankAdapter.notifyDataSetChanged();
                                break;
                            // Empties the chat list and puts the monitoring notice back through
                            // clearMessage.
                            case 18:
                                clearMessage();
                                break;
                            // Opens calls for this viewer unless still in trial, where calls stay
                            // off.
                            case 50:
                            	if(!needTry){
                            		isCanConnect = "1";
                            		setBottomImageMore();
                            	}
                                break;
                            // Closes calls; the more dialog is dismissed because it may offer the
                            // call action.
                            case 51:
                                isCanConnect = "0";
                                if (courseVerticalLiveMoreDialog!=null&&courseVerticalLiveMoreDialog.isShowing()){
                                    courseVerticalLiveMoreDialog.dismiss();
                                }
                                setBottomImageMore();
                                break;
                            // Teacher asks this viewer to join a call: shows the accept and refuse
                            // panel and closes the courseware window so the panel is not covered.
                            case 54:
                                TeacherApplyRemoteAttachment applyAttachment = (TeacherApplyRemoteAttachment) messages.get(i).getAttachment();
                                if(applyAttachment != null){
                                    if(TextUtils.equals(applyAttachment.getData().getToUserId(), mUserId)) {
                                        remoteApplyView.setVisibility(View.VISIBLE);
                                        if(wareWindow != null){
                                            wareWindow.dismiss();
                                        }
                                    }
                                }
                                break;
                            // Teacher accepted this viewer's own request: starts the RTC
                            // conference under this user's id and hides the waiting panel.
                            case 52:
                            	TeacherAcceptRemoteAttachment acceptAttachment = (TeacherAcceptRemoteAttachment) messages.get(i).getAttachment();
                                if(acceptAttachment != null){
                                    if(TextUtils.equals(acceptAttachment.getData().getToUserId(), mUserId)) {
                                        startConference(mUserId);
                                        llRemoteing.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            // Teacher withdrew a request sent to this viewer, so the accept and
                            // refuse panel is hidden.
                            case 55:
                            	TeacherCancelRemoteAttachment cancelAttachment = (TeacherCancelRemoteAttachment) messages.get(i).getAttachment();
                                if(cancelAttachment != null){
                                    if(TextUtils.equals(cancelAttachment.getData().getToUserId(), mUserId)) {
                                        remoteApplyView.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            // Teacher ended the call with this viewer; stopConference returns
                            // early if no call is running.
                            case 56:
                            	TeacherStopRemoteAttachment stopAttachment = (TeacherStopRemoteAttachment) messages.get(i).getAttachment();
                                if(stopAttachment != null){
                                    if(TextUtils.equals(stopAttachment.getData().getToUserId(), mUserId)) {
                                        stopConference();
                                    }
                                }
                            	break;
                            // Teacher refused this viewer's request: shows a toast, hides the
                            // waiting panel and stops its countdown.
                            case 53:
                            	TeacherRefusedRemoteAttachment refusedAttachment = (TeacherRefusedRemoteAttachment) messages.get(i).getAttachment();
                                if(refusedAttachment != null){
                                    if(TextUtils.equals(refusedAttachment.getData().getToUserId(), mUserId)) {
                                    	showRemoteToast("对方已拒绝");
                                        llRemoteing.setVisibility(View.GONE);
                                        tvCountDown.stop();
                                    }
                                }
                            	break;
                        }
                    }
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.notification) {
                    // Join texts are queued for the slide-in notice; mute additions and removals
                    // are shown in chat and kept in gags so the profile dialog offers the right
                    // action.
                    String contentNotify = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) messages.get(i).getAttachment());
                    switch (((ChatRoomNotificationAttachment)messages.get(i).getAttachment()).getType()) {
                        case ChatRoomMemberIn:
                            notifys.add(contentNotify);
                            break;
                        case ChatRoomMemberMuteAdd:
                            addMessage(messages.get(i));
                            gags.addAll(((ChatRoomNotificationAttachment)messages.get(i).getAttachment()).getTargets());
                            break;
                        case ChatRoomMemberMuteRemove:
                            for (int j=0;j<((ChatRoomNotificationAttachment)messages.get(i).getAttachment()).getTargets().size();j++){
                                gags.remove(((ChatRoomNotificationAttachment)messages.get(i).getAttachment()).getTargets().get(j));
                            }
                            addMessage(messages.get(i));
                            break;
                        default:
                            break;
                    }
                    // Runs after every notification; with an empty queue startNotifyAnimation does
                    // nothing.
                    startNotifyAnimation();
                }
            }
        }
    };

    @Override
    protected Class<? extends VuCourseVerticalPlay> getVuClass() {
        return ViewCourseVerticalPlay.class;
    }

    /**
     * Single click handler for all on-screen controls, matched by view identity; several branches
     * also log a usage event through shareCount.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == iv_chat) {//聊天输入框
                inputDialog.show();
            } else if (view == iv_icon) {//主播资料
                showAdminDialog(appId, name, icon);
            } else if (view == iv_attention) {//关注取消关注
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
            } else if (view == rl_touch) {//只拦截点击
                // Consumes taps on the touch layer so they do not reach views underneath.
                return;
            } else if (view == iv_gift) {//进入礼物打赏界面
                // The tip popup needs the network; without it a toast is shown and nothing opens.
                if (!NetworkUtil.isNetworkConnect(CoursePlayVerticalActivity.this)) {
                    ToastUitl.showShort("网络已断开，请检查网络");
                    return;
                }
                popupWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                shareCount("021", null);
            } else if (view == iv_courseware) {//课件按钮
                shareCount("012", null);
                // wares is null or empty when the course has no courseware, so the toast is shown
                // instead of the window.
                if (wares != null && wares.size() > 0) {
                    if (wareWindow != null) {
                        wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    ToastUitl.showShort("本次课程暂无课件");
                }
            } else if (view == iv_ware_close) {//关闭课件
                wareWindow.dismiss();
            } else if (view == iv_share || view == iv_share_stop) {//分享
                shareCount("004", "004002");
                // shareAddress is filled only after getShareContent succeeds; until then the share
                // dialog is not opened.
                if (TextUtils.isEmpty(shareAddress)) {
                    ToastUitl.showShort("分享内容加载中，稍后重试");
                    return;
                }
                shareDialog.show();
            } else if (view == iv_clear) {//更多或切换清晰度
                // Modes 1, 2 and 3 all open the more dialog; any other value, including 4 and the
                // initial 0, opens the sharpness dialog.
                if (moreType == 1) {
                    showLiveMoreDialog();
                } else if (moreType == 2) {
                    showLiveMoreDialog();
                } else {
                    if (moreType == 3) {
                        showLiveMoreDialog();
                    } else {
                        showSwitchSharpnessDialog();
                    }
                }
            } else if (view == iv_close) {//关闭直播界面
                // During a call, closing asks to end the call and leave (dialog type 1); otherwise
                // the normal sign-out dialog is shown.
                if(mIsConferenceStarted) {
                    showRemoteDialog("是否要结束连麦", 1);
                }else{
                    outDialog.show();
                }
                shareCount("013", null);
            } else if (view == neterror_close) {//网络错误界面关闭按钮
                logoutChatRoom();
            } else if (view == iv_try_close) {//直播未开始界面关闭按钮
                logoutChatRoom();
            } else if (view == tv_charge) {//充值
                shareCount("011", null);
                // The recharge dialog needs the loaded options in bean and the balance; the tip
                // popup is closed so the two do not overlap.
                if (bean != null) {
                    rechargeDialog.show();
                    rechargeDialog.setContent(bean, balance);
                    rechargeDialog.showTishi();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            } else if (view == rl_rank) {//排行榜
                rankDialog.show();
                getRewardSort();
                shareCount("015", null);
            } else if (view == tv_audience_num) {//观众列表
                onlineDialog.show();
                getAllUsers();
                shareCount("014", null);
            } else if (view == tv_retry) {//直播中断重试按钮
                if (NetworkUtil.isNetworkConnect(CoursePlayVerticalActivity.this)) {
                    fl_neterror.setVisibility(View.GONE);
                    if (canPlay) {
                        getLiveAddress(false);
                    }
                }
            } else if (view == rl_timer || view == tv_buy) {//购买课程
                payCourse();
            } else if (view == tv_invitation||view == tv_invitation_code) {//兑换邀请码
                payByCode();
            } else if (view == iv_course_play_close) {//课程视频退出
                // Dialog type 0 ends the call but keeps the viewer in the room.
                showRemoteDialog("是否要结束连麦", 0);
            } else if (view == tvCancleRemote) {//取消连麦申请
                // Cancels this viewer's pending request: a chat-room message to the teacher, the
                // waiting panel hidden, and status -5 reported to the server.
                createCancelRemoteMessage();
                llRemoteing.setVisibility(View.GONE);
                remoteDeny(-5, "取消连接", mUserId);
            } else if (view == remoteAgree) {//处理同意连麦
                // If this viewer's own request is still waiting, it is cancelled on the server
                // first so only one call attempt remains before agreeing.
                if (llRemoteing.getVisibility() == View.VISIBLE) {
                    llRemoteing.setVisibility(View.GONE);
                    tvCountDown.stop();
                    remoteDeny(-5, "取消连麦", mUserId);
                }
                remoteApplyView.setVisibility(View.GONE);
                getAgreeRemote();
                createAgreeRemoteMessage();//发送同意消息
            } else if (view == remoteRefuse) {//拒绝连麦
                remoteApplyView.setVisibility(View.GONE);
                remoteDeny(-5, "拒绝连麦", appId);
                createRefuseRemoteMessage();
            }
        }
    };

    /**
     * Clear-screen dialog callback that delegates to clearScreen.
     */
    private ClearDialog.ClearOnListener clearOnListener = new ClearDialog.ClearOnListener() {
        @Override
        public void clear() {
            clearScreen();
        }
    };

    /**
     * Ensures the trial countdown task is scheduled once even if setCountTime runs again.
     */
    Boolean sendDjs = true;
    //定时器处理器
    Handler handler0 = new Handler() {
        // Each tick takes 1000 ms off time and redraws the seconds left; once time is 0 or below
        // it stops the timer and playback, shows the purchase layer and sets canPlay false.
        // Example: tryTime 30 gives time 27000 after setCountTime's 3000 ms cut, the first tick 4
        // s later shows 26, the 27th shows 0, and the 28th ends the trial about 31 s after
        // scheduling.
        @Override
        public void handleMessage(Message msg) {
            if (time > 0) {
                time -= 1000;
                tv_timer.setText(Html.fromHtml("可试看<span style='color:#ff2f43'>" + (time / 1000) + "</span> 秒,购买后观看完整版"));
            } else {
                if (timer != null) {
                    timer.cancel();
                }
                mVideoView.stopPlayback();
                fl_buy.setVisibility(View.VISIBLE);
                canPlay = false;
                rl_timer.setVisibility(View.GONE);
                tv_invitation.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Records the ready state and the camera's maximum zoom, and tells the user when camera or
     * microphone access fails; other conference states take no action.
     */
    private RTCConferenceStateChangedListener mRTCStreamingStateChangedListener = new RTCConferenceStateChangedListener() {
        @Override
        public void onConferenceStateChanged(RTCConferenceState rtcConferenceState, int i) {
            switch (rtcConferenceState) {
                case READY:
                    mIsInReadyState = true;
                    mMaxZoom = mRTCStreamingManager.getMaxZoom();
                    break;
                case VIDEO_PUBLISH_SUCCESS:
                    break;
                case OPEN_CAMERA_FAIL:
                    showRemoteToast("没有摄像头权限");
                    break;
                case AUDIO_PUBLISH_SUCCESS:
                    break;
                case AUDIO_RECORDING_FAIL:
                    showRemoteToast("没有麦克风权限");
                    break;
                case VIDEO_PUBLISH_FAILED:
                    break;
                case AUDIO_PUBLISH_FAILED:
                    break;
                case RECONNECTING:
                    break;
                case RECONNECTED:
                    break;
                case RECONNECT_FAIL:
                    break;
                case USER_JOINED_AGAIN:
                    break;
                case USER_KICKOUT_BY_HOST:
                    break;
            }
        }
    };

    /**
     * A user leaving the conference clears mIsConferenceStarted without restoring the live stream
     * view.
     */
    private RTCUserEventListener mRTCUserEventListener = new RTCUserEventListener() {
        @Override
        public void onUserJoinConference(String s) {
            Log.d(TAG, "onUserJoinConference: " + s);
        }

        @Override
        public void onUserLeaveConference(String s) {
            Log.d(TAG, "onUserLeaveConference: " + s);
            mIsConferenceStarted = false;//关闭会议
        }
    };

    /**
     * The remote window attaching is the point where a call counts as connected: the id and
     * started flag are set, the window is placed, the loading dialog and its 10 s timeout are
     * cleared, and status 1 is reported.
     */
    private RTCRemoteWindowEventListener mRTCRemoteWindowEventListener = new RTCRemoteWindowEventListener() {
        @Override
        public void onRemoteWindowAttached(RTCVideoWindow rtcVideoWindow, String s) {
            Log.d(TAG, "onRemoteWindowAttached: " + s);
            mRemoteUserId = s;
            mIsConferenceStarted = true;

            setRemoteLayoutParams();
            showLoading(false);
            showRemoteToast("连麦成功");
            remoteDeny(1, "连麦成功", applyUserId);
            if (mIsPictureStreaming) {
                mRTCStreamingManager.unsubscribeVideoStream(mRemoteUserId);
            }

        }

        // stopConference returns early if the call was already marked stopped, so a detach after a
        // user-leave event does not repeat its UI steps.
        @Override
        public void onRemoteWindowDetached(RTCVideoWindow rtcVideoWindow, String s) {
            Log.d(TAG, "onRemoteWindowDetached: " + s);

            stopConference();
            if (!mIsPictureStreaming) {
                mRemoteUserId = null;
            }
        }

        // The first remote frame swaps the live stream for the call layout; upOnUiThreadDate runs
        // it on the main thread.
        @Override
        public void onFirstRemoteFrameArrived(String s) {
            Log.d(TAG, "onFirstRemoteFrameArrived: " + s);
            upOnUiThreadDate(1);
        }
    };
    // 连麦超时处理
    private Handler mHandlerRemote = new Handler() {
        // Receives message 1, posted 10 s after showLoading(true); if the call still has not
        // connected by then, the request is cancelled with a timeout toast and status -5.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!mIsConferenceStarted) {
                    showLoading(false);
                    showRemoteToast("连接超时");
                    createCancelRemoteMessage();
                    remoteDeny(-5, "取消连接", mUserId);
                }
            }
        }

    };

    /**
     * Order matters here: inject before any use case, preferences before the intent-derived lists,
     * initView before initPlayer (which uses iv_cover), and observers registered before onStart
     * enters the chat room.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //做android5.0及以上系统的沉浸式状态栏效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout draw under a transparent status bar on Android 5.0 and later.
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }
        //注册订阅者
        EventBus.getDefault().register(this);

        //注册耳机监听广播
        receiver = new HeadsetDetectReceiver();
        // Headset plug broadcasts go to HeadsetDetectReceiver; onDestroy unregisters the same
        // receiver.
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
        // courseId is the key for nearly every request on this screen and for the trial history
        // record.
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
        // Stores "1" once the course's start time has passed and "0" before it.
        if (System.currentTimeMillis() > startTime)
            ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
        else
            ps.setPreferenceStringValue("FAST_ISLIVEING", "0");
        // managerId and gagUserId are comma-separated id lists; for example "a,b" adds two
        // entries.
        if (!TextUtils.isEmpty(managerId)) {
            managers.addAll(Arrays.asList(managerId.split(",")));
        }
        if (!TextUtils.isEmpty(gagUserId)) {
            gags.addAll(Arrays.asList(gagUserId.split(",")));
        }

        // Saves the teacher's id under APPID for code that reads it from preferences.
        ps.setPreferenceStringValue("APPID", appId);
        // Creates and registers the WeChat API handle used by both payment paths to send PayReq
        // requests.
        api = WXAPIFactory.createWXAPI(CoursePlayVerticalActivity.this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        dbUtils = DbUtils.create(this);
        try {
            // The key is USER_ID followed by the course id and the digit 1 as text, the same
            // string onDestroy writes, so a record exists once this viewer has left this course
            // before.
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
            // A first-time trial starts playing and arms the countdown from the trial length
            // converted to milliseconds.
            setCountTime(tryTime * 1000);
        } else if (needTry) {
            // A returning trial viewer gets the purchase layer at once, with playback disabled and
            // no stream request.
            fl_buy.setVisibility(View.VISIBLE);
            canPlay = false;
            rl_timer.setVisibility(View.GONE);
            tv_invitation.setVisibility(View.GONE);
            isTryingState();
        } else
            getLiveAddress(false);

        // The RTC manager is prepared even for viewers who may never join a call.
        initCameraStreaming();

        //在线监测
        WarningAttachment   warningAttachment = new WarningAttachment();
        WarningCustomBen customBen = new WarningCustomBen();
        customBen.setValue("青禾提倡绿色健康的直播课程，同时对直播内容24小时在线监测。严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        warningAttachment.setData(customBen);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, warningAttachment);
        addMessage(message);
    }

    /**
     * Finds the views, wires every click to the shared listener and builds each dialog and popup
     * with its callbacks; it must run before initPlayer and initCameraStreaming, which rely on
     * views and the listener set here.
     */
    private void initView() {

        // Progress dialog shown by loadPayData while the WeChat recharge order is requested; it
        // cannot be cancelled by the user.
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载...");
        pd.setCancelable(false);

        fl_content = findViewById(R.id.fl_content);
        fl_neterror = findViewById(R.id.fl_neterror);
        neterror_close = findViewById(R.id.neterror_close);
        tv_retry = findViewById(R.id.tv_retry);
        tv_try_stop = findViewById(R.id.tv_try_stop);
        rl_name = findViewById(R.id.rl_name);
        rl_touch = findViewById(R.id.rl_touch);
        iv_chat = findViewById(R.id.iv_chat);
        iv_attention = findViewById(R.id.iv_attention);
        iv_gift = findViewById(R.id.iv_gift);
        iv_courseware = findViewById(R.id.iv_courseware);
        iv_share = findViewById(R.id.iv_share);
        iv_share_stop = findViewById(R.id.iv_share_stop);
        iv_clear = findViewById(R.id.iv_clear);

        // The trial-ended text names the series purchase when seriesId is set, otherwise the
        // single course purchase.
        if (TextUtils.isEmpty(seriesId)) {
            tv_try_stop.setText("试看结束，购买后观看完整视频");
        } else {
            tv_try_stop.setText("试看结束，购买系列课后观看完整视频");
        }

        // Initial role check against the intent's manager list; later role changes come from
        // chat-room messages.
        if (managers.contains(ps.gPrefStringValue("USER_ID")))
            isManager = true;
        else
            isManager = false;

        iv_close = findViewById(R.id.iv_close);
        iv_cover = findViewById(R.id.iv_cover);
        iv_icon = findViewById(R.id.iv_icon);
        Glide.with(this).load(icon).into(iv_icon);
        tv_name = findViewById(R.id.tv_name);
        tv_name.setText(name);
        tv_xuebi = findViewById(R.id.tv_xuebi);
        tv_audience_num = findViewById(R.id.tv_audience_num);
        rv_message = findViewById(R.id.rv_message);
        rv_rank = findViewById(R.id.rv_rank);
        rl_rank = findViewById(R.id.rl_rank);
        rl_remind = findViewById(R.id.rl_remind);
        tv_remind = findViewById(R.id.tv_remind);
        rl_timer = findViewById(R.id.rl_timer);
        tv_timer = findViewById(R.id.tv_timer);
        tv_invitation = findViewById(R.id.tv_invitation);
        tv_buy = findViewById(R.id.tv_buy);
        // Buy button text is the price string from the intent followed by the coin purchase text.
        tv_buy.setText(charge + "学币购买");
        tv_invitation_code = findViewById(R.id.tv_invitation_code);
        // The invitation-code link is shown only for courses that accept codes.
        tv_invitation_code.setVisibility(inviteCode ? View.VISIBLE : View.GONE);
        tv_invitation_code.setText(Html.fromHtml("<u>邀请码观看<u>"));
        fl_buy = findViewById(R.id.fl_buy);
        iv_try_close = findViewById(R.id.iv_try_close);

        llRemoteing = findViewById(R.id.ll_remote_ing);
        tvCountDown = findViewById(R.id.tv_countdown);
        tvCancleRemote = findViewById(R.id.tv_cancle_remote);

        remoteApplyView = findViewById(R.id.remoteApplyView);
        remoteTeacherAvatar = findViewById(R.id.remoteTeacherAvatar);
        remoteAgree = findViewById(R.id.remoteAgree);
        remoteRefuse = findViewById(R.id.remoteRefuse);

        rlDragView = findViewById(R.id.course_play_windowre);

        tvCancleRemote.setOnClickListener(listener);
        iv_attention.setOnClickListener(listener);
        remoteAgree.setOnClickListener(listener);
        remoteRefuse.setOnClickListener(listener);

        Glide.with(this).load(icon).into(remoteTeacherAvatar);
        // The chat list is sized to 70% of the display width, for example 756 px on a 1080 px
        // screen.
        RelativeLayout.LayoutParams rL = (RelativeLayout.LayoutParams) rv_message.getLayoutParams();
        rL.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        rv_message.setLayoutParams(rL);
        fl_neterror.setOnClickListener(listener);
        neterror_close.setOnClickListener(listener);
        iv_chat.setOnClickListener(listener);
        rl_touch.setOnClickListener(listener);
        iv_gift.setOnClickListener(listener);
        iv_courseware.setOnClickListener(listener);
        iv_share.setOnClickListener(listener);
        iv_share_stop.setOnClickListener(listener);
        iv_clear.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        rl_rank.setOnClickListener(listener);
        tv_audience_num.setOnClickListener(listener);
        tv_retry.setOnClickListener(listener);
        rl_timer.setOnClickListener(listener);
        tv_invitation.setOnClickListener(listener);
        tv_buy.setOnClickListener(listener);
        tv_invitation_code.setOnClickListener(listener);
        iv_try_close.setOnClickListener(listener);
        fl_buy.setOnClickListener(listener);
        iv_icon.setOnClickListener(listener);

        // Both lists exist before the adapters that wrap them are created.
        showUsers = new ArrayList<>();
        totalUsers = new ArrayList<>();
        rankAdapter = new RankAdapter(this, showUsers, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排列
        // Horizontal layout stacked from the end keeps the contributor avatars aligned to the
        // right edge.
        linearLayoutManager.setStackFromEnd(true);//倒序展示
        rv_rank.setLayoutManager(linearLayoutManager);
        rv_rank.setAdapter(rankAdapter);
        RecyclerRightShadowHelper.doRightRecyclerShadow(rv_rank);
        rv_rank.setOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向最后一个滑动，既是否向右滑动或向下滑动
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // 最后一个可见项的位置
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int diff = recyclerView.getChildCount();
                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem) >= totalItemCount - 1) {
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx > 0) {
                    //大于0表示正在向右滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向左滚动
                    isSlidingToLast = false;
                }
            }
        });
        // Tapping a contributor avatar opens the profile dialog for that user.
        rankAdapter.setAvatarClickListener(new RankAdapter.AvatarClickListener() {
            @Override
            public void avatarClick(ShowUser user) {
                showAdminDialog(user.getId(), user.getName(), user.getPhoto());
            }
        });

        chatRoomMessages = new ArrayList<>();
        // The adapter gets the teacher id and the shared manager list so it can mark their
        // messages.
        messageAdapter = new VerticalMessageAdapter(this, chatRoomMessages);
        messageAdapter.setAppId(appId);
        messageAdapter.setAdmins(managers);
        messageAdapter.setListener(new VerticalMessageAdapter.MessageClickListener() {
            @Override
            public void messageClick(ChatRoomMessage chatRoomMessage) {
                // The name falls back from the message nick to the sender nick in the message
                // extension, and to this user's stored name when the message carries neither; the
                // avatar falls back the same way to the stored photo.
                String name = TextUtils.isEmpty(chatRoomMessage.getFromNick()) ? chatRoomMessage.getChatRoomMessageExtension() == null ? ps.gPrefStringValue("USER_NAME") : chatRoomMessage.getChatRoomMessageExtension().getSenderNick() : chatRoomMessage.getFromNick();
                String avatar = chatRoomMessage.getChatRoomMessageExtension() == null ? ps.gPrefStringValue("HEAD_PHOTO") : chatRoomMessage.getChatRoomMessageExtension().getSenderAvatar();
                showAdminDialog(chatRoomMessage.getFromAccount(), name, avatar);
            }
        });
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        rv_message.setAdapter(messageAdapter);
        RecyclerTopShadowHelper.doTopRecyclerShadow(rv_message);

        show_left = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.show_left);

        sensitivewordFilter = new SensitivewordFilter(this);

        // The input dialog spans the full screen width and sits at the bottom.
        View inputView = LayoutInflater.from(this).inflate(R.layout.popwindow_chat_input, null);
        inputDialog = new InputDialog(this);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setContentView(inputView);
        ViewGroup.LayoutParams layoutParams1 = inputView.getLayoutParams();
        layoutParams1.width = getResources().getDisplayMetrics().widthPixels;
        inputView.setLayoutParams(layoutParams1);
        inputDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Text is filtered before sending; the message is added to the list only after the server
        // accepts it, because sendMessage is called with isAddList true.
        inputDialog.setSendListener(new InputDialog.SendListener() {
            @Override
            public void inputSendMessage(String message) {
                inputDialog.dismiss();
                String text = sensitivewordFilter.replaceSensitiveWord(message, 1, "*");
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, text);
                sendMessage(chatRoomMessage, true);
            }
        });

        // Confirming sign-out leaves the chat room, which also finishes the screen.
        outDialog = new SingOutDialog(this);
        outDialog.setOutClickListener(new SingOutDialog.SignOutClickListener() {
            @Override
            public void signOut() {
                outDialog.dismiss();
                logoutChatRoom();
            }
        });

        // Tip popup content, whose balance label, tip list, recharge link and send button are kept
        // in fields for later updates.
        View rewardView = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.pop_reward, null);
        iv_dismiss = rewardView.findViewById(com.alibaba.livecloud.R.id.iv_close);
        rv_reward = rewardView.findViewById(com.alibaba.livecloud.R.id.rv_reward);
        tv_tishi = rewardView.findViewById(com.alibaba.livecloud.R.id.tv_tishi);
        tv_charge = rewardView.findViewById(com.alibaba.livecloud.R.id.tv_charge);
        tv_xuebis = rewardView.findViewById(com.alibaba.livecloud.R.id.tv_xuebi);
        tv_reward = rewardView.findViewById(com.alibaba.livecloud.R.id.tv_reward);
        rewardItems = new ArrayList<>();
        rewardAdapter = new RewardAdapter(this, rewardItems);
        // Clears the selected flag on the first index, sets it on the second and stores the second
        // as selectPosition; only the second index is checked against the list size.
        rewardAdapter.setListener(new RewardAdapter.RewardClickListener() {
            @Override
            public void rewardClick(int position, int postion) {
                selectPosition = postion;
                shareCount("010", null);
                if (rewardItems.size() > postion) {
                    rewardItems.get(position).setSelect(false);
                    rewardItems.get(postion).setSelect(true);
                    rewardAdapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_reward.setLayoutManager(layoutManager);
        rv_reward.setAdapter(rewardAdapter);

        // Full-width, non-focusable popup that can be dismissed by touching outside it.
        popupWindow = new PopupWindow(rewardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_charge.setOnClickListener(listener);
        // NoDoubleListener filters rapid repeat taps so one press sends one tip.
        tv_reward.setOnClickListener(new NoDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                userReward();
                shareCount("010", null);
            }
        });

        shareDialog = new ShareDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);
        View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(shareView);
        ViewGroup.LayoutParams layoutParams = shareView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        shareView.setLayoutParams(layoutParams);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Each share target adds its own wechatShareType parameter to shareAddress with "&"; index
        // 2 opens the poster screen and index 6 copies the plain link.
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int position) {
                switch (position) {
                    case 0:
                        //微信
                        UiUtils.share(Wechat.NAME, CoursePlayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                        shareCount("005", "005003");
                        break;
                    case 1:
                        //朋友

                        UiUtils.share(WechatMoments.NAME, CoursePlayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                        shareCount("006", "006003");
                        break;
                    case 2:
                        //海报
                        Intent inte = new Intent("ll.live.pleaseCard");
                        inte.putExtra("CourseId", courseId);
                        inte.putExtra("OtherAppId", appId);
                        // Own course versus another teacher's: the poster screen gets IsOther
                        // false and an empty room id for the teacher, true and this room id
                        // otherwise.
                        if (ps.gPrefStringValue("USER_ID").equals(appId)) {
                            //自己
                            inte.putExtra("IsOther", false);
                            inte.putExtra("RoomId", "");
                        } else {
                            //别人
                            inte.putExtra("IsOther", true);
                            inte.putExtra("RoomId", roomId);
                        }
                        startActivity(inte);
                        shareCount("007", "007003");
                        break;
                    case 3:
                        //QQ空间
                        UiUtils.share(QZone.NAME, CoursePlayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                        break;
                    case 4:
                        //qq
                        UiUtils.share(QQ.NAME, CoursePlayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                        break;
                    case 5:
                        //微博
                        UiUtils.share(SinaWeibo.NAME, CoursePlayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                        break;
                    case 6:
                        //复制链接
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareAddress);
                        ToastCustom.makeText(mContext, "复制成功", 2000).show();
                        break;
                }
            }
        });

        rankDialog = new RankDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        rankDialog.setCanceledOnTouchOutside(true);
        View rankView = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_rank, null);
        rankDialog.setContentView(rankView);
        ViewGroup.LayoutParams layoutParams2 = rankView.getLayoutParams();
        layoutParams2.width = getResources().getDisplayMetrics().widthPixels;
        rankView.setLayoutParams(layoutParams2);
        rankDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Pull-to-refresh reloads the rank from offset 0; scrolling to the end appends the next
        // page via loadMore.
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

        //充值弹出框
        rechargeDialog = new RechargeDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        rechargeDialog.setCanceledOnTouchOutside(true);
        View rchargeView = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_recharge, null);

        rechargeDialog.setContentView(rchargeView);
        ViewGroup.LayoutParams layoutParams3 = rchargeView.getLayoutParams();
        layoutParams3.width = getResources().getDisplayMetrics().widthPixels;
        rchargeView.setLayoutParams(layoutParams3);
        rechargeDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Paying for an option sends that option's id to loadPayData and closes the dialog;
        // selecting only records the index.
        rechargeDialog.setChargeClickListener(new RechargeDialog.ChargeClickListener() {
            @Override
            public void charge(int position) {
                loadPayData(bean.data.get(position).id);
                rechargeDialog.dismiss();
            }

            @Override
            public void select(int position) {
                chargeSelect = position;
            }
        });

        // Shown after a successful WeChat recharge; its reward action retries the tip that needed
        // the coins.
        resultDailog = new WxResultDailog(this);
        resultDailog.setListener(new WxResultDailog.RewardListener() {
            @Override
            public void reward() {
                userReward();
            }
        });

        onlineDialog = new OnlineStudentDialog(this);
        // The load-more callback is ignored while a page request is already running.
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
            public void avatarClick(OnlinStudent onlinStudent) {
                showAdminDialog(onlinStudent.getId(), onlinStudent.getName(), onlinStudent.getPhoto());
            }
        });

        adminDialog = new Admin_H_Dialog(this);
        // Code 3 mutes and 4 unmutes; the target account comes from the barrage item when the
        // dialog was opened without a chat message.
        adminDialog.setAdminListener(new Admin_H_Dialog.AdminListener() {
            @Override
            public void admin(ChatRoomMessage chatRoomMessage, MatterBarrage matterBarrage, boolean isAdmin) {
            }

            @Override
            public void gag(ChatRoomMessage chatRoomMessage, MatterBarrage matterBarrage, int isgag) {
                if (chatRoomMessage == null) {
                    if (isgag == 3) {
                        jinyan(matterBarrage.getFromAccount(), true);
                    } else if (isgag == 4) {
                        jinyan(matterBarrage.getFromAccount(), false);
                    }
                } else {
                    if (isgag == 3) {
                        jinyan(chatRoomMessage.getFromAccount(), true);
                    } else if (isgag == 4) {
                        jinyan(chatRoomMessage.getFromAccount(), false);
                    }
                }
                adminDialog.dismiss();
            }
        });

        // Follow toggles on the teacher; the live-room action opens the teacher's room page and
        // pauses the stream, which onResume restarts if allowed.
        adminDialog.setAttentionListener(new Admin_H_Dialog.AttentionListener() {
            @Override
            public void attention(ChatRoomMessage chatRoomMessage, MatterBarrage matterBarrage, boolean isAdmin) {
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
                adminDialog.dismiss();
            }

            @Override
            public void liveroom(ChatRoomMessage chatRoomMessage, MatterBarrage matterBarrage, boolean isAdmin) {
                startActivity(new Intent(mContext, MyLiveRoomActivity.class).putExtra("ROOM_ID", roomId));
                if (mVideoView != null)
                    mVideoView.pause();
                adminDialog.dismiss();
            }
        });

        clearDialog = new ClearDialog(this);
        clearDialog.setListener(clearOnListener);

        exchangeDialog = new ExchangeDialog(this);
        // Declining the WeChat option opens coin exchange with the needed amount from the server's
        // attach field; confirming pays by WeChat for the series, or the course if there is none.
        exchangeDialog.setListener(new ExchangeDialog.BuyClickListener() {
            @Override
            public void cancelClick() {
                startActivity(new Intent(CoursePlayVerticalActivity.this, MyExchangeCoinsActivity.class).putExtra("needNum", attach));
                exchangeDialog.dismiss();
            }

            @Override
            public void confirmClick() {
                isWXPay = true;
                payByWeixin(!TextUtils.isEmpty(seriesId) ? seriesId : getIntent().getStringExtra("courseId"));
                exchangeDialog.dismiss();
            }
        });

        buyCourseDialog = new RoomBuyCourseDialog(this);
        // The confirmation pays by WeChat or by coins, as chosen by buyCourse's last reply code.
        buyCourseDialog.setBuyListener(new RoomBuyCourseDialog.RoomBuyListener() {
            @Override
            public void buy() {
                if (isWXPay) {
                    //微信
                    payByWeixin(!TextUtils.isEmpty(seriesId) ? seriesId : getIntent().getStringExtra("courseId"));
                } else {
                    buyCourse("1", "");
                }
            }
        });

        binDialog = new BindPhoneDialog(this);
        // Phone binding is required before a coin purchase; the dialog asks for a code, then
        // binds.
        binDialog.setListener(new BindPhoneDialog.BindPhoneClickListener() {
            @Override
            public void getCode(String phoneNum) {
                getMessageCode(phoneNum);
            }

            @Override
            public void bindPhone(String phoneNum, String code) {
                bindPhoneNum(phoneNum, code);
            }
        });
    }

    /**
     * Picks the profile dialog mode from who is looking at whom: the teacher gets mode 7; a
     * manager viewing another manager gets 5, or 6 for themself; a manager viewing a muted user
     * gets 4, other users 3; a non-manager gets 6 with the admin flag off. Example: viewer is a
     * manager and "u9" is in gags but not in managers, so mode 4 is used.
     */
    private void showAdminDialog(String userId, String username, String portif) {
        adminDialog.show();
        final MatterBarrage wacko = new MatterBarrage();
        wacko.setFromAccount(userId);
        wacko.setFromNick(username);
        wacko.setFromAvator(portif);
        if (TextUtils.equals(userId, appId)) {
            wacko.setAnchor(true);
        } else {
            wacko.setAnchor(false);
        }

        // The teacher branch returns before any role checks, so the teacher's profile always shows
        // the follow state.
        if (TextUtils.equals(userId, appId)) {
            //主播
            wacko.setAttention(isAttention);
            adminDialog.show();
            adminDialog.setMessage(null, wacko, false, 7);
            return;
        }
        // The outer loop only confirms the viewer is a manager; the return inside ends the search
        // after the first match.
        for (int i = 0; i < managers.size(); i++) {
            if (managers.get(i).equals(ps.gPrefStringValue("USER_ID"))) {
                if (managers.contains(userId)) {
                    if (TextUtils.equals(userId, ps.gPrefStringValue("USER_ID"))) {
                        adminDialog.show();
                        adminDialog.setMessage(null, wacko, true, 6);//管理员(身份自己)
                    } else {
                        adminDialog.show();
                        adminDialog.setMessage(null, wacko, true, 5);//管理员
                    }

                    return;
                }
            }
        }

        for (int i = 0; i < managers.size(); i++) {
            if (managers.get(i).equals(ps.gPrefStringValue("USER_ID"))) {
                adminDialog.show();
                for (int j = 0; j < gags.size(); j++) {
                    if (gags.get(j).equals(userId)) {
                        adminDialog.setMessage(null, wacko, true, 4);//管理员(禁言)
                        return;
                    }
                }
                adminDialog.setMessage(null, wacko, true, 3);//管理员
                return;
            }
        }
        //掉起游客
        adminDialog.show();
        adminDialog.setMessage(null, wacko, false, 6);
    }
    /**
     * Attaches the loading view and cover to the player, locks the screen to portrait and applies
     * the player options and listeners; it must run after initView has found iv_cover.
     */
    private void initPlayer() {
        //初始化UI
        loading_layout= (LinearLayout) findViewById(R.id.custom_videp_loading);
        loading_text= (TextView) findViewById(R.id.loading_text);
        mVideoView = (PLVideoTextureView) findViewById(R.id.plVideoView);
        mVideoView.setBufferingIndicator(loading_layout);
        mVideoView.setCoverView(iv_cover);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Options are passed by key: a 10000 ms timeout, live-streaming mode, frame data callbacks
        // on, and log level 5 when the disable-log extra is true, otherwise 0.
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", 2);
        options.setInteger("live-streaming", 1);
        options.setInteger("log-level", getIntent().getBooleanExtra("disable-log", false) ? 5 : 0);
        options.setInteger("video-data-callback", 1);
        options.setInteger("audio-data-callback", 1);
        mVideoView.setAVOptions(options);
        mVideoView.setVolume(3.0f,3.0f);
        mVideoView.setDisplayAspectRatio(2);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnVideoFrameListener(mOnVideoFrameListener);
        mVideoView.setOnAudioFrameListener(mOnAudioFrameListener);
    }

    /**
     * Turns each byte into two uppercase hex digits, high nibble first; masking with 0xFF keeps
     * negative bytes positive. Example: 0x3A gives "3A" and -1 gives "FF".
     */
    private String bytesToHex(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Loads the tip options and coin balance; called from onResume, so the balance refreshes each
     * time the screen returns. The list is replaced only when the server sends at least one
     * option, and the first is preselected.
     */
    private void getUserReward() {
        getUserRewardUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    JSONObject json = JSON.parseObject(result);
                    Log.e("getUserReward", result);
                    if ("000000".equals(json.getString("code"))) {
                        UserReward userReward = JsonUtilChain.json2Bean(json.getString("data"), UserReward.class);
                        tv_xuebis.setText(userReward.getAccountAmount());
                        balance = userReward.getAccountAmount();
                        if (userReward.getUserRewardList().size() > 0) {
                            userReward.getUserRewardList().get(0).setSelect(true);
                            selectPosition = 0;
                            rewardItems.clear();
                            rewardItems.addAll(userReward.getUserRewardList());
                            rewardAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUitl.showShort(json.getString("message"));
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
     * Sends the selected tip; with no options loaded it returns at once, because selectPosition
     * would have nothing to index.
     */
    public void userReward() {
        if (rewardItems.size() == 0) {
            return;
        }
        // "07" and "1" are passed as fixed arguments alongside the course, device info and
        // selected option id.
        userRewardPayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "07", courseId, StringUtils2.getDeviceInfo(this),
                rewardItems.get(selectPosition).getId(), "1")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            Log.e("rewardResult", result);
                            JSONObject json = JSON.parseObject(result);
                            if ("000000".equals(json.getString("code"))) {
                                RewardResult rewardResult = JsonUtilChain.json2Bean(json.getString("data"), RewardResult.class);
                                // Two levels of codes: the outer "000000" means the request was
                                // handled, the inner "000" means the tip went through; only then
                                // is the balance updated and a reward attachment sent to the room
                                // with the amount trimmed by subZeroAndDot.
                                if ("000".equals(rewardResult.getCode())) {
                                    tv_xuebis.setText(rewardResult.getAfterBalance());
                                    balance = rewardResult.getAfterBalance();

                                    RewardAttachment attachment = new RewardAttachment();
                                    RewardBean bean = new RewardBean();
                                    bean.setValue(UiUtils.subZeroAndDot(rewardItems.get(selectPosition).getAmount()));
                                    Log.e("dashang", UiUtils.subZeroAndDot(rewardItems.get(selectPosition).getAmount()));
                                    bean.setId(rewardItems.get(selectPosition).getId());
                                    attachment.setData(bean);
                                    ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
                                    sendMessage(message, true);
                                } else {
                                    ToastUitl.showShort(rewardResult.getDesc());
                                }
                            } else if ("000101".equals(json.getString("code"))) {
                                Navigate.skip2Login(CoursePlayVerticalActivity.this, false);
                                finish();
                            } else if ("100002".equals(json.getString("code"))) {
                                //学币余额不足，需要充值
                                if (bean != null) {
                                    rechargeDialog.show();
                                    rechargeDialog.setContent(bean, balance);
                                    rechargeDialog.showTishi();
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }
                            } else {
                                ToastUitl.showShort(json.getString("message"));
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
     * Fills the share title, text, cover, invitation card and link; errors and other codes leave
     * them unset, so the share button keeps showing its wait toast.
     */
    private void getShareContent() {
        Intent intent = getIntent();
        String courseId = intent.getStringExtra("courseId");

        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<ResponseBody>() {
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
                    JSONObject json = JSONObject.parseObject(result);
                    if ("000000".equals(json.getString("code"))) {
                        JSONObject data = json.getJSONObject("data");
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
     * Loads the first rank page from offset "0" and replaces the dialog data; an empty page or
     * code "000110" shows the empty view, and every outcome stops the refresh spinner.
     */
    private void getRewardSort() {
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId, "0")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        rankDialog.stopRefresh();
                        try {
                            String result = responseBody.string();
                            Log.e("getRewardSort", result);
                            JSONObject json = JSON.parseObject(result);
                            if ("000000".equals(json.getString("code"))) {

                                ContributionBean contributionBean = JsonUtilChain.json2Bean(result, ContributionBean.class);
                                if (contributionBean.getData().size() > 0) {
                                    rankDialog.addAllData(contributionBean.getData(), true);
                                }else {
                                    rankDialog.showEmpty();
                                }

                            } else if ("000101".equals(json.getString("code"))) {
                                // no action for this code
                            } else if ("000110".equals(json.getString("code"))) {
                                //打赏记录为空
                                rankDialog.showEmpty();
                            } else {
                                ToastUitl.showShort(json.getString("message"));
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
     * Next rank page starts at the count already shown in the dialog, and results are appended;
     * "000110" passes null with the append flag.
     */
    public void loadMore() {
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId, rankDialog.getSize() + "")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        rankDialog.stopLoadMore();
                        try {
                            String result = responseBody.string();
                            Log.e("getRewardSortLoadMore", result);
                            JSONObject json = JSON.parseObject(result);
                            if ("000000".equals(json.getString("code"))) {
                                ContributionBean contributionBean = JsonUtilChain.json2Bean(result, ContributionBean.class);
                                if (contributionBean.getData().size() > 0) {
                                    rankDialog.addAllData(contributionBean.getData(), false);
                                }

                            } else if ("000101".equals(json.getString("code"))) {
                                // no action for this code
                            } else if ("000110".equals(json.getString("code"))) {
                                //打赏记录为空
                                rankDialog.addAllData(null, false);
                            } else {
                                ToastUitl.showShort(json.getString("message"));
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
     * 获取课件信息
     */
    public void getCourseWare() {
        // Fetches courseware and, when at least one page exists, builds the popup with its pager,
        // page counter and close actions, fills it, jumps to the server's current page and shows
        // it at once. No popup is built for an empty list, so wares and wareWindow stay null.
        courseWareByIdUserCaseLazy.get().fill(courseId, ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s;
                CourseWareBean bean;
                DisplayMetrics dm;
                FrameLayout.LayoutParams layoutParams;
                RelativeLayout.LayoutParams layoutparams;
                View view;
                try {
                    s = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(s);
                    Log.e("wareresult", s);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        bean = JsonUtilChain.json2Bean(s, CourseWareBean.class);
                        Log.e("waresize", bean.getData().size() + "");
                        // The chat button is made visible here as well, once courseware exists.
                        if (bean.getData().size() > 0) {
                            //设置弹出窗口
                            view = LayoutInflater.from(mContext).inflate(com.alibaba.livecloud.R.layout.pop_ware, null);
                            rl_course_ware = (RelativeLayout) view.findViewById(R.id.rl_course_ware);
                            tv_page_num = (TextView) view.findViewById(R.id.tv_page_num);
                            iv_ware_close = (ImageView) view.findViewById(R.id.iv_ware_close);
                            viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                            view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    wareWindow.dismiss();
                                }
                            });
                            iv_ware_close.setOnClickListener(listener);
                            iv_chat.setVisibility(View.VISIBLE);
                            dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                            // The container is full width and 0.56 of it tall; the pager is 22 dp
                            // narrower and 0.54 of its own width tall. Example: 1080 px wide at 3x
                            // density gives a 1080 x 604 container and a 1014 x 547 pager.
                            layoutParams = (FrameLayout.LayoutParams) rl_course_ware.getLayoutParams();
                            layoutParams.width = dm.widthPixels;
                            layoutParams.height = (int) (dm.widthPixels * 0.56);
                            rl_course_ware.setLayoutParams(layoutParams);
                            layoutparams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                            layoutparams.width = dm.widthPixels - UiUtils.dp2px(mContext, 22);
                            layoutparams.height = (int) ((dm.widthPixels - UiUtils.dp2px(mContext, 22)) * 0.54);
                            viewPager.setLayoutParams(layoutparams);
                            wares = new ArrayList<String>();
                            adapter = new YuyinImageViewPagerAdapter(wares, mContext);
                            viewPager.setAdapter(adapter);
                            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int i, float v, int i1) {

                                }

                                @Override
                                public void onPageSelected(int i) {
                                    tv_page_num.setText((i + 1) + "/" + wares.size());
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }
                            });
                            wareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            wareWindow.setOutsideTouchable(true);
                            wareWindow.setFocusable(false);
                            wareWindow.setBackgroundDrawable(new BitmapDrawable());
                            //增加图片
                            for (int i = 0; i < bean.getData().size(); i++) {
                                wares.add(bean.getData().get(i).getAddress());
                            }
                            adapter.notifyDataSetChanged();
                            tv_page_num.setText("1/" + wares.size());
                            if (wares.size() > 0) {
                                // ext holds the current page index as text and is applied only
                                // when it is a valid index, so the counter reads ext + 1 of the
                                // total.
                                if (Integer.valueOf(bean.getExt()) < wares.size()) {
                                    viewPager.setCurrentItem(Integer.valueOf(bean.getExt()));
                                    tv_page_num.setText((Integer.valueOf(bean.getExt()) + 1) + "/" + wares.size());
                                }
                            }
                            wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);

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

    /**
     * 获取课件位置
     */
    public void getWarePosition() {
        // Re-reads the server's current courseware page and moves the pager to it; used after
        // network changes. If getCourseWare never built wares, the null list throws inside the try
        // and is caught, so nothing changes.
        courseWareByIdUserCaseLazy.get().fill(courseId, ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                CourseWareBean bean;
                try {
                    String s = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(s);
                    Log.e("wareresult", s);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        bean = JsonUtilChain.json2Bean(s, CourseWareBean.class);
                        Log.e("waresize", bean.getData().size() + "");
                        if (wares.size() > 0) {
                            if (Integer.valueOf(bean.getExt()) < wares.size()) {
                                viewPager.setCurrentItem(Integer.valueOf(bean.getExt()));
                                tv_page_num.setText((Integer.valueOf(bean.getExt()) + 1) + "/" + wares.size());
                            }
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

    /**
     * Loads the stream addresses and call permission, then starts playback. With b false playback
     * starts unconditionally; with b true, as after a purchase, it starts only when canPlay is
     * set.
     */
    private void getLiveAddress(final boolean b) {
        getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new PerSubscriber<ResponseBody>(this) {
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
                    String s = responseBody.string();
                    Log.e("getAddress", s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        LiveAddressBean bean = (LiveAddressBean) JsonUtilChain.json2Bean(s, LiveAddressBean.class);
                        if (bean != null) {
                            // Playback starts on the 720p address; mVideoPath480 and mVideoPath720
                            // keep both options for the sharpness dialog.
                            mVideoPath = bean.getData().getCourse().getLiveAddress720p();
                            mVideoPath480 = bean.getData().getCourse().getLiveAddress480p();
                            mVideoPath720 = bean.getData().getCourse().getLiveAddress720p();

                            hasConnectAuth = bean.getData().getCourse().getHasConnectAuth();
                            isCanConnect = bean.getData().getCourse().getIsCanConnect();
                            // RTC credentials are fetched only for viewers allowed to call; trial
                            // viewers have calls forced off even when allowed.
                            if (TextUtils.equals(hasConnectAuth, "1")) {
                                getRoomToken();

                            } else {
                                isCanConnect = "0";
                            }

                            if(needTry){
                                isCanConnect = "0";
                            }

                            setBottomImageMore();

                            if (b) {
                                if (canPlay) {
                                    mVideoView.setVideoPath(mVideoPath);
                                    mVideoView.start();
                                }
                            } else {
                                mVideoView.setVideoPath(mVideoPath);
                                mVideoView.start();
                            }
                            isStart = true;
                        }
                        if (b) {
                            if (canPlay) {
                                mVideoView.setVideoPath(mVideoPath);
                                mVideoView.start();
                            }
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {

                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same course request as getLiveAddress but only fills the header: cover image,
     * income, audience count, teacher name and top contributors. A "000101" reply sends the user
     * to login and closes the screen.
     */
    private void getRoomMessage() {
        getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new PerSubscriber<ResponseBody>(this) {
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
                    String s = responseBody.string();
                    Log.e("getRoomMessage", s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        LiveAddressBean bean = (LiveAddressBean) JsonUtilChain.json2Bean(s, LiveAddressBean.class);
                        if (bean != null) {
                            Glide.with(CoursePlayVerticalActivity.this).load(bean.getData().getCourse().getCoverssAddress()).into(iv_cover);
                            tv_xuebi.setText(bean.getData().getIncomeAmt() + "学币");
                            tv_audience_num.setText(bean.getData().getUserCount() + "人");
                            tv_name.setText(bean.getData().getTeacherName());
                            topUsers(bean.getData().getShowUsers());
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Navigate.skip2Login(CoursePlayVerticalActivity.this, false);
                        CoursePlayVerticalActivity.this.finish();
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the contributor row with the given list and scrolls it back to the start.
     */
    public void topUsers(List<ShowUser> shows) {

        showUsers.clear();
        showUsers.addAll(shows);
        rankAdapter.notifyDataSetChanged();
        rv_rank.scrollToPosition(0);
    }

    /**
     * Buys the series if seriesId is set, otherwise the course. payCourse calls it with "0" and
     * the confirmation dialog with "1"; replies "000000" or "100008" count as bought, "100025" and
     * "100002" open the confirmation for coins or WeChat respectively, and "100012" stores the
     * needed amount and opens the exchange dialog.
     */
    private void buyCourse(String charge, String chargeType) {
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "07", TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId, charge, StringUtils2.getDeviceInfo(this),null,null).execute(new PerSubscriber<ResponseBody>(this) {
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
                    String s = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(s);
                    Log.e("buyCourseResult", s);
                    if ("000000".equals(jsonObject.getString("code")) || "100008".equals(jsonObject.getString("code"))) {
                        buyCourseDialog.dismiss();//购买完成，关闭支付框
                        buySuccess();
                        Log.e("fl_buy", "gone");
                    } else if ("100025".equals(jsonObject.getString("code"))) {
                        buyCourseDialog.show();
                        buyCourseDialog.setMessage("您将支付" + CoursePlayVerticalActivity.this.charge + "学币购买该课程");
                        isWXPay = false;
                    } else if ("100002".equals(jsonObject.getString("code"))) {
                        buyCourseDialog.show();
                        buyCourseDialog.setMessage("您将支付" + CoursePlayVerticalActivity.this.charge + "学币购买该课程");
                        isWXPay = true;
                    } else if ("100012".equals(jsonObject.getString("code"))) {
                        attach = jsonObject.getString("attach");
                        exchangeDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests a WeChat order with type "13" for the given id and hands the returned fields to the
     * WeChat app; isWxBuy tells wxResult to finish the purchase on success.
     */
    public void payByWeixin(String o) {
        //生成微信订单
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "13", o, "1",StringUtils2.getDeviceInfo(CoursePlayVerticalActivity.this),null,null).execute(new PerSubscriber<ResponseBody>(this) {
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
                buyCourseDialog.dismiss();
                try {
                    String s = responseBody.string();
                    Log.e("paybuweixinresult", s);
                    JSONObject object = JSON.parseObject(s);
                    JSONObject data = object.getJSONObject("data");

                    PayReq req = new PayReq();
                    req.appId = data.getString("appid");
                    req.partnerId = data.getString("partnerid");
                    req.prepayId = data.getString("prepayid");
                    req.nonceStr = data.getString("noncestr");
                    req.timeStamp = data.getString("timestamp");
                    req.packageValue = data.getString("package");
                    req.sign = data.getString("sign");
                    req.extData = "app data"; // optional
                    // Without the WeChat app installed the request is not sent and isWxBuy stays
                    // unchanged.
                    if (api.isWXAppInstalled()) {
                        isWxBuy = true;
                        api.sendReq(req);
                    } else {
                        ToastUitl.showShort("您还未安装微信客户端");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A viewer with no stored mobile number must bind one first; bindPhoneNum stores it, so the
     * next tap goes straight to buyCourse.
     */
    private void payCourse() {
        if ("".equals(ps.gPrefStringValue("MOBILE"))) {
            binDialog.show();
        } else {
            buyCourse("0", "008001");
        }
    }

    /**
     * A new code dialog is built on each tap; only codes of exactly 16 characters reach
     * codeBuyCourse, shorter or longer ones show an error in the dialog.
     */
    private void payByCode() {
        pleaseDialog = new EditPleaseCodeDialog(this);
        pleaseDialog.setListener(new EditPleaseCodeDialog.SuitableConfirmListener() {
            @Override
            public void confirmSuitable(String edit) {
                if (edit.length() == 16) {
                    codeBuyCourse(edit);
                } else {
                    pleaseDialog.setError("请输入正确的邀请码");
                }
            }
        });
        pleaseDialog.show();
    }

    /*获取验证码*/
    private void getMessageCode(final String mobile) {
        // Requests a bind code for the number; success starts the dialog's resend countdown,
        // failures show the server message.
        bindSendCodeUserCaseLazy.get().fill(mobile).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String string = body.string();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(string);
                    if ("000000".equals(jsonObject.getString("code"))) {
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

    /*绑定手机号*/
    private void bindPhoneNum(final String mobile, String verifyCode) {
        // Sends the number, code and the stored password preference hashed by
        // StringUtils2.getMD5Str; on success the number is stored under MOBILE and the dialog
        // closes.
        String str = "PASS_WORD";
        final String pass = StringUtils2.getMD5Str(ps.gPrefStringValue(str));
        String token = ps.gPrefStringValue("TOKEN");
        this.bindingMobileUserCaseLazy.get().fill(token, mobile, verifyCode, pass).execute(new PerSubscriber<ResponseBody>(this) {
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String string = responseBody.string();
                    org.json.JSONObject jSONObject = new org.json.JSONObject(string);
                    String string2 = jSONObject.getString("code");
                    String string3 = jSONObject.getString("message");
                    if ("000000".equals(string2)) {
                        CoursePlayVerticalActivity.this.ps.setPreferenceStringValue("MOBILE", mobile);
                        CoursePlayVerticalActivity.this.binDialog.dismiss();
                        return;
                    }
                    ToastUitl.showShort(string3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onError(Throwable th) {
                super.onError(th);
            }

            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /*钱包充值数据*/
    private void getRechareData() {
        // Loads the recharge options into bean and preselects the first; until this succeeds the
        // recharge dialog cannot open.
        String token = ps.gPrefStringValue("TOKEN");
        walletDetileUserCase.get().fill(token, "1").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String string = responseBody.string();
                    Log.e("钱包交易明细", string);
                    org.json.JSONObject jSONObject = new org.json.JSONObject(string);
                    String string2 = jSONObject.getString("code");
                    String string3 = jSONObject.getString("message");
                    if (string2.equals("000000")) {
                        bean = (WalletRechargeBean) JsonUtilChain.json2Bean(string, WalletRechargeBean.class);
                        if (bean.data.size() > 0) {
                            bean.data.get(0).isSelect = true;
                            chargeSelect = 0;
                        }

                    } else {
                        ToastUitl.showShort(string3);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                } catch (JSONException e3) {
                    e3.printStackTrace();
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
     * Requests a WeChat recharge order for the chosen option id while pd is shown; pd is dismissed
     * on reply, error and completion alike, and isWxCharge marks the result for wxResult.
     */
    private void loadPayData(String str) {
        ProgressDialog progressDialog = this.pd;
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.pd.show();
        }
        String token = ps.gPrefStringValue("TOKEN");

        this.wXPayUserCase.get().fill(token, "13", StringUtils2.getDeviceInfo(this), str).execute(new PerSubscriber<ResponseBody>(this) {
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                String str = "000000";
                try {
                    String string = responseBody.string();
                    Log.e("微信支付得到的参数", string);
                    org.json.JSONObject jSONObject = new org.json.JSONObject(string);
                    String string2 = jSONObject.getString("code");
                    String string3 = jSONObject.getString("message");
                    if (str.equals(string2)) {
                        org.json.JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                        PayReq payReq = new PayReq();
                        payReq.appId = jSONObject2.getString("appid");
                        payReq.partnerId = jSONObject2.getString("partnerid");
                        payReq.prepayId = jSONObject2.getString("prepayid");
                        payReq.nonceStr = jSONObject2.getString("noncestr");
                        payReq.timeStamp = jSONObject2.getString("timestamp");
                        payReq.packageValue = jSONObject2.getString("package");
                        payReq.sign = jSONObject2.getString("sign");
                        payReq.extData = "app data";
                        if (!api.isWXAppInstalled()) {
                            ToastUitl.showShort("您还未安装微信客户端");
                            return;
                        }
                        isWxCharge = true;
                        api.sendReq(payReq);
                    } else if ("000101".equals(string2)) {
                        startActivity(new Intent("android.intent.action.ll_login"));
                        finish();
                    } else {
                        ToastUitl.showShort(string3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

            public void onError(Throwable th) {
                super.onError(th);
                ProgressDialog progressDialog = pd;
                if (progressDialog != null && progressDialog.isShowing()) {
                    pd.dismiss();
                }
            }

            public void onCompleted() {
                super.onCompleted();
                ProgressDialog progressDialog = pd;
                if (progressDialog != null && progressDialog.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * Buys the series or the course with an invitation code, type "16"; success codes close the
     * dialog and unlock playback through buySuccess, anything else shows the server message inside
     * the dialog.
     */
    private void codeBuyCourse(String pleaseCode) {

        BuyCoursePleaseUserCase.get().fill(ps.gPrefStringValue("TOKEN"), "16", TextUtils.isEmpty(seriesId)? courseId : seriesId, "1", StringUtils2.getDeviceInfo(this), null, null, pleaseCode).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String string = body.string();
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(string);
                    Log.e("邀请码购买", string);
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
     * Loads the first 20 audience members, keeps the returned paging cursors in allUser and sets
     * onlinePage to 0 so loading more can begin.
     */
    private void getAllUsers() {
        getAllUsersUserCaseLazy.get().fill(
                ps.gPrefStringValue("TOKEN"),
                courseId,
                null,
                "20"
        ).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String string = body.string();
                    Log.e("getAllUsers", string);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(string);
                    AllUserBean allUserBean = JsonUtilChain.json2Bean(jsonObject.getString("data"), AllUserBean.class);
                    onlineDialog.setData(allUserBean.getUsers());
                    allUser.clear();
                    allUser.addAll(allUserBean.getAllUser());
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
     * Fetches the next 20 members starting from the cursor at onlinePage and advances onlinePage
     * on success. Example: three cursors allow requests at indices 0, 1 and 2, after which
     * allUser.size() <= onlinePage stops further calls.
     */
    private void loadMoreOnlineStudent() {
        if (allUser.size() <= onlinePage) return;
        if (onlinePage == -1) return;
        canLoadMore = false;
        getAllUsersUserCaseLazy.get().fill(
                ps.gPrefStringValue("TOKEN"),
                courseId,
                allUser.get(onlinePage),
                "20"
        ).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                canLoadMore = true;
                try {
                    String string = body.string();
                    Log.e("getAllUsers", onlinePage + "     " + string);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(string);
                    AllUserBean allUserBean = JsonUtilChain.json2Bean(jsonObject.getString("data"), AllUserBean.class);
                    onlineDialog.addMoreData(allUserBean.getUsers());
                    onlinePage++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                canLoadMore = true;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                canLoadMore = true;
            }
        });
    }

    /*管理员操作*/
    public void gagOperation(boolean opearaction, String id) {
        // Records a mute or unmute on the server after the chat-room change has succeeded in
        // jinyan; true sets the mute, false removes it.
        if (opearaction) {
            setGayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"),
                    getIntent().getStringExtra("courseId"), id, ps.gPrefStringValue("USER_ID")).execute(new PerSubscriber<ResponseBody>(null) {
                @Override
                public void onNext(ResponseBody body) {
                    super.onNext(body);
                    try {
                        Log.e("gagOperation", body.string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            delGayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"),
                    getIntent().getStringExtra("courseId"), id, ps.gPrefStringValue("USER_ID")).execute(new PerSubscriber(null));
        }
    }
    /**
     * Asks the server to clear the chat screen; the reply is only logged, and the local list is
     * cleared when a type 18 message arrives through incomingChatRoomMsg.
     */
    public void clearScreen() {
        clearScreenUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId)
                .execute(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            Log.e("clearScreenResult", body.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Enters the chat room; on success it caches this user's member record, which sendMessage
     * reads for the member type, and fetches up to 100 normal and 100 guest members. Failure code
     * 13003 shows a toast; an exception closes the screen.
     */
    private void enterRoom() {
        hasEnterSuccess = false;
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                onLoginDone();
                roomInfo = result.getRoomInfo();
                // 设置自己的角色身份
                ChatRoomMember member = result.getMember();
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                hasEnterSuccess = true;

                // 请求同步数据
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId, MemberQueryType.NORMAL, 0, 100, new SimpleCallback() {
                    @Override
                    public void onResult(boolean success, Object result, int code) {

                    }
                });
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId, MemberQueryType.GUEST, 0, 100,new SimpleCallback () {

                    @Override
                    public void onResult(boolean success, Object result, int code) {

                    }

                });
            }

            @Override
            public void onFailed(int code) {
                Log.e("enterRoomsss", code + "");
                onLoginDone();
                if (code == 13003) {
                    Toast.makeText(CoursePlayVerticalActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                finish();
            }
        });
    }

    /**
     * Status and kick-out observers; onCreate registers with true and onDestroy unregisters with
     * false, and the two calls must stay paired.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * Message observer, registered and unregistered alongside registerObservers.
     */
    private void registerCallback(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);

    }

    /**
     * 清屏处理
     */
    private void clearMessage() {
        // After clearing, the monitoring notice is added back so the list is never left empty, and
        // a toast tells viewers that managers handled the messages.
        chatRoomMessages.clear();
        WarningAttachment warningAttachment = new WarningAttachment();
        WarningCustomBen warningCustomBen = new WarningCustomBen();
        warningCustomBen.setValue("酸枣提倡绿色健康的直播课程，同时对直播内容24小时在线监测。严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        warningAttachment.setData(warningCustomBen);
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, warningAttachment);
        addMessage(chatRoomMessage);
        messageAdapter.notifyDataSetChanged();
        ToastUitl.showShort("管理员已对不良信息进行处理");
    }

    // 依次显示排队中的提醒，每条停留 2 秒
    private void startNotifyAnimation() {
        // Shows the oldest queued notice and removes it. When more remain, the animation end waits
        // 2 s, hides the bar and shows the next; when none remain it hides the bar 2 s later.
        // Example: two notices show the first, then after its animation plus 2 s the second, then
        // hide 2 s after that.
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
     * EventBus subscriber for OperateAction; it reads the action and takes no further step.
     */
    @Subscribe
    public void Jinyan(OperateAction operateAction) {
        int action = operateAction.action;

    }

    /**
     * 禁言或解除禁言成员
     */
    public void jinyan(final String account, final boolean isJin) {
        // Mutes or unmutes the account in the chat room, then mirrors the change to the server
        // through gagOperation; failure code 417 gets an already-muted toast and any other code a
        // no-permission toast.
        final ChatRoomService chatRoomService = NIMClient.getService(ChatRoomService.class);
        chatRoomService.markChatRoomMutedList(isJin, new MemberOption(chatRoomId, account)).setCallback(new RequestCallback<ChatRoomMember>() {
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
                    ToastUitl.showShort("暂无权限");
                }
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Tags the message with this user's member type when the member cache has it, then sends it.
     * isAddList true adds it to the list after success; false is used for call-control messages,
     * whose mute failure also cancels the pending call. The method returns true before the send
     * completes.
     */
    public boolean sendMessage(IMMessage message, final boolean isAddList) {
        final ChatRoomMessage message1 = (ChatRoomMessage) message;
        Map<String, Object> remote_ext = new HashMap<>();
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(chatRoomId, NimUIKit.getAccount());
        if (member != null && member.getMemberType() != null) {
            remote_ext.put("type", member.getMemberType().getValue());
            message1.setRemoteExtension(remote_ext);
        }
        NIMClient.getService(ChatRoomService.class).sendMessage(message1, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (isAddList) {
                    addMessage(message1);
                }
            }

            @Override
            public void onFailed(int code) {
                // Muted failures on tip messages are silent; other muted failures show a toast,
                // and for call messages the loading dialog, waiting panel and countdown are
                // cleared and -5 is reported.
                if (code == 13004) {
                    if (message1.getAttachment() instanceof RewardAttachment) {
                    } else {
                        ToastUitl.showShort("您已被禁言");
                        if (!isAddList) {
                            showLoading(false);
                            llRemoteing.setVisibility(View.GONE);
                            tvCountDown.stop();
                            remoteDeny(-5, "用户被禁言", mUserId);
                        }
                    }
                } else if (code == 13006) {
                    ToastUitl.showShort("全体禁言");
                } else {
                    ToastUitl.showShort("消息发送失败：" + "code:" + code);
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
     * Appends, refreshes the adapter and scrolls toward the newest message.
     */
    public void addMessage(ChatRoomMessage message) {
        chatRoomMessages.add(message);
        messageAdapter.notifyDataSetChanged();
        rv_message.smoothScrollToPosition(chatRoomMessages.size());
    }

    /**
     * Clears the room's member cache, reports leaving to the server through exitActivity and
     * finishes the screen.
     */
    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(chatRoomId);
        exitActivity();
        finish();
    }

    /**
     * Leaves the chat room before clearing local state and finishing.
     */
    private void logoutChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
        clearChatRoom();
    }

    /**
     * Clears the pending entry request and the shared progress dialog after any entry outcome.
     */
    private void onLoginDone() {
        enterRequest = null;

        DialogMaker.dismissProgressDialog();
    }

    /**
     * Releases everything onCreate and onStart set up: receiver, EventBus, player, RTC manager,
     * timers and chat observers. It then saves the history record under the same USER_ID, course
     * id and "1" key read in onCreate, which makes the next trial visit open on the purchase
     * layer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        canShow = false;
        UiUtils.closeKeyboard(this);
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        // 释放 RTC 推流实例
        if (mRTCStreamingManager != null) {
            mRTCStreamingManager.destroy();
        }

        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (subscribeeShowText != null) {
            subscribeeShowText.unsubscribe();
        }
        if (timer != null) {
            timer.cancel();
        }
        registerObservers(false);
        registerCallback(false);
        HistroyMemory histroyMemory = new HistroyMemory();
        String s = ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1";
        histroyMemory.setKey(s);
        histroyMemory.setFirst(false);
        try {
            dbUtils.saveOrUpdate(histroyMemory);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enters the chat room on every start and creates a fresh stream-paused dialog, which onPause
     * drops; keeps the screen on, hides the keyboard and reloads the follow state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        enterRoom();
        comingDialog = new ComingDialog(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fl_content.getWindowToken(), 0); //强制隐藏键盘
        queryIsFollow();
    }

    /**
     * Dropping comingDialog stops stream-pause messages from showing it while the screen is
     * hidden; the RTC ready flag is reset too.
     */
    @Override
    protected void onPause() {
        super.onPause();
        comingDialog = null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mIsInReadyState = false;
    }

    /**
     * Restarts the stream when playing is allowed, for example after the teacher's room page
     * paused it, and refreshes tip options and balance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (canPlay && mVideoView != null) {
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.start();
        }
        getUserReward();
        UiUtils.closeKeyboard(this);
    }

    /**
     * With the purchase layer up, back leaves at once; during a call it asks to end the call and
     * leave; otherwise it shows the sign-out dialog.
     */
    @Override
    public void onBackPressed() {
        if (fl_buy.getVisibility() == View.VISIBLE) {
            logoutChatRoom();
        } else {
            if (mIsConferenceStarted) {
                showRemoteDialog("是否要结束连麦", 1);
            } else {
                outDialog.show();
            }
        }
    }

    /**
     * WeChat payment result posted on EventBus: -2 and -1 clear both pending flags; 0 finishes
     * whichever payment was pending, unlocking the course or showing the recharge result dialog.
     */
    @Subscribe
    public void wxResult(WXPayResult result) {
        switch (result.getResult()) {
            case -2:
                isWxBuy = false;
                isWxCharge = false;
                break;
            case -1:
                isWxBuy = false;
                isWxCharge = false;
                break;
            case 0:
                if (isWxBuy) {
                    Log.e("wxResult", result.getResult() + "   haha");
                    isWxBuy = false;
                    buySuccess();
                }
                if (isWxCharge) {
                    isWxCharge = false;
                    resultDailog.show();
                }
                break;
        }
    }

    /**
     * Logs a usage event under the given way and type codes for this course; any exception here is
     * swallowed so tracking cannot break the click that called it.
     */
    public void shareCount(String way, String type) {
        try {
            CountUserCase userCase = countUserCaseLazy.get();
            userCase.fill(ps.gPrefStringValue("TOKEN"), way, type, courseId, null, null).execute(new PerSubscriber(this));
        } catch (Exception e) {
        }
    }

    /**
     * After a switch to mobile data the viewer is warned about data use and the courseware page is
     * re-synced.
     */
    @Override
    protected void changeTo4G() {
        super.changeTo4G();
        ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
        getWarePosition();
    }

    /**
     * After a switch to Wi-Fi the courseware page is re-synced and the stream restarted if it is
     * stopped and playing is allowed.
     */
    @Override
    protected void changeToWifi() {
        super.changeToWifi();
        getWarePosition();
        if (!mVideoView.isPlaying() && canPlay) {
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.start();
        }
    }

    /**
     * Unlocks the course after any purchase path: clears trial state, reloads the header and
     * stream with b true, hides the purchase layer and trial timer, restores chat and gifts and
     * stops the countdown.
     */
    private void buySuccess() {
        canPlay = true;
        needTry = false;
        getRoomMessage();
        getLiveAddress(true);
        fl_buy.setVisibility(View.GONE);
        rl_timer.setVisibility(View.GONE);
        tv_invitation.setVisibility(View.GONE);
        iv_chat.setVisibility(View.VISIBLE);
        iv_gift.setVisibility(View.VISIBLE);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 试看状态
     */
    private void isTryingState() {
        //隐藏聊天和礼物按钮
        iv_chat.setVisibility(View.GONE);
        // Chat and gifts stay hidden in trial mode until buySuccess shows them again.
        iv_gift.setVisibility(View.GONE);
    }

    /**
     * Builds the RTC streaming manager for calls: camera and microphone settings, software codecs,
     * conference options and the remote window, then prepares it with the local preview in the
     * large view.
     */
    private void initCameraStreaming() {
        iv_course_play_close = (ImageView) findViewById(R.id.iv_course_play_close);
        course_play_remote = (FrameLayout) findViewById(R.id.course_play_remote);
        iv_course_play_close.setOnClickListener(listener);
        mCameraPreviewFrameView = (CameraPreviewFrameView) findViewById(R.id.course_play_surfaceView);
        CameraStreamingSetting.CAMERA_FACING_ID facingId = chooseCameraFacingId();
        mCurrentCamFacingIndex = facingId.ordinal();

        /**
         * 设定摄像头
         */
        CameraStreamingSetting cameraStreamingSetting = new CameraStreamingSetting();
        // Continuous picture focus, medium preview size at 16:9, touch focus resetting after 3000
        // ms, and preview not adapted to the encoding size.
        cameraStreamingSetting.setCameraFacingId(facingId)
                .setContinuousFocusModeEnabled(true)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode("continuous-picture")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setPreviewAdaptToEncodingSize(false);

        /**
         * 开启美颜，取值：0.0-1.0
         */
        if (isBeautyEnabled) {
            // Built-in face beauty with the three strength values 0.6, 0.4 and 1.0, each in the
            // 0.0 to 1.0 range noted above.
            cameraStreamingSetting.setBuiltInFaceBeautyEnabled(true);
            cameraStreamingSetting.setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.6f, 0.4f, 1.0f));
            cameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        }

        MicrophoneStreamingSetting microphoneStreamingSetting = new MicrophoneStreamingSetting();
        // Voice-communication audio source for the call microphone.
        microphoneStreamingSetting.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        // 使用软编码
        AVCodecType codecType = AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC;
        /**
         * 初始化 {@link RTCMediaStreamingManager}
         */
        mRTCStreamingManager = new RTCMediaStreamingManager(getApplicationContext(), mCameraPreviewFrameView, codecType);

        /**
         * 设置各种状态回调
         */
        mRTCStreamingManager.setConferenceStateListener(mRTCStreamingStateChangedListener);
        // Listeners must be set before prepare and startConference so no state, window or user
        // event is missed.
        mRTCStreamingManager.setRemoteWindowEventListener(mRTCRemoteWindowEventListener);
        mRTCStreamingManager.setUserEventListener(mRTCUserEventListener);

        /**
         * 设置连麦配置
         */
        RTCConferenceOptions rtcConferenceOptions = new RTCConferenceOptions();
        // Portrait 16:9 video at size level 2, 24 fps and a bitrate between 300 and 1800 kbps,
        // with hardware coding off to match the software codec choice.
        rtcConferenceOptions.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9);
        rtcConferenceOptions.setVideoEncodingSizeLevel(2);
        rtcConferenceOptions.setVideoEncodingOrientation(RTCConferenceOptions.VIDEO_ENCODING_ORIENTATION.PORT);
        rtcConferenceOptions.setVideoEncodingFps(24);
        rtcConferenceOptions.setVideoBitrateRange(300 * 1000, 1800 * 1000);
        rtcConferenceOptions.setHWCodecEnabled(false);
        mRTCStreamingManager.setConferenceOptions(rtcConferenceOptions);

        /**
         * 创建连麦远端视频显示窗口并添加到 {@link RTCMediaStreamingManager} 管理类中
         */
        mRTCVideoWindow = new RTCVideoWindow(findViewById(R.id.course_play_windowre), (RTCSurfaceView) findViewById(R.id.course_play_glsurfaceview));
        mRTCStreamingManager.addRemoteWindow(mRTCVideoWindow);

        /**
         * 调用 prepare 进行推流相关配置
         */
        mRTCStreamingManager.prepare(cameraStreamingSetting, microphoneStreamingSetting);

        //默认显示的大画面
        mRTCStreamingManager.switchRenderView(mRTCVideoWindow.getRTCSurfaceView(), mCameraPreviewFrameView);
        // Records that the local preview is on top, which onClickRemoteWindow reads to decide
        // which way to swap.
        mIsPreviewOnTop = true;
    }

    /**
     * Starts a call with the given user recorded as applyUserId; it returns at once if a call is
     * running. Capture starts and the loading dialog arms the 10 s timeout before the conference
     * is started on a new thread, and it relies on getRoomToken having filled the room name, token
     * and anchor id.
     */
    private boolean startConference(String applyUserId) {
        this.applyUserId = applyUserId;
        if (mIsConferenceStarted) {
            return true;
        }
        // 开始采集音视频
        mRTCStreamingManager.startCapture();

        // The loading dialog stays until the remote window attaches or the 10 s timeout in
        // mHandlerRemote fires.
        showLoading(true);

        // 开始连麦
        new Thread(new Runnable() {
            @Override
            public void run() {
                startConferenceInternal();
            }
        }).start();

        return true;
    }

    /**
     * Joins the RTC room with the credentials from getRoomToken; on success audio level monitoring
     * is turned off and mixed-frame callbacks on, and on failure status -1 is reported.
     */
    private boolean startConferenceInternal() {
        mRTCStreamingManager.startConference(mAnchorUserId, mRoomName, mRoomToken,
                new RTCStartConferenceCallback() {
                    @Override
                    public void onStartConferenceSuccess() {
                        // 以下选项为可选操作
                        // 关闭音频监测
                        mRTCStreamingManager.setAudioLevelMonitorEnabled(false);
                        // 开启合屏数据回调接口
                        mRTCStreamingManager.setMixedFrameCallbackEnabled(true);
                    }

                    @Override
                    public void onStartConferenceFailed(int errorCode) {
                        remoteDeny(-1, "连麦失败", mUserId);
                    }
                }
        );
        return true;
    }

    /**
     * Returns early if no call is running; otherwise it marks the call stopped, shows a toast,
     * restores the live stream and tells the server the call closed (type 2), then stops the
     * conference.
     */
    private boolean stopConference() {
        if (!mIsConferenceStarted) {
            return true;
        }
        mIsConferenceStarted = false;
        showRemoteToast("连麦已结束");
        upOnUiThreadDate(0x2);
        mRTCStreamingManager.stopConference();

        return true;
    }

    /**
     * Swaps the local preview and the remote video between the large and small views; the close
     * button is visible only while the preview is back on top.
     */
    public void onClickRemoteWindow(View v) {
        if (!mIsPreviewOnTop) {
            iv_course_play_close.setVisibility(View.VISIBLE);
            mRTCStreamingManager.switchRenderView(mRTCVideoWindow.getRTCSurfaceView(), mCameraPreviewFrameView);
            mIsPreviewOnTop = true;
            mIsWindowAOnBottom = true;
        } else {
            iv_course_play_close.setVisibility(View.GONE);
            mRTCStreamingManager.switchRenderView(mCameraPreviewFrameView, mRTCVideoWindow.getRTCSurfaceView());
            mIsPreviewOnTop = false;
        }
    }

    /**
     * Cycles the camera index through 0 to the camera count minus one and maps it back to an enum
     * by comparing ordinals; an index that matches neither the back nor the front ordinal selects
     * CAMERA_FACING_3RD.
     */
    public void onClickSwitchCamera() {
        mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
        CameraStreamingSetting.CAMERA_FACING_ID facingId;
        if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }
        Log.i(TAG, "switchCamera:" + facingId);
        mRTCStreamingManager.switchCamera(facingId);
    }

    /**
     * Prefers a third camera, then the front camera, and falls back to the back camera.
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
     * 以下的是申请或取消连麦的界面操作
     */
    private void showRemoteIng() {
        // Sends this viewer's call request to the server and the teacher, shows the waiting panel
        // and starts a 600000 ms, ten-minute countdown whose end cancels the request with status
        // -2.
        getApplyRemote();
        createApplyRemoteMessage();
        llRemoteing.setVisibility(View.VISIBLE);
        tvCountDown.start(600000);
        tvCountDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                showRemoteToast("连接超时");
                llRemoteing.setVisibility(View.GONE);
                createCancelRemoteMessage();
                remoteDeny(-2, "连接超时", mUserId);
            }
        });
    }

    /**
     * Shows the trial timer text and invitation link and hides chat and gifts. The countdown
     * starts 3000 ms short of the given time, and times under 1000 ms cancel the timer without
     * starting it.
     */
    private void setCountTime(long timer_time) {
        rl_timer.setVisibility(View.VISIBLE);
        tv_timer.setText(Html.fromHtml("可试看" + TimeUtils.formatTimeForMinHtml(timer_time / 1000) + ",购买后观看完整版"));
        if (inviteCode) {
            tv_invitation.setVisibility(View.VISIBLE);
        }
        isTryingState();
        if (null == timer) {
            timer = new Timer();
        }
        //如果计时<1000 就不显示了
        if (timer_time < 1000) {
            // A cancelled Timer cannot schedule again, so a later call with a longer time creates
            // no ticks through this object.
            timer.cancel();
            return;
        }
        time = timer_time;
        time = time - 3000;
        // The first tick comes 4 s after scheduling and then one per second, each posting message
        // 1 to handler0, which does the counting on the main thread.
        if (sendDjs) {
            sendDjs = false;
            //4秒后开始计时，每秒发送一次
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler0.sendMessage(message);
                }
            }, 4 * 1000, 1000);
        }
    }

    /**
     * Call request addressed to the teacher, carrying this user's id, avatar and name; isAddList
     * false keeps it out of the chat list.
     */
    private void createApplyRemoteMessage(){
        StudentApplyRemoteAttachment attachment = new StudentApplyRemoteAttachment();
        RemoteCustomBen data=new RemoteCustomBen();
        data.setUserId(mUserId);
        data.setToUserId(appId);
        data.setAvatar(mAvatar);
        data.setName(mName);
        attachment.setData(data);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
        sendMessage(message,false);
    }

    /**
     * Cancel message with the same payload as the request; sent on manual cancel, countdown end
     * and the 10 s timeout.
     */
    private void createCancelRemoteMessage(){
        StudentCancelRemoteAttachment attachment = new StudentCancelRemoteAttachment();
        RemoteCustomBen data=new RemoteCustomBen();

        data.setUserId(mUserId);
        data.setToUserId(appId);
        data.setAvatar(mAvatar);
        data.setName(mName);
        attachment.setData(data);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
        sendMessage(message,false);
    }

    /**
     * Starts the conference with the teacher's id before sending the accept message, so the
     * capture and loading dialog begin right away.
     */
    private void createAgreeRemoteMessage(){
        startConference(appId);
        StudentAcceptRemoteAttachment attachment = new StudentAcceptRemoteAttachment();
        RemoteCustomBen data=new RemoteCustomBen();

        data.setUserId(mUserId);
        data.setToUserId(appId);
        data.setAvatar(mAvatar);
        data.setName(mName);
        attachment.setData(data);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
        sendMessage(message,false);
    }

    /**
     * Refusal of the teacher's request, with the same payload as the other call messages.
     */
    private void createRefuseRemoteMessage(){
        StudentRefusedRemoteAttachment attachment = new StudentRefusedRemoteAttachment();
        RemoteCustomBen data=new RemoteCustomBen();

        data.setUserId(mUserId);
        data.setToUserId(appId);
        data.setAvatar(mAvatar);
        data.setName(mName);
        attachment.setData(data);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
        sendMessage(message,false);
    }

    /**
     * Stop message sent before stopConference whenever the viewer ends a call from the confirm
     * dialog.
     */
    private void createStopRemoteMessage(){
        StudentStopRemoteAttachment attachment = new StudentStopRemoteAttachment();
        RemoteCustomBen data=new RemoteCustomBen();

        data.setUserId(mUserId);
        data.setToUserId(appId);
        data.setAvatar(mAvatar);
        data.setName(mName);
        attachment.setData(data);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
        sendMessage(message,false);
    }
    /**
     * 设置底部更多按钮图标及类型
     */
    private void setBottomImageMore(){
        // Sets the more button icon and moreType: in trial, managers get 2 and others 4; otherwise
        // calls open plus manager gives 1, calls closed plus manager 2, calls open for a
        // non-manager 3, and any other case 4.
        if(needTry){
            if (isManager) {
                iv_clear.setVisibility(View.VISIBLE);
                iv_clear.setImageResource(R.mipmap.ic_live_clear);
                moreType = 2;
            } else {
                moreType = 4;
                iv_clear.setVisibility(View.VISIBLE);
                iv_clear.setImageResource(R.mipmap.ic_live_switch_sharpness);
            }
        }else {
            if (TextUtils.equals(isCanConnect, "1") && isManager) {
                iv_clear.setVisibility(View.VISIBLE);
                iv_clear.setImageResource(R.mipmap.ic_live_microphone_port);
                moreType = 1;
                iv_clear.setImageResource(R.mipmap.ic_live_more_port);
            } else if (TextUtils.equals(isCanConnect, "0") && isManager) {
                iv_clear.setVisibility(View.VISIBLE);
                iv_clear.setImageResource(R.mipmap.ic_live_more_port);
                moreType = 2;
            } else if (TextUtils.equals(isCanConnect, "1") && !isManager) {
                iv_clear.setVisibility(View.VISIBLE);
                iv_clear.setImageResource(R.mipmap.ic_live_more_port);
                moreType = 3;
            } else {
                moreType = 4;
                iv_clear.setVisibility(View.VISIBLE);
                iv_clear.setImageResource(R.mipmap.ic_live_switch_sharpness);
            }
        }
    }
    /**
     * 显示更多DIalog
     */
    private void showLiveMoreDialog() {
        // Builds a new more dialog on each tap with the current moreType; its call action refuses
        // while a call is running and otherwise sends a call request.
        courseVerticalLiveMoreDialog = new CourseVerticalLiveMoreDialog(this,moreType,new CourseVerticalLiveMoreDialog.LiveMoreDialogListener() {
            @Override
            public void camare() {
                if (mIsConferenceStarted) {
                    showRemoteToast("当前正在连麦中");
                    return;
                }
                showRemoteIng();
            }
            @Override
            public void clear() {
               clearScreen();
            }
            @Override
            public void Sharpness() {
                showSwitchSharpnessDialog();
            }
        });
        courseVerticalLiveMoreDialog.show();
    }
    /**
     * 显示清晰度切换Dialog
     */
    private void showSwitchSharpnessDialog() {
        // Switches quality by checking the current address for "@480p": standard switches to the
        // 480p address only when that marker is absent, and the sharper option switches back to
        // 720p only when it is present, so choosing the quality already playing does not restart
        // the stream.
        switchSharpnessDialog = new SwitchSharpnessDialog(this,sharpnessType,new SwitchSharpnessDialog.SwitchSharpnessListener() {
            @Override
            public void standard() {
                sharpnessType= 1;
                if(!mVideoPath.contains("@480p")) {
                    mVideoPath=mVideoPath480;
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                }

            }
            @Override
            public void superClear() {
                sharpnessType= 2;
                if(mVideoPath.contains("@480p")) {
                    mVideoPath=mVideoPath720;
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                }
            }
        });
        switchSharpnessDialog.show();
    }

    /**
     * Stores the RTC room token, room name and anchor id for this course; errors leave them unset,
     * so a later startConference joins with nulls.
     */
    private void getRoomToken() {
            RetrofitUtils.getInstance().getRemoteRoomToken(new BaseObserver<BaseDataWrapperBean<RemoteListDataBean>>() {
                @Override
                protected void doOnNext(BaseDataWrapperBean<RemoteListDataBean> baseDataWrapperBean) {
                    if (baseDataWrapperBean.getData() != null) {
                        mRoomToken = baseDataWrapperBean.getData().getRoomToken();
                        mRoomName = baseDataWrapperBean.getData().getRoomName();
                        mAnchorUserId = baseDataWrapperBean.getData().getUserId();
                    }
                }

                @Override
                protected void doOnError(String errorMsg) {

                }
            }, courseId);

    }

    /**
     * Tells the server this viewer accepted the teacher's request; the reply is ignored.
     */
    private void getAgreeRemote() {
        RetrofitUtils.getInstance().getAgreeRemote(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult baseResult) {

            }

            @Override
            protected void doOnError(String errorMsg) {
            }
        }, courseId);
    }

    /**
     * Tells the server this viewer asked to join a call; the reply is ignored.
     */
    private void getApplyRemote() {
        RetrofitUtils.getInstance().getStudentApplyRemote(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult baseResult) {

            }

            @Override
            protected void doOnError(String errorMsg) {
            }
        }, courseId);
    }

    /**
     * Reports a call status for this course with a reason and description; this screen sends 1
     * when connected, -1 when the conference fails to start, -2 on countdown timeout and -5 on
     * cancel, refusal or muting.
     */
    public void remoteDeny(int status,String rejectreason,String rejectDesc) {
        RetrofitUtils.getInstance().getRemoteStatus(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult baseResult) {

            }

            @Override
            protected void doOnError(String errorMsg) {
            }
        }, courseId,status,rejectreason,rejectDesc);
    }
    /**
     * Tells the server this viewer's call closed; called when the live stream is restored in
     * upOnUiThreadDate type 2.
     */
    private void getRemoteClose(){
        RetrofitUtils.getInstance().getRemoteClose(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult baseResult) {

            }

            @Override
            protected void doOnError(String errorMsg) {

            }
        },courseId,mUserId);
    }

    /**
     * Reports leaving the room; a login-required reply sends the user to the login screen.
     */
    private void exitActivity(){
        RetrofitUtils.getInstance().getOutOfRoom(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult baseDataWrapperBean) {

            }

            @Override
            protected void doOnError(String errorMsg) {

            }

            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(mContext, false);
                return;
            }

        },courseId);
    }

    /**
     * After 7 s on the main thread the loading text appears and isDisplayed is set, unless a first
     * rendered frame cancels the timer before then.
     */
    private void showErrorText() {

        subscribeeShowText = Observable.timer(7, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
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
    /**
     * Waits 2^retryCount seconds, then asks the server whether the stream is live: "1" restarts
     * playback, anything else shows the cover and the stream-paused dialog. Example: successive
     * errors wait 2, 4 and 8 s; the next finds retryCount at 4 and shows the error layer instead.
     */
    private void getIsConnected(){
        if (retryCount > 3) {
            iv_cover.setVisibility(View.VISIBLE);
            fl_neterror.setVisibility(View.VISIBLE);
            return;
        }
        if(subscribe != null){
            if(!subscribe.isUnsubscribed()){
                return;
            }
        }
        subscribe =Observable.timer((long) Math.pow(2, retryCount), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        retryCount++;
                        RetrofitUtils.getInstance().getIsConnected(new BaseObserver<BaseDataWrapperBean<String>>() {
                            @Override
                            protected void doOnNext(BaseDataWrapperBean<String> bean) {

                                if (subscribe != null) {
                                    subscribe.unsubscribe();
                                }
                                if (TextUtils.equals(bean.getData(), "1")) {
                                    mVideoView.setVideoPath(mVideoPath);//设置视频地址
                                    mVideoView.start();//开始播放视频
                                }else {
                                    iv_cover.setVisibility(View.VISIBLE);
                                    if (comingDialog != null && !comingDialog.isShowing()) {
                                        isShowingComing =true;
                                        if(inputDialog!=null&&inputDialog.isShowing()){
                                            inputDialog.dismiss();
                                        }
                                        comingDialog.show();
                                    }
                                }
                            }

                            @Override
                            protected void doOnError(String errorMsg) {

                            }
                            @Override
                            protected void toLogin() {
                                super.toLogin();
                                MineNavigate.mine2Login(mContext, false);
                                return;
                            }
                        }, courseId);
                    }
                });
    }

    /**
     * Confirm dialog with the default confirm and cancel labels.
     */
    private void showRemoteDialog(String message, int type) {
        showRemoteDialog(message,"确定","取消", type);
    }

    /**
     * On confirm, type 0 ends the call and stays, type 1 ends the call and leaves the room; cancel
     * only closes the dialog.
     */
    private void showRemoteDialog(String message, String trueString, String falseString , final int type) {
        final AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(trueString,
                new android.view.View.OnClickListener() {
                    public void onClick(View v) {
                        switch (type) {
                            case 0:
                                createStopRemoteMessage();
                                stopConference();
                                builder.dialogCancle();
                                break;
                            case 1:
                                createStopRemoteMessage();
                                stopConference();
                                builder.dialogCancle();
                                logoutChatRoom();
                                break;
                        }
                    }
                });
        builder.setNegativeButton(falseString, new android.view.View.OnClickListener() {
            public void onClick(View v) {
                builder.dialogCancle();
            }
        });
        builder.create().show();
    }

    /**
     * Type 1 hides and pauses the live stream and shows the call layout; type 2 reports the call
     * closed, restarts the stream and hides the call layout. It runs on the UI thread so RTC
     * callbacks can call it.
     */
    private void upOnUiThreadDate(final int type){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type){
                    case 1:
                        //直播暂停
                        mVideoView.setVisibility(View.GONE);
                        mVideoView.pause();
                        course_play_remote.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        getRemoteClose();
                        //恢复直播
                        mVideoView.setVisibility(View.VISIBLE);
                        mVideoView.setVideoPath(mVideoPath);//设置视频地址
                        mVideoView.start();//开始播放视频
                        course_play_remote.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }
    /**
     * Showing posts the 10 s timeout message and opens a non-cancellable dialog; hiding removes
     * that message and closes the dialog, so a call that connects in time is not cancelled.
     */
    private void showLoading(final boolean isShow) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    try {
                        mHandlerRemote.sendEmptyMessageDelayed(1, 10 * 1000);
                        ProcessingTools.showProssingDialog(CoursePlayVerticalActivity.this, "正在连麦中…");
                        ProcessingTools.setBackNoCancle(true);
                    } catch (Exception e) {
                    }
                } else {
                    mHandlerRemote.removeMessages(1);
                    ProcessingTools.dismissProcessing();
                }
            }
        });

    }
    /**
     * Three-second custom toast posted to the UI thread so RTC callbacks can use it.
     */
    private void showRemoteToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastCustom.makeText(CoursePlayVerticalActivity.this, msg, 3000).show();
            }
        });
    }

    /**
     * The first call records the drag window's original left and top; every call then resets it
     * there with wrap-content size, so a window dragged during one call starts at the same spot
     * next time.
     */
    private void setRemoteLayoutParams(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!mIsNotFristRemote){
                    remoteWindowreLeft = rlDragView.getLeft();
                    remoteWindowreTop = rlDragView.getTop();
                    mIsNotFristRemote = true;
                }

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, // width, height
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(remoteWindowreLeft, remoteWindowreTop, 0, 0);
                rlDragView.setLayoutParams(layoutParams);

            }
        });
    }

    /**
     * Network errors need no extra handling here beyond the player's own error listener.
     */
    @Override
    protected void netError() {

    }
    /**
     * Reads whether this viewer follows the teacher's room and sets isAttention and the attention
     * icon to match; a login-required reply goes to the login screen.
     */
    private void queryIsFollow() {

        RetrofitUtils.getInstance().queryIsFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                Log.e("BaseDataWrapperBean",""+booleanBaseDataWrapperBean);
                if(booleanBaseDataWrapperBean.getData()==true){
                    isAttention=true;
                    iv_attention.setImageResource(R.mipmap.icon_already_attention);
                }else {
                    isAttention=false;
                    iv_attention.setImageResource(R.mipmap.icon_add_attention);
                }
            }

            @Override
            protected void doOnError(String errorMsg) {
                Log.e("BaseDataWrapperBean",errorMsg);
            }

            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(mContext, false);
                return;
            }
        }, roomId);
    }
    /**
     * 添加关注
     */
    private void addFollow() {
        // Follows the teacher's room; on success the state, icon and a confirmation toast update
        // together.
        RetrofitUtils.getInstance().addFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                isAttention=true;
                iv_attention.setImageResource(R.mipmap.icon_already_attention);
                ToastBox.makeText(mContext,"关注成功",2000).show();
            }

            @Override
            protected void doOnError(String errorMsg) {

            }

            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(mContext, false);
                return;
            }
        }, roomId);
    }

    /**
     * Unfollows the teacher's room; on success the state and icon revert and a confirmation toast
     * is shown.
     */
    private void cancelFollow() {
        RetrofitUtils.getInstance().cancelFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                Log.e("BaseDataWrapperBean",""+booleanBaseDataWrapperBean);
                isAttention=false;
                iv_attention.setImageResource(R.mipmap.icon_add_attention);
                ToastBox.makeText(mContext,"取消关注成功",2000).show();
            }

            @Override
            protected void doOnError(String errorMsg) {
                Log.e("BaseDataWrapperBean",errorMsg);
            }

            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(mContext, false);
                return;
            }
        }, roomId);
    }

    /**
     * The screen itself implements CourseVerticalPlayCommand, so the view layer's commands are
     * handled by this activity.
     */
    @Override
    protected CourseVerticalPlayCommand getCommand() {
        return this;
    }
}
