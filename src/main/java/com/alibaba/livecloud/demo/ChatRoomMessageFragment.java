/*
 * Runs a chat room screen that merges paged history from an HTTP use case with live messages
 * pushed by the chat room SDK into one `messages` list, which `MessageAdapter` renders. It also
 * keeps a three-slot barrage of live and replayed items, a queue of member-entry notices, and
 * voice recording in a tap mode (180 s limit) or a hold mode (60 s limit). Images, text and audio
 * all go out through `sendMessage`, and status and progress observers then update the matching
 * rows by client id. The required call order is `onCreateView` (injection and bus registration),
 * then `onActivityCreated` (preferences and `AppId`), then `setLive`, then `init`, which builds
 * the views and loads history. Live observers are registered only after the first history response
 * succeeds, and `onDestroy` unregisters them and stops the handler loops.
 */
package com.alibaba.livecloud.demo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.adapter.BarrageAdapter;
import com.alibaba.livecloud.adapter.MessageAdapter;
import com.alibaba.livecloud.adapter.ReplayBarrageAdapter;
import com.alibaba.livecloud.adapter.ViewAdapter;
import com.alibaba.livecloud.di.component.DaggerRecordFragmentComponent;
import com.alibaba.livecloud.yunxin.AudioDialog;
import com.alibaba.livecloud.yunxin.ChatRoomImageAction;
import com.alibaba.livecloud.yunxin.LineWaveVoiceView;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.TeaMessageUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.Constant;
import com.obbero.core.bean.AudioInputStatus;
import com.obbero.core.bean.AudioPlayPosition;
import com.obbero.core.bean.GagAddBean;
import com.obbero.core.bean.GagRemoveBean;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.ScrollPosition;
import com.obbero.core.bean.ShowBarrageBean;
import com.obbero.core.bean.TeaMessageBean;
import com.obbero.core.dialog.CancelAudioDialog;
import com.obbero.core.dialog.SignOutDialog;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.utils.BitmapUtil;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.SensitivewordFilter;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastBottemCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.NoScrollViewPager;
import com.obbero.yunxin.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomNotificationHelper;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderFactory;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderText;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.CancelInputAttachment;
import com.netease.nim.uikit.business.session.module.extension.CancelInputCustomBen;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.InputAttachment;
import com.netease.nim.uikit.business.session.module.extension.InputCustomBen;
import com.netease.nim.uikit.business.session.module.extension.OnlineNumAttachment;
import com.netease.nim.uikit.business.session.module.extension.RevockAttachment;
import com.netease.nim.uikit.business.session.module.extension.RewardAttachment;
import com.netease.nim.uikit.common.fragment.TFragment;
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
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import dagger.Lazy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that owns the chat timeline, the barrage panels, the text and voice input bar and the
 * SDK observers for one room. Views exist only after `init`, so most public methods assume `init`
 * has already run.
 */
public class ChatRoomMessageFragment extends TFragment implements View.OnClickListener {
    private static final int MESSAGE_CAPACITY = 500;
    /**
     * Request code shared by both image-picking paths (the picture icon and dialog touch type 3),
     * and matched in `onActivityResult` to send the picked files.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Backing list handed to `MessageAdapter`, oldest entry at index 0 and newest at the end.
     * History pages are inserted at the front and live or sent messages are appended, so any
     * stored index has to move when a page is prepended.
     */
    private List<HistoryMessage> messages;

    private RecyclerView rv_message;
    private MessageAdapter messageAdapter;

    // 群聊相关
    private String roomId;
    /**
     * Read by `findViews` and by the fragment's own `onClick`, so `setLive` must be called before
     * `init` for the keyboard-height watcher to be attached.
     */
    boolean isLive;
    /**
     * Created in `init` on the main looper; `doScrollToBottom` posts through it, so that method
     * cannot run before `init`.
     */
    private Handler uiHandler;
    private LinearLayoutManager messageManager;
    /**
     * Adapter positions of the first and last visible rows, refreshed only when the scroll state
     * changes; `scrollPosition` and the jump banner read these possibly older values.
     */
    private int first;
    private int last;

    /**
     * Cleared for 200 ms by `doScrollToBottom`, so a scroll started by code does not hide the soft
     * keyboard in the scroll listener.
     */
    boolean canT = true;

    private RecyclerView rv_barrage;
    private BarrageAdapter barrageAdapter;
    /**
     * Live barrage entries, kept at three at most by `saveBarrageMessage`.
     */
    private List<ChatRoomMessage> barrageList;

    private RecyclerView rv_replay;
    private ReplayBarrageAdapter replayAdapter;
    /**
     * Replay barrage entries supplied by `setReplayBarrage`; they give up their slots from the
     * front when the live and replay lists together reach three.
     */
    private List<MatterBarrage> mbs;

    private ImageView iv_switch_audio;
    private TextView tv_audio;
    private ImageView iv_open_barrage;
    private ImageView iv_pic;
    private TextView buttonSendMessage;

    private ImageView iv_barrage;
    /**
     * Initial barrage visibility from `init`; after that the barrage icon toggles the lists
     * directly without updating this flag.
     */
    private boolean showBarrage;
    private LinearLayout ll_input;

    private EditText et_message;

    private LinearLayout ll_audio;
    private ImageView iv_audio_click;
    private NoScrollViewPager vp_type;
    private List<View> views;
    private TextView tv_title;
    private TextView tv_click;
    private TextView tv_long_touch;
    private TextView tv_cancel;
    private TextView tv_tishi;
    private LineWaveVoiceView vv_voice;
    private ViewAdapter wiewAdapter;
    private ImageView iv_audio_long;
    private View view_point;
    private TextView tv_click_l;
    private RelativeLayout rl_touch;
    private Button iv_touch;
    private ImageView iv_close_audio;
    private View viewClick;
    private View viewPre;

    private long lastTime = -1;

    /**
     * Row the jump banner points at; -1 means none. `getMoreTeaMessage` shifts it by the number of
     * prepended rows so it keeps pointing at the same message.
     */
    private int currentPosition = -1;
    /**
     * Set when a recording start paused playback in the adapter, so the end of the recording knows
     * to resume it; every finishing callback resets it to false.
     */
    private boolean autoStop = false;

    private RelativeLayout rl_rank;

    private ImagePicker imagePicker;

    ChatRoomImageAction chatRoomImageAction;
    GoneListener goneListener;

    /**
     * Paging guard: while true, reaching the top of the list does not request older history. It
     * stays true after the greeting row is inserted, which stops paging.
     */
    private boolean loading = true;
    /**
     * Messages reported as failed by the status observer; resending looks them up here by uuid.
     */
    private List<IMMessage> failMessages = new ArrayList<>();

    private FrameLayout fl_coming;
    private TextView tv_coming;
    /**
     * FIFO of entry notices; `comingHandler` shows them one at a time. Created in `findViews`, so
     * history callbacks that add to it depend on `findViews` having run.
     */
    private List<String> comings;
    private AudioRecorder audioMessageHelper;
    private boolean started = false;
    private boolean touched = false;
    private boolean cancelled = false;
    private boolean success = false;
    private String courseId;
    /**
     * Seconds counter shown while recording; `handler` post-increments it every second and
     * `toClickNomal` resets it to 0.
     */
    private int recordTime = 0;
    private AudioDialog audioDialog;
    /**
     * Recording mode chosen on the pager: 0 for tap mode, 1 for hold mode, as set in
     * `onPageSelected`.
     */
    private int currentPasition = 0;
    private RelativeLayout rl_current;
    private TranslateAnimation show_right;
    FrameLayout message_activity_list_view_container;
    /**
     * Container height from the previous global layout; 0 until the first layout, when only the
     * height is recorded.
     */
    int lasth;

    /**
     * Resolved on first `get()` inside the history requests; Dagger injection in `onCreateView`
     * must happen first.
     */
    @Inject
    Lazy<TeaMessageUserCase> teaMessageUserCaseLazy;

    PreferencesUtil preferencesUtil;
    /**
     * Account read from preferences in `onActivityCreated`; incoming messages from this account
     * skip the regular live handling and take their own branch.
     */
    String AppId;

    BusProvider busProvider;

    SensitivewordFilter sensitivewordFilter;

    private View rootView;

    private RelativeLayout messageActivityLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DaggerRecordFragmentComponent.builder().applicationComponent(((AndroidApplication) getActivity().getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule()).storeModule(new StoreModule()).build().inject(this);
        busProvider = new BusProvider();
        busProvider.register(this);
        busProvider.post(false);

        rootView = inflater.inflate(R.layout.chat_room_message_fragment, container, false);

        return rootView;
    }

