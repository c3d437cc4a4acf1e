/*
 * Plays a scheduled course video in portrait for a student, synchronised to a server clock, beside
 * a NetEase NIM chat room with rewards, purchase, sharing and moderation. onCreate reads the
 * course parameters from the Intent, builds every view and dialog, sets up the player and chat
 * observers, then starts several server requests whose callbacks fill those views. Playback
 * position comes from server time minus the scheduled start: the video seeks forward if the start
 * has passed, or an Rx timer starts it later. In trial mode handlerss counts the allowed seconds
 * down and then stops playback behind the buy panel; buySuccess lifts that state. Flags such as
 * canPlay, needTry, isTimeFor and canShow, and the managers and gags lists, are read and written
 * both by click handlers and by incoming chat messages, so a change to one path has to respect the
 * other.
 */
package com.obbero.live.presenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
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
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.bean.CourseWareBean;
import com.obbero.core.bean.LiveAddressBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.OnlinStudent;
import com.obbero.core.bean.RewardItem;
import com.obbero.core.bean.RewardResult;
import com.obbero.core.bean.ShowUser;
import com.obbero.core.bean.UserReward;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.dialog.ComingDialog;
import com.obbero.core.dialog.RoomBuyCourseDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.eventbus.OperateAction;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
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
import com.obbero.live.R;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.EditPleaseCodeDialog;
import com.obbero.live.presenter.dialog.ExchangeDialog;
import com.obbero.live.presenter.dialog.InputDialog;
import com.obbero.live.presenter.dialog.SingOutDialog;
import com.obbero.live.ui.ViewStudentVerticalPlay;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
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
import com.netease.nim.uikit.business.session.module.extension.RewardAttachment;
import com.netease.nim.uikit.business.session.module.extension.RewardBean;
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
 * The activity acts as its own command object: getCommand returns this, and getVuClass names the
 * view class the base activity builds. Almost all of its state is held in the fields below and
 * shared between server callbacks, chat observers, player listeners and click handlers.
 */
public class StudentLiveVerticalRecordActivity extends LiveBaseActivity<CourseVerticalPlayCommand, VuCourseVerticalPlay> implements CourseVerticalPlayCommand {

    //视频路径
    private String path = "";
    //日志标签
    private String TAG = "PlayErrors";
    /**
     * Both getLiveAddress and getRoomMessage run this same request for the course; the first reads
     * the video address and server time, the second reads header data. Every Lazy field gets its
     * use case on first get(), which only works after inject(this) in onCreate.
     */
    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
    //打赏列表和学币余额
    @Inject
    Lazy<GetUserRewardUserCase> getUserRewardUserCaseLazy;
    /**
     * Loads the share title, text, cover, invitation-card link and share link. Until it succeeds
     * shareAddress stays null, and the share button only shows a "still loading" toast.
     */
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    //后台计数
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    //排行榜
    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;
    /**
     * Loads the courseware image addresses into wares, plus the page the viewpager should open on.
     */
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    /**
     * Pays for the selected reward item out of the coin balance; see userReward for how each
     * result code is handled.
     */
    @Inject
    Lazy<UserRewardPayUserCase> userRewardPayUserCaseLazy;
    /**
     * Sends a verification code to the phone number typed in the bind-phone dialog.
     */
    @Inject
    Lazy<BindSendCodeUserCase> bindSendCodeUserCaseLazy;
    /**
     * Binds the phone number once the code is entered. A bound number is what payCourse checks
     * before it allows a coin purchase.
     */
    @Inject
    Lazy<BindingMobileUserCase> bindingMobileUserCaseLazy;
    /**
     * The field has the same name as its type. Inside this class the expression
     * BuyCoursePleaseUserCase.get() in codeBuyCourse therefore means this field, because Java
     * prefers a variable over a type with the same simple name.
     */
    @Inject
    Lazy<BuyCoursePleaseUserCase> BuyCoursePleaseUserCase;
    /**
     * Loads the recharge options into bean; the recharge dialog only opens once bean is non-null.
     */
    @Inject
    Lazy<WalletDetileUserCase> walletDetileUserCase;
    //请求微信支付
    @Inject
    Lazy<WXPayUserCase> wXPayUserCase;
    /**
     * Pages through the online-user list for OnlineStudentDialog, with a cursor taken from
     * allUser.
     */
    @Inject
    Lazy<GetAllUsersUserCase> getAllUsersUserCaseLazy;
    /**
     * Records a mute on the server after the chat-room mute call has succeeded.
     */
    @Inject
    Lazy<SetGayUserCase> setGayUserCaseLazy;
    /**
     * Records an unmute on the server after the chat-room unmute call has succeeded.
     */
    @Inject
    Lazy<DelGayUserCase> delGayUserCaseLazy;
    @Inject
    Lazy<ClearScreenUserCase> clearScreenUserCaseLazy;
    /**
     * Used for the coin purchase in buyCourse and for the WeChat purchase in payByWeixin; the two
     * differ in the code and pay-way arguments they pass.
     */
    @Inject
    Lazy<BuyCourseUserCase> buyCourseUserCaseLazy;

    /**
     * WeChat API handle, created and registered in onCreate. loadPayData and payByWeixin use it to
     * check that the client is installed and to send a PayReq.
     */
    private IWXAPI api;
    private String appId;
    private String icon;
    private String name;
    private ImageView iv_chat;
    private ImageView iv_attention;
    private ImageView iv_gift;
    private ImageView iv_courseware;
    private ImageView iv_share;
    private ImageView iv_share_stop;
    private ImageView iv_clear;
    private ImageView iv_close;
    private FrameLayout fl_content;
    private FrameLayout fl_buy;
    private RecyclerView rv_rank;
    private RelativeLayout rl_course_ware;
    SensitivewordFilter sensitivewordFilter;
    private ViewPager viewPager;

    private YuyinImageViewPagerAdapter adapter;
    private RewardAdapter rewardAdapter;
    private ImageView iv_dismiss;
    private ImageView iv_cover;
    private CircleImageView iv_icon;
    private TextView tv_name;
    private TextView tv_xuebi;
    private TextView tv_audience_num;
    /**
     * Id of the teacher's live room, used for follow queries and for opening the room page. It is
     * separate from chatRoomId, which identifies the NIM chat room.
     */
    private String roomId;
    /**
     * When this is non-empty, every purchase path (coins, WeChat, invitation code) buys the series
     * instead of the single course.
     */
    private String seriesId;
    private TextView tv_buy;
    private TextView tv_xuebis;
    private TextView tv_invitation;
    private TextView tv_invitation_code;
    private TextView tv_retry;
    private TextView tv_tishi;
    private RelativeLayout rl_rank;
    private TextView tv_page_num;
    private RelativeLayout rl_remind;
    private RecyclerView rv_message;
    private RecyclerView rv_reward;
    private RelativeLayout rl_timer;
    private RelativeLayout rl_name;
    /**
     * The single player instance; it is stopped in onDestroy and by the trial countdown, and
     * paused by the network-error delay.
     */
    private PLVideoTextureView mVideoView;
    private LinearLayout loading_layout;
    private TextView loading_text;
    private TextView tv_timer;
    private FrameLayout fl_neterror;
    /**
     * Courseware popup. It is shown from the courseware button only when wares is not empty.
     */
    private PopupWindow wareWindow;
    private RelativeLayout rl_touch;

    private VerticalMessageAdapter messageAdapter;
    private InputDialog inputDialog;
    /**
     * Chat room every message is sent to or built for. Incoming status events for any other room
     * are ignored.
     */
    private String chatRoomId;
    /**
     * Backing list of messageAdapter. addMessage appends to it, clearMessage empties it and puts
     * back the notice.
     */
    private List<ChatRoomMessage> chatRoomMessages;
    /**
     * Pending enter request; onLoginDone sets it back to null after any outcome.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    private String courseId;
    /**
     * Scheduled start as parsed by TimeUtils. getLiveAddress subtracts it from the server time and
     * uses the difference as milliseconds, both for seekTo and for the start timer.
     */
    private long startTime;
    /**
     * Trial length in seconds; onCreate multiplies it by 1000 before passing it to setCountTimes.
     */
    private long tryTime;
    private String shareContent;
    private String shareTitle;
    private String coverssAddress;
    private String shareAddress;
    private String inviCardArress;
    /**
     * Remaining trial milliseconds. setCountTimes sets it and each handlerss tick lowers it by
     * 1000.
     */
    private long times;
    private SingOutDialog outDialog;
    /**
     * Contributor avatars in the horizontal rank strip. Both topUsers and rank messages of custom
     * type 15 replace the whole list.
     */
    private List<ShowUser> showUsers;
    private RankAdapter rankAdapter;
    private TranslateAnimation show_left;
    private ImageView neterror_close;
    private ShareDialog shareDialog;
    private RankDialog rankDialog;
    private ChatRoomInfo roomInfo;
    /**
     * Reward popup with the item list, balance, recharge and send controls.
     */
    private PopupWindow popupWindow; private TextView tv_reward;  private ImageView iv_ware_close;
    private TextView tv_remind;
    /**
     * Reward items from getUserReward; selectPosition indexes into this list.
     */
    private List<RewardItem> rewardItems;
    private ImageView iv_try_close;
    private TextView tv_charge;
    //课程价格
    private String charge;
    //选中的充值项
    private int chargeSelect;
    private OnlineStudentDialog onlineDialog;
    private RechargeDialog rechargeDialog;
    private ProgressDialog pd;
    private PreferencesUtil ps;
    /**
     * Comma-separated manager ids from the Intent, split into managers in onCreate.
     */
    private String managerId;
    /**
     * Comma-separated muted user ids from the Intent, split into gags in onCreate.
     */
    private String gagUserId;
    //目前在线的用户
    private List<String> totalUsers;
    //判断是否展示加载错误
    private boolean isDisplayed=false;
    //判断是否展示取关 关注
    private  boolean isAttention;
    private EditPleaseCodeDialog pleaseDialog;
//    显式是否展示邀请码输入
    private boolean inviteCode;
    private Admin_H_Dialog adminDialog;
    //  被禁言的人
    private List<String> gags = new ArrayList<>();
    private int userIndex = 0;
    /**
     * Recharge options. It stays null until getRechareData succeeds, and every path that opens the
     * recharge dialog checks for null first.
     */
    private WalletRechargeBean bean;
//    选中的打赏
    private int selectPosition;

//    显示试看结束
    private TextView tv_try_stop;
    //即将开播弹框
    private ComingDialog comingDialog;
    /**
     * Pending 7-second error-text timer. It is cancelled when the first frame renders, so a
     * recovered stream hides the delayed message.
     */
    private Subscription subscribeeShowText;
    //    课件的地址
    private ArrayList<String> wares;
    //    微信充值结果弹框
    private WxResultDailog resultDailog;
    private ClearDialog clearDialog;
    //绑定手机弹出
    private BindPhoneDialog binDialog;
    /**
     * True once the scheduled start has passed and playback began or was allowed. The
     * network-change handlers only restart the player when it is set.
     */
    private boolean isTimeFor;
    /**
     * Records which flow last opened WeChat: "0" for a recharge, "1" for a course purchase.
     */
    private String wxChargeType;
    /**
     * Number returned with result code 100012, passed on as needNum to the coin exchange screen.
     */
    private String attach;
    private ExchangeDialog exchangeDialog;
    DbUtils dbUtils=null;
    /**
     * History row keyed by user id, course id and 1. A non-null row means this user has already
     * watched the course once, so onCreate does not grant the trial again.
     */
    private HistroyMemory memory;
    private RoomBuyCourseDialog buyCourseDialog;
    /**
     * Last known coin balance, shown in the recharge dialog.
     */
    private String balance;
    /**
     * Server time from the address response; -1 until the first response arrives.
     */
    private long currentTime =-1;
    /**
     * Set to false when entering the chat room starts and to true on success; onlineStatus reads
     * it together with UNLOGIN.
     */
    private boolean hasEnterSuccess=false;
    private boolean isShowNetDialog = true;
    /**
     * True from onCreate until onDestroy. incomingChatRoomMsg drops every batch outside that
     * window.
     */
    private boolean canShow = false;
    /**
     * False while the trial has ended or has already been used. The start timer,
     * stream-reconnected messages, the network retry, onResume and the network-change handlers all
     * check it before playing.
     */
    private boolean canPlay = true;
//    是否处于试看状态
    private boolean needTry = false;

