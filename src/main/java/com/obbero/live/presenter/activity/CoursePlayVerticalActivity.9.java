package com.obbero.live.presenter.activity;
import android.content.BroadcastReceiver;
import android.media.MediaRecorder;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import com.alibaba.livecloud.adapter.VerticalMessageAdapter;
import com.alibaba.livecloud.bean.HistroyMemory;
import com.alibaba.livecloud.dialog.WxResultDailog;
import com.alibaba.livecloud.yunxin.ChatRoomMemberCache;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.dialog.ComingDialog;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.CameraPreviewFrameView;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.SingOutDialog;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.extension.RewardAttachment;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCStartConferenceCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCSurfaceView;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;

import dagger.Lazy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Subscription;

public class CoursePlayVerticalActivity extends LiveBaseActivity<CourseVerticalPlayCommand, VuCourseVerticalPlay> implements CourseVerticalPlayCommand {
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    boolean isBeautyEnabled = true;
    private ImageView iv_gift, iv_chat;
    private CameraPreviewFrameView mCameraPreviewFrameView;
    private String mAnchorUserId;
    private String applyUserId;//响应连麦用户ID
    private String mRoomName;
    private String mRoomToken;
    private String mUserId;
    private String chatRoomId;
    private String courseId;
    private int mCurrentCamFacingIndex;
    private boolean mIsInReadyState = false;
    private boolean mIsPreviewOnTop = false;
    private boolean mIsWindowAOnBottom = false;
    private boolean mIsConferenceStarted = false;
    private RTCMediaStreamingManager mRTCStreamingManager;
    private RTCVideoWindow mRTCVideoWindow;
    private PLVideoTextureView mVideoView;
    private ImageView iv_course_play_close;
    private FrameLayout course_play_remote;
    private LinearLayout llRemoteing;
    private CountdownView tvCountDown;
    private String TAG = "CoursePlayVerticalActivity";
    private FrameLayout fl_content;
    private String mVideoPath = "";
    private FrameLayout fl_buy;
    private RelativeLayout rl_timer;
    private TextView tv_timer;
    private TextView tv_invitation;
    private boolean inviteCode;
    private boolean canShow = false;
    private boolean canPlay = true;
    private boolean needTry = false;
    private PreferencesUtil ps;
    private BroadcastReceiver receiver;
    private ComingDialog comingDialog;
    private Subscription subscribe;
    private Subscription subscribeeShowText;
    DbUtils dbUtils = null;

    private RecyclerView rv_message;
    private List<ChatRoomMessage> chatRoomMessages;
    //消息显示adapter
    private VerticalMessageAdapter messageAdapter;

    /**
     * 禁言或解除禁言成员
     */
    public void jinyan(final String account, final boolean isJin) {
        final ChatRoomService chatRoomService = NIMClient.getService(ChatRoomService.class);
        chatRoomService.markChatRoomMutedList(isJin, new MemberOption(chatRoomId, account)).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                // The cached member is refreshed before gagOperation runs, so it sees the new mute
                // state.
                ChatRoomMemberCache.getInstance().saveMyMember(param);
                gagOperation(isJin, account);
            }

