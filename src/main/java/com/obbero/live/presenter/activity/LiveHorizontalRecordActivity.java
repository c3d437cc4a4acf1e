/*
 * Plays a recorded course in landscape, timed against the server clock so every viewer joins at
 * the same offset, next to the course's live chat room. onCreate reads the intent extras, builds
 * the views and player, registers the chat-room observers, enters the room and then requests
 * courseware, share content and the playback address. getPushAddress and onPrepared both turn
 * server time minus course start into either a seek or a delayed start. The managers and gags
 * lists start from intent extras and change through admin actions and chat notifications; they
 * choose the mode of the member dialog. onDestroy stops the timers and playback and undoes the
 * bus, receiver and chat-room registrations.
 */
package com.obbero.live.presenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.adapter.RankAdapter;
import com.alibaba.livecloud.dialog.BackDialog;
import com.alibaba.livecloud.dialog.ClearDialog;
import com.alibaba.livecloud.dialog.FinishDialog;
import com.alibaba.livecloud.dialog.HorizontalStudentDialog;
import com.alibaba.livecloud.dialog.InputDialog;
import com.alibaba.livecloud.dialog.OnlineStudentDialog;
import com.alibaba.livecloud.utils.RecyclerRightShadowHelper;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.ChatRoomMemberCache;
import com.alibaba.livecloud.yunxin.GagDialog;
import com.alibaba.livecloud.yunxin.ViewPagerRadiusAdapter;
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
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.AllUserBean;
import com.obbero.core.bean.CourseWareBean;
import com.obbero.core.bean.HeadSet;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.OnlinStudent;
import com.obbero.core.bean.RefreshMyCourse;
import com.obbero.core.bean.ShowUser;
import com.obbero.core.bean.json.PushAddressJsonBean;
import com.obbero.core.dialog.LiveBackDialog;
import com.obbero.core.dialog.ToaseStyleDialog;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.eventbus.OperateAction;
import com.obbero.core.utils.AndroidBug5497Workaround;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.core.utils.HeadsetDetectReceiver;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.SensitivewordFilter;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;
import com.obbero.live.adapter.HorizontalRecordAdapter;
import com.obbero.live.cmd.LiveHorizontalRecordCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewLiveHorizontalRecord;
import com.obbero.live.ui.ui_interface.VuLiveHorizontalRecord;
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
 * 横屏回播页面
 */
public class LiveHorizontalRecordActivity extends LiveBaseActivity<LiveHorizontalRecordCommand, VuLiveHorizontalRecord> implements LiveHorizontalRecordCommand {
    /**
     * Tells the base activity which view class to build for this screen; the command side is this
     * activity itself, returned by getCommand.
     */
    @Override
    protected Class<? extends VuLiveHorizontalRecord> getVuClass() {
        return ViewLiveHorizontalRecord.class;
    }

    private AudioManager audioManager;
    private FrameLayout fl_neterror;
    private TextView tv_retry, tv_audience_num, tv_name;
    private CircleImageView iv_icon;
    private BackDialog backDialog;
    private RelativeLayout rl_pyq, rl_wx, rl_yqk, rl_remind, rl_name;
    private TextView but_wen;
    private LinearLayout ll_input;
    private View view_pop, view_hite;
    private BroadcastReceiver receiver;
    /**
     * Playback URL from the latest successful getPushAddress response; empty until then and
     * replaced on every later success, including retries.
     */
    private String path = "";
    private PopupWindow pop_share;
    private InputDialog inputDialog;
    PreferencesUtil preferences;
    private String chatRoomId;
    private String appId;
    private boolean hasEnterSuccess = false;
    /**
     * Pending chat-room entry future; onLoginDone sets it back to null on success, failure and
     * exception alike.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    private ChatRoomInfo roomInfo;
    private String courseId, pushAddress;
    private ViewPagerRadiusAdapter adapter;
    private TextView buttonSendMessage;
    private EditText editTextMessage;
    private List<ChatRoomMessage> chatRoomMessages;
    private List<ShowUser> showUsers;
    private String roomId;
    private HorizontalRecordAdapter messageAdapter;
    private RecyclerView rv_message, rv_rank;
    private int userIndex = 0;
    /**
     * Lets getPushAddress fill the income, audience count, blurred cover and rank row only on its
     * first success, so a retry after a network error only refreshes the path and server time.
     */
    private boolean isFirst = true;
    private String teacherName, iconAddress, theme;
    private TextView tv_xuebi, tv_page_num, tv_remind;
    /**
     * Accounts treated as managers. Filled from the comma-separated managerId extra, then changed
     * by addManager and delManager only after the server confirms. Message clicks and
     * showAdminDialog check this list before gags.
     */
    private List<String> managers = new ArrayList<>();
    SensitivewordFilter sensitivewordFilter;
    private Admin_H_Dialog adminDialog;
    private String managerId;
    private boolean isBeauty = true;
    private TranslateAnimation show_left;
    /**
     * currentTime is the server time in ms from getPushAddress and totalDuration the media length
     * from onPrepared; both stay -1 until set. currentTime minus startTime is the playback offset.
     */
    private long currentTime = -1, totalDuration = -1;
    BusProvider busProvider;
    private ImageView iv_camera, iv_courseware, iv_back,
            iv_finish, iv_clear, iv_chat, iv_share;
    private RankAdapter rankAdapter;
    private GagDialog gagDialog;
    private String gagUserId;
    /**
     * Cursor list from the first getAllUsers page; loadMoreOnlineStudent picks the cursor for each
     * next page from it by onlinePage.
     */
    private List<String> allUser = new ArrayList<>();
    private List<String> totalUsers;
    /**
     * -1 means paging is off; 0 or more is the index in allUser of the cursor for the next page.
     */
    private int onlinePage = -1;
    private HorizontalStudentDialog onlineDialog;
    private FinishDialog finishDialog;
    private LiveBackDialog liveBackDialog;
    /**
     * 分享的标题
     */
    private String shareTitle;
    /**
     * 分享的内容
     */
    private String shareContent;
    /**
     * 邀请卡的图片地址
     */
    private String inviCardArress;
    /**
     * 微信分享的地址
     */
    private String shareAddress;
    /**
     * 课程的封面地址
     */
    private String coverssAddress;