    /**
     * Builds the message list, the live and replay barrage lists and the text input row. It also
     * configures the shared image picker and the audio dialog, and routes their events into
     * `sendMessage` and the input-status messages.
     */
    private void initListView() {
        messageActivityLayout = (RelativeLayout) rootView.findViewById(R.id.messageActivityLayout);

        ll_input = (LinearLayout) rootView.findViewById(R.id.ll_input);

        messages = new ArrayList<>();

        rv_message = (RecyclerView) rootView.findViewById(R.id.rv_message);
        messageManager = new LinearLayoutManager(getContext());
        rv_message.setLayoutManager(this.messageManager);

        messageAdapter = new MessageAdapter(getContext(), this.messages);
        messageAdapter.setResendListener(resendListener);
        rv_message.setAdapter(messageAdapter);
        rv_message.setOnScrollListener(onScrollListener);

        // Watches layout changes of the root so that a big change in its bottom edge, such as the
        // keyboard opening or closing, scrolls to the newest message.
        messageActivityLayout.addOnLayoutChangeListener(layoutChangeListener);

        iv_barrage = (ImageView) rootView.findViewById(R.id.iv_barrage);

        rv_barrage = (RecyclerView) rootView.findViewById(R.id.rv_barrage);
        rv_barrage.setLayoutManager(new LinearLayoutManager(getContext()));
        barrageList = new ArrayList<>();
        barrageAdapter = new BarrageAdapter(getContext(), barrageList);
        barrageAdapter.setMessageClickListener(messageClickListener);
        rv_barrage.setAdapter(barrageAdapter);

        rv_replay = (RecyclerView) rootView.findViewById(R.id.rv_replay);
        rv_replay.setLayoutManager(new LinearLayoutManager(getContext()));
        mbs = new ArrayList<>();
        replayAdapter = new ReplayBarrageAdapter(getContext(), mbs);
        replayAdapter.setMsgListener(msgListener);
        rv_replay.setAdapter(replayAdapter);

        // Both barrage lists share one visibility, and the icon shows the inverse state: the
        // `barrage` image when shown, `barrage_pre` when hidden.
        if (showBarrage) {
            iv_barrage.setImageResource(R.mipmap.barrage);
            rv_barrage.setVisibility(View.VISIBLE);
            rv_replay.setVisibility(View.VISIBLE);
        } else {
            iv_barrage.setImageResource(R.mipmap.barrage_pre);
            rv_barrage.setVisibility(View.GONE);
            rv_replay.setVisibility(View.GONE);
        }
        // Each list flips from its own current visibility, and the icon is chosen from the live
        // list's state before the flip.
        iv_barrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_barrage.setImageResource(rv_barrage.getVisibility() == View.VISIBLE ? R.mipmap.barrage_pre : R.mipmap.barrage);
                rv_barrage.setVisibility(rv_barrage.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                rv_replay.setVisibility(rv_replay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        iv_switch_audio = (ImageView) rootView.findViewById(R.id.iv_switch_audio);
        iv_open_barrage = (ImageView) rootView.findViewById(R.id.iv_open_barrage);
        iv_pic = (ImageView) rootView.findViewById(R.id.iv_pic);
        buttonSendMessage = (TextView) rootView.findViewById(R.id.tv_send);
        tv_audio = (TextView) rootView.findViewById(R.id.tv_audio);

        et_message = (EditText) rootView.findViewById(R.id.et_message);

        et_message.addTextChangedListener(textWatcher);
        et_message.setOnFocusChangeListener(focusChangeListener);

        // `ImagePicker` is a shared singleton, so these settings (multi-select up to 9, no crop)
        // apply to any later use of the picker in the app.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(9);

        audioDialog = new AudioDialog(getContext());
        // Bridges the audio dialog into the room: a finished file is sent as an audio message and
        // the send result is reported back to the dialog. Recording start and cancel produce the
        // input-status custom messages.
        audioDialog.setSuccessListener(new AudioDialog.AudioSuccessListener() {
            @Override
            public void success(File file, long size) {
                IMMessage message = ChatRoomMessageBuilder.createChatRoomAudioMessage(roomId, file, size);
                // `true` echoes the audio into the local timeline right away; the URL is filled in
                // later by `refreshViewHolderByIndex` when the send succeeds.
                boolean success = sendMessage(message, true);
                audioDialog.sendSuccess(success);
                sendCancelRecording();
            }

            @Override
            public void recording() {
                sendRecording();
            }

            @Override
            public void canceRecord() {
                sendCancelRecording();
            }
        });
        audioDialog.touchEvent(et_message, iv_open_barrage, iv_pic);
        audioDialog.setThroughoutListener(throughoutListener);
        audioDialog.setDialogTouchEvent(dialogTouchEvent);
        // Dismissing the dialog restores the text row, hides the audio panel and posts
        // `AudioInputStatus(show=false)` on EventBus for other listeners.
        audioDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ll_input.setVisibility(View.VISIBLE);
                ll_audio.setVisibility(View.GONE);
                iv_switch_audio.setBackgroundResource(R.drawable.selector_yuyin_voice);

                AudioInputStatus status = new AudioInputStatus();
                status.setShow(false);
                EventBus.getDefault().post(status);
            }
        });