            @Override
            public void onFailed(int code) {
                // 417 is shown as already muted, and every other failure code as no permission.
                // Exceptions are ignored.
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

    public boolean sendMessage(IMMessage message, final boolean isAddList) {
        final ChatRoomMessage message1 = (ChatRoomMessage) message;
        Map<String, Object> remote_ext = new HashMap<>();
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(chatRoomId, NimUIKit.getAccount());
        // The sender's member type is attached as the "type" extension only when the member is
        // cached. Otherwise the message goes out without it.
        if (member != null && member.getMemberType() != null) {
            remote_ext.put("type", member.getMemberType().getValue());
            message1.setRemoteExtension(remote_ext);
        }
        NIMClient.getService(ChatRoomService.class).sendMessage(message1, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The message is shown locally only after the server accepts it, and only when the
                // caller asks.
                if (isAddList) {
                    addMessage(message1);
                }
            }

            @Override
            public void onFailed(int code) {
                // 13004 means this sender is muted. Reward messages fail silently. When isAddList
                // is false, the pending connection request is also torn down and reported as
                // remoteDeny code -5. 13006 is the whole room being muted.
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
        // This is always true. The real outcome is reported asynchronously through the callback.
        return true;
    }

    public void addMessage(ChatRoomMessage message) {
        chatRoomMessages.add(message);
        messageAdapter.notifyDataSetChanged();
        rv_message.smoothScrollToPosition(chatRoomMessages.size());
    }

    public void clearChatRoom() {
        // The cache is cleared before finishing, so nothing keeps stale members for this room.
        ChatRoomMemberCache.getInstance().clearRoomCache(chatRoomId);
        exitActivity();
        finish();
    }

    private void logoutChatRoom() {
        // The server-side room is left before the local member cache is cleared and the activity
        // closes.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
        clearChatRoom();
    }

    private AbortableFuture<EnterChatRoomResultData> enterRequest;

    private void onLoginDone() {
        enterRequest = null;

        DialogMaker.dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        canShow = false;
        UiUtils.closeKeyboard(this);
        // The receiver must already be registered, because unregisterReceiver throws otherwise.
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
        registerObservers(false);
        registerCallback(false);
        HistroyMemory histroyMemory = new HistroyMemory();
        // The key is the user id plus the intent's courseId plus "1". For example, "u7" and "c3"
        // give "u7c31". It uses the intent extra, not the courseId field.
        String s = ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1";
        histroyMemory.setKey(s);
        histroyMemory.setFirst(false);
        try {
            dbUtils.saveOrUpdate(histroyMemory);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The room is entered on every start. comingDialog is recreated here and dropped in
        // onPause, so it exists only while the activity is visible.
        enterRoom();
        comingDialog = new ComingDialog(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fl_content.getWindowToken(), 0); //强制隐藏键盘
        queryIsFollow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        comingDialog = null;
        // The keep-screen-on flag added in onStart is held only until the activity pauses.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mIsInReadyState = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts from mVideoPath on every resume unless the trial has ended or the
        // course is unpaid (canPlay false).
        if (canPlay && mVideoView != null) {
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.start();
        }
        getUserReward();
        UiUtils.closeKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        // While the purchase overlay is shown, back leaves the room immediately. During a
        // conference it asks to end it first; otherwise it shows the exit dialog.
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

    private SingOutDialog outDialog;
    private boolean isWxBuy = false;
    private boolean isWxCharge = false;
    private WxResultDailog resultDailog;

    @Subscribe
    public void wxResult(WXPayResult result) {
        // -2 and -1 clear both pending payment flags. On 0, each flag is reset before acting, so a
        // repeated success event cannot run buySuccess or show the dialog twice. Other result
        // values are ignored.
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

    public void shareCount(String way, String type) {
        try {
            CountUserCase userCase = countUserCaseLazy.get();
            // Any failure while building or running the count request is swallowed.
            userCase.fill(ps.gPrefStringValue("TOKEN"), way, type, courseId, null, null).execute(new PerSubscriber(this));
        } catch (Exception e) {
        }
    }

    @Override
    protected void changeTo4G() {
        super.changeTo4G();
        ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
        getWarePosition();
    }

    @Override
    protected void changeToWifi() {
        super.changeToWifi();
        getWarePosition();
        if (!mVideoView.isPlaying() && canPlay) {
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.start();
        }
    }

    private void buySuccess() {
        // Purchase lifts the trial. Playback is allowed, the room and stream address are fetched
        // again, trial UI is hidden, chat and gifts return, and the trial timer is cancelled.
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
        iv_gift.setVisibility(View.GONE);
    }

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
            cameraStreamingSetting.setBuiltInFaceBeautyEnabled(true);
            cameraStreamingSetting.setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.6f, 0.4f, 1.0f));
            cameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        }

        MicrophoneStreamingSetting microphoneStreamingSetting = new MicrophoneStreamingSetting();
        // VOICE_COMMUNICATION is Android's source tuned for calls, suited to two-way audio during
        // a conference.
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
        mRTCStreamingManager.setRemoteWindowEventListener(mRTCRemoteWindowEventListener);
        mRTCStreamingManager.setUserEventListener(mRTCUserEventListener);

        /**
         * 设置连麦配置
         */
        RTCConferenceOptions rtcConferenceOptions = new RTCConferenceOptions();
        rtcConferenceOptions.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9);
        rtcConferenceOptions.setVideoEncodingSizeLevel(2);
        rtcConferenceOptions.setVideoEncodingOrientation(RTCConferenceOptions.VIDEO_ENCODING_ORIENTATION.PORT);
        rtcConferenceOptions.setVideoEncodingFps(24);
        // The bitrate range is in bits per second: 300 kbps to 1800 kbps.
        rtcConferenceOptions.setVideoBitrateRange(300 * 1000, 1800 * 1000);
        // This matches the software codec type chosen above, so no hardware encoding is used.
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
        // The camera preview starts as the large view, and onClickRemoteWindow's toggle depends on
        // this flag matching it.
        mIsPreviewOnTop = true;
    }