    /**
     * Tells the base activity which view implementation to create for this screen.
     */
    @Override
    protected Class<? extends VuCourseVerticalPlay> getVuClass() {
        return ViewStudentVerticalPlay.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dependency injection below has to run before any Lazy use case is touched, which is why
        // it comes before initView and the requests.
        super.onCreate(savedInstanceState);
        //设置Android 状态栏的背景颜色（针对Android5.0及以上）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }
        // Registers wxResult and Jinyan for EventBus events; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        canShow = true;
        getLiveActivityComponent().inject(this);
        ps = new PreferencesUtil(this);
        // All course parameters come from the launching Intent. Missing string extras stay null,
        // and tryTime and the boolean flags fall back to their defaults.
        startTime =TimeUtils.StringToTimeStamp(getIntent().getStringExtra("startTime"));
        courseId =  getIntent().getStringExtra("courseId");
        roomId =  getIntent().getStringExtra("roomId");
        chatRoomId =  getIntent().getStringExtra("chatRoomId");
        appId =  getIntent().getStringExtra("appId");
        icon =  getIntent().getStringExtra("icon");
        name =  getIntent().getStringExtra("name");
        managerId =  getIntent().getStringExtra("managerId");
        gagUserId =   getIntent().getStringExtra("gagUserId");
        charge =  getIntent().getStringExtra("charge");
        tryTime = getIntent().getLongExtra("tryTime", 0);
        needTry = getIntent().getBooleanExtra("try", false);
        inviteCode =  getIntent().getBooleanExtra("inviteCode", false);
        /**此处添加是否有系列课**/
        seriesId = getIntent().getStringExtra("seriesId");
        // Splitting "a,b" gives [a, b]; an empty or missing value leaves the list empty.
        if (!TextUtils.isEmpty(managerId)){
            managers.addAll(Arrays.asList(managerId.split(",")));
        }
        if (!TextUtils.isEmpty(gagUserId)){
            gags.addAll(Arrays.asList(gagUserId.split(",")));
        }
        // Stores the host's id in preferences under APPID, so other screens can read it.
        ps.setPreferenceStringValue("APPID", appId);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Looks up the history row with the same key that onDestroy writes. For USER_ID "u7" and
        // courseId "c3" the key is "u7c31", because the trailing 1 is concatenated as text. A
        // database error leaves memory null, which counts as a first visit.
        dbUtils=DbUtils.create(this);
        try {
            memory=dbUtils.findById(HistroyMemory.class,ps.gPrefStringValue("USER_ID")+courseId+1);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // initView must come before initPlayer, because initPlayer hands iv_cover to the player.
        // Both must come before the requests, whose callbacks write into these views and lists.
        initView();
        initPlayer();
        registerObservers(true);
        registerCallback(true);
        getCourseWare();
        getShareContent();
        getRechareData();
        getRoomMessage();
        Log.e("dataMessage", needTry + "  " + tryTime);
        // Three entry states. A first trial visit starts the countdown and loads the video. A
        // repeat trial visit shows the buy panel and blocks playback without loading the address.
        // Everyone else loads and plays normally.
        if (needTry&&memory==null){
            setCountTimes(tryTime * 1000);
            getLiveAddress(true);
        }else if(needTry) {
            fl_buy.setVisibility(View.VISIBLE);
            canPlay = false;
            rl_timer.setVisibility(View.GONE);
            tv_invitation.setVisibility(View.GONE);
            isTryingState();
        }else {
            getLiveAddress(false);
        }
        // The fixed notice is only added to the local list through addMessage; it is never sent to
        // the room. clearMessage adds the same notice back after a clear.
        WarningAttachment attachment=new WarningAttachment();
        WarningCustomBen benss=new WarningCustomBen();
        benss.setValue("青禾提倡绿色健康的直播课程，同时对直播内容24小时在线监测。严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        attachment.setData(benss);
        addMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment));

    }

