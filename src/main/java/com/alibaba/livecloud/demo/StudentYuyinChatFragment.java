/*
 * Runs the student's side of a live course chat room. While the course is live it shows NIM chat
 * room messages in one list; once the course has ended it shows server-stored history in a paged
 * list. The student can send text, question, reward and mic-link request messages. Setup has a
 * fixed order: onCreateView injects the use cases and reads the arguments and saved preferences,
 * then the host must call init, which stores the room ids, registers the incoming-message
 * observer, builds the views and popups, and only then builds the lists, whose MessageLoader
 * starts pulling older messages at once. Incoming custom attachments are routed by their type
 * number to list updates, manager and mute lists, mic-link UI and bus posts; onDestroy leaves the
 * room and unregisters the observer.
 */
package com.alibaba.livecloud.demo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.R;
import com.alibaba.livecloud.adapter.RewardAdapter;
import com.alibaba.livecloud.di.component.DaggerRecordFragmentComponent;
import com.alibaba.livecloud.dialog.ClearDialog;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.alibaba.livecloud.dialog.WxResultDailog;
import com.alibaba.livecloud.view.TryLinearLayoutManager;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.HistoryMessageAdapter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.GetHistoryMsgUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.bean.HistoryMessageBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.PlayEventBean;
import com.obbero.core.bean.RemoteEventBusBean;
import com.obbero.core.bean.RewardItem;
import com.obbero.core.bean.RewardResult;
import com.obbero.core.bean.ScrollPosition;
import com.obbero.core.bean.ShowWareEventBean;
import com.obbero.core.bean.UserReward;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.NoDoubleListener;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.SensitivewordFilter;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.adapter.ChatRoomMsgAdapter;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomNotificationHelper;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderFactory;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderNotification;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderText;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderUnknown;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.ClearScreenAttachment;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DefaultCustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.business.session.module.extension.RemoteCustomBen;
import com.netease.nim.uikit.business.session.module.extension.RewardAttachment;
import com.netease.nim.uikit.business.session.module.extension.RewardBean;
import com.netease.nim.uikit.business.session.module.extension.StudentApplyRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentCancelRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherAcceptRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherApplyRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherCancelRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherRefusedRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherStopRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.WenAttachment;
import com.netease.nim.uikit.business.session.module.extension.WenCustomBen;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.loadmore.MsgListFetchLoadMoreView;
import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import rx.Subscriber;

/**
 * Implements OnClickListener so every bar button shares one onClick dispatcher, and
 * OnLayoutChangeListener so a large change in the root view's bottom edge can be read as the soft
 * keyboard opening or closing.
 */
public class StudentYuyinChatFragment extends TFragment implements View.OnClickListener, View.OnLayoutChangeListener {
    final boolean sendSuccess = false;
    /**
     * NIM chat room id, used for every chat room service call and message builder; roomId below is
     * a separate id used for follow requests and for opening the live room screen.
     */
    private String chatroomId;
    private String roomId;
    private View rootView;
    private BusProvider busProvider;
    /**
     * Snapshot taken in onCreateView; the request methods read TOKEN from preferences again on
     * each call rather than using this field.
     */
    private String mToken;
    /**
     * The current user's account id, compared with each mic-link attachment's toUserId so that
     * only messages addressed to this student act on the UI.
     */
    private String mUserId;
    private EditText editTextMessage;
    private TextView buttonSendMessage;
    private TextView but_wen;
    private RecyclerView messageListView;
    private LinearLayout llRemoteing;
    private LinearLayout messageActivityBottomLayout;
    /**
     * Backing list shared with ChatRoomMsgAdapter, kept oldest first: live messages are appended
     * at the end and fetched history goes in at the front, which is why MessageLoader.anchor()
     * treats the first element as the oldest.
     */
    private LinkedList<ChatRoomMessage> items;
    private IMMessage im;
    /**
     * Created in init; doScrollToBottom posts to it, so no scroll to the bottom may happen before
     * init has run.
     */
    private Handler uiHandler;
    private ProgressDialog pd;
    private IWXAPI api;

    /**
     * Read from the arguments. It picks the rank button over the order button, shortens the rank
     * dialog, and turns off clear-time filtering of pulled history.
     */
    private boolean isYuyin;

    private String icon;
    private ImageView iv_attention;
    private TextView tv_attention;
    private RelativeLayout rl_attention;

    public boolean mIsConferenceStarted = false;
    private LRecyclerView historyListView;
    private LinearLayout ll_order_list;
    private HistoryMessageAdapter historyMessageAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Shared with HistoryMessageAdapter by reference: the first page replaces its contents, later
     * pages and locally recorded rewards are appended, and the adapter is notified after each
     * change.
     */
    private List<HistoryMessage> historyMessages = new ArrayList<>();

    private RelativeLayout rl_order;

    private RelativeLayout rl_rank_old;

    private RelativeLayout rl_ware;
    private RelativeLayout rl_rank;
    private RelativeLayout rl_close;
    private RelativeLayout rl_remote;
    private RelativeLayout rl_clear;
    private ImageView iv_reward_ent;
    private PopupWindow popupWindow;
    private RankDialog rankDialog;

    /**
     * Account balance as the server formats it; it is shown in the reward popup and handed to the
     * recharge dialog.
     */
    private String balance;
    /**
     * Recharge options. This stays null until getRechareData succeeds, and both entry points to
     * the recharge dialog skip showing it while it is null.
     */
    private WalletRechargeBean bean;
    private String appId;
    private List<RewardItem> rewardItems;
    private RewardAdapter rewardAdapter;
    /**
     * Index into rewardItems of the selected reward; rewardClick and getUserReward keep exactly
     * that item's select flag set, and userReward pays for it.
     */
    private int select;
    private RechargeDialog rechargeDialog;

    private View view_clear;
    private View view_remote;

    private WxResultDailog resultDailog;

    private Admin_H_Dialog adminDialog;
    private IMMessage anchor;

    private String courseId;
    private boolean isFirst = true;
    /**
     * Trial-mode flag set by setIsTrying; while it is true the reward entry stays hidden after the
     * keyboard closes and setRemoteBtnState hides the remote button.
     */
    private boolean needTry;

    private CountdownView tvCountDown;
    private TextView tvCancleRemote;
    /**
     * "1"/"0" strings read by setRemoteBtnState; incoming type 50 and 51 attachments switch this
     * value at runtime.
     */
    private String isCanConnect;
    private String hasConnectAuth;
    private String mAvatar;
    private String mName;

    SensitivewordFilter sensitivewordFilter;
    /**
     * Server history paging: getHistoryMessage loads page 1, and loadMoreMessage starts at pageNum
     * 2 and keeps going while pages come back full, clearing this flag at the first short page.
     */
    private boolean canLoadMore = true;
    /**
     * Cleared for 200 ms during a programmatic scroll to the bottom so that touches on the message
     * list in that window do not hide the keyboard.
     */
    boolean canT = true;
    /**
     * True when the message list last came to rest with its final item fully visible; incoming
     * messages scroll the list to the bottom only while this holds, so a reader scrolled up is not
     * pulled down.
     */
    boolean isSlidingToLast = false;
    boolean isAttention;

    PreferencesUtil preferencesUtil;
    /**
     * Account ids of room managers and of muted members. Managers decide whether the clear-screen
     * button shows and which mode the avatar dialog opens in; both lists are filled by init and
     * then updated by incoming attachments and notifications.
     */
    private List<String> managers = new ArrayList<>();
    private List<String> gags = new ArrayList<>();

    private ClearDialog clearDialog;

    /**
     * Messages whose time is at or before this value are dropped from pulled history unless
     * isYuyin is set; -1 keeps everything. It is set by setClearTime or by a type 18 attachment.
     */
    private long clearTime = -1;
    private ChatRoomMsgAdapter adapter;
    /**
     * Set just before a WeChat pay request is sent, so wxResult shows the result dialog only for a
     * payment started here, and only once.
     */
    private boolean isCharge = false;
    private int pageNum = 2;

    private FrameLayout fl_coming;
    private TextView tv_coming;
    /**
     * FIFO queue of member-join notification texts; comingHandler shows them one at a time in the
     * fl_coming banner.
     */
    private List<String> comings;
    private TranslateAnimation show_right;

    @Inject
    Lazy<GetUserRewardUserCase> getUserRewardUserCaseLazy;

    @Inject
    Lazy<UserRewardPayUserCase> userRewardPayUserCaseLazy;

    @Inject
    Lazy<GetHistoryMsgUserCase> getHistoryMsgUserCaseLazy;

    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;

    @Inject
    Lazy<WalletDetileUserCase> walletDetileUserCase;

    @Inject
    Lazy<WXPayUserCase> wXPayUserCase;

    @Inject
    Lazy<ClearScreenUserCase> clearScreenUserCaseLazy;