    private boolean startConference(String applyUserId) {
        // applyUserId is updated even when a conference is already running and the call returns
        // early.
        this.applyUserId = applyUserId;
        if (mIsConferenceStarted) {
            return true;
        }
        // 开始采集音视频
        mRTCStreamingManager.startCapture();

        // Capture and the loading state start on the calling thread, but joining the conference
        // runs on a new thread. This method returns true before the join succeeds or fails.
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

    private boolean startConferenceInternal() {
        // This always returns true. Failure arrives only through the callback, which reports it as
        // remoteDeny code -1.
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

    private boolean stopConference() {
        if (!mIsConferenceStarted) {
            return true;
        }
        // The flag is cleared before stopping, so repeated calls are no-ops.
        mIsConferenceStarted = false;
        showRemoteToast("连麦已结束");
        upOnUiThreadDate(0x2);
        mRTCStreamingManager.stopConference();

        return true;
    }

    public void onClickRemoteWindow(View v) {
        // This toggles which surface is large. The close button is visible only while the local
        // preview is on top. mIsWindowAOnBottom is set here and is never cleared by this method.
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

    public void onClickSwitchCamera() {
        // The index cycles through the device's cameras and is mapped back by ordinal. With two
        // cameras, index 1 wraps to 0. Any index past FRONT's ordinal is treated as the third
        // camera.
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
     * Preference order is the third camera, then front, then back. The ordinal is stored at 381 so
     * onClickSwitchCamera can cycle by arithmetic.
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
        getApplyRemote();
        createApplyRemoteMessage();
        llRemoteing.setVisibility(View.VISIBLE);
        // The request waits 600000 ms (ten minutes). On timeout it hides the waiting panel, sends
        // a cancel message and reports remoteDeny code -2.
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

    private long time;
    Timer timer = null;

    private void setCountTime(long timer_time) {
        rl_timer.setVisibility(View.VISIBLE);
        // timer_time is in milliseconds and is shown in seconds. For example, 90000 becomes 90
        // before formatting.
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
            // Under one second there is no countdown. The banner and trial state set above still
            // apply, and the timer field stays non-null.
            timer.cancel();
            return;
        }
        // The countdown starts three seconds short of the trial length, and ticks begin after a
        // four-second delay. For example, a 60000 ms trial leaves time at 57000, and handler0 gets
        // its first message 4000 ms after scheduling, then one message every 1000 ms.
        time = timer_time;
        time = time - 3000;
        // sendDjs is a one-shot flag, so the ticking task is scheduled at most once per activity.
        // Later calls only reset time and the banner.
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

    Boolean sendDjs = true;
}