    private void initView() {

        // Blocking progress dialog shown while loadPayData waits for WeChat payment parameters.
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载...");
        pd.setCancelable(false);
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        tv_retry = (TextView) findViewById(R.id.tv_retry);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);
        iv_chat = (ImageView) findViewById(R.id.iv_chat);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        iv_gift = (ImageView) findViewById(R.id.iv_gift);
        iv_courseware = (ImageView) findViewById(R.id.iv_courseware);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share_stop = (ImageView) findViewById(R.id.iv_share_stop);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        // The clear-screen button is shown only to managers. Custom messages 13 and 14 re-evaluate
        // this when the manager list changes.
        if (managers.contains(ps.gPrefStringValue("USER_ID"))) {
            iv_clear.setVisibility(View.VISIBLE);
        } else {
            iv_clear.setVisibility(View.GONE);
        }
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        iv_icon = (CircleImageView) findViewById(R.id.iv_icon);
        Glide.with(this).load(icon).into(iv_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(name);
        tv_xuebi = (TextView) findViewById(R.id.tv_xuebi);
        tv_audience_num = (TextView) findViewById(R.id.tv_audience_num);
        rv_message = (RecyclerView) findViewById(R.id.rv_message);
        rv_rank = (RecyclerView) findViewById(R.id.rv_rank);
        rl_rank = (RelativeLayout) findViewById(R.id.rl_rank);
        rl_remind = (RelativeLayout) findViewById(R.id.rl_remind);
        tv_remind = (TextView) findViewById(R.id.tv_remind);
        rl_timer = (RelativeLayout) findViewById(R.id.rl_timer);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        tv_invitation = (TextView) findViewById(R.id.tv_invitation);
        fl_buy = (FrameLayout) findViewById(R.id.fl_buy);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_buy.setText(charge+"学币购买");
        tv_try_stop = (TextView) findViewById(R.id.tv_try_stop);
        // The text after the trial ends depends on whether a series is attached, because purchases
        // then target the series.
        if (TextUtils.isEmpty(seriesId)){
            tv_try_stop.setText("试看结束，购买后观看完整视频");
        }else{
            tv_try_stop.setText("试看结束，购买系列课后观看完整视频");
        }
        tv_invitation_code = (TextView) findViewById(R.id.tv_invitation_code);
        tv_invitation_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The invitation-code link appears only when the Intent enabled invitation codes.
        tv_invitation_code.setVisibility(inviteCode ? View.VISIBLE : View.GONE);
        neterror_close = (ImageView) findViewById(R.id.neterror_close);
        iv_try_close = (ImageView) findViewById(R.id.iv_try_close);
        // Every control here goes through one shared listener, which tells them apart by view
        // identity.
        iv_chat.setOnClickListener(listener);
        iv_attention.setOnClickListener(listener);
        rl_touch.setOnClickListener(listener);
        iv_gift.setOnClickListener(listener);
        iv_courseware.setOnClickListener(listener);
        iv_share.setOnClickListener(listener);
        iv_share_stop.setOnClickListener(listener);
        iv_clear.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        rl_rank.setOnClickListener(listener);
        tv_audience_num.setOnClickListener(listener);
        fl_neterror.setOnClickListener(listener);
        rl_timer.setOnClickListener(listener);
        tv_invitation.setOnClickListener(listener);
        tv_buy.setOnClickListener(listener);
        tv_invitation_code.setOnClickListener(listener);
        iv_try_close.setOnClickListener(listener);
        fl_buy.setOnClickListener(listener);
        rl_name.setOnClickListener(listener);
        neterror_close.setOnClickListener(listener);
        showUsers = new ArrayList<>();
        totalUsers = new ArrayList<>();
        // Horizontal strip that starts laid out from the end. topUsers scrolls it back to position
        // 0 after every reload.
        rankAdapter = new RankAdapter(this, showUsers, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setStackFromEnd(true);
        rv_rank.setLayoutManager(linearLayoutManager);
        rv_rank.setAdapter(rankAdapter);
        RecyclerRightShadowHelper.doRightRecyclerShadow(rv_rank);
     rv_rank.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // 获取最后一个可见的ItemPosition
                manager.findLastVisibleItemPosition();
                recyclerView.getChildCount();
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPosition = totalItemCount - 1;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx>0表示右滑
                if (dx > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }

            }
        });
        // Tapping a contributor avatar opens the same profile/admin dialog as a chat sender,
        // through showAdminDialog.
        rankAdapter.setAvatarClickListener(new RankAdapter.AvatarClickListener() {
            @Override
            public void avatarClick(ShowUser bean) {
                showAdminDialog(bean.getId(),bean.getName(),bean.getPhoto());
            }
        });
        chatRoomMessages = new ArrayList<>();
        messageAdapter = new VerticalMessageAdapter(this, chatRoomMessages);
        messageAdapter.setAppId(appId);
        // Works out which admin-dialog variant to show for a message sender. The host gives
        // variant 6 with follow state. A manager viewer looking at another manager gets 5. A
        // manager viewer gets 4 for a muted sender and 3 for an unmuted one. Everyone else gets 6
        // without admin rights. In the gag listener, 3 leads to a mute and 4 to an unmute.
        messageAdapter.setListener(new VerticalMessageAdapter.MessageClickListener() {
            @Override
            public void messageClick(ChatRoomMessage message) {
                String portrait = "";
                // A message without a chat-room extension is treated as the viewer's own, so the
                // stored avatar and name are used instead.
                if (message.getChatRoomMessageExtension() == null) {
                    portrait=ps.gPrefStringValue("HEAD_PHOTO");
                } else  {
                    portrait = message.getChatRoomMessageExtension().getSenderAvatar();
                }
                String name = "";
                // The message's nickname is preferred. The extension nickname is used when that is
                // empty, and the stored user name only when there is no extension at all.
                if (TextUtils.isEmpty(message.getFromNick())) {
                    if (message.getChatRoomMessageExtension() == null) {
                        name=ps.gPrefStringValue("USER_NAME");
                    } else  {
                        name = message.getChatRoomMessageExtension().getSenderNick();
                    }
                } else {
                  name = message.getFromNick();
                }
                MatterBarrage barrage = new MatterBarrage();
                barrage.setFromAccount(message.getFromAccount());
                barrage.setFromNick(name);
                barrage.setFromAvator(portrait);
                // A message from the host account opens the host card with the current follow
                // state and returns before any manager checks.
                if (message.getFromAccount().equals(appId)) {
                    barrage.setAttention(isAttention);
                    adminDialog.show();
                    Log.e("messageTypes", "6");
                    adminDialog.setMessage(null, barrage, false, 6);
//                    头像　是否是管理员　是否可禁言　messageType
                    return;
                }
                // Only matches when the viewer is a manager and the sender is also in managers.
                for (int i = 0; i < managers.size(); i++) {
                    if (managers.get(i).equals(ps.gPrefStringValue("USER_ID")) && managers.contains(message.getFromAccount())) {
                        adminDialog.show();
                        Log.e("messageTypes", "5");
                        adminDialog.setMessage(null, barrage, true, 5);
                        return;
                    }
                }
                // The viewer is a manager and the sender is not: the variant depends on whether
                // the sender is in gags.
                for (int i = 0; i < managers.size(); i++) {
                    if (managers.get(i).equals(ps.gPrefStringValue("USER_ID"))) {
                        adminDialog.show();
                        boolean have = false;
                        for (int j = 0; j < gags.size(); j++) {
                            if (gags.get(j).equals(message.getFromAccount())) {
                                have = true;
                                Log.e("messageTypes", "4");
                                adminDialog.setMessage(null, barrage, true, 4);
                                return;
                            }
                        }
                        if (have == false) {
                            Log.e("messageTypes", "3");
                            adminDialog.setMessage(null, barrage, true, 3);
                        }
                        return;
                    }
                }
                // A viewer who is not a manager only gets the plain card, whoever the sender is.
                adminDialog.show();
                Log.e("messageTypes", "66");
                adminDialog.setMessage(null, barrage, false, 6);
            }
        });
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        rv_message.setAdapter(messageAdapter);
        RecyclerTopShadowHelper.doTopRecyclerShadow(rv_message);
        show_left = ((TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.show_left));
        sensitivewordFilter=new SensitivewordFilter(this);
        // Chat input dialog: its content spans the screen width and sits at the bottom of the
        // window.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_chat_input, null);
        inputDialog = new InputDialog(StudentLiveVerticalRecordActivity.this);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setContentView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(lp);
        inputDialog.getWindow().setGravity(Gravity.BOTTOM);
        inputDialog.setSendListener(new InputDialog.SendListener() {
            @Override
            public void inputSendMessage(String message) {
                inputDialog.dismiss();
                //先判断字符是否有敏感字符
                String result=sensitivewordFilter.replaceSensitiveWord(message, 1, "*");
                // The message only appears in the local list after NIM accepts it, because
                // sendMessage adds it in onSuccess.
                ChatRoomMessage customMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, result);
                sendMessage(customMessage);
            }
        });
        outDialog = new SingOutDialog(StudentLiveVerticalRecordActivity.this);
        // Confirming the exit dialog leaves the chat room and finishes the activity.
        outDialog.setOutClickListener(new SingOutDialog.SignOutClickListener() {
            @Override
            public void signOut() {
                outDialog.dismiss();
                logoutChatRoom();
            }
        });
        // Reward popup content comes from the library module's layout, so its ids are resolved
        // through that module's R class.
        View rewardContent = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.pop_reward, null);
        iv_dismiss = (ImageView) rewardContent.findViewById(com.alibaba.livecloud.R.id.iv_close);
        rv_reward = (RecyclerView) rewardContent.findViewById(com.alibaba.livecloud.R.id.rv_reward);
        tv_tishi = (TextView) rewardContent.findViewById(com.alibaba.livecloud.R.id.tv_tishi);
        tv_charge = (TextView) rewardContent.findViewById(com.alibaba.livecloud.R.id.tv_charge);
        tv_xuebis = (TextView) rewardContent.findViewById(com.alibaba.livecloud.R.id.tv_xuebi);
        tv_reward = (TextView) rewardContent.findViewById(com.alibaba.livecloud.R.id.tv_reward);
        rewardItems = new ArrayList<>();
        rewardAdapter = new RewardAdapter(this, rewardItems);
        // Moves the highlight from prePosition to afterPosition and records the new selection. The
        // redraw is skipped when afterPosition is outside the list.
        rewardAdapter.setListener(new RewardAdapter.RewardClickListener() {
            @Override
            public void rewardClick(int prePosition, int afterPosition) {
                selectPosition=afterPosition;
                shareCount("010",null);
                if (rewardItems.size() > afterPosition) {
                    rewardItems.get(prePosition).setSelect(false);
                    rewardItems.get(afterPosition).setSelect(true);
                    rewardAdapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_reward.setLayoutManager(linearLayoutManager1);
        rv_reward.setAdapter(rewardAdapter);
        // Not focusable so the video keeps input. An empty background drawable is set so touches
        // outside can dismiss the popup.
        popupWindow = new PopupWindow(rewardContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // NoDoubleListener drops rapid repeat taps, so one tap sends at most one reward payment.
        tv_reward.setOnClickListener(new NoDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                userReward();
                shareCount("010",null);
            }
        });
        // Courseware popup; tapping its backdrop view closes it.
        View wareContent = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.pop_ware, null);
        rl_course_ware = (RelativeLayout) wareContent.findViewById(R.id.rl_course_ware);
        tv_page_num = (TextView) wareContent.findViewById(R.id.tv_page_num);
        iv_ware_close = (ImageView) wareContent.findViewById(R.id.iv_ware_close);
        viewPager = (ViewPager) wareContent.findViewById(R.id.viewPager);
        wareContent.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wareWindow.dismiss();
            }
        });
        iv_ware_close.setOnClickListener(listener);
        iv_chat.setVisibility(View.VISIBLE);
        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        wareWindow = new PopupWindow(wareContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_course_ware.getLayoutParams();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = (int) (dm.widthPixels * 0.56);
        rl_course_ware.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams viewPagerParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        viewPagerParams.width = dm.widthPixels - UiUtils.dp2px(this, 22);
        viewPagerParams.height = (int) ((dm.widthPixels - UiUtils.dp2px(this, 22)) * 0.54);
        viewPager.setLayoutParams(viewPagerParams);
        wares = new ArrayList<>();
        adapter = new YuyinImageViewPagerAdapter(wares, this);
        viewPager.setAdapter(adapter);
        // Page labels count from 1: position 0 of 5 pages shows "1/5".
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_page_num.setText((position + 1) + "/" + wares.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        wareWindow.setOutsideTouchable(true);
        wareWindow.setFocusable(false);
        wareWindow.setBackgroundDrawable(new BitmapDrawable());
        shareDialog = new ShareDialog(StudentLiveVerticalRecordActivity.this,com.alibaba.livecloud.R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);
        View share_view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(share_view);
        ViewGroup.LayoutParams share_lp = share_view.getLayoutParams();
        share_lp.width = getResources().getDisplayMetrics().widthPixels;
        share_view.setLayoutParams(share_lp);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Each channel appends its own wechatShareType parameter to shareAddress. Only WeChat
        // friend, moments and the invitation card send a statistics count.
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int type) {
                switch (type) {
                    case 0:
                        //微信好友
                        UiUtils.share(Wechat.NAME, StudentLiveVerticalRecordActivity.this, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=friend",getIntent().getStringExtra("courseId"));
                        shareCount("005","005003");
                        break;
                    case 1:
                        //朋友圈
                        UiUtils.share(WechatMoments.NAME, StudentLiveVerticalRecordActivity.this, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=circle_of_friend",getIntent().getStringExtra("courseId"));
                        shareCount("006","006003");
                        break;
                    case 2:
                        //邀请卡
                        final Intent intent = new Intent("ll.live.pleaseCard");
                        intent.putExtra("CourseId",courseId);
                        intent.putExtra("OtherAppId",appId);
                        if (ps.gPrefStringValue("USER_ID").equals(appId)){
                            intent.putExtra("IsOther",false);
                            intent.putExtra("RoomId","");
                        }else{
                            intent.putExtra("IsOther",true);
                            intent.putExtra("RoomId",roomId);
                        }
                        startActivity(intent);
                        shareCount("007","007003");
                        break;
                    case 3:
                        //qq空间
                        UiUtils.share(QZone.NAME,  StudentLiveVerticalRecordActivity.this, shareTitle, shareContent, inviCardArress,shareAddress+"&wechatShareType=qzone",getIntent().getStringExtra("courseId") );
                        break;
                    case 4:
                        //qq
                        UiUtils.share(QQ.NAME, StudentLiveVerticalRecordActivity.this, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=qq",getIntent().getStringExtra("courseId"));
                        break;
                    case 5:
                        //微博
                        UiUtils.share(SinaWeibo.NAME,  StudentLiveVerticalRecordActivity.this, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=weibo",getIntent().getStringExtra("courseId"));
                        break;
                    case 6:
                        //复制链接
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText( shareAddress);
                        ToastCustom.makeText(mContext, "复制成功", 2000).show();
                        break;
                }
            }
        });
        rankDialog = new RankDialog(StudentLiveVerticalRecordActivity.this,com.alibaba.livecloud.R.style.BottomDialog);
        rankDialog.setCanceledOnTouchOutside(true);
        View rank_view = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_rank, null);
        rankDialog.setContentView(rank_view);
        ViewGroup.LayoutParams rank_lp = rank_view.getLayoutParams();
        rank_lp.width = getResources().getDisplayMetrics().widthPixels;
        rank_view.setLayoutParams(rank_lp);
        rankDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Pull-to-refresh reloads the rank from offset 0; load more continues from the number of
        // entries already shown.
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
        rechargeDialog = new RechargeDialog(StudentLiveVerticalRecordActivity.this,com.alibaba.livecloud.R.style.BottomDialog);
        rechargeDialog.setCanceledOnTouchOutside(true);
        View recharge_view = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_recharge, null);
        rechargeDialog.setContentView(recharge_view);
        ViewGroup.LayoutParams recharge_lp = recharge_view.getLayoutParams();
        recharge_lp.width = getResources().getDisplayMetrics().widthPixels;
        recharge_view.setLayoutParams(recharge_lp);
        rechargeDialog.getWindow().setGravity(Gravity.BOTTOM);
        // charge reads bean.data at the chosen index. The dialog only opens when bean is non-null,
        // so the option list is present by then.
        rechargeDialog.setChargeClickListener(new RechargeDialog.ChargeClickListener() {
            @Override
            public void charge(int index) {
                loadPayData(bean.data.get(index).id);
                rechargeDialog.dismiss();
            }

            /**选中哪个充值**/
            @Override
            public void select(int index) {
                chargeSelect = index;
            }
        });
        resultDailog = new WxResultDailog(this);
        // After a successful recharge the result dialog can send the reward that failed for lack
        // of coins.
        resultDailog.setListener(new WxResultDailog.RewardListener() {
            @Override
            public void reward() {
                userReward();
            }
        });
        onlineDialog = new OnlineStudentDialog(StudentLiveVerticalRecordActivity.this);
        // Loading more is ignored while a page request is in flight, because canLoadMore is false
        // until it ends.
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
            public void avatarClick(OnlinStudent bean) {
                showAdminDialog(bean.getId(),bean.getName(),bean.getPhoto());
            }
        });
        adminDialog = new Admin_H_Dialog(this);
        adminDialog.setAdminListener(new Admin_H_Dialog.AdminListener() {

            // Variant 3 mutes and 4 unmutes. The account comes from the chat message when one is
            // given, otherwise from the barrage built for an avatar tap.
            @Override
            public void gag(ChatRoomMessage response, MatterBarrage bean, int messageType) {
                if (response == null) {
                    if (messageType == 3) {
                        jinyan(bean.getFromAccount(), true);
                    } else if (messageType == 4) {
                        jinyan(bean.getFromAccount(), false);
                    }
                } else {
                    if (messageType == 3) {
                        jinyan(response.getFromAccount(), true);
                    } else if (messageType == 4) {
                        jinyan(response.getFromAccount(), false);
                    }
                }
                adminDialog.dismiss();
            }

            @Override
            public void admin(ChatRoomMessage response, MatterBarrage bean, boolean set) {


            }
        });
        // The follow button in the dialog toggles the state, like the main follow button.
        adminDialog.setAttentionListener(new Admin_H_Dialog.AttentionListener() {
            @Override
            public void attention(ChatRoomMessage response, MatterBarrage bean, boolean set) {
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
                adminDialog.dismiss();
            }

            // Opens the teacher's room page and pauses the video, because this activity stays
            // underneath.
            @Override
            public void liveroom(ChatRoomMessage response, MatterBarrage bean, boolean set) {
                startActivity(new Intent(mContext, MyLiveRoomActivity.class).putExtra("ROOM_ID", roomId));
                if (mVideoView != null) {
                    mVideoView.pause();
                }
                adminDialog.dismiss();
            }
        });
        clearDialog=new ClearDialog(this);
        clearDialog.setListener(clearOnListener);
        binDialog=new BindPhoneDialog(this);
        binDialog.setListener(new BindPhoneDialog.BindPhoneClickListener() {
            @Override
            public void getCode(String phone) {
                getMessageCode(phone);
            }

            @Override
            public void bindPhone(String phone, String code) {
                bindPhoneNum(phone,code);
            }
        });
        // Returned for result code 100012. Cancel opens the coin exchange screen with the needed
        // amount; confirm switches to a WeChat payment.
        exchangeDialog=new ExchangeDialog(this);
        exchangeDialog.setListener(new ExchangeDialog.BuyClickListener() {
            @Override
            public void cancelClick() {
                startActivity(new Intent(StudentLiveVerticalRecordActivity.this, MyExchangeCoinsActivity.class)
                        .putExtra("needNum", attach));
                exchangeDialog.dismiss();
            }

            @Override
            public void confirmClick() {
                isWXPay=true;
                payByWeixin(TextUtils.isEmpty(seriesId)?getIntent().getStringExtra("courseId"):seriesId);
                exchangeDialog.dismiss();
            }
        });
        buyCourseDialog=new RoomBuyCourseDialog(this);
        // Buy uses the route that buyCourse's last result code chose: WeChat after code 100002, a
        // coin payment after 100025.
        buyCourseDialog.setBuyListener(new RoomBuyCourseDialog.RoomBuyListener() {
            @Override
            public void buy() {
                if (isWXPay){
                    payByWeixin(TextUtils.isEmpty(seriesId)?courseId:seriesId);
                }else{
                    buyCourse("1","");
                }
            }
        });
    }

