/*
 * Runs the student side of a live voice-lecture chat room. Room messages from the appId account
 * become HistoryMessage rows in a main list, and other senders' text and custom type 5 messages
 * fill a small barrage strip. A reward popup and a recharge dialog lead to WeChat Pay. The
 * activity must call init after onCreateView. init builds the views, starts the once-a-second
 * arrival-banner timer and fires the network loads. The NIM message observers are registered only
 * when the first history page arrives in getTeaMessage. onDestroy saves the AudioCache of heard
 * audio ids, leaves the room and unregisters the observers.
 */
package com.alibaba.livecloud.demo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.R;
import com.alibaba.livecloud.adapter.MessageAdapter;
import com.alibaba.livecloud.adapter.ReplayBarrageAdapter;
import com.alibaba.livecloud.adapter.RewardAdapter;
import com.alibaba.livecloud.di.component.DaggerRecordFragmentComponent;
import com.alibaba.livecloud.dialog.ClearDialog;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.alibaba.livecloud.dialog.WxResultDailog;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.MatterBarrageDialog;
import com.alibaba.livecloud.yunxin.NewChatRoomMsgAdapter;
import com.alibaba.livecloud.yunxin.StuBarrageAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.AllMsgUserCase;
import com.obbero.base.base.domain.usercase.live.AllQuestionUserCase;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.FindLastMsgUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.TeaMessageUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.AudioCache;
import com.obbero.core.bean.AudioPlayPosition;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.GagAddBean;
import com.obbero.core.bean.GagRemoveBean;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.bean.MBBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.PageChangedBean;
import com.obbero.core.bean.RewardItem;
import com.obbero.core.bean.RewardResult;
import com.obbero.core.bean.ScrollPosition;
import com.obbero.core.bean.TeaMessageBean;
import com.obbero.core.bean.UserReward;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.MusicService;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.NoDoubleListener;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.SensitivewordFilter;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastUitl;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomNotificationHelper;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderFactory;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderText;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.CancelInputAttachment;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.InputAttachment;
import com.netease.nim.uikit.business.session.module.extension.OnlineNumAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.business.session.module.extension.RevockAttachment;
import com.netease.nim.uikit.business.session.module.extension.RewardAttachment;
import com.netease.nim.uikit.business.session.module.extension.RewardBean;
import com.netease.nim.uikit.business.session.module.extension.WenAttachment;
import com.netease.nim.uikit.business.session.module.extension.WenCustomBen;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

public class StudentVoiceChatFragment extends TFragment implements View.OnClickListener {

    /**
     * NIM chat room id, set by init. It is the target of every outgoing message, the session that
     * isMyMessage accepts, and the room left and cache cleared in onDestroy.
     */
    private String chatroomId;
    private String roomId;
    /**
     * Account compared with each incoming sender: a match puts the message in the main list and a
     * mismatch sends it to the barrage or mute handling. It also hides the reward button for that
     * account and picks the host mode in gogManagerDialog.
     */
    private String appId;
    private String courseId;

    private View rootView;
    /**
     * Starting visibility of both barrage strips, read once in initRecyclerView; later toggling
     * goes through the iv_barrage click handler.
     */
    private boolean showBarrage;
    private TextView buttonSendMessage;
    private EditText editTextMessage;
    private ImageView iv_reward_ent, iv_close;
    private ImageView iv_open_barrage, iv_barrage;
    /**
     * Backing list of messageAdapter, oldest row at index 0. Paging prepends older pages and live
     * messages are appended. When history runs out, a WARM placeholder with client id "000" and no
     * server id sits at index 0, which stops further paging.
     */
    public List<HistoryMessage> messages;
    public LinearLayout messageActivityBottomLayout;
    private RelativeLayout messageActivityLayout;

    private RecyclerView rv_message, rv_reward, rv_barrage, rv_replay;
    private StuBarrageAdapter barrageAdapter;
    private ReplayBarrageAdapter replayAdapter;
    private MessageAdapter messageAdapter;
    private LinearLayoutManager messageManager;
    /**
     * Live barrage items shown in rv_barrage. saveBarrageMessage caps this list together with mbs
     * at three rows in total.
     */
    private   List<ChatRoomMessage> barrageList;
    private  List<MatterBarrage> mbs;
    /**
     * Index in messages of the audio item reported as playing, or -1 for none. getMoreTeaMessage
     * adds the page size to it so it keeps pointing at the same row after older rows are
     * prepended.
     */
    private int currentPosition = -1;
    private RelativeLayout rl_current;
    /**
     * Set false by addMessage, so the next scroll or position event only hides the jump-back bar
     * and flips this back to true. The bar may show again from the event after that.
     */
    private boolean isShow;
    private List<RewardItem> rewardItems;
    private RewardAdapter rewardAdapter;
    private PopupWindow popupWindow;
    private TextView tv_charge, tv_xuebi, tv_reward, tv_tishi, tv_coming;
    private WalletRechargeBean bean;
    private List<String> comings;
    /**
     * Index into rewardItems of the selected reward. getUserReward resets it to 0 and rewardClick
     * moves it; userReward pays rewardItems[select].
     */
    private int select;
    /**
     * Account amount string from the server, shown in tv_xuebi and passed to the recharge dialog.
     * userReward replaces it with the after-payment balance.
     */
    private String balance;
    private FrameLayout fl_coming;
    private TranslateAnimation show_right;
    private MatterBarrageDialog barrageDialog;
    private ProgressDialog pd;
    private IWXAPI api;
    /**
     * Set just before a WeChat pay request is sent, so wxResult shows the result dialog only for
     * payments started from this screen. Any result code it handles clears it.
     */
    private boolean isCharge = false;
    private ClearDialog clearDialog;
    private WxResultDailog resultDailog;
    /**
     * Positions of the first and last visible message rows, refreshed when the scroll state
     * changes. The jump-back bar logic and its click handler compare currentPosition with them.
     */
    private int first;
    private int last;
    private TextView but_wen;
    /**
     * Persisted record keyed by USER_ID + courseId. Its uuid string is a comma-joined list of
     * audio client ids already played, used to mark rows read and to skip auto-play.
     */
    private AudioCache audioCache;
    private Admin_H_Dialog adminDialog;
    /**
     * Accounts currently managers or muted in this room. init seeds them, and manager and mute
     * events keep them current; gogManagerDialog reads them to choose the admin dialog mode.
     */
    private List<String> managers = new ArrayList<>();
    private List<String> gags = new ArrayList<>();
    /**
     * Subscription of the one-second arrival-banner timer; onDestroyView unsubscribes it so ticks
     * stop touching views that are gone.
     */
    Subscription subscribe;
    private boolean isYuyin;
    PreferencesUtil preferencesUtil;
    SensitivewordFilter sensitivewordFilter;

    /**
     * Use cases are injected as Lazy, so each is built on its first get() inside a request method
     * rather than during injection in onCreateView.
     */
    @Inject
    Lazy<TeaMessageUserCase> teaMessageUserCaseLazy;

    @Inject
    Lazy<GetUserRewardUserCase> getUserRewardUserCaseLazy;

    @Inject
    Lazy<WalletDetileUserCase> walletDetileUserCase;

    @Inject
    Lazy<UserRewardPayUserCase> userRewardPayUserCaseLazy;

    @Inject
    Lazy<WXPayUserCase> wXPayUserCase;

    @Inject
    Lazy<AllMsgUserCase> allMsgUserCaseLazy;

    @Inject
    Lazy<AllQuestionUserCase> allQuestionUserCaseLazy;

    @Inject
    Lazy<SetGayUserCase> setGayUserCaseLazy;

    @Inject
    Lazy<DelGayUserCase> delGayUserCaseLazy;

    @Inject
    Lazy<ClearScreenUserCase> clearScreenUserCaseLazy;

    @Inject
    Lazy<CountUserCase> countUserCaseLazy;

    @Inject
    Lazy<FindLastMsgUserCase> findLastMsgUserCaseLazy;

    private DbUtils dbUtils = null;

    private BusProvider busProvider;
    /**
     * Watches the main list: when a scroll settles it decides whether the jump-back bar should
     * show, and at the very top it asks for the previous page of history.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The visible range is cached in first and last because scrollPosition and the
            // rl_current click also read it between scrolls.
            first = messageManager.findFirstVisibleItemPosition();
            last = messageManager.findLastVisibleItemPosition();

            Log.e("scrollPositonss", first + "  " + last + "   " + currentPosition);
            // The bar shows only while an audio is playing (currentPosition not -1), the playing
            // row is outside the visible range, and isShow allows it. With isShow false this event
            // just re-arms it and hides the bar.
            if (-1 != currentPosition) {
                if (isShow) {
                    if (currentPosition >= first && currentPosition <= last) {
                        rl_current.setVisibility(View.GONE);
                    } else {
                        rl_current.setVisibility(View.VISIBLE);
                    }
                    // When first equals last, a single row fills the view, and the bar stays
                    // hidden even if the range check above showed it.
                    if (first == last) {
                        rl_current.setVisibility(View.GONE);
                    }
                } else {
                    isShow = true;
                    rl_current.setVisibility(View.GONE);
                }
            } else {
                rl_current.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(-1) is false once the list is at its top. loading stops repeat
            // requests while one is in flight or after history has ended. It starts true, so no
            // paging happens before getTeaMessage finishes its first page.
            if (!recyclerView.canScrollVertically(-1)) {
                if (!loading) {
                    loading = true;
                    getMoreTeaMessage(courseId);
                }
            }
        }
    };
    /**
     * Paging gate. It starts true, getTeaMessage clears it after a full first page, and onScrolled
     * sets it before each request. It stays true once a WARM placeholder marks the start of
     * history; error callbacks clear it so paging can retry.
     */
    private boolean loading = true;