        iv_switch_audio.setOnClickListener(listener);
        iv_open_barrage.setOnClickListener(listener);
        iv_pic.setOnClickListener(listener);
        buttonSendMessage.setOnClickListener(listener);
        tv_audio.setOnClickListener(listener);
    }

    /**
     * Sets up the two-page recording pager (page 0 tap-to-record, page 1 hold-to-talk) and the
     * hold button. It also creates the first recorder with a 180 s limit, which matches page 0.
     */
    private void initAudio() {
        ll_audio = (LinearLayout) rootView.findViewById(R.id.ll_audio);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_click = (TextView) rootView.findViewById(R.id.tv_click);
        tv_long_touch = (TextView) rootView.findViewById(R.id.tv_long_touch);
        tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tv_tishi = (TextView) rootView.findViewById(R.id.tv_tishi);
        tv_click_l = (TextView) rootView.findViewById(R.id.tv_click_l);
        iv_close_audio = (ImageView) rootView.findViewById(R.id.iv_close_audio);
        view_point = rootView.findViewById(R.id.view_point);
        vv_voice = (LineWaveVoiceView) rootView.findViewById(R.id.vv_voice);

        vp_type = (NoScrollViewPager) rootView.findViewById(R.id.vp_type);
        vp_type.setNoScroll(false);
        views = new ArrayList<>();
        wiewAdapter = new ViewAdapter(views);
        vp_type.setAdapter(wiewAdapter);
        viewClick = LayoutInflater.from(getContext()).inflate(R.layout.item_vp_click, null);
        iv_audio_click = (ImageView) viewClick.findViewById(R.id.iv_audio_click);
        viewPre = LayoutInflater.from(getContext()).inflate(R.layout.item_vp_long_click, null);
        iv_audio_long = (ImageView) viewPre.findViewById(R.id.iv_audio_long);

        iv_touch = (Button) rootView.findViewById(R.id.iv_touch);
        rl_touch = (RelativeLayout) rootView.findViewById(R.id.rl_touch);
        // 切换单击/长按录音模式
        vp_type.setOnPageChangeListener(changeListener);
        iv_touch.setOnTouchListener(touchListener);
        views.add(viewClick);
        views.add(viewPre);
        wiewAdapter.notifyDataSetChanged();
        iv_close_audio.setOnClickListener(listener);
        iv_audio_click.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
        tv_long_touch.setOnClickListener(listener);
        tv_click_l.setOnClickListener(listener);

        // The recorder is created here only once; later mode switches in `onPageSelected` replace
        // it with one whose limit fits the new mode.
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(getContext(), RecordType.AAC, 180, callback);
            tv_click_l.setVisibility(View.GONE);
            tv_long_touch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the recording panel to idle for the current mode: stops the per-second timer,
     * restores the title and mode toggles, and drops any pending file. It also sends the
     * cancel-input message, so every reset path also tells the room input stopped.
     */
    private void toClickNomal() {
        handler.removeCallbacksAndMessages(null);
        iv_audio_click.setImageResource(R.mipmap.audio_click);
        vp_type.setNoScroll(false);
        tv_title.setText(currentPasition == 0 ? "点击开始录音" : "按住说话，最多60s");
        tv_title.setVisibility(View.VISIBLE);
        vv_voice.setVisibility(View.GONE);
        view_point.setVisibility(View.VISIBLE);
        tv_click.setVisibility(View.VISIBLE);
        if (currentPasition == 0) {
            tv_long_touch.setVisibility(View.VISIBLE);
            tv_click_l.setVisibility(View.GONE);
        } else {
            tv_long_touch.setVisibility(View.GONE);
            tv_click_l.setVisibility(View.VISIBLE);
        }

        tv_cancel.setVisibility(View.GONE);
        tv_tishi.setVisibility(View.GONE);
        recordTime = 0;
        audioFile = null;
        audioSize = 0;
        success = false;
        sendCancelRecording();
    }

    /**
     * Starts the recorder and uses `isRecording()` right after to detect a start failure, which is
     * reported with a toast; `cancelled` is cleared for the new take.
     */
    private void onStartAudioRecord() {
        audioMessageHelper.startRecord();
        started = audioMessageHelper.isRecording();
        this.cancelled = false;
        if (!started) {
            ToastUitl.showShort("初始化录音失败");
            return;
        }
        if (!touched) {
            return;
        }
    }

    /**
     * Only records whether the finger is currently outside the cancel area. It is ignored before a
     * recording has started or when the value did not change, and the actual cancel is decided at
     * finger-up.
     */
    private void cancelAudioRecord(boolean cancel) {
        if (!started) {
            return;
        }
        if (cancelled == cancel) {
            return;
        }
        this.cancelled = cancel;
    }

    /**
     * Cancels when the finger is left or right of the view, or more than 40 px above its top;
     * there is no lower bound. Example: view at x 100, width 200, top 500: raw (350, 480) cancels
     * because 350 > 300; raw (150, 470) does not because 470 ≥ 460; raw (150, 450) cancels.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0]
                || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    /**
     * `completeRecord(true)` discards the take and leads to `onRecordCancel`, and `false` keeps it
     * and leads to `onRecordSuccess`. The toast only confirms the discard.
     */
    private void onEndAudioRecord(boolean cancel) {
        audioMessageHelper.completeRecord(cancel);
        if (cancel) {
            ToastBottemCustom.makeText(getContext(), "取消成功", 2000).show();
        }
    }

    /**
     * Linear search returning the first stored failed message with this uuid, or null. Duplicates
     * can exist because each fail status adds another entry.
     */
    private IMMessage getFailMessage(String uuid) {
        for (int i = 0; i < failMessages.size(); i++) {
            if (uuid.equals(failMessages.get(i).getUuid())) {
                return failMessages.get(i);
            }
        }
        return null;
    }

    /**
     * Sets the row back to status 2 (sending, by the mapping in `onMessageStatusChange`), redraws
     * it, and resends the stored SDK message with the resend flag `true`. Nothing is sent when the
     * uuid has no row or no stored failure.
     */
    private void resendMessage(String uuid) {
        int index = getItemIndex(uuid);
        if (index >= 0 && index < messages.size()) {
            HistoryMessage messageItem = messages.get(index);
            messageItem.setStatus(2);
            if (getFailMessage(uuid) != null) {
                refreshViewHolderByIndex(getFailMessage(uuid));
                NIMClient.getService(ChatRoomService.class).sendMessage((ChatRoomMessage) getFailMessage(uuid), true);
            }
        }
    }

    /**
     * Appends replay barrage items; `initListView` must have run so `mbs` and the adapter exist.
     */
    public void setReplayBarrage(List<MatterBarrage> list) {
        mbs.addAll(list);
        replayAdapter.notifyDataSetChanged();
    }

    protected IMMessage createTextMessage(String text) {
        return ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
    }


    /**
     * `preferencesUtil` and `AppId` are created here, and the history request and incoming-message
     * filter use them, so `init` must come after this callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preferencesUtil = new PreferencesUtil(getContext());
        AppId = preferencesUtil.gPrefStringValue("APPID");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-applies the stored earpiece setting to the shared audio control each time the
        // fragment returns to the foreground.
        super.onResume();
        setEarPhoneMode(UserPreferences.isEarPhoneModeEnable());
    }

    private void setEarPhoneMode(boolean useEarPhone) {
        UserPreferences.setEarPhoneModeEnable(useEarPhone);
        MessageAudioControl.getInstance(getActivity()).setEarPhoneModeEnable(useEarPhone);
    }

    /**
     * Unregisters the bus, both SDK observer groups and the pending entry-notice loop, and stops
     * shared audio playback so nothing calls back into the destroyed views.
     */
    @Override
    public void onDestroy() {
        busProvider.unregister(this);
        super.onDestroy();
        registerObservers(false);
        registerObserver(false);
        if (uiHandler != null) {
            uiHandler.removeCallbacks(null);
        }
        comingHandler.removeCallbacksAndMessages(null);
        MessageAudioControl.getInstance(getActivity()).stopAudio();
        if (messageAdapter != null) {
            messageAdapter.destroy();
        }
    }

    /**
     * Entry point after the fragment is attached. The order matters: list views and audio views
     * first, then `findViews`, which creates `comings` and starts the notice loop, and only then
     * the history request, whose callback appends to `comings` and registers the live observers.
     */
    public void init(String courseId, String roomId, boolean showBarrage, List<String> revocks) {
        this.roomId = roomId;
        this.courseId = courseId;
        this.showBarrage = showBarrage;
        this.revocks = revocks;

        uiHandler = new Handler(getContext().getMainLooper());
        sensitivewordFilter = new SensitivewordFilter(getContext());

        initListView();
        initAudio();
        findViews();
        getTeaMessage(courseId);
    }

    /**
     * Loads the newest page (offset "0", size "20") with the stored token. Items are reversed
     * before being appended so the list reads oldest to newest. A page shorter than 20 gets the
     * greeting row at index 0 and leaves `loading` true, which disables paging; a full page leaves
     * `loading` false. Example: 12 rows returned gives 13 entries, with the greeting first.
     */
    private void getTeaMessage(String courseId) {
        teaMessageUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, "0", "20").execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onNext(ResponseBody next) {
                super.onNext(next);
                String json = null;
                try {
                    json = next.string();
                    JSONObject object = JSON.parseObject(json);
                    Log.e("getTeaMessage", json);
                    // Only this code and "000110" register the live message, status and progress
                    // observers; the other branches leave the room without live updates.
                    if ("000000".equals(object.getString("code"))) {
                        loading = false;
                        TeaMessageBean teaMessageBean = JsonUtilChain.json2Bean(json, TeaMessageBean.class);
                        Collections.reverse(teaMessageBean.getData());
                        messages.addAll(teaMessageBean.getData());
                        if (teaMessageBean.getData().size() < 20) {
                            HistoryMessage historyMessage = new HistoryMessage();
                            historyMessage.setMsgType("WARM");
                            historyMessage.setAttach("欢迎进入示例语音直播间！");
                            messages.add(0, historyMessage);
                            messageAdapter.notifyDataSetChanged();
                            loading = true;
                        }
                        upDatatime();
                        messageAdapter.notifyDataSetChanged();
                        doScrollToBottom();
                        comings.add("您 进入直播间");

                        registerObservers(true);
                        registerObserver(true);
                    } else if ("000101".equals(object.getString("code"))) {
                        // This code sends the user to the login action and closes the hosting
                        // activity.
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        getActivity().finish();
                    } else if ("000110".equals(object.getString("code"))) {
                        HistoryMessage historyMessage = new HistoryMessage();
                        historyMessage.setMsgType("WARM");
                        historyMessage.setAttach("欢迎进入示例语音直播间！");
                        messages.add(0, historyMessage);
                        messageAdapter.notifyDataSetChanged();
                        loading = true;

                        // The own-entry notice is queued here; `comingHandler` shows it on its
                        // next poll.
                        comings.add("您 进入直播间");

                        registerObservers(true);
                        registerObserver(true);
                    } else {
                        ToastUitl.showShort(object.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request clears `loading`, so the next time the list reaches the top it
                // tries again.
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
     * Pages backwards using the id of the oldest row as the cursor. An empty id at index 0 (the
     * greeting row has none set) means the start of history, so `loading` is left true and no
     * request is made. The list must not be empty, since index 0 is read unconditionally.
     */
    private void getMoreTeaMessage(String courseId) {
        if (TextUtils.isEmpty(messages.get(0).getId())) {
            loading = true;
        } else {
            teaMessageUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, messages.get(0).getId(), "20").execute(new PerSubscriber<ResponseBody>(null) {
                @Override
                public void onNext(ResponseBody next) {
                    super.onNext(next);
                    String json = null;
                    try {
                        json = next.string();
                        JSONObject object = JSON.parseObject(json);
                        Log.e("getMoreTeaMessage", json);
                        if ("000000".equals(object.getString("code"))) {
                            TeaMessageBean teaMessageBean = JsonUtilChain.json2Bean(json, TeaMessageBean.class);
                            // Inserting each item at index 0 reverses the response order, as
                            // `Collections.reverse` does for the first page. Example: response [a,
                            // b, c] ends up as c, b, a ahead of the existing rows.
                            for (int i = 0; i < teaMessageBean.getData().size(); i++) {
                                messages.add(0, teaMessageBean.getData().get(i));
                            }
                            // Keeps the banner target on the same message. Example: target at 5
                            // with 20 rows prepended becomes 25.
                            if (currentPosition != -1) {
                                currentPosition = currentPosition + teaMessageBean.getData().size();
                            }
                            upDatatime();
                            messageAdapter.notifyItemRangeInserted(0, teaMessageBean.getData().size());
                            // Any successful page clears `loading`, even a short one, so reaching
                            // the top again requests with the new oldest id.
                            loading = false;
                        } else if ("000101".equals(object.getString("code"))) {
                            Intent intent = new Intent("android.intent.action.ll_login");
                            intent.putExtra("tourist", false);
                            startActivity(intent);
                            getActivity().finish();
                        } else if ("000110".equals(object.getString("code"))) {
                            HistoryMessage historyMessage = new HistoryMessage();
                            historyMessage.setMsgType("WARM");
                            historyMessage.setAttach("欢迎进入示例语音直播间！");
                            messages.add(0, historyMessage);
                            messageAdapter.notifyItemRangeInserted(0, 1);
                            loading = true;
                        } else {
                            ToastUitl.showShort(object.getString("message"));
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
    }

    /**
     * Recomputes the time headers over the whole list: the first row never shows time, and a later
     * row is switched on when it is at least a minute after its predecessor. Rows are never
     * switched back off here. Example: timestamps 0, 30000, 95000 ms leave row 1 off (30 s gap)
     * and turn row 2 on (65 s gap).
     */
    private void upDatatime() {
        for (int i = 0; i < messages.size(); i++) {
            if (i == 0) {
                messages.get(i).setShowTime(false);
            } else {
                if (setShowTimeFlag(messages.get(i - 1), messages.get(i))) {
                    messages.get(i).setShowTime(true);
                }
            }
        }
    }

    /**
     * Compares two timestamp strings parsed as milliseconds, returning true for a gap of 60 * 1000
     * = 60000 ms or more and false when either is null. A non-numeric string would throw
     * `NumberFormatException` from `Long.valueOf`.
     */
    private boolean setShowTimeFlag(HistoryMessage messageItem, HistoryMessage message) {
        if (messageItem.getMsgTimestamp() == null || message.getMsgTimestamp() == null) {
            return false;
        }
        Log.e("chazhisss", "" + (Long.valueOf(message.getMsgTimestamp()) - Long.valueOf(messageItem.getMsgTimestamp())));
        if ((Long.valueOf(message.getMsgTimestamp()) - Long.valueOf(messageItem.getMsgTimestamp())) >= 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    private void findViews() {
        Button bt = (Button) rootView.findViewById(R.id.bt);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Infers keyboard changes from the list container's height: a shrink of more than 200 px
        // calls `gone()`, a growth of more than 200 px calls `visible()`, and smaller changes do
        // nothing. Example: 1800 → 1100 px is a 700 px shrink and calls `gone()`.
        if (isLive) {
            message_activity_list_view_container = (FrameLayout) rootView.findViewById(R.id.message_activity_list_view_container);
            message_activity_list_view_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (lasth != 0) {
                        if (lasth - message_activity_list_view_container.getHeight() > 200) {
                            if (goneListener != null) {
                                goneListener.gone();
                            }
                        } else if (lasth - message_activity_list_view_container.getHeight() < -200) {
                            if (goneListener != null) {
                                goneListener.visible();
                            }
                        }
                    }
                    lasth = message_activity_list_view_container.getHeight();
                    Log.e("uuuu", message_activity_list_view_container.getHeight() + "   hhhhhhhh");
                }
            });
        }

        rl_rank = (RelativeLayout) rootView.findViewById(R.id.rl_rank);
        rl_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        /**
         * 进入聊天室提示
         */
        fl_coming = (FrameLayout) rootView.findViewById(R.id.fl_coming);
        tv_coming = (TextView) rootView.findViewById(R.id.tv_coming);
        /**
         * 最新楼层提示
         */
        rl_current = (RelativeLayout) rootView.findViewById(R.id.rl_current);
        rl_current.setOnClickListener(listener);

        // The notice queue must exist before the loop below starts, because `comingHandler` reads
        // its size on every tick.
        comings = new ArrayList<>();

        // One animation instance is reused for every notice; its end listener schedules hiding the
        // notice and the next poll.
        show_right = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.show_right);
        show_right.setAnimationListener(animationListener);
        // Starts the self-repeating notice loop that runs until `onDestroy` clears
        // `comingHandler`.
        comingHandler.sendEmptyMessage(0);
    }

    /**
     * Shows and removes the head of the queue; it is only called when the queue is non-empty.
     */
    private void startNotifyAnimation() {
        tv_coming.setText(comings.get(0));
        comings.remove(0);
        fl_coming.setVisibility(View.VISIBLE);
        fl_coming.startAnimation(show_right);
    }

    /**
     * Fragment-level click handler that hands off to the image action, choosing the local variant
     * when `isLive` is set.
     */
    @Override
    public void onClick(View v) {
        if (isLive) {
            chatRoomImageAction.onClickLocal();
        } else {
            chatRoomImageAction.onClick();
        }
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setGoneListener(GoneListener goneListener) {
        this.goneListener = goneListener;
    }


    // 注册/注销聊天室消息接收观察者
    private void registerObservers(boolean register) {
        try {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
        } catch (Exception e) {
            getActivity().finish();
            ToastUitl.showShort("登录过期，请重新登陆");
        }
    }

    /**
     * 消息接收观察者
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // The parameter hides the `messages` field, so inside this method `messages` is the
            // pushed batch, not the timeline.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            for (ChatRoomMessage message : messages) {
                if (!isMyMessage(message)) {
                    continue;
                }
                // From this account: notifications go to the timeline, custom type 16 posts its
                // online-count data on EventBus, and type 21 records the revoked client id in
                // `revocks`; other types are dropped.
                if (AppId.equals(message.getFromAccount())) {
                    if (message.getMsgType() == MsgTypeEnum.notification) {
                        onMsgSend(message);
                    } else if (message.getMsgType() == MsgTypeEnum.custom) {
                        switch (((CustomAttachment) message.getAttachment()).type) {
                            case 16:
                                OnlineNumAttachment onlineNumAttachment = (OnlineNumAttachment) message.getAttachment();
                                Log.e("onlinAttachment", onlineNumAttachment.toString());
                                EventBus.getDefault().post(onlineNumAttachment.getData());
                                break;
                            case 21:
                                RevockAttachment attachment1 = (RevockAttachment) message.getAttachment();
                                revocks.add(attachment1.getData().getMsgidClient());
                                break;
                        }
                    }
                    continue;
                }
                // The factory mapping a message to the text view holder decides what counts as
                // plain text for the barrage.
                if (ChatRoomMsgViewHolderText.class.equals(ChatRoomMsgViewHolderFactory.getViewHolderByType(message))) {
                    saveBarrageMessage(message);
                } else if (message.getMsgType() == MsgTypeEnum.custom) {
                    switch (((CustomAttachment) message.getAttachment()).type) {
                        case 5:
                            saveBarrageMessage(message);
                            break;
                        case 11:
                            //打赏
                            onMsgSend(message);
                            break;
                        // From other senders the online-count attachment is only logged; the
                        // EventBus post happens only for messages from `AppId`.
                        case 16:
                            //直播间人数
                            OnlineNumAttachment onlineNumAttachment = (OnlineNumAttachment) message.getAttachment();
                            Log.e("onlinAttachment", onlineNumAttachment.toString());
                            break;
                        default:
                            break;
                    }
                } else if (message.getMsgType() == MsgTypeEnum.notification) {
                    // Any exception while reading a notification, such as a cast or an empty
                    // target list, is swallowed so one bad message does not stop the rest of the
                    // batch.
                    try {
                        String s = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) message.getAttachment());
                        Log.e("notificationsss", "" + ((ChatRoomNotificationAttachment) message.getAttachment()).getType());
                        switch (((ChatRoomNotificationAttachment) message.getAttachment()).getType()) {
                            case ChatRoomMemberIn:
                                //处理通知
                                comings.add(s);
                                break;
                            case ChatRoomMemberMuteAdd: {
                                Log.e("gagsss", ((ChatRoomNotificationAttachment) message.getAttachment()).getTargets().get(0));
                                onMsgSend(message);
                                break;
                            }
                            case ChatRoomMemberMuteRemove:
                                onMsgSend(message);
                                break;
                        }
                    } catch (Exception e) {}
                }
            }
        }
    };

    /**
     * Keeps at most three barrage rows across both lists, with live entries taking slots from
     * replayed ones first. Example: 1 live + 2 replay sums to 3, so the oldest replay row is
     * dropped, and adding the new live row gives 2 + 1. With 3 live rows, the oldest live row is
     * dropped instead.
     */
    public void saveBarrageMessage(ChatRoomMessage msg) {
        if ((barrageList.size()) + mbs.size() == 3) {
            if (mbs.size() > 0) {
                mbs.remove(0);
                replayAdapter.notifyDataSetChanged();
            }
        }
        if (barrageList.size() == 3) {
            barrageList.remove(0);
        }
        barrageList.add(msg);
        barrageAdapter.notifyDataSetChanged();
        // Scrolls to one past the last index, which RecyclerView clamps to the end, so the newest
        // entry comes into view.
        rv_barrage.smoothScrollToPosition(barrageList.size());
    }

    /**
     * Accepts only chat room messages whose session id equals the current `roomId`; messages for
     * other rooms or sessions are ignored by the observers.
     */
    public boolean isMyMessage(ChatRoomMessage message) {
        return message.getSessionType() == SessionTypeEnum.ChatRoom
                && message.getSessionId() != null
                && message.getSessionId().equals(roomId);
    }

    /**
     * Scrolls to the newest row unless the adapter has a popup open. `canT` stays false for 200 ms
     * so the scroll listener does not hide the keyboard during this scroll; `uiHandler` must
     * exist, so this requires `init`.
     */
    public synchronized void doScrollToBottom() {
        canT = false;
        if (!this.messageAdapter.isShowPop()) {
            if (messages.size() > 0) {
                rv_message.smoothScrollToPosition(this.messages.size() - 1);
            }
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                canT = true;
            }
        }, 200);

    }

    /**
     * Returns false without sending when the sender nick is null. A `NullPointerException` from
     * that check is taken as the account being signed in elsewhere: the user is sent to login and
     * the activity finishes. Otherwise the message can be echoed locally and is sent with the
     * resend flag `false`.
     */
    public boolean sendMessage(IMMessage message, boolean needRefresh) {
        try {
            if (message.getFromNick() == null) {
                return false;
            }
        } catch (NullPointerException e) {
            Log.e("kickOut", "true");
            ToastUitl.showShort("账号在其他设备登录");
            Intent intent = new Intent("android.intent.action.ll_login");
            intent.putExtra("tourist", false);
            startActivity(intent);
            getActivity().finish();
            return false;
        }

        // Input-status messages pass false so they are sent without appearing in the timeline;
        // text, image and audio pass true.
        if (needRefresh){
            onMsgSend((ChatRoomMessage) message);
        }
        Map<String, Object> ext = new HashMap<>();
        // Attaches the sender's member type from the member cache as the remote extension `type`,
        // so receivers can read the sender's role; it is skipped when the member is not cached.
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(roomId, NimUIKit.getAccount());
        if (member!=null&&member.getMemberType()!=null){
            ext.put("type", member.getMemberType().getValue());
            ((ChatRoomMessage) message).setRemoteExtension(ext);
        }

        NIMClient.getService(ChatRoomService.class).sendMessage((ChatRoomMessage) message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int code) {
                Log.e("sendFailed", "" + code);
            }

            @Override
            public void onException(Throwable throwable) {
                ToastUitl.showShort("消息发送失败！");
            }
        });

        // True only means the message was handed to the SDK. Delivery failure arrives later
        // through `messageStatusObserver`, which marks the row and stores it for resend.
        return true;
    }

    /**
     * Converts an SDK message into a `HistoryMessage` row by type and appends it. It then
     * recomputes time headers, refreshes the whole list and scrolls to the bottom; types not
     * handled here only cause that refresh.
     */
    public void onMsgSend(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            HistoryMessage textMessage = new HistoryMessage();
            textMessage.setMsgType("TEXT");
            // The SDK time is stored as a millisecond string, the format `setShowTimeFlag` parses.
            textMessage.setMsgTimestamp(String.valueOf(message.getTime()));
            textMessage.setFromAccount(message.getFromAccount());
            // Text rows take the avatar from local preferences, as audio and image rows do, not
            // from the message sender.
            textMessage.setFromAvator(preferencesUtil.gPrefStringValue("HEAD_PHOTO"));
            textMessage.setFromNick(message.getFromNick());
            // Status 2 is the sending state in `onMessageStatusChange`'s mapping (2 sending, 1
            // success, 0 fail).
            textMessage.setStatus(2);
            textMessage.setAttach(message.getContent());
            textMessage.setMsgidClient(message.getUuid());
            messages.add(textMessage);
        } else if (message.getMsgType() == MsgTypeEnum.notification) {
            String s = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) message.getAttachment());
            Log.e("teacherNotify", s);
            switch (((ChatRoomNotificationAttachment) message.getAttachment()).getType()) {
                // Entry notifications only queue a notice and add no timeline row.
                case ChatRoomMemberIn:
                    //处理通知
                    comings.add(s);
                    break;
                case ChatRoomMemberMuteAdd: {
                    HistoryMessage bean = new HistoryMessage();
                    bean.setMsgType("NOTIFY");
                    bean.setMsgidClient(message.getUuid());
                    bean.setMsgTimestamp(String.valueOf(message.getTime()));
                    bean.setFromAccount(message.getFromAccount());
                    bean.setAttach(s);
                    messages.add(bean);
                    // Posts one `GagAddBean` per target account on EventBus, so listeners learn
                    // each muted id separately.
                    for (int i = 0; i < ((ChatRoomNotificationAttachment) message.getAttachment()).getTargets().size(); i++) {
                        GagAddBean gagAddBean = new GagAddBean();
                        gagAddBean.setId(((ChatRoomNotificationAttachment) message.getAttachment()).getTargets().get(i));
                        EventBus.getDefault().post(gagAddBean);
                    }
                    break;
                }
                case ChatRoomMemberMuteRemove:
                    HistoryMessage bean = new HistoryMessage();
                    bean.setMsgType("NOTIFY");
                    bean.setMsgidClient(message.getUuid());
                    bean.setMsgTimestamp(String.valueOf(message.getTime()));
                    bean.setFromAccount(message.getFromAccount());
                    bean.setAttach(s);
                    messages.add(bean);
                    // Mirrors the mute-add branch, posting one `GagRemoveBean` per target account.
                    for (int i = 0; i < ((ChatRoomNotificationAttachment) message.getAttachment()).getTargets().size(); i++) {
                        GagRemoveBean gagAddBean = new GagRemoveBean();
                        gagAddBean.setId(((ChatRoomNotificationAttachment) message.getAttachment()).getTargets().get(i));
                        EventBus.getDefault().post(gagAddBean);
                    }
                    break;
            }
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            // Rebuilds the attach JSON as {"type":11,"data":{"ids":…,"value":…}}. Ids 1 to 4 map
            // to values 0.1, 1.0, 10.0 and 20.0, other ids leave `value` out, and a non-numeric id
            // throws from `Integer.valueOf`. Example: ids 3 gives
            // {"type":11,"data":{"ids":3,"value":10.0}}.
            if (((CustomAttachment) message.getAttachment()).type == 11) {
                HistoryMessage bean = new HistoryMessage();
                bean.setMsgType("CUSTOM");
                bean.setMsgidClient(message.getUuid());
                bean.setMsgTimestamp(String.valueOf(message.getTime()));
                bean.setFromAccount(message.getFromAccount());
                // When the message has no nick, the sender nick from the chat room extension is
                // used instead.
                if (TextUtils.isEmpty(message.getFromNick())) {
                    bean.setFromNick(message.getChatRoomMessageExtension().getSenderNick());
                } else {
                    bean.setFromNick(message.getFromNick());
                }
                if (!TextUtils.isEmpty(message.getChatRoomMessageExtension().getSenderAvatar())) {
                    bean.setFromAvator(message.getChatRoomMessageExtension().getSenderAvatar());
                }
                JSONObject j1 = new JSONObject();
                j1.put("type", 11);
                JSONObject j2 = new JSONObject();
                j2.put("ids", ((RewardAttachment) message.getAttachment()).data.ids);
                int ids = Integer.valueOf(((RewardAttachment) message.getAttachment()).data.ids);
                switch (ids) {
                    case 4:
                        j2.put("value", 20.0);
                        break;
                    case 3:
                        j2.put("value", 10.0);
                        break;
                    case 2:
                        j2.put("value", 1.0);
                        break;
                    case 1:
                        j2.put("value", 0.1);
                        break;
                }
                j1.put("data", j2);
                bean.setAttach(j1.toJSONString());
                messages.add(bean);
            } else if (((CustomAttachment) message.getAttachment()).type == 13) {
                HistoryMessage bean = new HistoryMessage();
                bean.setMsgType("CUSTOM");
                bean.setMsgidClient(message.getUuid());
                bean.setMsgTimestamp(String.valueOf(message.getTime()));
                bean.setFromAccount(message.getFromAccount());

                // Builds {"type":13,"data":{"name":…,"value":24}} from the attachment's name, so
                // the row is rendered from the same JSON shape as history items.
                JSONObject j1 = new JSONObject();
                j1.put("type", 13);
                JSONObject j2 = new JSONObject();
                j2.put("name", ((AddManagerAttachment) message.getAttachment()).getData().getName());
                j2.put("value", 24);
                j1.put("data", j2);
                bean.setAttach(j1.toJSONString());

                messages.add(bean);
            } else if (((CustomAttachment) message.getAttachment()).type == 14) {
                HistoryMessage bean = new HistoryMessage();
                bean.setMsgType("CUSTOM");
                bean.setMsgidClient(message.getUuid());
                bean.setMsgTimestamp(String.valueOf(message.getTime()));
                bean.setFromAccount(message.getFromAccount());

                JSONObject j1 = new JSONObject();
                j1.put("type", 14);
                JSONObject j2 = new JSONObject();
                j2.put("name", ((DelManagerAttachment) message.getAttachment()).getData().getName());
                j2.put("value", 24);
                j1.put("data", j2);
                bean.setAttach(j1.toJSONString());
                messages.add(bean);
            }
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            HistoryMessage bean = new HistoryMessage();
            bean.setMsgType("AUDIO");
            bean.setMsgidClient(message.getUuid());
            bean.setMsgTimestamp(String.valueOf(message.getTime()));
            bean.setFromAccount(message.getFromAccount());

            bean.setFromNick(message.getFromNick());

            bean.setFromAvator(preferencesUtil.gPrefStringValue("HEAD_PHOTO"));

            bean.setStatus(2);
            AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();
            JSONObject j = new JSONObject();
            // The URL starts empty; `refreshViewHolderByIndex` writes the real URL once the status
            // becomes success, and the duration is kept from the attachment.
            j.put("url", "");
            j.put("dur", audioAttachment.getDuration());
            bean.setAttach(j.toJSONString());
            // Initial playback fields for a new audio row: play status 0 and no playback position
            // (-1).
            bean.setPlaStatus(0);
            bean.setCurrentPosition(-1);
            messages.add(bean);
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            HistoryMessage bean = new HistoryMessage();
            bean.setMsgType("PICTURE");
            bean.setMsgidClient(message.getUuid());
            bean.setMsgTimestamp(String.valueOf(message.getTime()));
            bean.setFromAccount(message.getFromAccount());

            bean.setFromNick(message.getFromNick());

            bean.setStatus(2);


            bean.setFromAvator(preferencesUtil.gPrefStringValue("HEAD_PHOTO"));

            ImageAttachment audioAttachment = (ImageAttachment) message.getAttachment();
            Log.e("imageUrl", audioAttachment.getPath() + "  " + audioAttachment.getUrl());
            JSONObject j = new JSONObject();
            // Uses the local file path, not the remote URL, so the image can render before upload
            // finishes.
            j.put("url", audioAttachment.getPath());
            j.put("w", audioAttachment.getWidth());
            j.put("h", audioAttachment.getHeight());
            bean.setAttach(j.toJSONString());
            messages.add(bean);
        }
        upDatatime();
        messageAdapter.notifyDataSetChanged();
        // Once more than six rows exist the list stacks from the end; `revockMessage` turns this
        // off again when fewer than seven remain.
        if (messages.size() > 6) {
            messageManager.setStackFromEnd(true);
        }
        doScrollToBottom();
    }

    // 注册/注销消息状态和附件进度观察者
    private void registerObserver(boolean register) {
        ChatRoomServiceObserver observer = NIMClient.getService(ChatRoomServiceObserver.class);
        observer.observeMsgStatus(messageStatusObserver, register);
        observer.observeAttachmentProgress(attachmentProgressObserver, register);
    }

    /**
     * Forwards status changes for this room's messages only; messages for other sessions are
     * ignored.
     */
    Observer<ChatRoomMessage> messageStatusObserver = new Observer<ChatRoomMessage>() {
        @Override
        public void onEvent(ChatRoomMessage message) {
            Log.e("registerStatus", "messagesssss");
            if (!isMyMessage(message)) {
                return;
            }
            onMessageStatusChange((IMMessage) message);
        }
    };

    /**
     * Maps the SDK status onto the row's numeric status (sending → 2, success → 1, fail → 0) and
     * redraws it. A failed message is also stored for resend, and other statuses leave the number
     * unchanged but still refresh.
     */
    private void onMessageStatusChange(IMMessage message) {
        int index = getItemIndex(message.getUuid());
        if (index >= 0 && index < messages.size()) {
            HistoryMessage item = messages.get(index);
            if (message.getStatus() == MsgStatusEnum.sending) {
                // 重置状态为发送中
                item.setStatus(2);
            } else if (message.getStatus() == MsgStatusEnum.success) {
                item.setStatus(1);
            } else if (message.getStatus() == MsgStatusEnum.fail) {
                item.setStatus(0);
                failMessages.add(message);
            }
            // 更新
            refreshViewHolderByIndex(message);
        }
    }

    /**
     * Returns the first row whose client id matches, or -1. `TextUtils.equals` treats two nulls as
     * equal, so a null uuid matches the first row without a client id.
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            HistoryMessage item = messages.get(i);
            if (TextUtils.equals(item.getMsgidClient(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs on the UI thread and updates every row with this uuid. For audio it rewrites the attach
     * JSON, adding the remote URL only on success and always keeping the duration.
     */
    private void refreshViewHolderByIndex(final IMMessage message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < messages.size(); i++) {
                    if (message.getUuid().equals(messages.get(i).getMsgidClient())) {
                        if (message.getMsgType() == MsgTypeEnum.audio) {
                            JSONObject j = new JSONObject();
                            AudioAttachment attachment1 = (AudioAttachment) message.getAttachment();
                            if (message.getStatus() == MsgStatusEnum.success) {
                                j.put("url", attachment1.getUrl());
                            }
                            j.put("dur", attachment1.getDuration());
                            messages.get(i).setAttach(j.toJSONString());
                        }
                        messageAdapter.notifyItemChanged(i);
                    }
                }
            }
        });
    }

    Observer<AttachmentProgress> attachmentProgressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            onAttachmentProgressChange(progress);
        }
    };

    /**
     * Stores the upload fraction on every row with this uuid and redraws the first match. Example:
     * 512 of 2048 bytes gives 0.25; a total of 0 gives NaN or Infinity from float division, not an
     * exception.
     */
    private void onAttachmentProgressChange(AttachmentProgress progress) {
        int index = getItemIndex(progress.getUuid());

        if (index >= 0 && index < messages.size()) {
            HistoryMessage item = messages.get(index);
            float value = (float) progress.getTransferred() / (float) progress.getTotal();

            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgidClient() != null && messages.get(i).getMsgidClient().equals(progress.getUuid())) {
                    messages.get(i).setValue(value);
                }
            }
            messageAdapter.notifyItemChanged(index);
        }
    }

    /**
     * EventBus handler that scrolls to one row past the reported position and shows the jump
     * banner only when that row lies outside the last known visible range. Example: position 30
     * with rows 10–20 visible shows the banner; -1 hides it.
     */
    @Subscribe
    public void scrollPosition(ScrollPosition position) {
        if (-1 != position.getPosition()) {
            rv_message.smoothScrollToPosition(position.getPosition() + 1);
        }
        currentPosition = position.getPosition();
        if (-1 == currentPosition) {
            rl_current.setVisibility(View.GONE);
        }
        // Here `last` is treated as exclusive, and a range where first equals last also hides the
        // banner.
        if (-1 != currentPosition) {
            if (currentPosition >= first && currentPosition < last) {
                rl_current.setVisibility(View.GONE);
            } else {
                rl_current.setVisibility(View.VISIBLE);
            }
            if (first == last) {
                rl_current.setVisibility(View.GONE);
            }
        } else {
            rl_current.setVisibility(View.GONE);
        }
        Log.e("currentPosition", "" + currentPosition);
    }


    /**
     * Callbacks fired from the height watcher in `findViews`: `gone()` when the container shrinks
     * by more than 200 px, `visible()` when it grows by more than 200 px.
     */
    public interface GoneListener {
        void gone();

        void visible();
    }


    /**
     * Poll loop for entry notices: with an empty queue it hides the banner and checks again in 1
     * s; otherwise it starts the slide animation. The loop resumes from the animation's end
     * listener, so only one notice is shown at a time.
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

    /**
     * After each slide-in the notice stays for 2 s, then is hidden and the queue is polled at
     * once, so queued notices play back to back.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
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
     * For picker results, each selected file is decoded once to check that it is a readable image.
     * A file with a rotation angle is re-saved upright to the cache (keeping the original if that
     * fails), then sent as an image message with a local echo. Codes 260 and 262 are forwarded to
     * the image action as 4 and 6.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT) {
            // A null result, for example when the picker is closed without a choice, sends
            // nothing.
            if (data==null){
                return;
            }
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            Log.e("resultImageSize", images.size() + "");
            for (int i = 0; i < images.size(); i++) {

                File file = new File(images.get(i).path);

                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

                // An undecodable file ends the whole method, so the images after it in the
                // selection are not sent either.
                if (bitmap == null) {
                    return;
                }

                //计算出旋转的角度
                int degree = BitmapUtil.getBitmapDegree(file.getPath());
                File fileD = null;
                //判断如果图片如果有旋转角度的做处理
                if (degree > 0) {
                    //旋转图片并保存，得到处理后的文件
                    try {
                        fileD = BitmapUtil.saveFile(BitmapUtil.rotateBitmapByDegree(bitmap, degree), Constant.cachepath, StringUtils2.createFileName());
                    } catch (Exception e) {
                        e.printStackTrace();
                        fileD = file;
                    }
                    IMMessage message = ChatRoomMessageBuilder.createChatRoomImageMessage(roomId, fileD, fileD.getName());
                    //发送图片
                    sendMessage(message, true);
                } else {
                    IMMessage message = ChatRoomMessageBuilder.createChatRoomImageMessage(roomId, file, file.getName());
                    //发送图片
                    sendMessage(message, true);
                }
            }
        }
        if (requestCode == 260) {
            chatRoomImageAction.onActivityResult(4, resultCode, data);
        }
        if (requestCode == 262) {
            chatRoomImageAction.onActivityResult(6, resultCode, data);
        }
    }

    /**
     * Maps dialog touches to actions: 1 focuses the text field and opens the keyboard after 200
     * ms, 2 asks the host activity to show the barrage panel, and 3 opens the image picker with
     * `REQUEST_CODE_SELECT`.
     */
    private AudioDialog.DialogTouchEvent dialogTouchEvent = new AudioDialog.DialogTouchEvent() {
        @Override
        public void touchType(int type) {
            switch (type) {
                case 1:
                    et_message.requestFocus();
                    //抢夺焦点后延迟弹出的键盘才能强制获取焦点，否则持有焦点键盘无法弹出
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //获取焦点后强制弹出键盘
                            InputMethodManager inputManager = (InputMethodManager)
                                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(et_message, 0x0002);
                        }
                    }, 200);
                    break;
                case 2:
                    ShowBarrageBean bean1 = new ShowBarrageBean();
                    bean1.setType(0);
                    bean1.setShow(true);
                    if (getActivity() instanceof TeacherYuyinActivity) {
                        ((TeacherYuyinActivity) getActivity()).showMatterBarrage(bean1);
                    }
                    break;
                case 3:
                    Intent intent2 = new Intent(getContext(), ImageGridActivity.class);
                    startActivityForResult(intent2, REQUEST_CODE_SELECT);
                default:
                    break;
            }
        }
    };

    /**
     * Pauses adapter playback when the dialog starts recording and resumes it when recording
     * stops, using `autoStop` to remember that it paused. Both directions go through `autoPlay` on
     * the adapter's current position.
     */
    private AudioDialog.AudioThroughoutListener throughoutListener = new AudioDialog.AudioThroughoutListener() {
        @Override
        public void startRecord() {
            if (messageAdapter.getMusicService() != null) {
                // Playback is only touched when `mp.isPlaying()` reports true, so a recording
                // started while nothing plays leaves `autoStop` unchanged.
                if (messageAdapter.getMusicService().mp.isPlaying()) {
                    messageAdapter.autoPlay(messageAdapter.getCurrentPosition1());
                    autoStop = true;
                }
            }
        }

        @Override
        public void stopRecoud() {
            if (autoStop && messageAdapter.getMusicService() != null) {
                if (!messageAdapter.getMusicService().mp.isPlaying()) {
                    messageAdapter.autoPlay(messageAdapter.getCurrentPosition1());
                }
            }
        }
    };

    /**
     * A move of the root's bottom edge by more than 400 px in either direction scrolls to the
     * newest row; a zero old or new bottom, as in the first layout, is ignored. Example: bottom
     * 1900 → 1200 is a 700 px change and scrolls.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > 400) {
                doScrollToBottom();
            } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > 400) {
                doScrollToBottom();
            }
        }
    };

    /**
     * Losing focus sends the cancel-input message; gaining focus with text already present sends
     * the input message again.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                sendCancelRecording();
            } else {
                if (et_message.getText().length() > 0) {
                    sendRecording();
                }
            }
        }
    };

    /**
     * Switches the row between the send button and the barrage and picture icons depending on
     * whether the text is empty. Every edit also sends an input or cancel-input custom message to
     * the room, so each keystroke produces one SDK send.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                buttonSendMessage.setVisibility(View.VISIBLE);
                iv_open_barrage.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
                sendRecording();
            } else {
                buttonSendMessage.setVisibility(View.GONE);
                iv_open_barrage.setVisibility(View.VISIBLE);
                iv_pic.setVisibility(View.VISIBLE);
                sendCancelRecording();
            }
        }
    };

    /**
     * Hold-to-talk gesture: down starts recording; up or cancel ends it, discarding the take if
     * the finger finished outside the area checked by `isCancelled`; move only updates the cancel
     * flag. Returning false leaves the event to the button's own handling.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touched = true;
                vv_voice.setAudioMessageHelper(audioMessageHelper);
                onStartAudioRecord();
                iv_touch.setBackgroundResource(R.mipmap.audio_long_pre);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                touched = false;
                onEndAudioRecord(isCancelled(v, event));
                iv_touch.setBackgroundResource(R.mipmap.audio_long);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touched = false;
                cancelAudioRecord(isCancelled(v, event));
            }
            return false;
        }
    };

    /**
     * Single click handler for the input bar and recording panel, branching on which view was
     * clicked.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the text field is shown this opens voice input: the text is cleared,
            // `AudioInputStatus(show=true)` is posted, the keyboard is hidden and the audio dialog
            // is shown.
            if (v == iv_switch_audio) {
                if (et_message.getVisibility() == View.VISIBLE) {
                    ll_audio.setVisibility(View.VISIBLE);
                    et_message.setVisibility(View.VISIBLE);
                    et_message.setText("");
                    iv_pic.setVisibility(View.VISIBLE);
                    iv_switch_audio.setBackgroundResource(R.mipmap.yuyin_down);
                    AudioInputStatus status = new AudioInputStatus();
                    status.setShow(true);
                    EventBus.getDefault().post(status);
                    hideInput(v);
                    audioDialog.show();
                } else {
                    et_message.setVisibility(View.VISIBLE);
                    tv_audio.setVisibility(View.GONE);
                    iv_switch_audio.setBackgroundResource(R.drawable.selector_yuyin_voice);

                    if (et_message.getText().length() > 0) {
                        buttonSendMessage.setVisibility(View.VISIBLE);
                        iv_open_barrage.setVisibility(View.GONE);
                        iv_pic.setVisibility(View.GONE);
                    }
                }
            } else if (v == tv_audio) {
                ll_audio.setVisibility(View.VISIBLE);
                et_message.setVisibility(View.VISIBLE);
                tv_audio.setVisibility(View.GONE);
                iv_switch_audio.setBackgroundResource(R.mipmap.yuyin_down);
                AudioInputStatus status = new AudioInputStatus();
                status.setShow(true);
                EventBus.getDefault().post(status);
                hideInput(v);
                audioDialog.show();
            } else if (v == iv_open_barrage) {
                hideInput(v);
                ShowBarrageBean bean = new ShowBarrageBean();
                bean.setType(0);
                bean.setShow(true);
                if (getActivity() instanceof TeacherYuyinActivity) {
                    ((TeacherYuyinActivity) getActivity()).showMatterBarrage(bean);
                }
            } else if (v == iv_pic) {
                hideInput(v);
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            } else if (v == buttonSendMessage) {
                // Trims the text and replaces sensitive words with "*" before sending. The field
                // is cleared only when `sendMessage` accepts the message, so a rejected send keeps
                // the text for retry.
                String content = et_message.getText().toString().trim();
                String sensitiveWord = sensitivewordFilter.replaceSensitiveWord(content, 1, "*");
                if (!TextUtils.isEmpty(sensitiveWord)) {
                    if (sendMessage(createTextMessage(sensitiveWord), true)) {
                        et_message.setText("");
                    }
                } else {
                    ToastUitl.showShort("请先输入内容");
                }
            } else if (v == rl_current) {
                // Scrolls the banner target into view with a one-row margin on the side it is on
                // (one before when above, one after when below); nothing happens when it is
                // already within the visible range.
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
            } else if (v == iv_close_audio) {
                // Closing the audio panel restores the text row and posts
                // `AudioInputStatus(show=false)`.
                ll_input.setVisibility(View.VISIBLE);
                ll_audio.setVisibility(View.GONE);
                AudioInputStatus status = new AudioInputStatus();
                status.setShow(false);
                EventBus.getDefault().post(status);
            } else if (v == iv_audio_click) {
                // Tap mode's single button has three states: a finished take waiting (`success`)
                // is sent and the panel reset; an active recording is completed and kept, which
                // leads to `onRecordSuccess`; otherwise a new recording starts.
                if (success) {
                    IMMessage message = ChatRoomMessageBuilder.createChatRoomAudioMessage(roomId, audioFile, audioSize);
                    sendMessage(message, true);
                    toClickNomal();
                    success = false;
                    return;
                }
                if (audioMessageHelper.isRecording()) {
                    audioMessageHelper.completeRecord(false);
                } else {
                    vv_voice.setAudioMessageHelper(audioMessageHelper);
                    audioMessageHelper.startRecord();
                    if (!audioMessageHelper.isRecording()) {
                        ToastUitl.showShort("初始化录音失败");
                    }
                }
            } else if (v == tv_cancel) {
                // A confirmation dialog guards discarding the pending take; confirming resets the
                // panel through `toClickNomal`.
                new CancelAudioDialog(getContext(), new CancelAudioDialog.CancelAudioListener() {
                    @Override
                    public void cancel() {
                        toClickNomal();
                    }
                }, "是否取消当前语音录制？").show();
            } else if (v == tv_long_touch) {
                vp_type.setCurrentItem(1);
            } else if (v == tv_click_l) {
                vp_type.setCurrentItem(0);
            }
        }
    };

    /**
     * Selecting a page switches the recording mode and its labels. Each selection replaces the
     * recorder, with a 180 s limit on page 0 and 60 s on page 1, so any recorder in progress is
     * dropped as the active one.
     */
    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                currentPasition = 0;
                tv_click_l.setVisibility(View.GONE);
                tv_click.setText("单击模式");
                tv_click.setTextColor(getContext().getResources().getColor(R.color.yuyin_message_blue));
                tv_long_touch.setVisibility(View.VISIBLE);
                view_point.setBackgroundResource(R.drawable.circle_blue_6);
                tv_title.setText("点击开始录音");
                rl_touch.setVisibility(View.GONE);
                audioMessageHelper = new AudioRecorder(getContext(), RecordType.AAC, 180, callback);
            } else if (position == 1) {
                currentPasition = 1;
                tv_click_l.setVisibility(View.VISIBLE);
                tv_click.setText("长按模式");
                tv_click.setTextColor(getContext().getResources().getColor(R.color.main_color));
                tv_long_touch.setVisibility(View.GONE);
                view_point.setBackgroundResource(R.drawable.circle_6);
                tv_title.setText("按住说话，最多60s");
                rl_touch.setVisibility(View.VISIBLE);
                audioMessageHelper = new AudioRecorder(getContext(), RecordType.AAC, 60, callback);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Recorder callbacks that drive the panel state, the per-second timer and pausing or resuming
     * playback around a take.
     */
    private IAudioRecordCallback callback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {

        }

        // Locks the pager so the mode cannot change mid-take, starts the per-second timer, and
        // after 2 s sends the input message through `delayHandler`. Playback that is running is
        // paused, and `autoStop` remembers to resume it.
        @Override
        public void onRecordStart(File file, RecordType recordType) {
            vp_type.setNoScroll(true);
            if (currentPasition == 0) {
                tv_tishi.setText("点击停止录音");
            }
            vv_voice.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            vv_voice.startRecord();
            iv_audio_click.setImageResource(R.mipmap.audio_stop);
            view_point.setVisibility(View.INVISIBLE);
            tv_click.setVisibility(View.GONE);
            tv_long_touch.setVisibility(View.GONE);
            tv_click_l.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            tv_tishi.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(0);
            success = false;
            delayHandler.sendEmptyMessageDelayed(0, 2000);
            if (messageAdapter.getMusicService() != null) {
                if (messageAdapter.getMusicService().mp.isPlaying()) {
                    messageAdapter.autoPlay(messageAdapter.getCurrentPosition1());
                    autoStop = true;
                }
            }
        }

        // Resumes paused playback and rejects takes shorter than 2000 ms with a toast and a reset.
        // Tap mode keeps the file and size pending until the send button is tapped; hold mode
        // sends right away.
        @Override
        public void onRecordSuccess(File file, long l, RecordType recordType) {
            vv_voice.stopRecord();
            tv_tishi.setVisibility(View.GONE);
            if (autoStop && messageAdapter.getMusicService() != null) {
                if (!messageAdapter.getMusicService().mp.isPlaying()) {
                    messageAdapter.autoPlay(messageAdapter.getCurrentPosition1());
                }
            }
            autoStop = false;
            // Example: a 1500 ms take is rejected, and the delayed input message is cancelled so
            // the room is not told input began after the reset already sent the cancel message.
            if (l < 2000) {
                ToastBottemCustom.makeText(getContext(), "录音至少2s", 2000).show();
                toClickNomal();
                delayHandler.removeCallbacksAndMessages(null);
                return;
            }
            Log.e("fileName", file.getName());
            if (currentPasition == 0) {
                handler.removeCallbacksAndMessages(null);
                tv_cancel.setVisibility(View.VISIBLE);
                iv_audio_click.setImageResource(R.mipmap.audio_send);
                audioFile = file;
                audioSize = l;
                success = true;
            } else {
                IMMessage message = ChatRoomMessageBuilder.createChatRoomAudioMessage(roomId, file, l);
                //发送语音
                sendMessage(message, true);
                toClickNomal();
            }
            sendCancelRecording();
        }

        @Override
        public void onRecordFail() {
            toClickNomal();
            vv_voice.stopRecord();
            sendCancelRecording();
            if (autoStop && messageAdapter.getMusicService() != null) {
                if (!messageAdapter.getMusicService().mp.isPlaying()) {
                    messageAdapter.autoPlay(messageAdapter.getCurrentPosition1());
                }
            }
            autoStop = false;
        }

        @Override
        public void onRecordCancel() {
            toClickNomal();
            vv_voice.stopRecord();
            sendCancelRecording();
            if (autoStop && messageAdapter.getMusicService() != null) {
                if (!messageAdapter.getMusicService().mp.isPlaying()) {
                    messageAdapter.autoPlay(messageAdapter.getCurrentPosition1());
                }
            }
            autoStop = false;
        }

        @Override
        public void onRecordReachedMaxTime(int i) {
            // Finalises the take at the limit (`i` is in milliseconds) and shows the final
            // duration. Example: 180000 ms in tap mode shows "180s/180s", and 60000 ms in hold
            // mode shows "60s".
            audioMessageHelper.handleEndRecord(true, i);
            handler.removeCallbacksAndMessages(null);
            iv_audio_click.setImageResource(R.mipmap.audio_send);
            if (currentPasition == 0) {
                vv_voice.setText((i / 1000) + "s/180s");
            } else {
                vv_voice.setText((i / 1000) + "s");
            }
            vv_voice.stopRecord();
            if (autoStop && messageAdapter.getMusicService() != null) {
                if (!messageAdapter.getMusicService().mp.isPlaying()) {
                    messageAdapter.autoPlay(messageAdapter.getCurrentPosition1());
                }
            }
            autoStop = false;
        }
    };

    /**
     * Sends the "input in progress" custom attachment to the room without a local echo
     * (`needRefresh` false), so it does not appear in this timeline.
     */
    private void sendRecording() {
        InputAttachment attachment = new InputAttachment();
        InputCustomBen inputCustomBen = new InputCustomBen();
        inputCustomBen.setValue("老师正在输入...");
        attachment.setValue(inputCustomBen);
        IMMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
        sendMessage(message, false);
    }

    /**
     * Counterpart of `sendRecording`, sending the cancel-input attachment; called from every path
     * that ends input or recording.
     */
    private void sendCancelRecording() {
        CancelInputAttachment canceLAttachment = new CancelInputAttachment();
        CancelInputCustomBen cancelInputCustomBen = new CancelInputCustomBen();
        cancelInputCustomBen.setValue("老师取消输入...");
        canceLAttachment.setValue(cancelInputCustomBen);
        sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, canceLAttachment), false);
    }

    private File audioFile;
    private long audioSize;

    /**
     * Fires once, 2 s after a recording starts, to send the input message; it is cleared when the
     * take is rejected as too short.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sendRecording();
        }
    };

    // 每秒刷新一次录音计时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (currentPasition == 0) {
                int i = recordTime++;
                if (i < 10) {
                    vv_voice.setText("0" + i + "s/180s");
                } else {
                    vv_voice.setText(i + "s/180s");
                }
            } else {
                int i = recordTime++;
                if (i > 9) {
                    vv_voice.setText(i + "s");
                } else {
                    vv_voice.setText("0" + i + "s");
                }
                if (i > 50) {
                    tv_tishi.setText("录音中，0" + (60 - i) + "s后自动发送，上滑取消");
                } else {
                    tv_tishi.setText("录音中，" + (60 - i) + "s后自动发送，上滑取消");
                }
            }
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Exposes the live barrage list so the host can position or query it.
     */
    public RecyclerView getRv_barrage() {
        return rv_barrage;
    }

    private List<String> revocks;

    /**
     * Removes the row with this client id, refreshes the list, turns off bottom stacking once
     * fewer than seven rows remain, and records the id in `revocks`.
     */
    public void revockMessage(String msgidCLient) {
        int index = getItemIndex(msgidCLient);
        messages.remove(index);
        messageAdapter.notifyDataSetChanged();
        if (messages.size() < 7) {
            messageManager.setStackFromEnd(false);
        }
        revocks.add(msgidCLient);
    }

    public void changeCloseView(boolean b) {
        if (iv_barrage != null) {
            iv_barrage.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True only while a recorder exists and reports recording; the host can check it before
     * leaving the screen.
     */
    public boolean isOnRecording() {
        return (audioMessageHelper != null && audioMessageHelper.isRecording());
    }

    /**
     * Asks for confirmation before resending, and resends only when the network is connected;
     * otherwise the user gets a toast.
     */
    private MessageAdapter.ResendListener resendListener = new MessageAdapter.ResendListener() {
        @Override
        public void resend(String uuid) {
            SignOutDialog dialog = new SignOutDialog(getContext(), new SignOutDialog.SignOutListener() {
                @Override
                public void signOut() {
                    if (NetworkUtil.isNetworkConnect(getContext())) {
                        resendMessage(uuid);
                    } else {
                        ToastUitl.showShort("网络已断开，请检查网络");
                    }
                }
            }, "是否重新发送");
            dialog.show();
        }

        @Override
        public void headClick(HistoryMessage message) {

        }
    };

    /**
     * Every scroll state change closes the adapter's popup and refreshes `first` and `last`.
     * Non-idle states hide the keyboard unless `canT` is false, and the jump banner is shown only
     * while its target is off screen.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            messageAdapter.dismissWindow();
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                if (canT) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rv_barrage.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            first = messageManager.findFirstVisibleItemPosition();
            last = messageManager.findLastVisibleItemPosition();
            Log.e("scrollPositonss", first + "  " + last + "   " + currentPosition);
            if (-1 != currentPosition) {
                // Here `last` is inclusive; a single visible row (first equals last) hides the
                // banner too.
                if (currentPosition >= first && currentPosition <= last) {
                    rl_current.setVisibility(View.GONE);
                } else {
                    rl_current.setVisibility(View.VISIBLE);
                }
                if (first == last) {
                    rl_current.setVisibility(View.GONE);
                }
            } else {
                rl_current.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Reaching the top triggers at most one history request, because `loading` is set
            // before the call and cleared only by a completed page or an error.
            if (!recyclerView.canScrollVertically(-1)) {
                if (!loading) {
                    loading = true;
                    getMoreTeaMessage(courseId);
                }
            }
        }
    };


    /**
     * Opens the host activity's barrage panel with type 0 for custom messages and 1 for other
     * types; tapping an avatar posts the SDK message itself on EventBus.
     */
    private BarrageAdapter.MessageClickListener messageClickListener = new BarrageAdapter.MessageClickListener() {
        @Override
        public void messageClick(ChatRoomMessage message) {
            ShowBarrageBean bean = new ShowBarrageBean();
            bean.setShow(true);
            if (message.getMsgType()==MsgTypeEnum.custom){
                bean.setType(0);
            }else {
                bean.setType(1);
            }
            if (getActivity() instanceof TeacherYuyinActivity) {
                ((TeacherYuyinActivity) getActivity()).showMatterBarrage(bean);
            }
        }

        @Override
        public void headClick(ChatRoomMessage message) {
            EventBus.getDefault().post(message);
        }
    };

    @Subscribe
    public void audioPlayPosition(AudioPlayPosition position) {
    }

    /**
     * Same as the live barrage but for replayed items, with custom type "5" selecting panel type
     * 0. Tapping an avatar opens the host's management dialog with the replay item.
     */
    private ReplayBarrageAdapter.ReplayMsgListener msgListener = new ReplayBarrageAdapter.ReplayMsgListener() {
        @Override
        public void messageClick(MatterBarrage message) {
            ShowBarrageBean bean = new ShowBarrageBean();
            bean.setShow(true);
            if ("5".equals(message.getCustomMsgType())){
                bean.setType(0);
            }else {
                bean.setType(1);
            }
            if (getActivity() instanceof TeacherYuyinActivity) {
                ((TeacherYuyinActivity) getActivity()).showMatterBarrage(bean);
            }
        }

        @Override
        public void headClick(MatterBarrage message) {
            if (getActivity() instanceof TeacherYuyinActivity) {
                ((TeacherYuyinActivity) getActivity()).gogManagerDialog(null,message);
            }
        }
    };

    /**
     * Hides the soft keyboard using the window token of the given view; a missing input service
     * does nothing.
     */
    private void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the input row so the host can show, hide or measure it.
     */
    public View getButtonView() {
        return this.ll_input;
    }
}