    private ViewPager viewPager;
    private PopupWindow wareWindow;
    private ArrayList<String> wares;
    private ImageView iv_cover;
    private ToaseStyleDialog toastDialog;
    private ClearDialog clearDialog;
    /**
     * startTime is the course start parsed from the intent; time is the remaining wait in ms that
     * the countdown handler takes down by 1000 per tick.
     */
    private long startTime, time;
    /**
     * Confirmation from clearDialog sends the same clear-screen request as tapping iv_clear.
     */
    private ClearDialog.ClearOnListener clearOnListener = new ClearDialog.ClearOnListener() {
        @Override
        public void clear() {
            clearScreen();
        }
    };
    /***********************************************************************************************inject*******************************************************************************************/
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;//获取课件
    /**
     * Source of the playback address and of the server time, income, audience count, cover and
     * rank that getPushAddress reads from its ext part.
     */
    @Inject
    Lazy<GetPushAddressUserCase> getPushAddressUserCaseLazy;
    @Inject
    Lazy<EndLiveUserCase> endLiveUserCaseLazy;//主播关闭直播
    @Inject
    Lazy<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazy;//移除管理员
    @Inject
    Lazy<CreateManagerRealUserCase> createManagerRealUserCaseLazy;//设置管理员
    @Inject
    Lazy<GetAllUsersUserCase> getAllUsersUserCaseLazy;//获取所有的用户
    @Inject
    Lazy<SetCourseIndexUserCase> setCourseIndexUserCaseLazy;//设置当前翻书的标记位置
    @Inject
    Lazy<SetGayUserCase> setGayUserCaseLazy;//设置用户被禁言
    @Inject
    Lazy<DelGayUserCase> delGayUserCaseLazy;//设置用户被解除禁言
    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;//获取分享内容
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;//统计上传
    @Inject
    Lazy<ClearScreenUserCase> clearScreenUserCaseLazy;//清屏
    /*******************************************************************************************************************************************************************************************/
    DbUtils dbUtils = null;
    /**
     * Events for other rooms are dropped. Only CONNECTING and LOGINING change the loading dialog
     * text; the other statuses reach empty branches and change nothing.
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
                //登陆成功
            } else if (status.status == StatusCode.UNLOGIN) {
                //登录失败
            } else if (status.status == StatusCode.NET_BROKEN) {
                //无网络
            } else if (status.status.name().equals("KICKOUT")) {
            }
        }
    };
    /**
     * 被踢出聊天室回调
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            // A conflict-login kick shows the other-device toast and any other reason shows the
            // live-ended toast; both paths then drop the room cache and finish through
            // clearChatRoom.
            if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                ToastUitl.showShort("账号在其他设备登录");
            } else {
                ToastUitl.showShort("直播已结束");
            }
            clearChatRoom();
        }
    };
    /**
     * 聊天室收到的消息
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {

        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // Each message is handled by its type: text goes straight to the chat list, custom
            // messages by attachment type, notifications by notification type. Types outside these
            // three are ignored.
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgType() == MsgTypeEnum.text) {
                    addMessage(messages.get(i));
                    Log.e("messageTexyt", messages.get(i).getContent());
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                    Log.e("customTypes", "" + messages.get(i).getContent());
                    // Type 0 attachments are only logged here; the switch below has no case for 0,
                    // so they are not shown.
                    if (((CustomAttachment) messages.get(i).getAttachment()).type == 0) {

                        Log.e("defaultCustomAttachment", String.valueOf(((DefaultCustomAttachment) messages.get(i).getAttachment()).getContent()));
                    }
                    // Custom types handled: 16 replaces the audience count, 17 the income, 18
                    // empties the chat list, 15 rebuilds the rank row, 11 and 5 are shown as chat
                    // messages. Any other type is dropped.
                    switch (((CustomAttachment) messages.get(i).getAttachment()).type) {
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
                        case 15:
                            RankAttachment rankAttachment = (RankAttachment) messages.get(i).getAttachment();
                            Log.e("rankChangs", rankAttachment.getData().getValue().get(0).getPhoto());
                            // The rank row is replaced, not merged: showUsers, the list
                            // rankAdapter renders, is cleared and refilled in the attachment's
                            // order before one notify.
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
                            Log.e("RankAttachment", rankAttachment.toString());
                            break;
                        case 11:
                            addMessage(messages.get(i));
                            break;
                        case 5:
                            addMessage(messages.get(i));
                            break;
                    }
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.notification) {
                    // Join notices only queue banner text; mute additions show the notice and add
                    // every target to gags; mute removals take each target out of gags and then
                    // show the notice.
                    switch (((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getType()) {
                        case ChatRoomMemberIn:
                            //成员进入聊天室
                            String hexin = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) messages.get(i).
                                    getAttachment());
                            notifys.add(hexin);
                            break;
                        case ChatRoomMemberMuteAdd:
                            addMessage(messages.get(i));
                            Log.e("gagid", ((ChatRoomNotificationAttachment) messages.get(i).
                                    getAttachment()).getTargets().get(0));
                            gags.addAll(((ChatRoomNotificationAttachment) messages.get(i).
                                    getAttachment()).getTargets());
                            break;
                        case ChatRoomMemberMuteRemove:
                            for (int j = 0; j < ((ChatRoomNotificationAttachment) messages.get(i).
                                    getAttachment()).getTargets().size(); j++) {
                                gags.remove(((ChatRoomNotificationAttachment) messages.get(i).
                                        getAttachment()).getTargets().get(j));
                            }
                            addMessage(messages.get(i));
                            break;
                        default:
                            break;
                    }
                    // Runs after every notification, even ones that queued nothing;
                    // startNotifyAnimation returns at once when the queue is empty.
                    startNotifyAnimation();
                }
            }
        }
    };
    /**
     * Queue of join-notice texts; startNotifyAnimation shows and removes its head one at a time.
     */
    private List<String> notifys = new ArrayList<>();
    /**
     * Muted accounts: filled from the comma-separated gagUserId extra and changed by mute
     * notifications; used to open the member dialog in muted mode.
     */
    private List<String> gags = new ArrayList<>();
    /**
     * Lets setCountTime start the countdown ticker only once; this class never sets it back to
     * true.
     */
    Boolean sendDjs = true;
    private Timer countTimer;
    /**
     * Gets the zero-based page index as msg.what after the 2 s delay from onPageSelected, sends it
     * to the room as a page attachment and stores it through setCourseIndex. Selecting the fourth
     * page sends and stores "3".
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            PageAttachment attachment = new PageAttachment();
            PageCustomBen pageCustomBen = new PageCustomBen();
            pageCustomBen.setValue(i + "");
            attachment.setData(pageCustomBen);
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
            sendMessages(message);
            setCourseIndex(i + "");
        }
    };
    /**
     * One click handler for every control and popup row in this screen, chosen by comparing the
     * clicked view with the stored fields.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == iv_chat) {
                inputDialog.show();
            } else if (v == iv_courseware) {
                // The stats call comes before the courseware check, so the tap is counted even
                // when there is no courseware.
                shareCount("012", null);
                if (wares != null && wares.size() > 0) {
                    //展示课件
                    wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                } else {
                    // With no courseware the toast dialog opens and handler2 closes it 2 s later;
                    // pending hides are dropped first so the 2 s start now. A tap while it is
                    // already showing does nothing.
                    if (!toastDialog.isShowing()) {
                        toastDialog.show();
                        handler2.removeCallbacksAndMessages(null);
                        handler2.sendEmptyMessageDelayed(8, 2000);
                    }
                    //提示无课件
                }
            } else if (v == rl_name) {
                // The host's own name opens the dialog with isKing true, which skips the manager
                // and mute checks in showAdminDialog.
                showAdminDialog(appId, teacherName, iconAddress, true);
            } else if (v == iv_share) {
                // shareAddress comes from getShareContent; until that request succeeds the share
                // popup is refused with a retry toast.
                if (TextUtils.isEmpty(shareAddress)) {
                    ToastUitl.showShort("分享内容加载中，稍后重试");
                } else {
                    pop_share.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                    view_pop.setVisibility(View.VISIBLE);
                }
            } else if (v == iv_back) {
                shareCount("013", null);
                liveBackDialog.show();
            } else if (v == iv_finish) {
                shareCount("017", null);
                liveBackDialog.show();
            } else if (v == rl_wx) {
                shareCount("004", "004002");
                // Checks shareTitle rather than shareAddress; both are set together by the same
                // getShareContent response.
                if (TextUtils.isEmpty(shareTitle)) {
                    ToastUitl.showShort("分享内容加载中，稍后重试");
                } else {
                    UiUtils.share(Wechat.NAME, LiveHorizontalRecordActivity.this,
                            shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend",
                            getIntent().getStringExtra("courseId"));
                    pop_share.dismiss();
                }
            } else if (v == rl_pyq) {
                if (TextUtils.isEmpty(shareTitle)) {
                    ToastUitl.showShort("分享内容加载中，稍后重试");
                } else {
                    UiUtils.share(WechatMoments.NAME, LiveHorizontalRecordActivity.this,
                            shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend",
                            getIntent().getStringExtra("courseId"));
                    pop_share.dismiss();
                }
            } else if (v == rl_yqk) {
                // The invite card opens through an implicit intent action. When the logged-in
                // USER_ID equals this course's appId, the card is marked as not other and gets an
                // empty RoomId; otherwise it carries the romid extra.
                Intent intentt = new Intent("ll.live.pleaseCard");
                intentt.putExtra("CourseId", getIntent().getStringExtra("courseId"));
                intentt.putExtra("OtherAppId", appId);
                if (preferences.gPrefStringValue("USER_ID").equals(appId)) {
                    intentt.putExtra("IsOther", false);
                    intentt.putExtra("RoomId", "");
                } else {
                    intentt.putExtra("IsOther", true);
                    intentt.putExtra("RoomId", getIntent().getStringExtra("romid"));
                }
                startActivity(intentt);
                pop_share.dismiss();
            } else if (v == iv_clear) {
                clearScreen();
            } else if (v == buttonSendMessage) {
                // Blank or space-only input is refused; the text sent is the untrimmed input with
                // sensitive words masked by "*".
                if (TextUtils.isEmpty(editTextMessage.getText().toString().trim())) {
                    ToastUitl.showShort("请先输入内容");
                    return;
                }
                String text = sensitivewordFilter.replaceSensitiveWord(editTextMessage.getText().toString(), 1, "*");
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, text);
                // Input is closed and cleared only when sendMessages returns true, which means the
                // send was started; the server result arrives later in its callback.
                if (sendMessages(chatRoomMessage)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(but_wen.getWindowToken(), 0);
                    ll_input.setVisibility(View.GONE);
                    view_hite.setVisibility(View.GONE);
                    editTextMessage.setText("");
                }
            } else if (v == but_wen) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(but_wen.getWindowToken(), 0);
                ll_input.setVisibility(View.GONE);
                view_hite.setVisibility(View.GONE);
            } else if (v == view_hite) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(but_wen.getWindowToken(), 0);
                ll_input.setVisibility(View.GONE);
                view_hite.setVisibility(View.GONE);
            } else if (v == tv_retry) {
                // Retry hides the error layer and requests the playback address again only when
                // the network is up; offline, the tap does nothing.
                if (NetworkUtil.isNetworkConnect(LiveHorizontalRecordActivity.this)) {
                    fl_neterror.setVisibility(View.GONE);
                    getPushAddress();
                }
            } else if (v == fl_neterror) {
                fl_neterror.setVisibility(View.GONE);
            } else if (v == tv_audience_num) {
                // The dialog opens at once and is filled with the first page when getAllUsers
                // answers, replacing what it showed before.
                onlineDialog.show();
                getAllUsers();
                shareCount("014", null);
            }
        }
    };
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // A drop of the content bottom by more than 400 px is taken as the keyboard opening
            // and hides the chat list; a rise of more than 400 px shows it again. Zero bounds are
            // skipped. For example 1080 to 600 hides, 600 to 1080 shows, 1080 to 900 changes
            // nothing.
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > 400) {
                rv_message.setVisibility(View.GONE);
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 400)) {
                rv_message.setVisibility(View.VISIBLE);
            }
        }
    };
    private FrameLayout fl_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Injection has to happen before any Lazy use case is read, and all of them are used later
        // in this method.
        getLiveActivityComponent().inject(this);
        //键盘避免顶布局
        AndroidBug5497Workaround.assistActivity(this);
        preferences = new PreferencesUtil(this);
        //注册事件总线
        busProvider = new BusProvider();
        // Registered here and unregistered in onDestroy; the HeadSet and OperateAction subscribers
        // below depend on it.
        busProvider.register(this);
        //耳机监听
        receiver = new HeadsetDetectReceiver();
        // Headset plug broadcasts go to HeadsetDetectReceiver; it is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        //注册监听
        registerReceiver(receiver, filter);
        courseId = getIntent().getStringExtra("courseId");
        roomId = getIntent().getStringExtra("roomId");
        // Compared later with the server time and passed to seekTo, so the offset is used as
        // milliseconds.
        startTime = TimeUtils.StringToTimeStamp(getIntent().getStringExtra("startTime"));
        chatRoomId = getIntent().getStringExtra("chatRoomId");
        appId = getIntent().getStringExtra("appId");
        preferences.setPreferenceStringValue("APPID", appId);
        pushAddress = getIntent().getStringExtra("pushAddress");
        iconAddress = getIntent().getStringExtra("iconAddress");
        theme = getIntent().getStringExtra("theme");
        teacherName = getIntent().getStringExtra("teacherName");
        managerId = getIntent().getStringExtra("managerId");
        gagUserId = getIntent().getStringExtra("gagUserId");
        // The flag is keyed by the course id itself.
        preferences.setPreferenceBooleanValue(courseId, true);//缓存该课程为当前课程
        //获取该课开启的所有管理员
        if (!TextUtils.isEmpty(managerId)){
            // A value "a,b" gives two entries; empty or null extras leave the list empty.
            managers.addAll(Arrays.asList(managerId.split(",")));
            Log.e("namagesSize", managers.size() + "");
        }
        if (!TextUtils.isEmpty(gagUserId)){
            gags.addAll(Arrays.asList(gagUserId.split(",")));
        }
        // Order matters: initView creates the lists, adapters and iv_cover that enterRoom, the
        // observers and the player callbacks write to, and initPlayer creates mVideoView before
        // getPushAddress can set its path.
        initView();
        initPlayer();
        registerObservers(true);
        enterRoom();
        registerCallback(true);
        getCourseWare();//获取课件
        getShareContent();
        getPushAddress();//获取回播地址
    }


    /**
     * 播放器
     */
    private UniversalVideoView mVideoView;