    private MessageAdapter.ResendListener resendListener = new MessageAdapter.ResendListener() {
        @Override
        public void resend(String uuid) {
        }

        // Turns the row's sender into a MatterBarrage so head taps in the main list go through the
        // same gogManagerDialog path as barrage and dialog taps.
        @Override
        public void headClick(HistoryMessage matterBarrage) {
            MatterBarrage barrage = new MatterBarrage();
            barrage.setFromAccount(matterBarrage.getFromAccount());
            barrage.setFromNick(matterBarrage.getFromNick());
            barrage.setFromAvator(matterBarrage.getFromAvator());
            gogManagerDialog(null,barrage);
        }
    };
    /**
     * Tapping a replayed barrage opens the history dialog: items whose custom type is "5" open tab
     * 1 and the rest open tab 0. Both history lists are then reloaded from the first page.
     */
    private ReplayBarrageAdapter.ReplayMsgListener msgListener = new ReplayBarrageAdapter.ReplayMsgListener() {
        @Override
        public void messageClick(MatterBarrage bean) {
            barrageDialog.show();
            if ("5".equals(bean.getCustomMsgType())) {
                barrageDialog.setType(1);
            } else {
                barrageDialog.setType(0);
            }
            getAllMsg();
            getAllQuestion();
        }

        @Override
        public void headClick(MatterBarrage message) {
            gogManagerDialog(null,message);
        }

    };
    /**
     * Tapping a live barrage opens the dialog on tab 0 for plain text and tab 1 for anything else,
     * then reloads both lists. A head tap passes the raw message so gogManagerDialog can derive
     * the nick and avatar.
     */
    private StuBarrageAdapter.MessageClickListener messageClickListener = new StuBarrageAdapter.MessageClickListener() {
        @Override
        public void messageClick(ChatRoomMessage chatRoomMessage) {
            barrageDialog.show();
            if (chatRoomMessage.getMsgType() == MsgTypeEnum.text) {
                barrageDialog.setType(0);
            } else {
                barrageDialog.setType(1);
            }
            getAllMsg();
            getAllQuestion();
        }

        @Override
        public void headClick(ChatRoomMessage message) {
            gogManagerDialog(message,null);
        }
    };
    private View.OnClickListener rewardListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no network a toast is shown and the popup stays closed. Otherwise the keyboard
            // is hidden first so the bottom-anchored reward popup is not covered by it.
            if (NetworkUtil.isNetworkConnect(getContext())) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextMessage.getWindowToken(), 0);
                popupWindow.showAtLocation((View) rootView.findViewById(R.id.messageActivityBottomLayout), Gravity.BOTTOM, 0, 0);
            } else {
                ToastUitl.showShort("网络已断开，请检查网络");
            }
        }
    };
    /**
     * Routes every incoming room message. Messages from the appId account fill the main list and
     * update mute, manager, online-count, typing, revoke and page state. Other senders' text and
     * custom type 5 messages go to the barrage strip, type 11 rewards go to the main list, and
     * their notifications update arrivals and mutes.
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> list) {
            if (list == null || list.isEmpty()) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                ChatRoomMessage message = list.get(i);

                // messages sent by the room's host
                if (appId.equals(message.getFromAccount())) {
                    // Notifications from the appId account whose sender contains "a_" are dropped
                    // here, after the notification text has already been built and logged.
                    if (message.getMsgType() == MsgTypeEnum.notification) {

                        String content = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) message.getAttachment());
                        Log.e("notificationtxt", content);
                        if (message.getFromAccount().contains("a_")) {
                            continue;
                        }
                        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
                        switch (attachment.getType()) {
                            case ChatRoomMemberIn:
                                // Join notices are only queued for the arrival banner; the
                                // startTimer loop shows them one per second.
                                comings.add(content);
                                break;
                            case ChatRoomMemberMuteAdd:
                                // addMessage adds the mute notice row. The target accounts are
                                // also recorded in gags, which gogManagerDialog uses to offer
                                // unmute, and a GagAddBean is posted for each target on the
                                // default EventBus.
                                addMessage(message);
                                gags.addAll(attachment.getTargets());
                                for (int t = 0; t <attachment.getTargets().size(); t++) {
                                    GagAddBean gagAddBean = new GagAddBean();
                                    gagAddBean.setId(attachment.getTargets().get(t));
                                    EventBus.getDefault().post(gagAddBean);
                                }
                                break;
                            case ChatRoomMemberMuteRemove:
                                addMessage(message);

                                for (int t = 0; t < attachment.getTargets().size(); t++) {
                                    // List.remove(Object) drops one matching entry per target from
                                    // gags, then a GagRemoveBean is posted for that account.
                                    gags.remove(attachment.getTargets().get(t));
                                    GagRemoveBean gagRemoveBean = new GagRemoveBean();
                                    gagRemoveBean.setId(attachment.getTargets().get(t));
                                    EventBus.getDefault().post(gagRemoveBean);
                                }
                                break;
                        }
                    } else if (message.getMsgType() != MsgTypeEnum.undef) {

                        // Text, audio and image messages from the appId account all go to
                        // addMessage, which builds the row for each type.
                        if (message.getMsgType() == MsgTypeEnum.text) {
                            addMessage(message);
                        } else if (message.getMsgType() == MsgTypeEnum.audio) {
                            addMessage(message);
                        } else if (message.getMsgType() == MsgTypeEnum.image) {
                            addMessage(message);
                        } else if (message.getMsgType() == MsgTypeEnum.custom) {
                            // The instanceof check guards the cast; each case reads the numeric
                            // type field and casts the attachment to the class that type carries.
                            if (message.getAttachment() instanceof CustomAttachment) {
                                switch (((CustomAttachment) message.getAttachment()).type) {
                                    case 16:
                                        // The online count arrives as a string and goes through
                                        // Integer.valueOf, so a non-numeric value throws. The cast
                                        // needs the host activity to be StudentYuyinActivity.
                                        OnlineNumAttachment numAttachment = (OnlineNumAttachment) message.getAttachment();
                                        Log.e("numChange", numAttachment.getData().getValue());
                                        ((StudentYuyinActivity) getActivity()).changeOnlinNum(Integer.valueOf(numAttachment.getData().getValue()));
                                        break;
                                    case 19:
                                        // Types 19 and 20 only toggle the activity's input-state
                                        // indicator; the attachments are cast but not read.
                                        InputAttachment inputAttachment = (InputAttachment) message.getAttachment();
                                        ((StudentYuyinActivity) getActivity()).inputState(true);
                                        break;
                                    case 20:
                                        CancelInputAttachment cancelInputAttachment = (CancelInputAttachment) message.getAttachment();
                                        ((StudentYuyinActivity) getActivity()).inputState(false);
                                        break;
                                    case 21:
                                        // A revoke finds the row with the same client id. If that
                                        // row is the audio now playing, playback stops, the
                                        // current message is cleared and a toast is shown. The bar
                                        // is hidden too when the row is at currentPosition. The
                                        // search stops at the first match.
                                        RevockAttachment revockAttachment = (RevockAttachment) message.getAttachment();
                                        Log.e("revockMessage", revockAttachment.getData().getMsgidClient());
                                        for (int j = 0; j < messages.size(); j++) {
                                            if (messages.get(j).getMsgidClient().equals(revockAttachment.getData().getMsgidClient())) {
                                                if (null != messageAdapter.getCurrentMessage() && messageAdapter.getCurrentMessage().getMsgidClient().equals(revockAttachment.getData().getMsgidClient()) && null != messageAdapter.getMusicService() && MusicService.mp.isPlaying()) {
                                                    if (currentPosition == j) {
                                                        rl_current.setVisibility(View.GONE);
                                                        currentPosition = -1;
                                                    }
                                                    MusicService.mp.stop();
                                                    ToastUitl.showShort("您正在收听的语音已被撤回");
                                                    messageAdapter.setCurrentMessage(null);
                                                }
                                                messages.remove(j);
                                                break;
                                            }
                                        }
                                        messageAdapter.notifyDataSetChanged();
                                        break;
                                    // The end-of-live notice, custom type 10, is only shown as a
                                    // toast here; the chat stays as it is.
                                    case 10:
                                        ToastUitl.showShort("直播已结束");
                                        break;
                                    case 13:
                                        // The notice row is added before the account joins
                                        // managers, so the list shows the change even if the value
                                        // were empty.
                                        addMessage(message);
                                        AddManagerAttachment managerAttachment = (AddManagerAttachment) message.getAttachment();
                                        managers.add(managerAttachment.getData().getValue());

                                        break;
                                    case 14:
                                        addMessage(message);
                                        DelManagerAttachment delManagerAttachment = (DelManagerAttachment) message.getAttachment();
                                        managers.remove(delManagerAttachment.getData().getValue());
                                        break;
                                    case 12:
                                        // The page number is parsed from a string, passed to the
                                        // activity and posted as a PageChangedBean for other
                                        // subscribers.
                                        PageAttachment pageAttachment = (PageAttachment) message.getAttachment();
                                        ((StudentYuyinActivity) getActivity()).changePager(Integer.valueOf(pageAttachment.getData().getValue()));
                                        PageChangedBean pageChangedBean = new PageChangedBean();
                                        pageChangedBean.setPage(Integer.valueOf(pageAttachment.getData().getValue()));
                                        EventBus.getDefault().post(pageChangedBean);
                                        break;

                                }
                            }
                        }
                    }
                } else {
                    // For other senders, a message the UI kit would render with the plain text
                    // view holder becomes a barrage item; custom and notification messages are
                    // handled below.
                    if (ChatRoomMsgViewHolderText.class.equals(ChatRoomMsgViewHolderFactory.getViewHolderByType(message))) {
                        saveBarrageMessage(message);
                    } else if (message.getMsgType() == MsgTypeEnum.custom) {
                        // The cast to CustomAttachment is not guarded here, unlike the appId
                        // branch.
                        Log.e("customTypeStu", "" + ((CustomAttachment) message.getAttachment()).type);
                        switch (((CustomAttachment) message.getAttachment()).getType()) {
                            case 5:
                                saveBarrageMessage(message);
                                break;
                            case 10:
                                ToastUitl.showShort("直播已结束");
                                break;
                            case 11:
                                // Type 11 messages from other senders go to the main list as
                                // reward rows through addMessage.
                                addMessage(message);
                                break;
                        }
                    } else if (message.getMsgType() == MsgTypeEnum.notification) {
                        // Notifications from other senders update the arrival queue and gags the
                        // same way. The mute case logs target 0, so it expects at least one
                        // target.
                        String content = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) message.getAttachment());
                        Log.e("notificationsss", "" + content);
                        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
                        switch (attachment.getType()) {
                            case ChatRoomMemberIn:
                                comings.add(content);
                                break;
                            case ChatRoomMemberMuteAdd:
                                Log.e("gagsss", attachment.getTargets().get(0));
                                gags.addAll(attachment.getTargets());
                                addMessage(message);
                                break;
                            case ChatRoomMemberMuteRemove:
                                for (int j = 0; j < attachment.getTargets().size(); j++) {
                                    gags.remove(attachment.getTargets().get(j));
                                }
                                addMessage(message);
                                break;
                        }
                    }
                }
            }
        }
    };
    /**
     * Tracks the send status of outgoing barrage items in this room. A failed item is removed from
     * the strip; other statuses are copied onto the local copy and redrawn. Items are matched by
     * uuid and the loop stops at the first match.
     */
    Observer<ChatRoomMessage> messageStatusObserver = new Observer<ChatRoomMessage>() {
        @Override
        public void onEvent(ChatRoomMessage message) {
            if (isMyMessage(message)) {
                for (int i = 0; i < barrageList.size(); i++) {
                    if (message.getUuid().equals(barrageList.get(i).getUuid())) {
                        Log.e("registerStatus", "123     " + message.getStatus());
                        if (message.getStatus() == MsgStatusEnum.fail) {
                            removeFailMessage(message);
                        } else {
                            barrageList.get(i).setStatus(message.getStatus());
                            barrageAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
    };

    /**
     * Paging callbacks from the history dialog: matterHistory loads older questions and
     * barrageHistory loads older messages, each from the dialog's own cursor.
     */
    private MatterBarrageDialog.LoadHistorylistener historylistener = new MatterBarrageDialog.LoadHistorylistener() {
        @Override
        public void matterHistory() {
            getMoreQuestion();
        }

        @Override
        public void barrageHistory() {
            Log.e("getmoreHistory", "tr");
            getMoreMsg();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Injection must come first, because every Lazy use case field is null until inject(this)
        // runs.
        DaggerRecordFragmentComponent.builder()
                .applicationComponent(((AndroidApplication) getActivity().getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule()).storeModule(new StoreModule())
                .build().inject(this);
        // getArguments() must carry the isYuyin flag; a fragment created without arguments throws
        // here.
        isYuyin = getArguments().getBoolean("isYuyin");
        // The WeChat API object is created and registered with the app id so loadPayData can later
        // check installation and send PayReq.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The DbUtils database holds AudioCache; init reads it and onDestroy writes it back.
        dbUtils = DbUtils.create(getContext());
        preferencesUtil = new PreferencesUtil(getContext());
        rootView = inflater.inflate(R.layout.fragment_student_yuyin_room, container, false);

        // Registers this fragment with BusProvider. The @Subscribe handlers below (scrollPosition,
        // audioPlayPosition, wxResult, avatarClick) rely on that registration and it is undone in
        // onDestroy.
        busProvider = new BusProvider();
        busProvider.register(this);
        return rootView;
    }

    /**
     * Creates the main list, the live barrage strip and the replay strip, each with its own
     * adapter and backing list, sets their starting visibility, and starts the arrival-banner
     * timer. init calls it after initVeiw.
     */
    private void initRecyclerView() {

        messages = new ArrayList<>();
        rv_message = rootView.findViewById(com.obbero.yunxin.R.id.rv_message);
        messageManager = new LinearLayoutManager(getContext());
        rv_message.setLayoutManager(messageManager);
        messageAdapter = new MessageAdapter(getContext(), messages);
        messageAdapter.setResendListener(resendListener);
        rv_message.setAdapter(messageAdapter);

        if (messages.size() != 0) {
            EventBus.getDefault().post(messages);
        }
        // The scroll listener reads messageManager and rl_current, so it is attached only after
        // both are set up.
        rv_message.setOnScrollListener(onScrollListener);

        iv_barrage = rootView.findViewById(com.obbero.yunxin.R.id.iv_barrage);
        rv_barrage = rootView.findViewById(com.obbero.yunxin.R.id.rv_barrage);
        rv_barrage.setLayoutManager(new LinearLayoutManager(getContext()));
        barrageList = new ArrayList<>();
        barrageAdapter = new StuBarrageAdapter(getContext(), barrageList);
        barrageAdapter.setMessageClickListener(messageClickListener);
        rv_barrage.setAdapter(barrageAdapter);

        rv_replay = rootView.findViewById(R.id.rv_replay);
        rv_replay.setLayoutManager(new LinearLayoutManager(getContext()));
        mbs = new ArrayList<>();
        replayAdapter = new ReplayBarrageAdapter(getContext(), mbs);
        replayAdapter.setMsgListener(msgListener);
        rv_replay.setAdapter(replayAdapter);


        // Both barrage strips share one visibility. The click handler below flips each by its own
        // current state, which keeps them in step as long as they start equal.
        if (showBarrage) {
            iv_barrage.setImageResource(com.obbero.yunxin.R.mipmap.barrage);
            rv_barrage.setVisibility(View.VISIBLE);
            rv_replay.setVisibility(View.VISIBLE);
        } else {
            iv_barrage.setImageResource(com.obbero.yunxin.R.mipmap.barrage_pre);
            rv_barrage.setVisibility(View.GONE);
            rv_replay.setVisibility(View.GONE);
        }
        iv_barrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_barrage.setImageResource(rv_barrage.getVisibility() == View.VISIBLE ? com.obbero.yunxin.R.mipmap.barrage_pre : com.obbero.yunxin.R.mipmap.barrage);
                rv_barrage.setVisibility(rv_barrage.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                rv_replay.setVisibility(rv_replay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        fl_coming = rootView.findViewById(com.obbero.yunxin.R.id.fl_coming);
        tv_coming = rootView.findViewById(com.obbero.yunxin.R.id.tv_coming);
        comings = new ArrayList<>();
        // Each arrival notice slides in with show_right; animationListener hides the banner 2000
        // ms after the slide ends.
        show_right = ((TranslateAnimation) AnimationUtils.loadAnimation(getContext(), com.obbero.yunxin.R.anim.show_right));
        show_right.setAnimationListener(animationListener);
        startTimer();
    }


    /**
     * Builds the input bar, reward popup, recharge, clear, result and admin dialogs, and wires
     * their listeners. It reads appId, so init must set appId before calling it.
     */
    private void initVeiw() {
        pd = new ProgressDialog(getContext());
        pd.setMessage("正在加载...");
        pd.setCancelable(false);
        sensitivewordFilter = new SensitivewordFilter(getContext());
        preferencesUtil = new PreferencesUtil(getContext());
        editTextMessage = rootView.findViewById(R.id.editTextMessage);
        messageActivityLayout = (RelativeLayout) rootView.findViewById(R.id.messageActivityLayout);
        buttonSendMessage = rootView.findViewById(R.id.buttonSendMessage);
        buttonSendMessage.setOnClickListener(this);
        iv_reward_ent = rootView.findViewById(R.id.iv_reward_ent);
        iv_open_barrage = rootView.findViewById(R.id.iv_open_barrage);
        iv_open_barrage.setOnClickListener(this);
        // The logged-in user's USER_ID is compared with appId; when they match the reward button
        // is hidden.
        iv_reward_ent.setVisibility(appId.equals(preferencesUtil.gPrefStringValue("USER_ID")) ? View.GONE : View.VISIBLE);
        but_wen = rootView.findViewById(R.id.but_wen);
        but_wen.setOnClickListener(this);
        messageActivityBottomLayout = (LinearLayout) rootView.findViewById(R.id.messageActivityBottomLayout);
        iv_reward_ent.setOnClickListener(rewardListner);
        rl_current = (RelativeLayout) rootView.findViewById(R.id.rl_current);
        rl_current.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(false);
        messageActivityBottomLayout.setVisibility(View.VISIBLE);


        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_reward, null);
        iv_close = view.findViewById(R.id.iv_close);
        rv_reward = view.findViewById(R.id.rv_reward);
        tv_tishi = view.findViewById(R.id.tv_tishi);
        tv_charge = view.findViewById(R.id.tv_charge);
        tv_xuebi = view.findViewById(R.id.tv_xuebi);
        tv_reward = view.findViewById(R.id.tv_reward);
        rewardItems = new ArrayList<>();
        rewardAdapter = new RewardAdapter(getActivity(), rewardItems);
        // Moves the selection flag from the old index to the tapped one, refreshes the row, and
        // reports event "010" with the chosen reward id.
        rewardAdapter.setListener(new RewardAdapter.RewardClickListener() {
            @Override
            public void rewardClick(int value, int position) {
                rewardItems.get(select).setSelect(false);
                select = position;
                rewardItems.get(position).setSelect(true);
                rewardAdapter.notifyDataSetChanged();
                count("010", null, rewardItems.get(position).getId());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_reward.setLayoutManager(manager);
        rv_reward.setAdapter(rewardAdapter);
        // The popup is full width at the bottom. Touches outside it are allowed and a background
        // drawable is set, which older platform versions need for outside taps to dismiss it. It
        // does not take focus away from the input field.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tv_charge.setOnClickListener(this);

        tv_reward.setOnClickListener(new NoDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Pays the selected reward, then reports event "009" through count.
                userReward();
                count("009", null, null);
            }
        });

        // One history dialog is reused for every open. Its paging and head-tap callbacks lead back
        // into this fragment.
        barrageDialog = new MatterBarrageDialog(getContext(), true);
        barrageDialog.setHistorylistener(historylistener);
        barrageDialog.setHeadClickListener(headClickListener);
        // Watches the root layout's bottom edge so a large height change, such as the keyboard
        // showing or hiding, scrolls the main list to its end.
        messageActivityLayout.addOnLayoutChangeListener(layoutChangeListener);

        rechargeDialog = new RechargeDialog(getActivity(), R.style.BottomDialog);
        rechargeDialog.setCanceledOnTouchOutside(true);

        View rechargeView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recharge, null);
        rechargeDialog.setContentView(rechargeView);
        // The dialog content is stretched to the screen width and the window is placed at the
        // bottom.
        ViewGroup.LayoutParams layoutParams = rechargeView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        rechargeView.setLayoutParams(layoutParams);
        rechargeDialog.getWindow().setGravity(Gravity.BOTTOM);
        rechargeDialog.setChargeClickListener(new RechargeDialog.ChargeClickListener() {
            @Override
            public void select(int position) {

            }

            // Both places that show the recharge dialog first check that bean is non-null, so the
            // chosen option's id can be read here. The dialog is dismissed once the pay request is
            // started.
            @Override
            public void charge(int position) {
                loadPayData(bean.data.get(position).id);
                rechargeDialog.dismiss();
            }
        });

        clearDialog = new ClearDialog(getContext());
        clearDialog.setListener(clearOnListener);

        resultDailog = new WxResultDailog(getContext());
        resultDailog.setListener(new WxResultDailog.RewardListener() {
            @Override
            public void reward() {
                // After a successful recharge the result dialog can trigger the pending reward
                // payment again.
                userReward();
            }
        });
        adminDialog = new Admin_H_Dialog(getContext());
        adminDialog.setAdminListener(adminListener);
        adminDialog.setAttentionListener(new Admin_H_Dialog.AttentionListener() {
            @Override
            public void attention(ChatRoomMessage chatRoomMessage, MatterBarrage barrage, boolean isAttention) {
                // Follow or unfollow depends on this fragment's isAttention field, not on the
                // listener's isAttention argument; the follow callbacks update the field and the
                // activity.
                if (StudentVoiceChatFragment.this.isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
                adminDialog.dismiss();
            }

            @Override
            public void liveroom(ChatRoomMessage chatRoomMessage, MatterBarrage barrage, boolean isAttention) {
                // Opens the live room screen through an implicit action with ROOM_ID and stops any
                // audio playing in the kit's player.
                Intent intent = new Intent("android.intent.action.ll_live_room");
                intent.putExtra("ROOM_ID", roomId);
                startActivity(intent);
                MessageAudioControl.getInstance(getContext()).stopAudio();
                adminDialog.dismiss();
            }
        });
    }

    /**
     * Observable.timer(1, 1, SECONDS) emits every second after a one-second delay, on the main
     * thread. Each tick shows the next queued arrival, or clears and hides the banner when the
     * queue is empty, so at most one arrival shows per second.
     */
    private void startTimer() {
        subscribe = Observable
                .timer(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (comings != null && comings.size() != 0) {
                            startNotifyAnimation();
                        } else {
                            fl_coming.clearAnimation();
                            fl_coming.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Takes the head of comings, so the notices show in the order they arrived.
     */
    private void startNotifyAnimation() {
        tv_coming.setText(comings.get(0));
        comings.remove(0);
        fl_coming.setVisibility(View.VISIBLE);
        fl_coming.startAnimation(show_right);
    }

    /**
     * Entry point called by the host activity after onCreateView, since it needs rootView and
     * preferencesUtil. It stores the room identity, seeds managers and gags, builds views and
     * lists, fires the reward, recharge, replay and history loads, and loads or creates the
     * AudioCache.
     */
    public void init(String chatroomId, String roomId, String appId, boolean yuyin, String courseId, List<String> manager, List<String> gag, List<String> notice, boolean showBarrage) {
        this.chatroomId = chatroomId;
        this.roomId = roomId;
        this.appId = appId;
        this.courseId = courseId;
        // The given manager and gag lists are added to the existing lists, so a null list throws
        // here.
        managers.addAll(manager);
        gags.addAll(gag);
        this.showBarrage = showBarrage;
        // The appId is stored in preferences under "APPID" so code outside this fragment can read
        // it.
        preferencesUtil.setPreferenceStringValue("APPID", this.appId);
        initVeiw();
        initRecyclerView();

        getUserReward();
        getRechareData();
        findLastMsg();
        getTeaMessage(courseId);
        try {
            // The cache key joins the user id and course id, for example "u1" + "c9" gives "u1c9",
            // so each user keeps a separate heard-audio record per course.
            audioCache = dbUtils.findById(AudioCache.class, preferencesUtil.gPrefStringValue("USER_ID") + courseId);
        } catch (DbException e) {
            Log.e("DbError", e.toString());
            e.printStackTrace();
        }

        // With no stored row a new AudioCache with the same key is made; its uuid list is filled
        // later by scrollPosition and audioPlayPosition.
        if (null == audioCache) {
            Log.e("DbError", "null");
            audioCache = new AudioCache();
            audioCache.setKey(preferencesUtil.gPrefStringValue("USER_ID") + courseId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads balance and reward options each time the screen resumes, for example after
        // returning from WeChat.
        getUserReward();
    }

    /**
     * Passing false to either register helper removes the observer; onDestroy does so for both.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    private void registerObserver(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeMsgStatus(messageStatusObserver, register);
    }

    /**
     * Drops the barrage item whose uuid matches the failed message, then redraws the whole strip.
     */
    private void removeFailMessage(ChatRoomMessage message) {
        for (int i = 0; i < barrageList.size(); i++) {
            if (barrageList.get(i).getUuid().equals(message.getUuid())) {
                barrageList.remove(i);
            }
        }
        barrageAdapter.notifyDataSetChanged();
    }

    /**
     * Accepts only chat room messages whose session id equals this fragment's chatroomId.
     */
    public boolean isMyMessage(ChatRoomMessage message) {
        return message.getSessionType() == SessionTypeEnum.ChatRoom
                && message.getSessionId() != null
                && message.getSessionId().equals(chatroomId);
    }


    /**
     * Converts a room message into a HistoryMessage row by type and appends it. Afterwards it
     * recomputes time separators and read flags, redraws, stacks from the end once there are more
     * than six rows, scrolls to the bottom and clears isShow.
     */
    private void addMessage(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            HistoryMessage historyMessage = new HistoryMessage();
            historyMessage.setMsgType("TEXT");
            historyMessage.setMsgTimestamp(String.valueOf(message.getTime()));
            historyMessage.setFromAccount(message.getFromAccount());
            historyMessage.setFromAvator(message.getChatRoomMessageExtension().getSenderAvatar());
            historyMessage.setFromNick(message.getChatRoomMessageExtension().getSenderNick());
            historyMessage.setStatus(1);
            historyMessage.setAttach(message.getContent());
            historyMessage.setMsgidClient(message.getUuid());
            messages.add(historyMessage);
        } else if (message.getMsgType() == MsgTypeEnum.notification) {
            // A join notice goes to the banner queue instead of the list; the mute and unmute
            // cases add a NOTIFY row and post one bean per target account.
            String content = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) message.getAttachment());
            ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
            switch (attachment.getType()) {
                case ChatRoomMemberIn:
                    comings.add(content);
                    break;

                case ChatRoomMemberMuteAdd:
                    HistoryMessage gagMessage = new HistoryMessage();
                    gagMessage.setMsgType("NOTIFY");
                    gagMessage.setMsgidClient(message.getUuid());
                    gagMessage.setMsgTimestamp(String.valueOf(message.getTime()));
                    gagMessage.setFromAccount(message.getFromAccount());
                    gagMessage.setAttach(content);
                    messages.add(gagMessage);
                    for (int i = 0; i < attachment.getTargets().size(); i++) {
                        GagAddBean gagAddBean = new GagAddBean();
                        gagAddBean.setId(attachment.getTargets().get(i));
                        EventBus.getDefault().post(gagAddBean);
                    }
                    break;
                case ChatRoomMemberMuteRemove:
                    HistoryMessage noGagMessage = new HistoryMessage();
                    noGagMessage.setMsgType("NOTIFY");
                    noGagMessage.setMsgidClient(message.getUuid());
                    noGagMessage.setMsgTimestamp(String.valueOf(message.getTime()));
                    noGagMessage.setFromAccount(message.getFromAccount());
                    noGagMessage.setAttach(content);
                    messages.add(noGagMessage);
                    for (int i = 0; i < attachment.getTargets().size(); i++) {
                        GagRemoveBean gagRemoveBean = new GagRemoveBean();
                        gagRemoveBean.setId(attachment.getTargets().get(i));
                        EventBus.getDefault().post(gagRemoveBean);
                    }
                    break;
            }
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            // Reward row: the nick falls back to the extension's sender nick. The avatar comes
            // from the stored HEAD_PHOTO for the user's own rewards, otherwise from the extension
            // when it is not empty.
            if (((CustomAttachment) message.getAttachment()).type == 11) {
                HistoryMessage rewardHistoryMessage = new HistoryMessage();
                rewardHistoryMessage.setMsgType("CUSTOM");
                rewardHistoryMessage.setMsgidClient(message.getUuid());
                rewardHistoryMessage.setMsgTimestamp(String.valueOf(message.getTime()));
                rewardHistoryMessage.setFromAccount(message.getFromAccount());
                if (TextUtils.isEmpty(message.getFromNick())) {
                    rewardHistoryMessage.setFromNick(message.getChatRoomMessageExtension().getSenderNick());
                } else {
                    rewardHistoryMessage.setFromNick(message.getFromNick());
                }
                if (message.getFromAccount().equals(preferencesUtil.gPrefStringValue("USER_ID"))) {
                    rewardHistoryMessage.setFromAvator(preferencesUtil.gPrefStringValue("HEAD_PHOTO"));
                } else {
                    if (!TextUtils.isEmpty(message.getChatRoomMessageExtension().getSenderAvatar())) {
                        rewardHistoryMessage.setFromAvator(message.getChatRoomMessageExtension().getSenderAvatar());
                    }
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 11);
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("ids", ((RewardAttachment) message.getAttachment()).data.ids);

                // The reward id string is parsed as an integer and maps to a display value: 1 to
                // 0.1, 2 to 1.0, 3 to 10.0, 4 to 20.0. Other ids leave "value" unset, and a
                // non-numeric id throws.
                switch (Integer.valueOf(((RewardAttachment) message.getAttachment()).data.ids)) {
                    case 1:
                        jsonObject1.put("value", 0.1);
                        break;
                    case 2:
                        jsonObject1.put("value", 1.0);
                        break;
                    case 3:
                        jsonObject1.put("value", 10.0);
                        break;
                    case 4:
                        jsonObject1.put("value", 20.0);
                        break;
                }
                jsonObject.put("data", jsonObject1);
                rewardHistoryMessage.setAttach(jsonObject.toJSONString());
                messages.add(rewardHistoryMessage);
            } else if (((CustomAttachment) message.getAttachment()).type == 13) {
                HistoryMessage managerHistory = new HistoryMessage();
                managerHistory.setMsgType("CUSTOM");
                managerHistory.setMsgidClient(message.getUuid());
                managerHistory.setMsgTimestamp(String.valueOf(message.getTime()));
                managerHistory.setFromAccount(message.getFromAccount());
                // Manager notices are stored as CUSTOM rows with JSON such as
                // {"type":13,"data":{"name":...,"value":24}}; the 24 is a fixed value written for
                // both add and remove rows.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 13);
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("name", ((AddManagerAttachment) message.getAttachment()).getData().getName());
                jsonObject1.put("value", 24);
                jsonObject.put("data", jsonObject1);
                managerHistory.setAttach(jsonObject.toJSONString());
                messages.add(managerHistory);
            } else if (((CustomAttachment) message.getAttachment()).type == 14) {
                HistoryMessage managerHistory = new HistoryMessage();
                managerHistory.setMsgType("CUSTOM");
                managerHistory.setMsgidClient(message.getUuid());
                managerHistory.setMsgTimestamp(String.valueOf(message.getTime()));
                managerHistory.setFromAccount(message.getFromAccount());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 14);
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("name", ((DelManagerAttachment) message.getAttachment()).getData().getName());
                jsonObject1.put("value", 24);
                jsonObject.put("data", jsonObject1);
                managerHistory.setAttach(jsonObject.toJSONString());
                messages.add(managerHistory);
            }
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            HistoryMessage audioMessage = new HistoryMessage();
            audioMessage.setMsgType("AUDIO");
            audioMessage.setMsgidClient(message.getUuid());
            audioMessage.setMsgTimestamp(String.valueOf(message.getTime()));
            audioMessage.setFromAccount(message.getFromAccount());
            audioMessage.setFromNick(message.getChatRoomMessageExtension().getSenderNick());
            audioMessage.setFromAvator(message.getChatRoomMessageExtension().getSenderAvatar());
            audioMessage.setStatus(1);
            AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();
            // The audio URL and duration are kept as JSON in attach for the adapter to play from.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", audioAttachment.getUrl());
            jsonObject.put("dur", audioAttachment.getDuration());
            audioMessage.setAttach(jsonObject.toJSONString());
            audioMessage.setCurrentPosition(-1);
            // If the player is busy or paused, the new audio row gets play status 0 and waits.
            // Otherwise it gets status 3 and is auto-played right after the redraw, at the index
            // getItemIndex finds by its client id.
            if (messageAdapter.getMusicService().mp.isPlaying() || messageAdapter.isPause()) {
                audioMessage.setPlaStatus(0);
            } else {
                audioMessage.setPlaStatus(3);
            }
            messages.add(audioMessage);
            // The redraw comes before autoPlay so the adapter already holds the appended row when
            // it is asked to play that index.
            messageAdapter.notifyDataSetChanged();
            if (!messageAdapter.getMusicService().mp.isPlaying() && !messageAdapter.isPause()) {
                messageAdapter.autoPlay(getItemIndex(audioMessage.getMsgidClient()));
            }

        } else if (message.getMsgType() == MsgTypeEnum.image) {
            HistoryMessage imageMessage = new HistoryMessage();
            imageMessage.setMsgType("PICTURE");
            imageMessage.setMsgidClient(message.getUuid());
            imageMessage.setMsgTimestamp(String.valueOf(message.getTime()));
            imageMessage.setFromAccount(message.getFromAccount());
            imageMessage.setFromNick(message.getChatRoomMessageExtension().getSenderNick());
            imageMessage.setStatus(1);
            imageMessage.setFromAvator(message.getChatRoomMessageExtension().getSenderAvatar());
            ImageAttachment imageAttachment = (ImageAttachment) message.getAttachment();
            Log.e("imageUrl", imageAttachment.getPath() + "  " + imageAttachment.getUrl());
            // Image rows store URL, width and height as JSON so the adapter can size the picture
            // before loading.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", imageAttachment.getUrl());
            jsonObject.put("w", imageAttachment.getWidth());
            jsonObject.put("h", imageAttachment.getHeight());
            imageMessage.setAttach(jsonObject.toJSONString());
            messages.add(imageMessage);
        }
        // These steps run for every message type, including join notices that added no row.
        upDatatime();
        messageAdapter.notifyDataSetChanged();
        // Stacking from the end once the list passes six rows keeps the newest row at the bottom
        // edge.
        if (messages.size() > 6) {
            messageManager.setStackFromEnd(true);
        }
        doScrollToBottom();
        isShow = false;
    }

    /**
     * Keeps at most three barrage rows across both strips. For example, with 1 live and 2 replay
     * rows, the oldest replay row is dropped and the new one added, giving 2 live and 1 replay.
     * With 3 live and 0 replay, the oldest live row is dropped.
     */
    public void saveBarrageMessage(ChatRoomMessage message) {
        if ((barrageList.size() + mbs.size()) == 3 && mbs.size() > 0) {
            mbs.remove(0);
            replayAdapter.notifyDataSetChanged();
        }

        if (barrageList.size() == 3) {
            barrageList.remove(0);
        }

        barrageList.add(message);
        barrageAdapter.notifyDataSetChanged();
        // Scrolling to size, one past the last index, brings the newly added barrage fully into
        // view.
        rv_barrage.smoothScrollToPosition(barrageList.size());
    }

    /**
     * Releases the adapter's player, stops kit audio, leaves the NIM room and clears its member
     * cache. It writes the heard-audio record to the database and removes both NIM observers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != messageAdapter) {
            messageAdapter.destroy();
        }
        MessageAudioControl.getInstance(getContext()).stopAudio();
        busProvider.unregister(this);
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatroomId);
        ChatRoomMemberCache.getInstance().clearRoomCache(chatroomId);
        try {
            dbUtils.saveOrUpdate(audioCache);
        } catch (DbException e) {
            e.printStackTrace();
        }
        registerObservers(false);
        registerObserver(false);
    }

    @Override
    public void onClick(View v) {
        if (v == buttonSendMessage) {
            if (!NetworkUtil.isNetworkConnect(getContext())) {
                ToastUitl.showShort("网络已断开，请检查网络");
                return;
            }
            // Text is filtered with "*" replacements. The anti-spam option carries JSON like
            // {"type":"1","data":text} as its content. The message is echoed into the barrage
            // strip at once, and the input is cleared either way.
            if (!TextUtils.isEmpty(editTextMessage.getText().toString().trim())) {
                String destr = editTextMessage.getText().toString();
                String filterStr = sensitivewordFilter.replaceSensitiveWord(destr, 1, "*");
                IMMessage message1 = ChatRoomMessageBuilder.createChatRoomTextMessage(chatroomId, filterStr);
                JSONObject obj = new JSONObject();
                obj.put("type", "1");
                obj.put("data", message1.getContent());

                NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
                antiSpamOption.enable = true;
                antiSpamOption.content = obj.toString();
                message1.setNIMAntiSpamOption(antiSpamOption);
                // sendMessage returns true as soon as the send is started, so the echo happens
                // before delivery is known; a later fail status removes it through
                // messageStatusObserver.
                boolean sendRet = sendMessage(message1);
                if (sendRet) {
                    saveBarrageMessage((ChatRoomMessage) message1);
                }
                editTextMessage.setText("");
            } else {
                ToastUitl.showShort("请输入内容");
            }
        }

        if (v == but_wen) {
            if (!NetworkUtil.isNetworkConnect(getContext())) {
                ToastUitl.showShort("网络已断开，请检查网络");
                return;
            }
            // The question text is filtered before the emptiness check and is sent as a
            // WenAttachment custom message, then echoed into the barrage strip like plain text.
            String destr = editTextMessage.getText().toString();
            String filterStr = sensitivewordFilter.replaceSensitiveWord(destr, 1, "*");

            if (!TextUtils.isEmpty(editTextMessage.getText().toString().trim())) {
                WenAttachment attachment = new WenAttachment();
                WenCustomBen wenCustomBen = new WenCustomBen();
                wenCustomBen.setValue(filterStr);
                attachment.setValue(wenCustomBen);

                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatroomId, attachment);
                boolean sendRet = sendMessage(chatRoomMessage);
                if (sendRet) {
                    saveBarrageMessage(chatRoomMessage);
                }
                editTextMessage.setText("");
            } else {
                ToastUitl.showShort("请输入内容");
            }
        }

        if (v == tv_charge) {
            // The recharge dialog opens only once recharge options have loaded into bean. The
            // reward popup is closed so the two do not overlap, and event "011" is reported either
            // way.
            if (null != bean) {
                rechargeDialog.show();
                rechargeDialog.setContent(bean, balance);
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
            count("011", null, null);
        }
        if (v == iv_open_barrage) {
            // The barrage button opens the history dialog on tab 0 and reloads both history lists
            // from the first page.
            barrageDialog.show();
            barrageDialog.setType(0);
            getAllMsg();
            getAllQuestion();
        }

        if (v == rl_current) {
            // Scrolls to the playing row with one row of margin. For example, if currentPosition
            // is 10 and the first visible row is 15, it scrolls to 9. If it is below the view, it
            // scrolls to currentPosition + 1. At index 0 it scrolls to 0 itself.
            if (-1 != currentPosition) {
                if (currentPosition < first) {
                    if (currentPosition > 0) {
                        rv_message.smoothScrollToPosition(currentPosition - 1);
                    } else {
                        rv_message.smoothScrollToPosition(currentPosition);
                    }
                } else if (currentPosition > last) {
                    rv_message.smoothScrollToPosition(currentPosition + 1);
                }
            }
        }
    }

    private MatterBarrageDialog.HeadClickListener headClickListener = new MatterBarrageDialog.HeadClickListener() {
        @Override
        public void headClick(MatterBarrage matterBarrage) {
            gogManagerDialog(null,matterBarrage);
        }

        @Override
        public void errorClick(int type) {
            // When a tab's load fails, a retry reloads that list: type 0 reloads questions and
            // type 1 reloads messages.
            if (type == 0) {
                getAllQuestion();
            } else if (1 == type) {
                getAllMsg();
            }
        }
    };

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right,
                                   int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // A bottom edge moving more than 400 px either way, as when the keyboard opens or
            // closes, scrolls to the last message. Zero bottoms are ignored so the first layout
            // pass does nothing.
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > 400) {
                doScrollToBottom();
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > 400) {
                doScrollToBottom();
            }
        }
    };
    private synchronized void doScrollToBottom() {
        Log.e("doScrollTo","bottom");
        // Skipped while the adapter reports its popup showing, so an open menu is not moved, and
        // when the list is empty, since index -1 is not a valid target.
        if (!messageAdapter.isShowPop() && messages.size() > 0) {
            rv_message.smoothScrollToPosition(messages.size() - 1);
        }
    }

    /**
     * Adds the sender's member type to the remote extension when the member cache has it, and
     * sends without resend. On success, only type 11 reward messages are added to the main list.
     * Code 13004 gives a muted toast except for rewards, and 13006 a room-muted toast. It returns
     * true as soon as the send starts.
     */
    public boolean sendMessage(IMMessage imMessage) {
        final ChatRoomMessage message = (ChatRoomMessage) imMessage;
        Map<String, Object> ext = new HashMap<>();

        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(chatroomId, NimUIKit.getAccount());
        if (member != null && member.getMemberType() != null) {
            ext.put("type", member.getMemberType().getValue());
            message.setRemoteExtension(ext);
        }
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (message.getMsgType() == MsgTypeEnum.custom) {
                            if (((CustomAttachment) message.getAttachment()).type == 11) {
                                addMessage(message);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (code == 13004) {
                            if (!(message.getAttachment() instanceof RewardAttachment)) {
                                ToastUitl.showShort("您已被禁言");
                            }
                        } else if (code == 13006) {
                            ToastUitl.showShort("全体禁言");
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
     * Loads the newest 20 history messages from offset "0". The page is reversed before appending,
     * matching the oldest-first order that getMoreTeaMessage produces by prepending one item at a
     * time.
     */
    private void getTeaMessage(String courseId) {
        String token = preferencesUtil.gPrefStringValue("TOKEN");
        teaMessageUserCaseLazy.get().fill(token, courseId, "0", "20").execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    Log.e("getTeaMessage", result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        TeaMessageBean teaMessageBean = JsonUtilChain.json2Bean(result, TeaMessageBean.class);
                        Collections.reverse(teaMessageBean.getData());
                        loading = false;
                        messages.addAll(teaMessageBean.getData());
                        // A short page means history is exhausted: a WARM placeholder goes in at
                        // index 0 and loading stays true so scrolling to the top asks for nothing
                        // more.
                        if (teaMessageBean.getData().size() < 20) {
                            HistoryMessage warm = new HistoryMessage();
                            warm.setMsgType("WARM");
                            warm.setAttach("欢迎进入酸枣语音直播间！");
                            warm.setMsgidClient("000");
                            messages.add(0, warm);
                            messageAdapter.notifyDataSetChanged();
                            loading = true;
                        }
                        upDatatime();
                        messageAdapter.notifyDataSetChanged();
                        // After the history is in place, the newest unheard audio is auto-played.
                        // Live observers are registered only now, so live messages are appended
                        // after history. The 300 ms delay lets the list lay out before scrolling
                        // to the bottom.
                        autoPlay(messages);

                        registerObservers(true);
                        registerObserver(true);
                        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                doScrollToBottom();
                            }
                        });
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
                    } else if ("000110".equals(jsonObject.getString("code"))) {
                        HistoryMessage warm = new HistoryMessage();
                        warm.setMsgType("WARM");
                        warm.setAttach("欢迎进入酸枣语音直播间！");
                        warm.setMsgidClient("000");
                        messages.add(0, warm);
                        messageAdapter.notifyDataSetChanged();
                        loading = true;
                        registerObservers(true);
                        registerObserver(true);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Clearing loading after a failed request lets the next scroll to the top try
                // again.
                loading = false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Scans from the newest row for the last AUDIO row and looks at that one only. If its client
     * id is not in the AudioCache uuid list, it is marked with position 0 and status 3 and handed
     * to the adapter to play. Older unheard audio is left alone.
     */
    private void autoPlay(List<HistoryMessage> messages) {
        int index = 0;
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getMsgType().equals("AUDIO")) {
                index = i;

                if (!audioCache.getUuid().contains(messages.get(index).getMsgidClient())) {
                    messages.get(index).setCurrentPosition(0);
                    messages.get(index).setPlaStatus(3);
                    messageAdapter.autoPlay(index);
                    messageAdapter.notifyItemChanged(index);
                }
                break;
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the 20 messages before the oldest row, using its server id as the cursor.
     * Placeholder and live-added rows have no id, so an empty id stops paging and keeps loading
     * true.
     */
    private void getMoreTeaMessage(String courseId) {
        if (TextUtils.isEmpty(messages.get(0).getId())) {
            loading = true;
            return;
        }
        Log.e("moreMessageParams", messages.get(0).getId() + "     " + messages.get(0).getAttach());
        String token = preferencesUtil.gPrefStringValue("TOKEN");
        teaMessageUserCaseLazy.get().fill(token, courseId, messages.get(0).getId(), "20").execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    Log.e("getMoreTeaMessage", result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        TeaMessageBean teaMessageBean = JsonUtilChain.json2Bean(result, TeaMessageBean.class);
                        // Inserting each item at index 0 reverses the page. For example [d0, d1,
                        // d2] ends up as d2, d1, d0 ahead of the existing rows.
                        for (int i = 0; i < teaMessageBean.getData().size(); i++) {
                            messages.add(0, teaMessageBean.getData().get(i));
                        }
                        if (-1 != currentPosition) {
                            // For example, a playing row at 5 with 20 older rows prepended moves
                            // to 25.
                            currentPosition = currentPosition + teaMessageBean.getData().size();
                        }
                        upDatatime();
                        // Jumping to page size + 1 keeps the rows the user was reading near the
                        // top instead of leaving the view at index 0.
                        rv_message.scrollToPosition(teaMessageBean.getData().size() + 1);
                        if (teaMessageBean.getData().size() < 20) {
                            HistoryMessage warm = new HistoryMessage();
                            warm.setMsgType("WARM");
                            warm.setAttach("欢迎进入酸枣语音直播间！");
                            warm.setMsgidClient("000");
                            messages.add(0, warm);
                            // With a short page the placeholder also goes in, so the inserted
                            // range covers the page plus one row.
                            messageAdapter.notifyItemRangeInserted(0, teaMessageBean.getData().size() + 1);
                            loading = true;
                        } else {
                            messageAdapter.notifyItemRangeInserted(0, teaMessageBean.getData().size());
                            loading = false;
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
                    } else if ("000110".equals(jsonObject.getString("code"))) {
                        HistoryMessage warm = new HistoryMessage();
                        warm.setMsgType("WARM");
                        warm.setAttach("欢迎进入酸枣语音直播间！");
                        warm.setMsgidClient("000");
                        messages.add(0, warm);
                        messageAdapter.notifyItemRangeInserted(0, 1);
                        loading = true;
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading = false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Recomputes per-row flags: row 0 shows no time, and a later row shows its time when it is at
     * least 60 s after the row above. Rows whose client id appears in the AudioCache uuid list are
     * marked read.
     */
    private void upDatatime() {
        for (int i = 0; i < messages.size(); i++) {
            if (i == 0) {
                messages.get(0).setShowTime(false);
            } else {
                boolean time = setShowTimeFlag(messages.get(i - 1), messages.get(i));
                if (time) {
                    messages.get(i).setShowTime(true);
                }
            }
            Log.e("cacheSize",""+audioCache.getUuid());
            // The match is a substring check on the comma-joined list, so an id that is part of a
            // longer stored id also counts as read.
            if (audioCache.getUuid()!= null && messages.get(i).getMsgidClient() !=null && audioCache.getUuid().contains(messages.get(i).getMsgidClient())) {
                messages.get(i).setRead(true);
            }
        }
    }

    private boolean setShowTimeFlag(HistoryMessage previous, HistoryMessage current) {
        if (previous.getMsgTimestamp() != null && current.getMsgTimestamp() != null) {
            // Timestamps are millisecond strings. For example, previous "1000" and current "61000"
            // differ by 60000, so the separator shows.
            if (Long.valueOf(current.getMsgTimestamp()) - Long.valueOf(previous.getMsgTimestamp()) >= 60 * 1000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads balance and reward options. A balance of "0.00" shows the top-up hint. A non-empty
     * option list replaces rewardItems with the first option preselected and select reset to 0.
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
                        UserReward userReward = JsonUtilChain.json2Bean(jsonObject.getString("data"), UserReward.class);
                        if (userReward.getAccountAmount().equals("0.00")) {
                            tv_tishi.setVisibility(View.VISIBLE);
                        } else {
                            tv_tishi.setVisibility(View.GONE);
                        }
                        tv_xuebi.setText(userReward.getAccountAmount());
                        balance = userReward.getAccountAmount();
                        if (userReward.getUserRewardList().size() > 0) {
                            userReward.getUserRewardList().get(0).setSelect(true);
                            select = 0;
                            rewardItems.clear();
                            rewardItems.addAll(userReward.getUserRewardList());
                            rewardAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception exx) {
                    exx.printStackTrace();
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
     * Pays for the selected reward with code "07", the course id, device info and count "1". On
     * success the balance is updated and a RewardAttachment is sent to the room, and sendMessage's
     * success callback adds it to the main list. Code "100002" opens the recharge dialog with its
     * hint when options have loaded.
     */
    public void userReward() {
        if (rewardItems.size() == 0) {
            return;
        }
        userRewardPayUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), "07", courseId, StringUtils2.getDeviceInfo(getContext()), rewardItems.get(select).getId(), "1").execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    Log.e("rewardResult", result);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        RewardResult rewardResult = JsonUtilChain.json2Bean(jsonObject.getString("data"), RewardResult.class);
                        if ("000".equals(rewardResult.getCode())) {
                            tv_xuebi.setText(rewardResult.getAfterBalance());
                            balance = rewardResult.getAfterBalance();
                            RewardAttachment rewardAttachment = new RewardAttachment();
                            RewardBean rewardBean = new RewardBean();
                            rewardBean.setValue(rewardItems.get(select).getAmount());
                            rewardBean.setId(rewardItems.get(select).getId());
                            rewardAttachment.setData(rewardBean);
                            ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatroomId, rewardAttachment);
                            sendMessage(chatRoomMessage);
                        } else {
                            ToastUitl.showShort(rewardResult.getDesc());
                        }

                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
                    } else if ("100002".equals(jsonObject.getString("code"))) {
                        if (null != bean) {
                            rechargeDialog.show();
                            rechargeDialog.setContent(bean, balance);
                            rechargeDialog.showTishi();
                            if (null != popupWindow) {
                                popupWindow.dismiss();
                            }
                        }
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception exx) {
                    exx.printStackTrace();
                    Log.e("exceptionssss", exx.toString());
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
     * Loads recharge options with type "1" into bean and preselects the first option. The code and
     * message are read with org.json first, and the whole body is then mapped by JsonUtilChain.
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
                    String msg = jsonObject.getString("message");
                    if (code.equals("000000")) {
                        bean = (WalletRechargeBean) JsonUtilChain.json2Bean(result, WalletRechargeBean.class);
                        if (bean.data.size() > 0) {
                            bean.data.get(0).isSelect = true;
                        }
                    } else {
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
     * Shows a progress dialog and requests WeChat prepay parameters with type "13" for the chosen
     * option, then copies them into a PayReq. The dialog is dismissed in onNext, onError and
     * onCompleted, so it closes however the request ends.
     */
    private void loadPayData(String id) {
        if (null != pd) {
            if (!pd.isShowing()) {
                pd.show();
            }
        }
        wXPayUserCase.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), "13", StringUtils2.getDeviceInfo(getContext()), id).execute(new PerSubscriber<ResponseBody>(null) {

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                if (null != pd) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
                try {
                    String result = responseBody.string();
                    Log.e("微信支付得到的参数", result);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("000000".equals(code)) {
                        org.json.JSONObject resultData = jsonObject.getJSONObject("data");
                        PayReq req = new PayReq();
                        req.appId = resultData.getString("appid");
                        req.partnerId = resultData.getString("partnerid");
                        req.prepayId = resultData.getString("prepayid");
                        req.nonceStr = resultData.getString("noncestr");
                        req.timeStamp = resultData.getString("timestamp");
                        req.packageValue = resultData.getString("package");
                        req.sign = resultData.getString("sign");
                        req.extData = "app data";
                        // Without the WeChat client installed a toast is shown and no request is
                        // sent; isCharge is set only right before sendReq.
                        if (!api.isWXAppInstalled()) {
                            ToastUitl.showShort("您还未安装微信客户端");
                            return;
                        } else {
                            isCharge = true;
                            api.sendReq(req);
                        }
                    } else if ("000101".equals(code)) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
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
                if (null != pd) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (null != pd) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Loads the first 20 barrage history items and hands them to the dialog with true, so they
     * replace the list. Code "000110" shows the empty state and a request error shows the error
     * view.
     */
    private void getAllMsg() {
        allMsgUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, "0", "20").execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    Log.e("allMsgResult", result);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        MBBean mbBean = JsonUtilChain.json2Bean(result, MBBean.class);
                        barrageDialog.setBarrageData(mbBean.getData(), true);
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
                    } else if ("000110".equals(jsonObject.getString("code"))) {
                        barrageDialog.showBarrageEmpty();
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                barrageDialog.showError();
            }
        });
    }

    /**
     * Pages older barrage history using the dialog's cursor; an empty cursor just stops the
     * loading spinner. The spinner is stopped in every callback, so it cannot stay on.
     */
    private void getMoreMsg() {
        String msgId = barrageDialog.getBarrages();
        if (TextUtils.isEmpty(msgId)) {
            barrageDialog.stopLoad();
            return;
        }


        allMsgUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, barrageDialog.getBarrages(), "20").execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                barrageDialog.stopLoad();
                try {
                    String result = responseBody.string();
                    Log.e("allMsgResult", result);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        MBBean mbBean = JsonUtilChain.json2Bean(result, MBBean.class);
                        barrageDialog.setBarrageData(mbBean.getData(), false);
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (!"000110".equals(jsonObject.getString("code"))) {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                barrageDialog.stopLoad();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                barrageDialog.stopLoad();
            }
        });
    }


    /**
     * Same first-page load for questions, handed to setMatterData. It uses a plain Subscriber, so
     * onCompleted does nothing.
     */
    private void getAllQuestion() {
        allQuestionUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, "0", "20").execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                barrageDialog.showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("getAllQuestion", result);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        MBBean mbBean = JsonUtilChain.json2Bean(result, MBBean.class);
                        barrageDialog.setMatterData(mbBean.getData(), true);
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
                    } else if ("000110".equals(jsonObject.getString("code"))) {
                        barrageDialog.showMatterEmpty();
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
     * Pages older questions from the dialog's getMatters cursor. The spinner stops on completion,
     * error and each response; codes other than success, login and "000110" show the server
     * message.
     */
    private void getMoreQuestion() {
        String msgId = barrageDialog.getMatters();
        if (TextUtils.isEmpty(msgId)) {
            barrageDialog.stopLoad();
            return;
        }

        allQuestionUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, barrageDialog.getMatters(), "20").execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                barrageDialog.stopLoad();
            }

            @Override
            public void onError(Throwable e) {
                barrageDialog.stopLoad();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                barrageDialog.stopLoad();
                try {
                    String result = responseBody.string();
                    Log.e("getAllQuestion", result);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        MBBean mbBean = JsonUtilChain.json2Bean(result, MBBean.class);
                        barrageDialog.setMatterData(mbBean.getData(), false);
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (!"000110".equals(jsonObject.getString("code"))) {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the replay strip with the latest barrage items, cleared first and reversed before
     * display. Code "000110" leaves it empty without a toast.
     */
    public void findLastMsg() {
        findLastMsgUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<ResponseBody>() {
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
                    Log.e("findLaseMsg", result);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        MBBean mbBean = JsonUtilChain.json2Bean(result, MBBean.class);
                        mbs.clear();
                        Collections.reverse(mbBean.getData());
                        mbs.addAll(mbBean.getData());
                        replayAdapter.notifyDataSetChanged();
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (!"000110".equals(jsonObject.getString("code"))) {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Event carrying the index of the audio row now playing, or -1. A real index is scrolled to
     * after 500 ms, the jump-back bar is re-evaluated like in the scroll listener, and the row's
     * client id is added to the heard list.
     */
    @Subscribe
    public void scrollPosition(ScrollPosition position) {
        if (-1 != position.getPosition()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    rv_message.smoothScrollToPosition(position.getPosition());
                }
            }, 500);
        }
        currentPosition = position.getPosition();
        if (-1 == currentPosition) {
            rl_current.setVisibility(View.GONE);
        }
        if (-1 != currentPosition) {
            if (isShow) {
                if (currentPosition >= first && currentPosition <= last) {
                    rl_current.setVisibility(View.GONE);
                } else {
                    rl_current.setVisibility(View.VISIBLE);
                }
                if (first == last) {
                    rl_current.setVisibility(View.GONE);
                }
            } else {
                isShow = true;
                rl_current.setVisibility(View.GONE);
            }
        } else {
            rl_current.setVisibility(View.GONE);
        }

        if (-1 != position.getPosition()) {
            // Ids are joined with commas. For example, an empty list becomes "m1" and the next id
            // gives "m1,m2"; an id already present by substring is not added again.
            if (!audioCache.getUuid().contains(messages.get(position.getPosition()).getMsgidClient())) {
                if (TextUtils.isEmpty(audioCache.getUuid())) {
                    audioCache.setUuid(messages.get(position.getPosition()).getMsgidClient());
                } else {
                    String uuids = audioCache.getUuid();
                    audioCache.setUuid(uuids + "," + messages.get(position.getPosition()).getMsgidClient());
                }
            }
        }
        Log.e("currentPosition", "" + currentPosition + " " + first + "  " + last + "  ");
    }

    /**
     * Linear search by client id; returns -1 if no row matches.
     */
    private int getItemIndex(String id) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getMsgidClient(), id)) {
                return i;
            } else {
                continue;
            }
        }
        return -1;
    }


    /**
     * Playback stop or change event: -1 clears currentPosition, the bar is hidden in any case, and
     * a given uuid is added to the heard list if not already present.
     */
    @Subscribe
    public void audioPlayPosition(AudioPlayPosition audioPlayPosition) {
        if (audioPlayPosition.getPosition() == -1) {
            currentPosition = -1;
        }
        rl_current.setVisibility(View.GONE);
        Log.e("currentPosition", currentPosition + "");
        if (null != audioPlayPosition.getUuid() && !audioCache.getUuid().contains(audioPlayPosition.getUuid())) {
            if (TextUtils.isEmpty(audioCache.getUuid())) {
                audioCache.setUuid(audioPlayPosition.getUuid());
            } else {
                String uuids = audioCache.getUuid();
                audioCache.setUuid(uuids + "," + audioPlayPosition.getUuid());
            }
        }
    }

    /**
     * Result code 0 shows the recharge result dialog only when isCharge shows the payment started
     * here. Codes -1 and -2 just clear the flag, and other codes change nothing.
     */
    @Subscribe
    public void wxResult(WXPayResult result) {
        Log.e("wxResult", "" + result.getResult());
        switch (result.getResult()) {
            case 0:
                if (isCharge) {
                    isCharge = false;
                    resultDailog.show();
                }
                break;
            case -1:
                isCharge = false;
                break;
            case -2:
                isCharge = false;
                break;
        }
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The banner is hidden 2000 ms after the slide-in ends; the timer may show the next
            // arrival sooner, which restarts the animation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fl_coming.setVisibility(View.GONE);
                }
            }, 2000);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Handles the failed-badge tap on a message row. An outgoing failed message goes to
     * resendMessage. An outgoing file message with neither a local path nor a thumbnail asks to
     * download again. Other outgoing messages go to resendMessage, and incoming ones ask to
     * download again.
     */
    private class MsgItemEventListener implements NewChatRoomMsgAdapter.ViewHolderEventListener {

        @Override
        public boolean onViewHolderLongClick(View clickView, View view, IMMessage item) {
            return true;
        }

        @Override
        public void onFailedBtnClick(IMMessage message) {
            if (message.getDirect() == MsgDirectionEnum.Out) {
                if (message.getStatus() == MsgStatusEnum.fail) {
                    resendMessage(message);
                } else if (message.getAttachment() instanceof FileAttachment) {
                    FileAttachment attachment = (FileAttachment) message.getAttachment();

                    if (TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath())) {
                        showReDownloadConfirmDlg(message);
                    }
                } else {
                    resendMessage(message);
                }
            } else {
                showReDownloadConfirmDlg(message);
            }
        }

        private void showReDownloadConfirmDlg(final IMMessage message) {
            EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doOkAction() {
                    // The download runs only if the message still has a file attachment when the
                    // user confirms.
                    if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
                        NIMClient.getService(ChatRoomService.class).downloadAttachment((ChatRoomMessage) message, true);
                    }
                }

                @Override
                public void doCancelAction() {

                }
            };

            EasyAlertDialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(getContext(), null,
                    getContext().getString(com.netease.nim.uikit.R.string.repeat_download_message), true, listener);
            dialog.show();
        }

        private void resendMessage(IMMessage message) {

        }
    }

    /**
     * Avatar-tap event from the message list. Custom type 101 messages are ignored; any other
     * message opens the member dialog.
     */
    @Subscribe
    public void avatarClick(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom && ((CustomAttachment) message.getAttachment()).type == 101) {
            return;
        }
        gogManagerDialog(message,null);
    }

    /**
     * One of the two arguments must be non-null; a message is first turned into a MatterBarrage.
     * The dialog mode is chosen in order: the appId account gives 7 with follow state, the user's
     * own account 6, and a manager target seen by a manager 5. A non-manager target seen by a
     * manager gives 4 if muted or 3 otherwise, and everyone else 6.
     */
    private void gogManagerDialog(ChatRoomMessage message,MatterBarrage matterBarrage) {
        if (message != null) {
            if (TextUtils.isEmpty(message.getFromAccount())) {
                return;
            }
            // Messages without a room extension fall back to the stored HEAD_PHOTO and USER_NAME;
            // a non-empty fromNick is preferred for the name.
            String avator = message.getChatRoomMessageExtension() == null ? preferencesUtil.gPrefStringValue("HEAD_PHOTO") : message.getChatRoomMessageExtension().getSenderAvatar();
            String name = TextUtils.isEmpty(message.getFromNick()) ? message.getChatRoomMessageExtension() == null ? preferencesUtil.gPrefStringValue("USER_NAME") : message.getChatRoomMessageExtension().getSenderNick() : message.getFromNick();


            MatterBarrage matterBarrage1 = new MatterBarrage();
            matterBarrage1.setFromAccount(message.getFromAccount());
            matterBarrage1.setFromNick(name);
            matterBarrage1.setFromAvator(avator);
            matterBarrage = matterBarrage1;
        }
            String fromAccount = matterBarrage.getFromAccount();
            if (fromAccount.equals(appId)) {
                adminDialog.show();
                matterBarrage.setAttention(isAttention);
                adminDialog.setMessage(null, matterBarrage, false, 7);
                return;
            }

            if (TextUtils.equals(fromAccount, preferencesUtil.gPrefStringValue("USER_ID"))) {
                adminDialog.show();
                adminDialog.setMessage(null,matterBarrage, false, 6);
                return;
            }

            // The viewer counts as a manager when their USER_ID is in managers; in that case a
            // target that is also a manager gets the manager-to-manager mode.
            for (int i = 0; i < managers.size(); i++) {
                if (managers.get(i).equals(preferencesUtil.gPrefStringValue("USER_ID"))) {
                    if (managers.contains(fromAccount)) {
                        adminDialog.show();
                        if (fromAccount.equals(preferencesUtil.gPrefStringValue("USER_ID"))) {
                            adminDialog.setMessage(null,matterBarrage, true, 6);
                        } else {
                            adminDialog.setMessage(null,matterBarrage, true, 5);
                        }
                        return;
                    }
                }
            }



            // For a manager viewer, mode 4 is chosen when the target is in gags and mode 3
            // otherwise; gag below maps flag 3 to mute and any other flag to unmute.
            for (int i = 0; i < managers.size(); i++) {
                if (managers.get(i).equals(preferencesUtil.gPrefStringValue("USER_ID"))) {
                    adminDialog.show();
                    for (int j = 0; j < gags.size(); j++) {
                        if (gags.get(j).equals(fromAccount)) {
                            adminDialog.setMessage(null,matterBarrage, true, 4);
                            return;
                        }
                    }
                    adminDialog.setMessage(null,matterBarrage, true, 3);
                    return;
                }
            }
            adminDialog.show();
            adminDialog.setMessage(null,matterBarrage, false, 6);
    }


    private Admin_H_Dialog.AdminListener adminListener = new Admin_H_Dialog.AdminListener() {
        @Override
        public void admin(ChatRoomMessage chatRoomMessage, MatterBarrage matterBarrage, boolean isManager) {
        }

        @Override
        public void gag(ChatRoomMessage chatRoomMessage, MatterBarrage matterBarrage, int flag) {
            // The account comes from the message when one is given, otherwise from the barrage
            // object; the dialog is closed before the mute request finishes.
            jinyan(chatRoomMessage == null ? matterBarrage.getFromAccount() : chatRoomMessage.getFromAccount(), flag == 3);
            adminDialog.dismiss();
        }
    };

    /**
     * Adds the account to the NIM muted list when type is true, or removes it when false. On
     * success the returned member is saved in the cache and the change is reported to the backend.
     * Failure code 417 gives an already-muted toast and other codes a mute-failed toast.
     */
    public void jinyan(final String account, final boolean type) {
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(type, new MemberOption(chatroomId, account + "")).setCallback(
                new RequestCallback<ChatRoomMember>() {
                    @Override
                    public void onSuccess(ChatRoomMember member) {
                        ChatRoomMemberCache.getInstance().saveMyMember(member);
                        gagOperation(type, account);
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
     * Records the mute or unmute with the backend for this course, passing the target account and
     * the acting USER_ID.
     */
    public void gagOperation(boolean type, String account) {
        if (type) {
            setGayUserCaseLazy.get()
                    .fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, account, preferencesUtil.gPrefStringValue("USER_ID"))
                    .execute(new PerSubscriber(null));
        } else {
            delGayUserCaseLazy.get().fill(
                    preferencesUtil.gPrefStringValue("TOKEN"), courseId, account, preferencesUtil.gPrefStringValue("USER_ID"))
                    .execute(new PerSubscriber(null));
        }
    }

    private ClearDialog.ClearOnListener clearOnListener = new ClearDialog.ClearOnListener() {
        @Override
        public void clear() {
            clearScreen();
        }
    };

    /**
     * Asks the backend to clear the screen for this course; the response is only logged.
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
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                    } else {
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Reports an event code such as "009", "010" or "011" with an optional amount and pay id. Any
     * exception is caught and dropped, so reporting cannot break the calling click handler.
     */
    public void count(String typeCode, String amount, String payId) {
        try {
            countUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), typeCode, amount, courseId, null, payId).execute(new PerSubscriber(null));
        } catch (Exception ex) {

        }
    }

    /**
     * Shows or hides the reward button and the barrage toggle together. Null checks allow calls
     * before init has built the views.
     */
    public void showReword(boolean isShowReword) {
        if (isShowReword) {
            if (null != iv_reward_ent) {
                if (iv_reward_ent.getVisibility() == View.GONE) {
                    iv_reward_ent.setVisibility(View.VISIBLE);
                }
            }
            if (null != iv_barrage) {
                if (iv_barrage.getVisibility() == View.GONE) {
                    iv_barrage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (null != iv_reward_ent) {
                if (iv_reward_ent.getVisibility() == View.VISIBLE) {
                    iv_reward_ent.setVisibility(View.GONE);
                }
            }
            if (null != iv_barrage) {
                if (iv_barrage.getVisibility() == View.VISIBLE) {
                    iv_barrage.setVisibility(View.GONE);
                }
            }
        }
    }

    public RecyclerView getRv_barrage() {
        return rv_barrage;
    }

    /**
     * Whether the user follows this room's owner. The activity sets it through setisAttention, and
     * the follow calls update it.
     */
    boolean isAttention;

    public void setisAttention(boolean is) {
        this.isAttention = is;
    }

    private RechargeDialog rechargeDialog;

    /**
     * Follows the room by roomId; on success it sets isAttention, shows a toast and passes the new
     * state to the host activity.
     */
    private void addFollow() {
        RetrofitUtils.getInstance().addFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                isAttention = true;
                ToastBox.makeText(getActivity(), "关注成功", 2000).show();
                ((StudentYuyinActivity) getActivity()).setAttention(isAttention);
            }

            @Override
            protected void doOnError(String msg) {

            }
        }, roomId);
    }


    /**
     * Unfollows the room; on success it clears isAttention and tells the activity, and errors are
     * only logged.
     */
    private void cancelFollow() {
        RetrofitUtils.getInstance().cancelFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnError(String s) {
                Log.e("BaseDataWrapperBean", s);
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> bean) {
                Log.e("BaseDataWrapperBean", bean + "");
                isAttention = false;
                ToastBox.makeText(getActivity(), "取消关注成功", 2000).show();
                ((StudentYuyinActivity) getActivity()).setAttention(isAttention);
            }
        }, roomId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the arrival-banner timer with the view, since its ticks touch fl_coming and
        // tv_coming.
        if (null != subscribe) {
            subscribe.unsubscribe();
        }
    }

}