//    初始化视频播放器
    private void initPlayer(){
        //初始化成员变量
        loading_layout = (LinearLayout) findViewById(R.id.student_loading_layout);
        // The loading layout doubles as the player's buffering indicator, so the player shows and
        // hides it.
        loading_text = (TextView) findViewById(R.id.loading_text);

        mVideoView = (PLVideoTextureView)findViewById(R.id.student_vertical_plVideoView);
        mVideoView.setBufferingIndicator(loading_layout);
        mVideoView.setCoverView(iv_cover);
        // Some options for livingstreaming
        AVOptions options = new AVOptions();

        // Standard PLDroid options: a 10-second network timeout, live-streaming mode, and frame
        // callbacks switched on. The logging level depends on the disable-log extra.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", 2);
        options.setInteger("live-streaming", 1);
        options.setInteger("log-level", getIntent().getBooleanExtra("disable-log", false) ? 5 : 0);
        options.setInteger("video-data-callback", 1);
        options.setInteger("audio-data-callback", 1);

        mVideoView.setAVOptions(options);
        mVideoView.setDisplayAspectRatio(2);

        // Set some listeners
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnVideoFrameListener(mOnVideoFrameListener);
        mVideoView.setOnAudioFrameListener(mOnAudioFrameListener);

        // The cover starts hidden. setStartTime shows it while playback waits for the scheduled
        // start, and the first rendered frame hides it again.
        iv_cover.setVisibility(View.GONE);
    }

    /**
     * Drops any queued handler messages and schedules one reconnect 500 ms later. mHandler keeps
     * re-queuing through this method until a mobile connection is present.
     */
    private void sendReconnectMessage() {
        ToastUitl.showShort("正在重连...");
        loading_layout.setVisibility(View.VISIBLE);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    @Override
    protected CourseVerticalPlayCommand getCommand() {
        return this;
    }

    /**
     * The boolean goes straight to NIM as the add-to-muted-list flag, so true mutes and false
     * unmutes. On success the returned member is cached and gagOperation repeats the change on the
     * server. gags itself is only updated by the mute notifications.
     */
    public void jinyan(final String id, final boolean remove) {
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(remove, new MemberOption(chatRoomId, id)).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                ChatRoomMemberCache.getInstance().saveMyMember(param);
                gagOperation(remove, id);
                return;
            }

            @Override
            public void onFailed(int code) {
                // Code 417 is reported as "already muted"; every other failure as "no permission".
                // Exceptions are dropped.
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
     * Starts the trial countdown. For tryTime 300, time is 300000 and times becomes 297000. The
     * first tick comes after 4 s and then one per second, each taking 1000 off while above 1000.
     * The tick at 300 s finds 1000 and ends the trial, so the stop lands on the allowed length.
     */
    private void setCountTimes(long time) {
        isTryingState();
        rl_timer.setVisibility(View.VISIBLE);
        tv_timer.setText(Html.fromHtml("可试看" +TimeUtils.formatTimeForMinHtml(time / 1000)+",购买后观看完整版"));
        if (inviteCode){
            tv_invitation.setVisibility(View.VISIBLE);
        }

        // The timer is created once and reused. A value under one second cancels it and shows the
        // label without counting.
        if (timers == null) {
            timers = new Timer();// 不传参数
        }
        if (time < 1000) {
            timers.cancel();
            return;
        }
        times = time;
        // sendDjss makes sure only one TimerTask is ever scheduled, even if this method runs
        // again.
        if (sendDjss){
//            倒计时只启动一次
            sendDjss=false;
            times =times - 3000;
            timers.schedule(new TimerTask() {
                @Override
                public void run() {
                    android.os.Message message = new android.os.Message();
                    message.what = 1;
                    handlerss.sendMessage(message);
                }

            } , 4000, 1000);
        }
    }

    /**
     * Refreshes the coin balance and reward items. onResume calls it, so the balance is current
     * again after returning from a recharge or another screen.
     */
    private void getUserReward() {
        getUserRewardUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json = responseBody.string();
                    JSONObject object = JSON.parseObject(json);
                    Log.e("getUserReward", json);
                    String code = object.getString("code");
                    if ("000000".equals(code)) {
//                        拿到学币数量
                        UserReward userReward = JsonUtilChain.json2Bean(object.getString("data"), UserReward.class);
                        tv_xuebis.setText(userReward.getAccountAmount());
                        balance = userReward.getAccountAmount();
                        // An empty reward list leaves the old items and selection as they were.
                        if (userReward.getUserRewardList().size() > 0) {
                            userReward.getUserRewardList().get(0).setSelect(true);
                            selectPosition=0;
                            rewardItems.clear();
                            rewardItems.addAll(userReward.getUserRewardList());
                            rewardAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUitl.showShort(object.getString("message"));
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
     * Does nothing until reward items have loaded. The outer code 000000 carries a nested result
     * code: "000" means paid.
     */
    public void userReward() {
        if (rewardItems.size()==0){
            return;
        }
        userRewardPayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "07", courseId,
                StringUtils2.getDeviceInfo(this), rewardItems.get(selectPosition).getId(), "1").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json = responseBody.string();
                    Log.e("rewardResult",json);
                    JSONObject object = JSON.parseObject(json);
                    String code = object.getString("code");
                    if ("000000".equals(code)) {
                        RewardResult result = JsonUtilChain.json2Bean(object.getString("data"), RewardResult.class);
                        String resultCode = result.getCode();
                        // On success the balance is updated and a reward attachment with the
                        // item's amount and id goes to the room. It appears locally only once NIM
                        // accepts it.
                        if ("000".equals(resultCode)) {
                            tv_xuebis.setText(result.getAfterBalance());
                            balance=result.getAfterBalance();
                            RewardAttachment attachment = new RewardAttachment();
                            RewardBean bean = new RewardBean();
                            bean.setValue(rewardItems.get(selectPosition).getAmount());
                            bean.setId(rewardItems.get(selectPosition).getId());
                            attachment.setData(bean);
                            //创建一个自定义消息
                            ChatRoomMessage customMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
                            sendMessage(customMessage);
                        } else {
                            ToastUitl.showShort(result.getDesc());
                        }
                    } else if ("000101".equals(code)) {
                        Navigate.skip2Login(StudentLiveVerticalRecordActivity.this, false);
                    }else if ("100002".equals(code)){
                        if (bean!=null){
                            rechargeDialog.show();
                            rechargeDialog.setContent(bean, balance);
                            rechargeDialog.showTishi();
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }

                    } else {
                        ToastUitl.showShort(object.getString("message"));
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

    //获取分享的内容!

    private void getShareContent() {
        // Uses a plain Subscriber, so failures are silent and the share fields stay null.
        String id = getIntent().getStringExtra("courseId");
        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), id).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("分享内容", json);
                    JSONObject object = JSONObject.parseObject(json);
                    String code = object.getString("code");
                    if ("000000".equals(code)) {
                        JSONObject data = object.getJSONObject("data");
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

    //获取排行榜
    private void getRewardSort() {
        // Offset "0" reloads the first page and replaces the list (true). 000110 and an empty list
        // both show the empty state.
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId, "0").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                rankDialog.stopRefresh();
                try {
                    String json = responseBody.string();
                    Log.e("getRewardSort", json);
                    JSONObject object = JSON.parseObject(json);
                    String code = object.getString("code");
                    if ("000000".equals(code)) {
                        ContributionBean user = JsonUtilChain.json2Bean(json, ContributionBean.class);
                        if (user.getData().size() > 0) {
                            rankDialog.addAllData(user.getData(), true);
                        }else{
                            rankDialog.showEmpty();
                        }
                    } else if ("000101".equals(code)) {
                    } else if ("000110".equals(code)) {
                        rankDialog.showEmpty();
                    } else {
                        ToastUitl.showShort(object.getString("message"));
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
     * The offset is the number of entries already shown, so with 20 shown it asks from "20" and
     * appends (false).
     */
    public void loadMore() {
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId,
                rankDialog.getSize() + "").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                rankDialog.stopLoadMore();
                try {
                    String json = responseBody.string();
                    Log.e("getRewardSortLoadMore", json);
                    JSONObject object = JSON.parseObject(json);
                    String code = object.getString("code");
                    if ("000000".equals(code)) {
                        ContributionBean user = JsonUtilChain.json2Bean(json, ContributionBean.class);
                        if (user.getData().size() > 0) {
                            rankDialog.addAllData(user.getData(), false);
                        }
                    } else {
                        if ("000101".equals(code)) {
                        } else {
                            ToastUitl.showShort(object.getString("message"));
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

    /**
     * Adds the addresses in server order. ext holds the page to open: with ext "2" and 5 pages,
     * item 2 is selected and the label reads "3/5". A non-numeric ext throws and lands in the
     * catch, after the list has been filled.
     */
    public void getCourseWare() {
        /*加载课件*/
        courseWareByIdUserCaseLazy.get().fill(courseId,
                ps.gPrefStringValue("TOKEN")).execute(new Subscriber<okhttp3.ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    JSONObject object = JSON.parseObject(json);
                    Log.e("wareresult", json);
                    String code = object.getString("code");
                    if ("000000".equals(code)) {
                        CourseWareBean bean = JsonUtilChain.json2Bean(json, CourseWareBean.class);
                        Log.e("waresize", bean.getData().size() + "");
                        if (bean.getData().size() > 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                wares.add(bean.getData().get(i).getAddress());
                            }
                            adapter.notifyDataSetChanged();
                            tv_page_num.setText(1 + "/" + wares.size());
                            if (wares.size() > 0 && Integer.valueOf(bean.getExt()) < wares.size()) {
                                viewPager.setCurrentItem(Integer.valueOf(bean.getExt()));
                                tv_page_num.setText(Integer.valueOf(bean.getExt()) + 1 + "/" + wares.size());
                            }
                        }
                    } else {
                        if ("000112".equals(code)) {
                        } else {
                            ToastUitl.showShort(object.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the video path and server time, then lines playback up with the schedule.
     */
    private void getLiveAddress(final boolean isStart) {
        getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json = responseBody.string();
                    Log.e("getAddress", json);
                    JSONObject object = JSON.parseObject(json);
                    String code = object.getString("code");
                    if ("000000".equals(code)) {
                        LiveAddressBean bean = (LiveAddressBean) JsonUtilChain.json2Bean(json, LiveAddressBean.class);
                        if (bean != null) {
                            path = bean.getData().getCourse().getVideoAddress();
                            currentTime=Long.valueOf(bean.getData().getServerTime());
                            mVideoView.setVideoPath(path);
                            // Elapsed time decides the case. Start 10:00:00 and server time
                            // 10:05:00 give 300000 ms, so the video seeks 5 minutes in and plays.
                            // A negative difference pauses and waits for the remaining time.
                            if (currentTime - startTime>=0){
                                isTimeFor=true;
//                                已到开播时间，跳到对应进度播放
                                mVideoView.seekTo(Integer.valueOf(((int) (currentTime - startTime))));
                                mVideoView.start();
                                // FAST_ISLIVEING in preferences is "1" once the course is playing
                                // and "0" while it is waiting.
                                ps.setPreferenceStringValue("FAST_ISLIVEING","1");
                            }else{
                                isTimeFor=false;
                                mVideoView.pause();
                                ps.setPreferenceStringValue("FAST_ISLIVEING","0");
                                setStartTime(startTime - currentTime);
                            }
                        }
                    } else if ("000101".equals(code)) {

                    } else {
                        ToastUitl.showShort(object.getString("message"));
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
     * The coming-soon dialog is only shown when it exists; onPause sets it to null. When the timer
     * fires, playback starts only if canPlay still holds, so an ended trial is not restarted.
     */
    private void setStartTime(long startTime) {
//        直播开播定时器
        if(comingDialog!=null&&!comingDialog.isShowing()){
            comingDialog.show();
        }
        iv_cover.setVisibility(View.VISIBLE);
        Observable.timer(startTime, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (canPlay) {
                            iv_cover.setVisibility(View.GONE);
                            isTimeFor = true;
                            mVideoView.start();
                            ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
                            if (comingDialog != null&&comingDialog.isShowing()) {
                                comingDialog.dismiss();
                            }
                        }
                    }
                });
    }

    //    获取聊天室信息
    private void getRoomMessage(){
        // Same request as getLiveAddress, but only the header is read: cover, income, audience
        // count, teacher name and top contributors.
        getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json = responseBody.string();
                    Log.e("getAddress", json);
                    JSONObject object = JSON.parseObject(json);
                    String code = object.getString("code");
                    if ("000000".equals(code)) {
                        LiveAddressBean bean = (LiveAddressBean) JsonUtilChain.json2Bean(json, LiveAddressBean.class);
                        if (bean != null) {
                            Glide.with(StudentLiveVerticalRecordActivity.this).load(bean.getData().getCourse().getCoverssAddress()).into(iv_cover);
                            tv_xuebi.setText(bean.getData().getIncomeAmt()+"学币");
                            tv_audience_num.setText(bean.getData().getUserCount()+"人");
                            tv_name.setText(bean.getData().getTeacherName());
                            topUsers(bean.getData().getShowUsers());

                        }
                    } else if ("000101".equals(code)) {
                        Navigate.skip2Login(StudentLiveVerticalRecordActivity.this, false);
                    } else {
                        ToastUitl.showShort(object.getString("message"));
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
     * Replaces the whole contributor list rather than merging it.
     */
    public void topUsers(List<ShowUser> users) {
        showUsers.clear();
        showUsers.addAll(users);
        rankAdapter.notifyDataSetChanged();
        rv_rank.scrollToPosition(0);
    }

    /**获取充值**/
    private void getRechareData(){
        // Loads the recharge options and marks the first as selected, to match the chargeSelect
        // reset.
        walletDetileUserCase.get().fill(ps.gPrefStringValue("TOKEN"),"1").execute(new PerSubscriber<okhttp3.ResponseBody>(this) {
            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json=responseBody.string();
                    Log.e("钱包交易明细",json);
                    org.json.JSONObject js=new org.json.JSONObject(json);
                    String code= js.getString("code");
                    String msg=js.getString("message");
                    if (code.equals("000000")){
                        bean= (WalletRechargeBean) JsonUtilChain.json2Bean(json,WalletRechargeBean.class);
                        if (bean.data.size()>0){
                            bean.data.get(0).isSelect=true;
                            chargeSelect=0;
                        }
                    }else {
                        ToastUitl.showShort(msg);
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
     * Gets signed WeChat payment parameters for the chosen recharge option. The progress dialog is
     * closed on every outcome.
     */
    private  void loadPayData(final String chargeId){
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
        wXPayUserCase.get().fill(ps.gPrefStringValue("TOKEN"),
                "13",
                StringUtils2.getDeviceInfo(this),chargeId)
                .execute(new PerSubscriber<okhttp3.ResponseBody>(this) {
            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                super.onNext(responseBody);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                try {
                    String json=responseBody.string();
                    Log.e("微信支付得到的参数",json);
                    org.json.JSONObject js=new org.json.JSONObject(json);
                    String code= js.getString("code");
                    String msg=js.getString("message");
                    if ("000000".equals(code)) {
                        org.json.JSONObject data = js.getJSONObject("data");
                        // Every PayReq field is copied as-is from the server's data object, so the
                        // signature covers values this code never changes.
                        PayReq req = new PayReq();
                        req.appId = data.getString("appid");
                        req.partnerId = data.getString("partnerid");
                        req.prepayId = data.getString("prepayid");
                        req.nonceStr = data.getString("noncestr");
                        req.timeStamp = data.getString("timestamp");
                        req.packageValue = data.getString("package");
                        req.sign = data.getString("sign");
                        req.extData = "app data";
                        // weixinCharge is set before sending, so wxResult knows a success belongs
                        // to a recharge and opens the result dialog.
                        if (api.isWXAppInstalled()) {
                            weixinCharge=true;
                            api.sendReq(req);
                            wxChargeType="0";
                        } else {
                            ToastUitl.showShort("您还未安装微信客户端");
                        }

                    } else if ("000101".equals(code)) {
                        // 000101 opens the login screen through an implicit action and closes this
                        // activity.
                        Intent intent = new Intent("android.intent.action.ll_login");
                        startActivity(intent);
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
     * Prevents overlapping page requests in the online-user dialog.
     */
    private boolean canLoadMore = true;

    /**
     * First page: a null cursor and a page size of 20. The response also carries the full cursor
     * list, which replaces allUser and resets onlinePage to 0.
     */
    private void getAllUsers() {
        getAllUsersUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId, null, "20").execute(new PerSubscriber<okhttp3.ResponseBody>(this) {

            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json = responseBody.string();
                    Log.e("getAllUsers", json);
                    JSONObject object = JSONObject.parseObject(json);
                    AllUserBean user = JsonUtilChain.json2Bean(object.getString("data"), AllUserBean.class);
                    onlineDialog.setData(user.getUsers());
                    allUser.clear();
                    allUser.addAll(user.getAllUser());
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
     * Cursors for the following pages; page n is requested with allUser.get(n).
     */
    private List<String> allUser = new ArrayList<>();

    /**
     * -1 means the first page has not arrived, so loading more is refused.
     */
    private int onlinePage = -1;

    /**
     * Stops once every cursor has been used: with 3 cursors, pages 0, 1 and 2 are requested and
     * then nothing more.
     */
    private void loadMoreOnlineStudent() {
        if (allUser.size() <= onlinePage) {
            return;
        }
        if (onlinePage == -1) return;
        canLoadMore = false;
        getAllUsersUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId, allUser.get(onlinePage), "20").execute(new PerSubscriber<okhttp3.ResponseBody>(this) {
            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                super.onNext(responseBody);
                canLoadMore = true;
                try {
                    String json = responseBody.string();
                    Log.e("getAllUsers", json);
                    JSONObject object = JSONObject.parseObject(json);
                    AllUserBean user = JsonUtilChain.json2Bean(object.getString("data"), AllUserBean.class);
                    onlineDialog.addMoreData(user.getUsers());
                    // The page counter only moves forward after a page has been added, so a failed
                    // request is retried with the same cursor.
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

    /**
     * Repeats a mute (true) or unmute (false) on the server after NIM has applied it. A null
     * context is passed to PerSubscriber here; the result is only logged.
     */
    public void gagOperation(boolean isGag, String id) {
        if (isGag) {
            setGayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), id,
                    ps.gPrefStringValue("USER_ID")).execute(new PerSubscriber<okhttp3.ResponseBody>(null) {
                @Override
                public void onNext(okhttp3.ResponseBody responseBody) {
                    super.onNext(responseBody);
                    try {
                        Log.e("gagOperation", responseBody.string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            delGayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), id,
                    ps.gPrefStringValue("USER_ID")).execute(new PerSubscriber(null));
        }
    }

    /**
     * Only asks the server to clear. The local list is emptied when a custom message of type 18
     * arrives, not here.
     */
    public void clearScreen() {
        clearScreenUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<okhttp3.ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                try {
                    Log.e("clearScreenResult", responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**购买接口**/
    private void payCourse(){
        // A coin purchase needs a bound mobile number; without one the bind-phone dialog opens
        // first.
        if ("".equals(ps.gPrefStringValue("MOBILE"))){
            binDialog.show();
        } else {
            buyCourse("0","008001");
        }
    }
    /**
     * Buys the series when seriesId is set, otherwise the course. Result code 000000 or 100008
     * unlocks, 100025 and 100002 ask for confirmation with different payment routes, and 100012
     * offers the coin exchange.
     */
    private void buyCourse(String payWay,String payCode){
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"),
                "07",TextUtils.isEmpty(seriesId)?courseId:seriesId,payWay, StringUtils2.getDeviceInfo(this),null,null).execute(new PerSubscriber<okhttp3.ResponseBody>(this) {
            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json=responseBody.string();
                    JSONObject js= JSON.parseObject(json);
                    Log.e("buyCourseResult",json);
                    String code=js.getString("code");
                    // 100008 is handled like success, so both codes lead to buySuccess.
                    if ("000000".equals(code)||"100008".equals(code)){
                        buyCourseDialog.dismiss();
                        buySuccess();
                        Log.e("fl_buy","gone");
                    }else if ("100025".equals(code)){
                        buyCourseDialog.show();
                        buyCourseDialog.setMessage("您将支付"+charge+"学币购买该课程");
                        isWXPay=false;
                    } else if ("100002".equals(code)){
                        buyCourseDialog.show();
                        buyCourseDialog.setMessage("您将支付"+charge+"学币购买该课程");
                        isWXPay=true;
                    }else if ("100012".equals(code)){
                        attach=js.getString("attach");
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
    /**微信购买**/
    public void payByWeixin(String courseId){
        // Asks for WeChat purchase parameters and reads data straight away without checking the
        // code; a missing data object throws and is caught.
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"),
                "13",courseId,"1", StringUtils2.getDeviceInfo(this),null,null).execute(new PerSubscriber<okhttp3.ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                super.onNext(responseBody);
                buyCourseDialog.dismiss();
                try {
                    String json=responseBody.string();
                    Log.e("paybuweixinresult",json);
                    com.alibaba.fastjson.JSONObject js= JSON.parseObject(json);
                    com.alibaba.fastjson.JSONObject data=js.getJSONObject("data");
                    PayReq req = new PayReq();
                    req.appId = data.getString("appid");
                    req.partnerId = data.getString("partnerid");
                    req.prepayId = data.getString("prepayid");
                    req.nonceStr = data.getString("noncestr");
                    req.timeStamp = data.getString("timestamp");
                    req.packageValue = data.getString("package");
                    req.sign = data.getString("sign");
                    req.extData = "app data";
                    if (api.isWXAppInstalled()) {
                        // weixinBuy lets wxResult unlock the course once WeChat reports success.
                        weixinBuy=true;
                        api.sendReq(req);
                        wxChargeType="1";
                    } else {
                        ToastUitl.showShort("您还未安装微信客户端");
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
    private void getMessageCode(String phone){
        bindSendCodeUserCaseLazy.get().fill(phone).execute(new PerSubscriber<okhttp3.ResponseBody>(this) {
            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json=responseBody.string();
                    org.json.JSONObject js=new org.json.JSONObject(json);
                    String code=js.getString("code");
                    if ("000000".equals(code)){
                        // The dialog's resend countdown starts only after the server confirms the
                        // code was sent.
                        binDialog.startSecond();
                        ToastUitl.showShort("发送成功");
                    }else{
                        ToastUitl.showShort(js.getString("message"));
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
    /**绑定手机**/
    private void bindPhoneNum(final String phone, String code){
        // The stored password is sent as an MD5 hash with the phone number and code.
        String pass= StringUtils2.getMD5Str(ps.gPrefStringValue("PASS_WORD"));
        bindingMobileUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"),phone,code,pass).execute(new PerSubscriber<okhttp3.ResponseBody>(this) {
            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json=responseBody.string();
                    org.json.JSONObject js=new org.json.JSONObject(json);
                    String code=js.getString("code");
                    String msg=js.getString("message");
                    if ("000000".equals(code)){
                        // Saving MOBILE means the next tap on buy skips the bind dialog.
                        ps.setPreferenceStringValue("MOBILE",phone);
                        binDialog.dismiss();
                    }else{
                        ToastUitl.showShort(msg);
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
     * A new dialog is built on every call. Codes that are not exactly 16 characters are rejected
     * locally before any request.
     */
    private void payByCode(){
        pleaseDialog=new EditPleaseCodeDialog(this);
        pleaseDialog.setListener(new EditPleaseCodeDialog.SuitableConfirmListener() {
            @Override
            public void confirmSuitable(String searchAddress) {
                if(searchAddress.length()==16) {
                    codeBuyCourse(searchAddress);
                }else {
                    pleaseDialog.setError("请输入正确的邀请码");
                }
            }
        });
        pleaseDialog.show();
    }

    /**
     * Redeems an invitation code for the series or the course. Success codes match buyCourse; any
     * other message is shown inside the dialog.
     */
    private void codeBuyCourse(String code){
        BuyCoursePleaseUserCase.get().fill(ps.gPrefStringValue("TOKEN"),"16",TextUtils.isEmpty(seriesId)?courseId:seriesId,
        "1", StringUtils2.getDeviceInfo(this),null,null,code).execute(new PerSubscriber<okhttp3.ResponseBody>(this) {
            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json=responseBody.string();
                    JSONObject js=JSON.parseObject(json);
                    Log.e("邀请码购买",json);
                    String code=js.getString("code");
                    if ("000000".equals(code)||"100008".equals(code)){
                        pleaseDialog.dismiss();
                        ToastUitl.showShort("兑换成功");
                        buySuccess();
                    }else {
                        pleaseDialog.setError(js.getString("message"));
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

    /***聊天室相关**/
    private void enterRoom() {
        // Runs on every onStart. hasEnterSuccess is reset first so status observers see the room
        // as not entered.
        hasEnterSuccess=false;
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData roomResultData) {
                // The loading dialog is closed on success, failure and exception alike.
                onLoginDone();
                roomInfo = roomResultData.getRoomInfo();
                ChatRoomMember member = roomResultData.getMember();
                // The room id is copied onto the member before caching, so later lookups by
                // chatRoomId find it.
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                hasEnterSuccess=true;
                // Warms the member cache with up to 100 normal members and up to 100 guests; the
                // results are not used here.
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
                onLoginDone();
                // 被拉入黑名单
                if (code == 13003) {
                    Toast.makeText(StudentLiveVerticalRecordActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                // 可能是超时，可能是网络异常等
            }
        });
    }

    /**
     * ************************************ 收发消息，处理状态变化
     * ************************************
     */

    private void registerObservers(boolean register) {
        /**
         * 聊天室状态变化通知
         */
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        /**
         * 聊天室被踢出通知
         */
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * The same flag registers or unregisters, so onDestroy passes false to detach this observer.
     */
    private void registerCallback(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    /**
     * Only updates the loading text while connecting or logging in; the other states are accepted
     * and ignored.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusChangeData) {
            if (!statusChangeData.roomId.equals(chatRoomId)) {
                return;
            }
            if (statusChangeData.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (statusChangeData.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            } else if (statusChangeData.status == StatusCode.LOGINED) {

            } else if (statusChangeData.status == StatusCode.UNLOGIN && !hasEnterSuccess) {

            } else if (statusChangeData.status == StatusCode.NET_BROKEN) {

            }
            boolean kickOut = "KICKOUT".equals(statusChangeData.status.name());
            if (kickOut) {
            }
        }
    };
    /**
     * A conflicting login elsewhere and every other reason both end the screen, with different
     * toasts.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                ToastUitl.showShort("账号在其他设备登录");
            } else {
                ToastUitl.showShort("直播已结束");
            }
            clearChatRoom();
        }
    };

    /**
     * Tags outgoing messages with the sender's member type from the cache when one is known. The
     * return value is true whether or not the send later succeeds.
     */
    public boolean sendMessage(IMMessage msg) {
        final ChatRoomMessage message = (ChatRoomMessage) msg;

        Map<String, Object> ext = new HashMap<>();
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(chatRoomId, NimUIKit.getAccount());
        if(member != null){
            if (member.getMemberType() != null) {
                ext.put("type", member.getMemberType().getValue());
                message.setRemoteExtension(ext);
            }
        }
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                    addMessage(message);
            }

            @Override
            public void onFailed(int code) {
                // 13004：被禁言；13006：全体禁言
                if (code == 13004) {
                    if (!(message.getAttachment() instanceof RewardAttachment)){
                        ToastUitl.showShort("您已被禁言");
                    }
                } else if (code == 13006) {
                    ToastUitl.showShort("全体禁言");
                } else {
                    ToastUitl.showShort("消息发送失败：code:" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUitl.showShort("消息发送失败！");
            }
        });

        return true;
    }

//    根据条件判断是否将消息加到消息列表里
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        // Handles incoming batches in order. Text is listed. Custom types update courseware pages,
        // stream state, managers, audience, income, rank or clear the list. Notifications feed the
        // join banner and the muted list.
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // Anything arriving after onDestroy or before onCreate finished is dropped.
            if(!canShow){
                return;
            }
              if (messages.size()>0){
                    Log.e("messagesSize", messages.size() + " " + messages.get(0).getContent());
                }
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgType() == MsgTypeEnum.text) {
                    addMessage(messages.get(i));
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                    Log.e("customType",""+((CustomAttachment) messages.get(i).getAttachment()).type);
                    switch (((CustomAttachment) messages.get(i).getAttachment()).type) {
                        case 11:
                            addMessage(messages.get(i));
                            break;
                        case 12:
                            // 课件翻页
                            PageAttachment attchment = (PageAttachment) messages.get(i).getAttachment();
                            // The page index comes as text in the attachment and selects the
                            // viewpager item directly.
                            int page = Integer.valueOf(attchment.getData().getValue());
                            viewPager.setCurrentItem(page);
                            break;
                        case 0:
                            // 直播流状态通知
                            DefaultCustomAttachment gzAttachment = (DefaultCustomAttachment) messages.get(i).getAttachment();
                            JSONObject object = JSON.parseObject(gzAttachment.getContent());
                            Log.e("hahaha",object.getString("value"));
                            // When the stream reconnects the address is fetched again, but only if
                            // playing is allowed. When it drops, only a toast is shown.
                            if ("直播流接通了".equals(object.getString("value"))) {
                                if (canPlay) {
                                    getLiveAddress(true);
                                }
                            } else if("直播流断开了".equals(object.getString("value"))){
                                if (canShow){
                                    ToastCustom.makeText(StudentLiveVerticalRecordActivity.this, "正在尝试重新连接", 2000).show();
                                }
                            }
                            break;
                        case 13:
                            // 添加管理员
                            addMessage(messages.get(i));
                            AddManagerAttachment managerAttachment = (AddManagerAttachment) messages.get(i).getAttachment();
                            // A new manager may be the viewer, so the clear button's visibility is
                            // worked out again.
                            managers.add(managerAttachment.getData().getValue());
                            if (managers.contains(ps.gPrefStringValue("USER_ID"))) {
                                iv_clear.setVisibility(View.VISIBLE);
                            } else {
                                iv_clear.setVisibility(View.GONE);
                            }
                            break;
                        case 14:
                            // 删除管理员
                           addMessage(messages.get(i));
                            DelManagerAttachment delManagerAttachment = (DelManagerAttachment)messages.get(i).getAttachment();
                            // remove(Object) drops one matching id, so a duplicate entry would
                            // stay in the list.
                            managers.remove(delManagerAttachment.getData().getValue());
                            if (managers.contains(ps.gPrefStringValue("USER_ID"))) {
                                iv_clear.setVisibility(View.VISIBLE);
                            } else {
                                iv_clear.setVisibility(View.GONE);
                            }
                            break;
                        case 16:
                            OnlineNumAttachment numAttachment = (OnlineNumAttachment)messages.get(i).getAttachment();
//                            更新用户数
                            tv_audience_num.setText(numAttachment.getData().getValue()+"人");
                            break;
                        case 17:
                            ProfitAttachment profitAttachment = (ProfitAttachment)messages.get(i).getAttachment();
//                            更新收益
                            tv_xuebi.setText(profitAttachment.getData().getValue()+"学币");
                            break;
                        case 15:
                            RankAttachment rankAttachment = (RankAttachment)messages.get(i).getAttachment();
                            Log.e("rankChangs", rankAttachment.getData().getValue().get(0).getPhoto());
                            // Rebuilds the whole contributor list from the attachment in the order
                            // sent.
                            showUsers.clear();
//                            更新排行
                            for (int j = 0; j < rankAttachment.getData().getValue().size(); j++) {
                                ShowUser users = new ShowUser();
                                users.setPhoto(rankAttachment.getData().getValue().get(j).getPhoto());
                                users.setId(rankAttachment.getData().getValue().get(j).getId());
                                users.setIndex(rankAttachment.getData().getValue().get(j).getIndex());
                                users.setName(rankAttachment.getData().getValue().get(j).getName());
                                showUsers.add(users);
                            }
                            rankAdapter.notifyDataSetChanged();
                            break;
                        case 18:
                            // 清屏
                            clearMessage();
                            break;
                        default:
                            break;
                    }
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.notification) {
                    String name=ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment)messages.get(i).getAttachment());
                    switch (((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getType()) {
                        // Joins are only queued for the banner and not listed. Mute changes are
                        // listed and applied to gags.
                        case ChatRoomMemberIn:
                            notifys.add(name);
                            break;
                        case ChatRoomMemberMuteAdd:
                            addMessage(messages.get(i));
                            gags.addAll(((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets());
                            break;
                        case ChatRoomMemberMuteRemove:
                            for (int j = 0; j < ((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().size(); j++) {
                                gags.remove(((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().get(j));
                            }
                            addMessage(messages.get(i));
                            break;
                        default:
                            break;
                    }
                    // Runs after every notification, including mute changes, and shows the next
                    // queued join if there is one.
                    startNotifyAnimation();
                }
            }
        }

    };

    /**
     * Clears the chat, puts the fixed notice back and tells the viewer a manager has acted.
     */
    private void clearMessage() {
        chatRoomMessages.clear();
        WarningAttachment attachment=new WarningAttachment();
        WarningCustomBen benss=new WarningCustomBen();
        benss.setValue("青禾提倡绿色健康的直播课程，同时对直播内容24小时在线监测。严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        attachment.setData(benss);
        addMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment));
        messageAdapter.notifyDataSetChanged();
        ToastUitl.showShort("管理员已对不良信息进行处理");
    }

    /**
     * Scrolls to the new end of the list after each append.
     */
    public void addMessage(ChatRoomMessage msg) {
        chatRoomMessages.add(msg);
        messageAdapter.notifyDataSetChanged();
        rv_message.smoothScrollToPosition(chatRoomMessages.size());
    }

    /**
     * Drops the cached members for this room and closes the screen.
     */
    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(chatRoomId);
        finish();
    }

    /**
     * Leaves the NIM room before clearing the cache and finishing.
     */
    private void logoutChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
        clearChatRoom();
    }

    private void onLoginDone() {
        enterRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    @Subscribe
    public void Jinyan(OperateAction operateAction) {
    }

    /**
     * Trial countdown timer; setCountTimes creates it. It is cancelled by the countdown's end, by
     * buySuccess and by onDestroy.
     */
    Timer timers = null;
    private boolean weixinBuy=false;
    private boolean weixinCharge=false;
    /**
     * True until the first countdown is scheduled.
     */
    Boolean sendDjss = true;
    /**
     * Runs each countdown tick on the main thread. Above one second it lowers times by 1000 and
     * shows the remaining seconds; otherwise it ends the trial by stopping playback and showing
     * the buy panel.
     */
    Handler handlerss = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (times > 1000) {
                times =times - 1000;
                tv_timer.setText(Html.fromHtml("可试看<span style='color:#ff2f43'>"+times/1000+"</span> 秒,购买后观看完整版"));
                Log.e("timers", times + "");
            } else {
                if (timers!=null){
                    timers.cancel();
                }
                mVideoView.stopPlayback();
                fl_buy.setVisibility(View.VISIBLE);
                canPlay=false;
                rl_timer.setVisibility(View.GONE);
                tv_invitation.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows the oldest queued join and removes it. When the animation ends and more are queued,
     * the banner hides after 2 s and the next one shows. When the queue is empty, the banner hides
     * after 2 s.
     */
    private void startNotifyAnimation() {
        if (notifys.size() > 0) {
            tv_remind.setText(notifys.get(0));
            notifys.remove(0);
            rl_remind.setVisibility(View.VISIBLE);
            rl_remind.startAnimation(show_left);
            // The listener is attached again on each call, so only the most recent call's listener
            // acts on the shared animation.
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
                                //隐藏视图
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
                        //隐藏视图
                        rl_remind.clearAnimation();
                        rl_remind.setVisibility(View.GONE);
                    }
                }, 2000);

            }
        }
    }

    /**
     * Manager ids. They come from the Intent and change with custom messages 13 and 14.
     */
    private List<String> managers = new ArrayList<>();
    /**
     * Join texts waiting for the banner, oldest first.
     */
    private List<String> notifys = new ArrayList<>();
    private boolean showComing = true;
    /**
     * One listener for all the controls. Several checks are separate ifs rather than one chain, so
     * a single click can pass through more than one block.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == iv_chat) {
                inputDialog.show();
            } else if (v == iv_attention) {
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
            } else if (v == iv_gift) {
                // The reward popup only opens with a network connection.
                if (NetworkUtil.isNetworkConnect(StudentLiveVerticalRecordActivity.this) == false) {
                    ToastUitl.showShort("网络已断开，请检查网络");
                    return;
                }
                popupWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                shareCount("021",null);
            } else if (v == iv_courseware) {
                shareCount("012",null);
                if (wares == null || wares.size() <= 0) {
                    ToastUitl.showShort("本次课程暂无课件");
                } else {
                    wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                }
            } else if (v==iv_ware_close){
                wareWindow.dismiss();
            }  if (v ==neterror_close) {
                logoutChatRoom();
            }else if ( v == iv_share || v == iv_share_stop) {
                shareCount("004","004002");
                if (TextUtils.isEmpty(shareAddress)) {
                    ToastUitl.showShort("分享内容加载中，稍后重试");
                    return;
                }
                shareDialog.show();
            } else if (v == rl_name) {
                showAdminDialog(appId,name,icon);
            }
            else if (v == iv_clear) {
//                请求清屏
                clearScreen();
            }
            if (v == iv_close) {
                outDialog.show();
                shareCount("013", null);
            }
            if (v==iv_try_close){
                logoutChatRoom();
            }
            if (v==tv_reward){
                shareCount("010",null);
//                请求打赏
                userReward();
            }
            // Opens the recharge dialog over the reward popup, but only once the options have
            // loaded.
            if (v == tv_charge) {
                shareCount("011",null);
                if (bean != null) {
                    rechargeDialog.show();
                    rechargeDialog.setContent(bean, balance);
                    rechargeDialog.showTishi();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            } else if (v == rl_rank) {
                // Opening the rank dialog always reloads it from offset 0.
                rankDialog.show();
                getRewardSort();
                shareCount("015",null);
            } else if (v == tv_audience_num) {
                onlineDialog.show();
                getAllUsers();
                shareCount("014",null);
            }
            // Retrying from the network-error overlay refetches the address, so playback lines up
            // with the current server time again.
            if (v==fl_neterror){
                if (NetworkUtil.isNetworkConnect(StudentLiveVerticalRecordActivity.this)) {
                    fl_neterror.setVisibility(View.GONE);
                    if (canPlay) {
                        getLiveAddress(true);
                    }
                } else {
                    ToastUitl.showShort("网络已断开，请检查网络");
                }
            }
            // The buy button and a tap on the trial timer both start the coin purchase.
            if (v==tv_buy||v==rl_timer){
                payCourse();
            }
            if (v==tv_invitation||v==tv_invitation_code){
                payByCode();
            }
        }
    };

    private ClearDialog.ClearOnListener clearOnListener= new ClearDialog.ClearOnListener() {
        @Override
        public void clear() {
            clearScreen();
        }
    };
    //    调用后台计数(con,sourceCode)
    public void shareCount(String con,String sourceCode) {
        // Any exception is swallowed, so a failing statistics call never interrupts the click that
        // triggered it.
        try{
            countUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), con, sourceCode, courseId, null, null).execute(new PerSubscriber(this));
        }catch (Exception e){

        }

    }

    /******* 播放监听******/
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        // Only what 3 (first render) hides the cover and cancels the pending error text; every
        // other code is only logged.
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case 3:
                    // 视频开始渲染
                    iv_cover.setVisibility(View.GONE);
                    if (subscribeeShowText!=null&&!subscribeeShowText.isUnsubscribed()){
                        subscribeeShowText.unsubscribe();
                    }
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 340:
                    Log.i(TAG, mVideoView.getMetadata().toString());
                    break;
                case 200:
                    Log.i(TAG, "Connected !");
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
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
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {

            Log.i(TAG, "Play Completed !");
        }
    };
    /**
     * IO errors hide the loading text and, once per screen, schedule the error text 7 s later.
     * That case returns false and every other code returns true.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            // IO错误
            if (errorCode == -3) {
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
    /**
     * The base activity calls this when the network is lost; the pause is delayed 3 s.
     */
    @Override
    protected void netError() {
        delayedDisplay();
    }

    /**
     * Cancels a pending 3-second pause, hides the error overlay, warns about mobile data and
     * resumes only when playback is allowed and the start time has passed.
     */
    @Override
    protected void changeTo4G() {
        super.changeTo4G();
        if (subscribe!=null&&!subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
        }
        fl_neterror.setVisibility(View.GONE);
        ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
        if ((!mVideoView.isPlaying())&&canPlay&&isTimeFor) {
            mVideoView.start();
        }
    }

    /**
     * Same as the mobile case, without the data-usage warning.
     */
    @Override
    protected void changeToWifi() {
        super.changeToWifi();
        if (subscribe!=null&&!subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
        }
        fl_neterror.setVisibility(View.GONE);
        if (mVideoView != null && !mVideoView.isPlaying() && !mVideoView.isPlaying()&&canPlay&&isTimeFor) {
            mVideoView.start();
        }
    }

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
    private PLOnVideoFrameListener mOnVideoFrameListener = new PLOnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
            Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
        }
    };
    private PLOnAudioFrameListener mOnAudioFrameListener = new PLOnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long ts) {
            Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channels + ", " + datawidth + ", " + ts);
        }
    };

    /**
     * Result 0 is success. The flags tell a purchase (unlock) apart from a recharge (result
     * dialog). Results -1 and -2 clear both flags, so a later success is not matched to an
     * abandoned flow.
     */
    @Subscribe
    public void wxResult(WXPayResult result) {
        Log.e("wxResult", result.getResult() + "");
        switch (result.getResult()) {
            case 0:
                if (weixinBuy){
                     weixinBuy=false;
                    buySuccess();
                }
                if (weixinCharge){
                    weixinCharge=false;
                    resultDailog.show();
                }
                break;
            case -1:
                weixinBuy=false;
                weixinCharge=false;
                break;
            case -2:
                weixinBuy=false;
                weixinCharge=false;
                break;
            default:
                break;
        }
    }

    /**
     * Reconnects on the main looper. Without a mobile connection it re-queues itself every 500 ms;
     * with one it reloads the last path and plays.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    if (!NetworkUtil.isMobileConnected(StudentLiveVerticalRecordActivity.this)) {
                        sendReconnectMessage();
                        return;
                    }
                    mVideoView.setVideoPath(path);
                    mVideoView.start();
                    break;
                default:
                    break;
            }
        }
    };
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    private Subscription subscribe;
//    断网3秒后暂停播放并显示网络错误
    private void delayedDisplay(){
        // Returns when a pause is already pending, so repeated network-loss callbacks do not
        // restart the 3-second window.
        if (subscribe!=null&&!subscribe.isUnsubscribed()){
            return;
        }
        subscribe = Observable.timer(3, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mVideoView.pause();
                        fl_neterror.setVisibility(View.VISIBLE);
                        if (!subscribe.isUnsubscribed()) {
                            subscribe.unsubscribe();
                        }
                    }
                });
    }
//展示重连失败
    private void showErrorText() {
        // After 7 s shows the loading text as the error message and marks it shown, so it is
        // scheduled at most once.
        subscribeeShowText=
                Observable.timer(7, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        isDisplayed = true;

                        loading_text.setVisibility(View.VISIBLE);
                        if (subscribeeShowText!=null){
                            subscribeeShowText.unsubscribe();
                        }
                    }
                });
    }

    /**
     * During a trial chat and rewards are hidden; buySuccess shows them again.
     */
    private void isTryingState(){
        iv_chat.setVisibility(View.GONE);
        iv_gift.setVisibility(View.GONE);
    }
    /**
     * Unlocks the full course: allows playback, refetches the address so it lines up with the
     * schedule, hides every trial control and stops the countdown.
     */
    private void buySuccess(){
        canPlay=true;
        needTry=false;
        getLiveAddress(true);
        fl_buy.setVisibility(View.GONE);
        rl_timer.setVisibility(View.GONE);
        tv_invitation.setVisibility(View.GONE);
        iv_chat.setVisibility(View.VISIBLE);
        iv_gift.setVisibility(View.VISIBLE);
        if (timers!=null){
            timers.cancel();
        }
    }

    /**
     * Stops the player, timers and subscriptions, then writes the history row. The next visit
     * finds it, so no second trial is offered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (subscribeeShowText!=null){
            subscribeeShowText.unsubscribe();
        }
        if (subscribe!=null){
            subscribe.unsubscribe();
        }
        if (timers!=null){
            timers.cancel();
        }
        handlerss.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        HistroyMemory memory=new HistroyMemory();
        memory.setKey(ps.gPrefStringValue("USER_ID")+courseId+1);
        memory.setFirst(false);
        try {
            dbUtils.saveOrUpdate(memory);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Clearing canShow before unregistering means late message batches are dropped even if
        // they are already in flight.
        canShow=false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        registerObservers(false);
        registerCallback(false);
    }

    /**
     * Enters the chat room and checks the follow state on every start. A new coming-soon dialog is
     * created, and the screen stays on while visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        enterRoom();
        comingDialog=  new ComingDialog(this);
        queryIsFollow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Without the dialog, a start timer that fires while paused skips the dismiss.
     */
    @Override
    protected void onPause() {
        super.onPause();
        comingDialog=null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * path starts as "" and only becomes a URL after the address loads, so before that resuming
     * fetches it; afterwards it just restarts the player. The reward balance is refreshed every
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UiUtils.closeKeyboard(this);
        if (canPlay && mVideoView != null) {
            if (!path.startsWith("http")) {
                getLiveAddress(false);
            } else {
                if (!mVideoView.isPlaying()) {
                    mVideoView.start();
                }
            }
        }
        getUserReward();
    }

    @Override
    public void onBackPressed() {
        // With the buy panel showing, back leaves at once; otherwise an exit confirmation appears.
        if (fl_buy.getVisibility() == View.VISIBLE) {
            logoutChatRoom();
        } else {
            outDialog.show();
        }
    }

    /**
     * Chosen by buyCourse's result code: true sends the next buy through WeChat, false through
     * coins.
     */
    private  boolean isWXPay;

    //    关注
    private void addFollow() {

        // Only a successful response switches the icon and state; errors leave both as they were.
        RetrofitUtils.getInstance().addFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                isAttention = true;
                iv_attention.setImageResource(R.mipmap.icon_already_attention);
                ToastBox.makeText(mContext, "关注成功", 2000).show();
            }

            @Override
            protected void doOnError(String message) {

            }
        },roomId);
    }

    /**
     * 取消关注直播间
     */
    private void cancelFollow() {
        // Same pattern as addFollow; an error is only logged.
        RetrofitUtils.getInstance().cancelFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnError(String message) {
                Log.e("BaseDataWrapperBean", message);

            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                Log.e("BaseDataWrapperBean", "" + booleanBaseDataWrapperBean);
                isAttention = false;
                iv_attention.setImageResource(R.mipmap.icon_add_attention);
                ToastBox.makeText(mContext, "取消关注成功", 2000).show();
            }
        },roomId);
    }

    //    是否关注
    private void queryIsFollow() {
        // The response's boolean sets both the follow flag and the button icon.
        RetrofitUtils.getInstance().queryIsFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnError(String message) {
                Log.e("BaseDataWrapperBean", message);
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                Log.e("BaseDataWrapperBean", "" + booleanBaseDataWrapperBean);
                if (booleanBaseDataWrapperBean.getData()) {
                    isAttention = true;
                    iv_attention.setImageResource(R.mipmap.icon_already_attention);
                } else {
                    isAttention = false;
                    iv_attention.setImageResource(R.mipmap.icon_add_attention);
                }
            }
        }, roomId);
    }

    /**
     * Same decision order as the chat-message click, with two differences. The host gives variant
     * 7 instead of 6. A manager who taps their own avatar gets 6 instead of the manager-to-manager
     * 5.
     */
    private void showAdminDialog(String fromId, String fromName, String fromHead) {
        adminDialog.show();
        MatterBarrage barrage=new MatterBarrage();
        barrage.setFromAccount(fromId);
        barrage.setFromNick(fromName);
        barrage.setFromAvator(fromHead);
        if (TextUtils.equals(fromId, appId)) {
            //点击的是主播
            barrage.setAttention(isAttention);
            adminDialog.show();
            adminDialog.setMessage(null, barrage, false, 7);
//                            头像　是否是管理员　是否可禁言　messageType
            return;
        }
        for (int i = 0; i < managers.size(); i++) {
            if (managers.get(i).equals(ps.gPrefStringValue("USER_ID")) && managers.contains(fromId)) {
                if (TextUtils.equals(fromId, ps.gPrefStringValue("USER_ID"))) {
                    adminDialog.show();
                    adminDialog.setMessage(null, barrage, true, 6);
                    return;
                }

                adminDialog.show();
                adminDialog.setMessage(null, barrage, true, 5);
                return;
            }
        }
        for (int i = 0; i < managers.size(); i++) {
            if (managers.get(i).equals(ps.gPrefStringValue("USER_ID"))) {
                adminDialog.show();
                boolean have = false;
                for (int j = 0; j < gags.size(); j++) {
                    if (gags.get(j).equals(fromId)) {
                        have = true;
                        adminDialog.setMessage(null, barrage, true, 4);
                        return;
                    }
                }
                if (have == false) {
                    adminDialog.setMessage(null, barrage, true, 3);
                }
                return;
            }
        }
        adminDialog.show();
        adminDialog.setMessage(null, barrage, false, 6);
    }


}
