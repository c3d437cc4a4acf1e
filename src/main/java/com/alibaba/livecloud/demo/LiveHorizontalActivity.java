/*
 * Runs a teacher's landscape live lesson. It pushes camera and microphone through an RTC streaming
 * manager and keeps a chat room for messages, audience count, earnings and rankings. It also shows
 * courseware and can pull one student into a co-host conference. onCreate reads intent extras,
 * injects use cases, prepares the pusher, builds the views, enters the room and starts the server
 * fetches that fill share text, courseware and rankings. Chat room custom messages, the network
 * receiver and the streaming listener then drive the UI through shared fields such as
 * mRemoteStudent, mIsConferenceStarted, isFristPush and subscribe.
 */
package com.alibaba.livecloud.demo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.alibaba.livecloud.adapter.HorizontalMessageAdapter;
import com.alibaba.livecloud.adapter.RankAdapter;
import com.alibaba.livecloud.bean.HistroyMemory;
import com.alibaba.livecloud.di.component.DaggerRecordActivityComponent;
import com.alibaba.livecloud.dialog.HorizontalStudentDialog;
import com.alibaba.livecloud.dialog.InputDialog;
import com.alibaba.livecloud.dialog.LandLiveMoreDialog;
import com.alibaba.livecloud.dialog.OnlineStudentDialog;
import com.alibaba.livecloud.fragment.ApplyRemoteListFragment;
import com.alibaba.livecloud.fragment.OnlineRemoteListFragment;
import com.alibaba.livecloud.fragment.RecentFragment;
import com.alibaba.livecloud.utils.RecyclerRightShadowHelper;
import com.alibaba.livecloud.utils.RecyclerTopShadowHelper;
import com.alibaba.livecloud.view.DragView;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.ViewPagerRadiusAdapter;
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
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.AllUserBean;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.CourseWareBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.OnlinStudent;
import com.obbero.core.bean.RefreshMyCourse;
import com.obbero.core.bean.RemoteListDataBean;
import com.obbero.core.bean.ShowUser;
import com.obbero.core.bean.json.PushAddressJsonBean;
import com.obbero.core.dialog.LiveBackDialog;
import com.obbero.core.dialog.ToaseStyleDialog;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.eventbus.OperateAction;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.presenter.ActivityStack;
import com.obbero.core.presenter.mvp.annotation.StackInto;
import com.obbero.core.presenter.mvp2.TabPagerAdapter;
import com.obbero.core.utils.AndroidBug5497Workaround;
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

public class LiveHorizontalActivity extends AppCompatActivity {

    /**
     * Publish URL taken from the intent; startLive sets it on mStreamingProfile right before each
     * streaming attempt.
     */
    private String pushAddress;
    private String theme;
    private String teacherName;
    //允许关闭页面
    private boolean canFinish = true;
    /**
     * Cleared when enterRoom starts and set once the chat room SDK reports a successful entry.
     */
    private boolean hasEnterSuccess = false;
    private int userIndex = 0;
    /**
     * Handed to messageAdapter by reference, so addMessage and clearMessage change this same list
     * in place and then notify the adapter; replacing it would detach the adapter.
     */
    private List<ChatRoomMessage> chatRoomMessages;
    private HorizontalMessageAdapter messageAdapter;
    private EditText editTextMessage;
    private TextView but_wen, tvCancleRemote;
    private CountdownView tvCountDown;
    private LinearLayout ll_input, llRemoteing;

    private View view_hite;
    private TextView buttonSendMessage;
    private LinearLayout custom_videp_loading;

    /**
     * The share panel opened from iv_share, and the courseware pager opened from iv_courseware or
     * automatically when the countdown ends.
     */
    private PopupWindow pop_share, wareWindow;
    private RelativeLayout rl_wx, rl_pyq, rl_qzone, rl_qq, rl_weibo, rl_link, rl_yqk;
    private ImageView iv_wx, iv_pyq;
    private TextView tv_start_s, tv_start, tv_audience_num, tv_xuebi, tv_remind, tv_name, tv_page_num;
    private ImageView iv_share, iv_beauty, iv_remote_dot, iv_close, iv_back, iv_finish, iv_courseware, iv_more, iv_microphone, iv_switch_camera, iv_chat;
    private ImageView iv_remote_gl_sf_close, iv_remote_switch, ivRemoteDot, iv_tab_dot;
    private TextView tv_switch_status;
    private FrameLayout fl_content, fl_remote;
    private DragView fl_remote_windowre;
    private FrameLayout fl_preview;
    private LinearLayout ll_remote_list, ll_neterror;
    private View view_pop, view_remote_list_close;
    private ViewPager viewPager, vp_remote;
    private RelativeLayout rl_name, rl_start_bg, rl_remind;
    private RecyclerView rv_rank, rv_message;
    private CircleImageView iv_icon, iv_remote_user;
    private RankAdapter rankAdapter;
    private InputDialog inputDialog;
    private ViewPagerRadiusAdapter adapter;
    private ToaseStyleDialog toastDialog;
    private LiveBackDialog liveBackDialog;
    private HorizontalStudentDialog onlineDialog;
    private ViewStub vsRemoteList;
    /**
     * Courseware image addresses appended by getCourseWare. ViewPagerRadiusAdapter holds this same
     * list, so it is only appended to, never reassigned.
     */
    private ArrayList<String> wares;
    /**
     * Ranking entries shown by rankAdapter. topUsers and rank messages clear and refill this list
     * rather than replacing it, so the adapter's reference stays valid.
     */
    private List<ShowUser> showUsers;
    private List<String> totalUsers;
    /**
     * Filled by getShareContent. They stay null until that reply arrives, which is why the share
     * button and the first two share rows check shareAddress or shareTitle before use.
     */
    private String shareTitle, shareContent, coverssAddress, inviCardArress, shareAddress;
    /**
     * Token and user id come from preferences in onCreate. lifeCycle holds the name of the last
     * lifecycle callback as a plain string: clearMessage toasts only when it equals "onResume",
     * and showLoading does nothing when it equals "onPause".
     */
    private String mToken, mUserId, lifeCycle = "";
    /**
     * Account ids of room managers. They are seeded from the comma list in the push-address reply
     * and later changed by addManager and delManager. A match opens the admin dialog in mode 1.
     */
    private List<String> managers = new ArrayList<>();
    private boolean isBeauty = true;
    /**
     * Every user id returned by getAllUsers; loadMoreOnlineStudent reads the id at index
     * onlinePage as the cursor for the next page.
     */
    private List<String> allUser = new ArrayList<>();
    /**
     * -1 means no further page may be loaded; 0 or more is the index into allUser whose id is sent
     * as the next page's cursor.
     */
    private int onlinePage = -1;
    /**
     * Comma-separated list of accounts already muted, taken from the intent and split into gags in
     * onCreate.
     */
    private String gagUserId;
    private String roomId;
    private String courseId;
    private String managerId;
    private String iconAddress;
    private String appId;
    private String chatRoomId;

    /**
     * Set to 1 by the iv_wx button and to 0 by iv_pyq just before each share.
     */
    private int shareType = -1;
    /**
     * Scheduled start in milliseconds parsed from the intent; onCreate compares it with the clock
     * to write FAST_ISLIVEING.
     */
    private long startTime;
    private LandLiveMoreDialog landLiveMoreDialog;

    /**
     * Registered with this activity in onCreate and unregistered in onDestroy.
     */
    BusProvider busProvider;

    /**
     * Each use case is created on its first get(). The inject call in onCreate fills these fields,
     * so none of them may be read before that call.
     */
    @Inject
    Lazy<EndLiveUserCase> endLiveUserCaseLazy;
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<GetPushAddressUserCase> getPushAddressUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazy;
    @Inject
    Lazy<SetCourseIndexUserCase> setCourseIndexUserCaseLazy;
    @Inject
    Lazy<CreateManagerRealUserCase> createManagerRealUserCaseLazy;
    @Inject
    Lazy<GetAllUsersUserCase> getAllUsersUserCaseLazy;
    @Inject
    Lazy<ClearScreenUserCase> clearScreenUserCaseLazy;
    @Inject
    Lazy<SetGayUserCase> setGayUserCaseLazy;
    @Inject
    Lazy<DelGayUserCase> delGayUserCaseLazy;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;

    PreferencesUtil ps;
    /**
     * Queue of member-entered texts. startNotifyAnimation shows and removes them from the head,
     * one per slide-in plus a two-second pause.
     */
    private List<String> notifys = new ArrayList<>();
    /**
     * Account ids currently muted. They come from the intent and from mute and unmute
     * notifications, and both admin-dialog paths check them to choose mode 2. Each mute
     * notification appends its targets, so an id can appear twice.
     */
    private List<String> gags = new ArrayList<>();
    /**
     * Future of the room entry started by enterRoom, whose callback fills roomInfo and the member
     * cache.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    /**
     * Room info returned by a successful entry; its room id is copied onto the cached own member.
     */
    private ChatRoomInfo roomInfo;
    /**
     * Local database handle and the record keyed by mUserId + courseId. A non-null memory means
     * this user already pressed start for this course, so the network callback goes straight to
     * the countdown instead of showing the preview.
     */
    DbUtils dbUtils = null;
    private HistroyMemory memory;
    /**
     * Number of camera switches requested; onClickSwitchCameras picks the facing from its parity,
     * so callers increment it first.
     */
    int count = 0;
    /**
     * Facing chosen by the last call to onClickSwitchCameras.
     */
    CameraStreamingSetting.CAMERA_FACING_ID facingId;