    @Inject
    Lazy<SetGayUserCase> setGayUserCaseLazy;

    @Inject
    Lazy<DelGayUserCase> delGayUserCaseLazy;

    @Inject
    Lazy<CountUserCase> countUserCaseLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first because every request method reaches its use case through
        // these Lazy fields. getArguments() must be non-null for the reads that follow.
        DaggerRecordFragmentComponent.builder()
                .applicationComponent(((AndroidApplication) getActivity().getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .build().inject(this);
        isYuyin = getArguments().getBoolean("isYuyin");
        hasConnectAuth = getArguments().getString("hasConnectAuth");
        isCanConnect = getArguments().getString("isCanConnect");
        hasConnectAuth = "1";
        isCanConnect = "1";
        icon = getArguments().getString("icon");
        // Creates the WeChat API handle that loadPayData later uses to check the client is
        // installed and to send the pay request.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        preferencesUtil = new PreferencesUtil(getContext());
        rootView = inflater.inflate(R.layout.fragment_student_chat_room, container, false);
        busProvider = new BusProvider();
        // Registers this fragment for the @Subscribe handlers further down (scrollPosition,
        // wxResult, avatarClick); onDestroy unregisters it.
        busProvider.register(this);
        mToken = preferencesUtil.gPrefStringValue("TOKEN");
        mUserId = preferencesUtil.gPrefStringValue("USER_ID");
        mAvatar = preferencesUtil.gPrefStringValue("HEAD_PHOTO");
        mName = preferencesUtil.gPrefStringValue("USER_NAME");
        // Only inflation happens here; the views are looked up in initVeiw, so nothing may touch
        // them until the host has called init.
        return rootView;
    }

    /**
     * 初始化消息列表
     */
    private void initRecyclerView() {
        messageListView = (RecyclerView) rootView.findViewById(com.netease.nim.uikit.R.id.messageListView);
        TryLinearLayoutManager layoutManager = new TryLinearLayoutManager(getContext());
        messageListView.setLayoutManager(layoutManager);
        messageListView.requestDisallowInterceptTouchEvent(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the list hides the keyboard, except during the short window after a
                // programmatic scroll; returning false lets the list still handle the touch and
                // scroll.
                if (canT) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(messageListView.getWindowToken(), 2);
                }

                return false;
            }
        });
        items = new LinkedList();
        adapter = new ChatRoomMsgAdapter(messageListView, items);
        adapter.closeLoadAnimation();
        adapter.setFetchMoreView(new MsgListFetchLoadMoreView());
        adapter.setLoadMoreView(new MsgListFetchLoadMoreView());
        // MessageLoader serves as the adapter's fetch-more listener, which asks for older messages
        // when the user reaches the top of the list.
        adapter.setOnFetchMoreListener(new MessageLoader());
        messageListView.setAdapter(adapter);
        historyListView = (LRecyclerView) rootView.findViewById(R.id.lrecycler);
        // Pull-to-refresh on the history list is switched off when the course has ended, which is
        // the only case where that list is visible.
        historyListView.setPullRefreshEnabled(!isEnd);
        RecyclerViewStateUtils.setFooterViewState(getActivity(), messageListView, 30, LoadingFooter.State.Normal, null);
        // Both the load-more footer and pull-to-refresh ask for the next server page through
        // loadMoreMessage, which does nothing once canLoadMore is false.
        historyListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreMessage();

            }
        });
        TryLinearLayoutManager layoutManager1 = new TryLinearLayoutManager(getContext());
        layoutManager1.setStackFromEnd(false);
        historyListView.setLayoutManager(layoutManager1);
        // Replaces the history adapter built in initVeiw, so the one wrapped here is the adapter
        // that later notifyDataSetChanged calls refresh.
        historyMessageAdapter = new HistoryMessageAdapter(getContext(), historyMessages, appId, preferencesUtil.gPrefStringValue("USER_ID"), R.layout.item_student_yuyin_history);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(historyMessageAdapter);
        historyListView.setAdapter(lRecyclerViewAdapter);
        RecyclerViewStateUtils.setFooterViewState(getActivity(), messageListView, 0, LoadingFooter.State.Normal, null);
        historyListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), messageListView, 0, LoadingFooter.State.Loading, null);
                loadMoreMessage();
            }
        });
        messageListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 滚动停止时记录列表是否停在底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 20 items and position 19 fully visible, the list counts as
                    // resting at the bottom and new messages will auto-scroll it; with position 15
                    // last visible they will not.
                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    Log.e("lastVisibleItem", lastVisibleItem + "    " + totalItemCount);
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        isSlidingToLast = true;
                    } else {
                        isSlidingToLast = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private boolean isEnd;

    /**
     * 初始化视图
     */
    private void initVeiw() {
        pd = new ProgressDialog(getContext());
        pd.setMessage("正在加载...");
        pd.setCancelable(false);
        rootView.findViewById(R.id.iv_open_barrage).setVisibility(View.GONE);
        sensitivewordFilter = new SensitivewordFilter(getContext());
        preferencesUtil = new PreferencesUtil(getContext());
        editTextMessage = (EditText) rootView.findViewById(R.id.editTextMessage);
        buttonSendMessage = (TextView) rootView.findViewById(R.id.buttonSendMessage);
        buttonSendMessage.setOnClickListener(this);
        iv_reward_ent = (ImageView) rootView.findViewById(R.id.iv_reward_ent);
        iv_attention = (ImageView) rootView.findViewById(R.id.iv_attention);
        tv_attention = (TextView) rootView.findViewById(R.id.tv_attention);
        // The reward entry is hidden when the current user is the room's anchor (appId), since
        // rewards go to that account; appId must be non-null here.
        iv_reward_ent.setVisibility(appId.equals(preferencesUtil.gPrefStringValue("USER_ID")) ? View.GONE : View.VISIBLE);
        rl_rank_old = (RelativeLayout) rootView.findViewById(R.id.rl_rank_old);
        rl_rank_old.setOnClickListener(this);
        ll_order_list = (LinearLayout) rootView.findViewById(R.id.ll_order_list);
        rl_order = (RelativeLayout) rootView.findViewById(R.id.rl_order);
        fl_coming = (FrameLayout) rootView.findViewById(com.obbero.yunxin.R.id.fl_coming);
        tv_coming = (TextView) rootView.findViewById(com.obbero.yunxin.R.id.tv_coming);
        rl_order.setOnClickListener(this);
        rl_ware = (RelativeLayout) rootView.findViewById(R.id.rl_ware);
        rl_ware.setOnClickListener(this);
        rl_rank = (RelativeLayout) rootView.findViewById(R.id.rl_rank);
        rl_rank.setOnClickListener(this);
        rl_close = (RelativeLayout) rootView.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(this);
        rl_remote = (RelativeLayout) rootView.findViewById(R.id.rl_remote);
        rl_remote.setOnClickListener(this);
        rl_clear = (RelativeLayout) rootView.findViewById(R.id.rl_clear);
        rl_clear.setOnClickListener(this);
        rl_attention = (RelativeLayout) rootView.findViewById(R.id.rl_attention);
        rl_attention.setOnClickListener(this);
        view_clear = rootView.findViewById(R.id.view_clear);
        view_remote = rootView.findViewById(R.id.view_remote);
        llRemoteing = (LinearLayout) rootView.findViewById(R.id.ll_remote_ing);
        tvCountDown = (CountdownView) rootView.findViewById(R.id.tv_countdown);
        tvCancleRemote = (TextView) rootView.findViewById(R.id.tv_cancle_remote);
        tvCancleRemote.setOnClickListener(this);
        // The clear-screen button and its divider show only when the current user's id is in the
        // manager list; incoming type 13 and 14 attachments repeat this same check.
        if (managers.contains(preferencesUtil.gPrefStringValue("USER_ID"))) {
            rl_clear.setVisibility(View.VISIBLE);
            view_clear.setVisibility(View.VISIBLE);
        } else {
            rl_clear.setVisibility(View.GONE);
            view_clear.setVisibility(View.GONE);
        }
        but_wen = (TextView) rootView.findViewById(R.id.but_wen);
        but_wen.setOnClickListener(this);
        // Applies the remote button's visibility from the connect flags read in onCreateView.
        setRemoteBtnState();
        if (isYuyin) {
            rl_rank_old.setVisibility(View.VISIBLE);
            rl_order.setVisibility(View.GONE);
        } else {
            rl_rank_old.setVisibility(View.GONE);
            rl_order.setVisibility(View.VISIBLE);
        }

        messageActivityBottomLayout = (LinearLayout) rootView.findViewById(R.id.messageActivityBottomLayout);
        iv_reward_ent.setOnClickListener(rewardListner);
        new TryLinearLayoutManager(getContext()).setStackFromEnd(false);
        historyMessageAdapter = new HistoryMessageAdapter(getContext(), historyMessages, appId, preferencesUtil.gPrefStringValue("USER_ID"), R.layout.item_student_yuyin_history);

        if (isEnd) {
            messageActivityBottomLayout.setVisibility(View.GONE);
            lRecyclerViewAdapter = new LRecyclerViewAdapter(historyMessageAdapter);
        } else {
            messageActivityBottomLayout.setVisibility(View.VISIBLE);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_reward, null);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        rv_reward = (RecyclerView) view.findViewById(R.id.rv_reward);
        tv_tishi = (TextView) view.findViewById(R.id.tv_tishi);
        tv_charge = (TextView) view.findViewById(R.id.tv_charge);
        tv_xuebi = (TextView) view.findViewById(R.id.tv_xuebi);
        tv_reward = (TextView) view.findViewById(R.id.tv_reward);
        rewardItems = new ArrayList<>();
        rewardAdapter = new RewardAdapter(getActivity(), rewardItems);
        rewardAdapter.setListener(new RewardAdapter.RewardClickListener() {
            @Override
            public void rewardClick(int count, int position) {
                // Moves the selection from the old index to the tapped one and then reports the
                // reward id with count type "010".
                rewardItems.get(select).setSelect(false);
                select = position;
                rewardItems.get(position).setSelect(true);
                rewardAdapter.notifyDataSetChanged();
                count("010", null, rewardItems.get(position).getId());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_reward.setLayoutManager(layoutManager);
        rv_reward.setAdapter(rewardAdapter);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // The popup is not focusable, so the keyboard and the views under it keep input; the
        // background drawable is what lets outside touches dismiss it.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_charge.setOnClickListener(this);
        // NoDoubleListener ignores rapid repeat taps so that one press pays for one reward; the
        // payment call is followed by a count report of type "009".
        tv_reward.setOnClickListener(new NoDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                userReward();
                count("009", null, null);
            }
        });
        rechargeDialog = new RechargeDialog(getActivity(), R.style.BottomDialog);
        rechargeDialog.setCanceledOnTouchOutside(true);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recharge, null);
        rechargeDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The dialog content is stretched to the full screen width and the window is pinned to the
        // bottom, so it opens as a bottom sheet.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window dialogWindow = rechargeDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        rechargeDialog.setChargeClickListener(new RechargeDialog.ChargeClickListener() {
            @Override
            public void charge(int position) {
                // The position indexes bean.data; the dialog is only ever shown after bean has
                // loaded, so that list is present when a charge is tapped.
                loadPayData(bean.data.get(position).id);
                rechargeDialog.dismiss();
            }

            @Override
            public void select(int position) {
                rechargeSelect = position;
            }
        });
        clearDialog = new ClearDialog(getContext());
        clearDialog.setListener(clearOnListener);
        rankDialog = new RankDialog(getContext(), R.style.BottomDialog);
        rankDialog.setCanceledOnTouchOutside(true);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rank, null);
        LinearLayout ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_parent.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The rank sheet fills the screen height minus 0.56 of its width, and minus another 69dp
        // when isYuyin. Example: on 1080x1920 this gives 1920 - 604 = 1316 px, and if 69dp
        // converts to 207 px the isYuyin height is 1109 px.
        if (isYuyin)
            params.height = dm.heightPixels - (int) (dm.widthPixels * 0.56) - StringUtils2.dip2px(getContext(), 69.0F);
        else
            params.height = dm.heightPixels - (int) (dm.widthPixels * 0.56);
        ll_parent.setLayoutParams(params);
        rankDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        layoutParams2.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams2);
        Window dialogWindow2 = rankDialog.getWindow();
        dialogWindow2.setGravity(Gravity.BOTTOM);
        rankDialog.setListener(new RankDialog.RankLoadingListener() {
            @Override
            public void refreshRank() {
                // Pull-to-refresh reloads the rank from offset 0, while loading more continues
                // from the number of entries the dialog already holds.
                getRewardSort();
            }

            @Override
            public void loadMoerRank() {
                loadMore();
            }
        });
        resultDailog = new WxResultDailog(getContext());
        resultDailog.setListener(new WxResultDailog.RewardListener() {
            @Override
            public void reward() {
                // The result dialog's reward action retries the reward payment with the current
                // selection after a successful top-up.
                userReward();
            }
        });
        adminDialog = new Admin_H_Dialog(getContext());
        adminDialog.setAdminListener(adminListener);
        adminDialog.setAttentionListener(new Admin_H_Dialog.AttentionListener() {
            @Override
            public void attention(ChatRoomMessage msg, MatterBarrage barrage, boolean isLive) {
                // The admin dialog's follow action toggles on the current isAttention value; the
                // flag and icon change only when the server call succeeds.
                if (isAttention)
                    cancelFollow();
                else
                    addFollow();
                adminDialog.dismiss();
            }

            @Override
            public void liveroom(ChatRoomMessage msg, MatterBarrage barrage, boolean isLive) {
                // Opens the live room screen by its intent action with this room's id and stops
                // any voice message still playing before leaving.
                Intent intent = new Intent("android.intent.action.ll_live_room");
                intent.putExtra("ROOM_ID", roomId);
                startActivity(intent);
                MessageAudioControl.getInstance(getContext()).stopAudio();
                adminDialog.dismiss();
            }
        });
        comings = new ArrayList<>();
        show_right = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(),
                com.obbero.yunxin.R.anim.show_right);
        show_right.setAnimationListener(animationListener);
        // Starts the join-banner loop; from here on comingHandler keeps polling comings until
        // onDestroy removes its messages.
        comingHandler.sendEmptyMessage(0);
    }


    /**
     * Long.valueOf throws NumberFormatException on null or non-numeric text. The value becomes the
     * cut-off for history pulled after this call.
     */
    public void setClearTime(String time) {
        clearTime = Long.valueOf(time);
    }

    private void startNotifyAnimation() {
        // Precondition: comings is non-empty. Removing the head keeps the queue FIFO, so each join
        // notice is shown only once.
        tv_coming.setText(comings.get(0));
        comings.remove(0);
        fl_coming.setVisibility(View.VISIBLE);
        fl_coming.startAnimation(show_right);
    }

    /**
     * Entry point the host must call once after the view is created. The manager and gag lists are
     * appended to rather than replaced, so both arguments must be non-null and a second call would
     * add duplicates.
     */
    public void init(String chatroomId, String roomId, String appId, boolean isEnd, String courseId, List<String> managers, List<String> gags) {
        this.chatroomId = chatroomId;
        this.roomId = roomId;
        this.appId = appId;
        this.courseId = courseId;
        this.isEnd = isEnd;
        uiHandler = new Handler();
        this.managers.addAll(managers);
        this.gags.addAll(gags);
        // The observer is registered before the lists exist, so a batch arriving in between would
        // reach an uninitialised adapter; the observer is removed again in onDestroy.
        registerObservers(true);
        if (preferencesUtil == null) {
            preferencesUtil = new PreferencesUtil(getContext());
        }
        // Saves the anchor's account id under "APPID" so that code reading preferences elsewhere
        // can find it.
        preferencesUtil.setPreferenceStringValue("APPID", this.appId);
        // initVeiw must come before initRecyclerView because the list setup reads views and the
        // history adapter built there, and the loader it creates calls doScrollToBottom.
        initVeiw();
        initRecyclerView();
        getUserReward();
        getRechareData();
        // A finished course has no live room traffic to show, so only the server history list is
        // visible and its first page is requested; otherwise only the live NIM list shows.
        if (isEnd) {
            historyListView.setVisibility(View.VISIBLE);
            messageListView.setVisibility(View.GONE);
            // 获取历史消息
            getHistoryMessage();
        } else {
            historyListView.setVisibility(View.GONE);
            messageListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balance and reward options on every resume, so a top-up made elsewhere is
        // reflected when the user returns.
        getUserReward();
        rootView.addOnLayoutChangeListener(this);
    }

    /**
     * 注册/注销 聊天室消息接收观察者
     *
     * @param register
     */
    private void registerObservers(boolean register) {
        // The same observer instance must be passed for both register and unregister, which is why
        // incomingChatRoomMsg is a field that is never reassigned.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    /**
     * 处理收到的消息
     */
    private Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {

            if (messages == null || messages.isEmpty()) {
                return;
            }
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgType() == MsgTypeEnum.text) {
                    addMessage(messages.get(i));
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.image) {
                    addMessage(messages.get(i));
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.audio) {
                    addMessage(messages.get(i));
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                    // 对于直播流的接收特殊处理
                    if (messages.get(i) != null && messages.get(i).getAttachment() != null) {
                        // A type 0 attachment carries JSON text; only the value "直播流接通了" (the live
                        // stream has connected) is acted on, and it posts the same remote event
                        // type 8 as a type 8 attachment.
                        if (((CustomAttachment) messages.get(i).getAttachment()).type == 0) {
                            JSONObject content = JSON.parseObject(((DefaultCustomAttachment) messages.get(i).getAttachment()).getContent());
                            if (content != null && "直播流接通了".equals(content.getString("value"))) {
                                RemoteEventBusBean bus = new RemoteEventBusBean();
                                bus.setType(8);
                                bus.setApplyUser("");
                                EventBus.getDefault().post(bus);
                            }
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 9) {
                            // 停止播放事件
                            PlayEventBean bean = new PlayEventBean();
                            // Type 9 tells other screens on the bus to stop playback.
                            bean.setPlay(false);
                            busProvider.post(bean);
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 11) {
                            // 打赏事件
                            addMessage(messages.get(i));
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 12) {
                            // Type 12 carries a page number as text; Integer.valueOf throws on
                            // anything non-numeric. It is posted with show=false, while the ware
                            // button posts -1 with show=true.
                            int position = Integer.valueOf(((PageAttachment) messages.get(i).getAttachment()).getData().getValue());
                            ShowWareEventBean bean = new ShowWareEventBean();
                            bean.setPosition(position);
                            bean.setShow(false);
                            EventBus.getDefault().post(bean);
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 13) {
                            // 添加管理员
                            addMessage(messages.get(i));
                            // Type 13 shows the notice, adds the account to managers, and
                            // recomputes clear-button visibility in case the current user was just
                            // promoted.
                            AddManagerAttachment attachment = (AddManagerAttachment) messages.get(i).getAttachment();
                            managers.add(attachment.getData().getValue());
                            if (managers.contains(preferencesUtil.gPrefStringValue("USER_ID"))) {
                                rl_clear.setVisibility(View.VISIBLE);
                                view_clear.setVisibility(View.VISIBLE);
                            } else {
                                rl_clear.setVisibility(View.GONE);
                                view_clear.setVisibility(View.GONE);
                            }
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 14) {
                            // 减去管理员
                            items.add(messages.get(i));
                            // Type 14 is added straight to items, skipping the time-label update
                            // addMessage does. List.remove(Object) drops only the first matching
                            // id, and visibility is then recomputed.
                            DelManagerAttachment attachment = (DelManagerAttachment) messages.get(i).getAttachment();
                            managers.remove(attachment.getData().getValue());
                            if (managers.contains(preferencesUtil.gPrefStringValue("USER_ID"))) {
                                rl_clear.setVisibility(View.VISIBLE);
                                view_clear.setVisibility(View.VISIBLE);
                            } else {
                                rl_clear.setVisibility(View.GONE);
                                view_clear.setVisibility(View.GONE);
                            }
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 5) {
                            // Type 5 attachments are only displayed.
                            addMessage(messages.get(i));
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 18) {
                            // Type 18 is a clear-screen order. Its time becomes clearTime, so
                            // later history fetches also hide the cleared messages; the visible
                            // list is emptied and fetching ends on the adapter.
                            ClearScreenAttachment attachment = (ClearScreenAttachment) messages.get(i).getAttachment();
                            clearTime = attachment.getData().value;
                            adapter.clearData();
                            adapter.fetchMoreEnd(items, true);
                            ToastUitl.showShort("管理员已对不良信息进行处理");
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 10) {
                            // Type 10 only shows a toast saying the live stream has ended; the
                            // message is not added to the list.
                            ToastUitl.showShort("直播已结束");
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 8) {
                            // Type 8 posts a remote event of type 8 with an empty applicant, the
                            // same event as the type 0 stream-connected text.
                            RemoteEventBusBean bus = new RemoteEventBusBean();
                            bus.setType(8);
                            bus.setApplyUser("");
                            EventBus.getDefault().post(bus);
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 50) {
                            // Types 50 and 51 set isCanConnect to "1" and "0" and refresh the
                            // remote button.
                            isCanConnect = "1";
                            setRemoteBtnState();
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 51) {
                            isCanConnect = "0";
                            setRemoteBtnState();
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 52) {
                            // 同意上麦
                            TeacherAcceptRemoteAttachment remoteAttachment = (TeacherAcceptRemoteAttachment) messages.get(i).getAttachment();
                            // Type 52 (teacher accepts the mic-link): only when addressed to this
                            // student, the acceptance is forwarded with the teacher's id and the
                            // waiting panel is closed.
                            if (remoteAttachment != null && TextUtils.equals(remoteAttachment.getData().getToUserId(), mUserId)) {
                                RemoteEventBusBean bus = new RemoteEventBusBean();
                                bus.setType(52);
                                bus.setApplyUser(remoteAttachment.getData().getUserId());
                                EventBus.getDefault().post(bus);
                                llRemoteing.setVisibility(View.GONE);
                            }
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 53) {
                            // 拒绝上麦
                            TeacherRefusedRemoteAttachment remoteAttachment = (TeacherRefusedRemoteAttachment) messages.get(i).getAttachment();
                            // Type 53 (teacher refuses): closes the panel, stops the countdown,
                            // and reports status -5 to the server so the request is not left open.
                            if (remoteAttachment != null && TextUtils.equals(remoteAttachment.getData().getToUserId(), mUserId)) {
                                llRemoteing.setVisibility(View.GONE);
                                tvCountDown.stop();
                                showRemoteToast("对方已拒绝");
                                remoteDeny(-5, "老师拒绝", mUserId);
                            }
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 54) {
                            // 申请上麦
                            TeacherApplyRemoteAttachment remoteAttachment = (TeacherApplyRemoteAttachment) messages.get(i).getAttachment();
                            // Type 54 (teacher asks this student to link): the request is
                            // forwarded on the bus. If the student's own request is still waiting,
                            // that request is withdrawn and -5 is reported, so two requests never
                            // stay pending at once.
                            if (remoteAttachment != null && TextUtils.equals(remoteAttachment.getData().getToUserId(), mUserId)) {
                                RemoteEventBusBean bus = new RemoteEventBusBean();
                                bus.setType(54);
                                bus.setApplyUser(remoteAttachment.getData().getUserId());
                                EventBus.getDefault().post(bus);
                                if (llRemoteing.getVisibility() == View.VISIBLE) {
                                    // 取消上麦
                                    llRemoteing.setVisibility(View.GONE);
                                    tvCountDown.stop();
                                    remoteDeny(-5, "取消连麦", mUserId);
                                }
                            }
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 55) {
                            // 老师取消连麦
                            TeacherCancelRemoteAttachment remoteAttachment = (TeacherCancelRemoteAttachment) messages.get(i).getAttachment();
                            // Types 55 and 56 (teacher cancels or ends the link) are only
                            // forwarded to the bus, with the same addressee check.
                            if (remoteAttachment != null && TextUtils.equals(remoteAttachment.getData().getToUserId(), mUserId)) {
                                RemoteEventBusBean bus = new RemoteEventBusBean();
                                bus.setType(55);
                                bus.setApplyUser(remoteAttachment.getData().getUserId());
                                EventBus.getDefault().post(bus);
                            }
                        } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 56) {
                            // 老师下麦
                            TeacherStopRemoteAttachment remoteAttachment = (TeacherStopRemoteAttachment) messages.get(i).getAttachment();
                            if (remoteAttachment != null && TextUtils.equals(remoteAttachment.getData().getToUserId(), mUserId)) {
                                RemoteEventBusBean bus = new RemoteEventBusBean();
                                bus.setType(56);
                                bus.setApplyUser(remoteAttachment.getData().getUserId());
                                EventBus.getDefault().post(bus);
                            }
                        }
                    }
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.notification) {
                    // Builds the display text for the notification before the type switch so the
                    // join case can queue it.
                    String value = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) messages.get(i).getAttachment());
                    Log.e("notificationsss", ((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getType() + "");
                    switch (((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getType()) {
                        // Join notices are not put in the chat list; they go only to the banner
                        // queue.
                        case ChatRoomMemberIn:
                            comings.add(value);
                            break;
                        // Mute and unmute keep gags in step so the avatar dialog offers the right
                        // action, and both notices are also shown in the list.
                        case ChatRoomMemberMuteAdd:
                            Log.e("gagsss", ((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().get(0));
                            gags.addAll(((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets());
                            addMessage(messages.get(i));
                            break;
                        case ChatRoomMemberMuteRemove:
                            for (int j = 0; j < ((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().size(); j++) {
                                gags.remove(((ChatRoomNotificationAttachment) messages.get(i).getAttachment()).getTargets().get(j));
                            }
                            addMessage(messages.get(i));
                            break;
                    }
                }
            }
            // One refresh per batch rather than one per message; auto-scroll happens only when the
            // user was already at the bottom.
            adapter.notifyDataSetChanged();
            if (isSlidingToLast)
                doScrollToBottom();
        }
    };

    private void addMessage(ChatRoomMessage message) {
        // The time label is decided against the existing items before the new message is appended.
        adapter.updateShowTimeItem(items, false, false);
        items.add(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all pending messages and runnables stops the banner loop and its delayed
        // callbacks from touching views after the fragment is gone.
        comingHandler.removeCallbacksAndMessages(null);
        if (historyMessageAdapter != null)
            historyMessageAdapter.destroy();
        MessageAudioControl.getInstance(getContext()).stopAudio();
        busProvider.unregister(this);
        // Leaves the NIM room and drops its member cache before unregistering the observer.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatroomId);
        // 注销聊天室相关缓存
        ChatRoomMemberCache.getInstance().clearRoomCache(chatroomId);
        // 注销消息接收监听器
        registerObservers(false);
    }

    @Override
    public void onClick(View v) {
        if (v == buttonSendMessage) {
            // Whitespace-only input is rejected, but the untrimmed text is what gets sent.
            // Sensitive words are replaced with "*" before the message is built.
            if (!TextUtils.isEmpty(editTextMessage.getText().toString().trim())) {
                String message = editTextMessage.getText().toString();
                String filterMessage = sensitivewordFilter.replaceSensitiveWord(message, 1, "*");
                IMMessage message1 = ChatRoomMessageBuilder.createChatRoomTextMessage(chatroomId, filterMessage);
                // The anti-spam option carries the content wrapped as {"type":"1","data":text} for
                // the NIM server-side check.
                JSONObject json = new JSONObject();
                json.put("type", "1");
                json.put("data", message1.getContent());
                NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
                antiSpamOption.enable = true;
                antiSpamOption.content = json.toString();
                message1.setNIMAntiSpamOption(antiSpamOption);
                // sendMessage returns true as soon as the send is queued, so the keyboard is
                // hidden without waiting for the result, and the input is cleared even if the send
                // later fails.
                if (sendMessage(message1, true)) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
                }
                editTextMessage.setText("");
            } else {
                ToastUitl.showShort("请输入内容");
            }
        }
        if (v == but_wen) {
            // The question button sends the filtered text as a WenAttachment custom message
            // instead of plain text. The filter runs before the empty check, but an empty input
            // still only shows a toast.
            String message = editTextMessage.getText().toString();
            String filterMessage = sensitivewordFilter.replaceSensitiveWord(message, 1, "*");
            if (!TextUtils.isEmpty(editTextMessage.getText().toString().trim())) {
                WenAttachment attachment = new WenAttachment();
                WenCustomBen ben = new WenCustomBen();
                ben.setValue(filterMessage);
                attachment.setValue(ben);
                IMMessage message1 = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatroomId, attachment);
                if (sendMessage(message1, true)) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
                }
                editTextMessage.setText("");
            } else {
                ToastUitl.showShort("请输入内容");
            }
        }
        if (v == rl_rank || v == rl_rank_old) {
            // Opening the rank dialog reports count type "021" and reloads the first page of the
            // rank.
            count("021", null, null);
            rankDialog.show();
            getRewardSort();
        }
        if (v == rl_ware) {
            // Position -1 with show=true asks the listener to open the courseware view, unlike the
            // page-turn events from type 12 attachments.
            ShowWareEventBean bean = new ShowWareEventBean();
            bean.setPosition(-1);
            bean.setShow(true);
            EventBus.getDefault().post(bean);
        }
        if (v == rl_close) {
            ll_order_list.setVisibility(View.GONE);
            rl_order.setVisibility(View.VISIBLE);
        }
        if (v == rl_clear) {
            // Sends the clear request directly; the local list is cleared only when the resulting
            // type 18 attachment comes back through the observer.
            clearScreen();
        }
        if (v == rl_attention) {
            if (isAttention)
                cancelFollow();
            else
                addFollow();
        }
        // The student withdraws a waiting mic-link request: the panel closes, the teacher is told
        // by a cancel message, and the server gets status -5.
        if (v == tvCancleRemote) {
            llRemoteing.setVisibility(View.GONE);
            createCancelRemoteMessage();
            remoteDeny(-5, "取消连接", mUserId);
        }
        if (v == rl_order) {
            ll_order_list.setVisibility(View.VISIBLE);
            rl_order.setVisibility(View.GONE);
        }
        if (v == tv_charge) {
            // The recharge sheet opens only once the options have loaded, closing the reward
            // popup; the count report of type "011" is sent even when bean is still null.
            if (bean != null) {
                rechargeDialog.show();
                rechargeDialog.setContent(bean, balance);
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
            count("011", null, null);
        }
    }


    /**
     * Uses the root view's bottom edge to detect the soft keyboard. A drop of more than 600 px
     * counts as opening and hides the reward and rank/order entries; a rise of more than 600 px
     * restores them. Zero values, as on first layout, are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: bottom going from 1800 to 1000 (a difference of 800) counts as the keyboard
        // opening; 1800 to 1500 (300) changes nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > 600)) {
            iv_reward_ent.setVisibility(View.GONE);
            if (isYuyin)
                rl_rank_old.setVisibility(View.GONE);
            else {
                rl_order.setVisibility(View.GONE);
                ll_order_list.setVisibility(View.GONE);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 600)) {
            // The reward entry stays hidden in trial mode even after the keyboard closes; the
            // expanded order list is not reopened.
            if (needTry)
                iv_reward_ent.setVisibility(View.GONE);
            else
                iv_reward_ent.setVisibility(View.VISIBLE);
            if (isYuyin)
                rl_rank_old.setVisibility(View.VISIBLE);
            else
                rl_order.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滚动到底部
     */
    private synchronized void doScrollToBottom() {
        if (isEnd) {
            historyListView.smoothScrollBy(0, 100 * 1000);
        } else {
            // Blocks the touch listener's keyboard hiding for 200 ms while the programmatic scroll
            // runs.
            canT = false;
            messageListView.smoothScrollBy(0, 100 * 1000);
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    canT = true;
                }
            }, 200);
        }

    }

    /**
     * Sends a message to the room and, when isAddList is set, adds it to the local list only after
     * the server accepts it. It always returns true because the result arrives later in the
     * callback. Callers pass false for mic-link messages so they stay out of the list and so a
     * mute failure also tears down the waiting panel.
     */
    public boolean sendMessage(IMMessage message, final boolean isAddList) {
        final ChatRoomMessage message1 = (ChatRoomMessage) message;
        Map<String, Object> map = new HashMap<>();
        // When the sender's member type is cached, it is attached as remote extension "type" so
        // receivers can tell the sender's role; otherwise no extension is set.
        ChatRoomMember chatRoomMember = ChatRoomMemberCache.getInstance().getChatRoomMember(chatroomId, NimUIKit.getAccount());
        if (chatRoomMember != null && chatRoomMember.getMemberType() != null) {
            map.put("type", chatRoomMember.getMemberType().getValue());
            message1.setRemoteExtension(map);
        }
        // The false argument marks this as a first send rather than a resend.
        NIMClient.getService(ChatRoomService.class).sendMessage(message1, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                if (isAddList) {
                    adapter.updateShowTimeItem(items, message1);
                    items.add(message1);
                    adapter.notifyDataSetChanged();
                    doScrollToBottom();
                }
            }

            @Override
            public void onFailed(int code) {
                // Code 13004 is the case this branch treats as the sender being muted; reward
                // messages get no toast because the payment has already gone through.
                if (code == 13004) {
                    if (!(message1.getAttachment() instanceof RewardAttachment)) {
                        ToastUitl.showShort("您已被禁言");
                        if (!isAddList) {
                            llRemoteing.setVisibility(View.GONE);
                            tvCountDown.stop();
                            remoteDeny(-5, "用户被禁言", mUserId);
                        }
                    }
                } else if (code == 13006) {
                    // Code 13006 shows the room-wide mute toast; any other code shows a toast that
                    // includes the code.
                    ToastUitl.showShort("全体禁言");
                } else
                    ToastUitl.showShort("消息发送失败：code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUitl.showShort("消息发送失败！");
            }
        });
        return true;
    }

    /**
     * Loads the balance and the reward options. On success it shows the balance, shows the
     * no-coins tip when the amount text is exactly "0.00", and replaces the options with the first
     * one selected. An empty option list leaves the previous options and selection in place;
     * parsing errors are only printed.
     */
    private void getUserReward() {
        getUserRewardUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(result);
                    Log.e("getUserReward", result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        UserReward reward = JsonUtilChain.json2Bean(jsonObject.getString("data"), UserReward.class);
                        if (reward.getAccountAmount().equals("0.00")) {
                            // 暂无学币
                            tv_tishi.setVisibility(View.VISIBLE);
                        } else {
                            tv_tishi.setVisibility(View.GONE);
                        }
                        tv_xuebi.setText(reward.getAccountAmount());
                        balance = reward.getAccountAmount();
                        if (reward.getUserRewardList().size() > 0) {
                            reward.getUserRewardList().get(0).setSelect(true);
                            select = 0;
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
     * Loads page "1" of server history for the course and replaces the list only when the page has
     * entries. Codes 000101 and 000110 are ignored without a toast.
     */
    private void getHistoryMessage() {
        getHistoryMsgUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, "1").execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    Log.e("getHistoryMessage", result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        HistoryMessageBean historyMessageBean = JsonUtilChain.json2Bean(result, HistoryMessageBean.class);
                        if (historyMessageBean.getData().size() > 0) {
                            historyMessages.clear();
                            historyMessages.addAll(historyMessageBean.getData());
                            Log.e("messageSize", historyMessages.size() + "");
                            historyMessageAdapter.notifyDataSetChanged();
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {

                    } else if ("000110".equals(jsonObject.getString("code"))) {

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
     * Appends the next server history page. Example: page 2 returns 100 entries, so pageNum
     * becomes 3; page 3 returns 37, so canLoadMore turns false and later calls return at once. An
     * empty page changes neither value, so the same page is asked for again next time.
     */
    private void loadMoreMessage() {
        if (!canLoadMore)
            return;
        getHistoryMsgUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, pageNum + "").execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    Log.e("getHistoryMessage", result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        HistoryMessageBean historyMessageBean = JsonUtilChain.json2Bean(result, HistoryMessageBean.class);
                        if (historyMessageBean.getData().size() > 0) {
                            for (int i = 0; i < historyMessageBean.getData().size(); i++)
                                historyMessages.add(historyMessageBean.getData().get(i));
                            historyMessageAdapter.notifyDataSetChanged();
                            if (historyMessageBean.getData().size() == 100) {
                                pageNum += 1;
                            } else
                                canLoadMore = false;
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {

                    } else if ("000110".equals(jsonObject.getString("code"))) {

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
     * Pays for the selected reward with the fixed codes "07" and "1", the device info and the
     * reward id. A nested code "000" means the payment went through: the balance is updated and
     * the reward is announced either as a local history row or as a room message. Code 000101
     * sends the user to login, and 100002 opens the recharge sheet with its tip.
     */
    public void userReward() {
        if (rewardItems.size() == 0)
            return;
        userRewardPayUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), "07", courseId, StringUtils2.getDeviceInfo(getContext()), rewardItems.get(select).getId(), "1").execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    Log.e("rewardResult", result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        RewardResult rewardResult = JsonUtilChain.json2Bean(jsonObject.getString("data"), RewardResult.class);
                        if ("000".equals(rewardResult.getCode())) {
                            tv_xuebi.setText(rewardResult.getAfterBalance());
                            balance = rewardResult.getAfterBalance();
                            RewardAttachment attachment = new RewardAttachment();
                            RewardBean rewardBean = new RewardBean();
                            rewardBean.setValue(rewardItems.get(select).getAmount());
                            rewardBean.setId(rewardItems.get(select).getId());
                            attachment.setData(rewardBean);
                            IMMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatroomId, attachment);
                            // After the course has ended there is no live room to announce in, so
                            // a local history row is added with attach JSON like
                            // {"type":"11","data":{"ids":id,"value":""}} and the list scrolls to
                            // it.
                            if (isEnd) {
                                HistoryMessage historyMessage = new HistoryMessage();
                                historyMessage.setFromNick(message.getFromNick());
                                historyMessage.setFromAvator(preferencesUtil.gPrefStringValue("HEAD_PHOTO"));
                                historyMessage.setMsgType("CUSTOM");
                                historyMessage.setFromAccount(message.getFromAccount());
                                JSONObject json = new JSONObject();
                                json.put("type", "11");
                                JSONObject data = new JSONObject();
                                data.put("ids", rewardItems.get(select).getId());
                                data.put("value", "");
                                json.put("data", data);
                                historyMessage.setAttach(json.toString());
                                historyMessages.add(historyMessage);
                                historyMessageAdapter.notifyDataSetChanged();
                                historyListView.smoothScrollToPosition(historyMessages.size() - 1);
                            } else
                                sendMessage(message, true);
                        } else {
                            ToastUitl.showShort(rewardResult.getDesc());
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        // This code sends the user to the login screen as a non-tourist and
                        // finishes the hosting activity.
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
                    } else if ("100002".equals(jsonObject.getString("code"))) {
                        if (bean != null) {
                            rechargeDialog.show();
                            rechargeDialog.setContent(bean, balance);
                            rechargeDialog.showTishi();
                            if (popupWindow != null)
                                popupWindow.dismiss();
                        }
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("exceptionssss", e.toString());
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

    private View.OnClickListener rewardListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The reward popup opens only while the network is connected; the keyboard is hidden
            // first so the popup is not covered.
            if (!NetworkUtil.isNetworkConnect(getContext())) {
                ToastUitl.showShort("网络已断开，请检查网络");
                return;
            }
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextMessage.getWindowToken(), 0);
            // showAtLocation takes this view only for its window; Gravity.BOTTOM with no offset
            // puts the popup at the bottom of that window.
            popupWindow.showAtLocation((View) rootView.findViewById(R.id.messageActivityBottomLayout), Gravity.BOTTOM, 0, 0);
        }
    };

    /**
     * Fetches recharge options with org.json, which throws JSONException if "code" or "message" is
     * missing; that exception and any I/O error are only printed. The first option comes
     * pre-selected.
     */
    private void getRechareData() {
        walletDetileUserCase.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), "1").execute(new PerSubscriber<ResponseBody>(null) {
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
                        bean = (WalletRechargeBean) JsonUtilChain.json2Bean(result, WalletRechargeBean.class);

                        if (bean.data.size() > 0) {
                            bean.data.get(0).isSelect = true;
                        }
                    } else {
                        ToastUitl.showShort(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (org.json.JSONException e) {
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
     * Asks the server for a WeChat pay order for the chosen recharge id and sends it to the WeChat
     * client. The progress dialog is shown before the request and dismissed on next, error and
     * completion, whichever comes first.
     */
    private void loadPayData(String id) {

        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
        wXPayUserCase.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), "13", StringUtils2.getDeviceInfo(getContext()), id).execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                try {
                    String result = responseBody.string();
                    Log.e("微信支付得到的参数", result);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if ("000000".equals(code)) {
                        org.json.JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // The pay request fields are copied one for one from the server's data
                        // object; a missing key throws JSONException and nothing is sent.
                        PayReq req = new PayReq();
                        req.appId = jsonObject1.getString("appid");
                        req.partnerId = jsonObject1.getString("partnerid");
                        req.prepayId = jsonObject1.getString("prepayid");
                        req.nonceStr = jsonObject1.getString("noncestr");
                        req.timeStamp = jsonObject1.getString("timestamp");
                        req.packageValue = jsonObject1.getString("package");
                        req.sign = jsonObject1.getString("sign");
                        req.extData = "app data"; // optional
                        // Without an installed client the flow stops before isCharge is set, so no
                        // result dialog can appear later.
                        if (!api.isWXAppInstalled()) {
                            ToastUitl.showShort("您还未安装微信客户端");
                            return;
                        }
                        isCharge = true;
                        api.sendReq(req);
                    } else if ("000101".equals(code)) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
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


    private ImageView iv_close;
    private RecyclerView rv_reward;
    private TextView tv_reward;
    private TextView tv_charge;
    private TextView tv_xuebi;
    private TextView tv_tishi;
    /**
     * Stores the sheet's last selected position; charge() receives its own position instead of
     * reading this field.
     */
    private int rechargeSelect = 0;

    /**
     * Reloads the contribution rank from offset "0" and replaces the dialog's data. An empty page
     * or code 000110 shows the empty state. stopRefresh runs on every path so the refresh spinner
     * never hangs.
     */
    private void getRewardSort() {
        getUserRewardSortUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, "0").execute(new PerSubscriber<ResponseBody>(null) {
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
     * Loads the next rank page using the dialog's current entry count as the offset. Example: with
     * 20 entries shown it asks for "20" and appends the result. An empty page adds nothing and
     * leaves the dialog as it was.
     */
    public void loadMore() {
        getUserRewardSortUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, rankDialog.getSize() + "").execute(new PerSubscriber<ResponseBody>(null) {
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
                        if (contributionBean.getData().size() > 0)
                            rankDialog.addAllData(contributionBean.getData(), false);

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
     * Bus event asking the visible list to scroll; the target position is the event's position
     * plus one, on whichever list is currently visible.
     */
    @Subscribe
    public void scrollPosition(ScrollPosition scrollPosition) {
        if (messageListView.getVisibility() == View.VISIBLE)
            messageListView.smoothScrollToPosition(scrollPosition.getPosition() + 1);
        else if (historyListView.getVisibility() == View.VISIBLE)
            historyListView.smoothScrollToPosition(scrollPosition.getPosition() + 1);
    }

    @Subscribe
    public void wxResult(WXPayResult result) {
        Log.e("wxResult", result.getResult() + "");
        // Result 0 shows the success dialog only for a payment started here and clears the flag so
        // it shows once; -1 and -2 just clear the flag; any other value leaves it unchanged.
        switch (result.getResult()) {
            case 0:
                if (isCharge) {
                    isCharge = false;
                    resultDailog.show();
                }
                break;
            case -1:
            case -2:
                isCharge = false;
                break;
        }
    }

    /**
     * Always stores the flag; if called before initVeiw has bound the views, only the flag is kept
     * and the icon and label are not updated.
     */
    public void setisAttention(boolean isAttention) {
        this.isAttention = isAttention;
        if (iv_attention == null || tv_attention == null)
            return;
        if (isAttention) {
            iv_attention.setImageResource(R.mipmap.icon_already_attention_horizontal);
            tv_attention.setText("已关注");
        } else {
            iv_attention.setImageResource(R.mipmap.icon_add_attention_horizontal);
            tv_attention.setText("关　注");
        }
    }


    /**
     * Opens the admin dialog for a tapped avatar in a mode chosen by role. The anchor (appId) gets
     * the follow mode with the current follow state. Otherwise, if the current user is a manager,
     * a fellow manager gets mode 6 when it is the user and 5 when not, and a regular member gets 4
     * if muted, else 3. Everyone else sees mode 6 without admin rights.
     */
    @Subscribe
    public void avatarClick(ChatRoomMessage chatRoomMessage) {
        if (chatRoomMessage == null || TextUtils.isEmpty(chatRoomMessage.getFromAccount()))
            return;
        // Messages without a room extension, such as ones this user sent locally, fall back to the
        // user's own saved avatar and name.
        String avator = chatRoomMessage.getChatRoomMessageExtension() == null ? preferencesUtil.gPrefStringValue("HEAD_PHOTO") : chatRoomMessage.getChatRoomMessageExtension().getSenderAvatar();
        String nick = TextUtils.isEmpty(chatRoomMessage.getFromNick()) ? (chatRoomMessage.getChatRoomMessageExtension() == null ? preferencesUtil.gPrefStringValue("USER_NAME") : chatRoomMessage.getChatRoomMessageExtension().getSenderNick()) : chatRoomMessage.getFromNick();
        MatterBarrage barrage = new MatterBarrage();
        barrage.setFromAccount(chatRoomMessage.getFromAccount());
        barrage.setFromNick(nick);
        barrage.setFromAvator(avator);
        if (chatRoomMessage.getFromAccount().equals(appId)) {
            adminDialog.show();
            barrage.setAttention(isAttention);
            adminDialog.setMessage(null, barrage, false, 7);
            return;
        }

        // The loop acts only on the entry equal to the current user, so in effect it checks
        // whether the current user is a manager and the sender is also one.
        for (int i = 0; i < managers.size(); i++) {
            if (managers.get(i).equals(preferencesUtil.gPrefStringValue("USER_ID"))) {
                if (managers.contains(chatRoomMessage.getFromAccount())) {
                    if (TextUtils.equals(chatRoomMessage.getFromAccount(), preferencesUtil.gPrefStringValue("USER_ID"))) {
                        adminDialog.show();
                        adminDialog.setMessage(null, barrage, true, 6);
                    } else {
                        adminDialog.show();
                        adminDialog.setMessage(null, barrage, true, 5);
                    }
                    return;
                }
            }
        }

        for (int i = 0; i < managers.size(); i++) {
            if (managers.get(i).equals(preferencesUtil.gPrefStringValue("USER_ID"))) {
                adminDialog.show();
                for (int j = 0; j < gags.size(); j++) {
                    if (gags.get(j).equals(chatRoomMessage.getFromAccount())) {
                        adminDialog.setMessage(null, barrage, true, 4);
                        return;
                    }
                }
                adminDialog.setMessage(null, barrage, true, 3);
                return;
            }
        }
        adminDialog.show();
        adminDialog.setMessage(null, barrage, false, 6);
    }

    /**
     * Mutes the member when isJin is true and unmutes them otherwise through NIM. On success the
     * returned member is cached and the change is reported to the server; code 417 shows a toast
     * saying the member is already muted.
     */
    public void jinyan(String userId, final boolean isJin) {
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(isJin, new MemberOption(chatroomId, userId + "")).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember member) {
                //缓存当前聊天成员的信息
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                gagOperation(isJin, userId);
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
     * Records the mute or unmute on the server with the course, the target and the operator's own
     * id; the response is ignored.
     */
    public void gagOperation(boolean isGag, String userId) {
        if (isGag) {
            setGayUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, userId, preferencesUtil.gPrefStringValue("USER_ID")).execute(new PerSubscriber(null));
        } else {
            delGayUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, userId, preferencesUtil.gPrefStringValue("USER_ID")).execute(new PerSubscriber(null));
        }
    }

    private Admin_H_Dialog.AdminListener adminListener = new Admin_H_Dialog.AdminListener() {
        @Override
        public void gag(ChatRoomMessage msg, MatterBarrage barrage, int gag) {
            // Mode 3 in the dialog means mute, anything else unmute; the target account comes from
            // the message when there is one, else from the barrage built in avatarClick.
            if (msg == null)
                jinyan(barrage.getFromAccount(), gag == 3);
            else
                jinyan(msg.getFromAccount(), gag == 3);

            adminDialog.dismiss();
        }

        @Override
        public void admin(ChatRoomMessage msg, MatterBarrage barrage, boolean isAdmin) {
        }
    };

    /**
     * Asks the server to clear the course's chat. The reply is only logged, and the visible list
     * changes only when the matching type 18 attachment arrives. Errors are ignored.
     */
    public void clearScreen() {
        clearScreenUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<ResponseBody>() {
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
                    JSON.parseObject(result).getString("code");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private ClearDialog.ClearOnListener clearOnListener = new ClearDialog.ClearOnListener() {
        @Override
        public void clear() {
            clearScreen();
        }
    };

    /**
     * Sends a count request with a type code such as "009" or "021", an optional url and an
     * optional ids value; any exception is swallowed so that reporting never breaks the click
     * handler that called it.
     */
    public void count(String type, String url, String ids) {
        try {
            countUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), type, url, courseId, null, ids).execute(new PerSubscriber(null));
        } catch (Exception e) {

        }

    }

    /**
     * Pages older messages from the NIM room into the live list, 99 at a time, going backward from
     * the oldest message shown. The fetching flag stops overlapping pulls, and each batch is
     * filtered before it reaches the adapter.
     */
    private class MessageLoader implements BaseFetchLoadAdapter.RequestLoadMoreListener, BaseFetchLoadAdapter.RequestFetchMoreListener {

        /**
         * The batch size for each pull; a reply with fewer raw messages than this means there is
         * no older history left.
         */
        private static final int LOAD_MESSAGE_COUNT = 99;

        private boolean firstLoad = true;
        private boolean fetching = false;

        private RequestCallback<List<ChatRoomMessage>> callback = new RequestCallbackWrapper<List<ChatRoomMessage>>() {
            @Override
            public void onResult(int code, List<ChatRoomMessage> messages, Throwable exception) {
                // Failed pulls or a null list add nothing, but fetching is still reset below so a
                // later fetch-more can retry.
                if (code == 200 && messages != null) {
                    // 过滤掉通知类消息
                    LinkedList items = new LinkedList<>();
                    for (int i = 0; i < messages.size(); i++) {
                        Class<?> cls = ChatRoomMsgViewHolderFactory.getViewHolderByType(messages.get(i));
                        // Messages that would render as unknown or as notifications are skipped;
                        // text goes through the clear-time filter.
                        if (ChatRoomMsgViewHolderUnknown.class.equals(cls) || ChatRoomMsgViewHolderNotification.class.equals(cls)) {
                            continue;
                        }
                        if (ChatRoomMsgViewHolderText.class.equals(cls)) {
                            filterHistoryMessage(items, messages.get(i));
                        } else if (messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                            // 对于直播流的接收特殊处理
                            if (((CustomAttachment) messages.get(i).getAttachment()).type == 0) {
                                // Type 0 messages whose value contains "直播流" (live stream) are
                                // control signals and are hidden; if the content cannot be parsed,
                                // the message is dropped without notice.
                                try {
                                    if (JSON.parseObject(((DefaultCustomAttachment) messages.get(i).getAttachment()).getContent()).getString("value").contains("直播流")) {
                                        continue;
                                    } else {
                                        filterHistoryMessage(items, messages.get(i));
                                    }
                                } catch (Exception e) {
                                }
                            } else if (((CustomAttachment) messages.get(i).getAttachment()).type == 10) {
                            } else {
                                // Type 10 attachments fall into the empty branch above and are
                                // dropped; every other custom type goes through the clear-time
                                // filter.
                                filterHistoryMessage(items, messages.get(i));
                            }
                        } else {
                            filterHistoryMessage(items, messages.get(i));
                        }
                    }
                    // The raw reply is passed along too, so the end-of-history check counts every
                    // message the server returned, not just those kept.
                    onMessageLoaded(items, messages);
                }
                fetching = false;
            }
        };

        private IMMessage anchor = null;

        /**
         * Starting the first pull from the constructor means it begins as soon as the adapter is
         * set up in initRecyclerView.
         */
        public MessageLoader() {
            loadFromLocal();
        }

        private void filterHistoryMessage(List<ChatRoomMessage> items, ChatRoomMessage message) {
            Log.e("messageTime", message.getTime() + "  " + clearTime);
            // Example: with clearTime -1 every message is kept; with clearTime 1000 a message at
            // time 1000 is dropped and one at 1001 is kept. When isYuyin is set, every message is
            // kept.
            if (message.getTime() > clearTime || isYuyin)
                items.add(message);
        }

        /**
         * 读取记录
         */
        private void loadFromLocal() {
            // Returns at once while a pull is in flight; the callback resets the flag whether the
            // pull succeeded or failed.
            if (fetching) {
                return;
            }
            fetching = true;
            // QUERY_OLD pulls messages older than the anchor's time.
            NIMClient.getService(ChatRoomService.class)
                    .pullMessageHistoryEx(chatroomId, anchor().getTime(),
                            LOAD_MESSAGE_COUNT, QueryDirectionEnum.QUERY_OLD)
                    .setCallback(callback);
        }

        private IMMessage anchor() {
            // With no items yet, the anchor is an empty message with time 0; after that it is the
            // oldest shown message, so each pull continues where the last one stopped.
            if (items.size() == 0) {
                return MessageLoader.this.anchor != null ? MessageLoader.this.anchor : ChatRoomMessageBuilder.createEmptyChatRoomMessage(chatroomId, 0);
            } else {
                return items.get(0);
            }
        }

        private void onMessageLoaded(List<ChatRoomMessage> loadedItems, List<ChatRoomMessage> resultItems) {
            int loadCount = loadedItems.size();
            int count = resultItems.size();
            // Reversed into oldest-first order so the batch lines up with items before being put
            // in front of them.
            Collections.reverse(loadedItems);
            // Example: 99 raw messages with 10 filtered out still count as a full page and more
            // can be fetched; 40 raw messages end fetching.
            if (count < LOAD_MESSAGE_COUNT) {
                adapter.fetchMoreEnd(loadedItems, true);
            } else {
                adapter.fetchMoreComplete(loadedItems);
            }
            // Only the first batch scrolls to the bottom, so the newest message is visible on
            // entry; later batches keep the reader's position.
            if (firstLoad) {

                doScrollToBottom();
            }
            firstLoad = false;

        }

        @Override
        public void onFetchMoreRequested() {
            loadFromLocal();
        }

        /**
         * Loading newer messages is not needed because they arrive through the incoming observer.
         */
        @Override
        public void onLoadMoreRequested() {

        }
    }

    /**
     * Drives the join banner. When notices are queued the next one is animated in, and its
     * animation end schedules the next tick; when the queue is empty the banner is hidden and the
     * queue is checked again in one second.
     */
    private Handler comingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (comings.size() != 0) {
                startNotifyAnimation();
            } else {
                fl_coming.clearAnimation();
                fl_coming.setVisibility(View.GONE);
                comingHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Each notice stays visible for two seconds after its slide-in ends before the banner
            // is hidden and the next tick runs.
            comingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fl_coming.setVisibility(View.GONE);
                    comingHandler.sendEmptyMessage(0);
                }
            }, 2000);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Delays 500 ms before touching the views; if they are still unbound at that point, nothing
     * changes. needTry is set at once, so onLayoutChange and setRemoteBtnState see trial mode
     * straight away.
     */
    public void setIsTrying(final boolean isTrying) {
        needTry = isTrying;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (iv_reward_ent == null)
                    return;
                if (isTrying) {
                    Log.e("isTrying", "true");
                    iv_reward_ent.setVisibility(View.GONE);
                    rootView.findViewById(R.id.textMessageLayout).setVisibility(View.GONE);
                } else {
                    Log.e("isTrying", "false");
                    iv_reward_ent.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.textMessageLayout).setVisibility(View.VISIBLE);
                }
            }
        }, 500);
    }

    /**
     * Starts a mic-link request: the server is told, the anchor gets an apply message, and a
     * waiting panel with a ten-minute countdown (600,000 ms) is shown. On timeout the request is
     * cancelled and status -2 is reported.
     */
    private void showRemoteIng() {
        getApplyRemote();
        createApplyRemoteMessage();
        llRemoteing.setVisibility(View.VISIBLE);
        tvCountDown.start(10 * 60 * 1000);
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

    //申请连麦
    private void getApplyRemote() {
        // Registers the student's apply with the server for this course; the reply is ignored.
        RetrofitUtils.getInstance().getStudentApplyRemote(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult dataWrapperBean) {

            }

            @Override
            protected void doOnError(String msg) {

            }
        }, courseId);
    }

    //同意、拒绝、取消连麦
    private void remoteDeny(int status, String reason, String userId) {
        // Reports a mic-link status change with a reason and user id; this class sends -5 for
        // refusals, cancellations and mute failures and -2 for timeouts. The reply is ignored.
        RetrofitUtils.getInstance().getRemoteStatus(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnNext(BaseResult dataWrapperBean) {

            }

            @Override
            protected void doOnError(String msg) {

            }
        }, courseId, status, reason, userId);

    }

    /**
     * Builds the apply message addressed to the anchor's account with the student's id, avatar and
     * name; it is sent without being added to the local list.
     */
    private void createApplyRemoteMessage() {
        StudentApplyRemoteAttachment attachment = new StudentApplyRemoteAttachment();
        RemoteCustomBen ben = new RemoteCustomBen();
        ben.setUserId(mUserId);
        ben.setToUserId(appId);
        ben.setAvatar(mAvatar);
        ben.setName(mName);
        attachment.setData(ben);
        IMMessage message1 = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatroomId, attachment);
        sendMessage(message1, false);
    }

    /**
     * Same payload as the apply message but as a cancel attachment, so the anchor can withdraw
     * this student's request.
     */
    public void createCancelRemoteMessage() {
        StudentCancelRemoteAttachment attachment = new StudentCancelRemoteAttachment();
        RemoteCustomBen ben = new RemoteCustomBen();
        ben.setUserId(mUserId);
        ben.setToUserId(appId);
        ben.setAvatar(mAvatar);
        ben.setName(mName);
        attachment.setData(ben);
        IMMessage message1 = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatroomId, attachment);
        sendMessage(message1, false);
    }

    /**
     * Decides the remote button's visibility from needTry, hasConnectAuth and isCanConnect,
     * checked in that order; it runs again whenever a type 50 or 51 attachment changes
     * isCanConnect.
     */
    private void setRemoteBtnState() {
        if (needTry) {
            view_remote.setVisibility(View.GONE);
            rl_remote.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(hasConnectAuth, "0")) {
                view_remote.setVisibility(View.GONE);
                rl_remote.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(isCanConnect, "1")) {
                    view_remote.setVisibility(View.GONE);
                    rl_remote.setVisibility(View.GONE);
                } else {
                    view_remote.setVisibility(View.GONE);
                    rl_remote.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showRemoteToast(final String msg) {
        // Runs on the UI thread because it is called from NIM observer and countdown callbacks.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                ToastCustom.makeText(getActivity(), msg, 1000).show();
            }
        });
    }

    /**
     * Follows the room by roomId. On success the flag is set, the icon and label are updated if
     * bound, and a toast confirms; errors are ignored, so the state stays as it was.
     */
    private void addFollow() {
        RetrofitUtils.getInstance().addFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> dataWrapperBean) {
                isAttention = true;
                if (iv_attention != null && tv_attention != null) {
                    iv_attention.setImageResource(R.mipmap.icon_already_attention_horizontal);
                    tv_attention.setText("已关注");
                }
                ToastBox.makeText(getActivity(), "关注成功", 2000).show();
            }

            @Override
            protected void doOnError(String msg) {

            }
        }, roomId);
    }

    /**
     * Unfollows the room by roomId, mirroring addFollow; errors are only logged and leave
     * isAttention unchanged.
     */
    private void cancelFollow() {
        RetrofitUtils.getInstance().cancelFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> dataWrapperBean) {
                Log.e("BaseDataWrapperBean", dataWrapperBean + "");
                isAttention = false;
                if (iv_attention != null && tv_attention != null) {
                    iv_attention.setImageResource(R.mipmap.icon_add_attention_horizontal);
                    tv_attention.setText("关　注");
                }
                ToastBox.makeText(getActivity(), "取消关注成功", 2000).show();
            }

            @Override
            protected void doOnError(String msg) {
                Log.e("BaseDataWrapperBean", msg);
            }
        }, roomId);
    }
}