    /**
     * 音频管理
     */
    private void initPlayer() {
        /**
         * 强制使用扬声器
         */
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sound starts on the speaker; the headSet subscriber switches it when a headset is
        // plugged in or removed.
        audioManager.setSpeakerphoneOn(true);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The cover comes back when playback completes, hiding the last frame.
                iv_cover.setVisibility(View.VISIBLE);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes MediaPlayer go on to call the completion listener, which
                // brings the cover back.
                return false;
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                Log.e("infoMessage", what + " " + extra);
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        //首帧渲染，隐藏封面
                        iv_cover.setVisibility(View.GONE);
                        break;
                    case 862:
                        //播放器自定义的信息码，继续播放
                        mVideoView.start();
                        break;
                }
                return false;
            }
        });
        mVideoView.setVideoViewCallback(videoViewCallback);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                totalDuration = mp.getDuration();
                // The offset is server time minus course start. Inside [0, duration) the video
                // seeks there and plays: start 10:00:00 and server 10:05:00 give 300000 ms. Before
                // the start a countdown for the gap is set. An offset at or past the duration
                // matches neither branch, so nothing plays.
                if (currentTime - startTime >= 0 && (currentTime - startTime) < totalDuration) {
                    //应该播放
                    mVideoView.seekTo((int) (currentTime - startTime));
                    mVideoView.start();
                } else if (startTime - currentTime > 0) {
                    setCountTime(startTime - currentTime);
                }
            }
        });
    }

    /**
     * 播放状态监听
     */
    UniversalVideoView.VideoViewCallback videoViewCallback = new UniversalVideoView.VideoViewCallback() {
        @Override
        public void onScaleChange(boolean isFullscreen) {
        }

        public int defaultH;


        @Override
        public void onPause(MediaPlayer mediaPlayer) {
            Log.e("暂停播放", "暂停播放");
            // Pausing, including the pause in onPause, shows the cover again; the other callbacks
            // only log.
            iv_cover.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStart(MediaPlayer mediaPlayer) {
            Log.e("开始播放", "开始播放");
        }

        @Override
        public void onBufferingStart(MediaPlayer mediaPlayer) {
            Log.e("开始缓冲", "开始缓冲");
        }

        @Override
        public void onBufferingEnd(MediaPlayer mediaPlayer) {
            Log.e("结束缓冲", "结束缓冲");
        }

    };

    /**
     * Binds the views, wires the shared click listener and builds every adapter, dialog and popup
     * used by the rest of the activity, so it must run before any of them is touched.
     */
    private void initView() {
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        editTextMessage = (EditText) findViewById(R.id.editTextMessage);
        buttonSendMessage = (TextView) findViewById(R.id.buttonSendMessage);
        ll_input = (LinearLayout) findViewById(R.id.ll_input);
        but_wen = (TextView) findViewById(R.id.but_wen);
        view_hite = findViewById(R.id.view_hite);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        tv_retry = (TextView) findViewById(R.id.tv_retry);
        iv_icon = (CircleImageView) findViewById(R.id.iv_icon);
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
        iv_chat = (ImageView) findViewById(R.id.iv_chat);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        iv_courseware = (ImageView) findViewById(R.id.iv_courseware);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_chat.setOnClickListener(listener);
        iv_camera.setOnClickListener(listener);
        iv_courseware.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);
        iv_finish.setOnClickListener(listener);
        iv_clear.setOnClickListener(listener);
        but_wen.setOnClickListener(listener);
        view_hite.setOnClickListener(listener);
        iv_share.setOnClickListener(listener);
        buttonSendMessage.setOnClickListener(listener);
        tv_retry.setOnClickListener(listener);
        fl_neterror.setOnClickListener(listener);
        tv_audience_num.setOnClickListener(listener);
        rl_name.setOnClickListener(listener);
        fl_content.addOnLayoutChangeListener(layoutChangeListener);
        showUsers = new ArrayList<>();
        totalUsers = new ArrayList<>();
        // showUsers is the list the adapter renders, so later code changes it in place and then
        // notifies.
        rankAdapter = new RankAdapter(this, showUsers, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal rank row stacked from its end.
        linearLayoutManager.setStackFromEnd(true);
        rv_rank.setLayoutManager(linearLayoutManager);
        rv_rank.setAdapter(rankAdapter);
        RecyclerRightShadowHelper.doRightRecyclerShadow(rv_rank);

        /**
         * recyview滑动监听
         */
        rv_rank.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int visibleCount = recyclerView.getChildCount();
            }

            @Override
            public void onScrolled(RecyclerView recycerview, int dx, int dy) {
                super.onScrolled(recycerview, dx, dy);
                // Tracks direction only: a positive dx marks sliding toward the end, zero or
                // negative clears it.
                if (dx > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });

        rankAdapter.setAvatarClickListener(new RankAdapter.AvatarClickListener() {
            @Override
            public void avatarClick(ShowUser showUser) {
                showAdminDialog(showUser.getId(), showUser.getName(), showUser.getPhoto(), false);
            }
        });
        /*键盘监听*/
        editTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        chatRoomMessages = new ArrayList<>();
        messageAdapter = new HorizontalRecordAdapter(this, chatRoomMessages);
        messageAdapter.setListener(new HorizontalRecordAdapter.MessageClickListener() {
            @Override
            public void messageClick(ChatRoomMessage message) {
                String avatar = "";
                // With no message extension, as for messages built on this device, the own avatar
                // and name come from preferences; a non-empty fromNick is used as it is.
                if (message.getChatRoomMessageExtension() == null) {
                    avatar = preferences.gPrefStringValue("HEAD_PHOTO");
                } else {
                    avatar = message.getChatRoomMessageExtension().getSenderAvatar();
                }
                String senderNick = "";
                if (TextUtils.isEmpty(message.getFromNick())) {
                    if (message.getChatRoomMessageExtension() == null) {
                        senderNick = preferences.gPrefStringValue("USER_NAME");
                    } else {
                        senderNick = message.getChatRoomMessageExtension().getSenderNick();
                    }
                } else {
                    senderNick = message.getFromNick();
                }
                MatterBarrage matterBarrage = new MatterBarrage();
                matterBarrage.setFromAccount(message.getFromAccount());
                matterBarrage.setFromNick(senderNick);
                matterBarrage.setFromAvator(avatar);
                adminDialog.show();
                // The manager check comes before the mute check, so a muted manager opens in
                // manager mode.
                for (int i = 0; i < managers.size(); i++) {
                    if (message.getFromAccount().equals(managers.get(i))) {
                        adminDialog.setMessage(null, matterBarrage, true, 1);//管理员
                        return;
                    }
                }
                for (int i = 0; i < gags.size(); i++) {
                    Log.e("messageGags", message.getFromAccount() + "    " + gags.get(i));
                    if (message.getFromAccount().equals(gags.get(i))) {
                        adminDialog.setMessage(null, matterBarrage, false, 2);//被禁言
                        return;
                    }
                }
                adminDialog.setMessage(null, matterBarrage, false, 0);//没有权限
            }
        });
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        rv_message.setAdapter(messageAdapter);
        show_left = (TranslateAnimation) AnimationUtils.loadAnimation(LiveHorizontalRecordActivity.this, R.anim.show_left);

        sensitivewordFilter = new SensitivewordFilter(this);
        adminDialog = new Admin_H_Dialog(this);
        adminDialog.setAdminListener(new Admin_H_Dialog.AdminListener() {
            @Override
            public void admin(ChatRoomMessage message, MatterBarrage matterBarrage, boolean isManager) {
                // A dialog built from a MatterBarrage has a null message, so its account and nick
                // are used; with a message the nick comes from its extension. isManager true
                // removes the manager role, false grants it.
                if (message == null) {
                    if (isManager) {
                        delManager(matterBarrage.getFromAccount(), matterBarrage.getFromNick());
                    } else {
                        addManager(matterBarrage.getFromAccount(), matterBarrage.getFromNick());
                    }
                } else {
                    if (isManager) {
                        delManager(message.getFromAccount(), message.getChatRoomMessageExtension().getSenderNick());
                    } else {
                        addManager(message.getFromAccount(), message.getChatRoomMessageExtension().getSenderNick());
                    }
                }
                adminDialog.dismiss();

            }

            @Override
            public void gag(ChatRoomMessage message, MatterBarrage matterBarrage, int IsGag) {
                if (message == null) {
                    // Mode 2 is the muted mode, so it unmutes; any other mode mutes.
                    jinyan(matterBarrage.getFromAccount(), IsGag == 2 ? false : true);
                } else {
                    jinyan(message.getFromAccount(), IsGag == 2 ? false : true);
                }
                adminDialog.dismiss();
            }
        });
        View inputView = LayoutInflater.from(this).inflate(R.layout.popwindow_chat_input, null);
        inputDialog = new InputDialog(this);
        inputDialog.setContentView(inputView);
        //显示位置
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.getWindow().setGravity(Gravity.BOTTOM);
        inputDialog.setSendListener(new InputDialog.SendListener() {
            @Override
            public void inputSendMessage(String message) {
                inputDialog.dismiss();
                // Masks sensitive words with "*" before sending, like the send button; the dialog
                // closes before the send starts.
                String text = sensitivewordFilter.replaceSensitiveWord(message, 1, "*");
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, text);
                sendMessages(chatRoomMessage);
            }
        });
        View view = LayoutInflater.from(this).inflate(R.layout.pop_land_share, null);
        rl_wx = (RelativeLayout) view.findViewById(R.id.rl_wx);
        rl_wx.setOnClickListener(listener);
        rl_pyq = (RelativeLayout) view.findViewById(R.id.rl_pyq);
        rl_pyq.setOnClickListener(listener);
        rl_yqk = (RelativeLayout) view.findViewById(R.id.rl_yqk);
        rl_yqk.setOnClickListener(listener);
        view.findViewById(R.id.fl_share_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_share.dismiss();
            }
        });
        // -1 is MATCH_PARENT, so the share layer covers the whole window and its background row
        // closes it.
        pop_share = new PopupWindow(view, -1,-1);
        pop_share.setOutsideTouchable(true);
        pop_share.setFocusable(false);
        // A background drawable is set so outside touches can dismiss the popup on older platform
        // versions.
        pop_share.setBackgroundDrawable(new BitmapDrawable());
        pop_share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_pop.setVisibility(View.GONE);
            }
        });

        gagDialog = new GagDialog(this);

        /*******初始化课件*******/
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        View viewWare = LayoutInflater.from(this).inflate(R.layout.pop_ware_layout, null);
        viewPager = (ViewPager) viewWare.findViewById(R.id.viewPager);
        RelativeLayout rlWare = (RelativeLayout) viewWare.findViewById(R.id.rl_ware);

        viewWare.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wareWindow.dismiss();
            }
        });
        viewWare.findViewById(R.id.view2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wareWindow.dismiss();
            }
        });
        // Page changes update the page label and send the page to the room after a delay.
        viewPager.setOnPageChangeListener(pageChangeListener);
        wares = new ArrayList<>();
        adapter = new ViewPagerRadiusAdapter(wares, this);
        viewPager.setAdapter(adapter);
        tv_page_num = (TextView) viewWare.findViewById(R.id.tv_page_num);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        // Full width and wrap-content height, shown at the bottom of fl_content.
        wareWindow = new PopupWindow(viewWare, -1, -2);
        wareWindow.setOutsideTouchable(true);
        wareWindow.setFocusable(false);
        wareWindow.setBackgroundDrawable(new BitmapDrawable());
        toastDialog = new ToaseStyleDialog(this);
        clearDialog = new ClearDialog(this);
        clearDialog.setListener(clearOnListener);
        /**
         * 在线学生
         */
        onlineDialog = new HorizontalStudentDialog(this);
        // The dialog asks for more when scrolled; loadMoreOnlineStudent decides whether a next
        // page exists.
        onlineDialog.setLoadMoreListener(new HorizontalStudentDialog.LoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreOnlineStudent();
            }
        });
        onlineDialog.setAvatarClickListener(new OnlineStudentDialog.AvatarClickListener() {
            @Override
            public void avatarClick(OnlinStudent onlinStudent) {
                showAdminDialog(onlinStudent.getId(), onlinStudent.getName(), onlinStudent.getPhoto(), false);
            }
        });
        /**
         * 是否退出直播
         */
        backDialog = new BackDialog(this);
        // offLive ends the course on the server and finishes only after success; outLive leaves
        // the chat room and finishes at once. Each sends its own stats code first.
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
        backDialog.setListener(new BackDialog.BackListener() {
            @Override
            public void backClick() {
                logoutChatRoom();
            }
        });
        /**
         * 是否结束直播
         */
        finishDialog = new FinishDialog(this);
        finishDialog.setListener(new FinishDialog.FinishListener() {
            @Override
            public void backClick() {
                endLiveData();
            }
        });
    }

    private void startNotifyAnimation() {
        // Shows the queue head in the banner and slides it in. If more remain when the slide ends,
        // the banner hides 2 s later and the next one starts; if the queue is empty after removal,
        // it hides 2 s later. Two queued notices show one after the other.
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

    private void registerObservers(boolean register) {
        // Register with true in onCreate and false in onDestroy so the observers do not outlive
        // the activity.
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeKickOutEvent(kickOutObserver, register);
    }

    public void clearChatRoom() {
        // Drops the cached members of this room before finishing; used after a kick and after
        // leaving.
        ChatRoomMemberCache.getInstance().clearRoomCache(chatRoomId);
        finish();
    }

    private void enterRoom() {
        // Entry is asynchronous, while the warning message is added to the list right away.
        // Success caches the own member with its room id and fetches up to 100 normal and 100
        // guest members into the cache. Failure only logs and toasts for code 13003; an exception
        // finishes the activity.
        hasEnterSuccess = false;
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                onLoginDone();
                roomInfo = result.getRoomInfo();
                ChatRoomMember chatRoomMember = result.getMember();
                chatRoomMember.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(chatRoomMember);
                hasEnterSuccess = true;
                //成功进入直播间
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
                if (code == 13003) {
                    Toast.makeText(LiveHorizontalRecordActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                finish();
            }
        });
        // The warning is a local custom message shown first in the list; it is added, not sent to
        // the room.
        WarningAttachment attachment = new WarningAttachment();
        WarningCustomBen warningCustomBen = new WarningCustomBen();
        warningCustomBen.setValue("晴川提倡绿色健康的直播课程，同时对直播内容24小时在线监测。严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        attachment.setData(warningCustomBen);
        ChatRoomMessage customMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
        addMessage(customMessage);
    }

    private void registerCallback(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(incomingChatRoomMsg, register);
    }

    private void clearMessage() {
        // The list is emptied, then the warning is added back as its only entry and the user is
        // told.
        chatRoomMessages.clear();
        WarningAttachment attachment = new WarningAttachment();
        WarningCustomBen warningCustomBen = new WarningCustomBen();
        warningCustomBen.setValue("晴川提倡绿色健康的直播课程，同时对直播内容24小时在线监测。严禁传播各种违法、违规、暴力、涉黄等不良信息，违者将被立即封停。");
        attachment.setData(warningCustomBen);
        ChatRoomMessage customMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
        addMessage(customMessage);
        messageAdapter.notifyDataSetChanged();
        ToastUitl.showShort("管理员已对不良信息进行处理");
    }

    public void topUsers(List<ShowUser> showUsers1) {
        // Replaces the rank contents in place and scrolls the row back to position 0.
        showUsers.clear();
        showUsers.addAll(showUsers1);
        rankAdapter.notifyDataSetChanged();
        rv_rank.scrollToPosition(0);
    }

    public boolean sendMessages(IMMessage msg) {
        final ChatRoomMessage message = (ChatRoomMessage) msg;
        try {
            // If reading the nick throws, the user is sent to login and the activity finishes with
            // false. Otherwise the cached member type of this account goes into the remote
            // extension when known, the send starts and true returns at once. The message joins
            // the local list only after server success.
            message.getFromNick();//因为检测登录状态需要
        } catch (Exception e) {
            UiUtils.closeKeyboard(this);
            ToastUitl.showShort("账号在其他设备登录");
            Intent intent = new Intent("android.intent.action.ll_login");
            intent.putExtra("tourist", false);
            startActivity(intent);
            finish();
            return false;
        }
        Map<String, Object> map = new HashMap<>();
        ChatRoomMember chatRoomMember = ChatRoomMemberCache.getInstance().getChatRoomMember(chatRoomId, NimUIKit.getAccount());
        if (chatRoomMember != null && chatRoomMember.getMemberType() != null) {
            map.put("type", chatRoomMember.getMemberType().getValue());
            message.setRemoteExtension(map);
        }
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        addMessage(message);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Codes 13004 and 13006 get their own mute toasts; any other code is shown
                        // with the generic failure text.
                        if (code == 13004) {
                            ToastUitl.showShort("用户被禁言");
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

    public void addMessage(ChatRoomMessage message) {
        // Scrolls to the list size, one past the last index, to reach the bottom after each
        // addition.
        chatRoomMessages.add(message);
        messageAdapter.notifyDataSetChanged();
        rv_message.smoothScrollToPosition(chatRoomMessages.size());
    }

    private void logoutChatRoom() {
        // Leaves the room on the server first, then drops the local cache and finishes.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
        clearChatRoom();
    }

    private void onLoginDone() {
        // Called from every outcome of enterRoom so the request is released and the progress
        // dialog closed.
        enterRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The label is one-based: position 0 of 5 shows 1/5. Each selection cancels any
            // pending send and schedules a new one 2 s later, so quick swipes send only the last
            // page.
            if (wares != null) {
                tv_page_num.setText((position + 1) + "/" + wares.size());
            }
            Message message = new Message();
            message.what = position;
            handler1.removeCallbacksAndMessages(null);
            handler1.sendEmptyMessageDelayed(message.what, 2000);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the no-courseware toast dialog when the delay ends, if it is still showing.
            if (toastDialog.isShowing()) {
                toastDialog.dismiss();
            }
        }
    };


    public void getCourseWare() {
        // Appends each address to wares, the list the pager adapter shows, sets the page label,
        // jumps to the saved index in ext when it is in range and opens the popup. Five pages with
        // ext 2 show 3/5. Code 000112 is silent; other codes toast the server message.
        courseWareByIdUserCaseLazy.get().fill(courseId, preferences.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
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
                        //获取课件信息
                        CourseWareBean courseWareBean = JsonUtilChain.json2Bean(result, CourseWareBean.class);
                        Log.e("waresize", courseWareBean.getData().size() + "");
                        if (courseWareBean.getData().size() > 0) {
                            //有课件
                            for (int i = 0; i < courseWareBean.getData().size(); i++) {
                                wares.add(courseWareBean.getData().get(i).getAddress());
                            }
                            adapter.notifyDataSetChanged();
                            tv_page_num.setText("1/" + wares.size());
                            // A non-numeric ext throws here and the catch below ends the call, so
                            // the popup is not opened.
                            if (wares.size() > 0 && Integer.valueOf(courseWareBean.getExt()) < wares.size()) {
                                viewPager.setCurrentItem(Integer.valueOf(courseWareBean.getExt()));
                                tv_page_num.setText((Integer.valueOf(courseWareBean.getExt()) + 1) + "/" + wares.size());
                            }
                            wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
                        }
                    } else if ("000112".equals(jsonObject.getString("code"))) {
                        //无课件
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
     * 获取分享的内容
     */
    private void getShareContent() {
        // The local courseId shadows the field but reads the same extra. On a non-success code the
        // share fields stay null, which keeps the share buttons showing the loading toast.
        String courseId = getIntent().getStringExtra("courseId");
        shareAdressUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<ResponseBody>() {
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
                    JSONObject jsonObject = JSONObject.parseObject(string);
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
     * 结束课程
     */
    public void endLiveData() {
        // On success posts a refresh event and the string "end" to the default EventBus, then
        // finishes. Non-success codes do nothing and network errors toast.
        endLiveUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"),
                preferences.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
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
                    JSONObject jsonObject = JSON.parseObject(responseBody.string());
                    if ("000000".equals(jsonObject.getString("code"))) {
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

    public void delManager(String account, String name) {
        // The local list changes and the room broadcast, carrying the account and name, are sent
        // only after the server confirms; other codes toast the server message.
        delManagerRealByIdUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId, account).execute(new Subscriber<ResponseBody>() {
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
                        DelManagerCustomBen customBen = new DelManagerCustomBen();
                        customBen.setValue(account);
                        customBen.setName(name);
                        attachment.setData(customBen);
                        ChatRoomMessage customMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
                        sendMessages(customMessage);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void addManager(String account, String name) {
        // The stats call is sent before the request, so it is counted even when granting fails.
        shareCount("018", "018002");
        createManagerRealUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId, account).execute(new Subscriber<ResponseBody>() {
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
                        managers.add(account);
                        AddManagerAttachment attachment = new AddManagerAttachment();
                        AddManagerCustomBen customBen = new AddManagerCustomBen();
                        customBen.setValue(account);
                        customBen.setName(name);
                        attachment.setData(customBen);
                        ChatRoomMessage customMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
                        sendMessages(customMessage);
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
     * 获取全部用户
     */
    private void getAllUsers() {
        // The first page is requested with a null cursor and a size of 20. A full page of 20
        // enables paging by setting onlinePage to 0, and a shorter one disables it with -1.
        getAllUsersUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId, null, "20").execute(new Subscriber<ResponseBody>() {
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
                    JSONObject jsonObject = JSON.parseObject(result);
                    AllUserBean allUserBean = JsonUtilChain.json2Bean(jsonObject.getString("data"), AllUserBean.class);
                    // Reopening the dialog always starts again from the first page, replacing the
                    // earlier list and the cursor list.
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

    /**
     * Stops when paging is off (-1: never enabled, or the last page has loaded) or when there is
     * no cursor at onlinePage. The cursor is read from allUser by that index.
     */
    private void loadMoreOnlineStudent() {
        // With pages of 20, 20 and 7 users, the first load sets 0, the second page moves it to 1
        // and the third, short page sets -1.
        if (allUser.size() <= onlinePage) {
            return;
        }
        if (onlinePage == -1) {
            return;
        }
        getAllUsersUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId, allUser.get(onlinePage), "20").execute(new Subscriber<ResponseBody>() {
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
                    JSONObject jsonObject = JSON.parseObject(result);
                    AllUserBean allUserBean = JsonUtilChain.json2Bean(jsonObject.getString("data"), AllUserBean.class);
                    onlineDialog.addMoreData(allUserBean.getUsers());
                    if (allUserBean.getUsers().size() == 20) {
                        // A full page of 20 advances the cursor index, and a short page is the
                        // last one, so paging stops with -1.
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
     * 获取回播地址
     */
    public void getPushAddress() {
        // The phone model is sent with the request.
        getPushAddressUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId, StringUtils2.getPhoneModel()).execute(new Subscriber<ResponseBody>() {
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
                        PushAddressJsonBean pushAddress = JsonUtilChain.json2Bean(result, PushAddressJsonBean.class);
                        if (isFirst) {
                            isFirst = false;
                            tv_xuebi.setText(pushAddress.ext.getIncomeAmt() + "学币");
                            tv_audience_num.setText(pushAddress.ext.getUserCount() + "人");
                            //封面高斯模糊
                            Glide.with(LiveHorizontalRecordActivity.this).asBitmap().load(pushAddress.ext.getCoverssAddress()).into(
                                    new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            iv_cover.setImageBitmap(BitmapUtil.fastblur(LiveHorizontalRecordActivity.this, resource, 20));
                                        }
                                    }
                            );
                            topUsers(pushAddress.ext.getShowUsers());
                        }
                        // Path and server time are refreshed on every success. Once the course has
                        // started the video seeks to the offset and plays and FAST_ISLIVEING
                        // becomes "1"; before it, FAST_ISLIVEING is "0" and setStartTime waits the
                        // gap. Start 20:00:00 with server 19:59:30 waits 30000 ms.
                        path = pushAddress.data.pushAddr;
                        currentTime = Long.valueOf(pushAddress.ext.getServerTime());
                        mVideoView.setVideoPath(path);
                        if (currentTime - startTime >= 0) {
                            mVideoView.seekTo((int) (currentTime - startTime));
                            mVideoView.start();
                            preferences.setPreferenceStringValue("FAST_ISLIVEING", "1");
                        } else {
                            preferences.setPreferenceStringValue("FAST_ISLIVEING", "0");
                            setStartTime(startTime - currentTime);
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {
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
     * 多久开始播放
     *
     * @param time
     */
    private void setStartTime(long time) {
        // The cover stays visible for the wait; on the main thread the timer then hides it, starts
        // the video and sets FAST_ISLIVEING to "1".
        iv_cover.setVisibility(View.VISIBLE);
        Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        iv_cover.setVisibility(View.GONE);
                        mVideoView.start();
                        preferences.setPreferenceStringValue("FAST_ISLIVEING", "1");
                    }
                });
    }

    public void setCourseIndex(String index) {
        // Stores the course page index on the server; the response is only logged.
        setCourseIndexUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), index).execute(new Subscriber<ResponseBody>() {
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

    /**
     * 人员操作弹框
     *
     * @param nickName
     * @param iconUrl
     */
    private void showAdminDialog(String account, String nickName, String iconUrl, Boolean  isKing) {
        // Modes passed to setMessage: 6 when isKing is true, then 1 for managers, 2 for muted
        // accounts, 0 otherwise. Checks run in that order, so a muted manager opens in manager
        // mode.
        adminDialog.show();
        MatterBarrage matterBarrage = new MatterBarrage();
        matterBarrage.setFromAccount(account);
        matterBarrage.setFromNick(nickName);
        matterBarrage.setFromAvator(iconUrl);
        if (isKing){
            adminDialog.setMessage(null,matterBarrage,false,6);
            return;
        }
        //判断是否是管理员
        if (managers != null) {
            for (int i = 0; i < managers.size(); i++) {
                if (TextUtils.equals(account, managers.get(i))) {
                    adminDialog.setMessage(null, matterBarrage, true, 1);//管理员
                    return;
                }
            }
        }
        //判断是否被禁言
        if (gags != null) {
            for (int i = 0; i < gags.size(); i++) {
                if (TextUtils.equals(account, gags.get(i))) {
                    adminDialog.setMessage(null, matterBarrage, false, 2);//被禁言
                    return;
                }
            }
        }
        adminDialog.setMessage(null, matterBarrage, false, 0);//不能处理
    }

    private void setCountTime(long time) {
        final Timer timer = new Timer();
        // Waits under 1000 ms are dropped without a countdown. Only the first call that passes
        // starts the ticker, first tick after 1 s and then every 1 s. Later calls only overwrite
        // time, so a running countdown carries on with the newer wait.
        if (time < 1000) {
            if (timer != null) {
                timer.cancel();
            }
            return;
        }
        this.time = time;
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
        } else {
            timer.cancel();
        }
    }

    /**
     * Each tick takes 1000 ms off the stored wait. For example, 3500 becomes 2500, then 1500, then
     * 500. Once it is 1000 or less, the next tick calls start once and stops the ticker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (time > 1000) {
                time -= 1000;
                Log.e("timers", time + "");
            } else if (countTimer != null) {
                countTimer.cancel();
                countTimer = null;
                // Starts the video when the countdown ends; the cover is left to the render-start
                // info event to hide.
                mVideoView.start();
            }
        }
    };

    @Subscribe
    public void Jinyan(OperateAction operateAction) {
        switch (operateAction.action) {
            case 10:

                break;
        }
    }

    /**
     * 耳机
     *
     * @param headSet
     */
    @Subscribe
    public void headSet(HeadSet headSet) {
        // Removing the headset moves sound back to the speaker; plugging it in turns the speaker
        // off.
        if (headSet.isOut()) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
        }
    }

    public void jinyan(final String account, final boolean isGag) {
        // true adds the account to the room's muted list and false removes it; only after that
        // succeeds is the server record updated through gagOperation. Failures are silent, and
        // gags is not changed here.
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(isGag, new MemberOption(chatRoomId, account + "")).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                ChatRoomMemberCache.getInstance().saveMyMember(param);
                gagOperation(isGag, account);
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
        //保持屏幕开启
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onResume() {
        super.onResume();
        UiUtils.closeKeyboard(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pausing makes the view callback show the cover again.
        mVideoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("liveHorizontalRecord", "onDestroy");
        // Cancels the countdown ticker and drops its pending ticks, stops playback, and undoes the
        // bus, receiver and chat-room registrations from onCreate.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
        busProvider.unregister(this);
        unregisterReceiver(receiver);
        //取消聊天室监听
        registerObservers(false);
        registerCallback(false);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; the dialog offers leaving the room or ending the course.
        liveBackDialog.show();
    }

    public void gagOperation(boolean isGag, String account) {
        if (isGag) {
            // Stores a mute or unmute on the server with the acting USER_ID; responses are only
            // logged.
            setGayUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), account, preferences.gPrefStringValue("USER_ID")).execute(new PerSubscriber<ResponseBody>(null) {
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
            delGayUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), account, preferences.gPrefStringValue("USER_ID")).execute(new PerSubscriber<ResponseBody>(null) {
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
     * 请求清屏
     */
    public void clearScreen() {
        // Only logs the response; the chat list here is emptied only when a type 18 custom message
        // arrives.
        clearScreenUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<ResponseBody>() {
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
                    JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传统计数据
     */
    public void shareCount(String busiType, String shareChannel) {
        try {
            // Stats upload that ignores its result; shareChannel is null except for share and
            // manager actions. Any exception while building the request is caught, so a stats call
            // never stops the caller.
            countUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"),
                    busiType, shareChannel, courseId, null, null).execute(new Subscriber<ResponseBody>() {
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

    public List<String> getManagers() {
        // Returns the live list, not a copy, so callers see and make changes.
        return managers;
    }

    @Override
    protected void netError() {
        //无网络
        fl_neterror.setVisibility(View.VISIBLE);
        iv_cover.setVisibility(View.VISIBLE);
        mVideoView.stopPlayback();
    }

    @Override
    protected void changeTo4G() {
        super.changeTo4G();
        // Moving to mobile data warns about data use and starts the player if it is not playing.
        ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
        if (!mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    @Override
    protected LiveHorizontalRecordCommand getCommand() {
        // This activity serves as its own command object for the base class.
        return this;
    }
}