    /**
     * Drops events for any other room id. For this room it only changes the loading-dialog text
     * while connecting or logging in; the remaining branches take no action.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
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
                //登录成功
            } else if (status.status == StatusCode.UNLOGIN) {
                if (hasEnterSuccess) {
                }
            } else if (status.status == StatusCode.NET_BROKEN) {

            }
            if ("KICKOUT".equals(status.status.name())) {

            }
        }
    };

    /**
     * Any kick-out ends the page through clearChatRoom. A kick caused by a conflicting login also
     * shows a toast first.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                Toast.makeText(getApplicationContext(), "网络不好，退出聊天室，请重新进入", Toast.LENGTH_SHORT).show();
            }
            clearChatRoom();
        }
    };

    /**
     * Handles each message in the batch in order. Text goes to the list, custom messages switch on
     * the attachment's type code, and notifications switch on their kind and then advance the
     * member-entered banner.
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgType() == MsgTypeEnum.text) {
                    addMessage(messages.get(i));
                    Log.e("messageTexyt", messages.get(i).getContent());
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                    Log.e("customTypes", "" + messages.get(i).getContent());
                    // A type 0 attachment is only logged, after being cast to the default
                    // attachment class.
                    if (((CustomAttachment) messages.get(i).getAttachment()).type == 0) {
                        Log.e("defaultCustomAttachment", String.valueOf(((DefaultCustomAttachment) messages.get(i).getAttachment()).getContent()));
                    }
                    // These type codes have to match the ones the other side of the room sends; a
                    // code not listed reaches default and is ignored.
                    switch (((CustomAttachment) messages.get(i).getAttachment()).type) {
                        case 16: //在线人数
                            OnlineNumAttachment onlineNumAttachment = (OnlineNumAttachment) messages.get(i).getAttachment();
                            // Replaces the count outright; a value of 37 shows "37人".
                            tv_audience_num.setText(onlineNumAttachment.getData().getValue() + "人");
                            break;
                        case 17: //学币收益
                            ProfitAttachment profitAttachment = (ProfitAttachment) messages.get(i).getAttachment();
                            tv_xuebi.setText(profitAttachment.getData().getValue() + "学币");
                            break;
                        case 15: //排行
                            RankAttachment rank = (RankAttachment) messages.get(i).getAttachment();
                            Log.e("rankChangs", rank.getData().getValue().get(0).getPhoto());
                            // The whole ranking is rebuilt from the message, copying photo, id,
                            // index and name of each entry in order, and the adapter is refreshed
                            // once at the end.
                            showUsers.clear();
                            for (int j = 0; j < rank.getData().getValue().size(); j++) {
                                ShowUser user = new ShowUser();
                                user.setPhoto(rank.getData().getValue().get(j).getPhoto());
                                user.setId(rank.getData().getValue().get(j).getId());
                                user.setIndex(rank.getData().getValue().get(j).getIndex());
                                user.setName(rank.getData().getValue().get(j).getName());
                                showUsers.add(user);
                            }
                            rankAdapter.notifyDataSetChanged();
                            Log.e("RankAttachment", rank.toString());
                            break;
                        case 18: //清屏
                            clearMessage();
                            break;
                        // Types 5 and 11 go into the message list just like text messages.
                        case 5:
                        case 11:
                            addMessage(messages.get(i));
                            break;
                        case 57: //连麦申请
                            // applyNum counts pending applications. On the first application the
                            // mic icon's frame animation plays and the red dot appears three
                            // seconds later; later ones show the dot at once. iv_tab_dot exists
                            // only after showRemoteList has inflated the list, hence the null
                            // check.
                            applyNum++;
                            if (isShowAnm) {
                                AnimationDrawable animationDrawable = ((AnimationDrawable) iv_microphone.getBackground());
                                if (animationDrawable != null) {
                                    animationDrawable.start();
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
                        case 58: //对方接受连麦
                            // The waiting panel and its countdown are removed before joining; the
                            // join fetches a room token first when none is held.
                            hideRemoteIng();
                            startConferenceInternal();
                            break;
                        case 59: //对方拒绝连麦
                            // cancleConference reports status -5 and sends a cancel message to the
                            // student still held in mRemoteStudent, then clears the session
                            // fields.
                            showRemoteToast("对方已拒绝");
                            cancleConference(-5, "学生拒绝");
                            break;
                        case 60: //取消连麦
                            // One application fewer, and the red dot hides when the count reaches
                            // zero. If the cancelling student is the one in mRemoteStudent,
                            // stopConference runs; it returns at once unless a remote window has
                            // attached.
                            applyNum--;
                            if (applyNum == 0) {
                                ivRemoteDot.setVisibility(View.GONE);
                            }
                            if (TextUtils.equals(((RemoteAttachment) messages.get(i).getAttachment()).getData().getUserId(), mRemoteStudent)) {
                                stopConference();
                            }
                            break;
                        case 61: //结束连麦
                            // stopConference ends the session only if one is running, so a stray
                            // end message changes nothing.
                            stopConference();
                            break;
                        default:
                            break;
                    }
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.notification) {
                    switch (((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getType()) {
                        // The entry text is queued, not shown here; startNotifyAnimation after the
                        // switch takes it from the queue.
                        case ChatRoomMemberIn: //成员进入直播间
                            String notify = ChatRoomNotificationHelper.getNotificationText(
                                    ((ChatRoomNotificationAttachment) messages.get(i).getAttachment()));
                            notifys.add(notify);
                            break;
                        case ChatRoomMemberExit:

                            break;
                        case ChatRoomRoomMuted: //全体禁言

                            break;
                        case ChatRoomRoomDeMuted://解禁
                            break;
                        case ChatRoomMemberBlackAdd:

                            break;
                        case ChatRoomMemberBlackRemove:

                            break;
                        case ChatRoomInfoUpdated:

                            break;
                        case ChatRoomMemberMuteAdd://禁言

                            // The mute notice goes into the message list, and all of its target
                            // accounts are appended to gags.
                            addMessage(messages.get(i));
                            Log.e("gagid", ((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().get(0));
                            gags.addAll(((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets());
                            break;
                        case ChatRoomMemberMuteRemove://解禁
                            // List.remove(Object) drops only the first matching entry per target,
                            // so an account appended twice stays listed once.
                            for (int j = 0; j < ((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().size(); j++) {
                                gags.remove(((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().get(j));
                            }
                            addMessage(messages.get(i));
                            break;
                        default:
                            break;
                    }
                    // Runs after every notification kind, not just entries; it returns at once
                    // when no entry text is queued.
                    startNotifyAnimation();
                }
            }
        }
    };


    /**
     * Receives the courseware page index in what, posted by vop two seconds after a page is
     * selected. It broadcasts the index to the room as a page message and saves it on the server.
     * Selecting the third page sends "2".
     */
    private Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            PageAttachment pageAttachment = new PageAttachment();
            PageCustomBen pageCustomBen = new PageCustomBen();
            pageCustomBen.setValue(what + "");
            pageAttachment.setData(pageCustomBen);
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, pageAttachment);
            sendMessages(message, true);
            setCourseIndex(what + "");
        }
    };

    /**
     * One listener serves every clickable view and dispatches on identity. The first else-if chain
     * ends at rl_wx; the rl_pyq check, the rl_yqk chain and the iv_wx chain each start anew, but a
     * given view matches only one branch.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the audience dialog and reloads its first page on every tap; shareCount
            // reports the tap with an event code.
            if (v == tv_audience_num) {
                onlineDialog.show();
                getAllUsers();
                shareCount("014", null);
            } else if (v == iv_icon) {
                showAdminDialog(appId, teacherName, iconAddress, true);
            } else if (v == iv_close) {
                logoutChatRoom();
            } else if (v == iv_switch_camera) {
                // count is raised before switching so onClickSwitchCameras reads the new parity.
                count++;
                onClickSwitchCameras();
            } else if (v == iv_beauty) {
                // Off sets all three beauty levels to zero. On sets 0.8, 0.8 and 0.6, which differ
                // from the 0.6, 0.4 and 1.0 used when initPusher prepares the camera.
                if (isBeauty) {
                    isBeauty = false;
                    mMediaStreamingManager.updateFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0f, 0f, 0f));
                    iv_beauty.setImageResource(R.mipmap.beauty_off);
                    ToastCustom.makeText(LiveHorizontalActivity.this, "已关闭美颜效果", 2000).show();
                } else {
                    iv_beauty.setImageResource(R.mipmap.beauty_on);
                    isBeauty = true;
                    mMediaStreamingManager.updateFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.8f, 0.6f));
                    ToastCustom.makeText(LiveHorizontalActivity.this, "已开启美颜效果", 2000).show();
                }
            } else if (v == iv_courseware) {
                shareCount("012", null);
                // With no courseware a toast-style dialog appears instead. Any pending dismiss is
                // cleared and rearmed, so handler2 closes the dialog two seconds after the latest
                // show.
                if (wares != null && wares.size() > 0) {
                    wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                } else {
                    if (!toastDialog.isShowing()) {
                        toastDialog.show();
                        handler2.removeCallbacksAndMessages(null);
                        handler2.sendEmptyMessageDelayed(8, 2000);
                    }
                }
            } else if (v == iv_share) {
                // shareAddress stays null until getShareContent succeeds, and each share row
                // appends a query suffix to it.
                if (TextUtils.isEmpty(shareAddress)) {
                    ToastUitl.showShort("分享内容加载中，稍后重试");
                    return;
                }
                pop_share.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
            } else if (v == iv_back) {
                shareCount("013", null);
                // canFinish is false during the countdown, so the leave dialog cannot open then.
                if (canFinish) {
                    liveBackDialog.show();
                }
            } else if (v == iv_finish) {
                shareCount("017", null);
                if (canFinish) {
                    liveBackDialog.show();
                }
            } else if (v == rl_wx) {
                shareCount("004", "004002");
                if (TextUtils.isEmpty(shareTitle)) {
                    ToastUitl.showShort("分享内容加载中，稍后重试");
                    return;
                }
                // The share link gets a wechatShareType suffix: "friend" for the first two rows,
                // "circle_of_friend" for the later rows. Those later rows do not check shareTitle
                // first.
                UiUtils.share(Wechat.NAME, LiveHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                pop_share.dismiss();
            }
            // Starts a separate if statement, not part of the else-if chain above.
            if (v == rl_pyq) {
                if (TextUtils.isEmpty(shareTitle)) {
                    ToastUitl.showShort("分享内容加载中，稍后重试");
                    return;
                }
                UiUtils.share(WechatMoments.NAME, LiveHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                pop_share.dismiss();
            }
            if (v == rl_yqk) {
                // Opens the invite-card screen by action string. IsOther is false and RoomId empty
                // when the logged-in user equals the course owner in appId; otherwise the "romid"
                // extra is passed as RoomId.
                Intent intent = new Intent("ll.live.pleaseCard");
                intent.putExtra("CourseId", getIntent().getStringExtra("courseId"));
                intent.putExtra("OtherAppId", appId);
                if (ps.gPrefStringValue("USER_ID").equals(appId)) {
                    intent.putExtra("IsOther", false);
                    intent.putExtra("RoomId", "");
                } else {
                    intent.putExtra("IsOther", true);
                    intent.putExtra("RoomId", getIntent().getStringExtra("romid"));
                }
                startActivity(intent);
                pop_share.dismiss();
            } else if (v == rl_qzone) {
                UiUtils.share(QZone.NAME, LiveHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                pop_share.dismiss();
            } else if (v == rl_qq) {
                UiUtils.share(QQ.NAME, LiveHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                pop_share.dismiss();
            } else if (v == rl_weibo) {
                UiUtils.share(SinaWeibo.NAME, LiveHorizontalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                pop_share.dismiss();
            } else if (v == rl_link) {
                // Copies the bare share address, without any suffix, to the clipboard.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(shareAddress);
                ToastCustom.makeText(LiveHorizontalActivity.this, "复制成功", 2000).show();
                pop_share.dismiss();
            }
            // iv_wx and iv_pyq share with listeners whose callbacks do nothing, so success or
            // failure gives no feedback here.
            if (v == iv_wx) {
                shareType = 1;
                UiUtils.share(Wechat.NAME, LiveHorizontalActivity.this, shareTitle,
                        shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent()
                                .getStringExtra("courseId"), new PlatformActionListener() {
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
            } else if (v == iv_pyq) {

                shareType = 0;
                UiUtils.share(WechatMoments.NAME, LiveHorizontalActivity.this, shareTitle,
                        shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent()
                                .getStringExtra("courseId"), new PlatformActionListener() {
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
                // Stores true under the course id in preferences, then switches to the live view
                // and starts the countdown.
                Log.e("IS_STARTLIVE", courseId + "true=aaa==");
                ps.setPreferenceBooleanValue(courseId, true);
                startToLive();
            } else if (v == buttonSendMessage) {
                // Sensitive words are replaced with "*" before sending. The keyboard and input bar
                // hide and the text clears only when sendMessages returns true. It returns false
                // when the account check fails and the page is already finishing.
                if (!TextUtils.isEmpty(editTextMessage.getText().toString().trim())) {
                    String message = sensitivewordFilter.replaceSensitiveWord(editTextMessage.getText().toString(), 1, "*"); //敏感词汇过滤
                    final ChatRoomMessage messages = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, message);
                    if (NetworkUtil.isNetworkConnect(LiveHorizontalActivity.this)) {
                        if (sendMessages(messages, true)) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(but_wen.getWindowToken(), 0); //强制隐藏键盘
                            ll_input.setVisibility(View.GONE);
                            view_hite.setVisibility(View.GONE);
                            editTextMessage.setText("");
                        }
                    } else {
                        ToastUitl.showShort("网络已断开，请检查网络");
                    }

                } else {
                    ToastUitl.showShort("请先输入内容");
                }
            } else if (v == but_wen) {
                // but_wen and view_hite both just hide the keyboard and the input bar without
                // sending.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(but_wen.getWindowToken(), 0); //强制隐藏键盘
                ll_input.setVisibility(View.GONE);
                view_hite.setVisibility(View.GONE);
            } else if (v == view_hite) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(but_wen.getWindowToken(), 0); //强制隐藏键盘
                ll_input.setVisibility(View.GONE);
                view_hite.setVisibility(View.GONE);
            } else if (v == iv_more) {
                showLiveMoreDialog();
            } else if (v == iv_microphone) {
                showRemoteList();
            } else if (v == tvCancleRemote) {
                // Withdraws a pending invitation, reporting status -5 to the server.
                cancleConference(-5, "取消连麦");
            } else if (v == iv_remote_gl_sf_close) {
                // Asks before ending; dialog status 0 stops the conference when confirmed.
                showRemoteDialog("当前正在连麦，是否先结束", 0);
            } else if (v == iv_remote_switch) {
                // Each toggle flips the flag and updates the switch UI. It sends the new setting
                // to the server (0 closed, 1 open) and broadcasts a close or open message to the
                // room.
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
            } else if (v == view_remote_list_close) {
                // vsRemoteList was already inflated by showRemoteList; ViewStub forwards
                // setVisibility to the inflated view, so this hides the list.
                vsRemoteList.setVisibility(View.INVISIBLE);
            } else if (v == ll_remote_list) {

            } else if (v == iv_chat) {
                inputDialog.show();
                shareCount("023", null);
            } else if (v == ll_neterror) {
                // Retry from the error overlay. When online, streaming restarts. Offline, the
                // loading view shows, the overlay hides and the five-second timer is rearmed to
                // show the overlay again.
                if (NetworkUtil.isNetworkConnect(LiveHorizontalActivity.this)) {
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
     * Created on the first showRemoteList call; until then its null value tells showRemoteList to
     * inflate the list stub.
     */
    private TabPagerAdapter mPagerAdapter;

    private SensitivewordFilter sensitivewordFilter;
    private Admin_H_Dialog adminDialog;
    /**
     * When true, the back key leaves the room directly instead of opening the leave dialog. The
     * network callback sets it false before starting straight from a saved memory.
     */
    private boolean backDirect;

    /**
     * Order matters here. Injection comes before any Lazy use, and extras and preferences are read
     * before initPusher and initView use them. The streaming manager has to exist before onResume
     * calls startCapture and before the network receiver can call startLive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up the layout extends under the status and navigation bars, and the status
        // bar is made transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }
        // Pushed on the app's activity stack unless the class carries StackInto with value false;
        // onDestroy pops it again.
        StackInto stackInto = this.getClass().getAnnotation(StackInto.class);
        if (stackInto == null || stackInto.value()) {
            //添加堆栈
            ActivityStack.getInstanse().pushActivity(this);
        }
        setListenerToRootView();
        // Forces landscape, matching the LAND encoding orientation chosen for both the conference
        // and the push profile in initPusher.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Fills every Lazy field above; any use-case call made before this line would find them
        // null.
        DaggerRecordActivityComponent.builder()
                .applicationComponent(((AndroidApplication) getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .build().inject(this);
        setContentView(R.layout.activity_live_horizontal);
        //兼容新版本底部软键盘
        AndroidBug5497Workaround.assistActivity(this);
        ps = new PreferencesUtil(this);
        mToken = ps.gPrefStringValue("TOKEN");
        mUserId = ps.gPrefStringValue("USER_ID");
        busProvider = new BusProvider();
        busProvider.register(this);
        courseId = getIntent().getStringExtra("courseId");
        roomId = getIntent().getStringExtra("roomId");
        chatRoomId = getIntent().getStringExtra("chatRoomId");
        appId = getIntent().getStringExtra("appId");
        // The course owner id is also written to preferences under APPID.
        ps.setPreferenceStringValue("APPID", appId);
        pushAddress = getIntent().getStringExtra("pushAddress");
        iconAddress = getIntent().getStringExtra("iconAddress");
        theme = getIntent().getStringExtra("theme");
        teacherName = getIntent().getStringExtra("teacherName");
        gagUserId = getIntent().getStringExtra("gagUserId");
        // FAST_ISLIVEING becomes "1" when the scheduled start has already passed and "0"
        // otherwise; endLiveData resets it to "0" when the lesson ends.
        startTime = TimeUtils.StringToTimeStamp(getIntent().getStringExtra("startTime"));
        if (System.currentTimeMillis() > startTime) {
            ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
        } else {
            ps.setPreferenceStringValue("FAST_ISLIVEING", "0");
        }
        if (!TextUtils.isEmpty(gagUserId)) {
            // "a,b" becomes two entries in gags.
            gags.addAll(Arrays.asList(gagUserId.split(",")));
        }
        dbUtils = DbUtils.create(this);
        // A failed lookup leaves memory null, so the network callback shows the preview and waits
        // for the start button.
        try {
            memory = dbUtils.findById(HistroyMemory.class, mUserId + courseId);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // initPusher creates the streaming manager that initView's listeners, the observers and
        // the network callback all rely on.
        initPusher();
        initView();
        registerObservers(true);
        enterRoom();
        registerCallback(true);
        getCourseWare();
        getShareContent();
        getPushAddress();
        // The receiver is registered in onResume. State -1 arms the five-second error timer.
        // States 0 and 1 cancel that timer and start or resume pushing, and 0 also shows a
        // mobile-data toast.
        netReceiver = new NetworkStateReceiver(this, new NetworkStateReceiver.NetworkStateDispatcher() {
            @Override
            public void dispatch(int state) {
                switch (state) {
                    case -1:
                        delayedDisplay();
                        break;
                    case 0:
                        if (subscribe != null) {
                            subscribe.unsubscribe();
                        }
                        ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
                        // Before the first successful push, a saved memory starts the countdown
                        // directly; without one the preview shows and tv_start has to be pressed.
                        if (isFristPush) {
                            //如果是第一次推流
                            if (memory != null) {
                                backDirect = false;
                                startToLive();
                            } else {
                                fl_preview.setVisibility(View.VISIBLE);
                                fl_content.setVisibility(View.GONE);
                                rl_start_bg.setVisibility(View.GONE);
                            }
                        } else {
                            // After the first push, a false return from startStreaming falls back
                            // to the full startLive path with its retries.
                            if (!mMediaStreamingManager.startStreaming()) {
                                startLive();
                            }
                        }
                        custom_videp_loading.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (subscribe != null) {
                            subscribe.unsubscribe();
                        }
                        if (isFristPush) {
                            //如果是第一次推流
                            if (memory != null) {
                                backDirect = false;
                                startToLive();
                            } else {
                                fl_preview.setVisibility(View.VISIBLE);
                                fl_content.setVisibility(View.GONE);
                                rl_start_bg.setVisibility(View.GONE);
                            }
                        } else {
                            if (!mMediaStreamingManager.startStreaming()) {
                                startLive();
                            }
                        }
                        custom_videp_loading.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Binds views, wires clicks and builds the adapters, dialogs and popups. iv_share gets its
     * listener only in startAnimation, so sharing stays unavailable until the countdown ends.
     */
    private void initView() {
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        fl_preview = (FrameLayout) findViewById(R.id.fl_preview);
        editTextMessage = (EditText) findViewById(R.id.editTextMessage);
        buttonSendMessage = (TextView) findViewById(R.id.buttonSendMessage);
        ll_input = (LinearLayout) findViewById(R.id.ll_input);
        but_wen = (TextView) findViewById(R.id.but_wen);
        view_hite = findViewById(R.id.view_hite);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_switch_camera = (ImageView) findViewById(R.id.iv_switch_camera);
        iv_beauty = (ImageView) findViewById(R.id.iv_beauty);
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        iv_pyq = (ImageView) findViewById(R.id.iv_pyq);
        iv_microphone = (ImageView) findViewById(R.id.iv_microphone);
        iv_remote_dot = (ImageView) findViewById(R.id.iv_remote_dot);
        fl_remote = (FrameLayout) findViewById(R.id.fl_remote);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_chat = (ImageView) findViewById(R.id.iv_chat);
        iv_pyq = (ImageView) findViewById(R.id.iv_pyq);
        tv_start_s = (TextView) findViewById(R.id.tv_start_s);
        tv_start = (TextView) findViewById(R.id.tv_start);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        iv_icon = (CircleImageView) findViewById(R.id.iv_icon);
        // Loads the teacher avatar address given in the intent.
        Glide.with(this).load(iconAddress).into(iv_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(teacherName);
        tv_xuebi = (TextView) findViewById(R.id.tv_xuebi);
        tv_audience_num = (TextView) findViewById(R.id.tv_audience_num);
        rv_message = (RecyclerView) findViewById(R.id.rv_message);
        rv_rank = (RecyclerView) findViewById(R.id.rv_rank);
        rl_remind = (RelativeLayout) findViewById(R.id.rl_remind);
        view_pop = findViewById(R.id.view_pop);
        tv_remind = (TextView) findViewById(R.id.tv_remind);

        iv_courseware = (ImageView) findViewById(R.id.iv_courseware);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        rl_start_bg = (RelativeLayout) findViewById(R.id.rl_start_bg);
        vsRemoteList = (ViewStub) findViewById(R.id.vs_remote_list);
        fl_remote_windowre = (DragView) findViewById(R.id.fl_remote_windowre);
        fl_remote_windowre.setScreen(UiUtils.getScreenHeightInPx(this), UiUtils.getScreenWidthInPx(this));

        llRemoteing = (LinearLayout) findViewById(R.id.ll_remote_ing);
        tvCountDown = (CountdownView) findViewById(R.id.tv_countdown);
        tvCancleRemote = (TextView) findViewById(R.id.tv_cancle_remote);
        ivRemoteDot = (ImageView) findViewById(R.id.iv_remote_dot);
        iv_remote_user = (CircleImageView) findViewById(R.id.iv_remote_user);
        ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
        custom_videp_loading = (LinearLayout) findViewById(R.id.custom_videp_loading);
        ll_neterror.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        iv_switch_camera.setOnClickListener(listener);
        iv_beauty.setOnClickListener(listener);
        iv_wx.setOnClickListener(listener);
        iv_pyq.setOnClickListener(listener);
        tv_start_s.setOnClickListener(listener);
        tv_start.setOnClickListener(listener);
        iv_courseware.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);
        iv_finish.setOnClickListener(listener);
        iv_microphone.setOnClickListener(listener);
        iv_more.setOnClickListener(listener);
        iv_chat.setOnClickListener(listener);
        but_wen.setOnClickListener(listener);
        view_hite.setOnClickListener(listener);
        tv_audience_num.setOnClickListener(listener);
        tvCancleRemote.setOnClickListener(listener);
        iv_icon.setOnClickListener(listener);
        // Hides or shows the message list when fl_content's bottom edge moves by more than 400
        // pixels.
        fl_content.addOnLayoutChangeListener(layoutChangeListener);

        showUsers = new ArrayList<>();
        totalUsers = new ArrayList<>();
        rankAdapter = new RankAdapter(this, showUsers, true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_rank.setLayoutManager(manager);
        rv_rank.setAdapter(rankAdapter);
        rv_rank.setOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向最后一个滑动，既是否向右滑动或向下滑动
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                //获取最后一个显示的itemPosition
                int lastItemPosition = manager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx > 0) {
                    //大于0表示，正在向右滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向左滚动
                    isSlidingToLast = false;
                }
            }
        });
        // A tapped ranking avatar opens the admin dialog for that user, never in self mode.
        rankAdapter.setAvatarClickListener(new RankAdapter.AvatarClickListener() {
            @Override
            public void avatarClick(ShowUser rankUser) {
                showAdminDialog(rankUser.getId(), rankUser.getName(), rankUser.getPhoto(), false);
            }
        });
        buttonSendMessage.setOnClickListener(listener);

        chatRoomMessages = new ArrayList<>();
        messageAdapter = new HorizontalMessageAdapter(this, chatRoomMessages);
        messageAdapter.setListener(new HorizontalMessageAdapter.MessageClickListener() {
            @Override
            public void messageClick(ChatRoomMessage message) {
                // A message without a chat room extension is treated as the teacher's own, so its
                // avatar and name fall back to preferences.
                String senderNick;
                String senderAvatar;
                if (message.getChatRoomMessageExtension() == null) {
                    senderAvatar = ps.gPrefStringValue("HEAD_PHOTO");
                } else {
                    senderAvatar = message.getChatRoomMessageExtension().getSenderAvatar();
                }
                if (!TextUtils.isEmpty(message.getFromNick())) {
                    senderNick = message.getFromNick();
                } else {
                    if (message.getChatRoomMessageExtension() == null) {
                        senderNick = ps.gPrefStringValue("USER_NAME");
                    } else {
                        senderNick = message.getChatRoomMessageExtension().getSenderNick();
                    }

                }
                MatterBarrage matterBarrage = new MatterBarrage();
                matterBarrage.setFromAccount(message.getFromAccount());
                matterBarrage.setFromNick(senderNick);
                matterBarrage.setFromAvator(senderAvatar);
                // Modes are tried in this order: a manager opens as 1 even when also muted, then
                // muted 2, the teacher's own messages 6, and anyone else 0.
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
                if (TextUtils.equals(message.getFromAccount(), ps.gPrefStringValue("USER_ID"))) {
                    adminDialog.setMessage(null, matterBarrage, false, 6);
                } else {
                    adminDialog.setMessage(null, matterBarrage, false, 0);
                }
            }
        });
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        rv_message.setAdapter(messageAdapter);
        RecyclerTopShadowHelper.doTopRecyclerShadow(rv_message);
        show_left = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.show_left);

        sensitivewordFilter = new SensitivewordFilter(this);
        adminDialog = new Admin_H_Dialog(this);
        adminDialog.setAdminListener(new Admin_H_Dialog.AdminListener() {
            @Override
            public void admin(ChatRoomMessage message, MatterBarrage matterBarrage, boolean isAdmin) {
                // isAdmin true means the target is already a manager, so the action removes them;
                // otherwise it adds them. A null message means the dialog was opened from an
                // avatar, and only matterBarrage carries the account.
                if (isAdmin) {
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
                }
                adminDialog.dismiss();
            }

            @Override
            public void gag(ChatRoomMessage message, MatterBarrage matterBarrage, int type) {
                // Mode 2 means the target is muted, so the action unmutes; any other mode mutes.
                if (message == null) {
                    jinyan(matterBarrage.getFromAccount(), type == 2 ? false : true);
                } else {
                    jinyan(message.getFromAccount(), type == 2 ? false : true);
                }
                adminDialog.dismiss();
            }
        });

        // Bottom-anchored chat input. Its send filters sensitive words and sends with local echo,
        // but only while the network is up.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_chat_input, null);
        inputDialog = new InputDialog(this);
        inputDialog.setContentView(view);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.getWindow().setGravity(Gravity.BOTTOM);
        inputDialog.setSendListener(new InputDialog.SendListener() {
            @Override
            public void inputSendMessage(String content) {
                inputDialog.dismiss();
                if (NetworkUtil.isNetworkConnect(LiveHorizontalActivity.this)) {
                    String message = sensitivewordFilter.replaceSensitiveWord(content, 1, "*"); //敏感词汇过滤
                    ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, message);
                    sendMessages(chatRoomMessage, true);
                } else {
                    ToastUitl.showShort("网络已断开，请检查网络");
                }
            }
        });

        View view1 = LayoutInflater.from(this).inflate(R.layout.pop_land_share, null);
        rl_wx = (RelativeLayout) view1.findViewById(R.id.rl_wx);
        rl_wx.setOnClickListener(listener);
        rl_pyq = (RelativeLayout) view1.findViewById(R.id.rl_pyq);
        rl_pyq.setOnClickListener(listener);
        rl_yqk = (RelativeLayout) view1.findViewById(R.id.rl_yqk);
        rl_yqk.setOnClickListener(listener);
        rl_yqk.setOnClickListener(listener);
        rl_qzone = (RelativeLayout) view1.findViewById(R.id.rl_qzone);
        rl_qzone.setOnClickListener(listener);
        rl_qq = (RelativeLayout) view1.findViewById(R.id.rl_qq);
        rl_qq.setOnClickListener(listener);
        rl_weibo = (RelativeLayout) view1.findViewById(R.id.rl_weibo);
        rl_weibo.setOnClickListener(listener);
        rl_link = (RelativeLayout) view1.findViewById(R.id.rl_link);
        rl_link.setOnClickListener(listener);

        view1.findViewById(R.id.fl_share_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_share.dismiss();
            }
        });
        // Full-screen share popup that does not take focus. The background drawable lets outside
        // touches dismiss it, and dismissing hides view_pop.
        pop_share = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop_share.setOutsideTouchable(true);
        pop_share.setFocusable(false);
        pop_share.setBackgroundDrawable(new BitmapDrawable());
        pop_share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_pop.setVisibility(View.GONE);
            }
        });
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Courseware popup: a pager over wares with two tap areas that close it. vop updates the
        // page label and delays each page report.
        View view2 = LayoutInflater.from(this).inflate(R.layout.pop_ware_layout, null);
        viewPager = (ViewPager) view2.findViewById(R.id.viewPager);
        RelativeLayout rl_ware = (RelativeLayout) view2.findViewById(R.id.rl_ware);
        view2.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wareWindow.dismiss();
            }
        });
        view2.findViewById(R.id.view2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wareWindow.dismiss();
            }
        });
        viewPager.setOnPageChangeListener(vop);
        wares = new ArrayList<>();
        adapter = new ViewPagerRadiusAdapter(wares, this);
        viewPager.setAdapter(adapter);
        tv_page_num = (TextView) view2.findViewById(R.id.tv_page_num);

        wareWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wareWindow.setOutsideTouchable(true);
        wareWindow.setFocusable(false);
        wareWindow.setBackgroundDrawable(new BitmapDrawable());

        toastDialog = new ToaseStyleDialog(this);
        // Both actions are blocked while a conference runs; isCurrentConferenceStarted then asks
        // to end the conference first. offLive ends the lesson on the server, while outLive only
        // leaves the room.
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

        onlineDialog = new HorizontalStudentDialog(this);
        // isLoading keeps at most one page request in flight.
        onlineDialog.setLoadMoreListener(new HorizontalStudentDialog.LoadMoreListener() {
            @Override
            public void loadMore() {
                if (!isLoading) {
                    loadMoreOnlineStudent();
                }
            }
        });
        onlineDialog.setAvatarClickListener(new OnlineStudentDialog.AvatarClickListener() {
            @Override
            public void avatarClick(OnlinStudent users) {
                showAdminDialog(users.getId(), users.getName(), users.getPhoto(), false);
            }
        });
    }

    //倒计时动画
    private void startAnimation() {
        // Counts 3, 2, 1 at one-second steps on the main thread, three seconds in all. It then
        // starts streaming, lets the page close again, hides the countdown, enables sharing and
        // opens the courseware when any exists.
        canFinish = false;
        tv_start_s.setText("3");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_start_s.setText("2");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_start_s.setText("1");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rankAdapter.notifyDataSetChanged();
                                // Refreshes the rankings filled earlier by topUsers, which does
                                // not notify the adapter itself.
                                rv_rank.scrollToPosition(1);
                                startLive();
                                canFinish = true;
                                tv_start_s.setVisibility(View.GONE);
                                rl_start_bg.setVisibility(View.GONE);
                                iv_share.setOnClickListener(listener);
                                if (wares != null && wares.size() > 0) {
                                    wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                                }
                                ToastBox.makeText(LiveHorizontalActivity.this, "直播已连接", 2000).show();
                            }
                        }, 1000);
                    }
                }, 1000);
            }
        }, 1000);
    }

    /**
     * Takes the head of the queue and slides the banner in. If more remain when the slide ends,
     * the banner hides two seconds later and the next one shows. With two queued texts, the first
     * shows and the second follows after its slide plus two seconds. Once the queue is empty the
     * banner hides after two seconds.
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
     * Starts pushing on a worker thread. A pending error timer is cancelled first and capture
     * restarts if the timer stopped it. After the first push, each failure calls startLive again,
     * and each call sleeps a second on a new thread. The retries therefore repeat about once a
     * second until startStreaming succeeds or released is set.
     */
    private void startLive() {
        // Once the room is destroyed its manager is released: no call or retry may reach it.
        if (released) {
            return;
        }
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        // delayedDisplay stops capture when it shows the overlay, so capture has to be restarted
        // before streaming again.
        if (isStopCapture) {
            mMediaStreamingManager.startCapture();
            isStopCapture = false;
        }
        setNetErrorIsVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only retries wait; the very first attempt starts at once.
                    if (!isFristPush) {
                        Thread.sleep(1000);
                    }
                    // Checked again after the sleep, because onDestroy may have destroyed the
                    // manager meanwhile.
                    if (released) {
                        return;
                    }
                    mStreamingProfile.setPublishUrl(pushAddress);
                    mMediaStreamingManager.setStreamingProfile(mStreamingProfile);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // On the first push a failure only shows a toast and no retry follows.
                boolean flag = mMediaStreamingManager.startStreaming();
                if (!flag) {
                    if (isFristPush) {
                        showRemoteToast("无法成功开启直播");
                    } else {
                        startLive();
                    }
                } else {
                    // Success announces the stream to the room and clears isFristPush, so later
                    // failures take the retry path.
                    createStartStreamingMessage();
                    mIsPublishStreamStarted = true;
                    isFristPush = false;
                }

            }
        }).start();
    }

    /**
     * Joins a conference with the given user id and token, using roomId as the room name. It
     * returns true as soon as the request is issued; a failed start is not reported.
     */
    private boolean startConferenceInternal(String remoteUserId, String remoteJoinToken) {
        mMediaStreamingManager.startConference(remoteUserId, roomId, remoteJoinToken, new RTCStartConferenceCallback() {
            @Override
            public void onStartConferenceSuccess() {
                mMediaStreamingManager.setMixedFrameCallbackEnabled(true);
            }

            @Override
            public void onStartConferenceFailed(int errorCode) {
            }
        });
        return true;
    }

    /**
     * Posts to the main looper, so the streaming listener can call it from any thread. It leaves
     * the room and then shows the text. Null does nothing.
     */
    public void showMessage(final String msg) {
        if (msg == null) {
            return;
        }
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        logoutChatRoom();
                        ToastUitl.showShort(msg);
                    }
                });
    }

    /**
     * The same flag registers or unregisters both the status and the kick-out observer; onDestroy
     * passes false.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * Drops this room's member cache and finishes the activity.
     */
    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(chatRoomId);
        finish();
    }

    /**
     * On success, the own member is cached with the room id, which sendMessages reads to tag
     * outgoing messages with the member type. Up to 100 normal and 100 guest members are then
     * fetched into the cache, with no-op callbacks.
     */
    private void enterRoom() {
        hasEnterSuccess = false;
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                roomInfo = result.getRoomInfo();
                ChatRoomMember member = result.getMember();
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                hasEnterSuccess = true;
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId, MemberQueryType.NORMAL, 0, 100, new SimpleCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(boolean success, List<ChatRoomMember> result, int code) {

                    }
                });
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId,
                        MemberQueryType.GUEST, 0, 100, new SimpleCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onResult(boolean success, List<ChatRoomMember> result, int code) {

                            }
                        });
            }

            @Override
            public void onFailed(int code) {
                Log.e("enterRoomsss", "" + code);
                // Failure code 13003 shows a blacklist toast; other failures are only logged, and
                // an exception finishes the page.
                if (code == 13003) {
                    Toast.makeText(LiveHorizontalActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                finish();
            }
        });
        // The rules notice is added to the local list only, not sent to the room.
        WarningAttachment warningAttachment = new WarningAttachment();
        WarningCustomBen warningCustomBen = new WarningCustomBen();
        warningCustomBen.setValue("青禾提倡绿色健康的直播课程，同时对直播内容24小时在线监测。严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        warningAttachment.setData(warningCustomBen);
        ChatRoomMessage warningMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, warningAttachment);
        addMessage(warningMessage);
    }

    /**
     * Registers or unregisters the incoming-message observer; onDestroy passes false.
     */
    private void registerCallback(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    /**
     * Called for custom type 18. The list is cut back to just the rules notice, and the toast
     * shows only while the page is resumed.
     */
    private void clearMessage() {
        chatRoomMessages.clear();
        WarningAttachment warningAttachment = new WarningAttachment();
        WarningCustomBen warningCustomBen = new WarningCustomBen();
        warningCustomBen.setValue("青禾提倡绿色健康的直播课程，同时对直播内容24小时在线监测。严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        warningAttachment.setData(warningCustomBen);
        ChatRoomMessage warningMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, warningAttachment);
        addMessage(warningMessage);
        messageAdapter.notifyDataSetChanged();
        if (TextUtils.equals(lifeCycle, "onResume")) {
            ToastUitl.showShort(this, "管理员已对不良信息进行处理");
        }

    }

    /**
     * Replaces the ranking in place but does not notify the adapter; startAnimation's refresh or a
     * later rank message redraws it.
     */
    public void topUsers(List<ShowUser> users) {
        RecyclerRightShadowHelper.doRightRecyclerShadow(rv_rank);
        showUsers.clear();
        showUsers.addAll(users);
    }

    /**
     * Returns true once the send is issued, not when it arrives; delivery failures only show a
     * toast. With addLocal, the message joins the local list only after the SDK reports success.
     */
    public boolean sendMessages(IMMessage imMessage, boolean addLocal) {
        final ChatRoomMessage message = (ChatRoomMessage) imMessage;
        // An exception while reading the sender nick is taken as the account being signed in
        // elsewhere. The keyboard hides, the login screen opens, the page finishes and false is
        // returned.
        try {
            String fromNick = message.getFromNick();
        } catch (Exception e) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(but_wen.getWindowToken(), 0); //强制隐藏键盘

            ToastUitl.showShort("账号在其他设备登录");
            Intent intent = new Intent("android.intent.action.ll_login");
            intent.putExtra("tourist", false);
            startActivity(intent);
            finish();
            return false;
        }
        Map<String, Object> content = new HashMap<>();

        // When the cached own member has a type, its value rides along in the remote extension
        // under "type".
        ChatRoomMember chatRoomMember = ChatRoomMemberCache.getInstance().getChatRoomMember(chatRoomId, NimUIKit.getAccount());
        if (chatRoomMember != null && chatRoomMember.getMemberType() != null) {
            content.put("type", chatRoomMember.getMemberType().getValue());
            message.setRemoteExtension(content);
        }
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (addLocal) {
                    addMessage(message);
                }
            }

            @Override
            public void onFailed(int i) {
                // 13004 and 13006 give the two mute toasts; any other code is shown with the
                // message.
                if (i == 13004) {
                    ToastCustom.makeText(LiveHorizontalActivity.this, "用户被禁言", 0).show();
                } else if (i == 13006) {
                    ToastCustom.makeText(LiveHorizontalActivity.this, "全体禁言", 0).show();
                } else {
                    ToastCustom.makeText(LiveHorizontalActivity.this, "消息发送失败：code:" + i, 0).show();
                }
            }

            @Override
            public void onException(Throwable throwable) {
                ToastCustom.makeText(LiveHorizontalActivity.this, "消息发送失败！", 0).show();
            }
        });
        return true;
    }

    /**
     * Notifies a RecyclerView adapter, so callers have to be on the main thread. The list then
     * scrolls toward the newest entry.
     */
    public void addMessage(ChatRoomMessage message) {
        chatRoomMessages.add(message);

        messageAdapter.notifyDataSetChanged();
        rv_message.smoothScrollToPosition(chatRoomMessages.size());
    }

    /**
     * Leaves the SDK room, tells the server the teacher left, then clears the cache and finishes,
     * in that order.
     */
    private void logoutChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
        exitActivity();
        clearChatRoom();
    }

    /**
     * Forgets the entry request and closes the progress dialog.
     */
    private void onLoginDone() {
        enterRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    /**
     * A drop of more than 400 pixels in fl_content's bottom hides the message list; a rise of the
     * same size shows it again. For example, 1080 to 560 hides it and 560 back to 1080 restores
     * it. A zero on either side, as on first layout, is ignored.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > 400) {
                rv_message.setVisibility(View.GONE);
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > 400) {
                rv_message.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * True while a page of online users is being fetched.
     */
    Boolean isLoading = false;

    /**
     * Switches from the preview to the live view with the countdown background and starts the
     * countdown. It then saves a memory record so the next entry to this course skips the preview.
     */
    private void startToLive() {
        fl_preview.setVisibility(View.GONE);
        fl_content.setVisibility(View.VISIBLE);
        rl_start_bg.setVisibility(View.VISIBLE);
        startAnimation();
        // This local record is what gets saved; the memory field loaded in onCreate keeps its
        // earlier value.
        HistroyMemory memory = new HistroyMemory();
        memory.setKey(mUserId + courseId);
        try {
            dbUtils.saveOrUpdate(memory);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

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
                    JSONObject jsonObject = JSON.parseObject(result);
                    Log.e("wareresult", result);
                    // Only a reply with code "000000" is applied; "000112" is ignored, and any
                    // other code shows the server's message.
                    if ("000000".equals(jsonObject.getString("code"))) {
                        CourseWareBean bean = JsonUtilChain.json2Bean(result, CourseWareBean.class);
                        Log.e("waresize", "" + bean.getData().size());
                        if (bean.getData().size() > 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                wares.add(bean.getData().get(i).getAddress());
                            }
                            adapter.notifyDataSetChanged();
                            tv_page_num.setText("1" + "/" + wares.size());
                            // ext holds the saved page index. With ext "2" and five addresses,
                            // item 2 is selected and the label shows "3/5". An index not below the
                            // count leaves the label at "1/5". Any parse error is caught and
                            // printed.
                            if (wares.size() > 0 && Integer.valueOf(bean.getExt()) < wares.size()) {
                                viewPager.setCurrentItem(Integer.valueOf(bean.getExt()));
                                tv_page_num.setText(Integer.valueOf(bean.getExt()) + 1 + "/" + wares.size());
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

    private void getShareContent() {
        // Reads the course id from the intent again; it carries the same value as the field.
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
                try {
                    String result = responseBody.string();
                    Log.e("分享内容", result);
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        shareContent = object.getString("shareContent");
                        shareTitle = object.getString("shareTitle");
                        coverssAddress = object.getString("coverssAddress");
                        inviCardArress = object.getString("inviCardArress");
                        shareAddress = object.getString("shareAddress");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ends the lesson on the server. On code "000000" it posts a refresh object and the string
     * "end" on EventBus, resets FAST_ISLIVEING and finishes; "000101" sends the user to the login
     * screen instead.
     */
    public void endLiveData() {
        endLiveUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"), mToken).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUitl.showShort("网络已断开，请检查网络");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("endLive", json);
                    String code = JSON.parseObject(json).getString("code");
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
     * The server call comes first. Only on an accepted reply is the id removed locally and a
     * manager-removed message broadcast with local echo; otherwise the server's message is shown.
     */
    public void delManager(String appId, String nickName) {
        delManagerRealByIdUserCaseLazy.get().fill(mToken, courseId, appId).execute(new Subscriber<ResponseBody>() {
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
                    Log.e("deletManager", json);
                    JSONObject object = JSON.parseObject(json);
                    if ("000000".equals(object.getString("code"))) {
                        managers.remove(appId);
                        DelManagerAttachment managerAttachment = new DelManagerAttachment();
                        DelManagerCustomBen delManagerCustomBen = new DelManagerCustomBen();
                        delManagerCustomBen.setValue(appId);
                        delManagerCustomBen.setName(nickName);
                        managerAttachment.setData(delManagerCustomBen);
                        ChatRoomMessage managerMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, managerAttachment);
                        sendMessages(managerMessage, true);
                    } else {
                        ToastUitl.showShort(object.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors delManager. An accepted reply appends the id to managers and broadcasts a
     * manager-added message; adding the same id twice appends it twice.
     */
    public void addManager(final String appId, String nickName) {
        shareCount("018", "018002");
        createManagerRealUserCaseLazy.get().fill(mToken, courseId, appId).execute(new Subscriber<ResponseBody>() {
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
                    Log.e("createManager", json);
                    JSONObject object = JSON.parseObject(json);
                    if ("000000".equals(object.getString("code"))) {
                        managers.add(appId);
                        AddManagerAttachment mMessage = new AddManagerAttachment();
                        AddManagerCustomBen addManagerCustomBen = new AddManagerCustomBen();
                        addManagerCustomBen.setValue(appId);
                        addManagerCustomBen.setName(nickName);
                        mMessage.setData(addManagerCustomBen);
                        ChatRoomMessage managerMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, mMessage);
                        sendMessages(managerMessage, true);
                    } else {
                        ToastUitl.showShort(object.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the first page of 20 with no cursor. allUser is replaced with the full id list from
     * the reply. A full page of 20 sets onlinePage to 0 so more can load; a shorter page sets -1.
     */
    private void getAllUsers() {
        isLoading = true;
        getAllUsersUserCaseLazy.get().fill(mToken, courseId, null, "20").execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                isLoading = false;
                onlineDialog.showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                isLoading = false;
                try {
                    String json = responseBody.string();
                    Log.e("getAllUsers", json);
                    JSONObject object = JSON.parseObject(json);
                    AllUserBean allUserBean = JsonUtilChain.json2Bean(object.getString("data"), AllUserBean.class);
                    allUser.clear();
                    allUser.addAll(allUserBean.getAllUser());
                    onlineDialog.setData(allUserBean.getUsers());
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

    //加载更多
    private void loadMoreOnlineStudent() {
        // Stops when onlinePage is -1 or equals allUser's size. Otherwise the id at onlinePage is
        // the cursor. After the first load it is 0, so the next request starts from allUser's
        // first id, and each non-empty reply moves the index on by one.
        if (allUser.size() == onlinePage) {
            return;
        }
        if (onlinePage == -1) {
            return;
        }
        Log.e("onlinePage====", onlinePage + "==" + allUser.size());
        isLoading = true;
        getAllUsersUserCaseLazy.get().fill(mToken, courseId, allUser.get(onlinePage), "20").execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                isLoading = false;
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                isLoading = false;
                try {
                    String json = responseBody.string();
                    Log.e("getAllUsers", json);
                    JSONObject object = JSON.parseObject(json);
                    AllUserBean allUserBean = JsonUtilChain.json2Bean(object.getString("data"), AllUserBean.class);
                    onlineDialog.addMoreData(allUserBean.getUsers());
                    if (allUserBean.getUsers().size() > 0) {
                        onlinePage++;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the phone model with the course id. An accepted reply sets the earnings, the audience
     * count and the rankings, and adds the comma-separated manager ids to managers.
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
                try {
                    String json = responseBody.string();
                    JSONObject object = JSON.parseObject(json);
                    Log.e("getPushAddress", json);
                    if ("000000".equals(object.getString("code"))) {
                        PushAddressJsonBean pushAddressJsonBean = JsonUtilChain.json2Bean(json, PushAddressJsonBean.class);
                        tv_xuebi.setText(pushAddressJsonBean.ext.getIncomeAmt() + "学币");
                        tv_audience_num.setText(pushAddressJsonBean.ext.getUserCount() + "人");
                        topUsers(pushAddressJsonBean.ext.getShowUsers());
                        managerId = pushAddressJsonBean.ext.getManagerId();
                        if (!TextUtils.isEmpty(managerId)) {
                            managers.addAll(Arrays.asList(managerId.split(",")));
                            Log.e("namagesSize", managers.size() + "");
                        }

                        // With connect permission "1", isCanConnect "1" opens student
                        // applications. A room token is then prefetched without joining, because
                        // getRoomToken is called with false.
                        if (TextUtils.equals(pushAddressJsonBean.ext.getHasConnectAuth(), "1")) {
                            fl_remote.setVisibility(View.GONE);
                            if (TextUtils.equals(pushAddressJsonBean.ext.getIsCanConnect(), "1")) {
                                isCanRemote = true;
                            }
                            getRoomToken(false);
                        }
                        fl_remote.setVisibility(View.GONE);
                    } else if ("000101".equals(object.getString("code"))) {

                    } else {
                        ToastUitl.showShort(object.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves the current courseware page on the server; the reply is only logged.
     */
    public void setCourseIndex(String id) {
        setCourseIndexUserCaseLazy.get().fill(mToken, getIntent().getStringExtra("courseId"), id).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    Log.e("setCourseIndex", responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void Jinyan(OperateAction operateAction) {
        switch (operateAction.action) {
            case 1:
                break;
            case 2:
                break;
        }
    }

    /**
     * Marks the account muted (isJin true) or unmuted in the chat room. On success the returned
     * member is stored in the member cache, and gagOperation records the change on the server.
     * gags itself changes only when the resulting notification arrives.
     */
    public void jinyan(final String appId, final boolean isJin) {
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(isJin, new MemberOption(chatRoomId, appId + ""))
                .setCallback(new RequestCallback<ChatRoomMember>() {
                    @Override
                    public void onSuccess(ChatRoomMember member) {
                        // 更新本地缓存数据
                        ChatRoomMemberCache.getInstance().saveMyMember(member);
                        gagOperation(isJin, appId);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen stays on from onStart until onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.e("lifeCircle", "onStart");
        lifeCycle = "onStart";
    }

    /**
     * Watches connectivity and reports -1, 0 or 1 to the dispatcher created in onCreate.
     */
    private NetworkStateReceiver netReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered only in onDestroy.
        netReceiver.register();
        lifeCycle = "onResume";
        // Restarts the camera on every resume, including the first.
        mMediaStreamingManager.startCapture();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        lifeCycle = "onPause";
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Tear-down order: the error timer is cancelled and the receivers are unregistered. released
     * is set before the manager is stopped and destroyed, then the chat room observers go.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        netReceiver.unregister();
        busProvider.unregister(this);
        // A startLive worker waking from its sleep reads this and returns instead of touching the
        // destroyed manager.
        released = true;
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.stopStreaming();
            mMediaStreamingManager.stopCapture();
            mMediaStreamingManager.destroy();
            stopConference();
        }
        registerObservers(false);
        registerCallback(false);
        ActivityStack.getInstanse().popActivity(this, false);
    }

    @Override
    public void onBackPressed() {
        // During the countdown the back key is ignored. Otherwise it first closes an open remote
        // list, then offers to end a running conference, and only then leaves.
        if (!canFinish) {

        } else if (ll_remote_list != null && ll_remote_list.getVisibility() == View.VISIBLE) {
            setRemoteListVisibility(View.GONE);
        } else if (mIsConferenceStarted) {
            showRemoteDialog(getResources().getString(R.string.remote_finish), 0);
        } else {
            if (backDirect) {
                logoutChatRoom();
                return;
            }
            liveBackDialog.show();
        }
    }

    /**
     * true records the mute on the server through the set use case, false removes it through the
     * delete use case; replies are only logged.
     */
    public void gagOperation(boolean isJINYAN, String appId) {
        if (isJINYAN) {
            setGayUserCaseLazy.get().fill(mToken, getIntent().getStringExtra("courseId"), appId, mUserId).execute(new PerSubscriber<ResponseBody>(null) {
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
            delGayUserCaseLazy.get().fill(mToken, getIntent().getStringExtra("courseId"), appId, mUserId).execute(new PerSubscriber<ResponseBody>(null) {
                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    try {
                        Log.e("delGagOperation", responseBody.string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Only asks the server to clear the screen. The local list is cleared by the type 18 branch of
     * incomingChatRoomMsg, not here.
     */
    public void clearScreen() {
        clearScreenUserCaseLazy.get().fill(mToken, courseId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUitl.showShort("网络已断开，请检查网络");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("clearScreenResult", json);
                    JSONObject object = JSON.parseObject(json);
                    if ("000000".equals(object.getString("code"))) {

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports an event code and optional sub-code for this course. The reply is ignored and any
     * exception while building the request is swallowed, so reporting never interrupts the caller.
     */
    public void shareCount(String eventCode, String subCode) {
        try {
            countUserCaseLazy.get().fill(mToken, eventCode, subCode, courseId, null, null).execute(new Subscriber<ResponseBody>() {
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
     * Returns the live list, so callers see later additions and removals.
     */
    public List<String> getManagers() {
        return managers;
    }

    /**
     * Logs whether the keyboard is up on every global layout; nothing else depends on it.
     */
    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isKeyboardShown = isKeyboardShown(rootView);
                Log.e("keyboardUp", isKeyboardShown + "");
            }
        });
    }

    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // heightDiff is the root's bottom minus the visible frame's bottom. At density 2.0 the
        // threshold is 200 pixels, so a 600-pixel keyboard counts as shown.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * Created and prepared once in initPusher, then shared by push, conference, capture and camera
     * switching until onDestroy destroys it.
     */
    private RTCMediaStreamingManager mMediaStreamingManager;
    private StreamingProfile mStreamingProfile;
    private CameraStreamingSetting mCameraStreamingSetting;
    private int mCurrentCamFacingIndex;
    private RTCVideoWindow mRTCVideoWindow;
    private CameraPreviewFrameView mCameraPreviewFrameView;

    /**
     * Builds the streaming manager and wires its four listeners. It then configures camera,
     * microphone, conference and push profile, and calls prepare last with all of them.
     */
    private void initPusher() {
        mCameraPreviewFrameView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        iv_remote_gl_sf_close = (ImageView) findViewById(R.id.iv_remote_gl_sf_close);
        iv_remote_gl_sf_close.setOnClickListener(listener);

        // Uses software codecs for both video and audio.
        mMediaStreamingManager = new RTCMediaStreamingManager(getApplicationContext(), mCameraPreviewFrameView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        mMediaStreamingManager.setStreamingStateListener(mStreamingStateChangedListener);
        mMediaStreamingManager.setConferenceStateListener(mRTCStreamingStateChangedListener);
        mMediaStreamingManager.setStreamingSessionListener(mStreamingSessionListener);
        mMediaStreamingManager.setRemoteWindowEventListener(mRTCRemoteWindowEventListener);

        // Prefers a third camera, then the front one, then the back one; the chosen ordinal seeds
        // mCurrentCamFacingIndex.
        CameraStreamingSetting.CAMERA_FACING_ID facingId = chooseCameraFacingId();
        mCurrentCamFacingIndex = facingId.ordinal();
        mCameraStreamingSetting = new CameraStreamingSetting();
        mCameraStreamingSetting.setCameraFacingId(facingId)
                .setContinuousFocusModeEnabled(true)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode(CameraStreamingSetting.FOCUS_MODE_CONTINUOUS_PICTURE)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setBuiltInFaceBeautyEnabled(true)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.6f, 0.4f, 1.0f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);

        MicrophoneStreamingSetting microphoneSetting = new MicrophoneStreamingSetting();
        // Records with the voice-communication source.
        microphoneSetting.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);

        RTCConferenceOptions options = new RTCConferenceOptions();
        options.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9);
        options.setVideoEncodingSizeLevel(2);
        options.setVideoEncodingOrientation(RTCConferenceOptions.VIDEO_ENCODING_ORIENTATION.LAND);
        options.setVideoEncodingFps(24);
        // Conference video is 16:9 landscape at 24 fps, with a bitrate range of 300 kbps to 1.8
        // Mbps.
        options.setVideoBitrateRange(300_000, 1_800_000);
        //单位毫秒
        options.setStreamStatsInterval(500);
        mMediaStreamingManager.setConferenceOptions(options);

        mRTCVideoWindow = new RTCVideoWindow(findViewById(R.id.fl_remote_windowre), (RTCSurfaceView) findViewById(R.id.remote_glsurfaceview));
        // Sets an absolute rectangle for the remote picture in the mixed output, then registers
        // the window so a remote user's video attaches to it.
        mRTCVideoWindow.setAbsoluteMixOverlayRect(70, 100, 167, 310);
        mMediaStreamingManager.addRemoteWindow(mRTCVideoWindow);
        mStreamingProfile = new StreamingProfile();
        // The push encoding size is taken from the conference options, so the pushed stream and
        // the conference share one size.
        mStreamingProfile.setVideoQuality(21)
                .setAudioQuality(10)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                .setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.LAND)//横向
                .setPreferredVideoEncodingSize(options.getVideoEncodingWidth(), options.getVideoEncodingHeight())
                .setYuvFilterMode(StreamingProfile.YuvFilterMode.None);

        mMediaStreamingManager.prepare(mCameraStreamingSetting, microphoneSetting, null, mStreamingProfile);
    }

    /**
     * Checks the third facing first, then front, and falls back to back when neither exists.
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
     * Built once on first use; its camera action switches cameras the same way iv_switch_camera
     * does, and its clear action calls clearScreen.
     */
    private void showLiveMoreDialog() {
        if (landLiveMoreDialog == null) {
            landLiveMoreDialog = new LandLiveMoreDialog(this, new LandLiveMoreDialog.LiveMoreDialogListener() {
                @Override
                public void camare() {
                    count++;
                    onClickSwitchCameras();
                }

                @Override
                public void clear() {
                    clearScreen();
                }
            });
        }
        landLiveMoreDialog.show();
    }

    /**
     * mCurrentCamFacingIndex still advances, but the facing comes from count's parity: odd picks
     * back, even picks front. The first tap makes count 1, giving back; the second makes it 2,
     * giving front.
     */
    public void onClickSwitchCameras() {
        mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
        if (count % 2 == 1) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        } else if (count % 2 == 0) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        }
        mMediaStreamingManager.switchCamera(facingId);
    }

    /**
     * True from the remote window attaching until stopConference; leave actions, back handling and
     * new invitations all check it.
     */
    private boolean mIsConferenceStarted = false;
    private boolean mIsPublishStreamStarted = false;

    /**
     * Reacts to push state changes. Most states are only logged; STREAMING, the two permission
     * failures and IOERROR also change state.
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
                // Reaching STREAMING hides the error overlay, restarts capture if the timer had
                // stopped it and cancels any pending error timer.
                case STREAMING:
                    setNetErrorIsVisibility(View.GONE);
                    if (isStopCapture) {
                        mMediaStreamingManager.startCapture();
                    }
                    if (subscribe != null) {
                        subscribe.unsubscribe();
                    }
                    LogUtil.getUtils().e("直播中");
                    break;
                case SHUTDOWN:
                    LogUtil.getUtils().e("就绪");
                    break;
                case UNKNOWN:
                    LogUtil.getUtils().e("onStateChanged state:" + "unknown");
                    break;
                // Camera or microphone failure leaves the room through showMessage, which posts to
                // the main thread.
                case OPEN_CAMERA_FAIL:
                    LogUtil.getUtils().e("无法打开摄像头");
                    showMessage("没有摄像头权限");
                    break;
                case AUDIO_RECORDING_FAIL:
                    LogUtil.getUtils().e("无法打开麦克风");
                    showMessage("没有麦克风权限");
                    break;
                // IOERROR clears the started flag and arms the five-second timer; if nothing
                // reaches STREAMING by then, the overlay shows.
                case IOERROR:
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
     * Conference state changes take no action.
     */
    private RTCConferenceStateChangedListener mRTCStreamingStateChangedListener = new RTCConferenceStateChangedListener() {
        @Override
        public void onConferenceStateChanged(RTCConferenceState conferenceState, int extra) {
            switch (conferenceState) {
                case READY:
                    break;
                case CONNECTING:
                    break;
            }
        }
    };
    private RTCRemoteWindowEventListener mRTCRemoteWindowEventListener = new RTCRemoteWindowEventListener() {
        @Override
        public void onRemoteWindowAttached(RTCVideoWindow remoteWindow, String remoteUserId) {
            // A remote window attaching is what marks the conference as started. It restores the
            // window's first position, closes the loading dialog, which also cancels the
            // ten-second timeout, and reports status 1.
            setRemoteLayoutParams();
            mIsConferenceStarted = true;
            showLoading(false);
            showRemoteToast("连麦成功");
            remoteDeny(1, "连麦成功", mRemoteStudent);
        }

        @Override
        public void onRemoteWindowDetached(final RTCVideoWindow remoteWindow, String remoteUserId) {
            // A remote window detaching ends the whole session through stopConference.
            stopConference();
        }

        @Override
        public void onFirstRemoteFrameArrived(String s) {

        }
    };

    /**
     * Lets the manager retry a push itself and chooses the preview size.
     */
    private StreamingSessionListener mStreamingSessionListener = new StreamingSessionListener() {
        @Override
        public boolean onRecordAudioFailedHandled(int code) {
            return false;
        }

        @Override
        public boolean onRestartStreamingHandled(int code) {
            // Answers the manager's restart request by calling startStreaming and returning its
            // result.
            return mMediaStreamingManager.startStreaming();
        }

        @Override
        public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
            // Returns the first size, in the list's order, whose height is at least 480, or null
            // when none qualifies.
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
     * Records the drag window's first left and top once, then puts the window back there on each
     * attach, so a window dragged in an earlier session starts from the original spot.
     */
    private void setRemoteLayoutParams() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mIsNotFristRemote) {
                    remoteWindowreLeft = fl_remote_windowre.getLeft();
                    remoteWindowreTop = fl_remote_windowre.getTop();
                    mIsNotFristRemote = true;
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(remoteWindowreLeft, remoteWindowreTop, 0, 0);
                fl_remote_windowre.setLayoutParams(params);
            }
        });

    }

    /**
     * Whether the drag window's original position has been captured, and that position in pixels.
     */
    private boolean mIsNotFristRemote = false;
    private int remoteWindowreLeft, remoteWindowreTop;

    /**
     * Handles only message 1, the ten-second join timeout posted by showLoading(true). If no
     * remote window has attached by then, loading closes and the attempt is cancelled with status
     * -2.
     */
    private Handler mHandlerRemote = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!mIsConferenceStarted) {
                    showLoading(false);
                    showRemoteToast("连接超时");
                    cancleConference(-2, "超时");
                }
            }
        }
    };

    /**
     * Shows a three-second toast on the main thread, so SDK callbacks can call it.
     */
    private void showRemoteToast(String s) {
        showRemoteToast(s, 3000);
    }

    /**
     * Runs on the UI thread, so it works from worker threads such as startLive's.
     */
    private void showRemoteToast(final String s, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastCustom.makeText(LiveHorizontalActivity.this, s, duration).show();
            }
        });
    }

    /**
     * When the page is paused it returns without arming the timeout or touching the dialog.
     */
    private void showLoading(final boolean isShow) {
        if (TextUtils.equals("onPause", lifeCycle)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // true arms the timeout and shows the progress dialog; false removes every pending
                // timeout message and closes the dialog.
                if (isShow) {
                    try {
                        mHandlerRemote.sendEmptyMessageDelayed(1, 10000);
                        ProcessingTools.showProssingDialog(LiveHorizontalActivity.this, "正在连麦中…");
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
     * Cycles the index through the device's cameras and maps it to the facing whose ordinal
     * matches, using the third facing when neither back nor front matches.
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
        mMediaStreamingManager.switchCamera(facingId);
    }

    /**
     * Pending student applications: raised and lowered by custom messages, and reset to zero each
     * time the remote list opens.
     */
    private int applyNum = 0;

    /**
     * Refuses while an invitation is waiting or a conference is running. isApply true invites the
     * student: it sends an apply message, shows the 20-second waiting panel and tells the server.
     * false accepts the student's application: it sends an accept message, joins at once and tells
     * the server. The list hides either way.
     */
    public void startConference(RemoteListDataBean dataBean, boolean isApply) {
        if (llRemoteing.getVisibility() == View.VISIBLE) {
            showRemoteToast("当前正在连麦中，请结束后再试");
        } else if (mIsConferenceStarted) {
            showRemoteToast("当前正在连麦中，请结束后再试");
        } else {
            if (isApply) {
                createApplyRemoteMessage(dataBean.getStudent());
                showRemoteIng(dataBean);
                getTeacherApplyRemote(dataBean.getStudent());
            } else {
                createAcceptRemoteMessage(dataBean.getStudent());
                startConferenceInternal();
                getAgreeRemote();
            }
            setRemoteListVisibility(View.GONE);
        }
    }

    /**
     * Tells the server the application was accepted; the reply is ignored.
     */
    private void getAgreeRemote() {
        RetrofitUtils.getInstance().getAgreeRemote(new BaseObserver<BaseDataWrapperBean<RemoteListDataBean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<RemoteListDataBean> result) {

            }

            @Override
            protected void doOnError(String errorMsg) {

            }
        }, courseId);
    }

    /**
     * Stores the room token, remote user id and room name when the reply has data. Only is true
     * continues into a join; false just prefetches for later.
     */
    private void getRoomToken(final boolean is) {
        RetrofitUtils.getInstance().getRemoteRoomToken(new BaseObserver<BaseDataWrapperBean<RemoteListDataBean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<RemoteListDataBean> result) {
                if (result.getData() != null) {
                    mRoomToken = result.getData().getRoomToken();
                    mRemoteUserId = result.getData().getUserId();
                    mRoomName = result.getData().getRoomName();
                }
                // Without a token the attempt ends here: fetching again would only get the same
                // answer. The timeout armed by startConferenceInternal then cancels the request,
                // as when this request fails.
                if (is && !StringUtils2.isEmpty(mRoomToken)) {
                    startConferenceInternal();
                }
            }

            @Override
            protected void doOnError(String errorMsg) {
            }
        }, courseId);
    }

    /**
     * Tells the server the teacher invited this student; the reply is ignored.
     */
    private void getTeacherApplyRemote(String student) {
        RetrofitUtils.getInstance().getTeacherApplyRemote(new BaseObserver<BaseDataWrapperBean<RemoteListDataBean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<RemoteListDataBean> result) {

            }

            @Override
            protected void doOnError(String errorMsg) {

            }
        }, courseId, student);
    }

    /**
     * Shows the waiting panel with a 20-second countdown whose end cancels the invitation with
     * status -2, and loads the student's photo.
     */
    private void showRemoteIng(RemoteListDataBean dataBean) {
        llRemoteing.setVisibility(View.VISIBLE);
        tvCountDown.start(20000);
        tvCountDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                cancleConference(-2, "连接超时");
            }
        });
        Glide.with(this).load(dataBean.getPhoto()).into(iv_remote_user);
    }

    /**
     * Acts only while the panel is visible, so a second call does nothing.
     */
    private void hideRemoteIng() {
        if (llRemoteing != null && llRemoteing.getVisibility() == View.VISIBLE) {
            llRemoteing.setVisibility(View.GONE);
            tvCountDown.stop();
        }
    }

    /**
     * Empties the token, student and room name, so the next join has to fetch a token again;
     * mRemoteUserId is kept.
     */
    private void clearConferenceInfo() {
        mRoomToken = "";
        mRemoteStudent = "";
        mRoomName = "";
        mRoomToken = "";
    }

    /**
     * Filled by getRoomToken; an empty token makes startConferenceInternal fetch one before
     * joining.
     */
    private String mRoomToken;
    private String mRoomName;
    private String mRemoteUserId;
    /**
     * Account of the student being invited or in session, or empty when none.
     */
    private String mRemoteStudent = "";
    /**
     * Whether students may apply; set from the push-address reply and flipped by iv_remote_switch.
     */
    private boolean isCanRemote = false;
    /**
     * True until the first application plays the mic animation.
     */
    private boolean isShowAnm = true;
    private SlidingTabLayout tab_remote;
    private OnlineRemoteListFragment onlineFragment;
    private ApplyRemoteListFragment applyFragment;
    private RecentFragment recentFragmet;

    /**
     * Loading shows first, so its ten-second timeout also covers a token fetch. Without a token it
     * fetches one and returns false. getRoomToken(true) then calls back here, which posts another
     * timeout message, and removeMessages(1) later clears both.
     */
    private boolean startConferenceInternal() {
        showLoading(true);
        if (StringUtils2.isEmpty(mRoomToken)) {
            getRoomToken(true);
            return false;
        }
        mMediaStreamingManager.startConference(mRemoteUserId, mRoomName, mRoomToken, new RTCStartConferenceCallback() {
            @Override
            public void onStartConferenceSuccess() {
                mMediaStreamingManager.setMixedFrameCallbackEnabled(true);
                // mIsConferenceStarted is still false at this point; it turns true only when the
                // remote window attaches.
                if (vsRemoteList.getVisibility() == View.VISIBLE) {
                    recentFragmet.setStuent(mRemoteStudent, mIsConferenceStarted);
                    applyFragment.setStuent(mRemoteStudent);
                    onlineFragment.setStuent(mRemoteStudent, mIsConferenceStarted);
                    onlineFragment.getData();
                    applyFragment.getData();
                    recentFragmet.getData();
                }
            }

            // A failed join cancels with status -1 and shows the end-of-session text.
            @Override
            public void onStartConferenceFailed(int errorCode) {
                cancleConference(-1, "连麦失败=" + errorCode);
                LogUtil.getUtils().e("连麦失败=" + errorCode);
                showRemoteToast(getResources().getString(R.string.remote_finish));
            }
        });
        return true;
    }

    /**
     * Returns at once unless a remote window has attached.
     */
    public void stopConference() {
        if (!mIsConferenceStarted) {
            return;
        }
        setRemoteListVisibility(View.GONE);
        // The report and the stop message use mRemoteStudent, so they come before
        // clearConferenceInfo empties it.
        remoteDeny(-5, "结束连麦", mRemoteStudent);
        createStopRemoteMessage(mRemoteStudent);
        mIsConferenceStarted = false;
        clearConferenceInfo();
        mMediaStreamingManager.stopConference();
        showRemoteToast("连麦已结束");
        getRemoteClose();
    }

    /**
     * Runs directly on the main thread and posts otherwise; before the list stub is inflated
     * ll_remote_list is null and nothing happens.
     */
    private void setRemoteListVisibility(final int visibility) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ll_remote_list != null) {
                        ll_remote_list.setVisibility(visibility);
                    }
                }
            });
        } else {
            if (ll_remote_list != null) {
                ll_remote_list.setVisibility(visibility);
            }
        }
    }

    /**
     * Reads mRemoteStudent for the cancel message and the report before clearing it. Callers pass
     * -5 for refused or withdrawn, -2 for timeouts and -1 for a failed join.
     */
    public void cancleConference(int status, String reason) {
        hideRemoteIng();
        createCancelRemoteMessage(mRemoteStudent);
        remoteDeny(status, reason, mRemoteStudent);
        clearConferenceInfo();
    }

    /**
     * Reports a status and reason for the student to the server; status 1 is sent when the remote
     * window attaches, and the reply is ignored.
     */
    private void remoteDeny(int status, String reason, String student) {
        RetrofitUtils.getInstance().getRemoteStatus(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult result) {

            }

            @Override
            protected void doOnError(String errorMsg) {

            }
        }, courseId, status, reason, student);
    }

    /**
     * Sends a refusal to one applicant without local echo, shows a toast and reports -5.
     */
    public void createRefuseRemoteMessage(String student) {
        TeacherRefusedRemoteAttachment remoteAttachment = new TeacherRefusedRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId(student);
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        remoteAttachment.setData(remoteCustomBen);
        sendMessages(ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, remoteAttachment), false);
        showRemoteToast("连麦申请已拒绝", 3000);
        remoteDeny(-5, "拒绝连麦", student);
        // mRemoteStudent is cleared only when it names this student, so refusing one applicant
        // leaves an invitation to another intact.
        if (TextUtils.equals(mRemoteStudent, student)) {
            mRemoteStudent = "";
        }
    }

    /**
     * Sets mRemoteStudent before building, so a later cancel or stop targets this student.
     */
    private void createApplyRemoteMessage(String student) {
        mRemoteStudent = student;
        TeacherApplyRemoteAttachment applyRemoteAttachment = new TeacherApplyRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId(mRemoteStudent);
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        applyRemoteAttachment.setData(remoteCustomBen);
        sendMessages(ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, applyRemoteAttachment), false);
    }

    /**
     * Announces to the room that streaming started, with an empty value and no local echo.
     */
    private void createStartStreamingMessage() {
        LivingOnAttachment messageAttachment = new LivingOnAttachment();
        LivingOnCustomBen customBen = new LivingOnCustomBen();
        customBen.setValue("");
        messageAttachment.setData(customBen);
        sendMessages(ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, messageAttachment), false);
    }

    /**
     * Sets mRemoteStudent, then tells the student the application was accepted.
     */
    private void createAcceptRemoteMessage(String student) {
        mRemoteStudent = student;
        TeacherAcceptRemoteAttachment teacherAcceptRemoteAttachment = new TeacherAcceptRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId(mRemoteStudent);
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        teacherAcceptRemoteAttachment.setData(remoteCustomBen);
        sendMessages(ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, teacherAcceptRemoteAttachment), false);
    }

    /**
     * Tells the given student the invitation or application is cancelled.
     */
    private void createCancelRemoteMessage(String student) {
        TeacherCancelRemoteAttachment teacherCancelRemoteAttachment = new TeacherCancelRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId(student);
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        teacherCancelRemoteAttachment.setData(remoteCustomBen);
        sendMessages(ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, teacherCancelRemoteAttachment), false);
    }

    /**
     * Sent with an empty target, so it addresses the whole room rather than one student.
     */
    private void createCloseRemoteMessage() {
        TeacherCloseRemoteAttachment teacherCloseRemoteAttachment = new TeacherCloseRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId("");
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        teacherCloseRemoteAttachment.setData(remoteCustomBen);
        sendMessages(ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, teacherCloseRemoteAttachment), false);
    }

    /**
     * Like the close message, addressed to the whole room with an empty target.
     */
    private void createOpenRemoteMessage() {
        TeacherOpenRemoteAttachment teacherOpenRemoteAttachment = new TeacherOpenRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId("");
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        teacherOpenRemoteAttachment.setData(remoteCustomBen);
        sendMessages(ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, teacherOpenRemoteAttachment), false);
    }

    /**
     * Tells the given student the session ended.
     */
    private void createStopRemoteMessage(String student) {
        TeacherStopRemoteAttachment teacherStopRemoteAttachment = new TeacherStopRemoteAttachment();
        RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
        remoteCustomBen.setUserId(mUserId);
        remoteCustomBen.setToUserId(student);
        remoteCustomBen.setAvatar(iconAddress);
        remoteCustomBen.setName(teacherName);
        teacherStopRemoteAttachment.setData(remoteCustomBen);
        sendMessages(ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, teacherStopRemoteAttachment), false);

    }

    /**
     * Confirmation dialog with the default button labels and no pending invitation.
     */
    private void showRemoteDialog(String url, int status) {
        showRemoteDialog(url, "确定", "取消", status, null, false);
    }

    /**
     * Same dialog, carrying a student and mode for status 1, which ends the current session and
     * then starts a new one.
     */
    private void showRemoteDialog(final String url, int status, RemoteListDataBean dataBean, final boolean isApply) {
        showRemoteDialog(url, "确定", "取消", status, dataBean, isApply);
    }

    /**
     * Status 1 stops the current session and then starts the given one; status 0 only stops. The
     * cancel button just closes the dialog.
     */
    private void showRemoteDialog(String url, String okButton, String cancleButton, final int status, final RemoteListDataBean dataBean, final boolean isApply) {
        final AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.setMessage(url);
        builder.setPositiveButton(okButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (status) {
                    case 1://结束当前连麦后发起新的连麦
                        stopConference();
                        startConference(dataBean, isApply);
                        builder.dialogCancle();
                        break;
                    case 0://结束连麦
                        stopConference();
                        builder.dialogCancle();
                        break;
                }
            }
        });
        builder.setNegativeButton(cancleButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dialogCancle();
            }
        });
        builder.create().show();
    }

    private void showRemoteList() {
        // Opening the list counts as seeing the applications, so the counter starts over.
        applyNum = 0;
        // The first call inflates the stub and builds the three tabs. Later calls pass the current
        // student and session state to each tab, reload them and show the list.
        if (mPagerAdapter == null) {
            vsRemoteList.inflate();
            ll_remote_list = (LinearLayout) findViewById(R.id.ll_remote_list);
            iv_remote_switch = (ImageView) findViewById(R.id.iv_remote_switch);
            view_remote_list_close = findViewById(R.id.view_close);
            tv_switch_status = (TextView) findViewById(R.id.tv_switch_status);
            tab_remote = (SlidingTabLayout) findViewById(R.id.tab_remote);
            iv_tab_dot = (ImageView) findViewById(R.id.iv_tab_dot);
            vp_remote = (ViewPager) findViewById(R.id.vp_remote);
            view_remote_list_close.setOnClickListener(listener);
            iv_remote_switch.setOnClickListener(listener);
            ll_remote_list.setOnClickListener(listener);
            iv_remote_switch.setSelected(isCanRemote);
            mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            onlineFragment = new OnlineRemoteListFragment(true, courseId);
            applyFragment = new ApplyRemoteListFragment(true, courseId);
            recentFragmet = new RecentFragment(true, courseId);
            mPagerAdapter.addFragment(onlineFragment, "在线列表");
            mPagerAdapter.addFragment(applyFragment, "连麦申请");
            mPagerAdapter.addFragment(recentFragmet, "最近连麦");
            vp_remote.setAdapter(mPagerAdapter);
            // A limit of 2 keeps all three pages alive while switching tabs.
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

        // Needs tv_switch_status and iv_remote_switch, which exist only from the inflation above
        // onwards.
        setRemoteSwitch();
        vp_remote.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening the application tab reloads it and clears its dot.
                if (position == 1) {
                    applyFragment.getData();
                    if (iv_tab_dot.getVisibility() == View.VISIBLE) {
                        iv_tab_dot.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A visible red dot opens the list on the application tab and keeps the tab dot; the main
        // dot is then cleared either way.
        if (ivRemoteDot.getVisibility() == View.VISIBLE) {
            tab_remote.setCurrentTab(1);
            iv_tab_dot.setVisibility(View.VISIBLE);
        } else {
            tab_remote.setCurrentTab(0);
            iv_tab_dot.setVisibility(View.GONE);
        }
        ivRemoteDot.setVisibility(View.GONE);
    }

    /**
     * Hides the application-tab dot once the list has been inflated; before that it does nothing.
     */
    public void ivTabDot() {
        if (iv_tab_dot != null) {
            iv_tab_dot.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the inflated remote list views, so it may only run after showRemoteList.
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
     * Saves the student-application setting on the server, 1 for open and 0 for closed; the reply
     * is only logged.
     */
    private void getRemoteSwitch(final int isCan) {
        RetrofitUtils.getInstance().getRemoteSwitch(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult result) {
                LogUtil.getUtils().d("是否连麦=" + isCan);
            }

            @Override
            protected void doOnError(String errorMsg) {

            }
        }, courseId, isCan);
    }

    /**
     * Tells the server the session closed; the reply is ignored.
     */
    private void getRemoteClose() {
        RetrofitUtils.getInstance().getRemoteClose(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult result) {
            }

            @Override
            protected void doOnError(String errorMsg) {

            }
        }, courseId, mRemoteStudent);
    }

    /**
     * Tells the server the teacher left the room; logoutChatRoom calls it before finishing.
     */
    private void exitActivity() {
        RetrofitUtils.getInstance().getOutOfRoom(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult result) {
            }

            @Override
            protected void doOnError(String errorMsg) {

            }
        }, courseId);
    }

    /**
     * Opens the admin dialog for any user. Self goes to mode 6, a manager to 1, a muted account to
     * 2 and anyone else to 0, in that order.
     */
    private void showAdminDialog(String appId, String nickName, String photo, Boolean isSelf) {
        adminDialog.show();
        MatterBarrage matterBarrage = new MatterBarrage();
        matterBarrage.setFromAccount(appId);
        matterBarrage.setFromNick(nickName);
        matterBarrage.setFromAvator(photo);
        if (isSelf) {
            adminDialog.setMessage(null, matterBarrage, false, 6);
            return;
        }
        if (managers != null) {
            for (int i = 0; i < managers.size(); i++) {
                if (TextUtils.equals(appId, managers.get(i))) {
                    adminDialog.setMessage(null, matterBarrage, true, 1);
                    return;
                }
            }
        }
        if (gags != null) {
            for (int i = 0; i < gags.size(); i++) {
                if (TextUtils.equals(appId, gags.get(i))) {
                    adminDialog.setMessage(null, matterBarrage, false, 2);
                    return;
                }
            }
        }
        adminDialog.setMessage(null, matterBarrage, false, 0);
    }

    /**
     * Has a side effect: while a conference runs it shows the end-session dialog before returning
     * true.
     */
    private boolean isCurrentConferenceStarted() {
        if (mIsConferenceStarted) {
            showRemoteDialog("当前正在连麦，是否先结束", 0);
            return true;
        }
        return false;
    }

    /**
     * Closes the no-courseware dialog when the delayed message from iv_courseware arrives.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (toastDialog.isShowing()) {
                toastDialog.dismiss();
            }
        }
    };

    /**
     * Slide-in animation for the reminder banner, loaded in initView.
     */
    private TranslateAnimation show_left;

    /**
     * Updates the label to a one-based page, so index 0 of five shows "1/5". The page report is
     * delayed two seconds after each selection.
     */
    ViewPager.OnPageChangeListener vop = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int index) {
            if (wares != null) {
                tv_page_num.setText(index + 1 + "/" + wares.size());
            }
            Message msg = new Message();
            msg.what = index;
            // Each selection cancels the pending report, so swiping through pages 1 and 2 within
            // two seconds reports only 2.
            handler1.removeCallbacksAndMessages(null);
            handler1.sendEmptyMessageDelayed(msg.what, 2000);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
    /**
     * Set when the error timer stops capture; startLive and the STREAMING state restart capture
     * when it is true.
     */
    private boolean isStopCapture;
    /**
     * The pending five-second error timer; null or unsubscribed means none is armed.
     */
    private Subscription subscribe;
    /**
     * True until the first successful startStreaming. It chooses between the first-push and retry
     * paths in startLive and in the network callback.
     */
    private boolean isFristPush = true;
    /** Set by onDestroy before the streaming manager is destroyed; read by startLive's worker thread. */
    private volatile boolean released;

    /**
     * Posts to the UI thread, so the streaming listener and startLive's worker can call it.
     */
    private void setNetErrorIsVisibility(final int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ll_neterror.setVisibility(visible);
            }
        });
    }

    /**
     * Arms the timer only when none is pending, so repeated errors do not push the five seconds
     * back.
     */
    private void delayedDisplay() {
        if (subscribe == null || subscribe.isUnsubscribed()) {
            subscribe = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // When the timer fires, capture stops, loading hides and the error overlay
                    // shows until a retry or a reconnect.
                    mMediaStreamingManager.stopCapture();
                    isStopCapture = true;
                    custom_videp_loading.setVisibility(View.GONE);
                    setNetErrorIsVisibility(View.VISIBLE);
                    if (!subscribe.isUnsubscribed()) {
                        subscribe.unsubscribe();
                    }
                }
            });
        }
    }
}
