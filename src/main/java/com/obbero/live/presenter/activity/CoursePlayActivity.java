/*
 * Plays a live course stream for a student and wraps it with the chat room, courseware pages,
 * sharing, purchase flows and a two-way RTC conference with the host. Setup runs through
 * onBindView: intent extras and stored preferences are read, use cases are injected, views, player
 * and camera streaming are built, then the stream address request starts playback and attaches the
 * chat fragment. Playback is gated by canPlay and needTry, which the trial countdown, purchase
 * results and EventBus events flip, and a backoff retry loop restarts the stream after IO errors.
 * Conference state lives in mIsConferenceStarted and is mirrored to the chat fragment, with custom
 * chat room messages and server reports sent at each step. Lifecycle methods enter the chat room
 * on every start, keep the screen on only while visible, and on destroy release the player, timers
 * and streaming manager and store a history record that ends the free trial on later visits.
 */
package com.obbero.live.presenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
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
import android.view.View.OnClickListener;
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
import com.alibaba.livecloud.view.DragView;
import com.alibaba.livecloud.yunxin.ViewPagerRadiusAdapter;
import com.bumptech.glide.Glide;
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
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.CourseWareBean;
import com.obbero.core.bean.LiveAddressBean;
import com.obbero.core.bean.PageChangedBean;
import com.obbero.core.bean.PlayEventBean;
import com.obbero.core.bean.RemoteEventBusBean;
import com.obbero.core.bean.RemoteListDataBean;
import com.obbero.core.bean.ShowWareEventBean;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.dialog.ComingDialog;
import com.obbero.core.dialog.RoomBuyCourseDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.AndroidBug5497Workaround;
import com.obbero.core.utils.HeadsetDetectReceiver;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.AppDialog;
import com.obbero.core.widget.CameraPreviewFrameView;
import com.obbero.core.widget.ProcessingTools;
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
import com.obbero.live.ui.ViewCoursePlay;
import com.obbero.live.ui.ui_interface.VuCoursePlay;
import com.obbero.mine.fragment.ui.MyExchangeCoinsActivity;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.module.extension.RemoteCustomBen;
import com.netease.nim.uikit.business.session.module.extension.StudentAcceptRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentApplyRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentCancelRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentRefusedRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentStopRemoteAttachment;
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
 * Drives the VuCoursePlay view and acts as its own CoursePlayCommand, returned from getCommand; it
 * also handles every click registered with setOnClickListener(this) in the single onClick method.
 */
public class CoursePlayActivity extends LiveBaseActivity<CoursePlayCommand, VuCoursePlay>
		implements CoursePlayCommand, OnClickListener {
	private String TAG = "CoursePlayActivity";
	private String courseId;
	/**
	 * Each use case is wrapped in dagger Lazy so it is built on the first get(); the fields are
	 * only filled by getLiveActivityComponent().inject(this) in onBindView, so no get() may run
	 * before that call.
	 */
	@Inject
	Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
	@Inject
	Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
	@Inject
	Lazy<BuyCourseUserCase> buyCourseUserCaseLazy;
	@Inject
	Lazy<CountUserCase> countUserCaseLazy;
	@Inject
	Lazy<BuyCoursePleaseUserCase> BuyCoursePleaseUserCase;
	@Inject
	Lazy<BindSendCodeUserCase> bindSendCodeUserCaseLazy;
	@Inject
	Lazy<BindingMobileUserCase> bindingMobileUserCaseLazy;
	@Inject
	Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
	private PreferencesUtil ps;
	private CircleImageView remoteTeacherAvatar;
	private RelativeLayout remoteApplyView, remoteAgree, remoteRefuse;
	private ImageView iv_land, iv_share, iv_share_stop, ivHoritonalLock, iv_course_play_close, iv_contribution,
			iv_try_close;
	private RelativeLayout rl_player;
	private RelativeLayout rl_botom;
	private TextView tv_swtich_sharpness, tv_standard, tv_superclear, loading_text;
	private RelativeLayout rl_switch_sharpness_bg;
	private DragView rlDragView;
	private PopupWindow wareWindow, pop_share;
	private ViewPager vp_ware;
	private TextView tv_point, tv_retry;
	private ViewPagerRadiusAdapter adapter;
	private ImageView iv_cover;
	private LinearLayout mTop, ll_neterror;
	private ImageView iv_watermark;
	private ShareDialog shareDialog;
	private BindPhoneDialog binDialog;
	private ExchangeDialog exchangeDialog;
	private RoomBuyCourseDialog buyCourseDialog;
	private RelativeLayout fl_buy, iv_back, rl_wx, rl_pyq, rl_yqk, rl_qzone, rl_qq, rl_weibo, rl_link, rl_timer;
	private TextView tv_buy, tv_invitation, tv_timer, tv_try_stop, tv_invitation_code;
	private ArrayList<String> wares;
	/**
	 * Comma-separated user ids from the managerId and gagUserId extras, split in onBindView and
	 * handed to the chat fragment's init.
	 */
	private List<String> managers = new ArrayList<>(), gags = new ArrayList<>();
	/**
	 * isEnd defaults to true when its extra is missing; isLand tracks the requested orientation;
	 * needTry marks a trial view that shows the countdown or the buy panel; isWXPay chooses what
	 * the purchase confirm dialog does.
	 */
	private boolean isEnd, isLand = false, needTry = false, inviteCode, isWXPay;
	private String clearTime, charge, seriesId, title, cover, roomId, chatRoomId, managerId, gagUserId;
	private String icon;
	private LinearLayout mLoading;
	private PLVideoTextureView mVideoView;
	/**
	 * mVideoPath is the address currently played; it starts as the 720p address, and the quality
	 * buttons swap it between the two stored addresses.
	 */
	private String mVideoPath = "", mVideoPath480 = "", mVideoPath720 = "";
	private int screenWidth, screenHeight;

	private FrameLayout course_play_remote;
	private TextView mTitle;
	private EditPleaseCodeDialog pleaseDialog;
	private ShowChangeLayout sclGestureTips;
	private ComingDialog comingDialog;

	/**
	 * Looked up in onBindView by the key user id + course id + "1"; a non-null record means the
	 * trial was used before, because onDestroy saves a record under the same key.
	 */
	private HistroyMemory memory;

	private IWXAPI api;
	/**
	 * False once the trial has run out or a used trial is detected; every restart path (retry,
	 * network change, EventBus play) checks it, and only buySuccess sets it back to true.
	 */
	private boolean canPlay = true;
	private Timer timer = null;
	/**
	 * Remaining trial milliseconds, written by setCountTime and reduced by 1000 on each handler0
	 * message.
	 */
	private long time;
	private VideoGestureRelativeLayout flAllControl;
	/**
	 * Shared 3000 ms delay for both auto-hide timers, the one for the top and bottom bars and the
	 * one for the landscape lock icon.
	 */
	private long dismissTime = 3000;
	private boolean isHideControl = false;
	DbUtils dbUtils = null;
	/**
	 * Compared with lifeCycle in showLoading, so the conference progress dialog is neither shown
	 * nor dismissed while the activity is paused.
	 */
	private static final String STRING_READY = "onPause";
	private String lifeCycle = "";
	private String mToken;
	/**
	 * Gesture callbacks from flAllControl; onDown captures the starting volume and brightness, and
	 * the scroll callbacks add the drag offset to those starting values, so each drag is measured
	 * from where it began.
	 */
	private VideoGestureRelativeLayout.VideoGestureListener onGestureListener = new VideoGestureRelativeLayout.VideoGestureListener() {
		@Override
		public void onSingleTapGesture(MotionEvent e) {
			Log.e(TAG, "onSingleTapGesture: ");
			// A single tap toggles the bars; setTopBottomVisible also restarts or cancels their
			// auto-hide timer.
			setTopBottomVisible(!topBottomVisible);
		}

		@Override
		public void onUserUp(MotionEvent e) {
			sclGestureTips.dismiss();
		}

		@Override
		public void onDoubleTapGesture(MotionEvent e) {

		}

		@Override
		public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			Log.d(TAG, "onBrightnessGesture: old" + brightness);
			// Dragging across the full height of the control area changes brightness by 1.0, and
			// upward drags make e1.y minus e2.y positive. Example: height 1000 px, start 0.4,
			// finger moved up 250 px gives 0.65, shown as progress 65.
			float startBrightness = (e1.getY() - e2.getY()) / flAllControl.getHeight() + brightness;
			Log.d(TAG, "onBrightnessGesture: new" + startBrightness);
			if (startBrightness < 0) {
				startBrightness = 0;
			} else if (startBrightness > 1.0f) {
				startBrightness = 1.0f;
			}
			mLayoutParams.screenBrightness = startBrightness;
			mWindow.setAttributes(mLayoutParams);
			sclGestureTips.setProgress((int) (startBrightness * 100));
			sclGestureTips.setImageResource(R.mipmap.icon_brightness);
			sclGestureTips.show();
		}

		@Override
		public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		}

		@Override
		public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			Log.d(TAG, "onVolumeGesture: oldVolume " + oldVolume);
			// Pixels per volume step. Example: height 900 and maxVolume 15 give 60, so moving the
			// finger up 120 px from oldVolume 5 gives volume 7 and progress (int)(7 / 15 * 100) =
			// 46.
			int verticalMinutes = flAllControl.getHeight() / maxVolume;
			int volume = (int) ((e1.getY() - e2.getY()) / verticalMinutes + oldVolume);
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
			//变更进度条
			int subSection = (int) (volume / Float.valueOf(maxVolume) * 100);
			sclGestureTips.setProgress(subSection);
			sclGestureTips.setImageResource(R.mipmap.icon_sound);
			sclGestureTips.show();
		}

		@Override
		public void onEndFF_REW(MotionEvent e) {

		}

		@Override
		public void onDown(MotionEvent e) {
			// Starting values for the drag that begins here; the brightness and volume gestures
			// add to these rather than to the live values.
			oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			brightness = mLayoutParams.screenBrightness;
			// A screenBrightness of -1 means the window does not override the system level, so the
			// starting value comes from BrightnessHelper divided by 255 into the 0 to 1 range the
			// window attribute uses.
			if (brightness == -1) {
				brightness = mBrightnessHelper.getBrightness() / 255.0f;
			}
		}
	};
	Handler handler = new Handler();
	/**
	 * Set once the delayed loading text from showErrorText has appeared, so later IO errors do not
	 * schedule it again.
	 */
	private boolean isDisplayed = false;
	private Subscription subscribe;
	private Subscription subscribeeShowText;
	/**
	 * Exponent of the reconnect backoff in getIsConnected; each timer firing adds one, and a
	 * rendered first video frame or first audio play resets it to 1.
	 */
	private int retryCount = 1;
	boolean isBeautyEnabled = true;
	private boolean topBottomVisible = true;
	private boolean lockStateVisible = true;
	private CountDownTimer mDismissTopBottomTimer;
	private CountDownTimer mDismissLockStateTimer;
	/**
	 * Player info events; only the first rendered video frame and case 10002 change state, every
	 * other event is only logged.
	 */
	private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
		@Override
		public void onInfo(int what, int extra) {
			Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
			switch (what) {
			case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
				Log.i("player11", "开始缓冲 " + extra);
				break;
			case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
				Log.i("player11", "停止缓冲 " + extra);

				break;
			case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
				Log.i("player11", "第一帧视频已成功渲染 " + extra);
				// Once a frame shows, the cover is hidden, the retry exponent returns to 1 and any
				// pending reconnect timer and delayed error text are cancelled, so a recovered
				// stream is neither restarted nor labelled as failing.
				iv_cover.setVisibility(View.GONE);
				retryCount = 1;
				if (subscribe != null && !subscribe.isUnsubscribed()) {
					subscribe.unsubscribe();
				}
				if (subscribeeShowText != null && !subscribeeShowText.isUnsubscribed()) {
					subscribeeShowText.unsubscribe();
				}
				break;

			case 10002:
				Log.i("player11", "第一帧音频已成功播放 " + extra);
				// Handled like the first video frame, except that the cover is left as it is.
				retryCount = 1;
				if (subscribe != null && !subscribe.isUnsubscribed()) {
					subscribe.unsubscribe();
				}
				if (subscribeeShowText != null && !subscribeeShowText.isUnsubscribed()) {
					subscribeeShowText.unsubscribe();
				}
				break;
			case PLOnInfoListener.MEDIA_INFO_CONNECTED:
				Log.i("player11", "连接成功 " + extra);
				Log.i(TAG, "Connected !");
				break;
			//硬解失败，自动切换软解
			case PLOnInfoListener.MEDIA_INFO_SWITCHING_SW_DECODE:
				Log.i(TAG, "Hardware decoding failure, switching software decoding!");
				break;
			case PLOnInfoListener.MEDIA_INFO_METADATA:
				Log.i(TAG, mVideoView.getMetadata().toString());
				break;
			case PLOnInfoListener.MEDIA_INFO_VIDEO_GOP_TIME:
				Log.i(TAG, "Gop Time: " + extra);
				break;
			case PLOnInfoListener.MEDIA_INFO_VIDEO_FRAME_RENDERING:
				Log.i(TAG, "video frame rendering, ts = " + extra);
				break;
			case PLOnInfoListener.MEDIA_INFO_AUDIO_FRAME_RENDERING:
				Log.i(TAG, "audio frame rendering, ts = " + extra);
				break;
			case PLOnInfoListener.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
				Log.i(TAG, "Rotation changed: " + extra);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * On an IO error the loading text is hidden, the delayed error text is scheduled once, and a
	 * reconnect attempt runs unless the coming-soon dialog is showing; an open failure always
	 * starts a reconnect attempt.
	 */
	private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
		@Override
		public boolean onError(int errorCode) {
			Log.e(TAG, "Error happened, errorCode = " + errorCode);
			switch (errorCode) {
			case PLOnErrorListener.ERROR_CODE_IO_ERROR:
				Log.e(TAG, "IO Error!");
				if (loading_text.getVisibility() == View.VISIBLE) {
					loading_text.setVisibility(View.INVISIBLE);
				}
				//只显示一次
				if (isDisplayed == false) {
					showErrorText();
				}
				if (!isShowingComing) {
					getIsConnected();
				}

				// The IO branch returns false; every other code, the open failure included, falls
				// through to return true.
				return false;
			case PLOnErrorListener.ERROR_CODE_OPEN_FAILED:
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
			Log.i("player11","onBufferingUpdate "+percent);
		}
	};

	private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(int width, int height) {
			Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
		}
	};
	private boolean isAttention;
	/**
	 * Receives raw frames because initPlayer turns on KEY_VIDEO_DATA_CALLBACK; bytes 19 to 22 of
	 * the frame are turned into hex text by bytesToHex.
	 */
	private PLOnVideoFrameListener mOnVideoFrameListener = new PLOnVideoFrameListener() {
		@Override
		public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {

			Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
			// SEI frame
			if (format == 2) {
				if (bytesToHex(Arrays.copyOfRange(data, 19, 23)).equals("ts64")) {
				}

			}
		}
	};

	/**
	 * Receives audio frames because initPlayer turns on KEY_AUDIO_DATA_CALLBACK; they are only
	 * logged.
	 */
	private PLOnAudioFrameListener mOnAudioFrameListener = new PLOnAudioFrameListener() {
		@Override
		public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channel, int datawidth,
				long timestamp) {
			Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channel + ", " + datawidth + ", "
					+ timestamp);
		}
	};

	private RTCMediaStreamingManager mRTCStreamingManager;
	// 当前使用的摄像头 ID
	private int mCurrentCamFacingIndex;
	private CameraPreviewFrameView mCameraPreviewFrameView;
	private String mAnchorUserId;
	private String mRoomName;
	private String mRoomToken;
	private String mRemoteUserId;
	private RTCVideoWindow mRTCVideoWindow;
	private boolean mIsPictureStreaming = false;
	private boolean mIsConferenceStarted = false;
	/**
	 * False until the first remote window attaches; setRemoteLayoutParams then records the drag
	 * view's starting position once and reuses it for later conferences.
	 */
	private boolean mIsNotFristRemote = false;

	/**
	 * Left and top of rlDragView recorded at the first attachment and applied as margins each time
	 * a remote window attaches.
	 */
	private int remoteWindowreLeft;
	private int remoteWindowreTop;

	// 连麦状态回调
	private RTCConferenceStateChangedListener mRTCStreamingStateChangedListener = new RTCConferenceStateChangedListener() {
		@Override
		public void onConferenceStateChanged(RTCConferenceState conferenceState, int extra) {
			// Only camera and microphone failures are reported, as toasts through showRemoteToast,
			// which posts to the main thread.
			switch (conferenceState) {
			case OPEN_CAMERA_FAIL:
				showRemoteToast("没有摄像头权限");
				break;
			case AUDIO_RECORDING_FAIL:
				showRemoteToast("没有麦克风权限");
				break;
			default:
				break;
			}
		}
	};

	private RTCUserEventListener mRTCUserEventListener = new RTCUserEventListener() {
		@Override
		public void onUserJoinConference(String userId) {
			Log.d(TAG, "onUserJoinConference: " + userId);
		}

		@Override
		public void onUserLeaveConference(String userId) {
			Log.d(TAG, "onUserLeaveConference: " + userId);
		}
	};

	/**
	 * Remote window events drive the conference view state: attaching marks the conference
	 * started, detaching stops it, and the first remote frame swaps the player for the remote
	 * container.
	 */
	private RTCRemoteWindowEventListener mRTCRemoteWindowEventListener = new RTCRemoteWindowEventListener() {
		@Override
		public void onRemoteWindowAttached(RTCVideoWindow remoteWindow, String userId) {
			Log.d(TAG, "onRemoteWindowAttached: " + userId);
			// Attachment is the point where the conference counts as started; showLoading(false)
			// also removes the pending timeout message in mHandlerRemote, so the timeout path
			// cannot fire afterwards. Status 1 is reported for the applyUserId stored by
			// startConference.
			mRemoteUserId = userId;
			mIsConferenceStarted = true;
			setRemoteLayoutParams();
			showLoading(false);
			showRemoteToast("连麦成功");
			remoteDeny(1,"连麦成功",applyUserId);
			if (mIsPictureStreaming) {
				mRTCStreamingManager.unsubscribeVideoStream(mRemoteUserId);
			}
		}

		@Override
		public void onRemoteWindowDetached(RTCVideoWindow remoteWindow, String userId) {
			Log.d(TAG, "onRemoteWindowDetached: " + userId);
			// stopConference returns at once when the flag is already false, so a detach after a
			// manual stop does nothing more.
			stopConference();
			if (!mIsPictureStreaming) {
				mRemoteUserId = null;
			}
		}

		@Override
		public void onFirstRemoteFrameArrived(String userId) {
			Log.d(TAG, "onFirstRemoteFrameArrived: " + userId);
			upOnUiThreadDate(1);
		}
	};

	/**
	 * Receives message 1, posted 10 s after showLoading(true); if the conference has not attached
	 * by then it hides the progress, sends a cancel message to the chat room and reports status -5
	 * for the current user.
	 */
	private Handler mHandlerRemote = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1 && !mIsConferenceStarted) {
				showLoading(false);
				showRemoteToast("连接超时");
				createCancelRemoteMessage();
				remoteDeny(-5, "取消连接", mUserId);
			}
		}
	};
	private String appId;
	/**
	 * Whether the coming-soon dialog should be up; it outlives onPause, where the dialog itself is
	 * dropped, and onResume re-shows a new dialog from it. While true, IO errors start no
	 * reconnect.
	 */
	private boolean isShowingComing;
	private String inviCardArress;
	private String shareAddress;
	private String shareContent;
	private String shareTitle;
	private String coverssAddress;

	@Override
	protected Class<? extends VuCoursePlay> getVuClass() {
		return ViewCoursePlay.class;
	}

	/**
	 * Reads intent extras and preferences, injects dependencies, builds views and player, then
	 * picks one of three starts: a first trial plays and counts down, a trial seen before shows
	 * only the buy panel and sets up chat, and a full view plays directly.
	 */
	@Override
	protected void onBindView(Bundle savedInstanceState) {
		super.onBindView(savedInstanceState);
		ps = new PreferencesUtil(this);
		isEnd = getIntent().getBooleanExtra("isEnd", true);
		managerId = getIntent().getStringExtra("managerId");
		gagUserId = getIntent().getStringExtra("gagUserId");
		clearTime = getIntent().getStringExtra("clearTime");
		needTry = getIntent().getBooleanExtra("try", false);
		charge = getIntent().getStringExtra("charge");
		seriesId = getIntent().getStringExtra("seriesId");
		courseId = getIntent().getStringExtra("courseId");
		tryTime = getIntent().getLongExtra("tryTime", 0);
		inviteCode = getIntent().getBooleanExtra("inviteCode", false);
		icon = getIntent().getStringExtra("icon");
		// FAST_ISLIVEING is stored as "1" when the start time from the extras has already passed
		// and "0" otherwise.
		startTime = TimeUtils.StringToTimeStamp(getIntent().getStringExtra("startTime"));
		if (System.currentTimeMillis() > startTime) {
			ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
		} else {
			ps.setPreferenceStringValue("FAST_ISLIVEING", "0");
		}
		dbUtils = DbUtils.create(this); // 使用默认的db配置创建dbUtils
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		try {
			// A missing record or a failed lookup leaves memory null, which counts as a first
			// trial below.
			memory = dbUtils.findById(HistroyMemory.class, ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1");
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Empty or missing extras leave the lists empty; duplicates from the split are kept.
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
		mToken = ps.gPrefStringValue("TOKEN");
		mUserId = ps.gPrefStringValue("USER_ID");
		mAvatar = ps.gPrefStringValue("HEAD_PHOTO");
		mName = ps.gPrefStringValue("USER_NAME");
		// Injection must come before getCourseWare and getLiveAddress below, which call get() on
		// the injected Lazy fields.
		getLiveActivityComponent().inject(this);
		// Order matters: initConfigs sets the audio and window state the gestures read, initView
		// creates the views getCourseWare fills, and initPlayer creates mVideoView before the
		// address replies call setVideoPath on it.
		initConfigs();
		initView();
		getCourseWare();
		initPlayer();
		// Example: a tryTime extra of 60 starts a 60000 ms countdown; setCountTime shows how it
		// runs.
		if (needTry && memory == null) {
			Log.e("tryTime", tryTime + "");
			getLiveAddress(false);
			setCountTime(tryTime * 1000);
		} else if (needTry) {
			fl_buy.setVisibility(View.VISIBLE);
			canPlay = false;
			rl_timer.setVisibility(View.GONE);
			tv_invitation.setVisibility(View.GONE);
			getClearTime();
		} else {
			getLiveAddress(false);
		}
		// initCameraStreaming also looks up iv_course_play_close and course_play_remote, so these
		// stay null until this last step.
		initCameraStreaming();
	}

	/**
	 * Lays the content under a transparent status bar on API 21 and later, applies the keyboard
	 * resize workaround, registers the headset receiver that onDestroy unregisters, and registers
	 * for EventBus events.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
		}
		AndroidBug5497Workaround.assistActivity(this);
		receiver = new HeadsetDetectReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.HEADSET_PLUG");
		registerReceiver(receiver, intentFilter);
		EventBus.getDefault().register(this);
		appId = getIntent().getStringExtra("appId");
	}

	private    int    maxVolume        = 0;
	private    int    oldVolume        = 0;
	private    float  brightness       = 1.0f;


	private BrightnessHelper mBrightnessHelper;

	private WindowManager.LayoutParams mLayoutParams;
	private Window mWindow;

	/**
	 * Captures the audio manager, its music-stream maximum and the window attributes the gestures
	 * change; brightness starts as the window's current value, which may be -1.
	 */
	private void initConfigs() {

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mBrightnessHelper = new BrightnessHelper(this);
		mWindow = getWindow();
		//获取窗口的布局属性
		mLayoutParams = mWindow.getAttributes();
		//获取活动的亮度
		brightness = mLayoutParams.screenBrightness;
	}

	/**
	 * Requests the course's stream addresses. With play false the stream always starts; with play
	 * true, as after a purchase, it starts only while canPlay holds. An empty address returns
	 * before share content, room token and chat are set up.
	 */
	private void getLiveAddress(final boolean play) {
		getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"))
				.execute(new PerSubscriber<ResponseBody>(this) {
					@Override
					public void onNext(ResponseBody body) {
						super.onNext(body);
						try {
							String result = body.string();
							Log.e("getAddress", result);
							JSONObject jsonObject = JSON.parseObject(result);

							// Any other code shows the server message; code 000101 sends the user
							// to login and closes this screen.
							if ("000000".equals(jsonObject.getString("code"))) {
								final LiveAddressBean liveAddressBean = (LiveAddressBean) JsonUtilChain.json2Bean(result,
										LiveAddressBean.class);
								if (liveAddressBean != null) {
									// The 720p address is both the default and the high-quality
									// choice; the 480p one is used only after the standard quality
									// button is tapped.
									mVideoPath = liveAddressBean.getData().getCourse().getLiveAddress720p();
									mVideoPath480 = liveAddressBean.getData().getCourse().getLiveAddress480p();
									mVideoPath720 = liveAddressBean.getData().getCourse().getLiveAddress720p();

									if ("".equals(mVideoPath)) {
										ToastUitl.showShort("课程尚未开始");
										return;
									}
									Log.e("VideoPaths", mVideoPath);
									if (play) {
										if (canPlay) {
											mVideoView.setVideoPath(mVideoPath);
											mVideoView.start();
										}
									} else {
										mVideoView.setVideoPath(mVideoPath);
										mVideoView.start();
									}
								}
								// Share content and the conference room token are fetched on each
								// successful reply, so a later getLiveAddress refreshes them.
								getShareContent();
								getRoomToken();
								// The chat fragment is created once per activity; later calls, for
								// example after a purchase, reuse it.
								if (messageFragment == null) {
									// IM
									messageFragment = new StudentYuyinChatFragment();
									Bundle bundle = new Bundle();
									bundle.putBoolean("isYuyin", false);
									bundle.putString("hasConnectAuth",
											liveAddressBean.getData().getCourse().getHasConnectAuth());
									bundle.putString("isCanConnect",
											liveAddressBean.getData().getCourse().getIsCanConnect());
									bundle.putString("icon", icon);
									messageFragment.setArguments(bundle);
									// Posted 100 ms later so the init calls come after the
									// fragment replace below, whose commit is asynchronous,
									// instead of before it.
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											messageFragment
													.setClearTime(liveAddressBean.getData().getCourse().getClearTime());
											messageFragment.init(chatRoomId, roomId, appId, isEnd,
													getIntent().getStringExtra("courseId"), managers, gags);
											messageFragment.setisAttention(isAttention);
											if (needTry)
												messageFragment.setIsTrying(true);
										}
									}, 100);
									getSupportFragmentManager().beginTransaction()
											.replace(R.id.fl_chatroom, messageFragment)
											.commit();
								}
							} else if ("000101".equals(jsonObject.getString("code"))) {
								Navigate.skip2Login(CoursePlayActivity.this, false);
								CoursePlayActivity.this.finish();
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
	 * Sets up only the chat fragment from the same course request, without starting playback or
	 * fetching share content and room token; used when a trial was already used. Its bundle
	 * carries no connect flags or icon.
	 */
	private void getClearTime() {
		getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"))
				.execute(new PerSubscriber<ResponseBody>(this) {
					@Override
					public void onNext(ResponseBody body) {
						super.onNext(body);
						try {
							String result = body.string();
							Log.e("getClearTime", result);
							JSONObject jsonObject = JSON.parseObject(result);

							if ("000000".equals(jsonObject.getString("code"))) {
								final LiveAddressBean liveAddressBean = (LiveAddressBean) JsonUtilChain.json2Bean(result,
										LiveAddressBean.class);

								if (messageFragment == null) {
									// IM
									messageFragment = new StudentYuyinChatFragment();
									Bundle bundle = new Bundle();
									bundle.putBoolean("isYuyin", false);
									messageFragment.setArguments(bundle);
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											messageFragment
													.setClearTime(liveAddressBean.getData().getCourse().getClearTime());
											messageFragment.init(chatRoomId, roomId, appId, isEnd,
													getIntent().getStringExtra("courseId"), managers, gags);
											messageFragment.setisAttention(isAttention);
											if (needTry)
												messageFragment.setIsTrying(true);

										}
									}, 100);

									getSupportFragmentManager().beginTransaction()
											.replace(R.id.fl_chatroom, messageFragment)
											.commit();
								}
							} else if ("000101".equals(jsonObject.getString("code"))) {
								Navigate.skip2Login(CoursePlayActivity.this, false);
								CoursePlayActivity.this.finish();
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
	 * Chat fragment in fl_chatroom; null until a successful address or clear-time reply, so every
	 * use checks for null first.
	 */
	private    StudentYuyinChatFragment messageFragment;

	private    AudioManager mAudioManager;

	/**
	 * Binds every view and listener, configures the share dialog, the courseware and share popups,
	 * and the bind, exchange and buy dialogs, then starts the bar auto-hide timer. romid and
	 * roomid are separate extras: the first fills roomId, the second the chat room id.
	 */
	private void initView() {
		roomId = getIntent().getStringExtra("romid");
		chatRoomId = getIntent().getStringExtra("roomid");
		title = getIntent().getStringExtra("title");
		cover = getIntent().getStringExtra("cover");
		ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
		tv_retry = (TextView) findViewById(R.id.tv_retry);
		mLoading = (LinearLayout) findViewById(R.id.custom_videp_loading);
		tv_standard = (TextView) findViewById(R.id.tv_standard);
		tv_superclear = (TextView) findViewById(R.id.tv_superclear);
		tv_standard.setOnClickListener(this);
		tv_superclear.setOnClickListener(this);
		rl_switch_sharpness_bg = (RelativeLayout) findViewById(R.id.rl_switch_sharpness_bg);
		loading_text = (TextView) findViewById(R.id.loading_text);
		tv_retry.setOnClickListener(this);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share_stop = (ImageView) findViewById(R.id.iv_share_stop);
		rl_player = (RelativeLayout) findViewById(R.id.rl_player);
		rl_botom = (RelativeLayout) findViewById(R.id.rl_botom);
		// Taps on the player area toggle the landscape lock icon, but never during a trial.
		rl_player.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!needTry) {
					setLockStateVisible(!lockStateVisible);
				}
			}
		});
		mTop = (LinearLayout) findViewById(R.id.top);
		iv_back = (RelativeLayout) findViewById(R.id.iv_back);
		// 分享点击事件
		iv_share.setOnClickListener(this);
		iv_share_stop.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.title);
		tv_invitation_code = (TextView) findViewById(R.id.tv_invitation_code);
		tv_invitation_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_invitation_code.setOnClickListener(this);
		// The invitation code link is shown only when the inviteCode extra is true.
		tv_invitation_code.setVisibility(inviteCode ? View.VISIBLE : View.GONE);
		rl_timer = (RelativeLayout) findViewById(R.id.rl_timer);
		rl_timer.setOnClickListener(this);
		tv_timer = (TextView) findViewById(R.id.tv_timer);
		tv_try_stop = (TextView) findViewById(R.id.tv_try_stop);
		// The trial-end text depends on whether the course belongs to a series, since purchases
		// then target seriesId.
		if (TextUtils.isEmpty(seriesId)) {
			tv_try_stop.setText("试看结束，购买后观看完整视频");
		} else {
			tv_try_stop.setText("试看结束，购买系列课后观看完整视频");
		}
		tv_buy = (TextView) findViewById(R.id.tv_buy);
		tv_buy.setText(charge + "学币购买");
		tv_buy.setOnClickListener(this);
		tv_invitation = (TextView) findViewById(R.id.tv_invitation);
		tv_invitation.setOnClickListener(this);
		fl_buy = (RelativeLayout) findViewById(R.id.fl_buy);
		fl_buy.setOnClickListener(this);
		iv_contribution = (ImageView) findViewById(R.id.iv_contribution);
		iv_try_close = (ImageView) findViewById(R.id.iv_try_close);
		iv_back.setOnClickListener(this);
		iv_try_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		iv_cover = (ImageView) findViewById(R.id.iv_cover);
		iv_cover.setOnClickListener(this);
		ivHoritonalLock = (ImageView) findViewById(R.id.iv_horitonal_lock);
		iv_watermark = (ImageView) findViewById(R.id.iv_watermark);
		tv_swtich_sharpness = (TextView) findViewById(R.id.tv_swtich_sharpness);
		tv_swtich_sharpness.setOnClickListener(this);
		ivHoritonalLock.setOnClickListener(this);
		flAllControl = (VideoGestureRelativeLayout) findViewById(R.id.fl_all_control);
		sclGestureTips = (ShowChangeLayout) findViewById(R.id.scl_gesture_tips);
		flAllControl.setVideoGestureListener(onGestureListener);
		remoteApplyView = (RelativeLayout) findViewById(R.id.remoteApplyView);
		remoteTeacherAvatar = (CircleImageView) findViewById(R.id.remoteTeacherAvatar);
		remoteAgree = (RelativeLayout) findViewById(R.id.remoteAgree);
		remoteRefuse = (RelativeLayout) findViewById(R.id.remoteRefuse);
		remoteAgree.setOnClickListener(this);
		remoteRefuse.setOnClickListener(this);
		Glide.with(this).load(icon).into(remoteTeacherAvatar);
		Glide.with(this).load(cover).into(iv_cover);
		// 贡献榜
		iv_contribution.setOnClickListener(this);
		mTitle.setText(title);
		shareDialog = new ShareDialog(CoursePlayActivity.this, com.alibaba.livecloud.R.style.BottomDialog);
		iv_land = (ImageView) findViewById(R.id.iv_land);
		iv_land.setOnClickListener(this);
		wares = new ArrayList<>();
		adapter = new ViewPagerRadiusAdapter(wares, CoursePlayActivity.this);
		shareDialog.setCanceledOnTouchOutside(true);
		Window window = shareDialog.getWindow();
		View dialogView = LayoutInflater.from(CoursePlayActivity.this).inflate(com.alibaba.livecloud.R.layout.dialog_share, null);
		shareDialog.setContentView(dialogView);
		ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
		layoutParams.width = getResources().getDisplayMetrics().widthPixels;
		dialogView.setLayoutParams(layoutParams);
		window.setGravity(Gravity.BOTTOM);
		// Positions 0 to 6 map to WeChat friends, Moments, the invitation card screen, QZone, QQ,
		// Weibo and copying the link; only the first three also report a share count. The share
		// fields stay null until getShareContent succeeds.
		shareDialog.setListener(new ShareDialog.ShareClickListener() {
			@Override
			public void shareClick(int pos) {
				switch (pos) {
				case 0:

					UiUtils.share(Wechat.NAME, CoursePlayActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend",
									getIntent().getStringExtra("courseId"));
					shareCount("005","005003");
					break;

				case 1:
					UiUtils.share(WechatMoments.NAME, CoursePlayActivity.this, shareTitle, shareContent,
							inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
					shareCount("006","006003");
					break;

				case 2:
					// 进入请柬界面
					Intent intent = new Intent("ll.live.pleaseCard");
					intent.putExtra("CourseId", getIntent().getStringExtra("courseId"));
					intent.putExtra("OtherAppId", appId);
					// When the current user is the host (USER_ID equals appId) the card screen
					// gets IsOther false and an empty room id; otherwise it gets the romid extra.
					if (ps.gPrefStringValue("USER_ID").equals(appId)) {
						intent.putExtra("IsOther", false);
						intent.putExtra("RoomId", "");
					} else {
						intent.putExtra("IsOther", true);
						intent.putExtra("RoomId", getIntent().getStringExtra("romid"));
					}
					startActivity(intent);
					shareCount("007","007003");
					break;
				case 3:
					UiUtils.share(QZone.NAME, CoursePlayActivity.this, shareTitle, shareContent, inviCardArress,
							shareAddress + "&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
					break;
				case 4:
					UiUtils.share(QQ.NAME, CoursePlayActivity.this, shareTitle, shareContent, inviCardArress,
							shareAddress + "&wechatShareType=qq", getIntent().getStringExtra("courseId"));
					break;
				case 5:
					UiUtils.share(SinaWeibo.NAME, CoursePlayActivity.this, shareTitle, shareContent, inviCardArress,
							shareAddress + "&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
					break;
				case 6:
					ClipboardManager clip = (ClipboardManager) mContext
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clip.setText(shareAddress);
					ToastCustom.makeText(mContext,
							"复制成功", 2000).show();
					break;
				}
			}
		});

		// Portrait player height is 0.56 of the screen width; a 1080 px wide screen gives 604 px.
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_player.getLayoutParams();
		layoutParams1.height = (int) (screenWidth * 0.56);
		rl_player.setLayoutParams(layoutParams1);

		// Chat room status and kick-out observers are registered here and removed in onDestroy
		// with registerObservers(false).
		registerObservers(true);
		// 课件
		View wareView = LayoutInflater.from(CoursePlayActivity.this).inflate(R.layout.pop_ware_layot, null);
		vp_ware = (ViewPager) wareView.findViewById(R.id.vp_ware);
		RelativeLayout rl_ware = (RelativeLayout) wareView.findViewById(R.id.rl_ware);
		// Touches on the transparent left and bottom areas close the courseware popup; returning
		// false lets the touch continue.
		wareView.findViewById(R.id.view_left).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				wareWindow.dismiss();
				return false;
			}
		});
		wareView.findViewById(R.id.view_bottom).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				wareWindow.dismiss();
				return false;
			}
		});
		FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) rl_ware.getLayoutParams();
		// The courseware panel fills what remains under the portrait player and a 46 dp strip; on
		// a 1920 x 1080 screen, if dip2px(46) is 138 px, that is 1920 - 604 - 138 = 1178 px.
		layoutParams2.height = screenHeight- (int) (screenWidth * 0.56) - StringUtils2.dip2px(CoursePlayActivity.this, 46);
		rl_ware.setLayoutParams(layoutParams2);
		vp_ware.setOnPageChangeListener(vop);
		vp_ware.setAdapter(adapter);
		tv_point = (TextView) wareView.findViewById(R.id.tv_point);
		wareWindow = new PopupWindow(wareView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wareWindow.setOutsideTouchable(true);
		wareWindow.setFocusable(false);
		wareWindow.setBackgroundDrawable(new BitmapDrawable());
		// 绑定手机号
		binDialog = new BindPhoneDialog(CoursePlayActivity.this);
		binDialog.setListener(new BindPhoneDialog.BindPhoneClickListener() {
			@Override
			public void getCode(String phones) {
				getMessageCode(phones);
			}

			@Override
			public void bindPhone(String phones, String code) {
				bindPhoneNum(phones, code);
			}
		});
		// 兑换
		exchangeDialog = new ExchangeDialog(CoursePlayActivity.this);
		// Confirm pays through WeChat for the series or the course; cancel opens the coin exchange
		// screen with the needed amount stored from the last buy reply.
		exchangeDialog.setListener(new ExchangeDialog.BuyClickListener() {
			@Override
			public void confirmClick() {
				isWXPay = true;
				payByWeixin(TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId);
				exchangeDialog.dismiss();
			}

			@Override
			public void cancelClick() {
				startActivity(new Intent(CoursePlayActivity.this, MyExchangeCoinsActivity.class)
						.putExtra("needNum",attach));
				exchangeDialog.dismiss();
			}
		});
		buyCourseDialog = new RoomBuyCourseDialog(CoursePlayActivity.this);
		// Confirming uses WeChat pay when the last buy reply asked for it, otherwise repeats the
		// coin purchase with type "1".
		buyCourseDialog.setBuyListener(new RoomBuyCourseDialog.RoomBuyListener() {
			@Override
			public void buy() {
				if (isWXPay) {
					payByWeixin(TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId);
				} else {
					buyCourse("1", "");
				}
			}
		});
		// 分享pop
		View stuShareView = LayoutInflater.from(CoursePlayActivity.this).inflate(R.layout.pop_stu_land_share, null);
		rl_wx = (RelativeLayout) stuShareView.findViewById(R.id.rl_wx);
		rl_wx.setOnClickListener(this);
		rl_pyq = (RelativeLayout) stuShareView.findViewById(R.id.rl_pyq);
		rl_pyq.setOnClickListener(this);
		rl_yqk = (RelativeLayout) stuShareView.findViewById(R.id.rl_yqk);
		rl_yqk.setOnClickListener(this);
		rl_qzone = (RelativeLayout) stuShareView.findViewById(R.id.rl_qzone);
		rl_qzone.setOnClickListener(this);
		rl_qq = (RelativeLayout) stuShareView.findViewById(R.id.rl_qq);
		rl_qq.setOnClickListener(this);
		rl_weibo = (RelativeLayout) stuShareView.findViewById(R.id.rl_weibo);
		rl_weibo.setOnClickListener(this);
		rl_link = (RelativeLayout) stuShareView.findViewById(R.id.rl_link);
		rl_link.setOnClickListener(this);
		stuShareView.findViewById(R.id.fl_share_bg).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop_share.dismiss();
			}
		});
		pop_share = new PopupWindow(stuShareView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pop_share.setOutsideTouchable(true);
		pop_share.setFocusable(false);
		pop_share.setBackgroundDrawable(new BitmapDrawable());
		// Dismissing the landscape share popup also hides the view_pop overlay.
		pop_share.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				findViewById(R.id.view_pop).setVisibility(View.GONE);
			}
		});
		startDismissTopBottomTimer();
	}

	/**
	 * Fetches the share title, content, link, card and cover addresses for the course; failures
	 * and non-success codes leave the earlier values unchanged.
	 */
	private void getShareContent() {
		String courseIds = getIntent().getStringExtra("courseId");
		shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseIds).execute(new Subscriber<ResponseBody>() {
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
	 * 进入聊天室
	 */
	private void enterRoom() {
		// Runs on every onStart; hasEnterSuccess stays false until this entry succeeds.
		hasEnterSuccess = false;
		EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
		enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);

		enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
			@Override
			public void onSuccess(EnterChatRoomResultData result) {
				// Every outcome clears enterRequest and the progress dialog first.
				onLoginDone();
				roomInfo = result.getRoomInfo();
				final ChatRoomMember member = result.getMember();
				member.setRoomId(roomInfo.getRoomId());
				ChatRoomMemberCache.getInstance().saveMyMember(member);
				hasEnterSuccess = true;
				// 查询普通成员
				ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId, MemberQueryType.NORMAL, 0, 100,new SimpleCallback() {
					@Override
					public void onResult(boolean success, Object result, int code) {
					}
				});
				// 查询贵宾成员
				ChatRoomMemberCache.getInstance().fetchRoomMembers(chatRoomId, MemberQueryType.GUEST, 0, 100,new SimpleCallback() {
					@Override
					public void onResult(boolean success, Object result, int code) {
					}
				});

			}

			@Override
			public void onFailed(int code) {
				onLoginDone();
				if (code == 13003) { // 13003 在黑名单中，禁止进入聊天室
					Toast.makeText(CoursePlayActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onException(Throwable exception) {
				onLoginDone();
				Toast.makeText(CoursePlayActivity.this, "enter chat room exception, e=" + exception.getMessage(),
						Toast.LENGTH_SHORT).show();
				// Any exception while entering closes the activity.
				CoursePlayActivity.this.finish();
			}
		});
	}

	private void onLoginDone() {
		enterRequest = null;
		DialogMaker.dismissProgressDialog();
	}

	private ChatRoomInfo roomInfo;

	private boolean hasEnterSuccess = false;

	private AbortableFuture<EnterChatRoomResultData> enterRequest;

	/**
	 * True subscribes and false unsubscribes the same two observer instances, so onDestroy must
	 * pass false with these same fields.
	 */
	private void registerObservers(boolean register) {
		NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
		NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);

	}

	// 登录聊天室状态变更通知
	Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
		@Override
		public void onEvent(ChatRoomStatusChangeData statusCode) {
			// Events for other chat rooms are ignored.
			if (!statusCode.roomId.equals(chatRoomId)) {
				return;
			}
			if (statusCode.status == StatusCode.CONNECTING) {
			} else if (statusCode.status == StatusCode.LOGINING) {
			} else if (statusCode.status == StatusCode.LOGINED) {
			} else if (statusCode.status == StatusCode.UNLOGIN) {
				if (hasEnterSuccess) {
					int errorCode = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(chatRoomId);
				}
			}

			if ("KICKOUT".equals(statusCode.status.name())) {

			}
		}
	};

	// 被踢
	Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
		@Override
		public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
			Log.e("chatRoomEvent", "--" + chatRoomKickOutEvent.getReason().name());
			if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
				ToastUitl.showShort("账号在其他设备登录");
			}
			// Every kick-out, whatever the reason, clears the room cache, reports leaving to the
			// server and closes the screen; only a conflicting login also shows a toast.
			clearChatRoom();
		}
	};
	ViewPager.OnPageChangeListener vop = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			if (wares != null) {
				// Shows a 1-based page count; position 2 of 5 pages gives "3/5".
				tv_point.setText(position + 1 + "/" + wares.size());
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	/**
	 * True until the first countdown task is scheduled; setCountTime clears it so the task is
	 * scheduled only once.
	 */
	Boolean sendDjs = true;
	/**
	 * Runs on the main thread for each TimerTask tick; while time is positive it removes one
	 * second and updates the countdown text, and the first tick that finds time at zero or below
	 * ends the trial: the timer is cancelled, playback stops, and the cover and buy panel appear
	 * with canPlay false.
	 */
	Handler handler0 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (time > 0) {
				time = time - 1000;
				tv_timer.setText(Html.fromHtml("可试看<span style='color:#ff2f43'>" + time / 1000
						+ "</span> 秒,购买后观看完整版"));
			} else {
				if (timer != null) {
					timer.cancel();
				}
				mVideoView.stopPlayback();
				iv_cover.setVisibility(View.VISIBLE);
				fl_buy.setVisibility(View.VISIBLE);
				canPlay = false;
				rl_timer.setVisibility(View.GONE);
				tv_invitation.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Clears the cached members, tells the server the user left, and finishes the activity.
	 */
	public void clearChatRoom() {
		ChatRoomMemberCache.getInstance().clearRoomCache(chatRoomId);
		exitActivity();
		finish();
	}

	/**
	 * Loads courseware page addresses into wares, moves the pager to the page the reply names and
	 * opens the courseware popup 200 ms later. Pages are appended, not replaced, so later position
	 * updates go through getWarePosition instead.
	 */
	public void getCourseWare() {
		courseWareByIdUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"), ps.gPrefStringValue("TOKEN"))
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
							String result = responseBody.string();
							JSONObject jsonObject = JSON.parseObject(result);
							Log.e("wareresult", result);
							if ("000000".equals(jsonObject.getString("code"))) {
								CourseWareBean courseWareBean = JsonUtilChain.json2Bean(result, CourseWareBean.class);
								Log.e("waresize", courseWareBean.getData().size() + "");
								if (courseWareBean.getData().size() > 0) {
									for (int i = 0; i < courseWareBean.getData().size(); i++) {
										wares.add(courseWareBean.getData().get(i).getAddress());
									}
									adapter.notifyDataSetChanged();
									tv_point.setText("1" + "/" + wares.size());
									if (wares.size() > 0) {
										// The reply code parsed as an integer is compared with the
										// page count, and ext picks the page; on code "000000",
										// which parses to 0, the check passes for any non-empty
										// list. Example: ext "2" with 5 pages opens page index 2
										// and shows "3/5".
										if (Integer.valueOf(courseWareBean.getCode()) < wares.size()) {
											vp_ware.setCurrentItem(Integer.valueOf(courseWareBean.getExt()));
											tv_point.setText(Integer.valueOf(courseWareBean.getExt()) + 1 + "/"
													+ wares.size());
										}
									}
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											wareWindow.showAtLocation((View) findViewById(R.id.fl_content),
													Gravity.BOTTOM, 0, 0);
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

	/**
	 * Same request as getCourseWare but only moves the pager and indicator to the server's current
	 * page, leaving wares untouched; called after network changes.
	 */
	public void getWarePosition() {
		courseWareByIdUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"), ps.gPrefStringValue("TOKEN"))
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
							String result = responseBody.string();
							JSONObject jsonObject = JSON.parseObject(result);
							Log.e("wareresult", result);
							if ("000000".equals(jsonObject.getString("code"))) {
								CourseWareBean courseWareBean = JsonUtilChain.json2Bean(result, CourseWareBean.class);
								Log.e("waresize", courseWareBean.getData().size() + "");
								if (courseWareBean.getData().size() > 0) {
									if (wares.size() > 0) {
										if (Integer.valueOf(courseWareBean.getCode()) < wares.size()) {
											vp_ware.setCurrentItem(Integer.valueOf(courseWareBean.getExt()));
											tv_point.setText(Integer.valueOf(courseWareBean.getExt()) + 1 + "/"
													+ wares.size());
										}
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
	 * 获取短信验证码
	 *
	 * @param phone
	 */
	private void getMessageCode(String phone) {
		// A success code starts the resend countdown in the bind dialog; any other code shows the
		// server message.
		bindSendCodeUserCaseLazy.get().fill(phone).execute(new PerSubscriber<ResponseBody>(this) {
			@Override
			public void onNext(ResponseBody body) {
				super.onNext(body);
				try {
					String result = body.string();
					org.json.JSONObject jsonObject = new org.json.JSONObject(result);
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

	/**
	 * 绑定手机号
	 *
	 * @param phone
	 * @param code
	 */
	private void bindPhoneNum(final String phone, String code) {
		// The stored password is sent as its MD5 string together with the phone and the code.
		String psmd5 = StringUtils2.getMD5Str(ps.gPrefStringValue("PASS_WORD"));
		bindingMobileUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), phone, code, psmd5)
				.execute(new PerSubscriber<ResponseBody>(this) {
					@Override
					public void onNext(ResponseBody body) {
						super.onNext(body);
						try {
							String result = body.string();
							org.json.JSONObject jsonObject = new org.json.JSONObject(result);
							String resultCode = jsonObject.getString("code");
							String message = jsonObject.getString("message");
							if ("000000".equals(resultCode)) {
								// Storing MOBILE makes payCourse go straight to buying on the next
								// tap instead of opening the bind dialog.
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

	/**
	 * Single dispatcher for all views registered with this listener; views are compared by
	 * identity, so a view missing from the chain does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v == iv_land) {
			if (isLand) {
				orientaionScreen();
			} else {
				landScreen();
			}
		} else if (v == iv_back) {
			// In landscape, back first returns to portrait; in portrait it asks before ending a
			// running conference, or else leaves the chat room and closes.
			if (isLand) {
				orientaionScreen();
			} else {
				if (mIsConferenceStarted) {
					showRemoteDialog("是否要结束连麦", 1);
				} else {
					logoutChatRoom();
				}

			}
		}
		// 分享点击事件
		else if (v == iv_share) {
			// Landscape uses the full-screen share popup and portrait the bottom dialog; both
			// count the share.
			if (isLand) {
				pop_share.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
			} else {
				shareDialog.show();
			}
			shareCount("004","004002");
		}
		else if (v == iv_share_stop) {
			if (isLand) {
				pop_share.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
			} else {
				shareDialog.show();
			}
			shareCount("004","004002");
		}
		// 贡献值
		else if (v == iv_contribution) {
			Intent intent = new Intent("ll.live.contribution");
			intent.putExtra("courseId", getIntent().getStringExtra("courseId"));
			startActivity(intent);
		}
		// 重连按钮
		else if (v == tv_retry) {
			// Retry only acts when the network is up; it hides the error view and restarts the
			// stream only while canPlay holds.
			if (NetworkUtil.isNetworkConnect(this)) {
				ll_neterror.setVisibility(View.GONE);
				if (canPlay) {
					mVideoView.setVideoPath(mVideoPath);
					mVideoView.start();
				}
			}
		}
		// 购买
		else if (v == tv_buy || v == rl_timer) {
			payCourse();
		} else if (v == tv_invitation || v == tv_invitation_code) {
			payByCode();
		} else if (v == rl_wx) {
			UiUtils.share(Wechat.NAME, CoursePlayActivity.this, shareTitle, shareContent, inviCardArress,
					shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
			pop_share.dismiss();
		} else if (v == rl_pyq) {
			UiUtils.share(WechatMoments.NAME, CoursePlayActivity.this, shareTitle, shareContent, inviCardArress,
					shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
			pop_share.dismiss();
		} else if (v == rl_yqk) {
			// 进入请柬界面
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
			UiUtils.share(QZone.NAME, CoursePlayActivity.this, shareTitle, shareContent, inviCardArress,
					shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
			pop_share.dismiss();
		} else if (v == rl_qq) {
			UiUtils.share(QQ.NAME, CoursePlayActivity.this, shareTitle, shareContent, inviCardArress,
					shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
			pop_share.dismiss();
		} else if (v == rl_weibo) {
			UiUtils.share(SinaWeibo.NAME, CoursePlayActivity.this, shareTitle, shareContent, inviCardArress,
					shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
			pop_share.dismiss();
		} else if (v == rl_link) {
			ClipboardManager clip = (ClipboardManager) mContext
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(shareAddress);
			ToastCustom.makeText(mContext,
					"复制成功", 2000).show();
			pop_share.dismiss();
		}else if (v == iv_course_play_close) {
			// Type 0 ends the conference but keeps the screen open.
			showRemoteDialog("是否要结束连麦", 0);
		} else if (v == remoteAgree) {
			remoteApplyView.setVisibility(View.GONE);
			// Agreeing reports to the server, then createAgreeRemoteMessage starts the conference
			// before sending the accept message.
			getAgreeRemote();
			createAgreeRemoteMessage();
		} else if (v == remoteRefuse) {
			remoteApplyView.setVisibility(View.GONE);
			createRefuseRemoteMessage();
		} else if (v == tv_swtich_sharpness) {
			rl_switch_sharpness_bg.setVisibility(View.VISIBLE);
			startDismissTopBottomTimer();
		} else if (v == tv_standard) {
			tv_swtich_sharpness.setText("标清");
			// The current quality is read from the "@480p" marker in mVideoPath, so the stream
			// restarts only on a real change; if the 480p address lacks that marker, every tap
			// restarts it.
			if (!mVideoPath.contains("@480p")) {
				mVideoPath = mVideoPath480;
				mVideoView.setVideoPath(mVideoPath);
				mVideoView.start();
			}

			tv_standard.setTextColor(Color.parseColor("#ff2d41"));
			tv_superclear.setTextColor(Color.parseColor("#333333"));
			rl_switch_sharpness_bg.setVisibility(View.GONE);
		} else if (v == tv_superclear) {
			tv_swtich_sharpness.setText("高清");
			if (mVideoPath.contains("@480p")) {
				mVideoPath = mVideoPath720;
				mVideoView.setVideoPath(mVideoPath);
				mVideoView.start();
			}
			tv_standard.setTextColor(Color.parseColor("#333333"));
			tv_superclear.setTextColor(Color.parseColor("#ff2d41"));
			rl_switch_sharpness_bg.setVisibility(View.GONE);
		} else if (v == ivHoritonalLock) {
			// The lock hides the gesture layer and back button so touches cannot change volume or
			// brightness; unlocking shows them and the bars again.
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
		} else if (v == iv_cover) {
			if (!needTry) {
				setTopBottomVisible(!topBottomVisible);
			}
		}
	}

	private String mAvatar;
	private String mUserId;
	private String mName;

	/**
	 * Needed amount from the last 100012 buy reply, passed to the coin exchange screen.
	 */
	private String attach;

	/**
	 * 课程购买
	 */
	private void payCourse() {
		// Users without a stored mobile number must bind one first.
		if ("".equals(ps.gPrefStringValue("MOBILE"))) {
			binDialog.show();
		} else {
			buyCourse("0","008001");
		}
	}

	/**
	 * Sends a purchase of the series, or of the course when seriesId is empty. Type "0" from
	 * payCourse probes, and the reply code picks the next step: 000000 or 100008 unlock, 100025
	 * opens the confirm dialog that retries as coin type "1", 100002 opens it for WeChat pay,
	 * 100012 opens the exchange dialog.
	 */
	private void buyCourse(String type,String number) {
		buyCourseUserCaseLazy.get()
				.fill(ps.gPrefStringValue("TOKEN"), "07",
						TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId, type, StringUtils2.getDeviceInfo(CoursePlayActivity.this), null, null)
				.execute(new PerSubscriber<ResponseBody>(this) {
					@Override
					public void onNext(ResponseBody body) {
						super.onNext(body);
						try {
							String result = body.string();
							JSONObject jsonObject = JSON.parseObject(result);
							Log.e("buyCourseResult", result);
							if ("000000".equals(jsonObject.getString("code")) || "100008".equals(jsonObject.getString("code"))) {
								buyCourseDialog.dismiss();
								buySuccess();
								Log.e("fl_buy", "gone");
							} else if ("100025".equals(jsonObject.getString("code"))) {
								buyCourseDialog.show();
								buyCourseDialog.setMessage("您将支付" + charge + "学币购买该课程");
								isWXPay = false;
							} else if ("100002".equals(jsonObject.getString("code"))) {
								buyCourseDialog.show();
								buyCourseDialog.setMessage("您将支付" + charge + "学币购买该课程");
								isWXPay = true;
							} else if ("100012".equals(jsonObject.getString("code"))) {
								attach = jsonObject.getString("attach");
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

	/**
	 * Set only when a WeChat pay request was actually sent, so wxResult unlocks the course only
	 * for a payment started here.
	 */
	private boolean isWeixinBuy = false;

	/**
	 * 微信支付
	 */
	public void payByWeixin(String courseId) {
		// The reply's data fields are copied into a PayReq for the WeChat app; without the app
		// installed nothing is sent and isWeixinBuy stays false.
		buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "13", courseId, "1", StringUtils2.getDeviceInfo(CoursePlayActivity.this), null, null)
				.execute(new PerSubscriber<ResponseBody>(this) {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onNext(ResponseBody body) {
						super.onNext(body);
						buyCourseDialog.dismiss();
						try {
							String result = body.string();
							Log.e("paybuweixinresult", result);
							JSONObject obj = JSON.parseObject(result);
							JSONObject data = obj.getJSONObject("data");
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
								isWeixinBuy = true;
								api.sendReq(req);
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

	/**
	 * Payment results arrive over EventBus: 0 with a pending request unlocks the course, -1 and -2
	 * only clear the pending flag, other values are ignored.
	 */
	@Subscribe
	public void wxResult(WXPayResult event) {
		Log.e("wxResult", event.getResult() + "");
		switch (event.getResult()) {
		case 0:
			if (isWeixinBuy) {
				isWeixinBuy = false;
				buySuccess();
			}
			break;
		case -1:
			isWeixinBuy = false;
			break;
		case -2:
			isWeixinBuy = false;
			break;
		}
	}

	/**
	 * 邀请码
	 */
	private void payByCode() {
		// A new dialog is built on each tap; only codes of exactly 16 characters are sent, any
		// other length shows an error in the dialog.
		pleaseDialog = new EditPleaseCodeDialog(this);
		pleaseDialog.setListener(new EditPleaseCodeDialog.SuitableConfirmListener() {
			@Override
			public void confirmSuitable(String code) {
				if (code.length() == 16) {
					codeBuyCourse(code);
				} else {
					pleaseDialog.setError("请输入正确的邀请码");
				}
			}
		});
		pleaseDialog.show();
	}

	/**
	 * 邀请码购买
	 */
	private void codeBuyCourse(String pleaseCode) {
		// Redeems the code for the series or the course; success codes are the same as for
		// buyCourse, and any other code shows the server message in the dialog.
		BuyCoursePleaseUserCase.get()
				.fill(ps.gPrefStringValue("TOKEN"), "16", TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId,
						"1", StringUtils2.getDeviceInfo(CoursePlayActivity.this), null, null, pleaseCode)
				.execute(new PerSubscriber<ResponseBody>(this) {
					@Override
					public void onNext(ResponseBody body) {
						super.onNext(body);
						try {
							String result = body.string();
							JSONObject jsonObject = JSON.parseObject(result);
							Log.e("邀请码购买", result);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so the chat fragment gets results of activities it started.
		if (messageFragment != null) {
			messageFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 退出聊天室
	 */
	private void logoutChatRoom() {
		NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
		clearChatRoom();
	}

	/**
	 * Back first closes the share popup, then follows the same order as the back button, with one
	 * extra step: in landscape with the controls locked it only shows the lock icon.
	 */
	@Override
	public void onBackPressed() {
		if (pop_share.isShowing()) {
			pop_share.dismiss();
		}
		if (isLand) {
			if (isHideControl) {
				setLockStateVisible(true);
			} else {
				orientaionScreen();
			}
		} else if (mIsConferenceStarted){
			showRemoteDialog("是否要结束连麦", 1);
		}else{
			logoutChatRoom();
		}

	}

	/**
	 * Enters the chat room on every start and rebuilds the coming-soon dialog; the screen stays on
	 * until onPause.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		lifeCycle = "onStart";
		enterRoom();
		comingDialog = new ComingDialog(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		queryIsFollow();
		UiUtils.closeKeyboard(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// lifeCycle "onPause" makes showLoading skip its work; the dialog is dropped here and
		// rebuilt in onResume.
		lifeCycle = "onPause";
		if (comingDialog != null && comingDialog.isShowing()) {
			comingDialog.dismiss();
		}
		comingDialog = null;
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * rl_player takes screenWidth, measured in onBindView, as its height. The lock icon only
	 * appears outside a trial.
	 */
	public void landScreen() {

		isLand = true;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(rl_player.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_player.getLayoutParams();
		layoutParams.height = screenWidth;
		rl_player.setLayoutParams(layoutParams);
		if (!needTry) {
			ivHoritonalLock.setVisibility(View.VISIBLE);
		}
		iv_land.setImageResource(R.mipmap.vertical_screen);
		iv_watermark.setImageResource(R.mipmap.watermark);
		tv_swtich_sharpness.setVisibility(View.VISIBLE);


	}
	/**
	 * Reverses landScreen: portrait orientation, 0.56-width player height, lock icon and quality
	 * controls hidden, back button shown and fullscreen cleared; the lock auto-hide timer is
	 * cancelled first.
	 */
	public void orientaionScreen() {
		isLand = false;
		cancelDismissLockState();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_player.getLayoutParams();
		layoutParams.height = (int) (screenWidth * 0.56);
		ivHoritonalLock.setVisibility(View.GONE);
		iv_back.setVisibility(View.VISIBLE);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		iv_land.setImageResource(R.mipmap.horizontal_screen);
		iv_watermark.setImageResource(R.mipmap.watermark_small);
		tv_swtich_sharpness.setVisibility(View.GONE);
		rl_switch_sharpness_bg.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifeCycle = "onResume";
		// onPause set the dialog to null, so it is rebuilt here, and shown again if a stop event
		// asked for it.
		if (comingDialog == null) {
			comingDialog = new ComingDialog(this);
		}
		if (isShowingComing && !comingDialog.isShowing()) {
			comingDialog.show();
		}
		UiUtils.closeKeyboard(this);
	}

	/**
	 * Releases what the activity started: player, retry and error-text timers, trial timer and its
	 * queued messages, streaming manager, observers, receiver and EventBus.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mVideoView != null) {
			mVideoView.stopPlayback();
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
		handler0.removeCallbacksAndMessages(null);
		if (mRTCStreamingManager != null) {
			mRTCStreamingManager.stopCapture();
			mRTCStreamingManager.destroy();
		}
		registerObservers(false);
		unregisterReceiver(receiver);
		// Marks the trial as used under the key onBindView looks up, so the next trial visit opens
		// on the buy panel.
		HistroyMemory memory = new HistroyMemory();
		memory.setKey(ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1");
		memory.setFirst(false);
		try {
			dbUtils.saveOrUpdate(memory);
		} catch (DbException e) {
			e.printStackTrace();
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Play events refetch the address and start the stream only while canPlay holds; stop events
	 * pause the player, show the cover and raise the coming-soon dialog.
	 */
	@Subscribe
	public void startPlay(PlayEventBean bean) {
		if (canPlay && bean.isPlay()) {
			getLiveAddress(false);
			ll_neterror.setVisibility(View.GONE);
			if (comingDialog != null && comingDialog.isShowing()) {
				isShowingComing = false;
				comingDialog.dismiss();
			}
		}
		if (!bean.isPlay()) {
			mVideoView.pause();
			iv_cover.setVisibility(View.VISIBLE);
			Log.e("comingDialogShow", "1111111");
			if (comingDialog != null && !comingDialog.isShowing()) {
				isShowingComing = true;
				comingDialog.show();
			}
		}
	}

	/**
	 * Reports a share click with its two codes; the reply is ignored and errors while building the
	 * request are swallowed.
	 */
	public void shareCount(String share, String type) {
		try {
		countUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), share, type, getIntent().getStringExtra("courseId"), null, null)
				.execute(new PerSubscriber(this));
		} catch (Exception e) {
		}
	}

	private long tryTime;

	/**
	 * Starts the trial countdown shown in rl_timer and hides the gesture layer. Example: 60000 ms
	 * gives time 57000 and a first tick after 4 s; each tick removes 1000, the 57th tick at 60 s
	 * reaches 0 and the 58th at 61 s ends the trial.
	 */
	private void setCountTime(long countTime) {
		rl_timer.setVisibility(View.VISIBLE);
		flAllControl.setVisibility(View.GONE);
		tv_timer.setText(Html.fromHtml("可试看" + TimeUtils.formatTimeForMinHtml(countTime / 1000) + ",购买后观看完整版"));
		if (inviteCode) {
			tv_invitation.setVisibility(View.VISIBLE);
		}

		if (timer == null) {
			timer = new Timer();
		}
		// A countdown under one second cancels the timer and schedules nothing; a cancelled Timer
		// cannot schedule again.
		if (countTime < 1000) {
			timer.cancel();
			return;
		}
		time = countTime;
		time -= 3000;

		// sendDjs lets the task be scheduled only once per activity, so a second call only resets
		// time.
		if (sendDjs) {
			sendDjs = false;
			Log.e("timers", "1111111");
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					handler0.sendMessage(message);
				}
			}, 4000, 1000);
		}
	}

	/**
	 * Moves the courseware pager to the page named in the event.
	 */
	@Subscribe
	public void changPage(PageChangedBean bean) {
		vp_ware.setCurrentItem(bean.getPage());
	}

	/**
	 * An empty courseware list only shows a toast; a position of -1 or one beyond the list keeps
	 * the current page.
	 */
	@Subscribe
	public void showWares(ShowWareEventBean bean) {
		if (wares.size() == 0) {
			ToastUitl.showShort("本次课程暂无课件");
		} else {
			if (bean.isShow()) {
				wareWindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
			}
			if (bean.getPosition() < wares.size()) {
				if (bean.getPosition() != -1) {
					vp_ware.setCurrentItem(bean.getPosition());
				}
			}
		}
	}

	/**
	 * Switching networks hides the error view and re-syncs the courseware page; mobile data shows
	 * a traffic warning, and on Wi-Fi a stopped stream restarts when allowed.
	 */
	@Override
	protected void changeTo4G() {
		super.changeTo4G();
		ll_neterror.setVisibility(View.GONE);
		ToastUitl.showShort("当前正在使用移动网络，请注意流量消耗哦");
		getWarePosition();
	}

	@Override
	protected void changeToWifi() {
		super.changeToWifi();
		getWarePosition();
		ll_neterror.setVisibility(View.GONE);
		if (!mVideoView.isPlaying()) {
			if (canPlay) {
				mVideoView.setVideoPath(mVideoPath);
				mVideoView.start();
			}
		}
	}

	/**
	 * Ends the trial state: playback allowed again, the stream refetched with play true, buy and
	 * timer views hidden, the gesture layer shown and the countdown timer cancelled. With the
	 * timer cancelled, no later trial can run in this activity.
	 */
	private void buySuccess() {
		if (messageFragment != null) {
			messageFragment.setIsTrying(false);
		}
		canPlay = true;
		needTry = false;
		getLiveAddress(true);
		fl_buy.setVisibility(View.GONE);
		rl_timer.setVisibility(View.GONE);
		flAllControl.setVisibility(View.VISIBLE);
		tv_invitation.setVisibility(View.GONE);
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void netError() {

	}

	private BroadcastReceiver receiver;
	private long startTime;

	@Override
	protected CoursePlayCommand getCommand() {
		return this;
	}

	/**
	 * Sets up the player: loading view and cover, portrait orientation, a 10 s prepare timeout,
	 * automatic codec choice, live-stream mode, log level 5 when disable-log is set and 0
	 * otherwise, and raw video and audio callbacks for the frame listeners.
	 */
	private void initPlayer() {
		mVideoView = (PLVideoTextureView) findViewById(R.id.horizontal_plVideoView);
		rlDragView = (DragView) findViewById(R.id.course_play_windowre);
		// 设置视频 Loading 的布局
		mVideoView.setBufferingIndicator(mLoading);
		mVideoView.setCoverView(iv_cover);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		AVOptions options = new AVOptions();

		// the unit of timeout is ms
		options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
		options.setInteger(AVOptions.KEY_MEDIACODEC, AVOptions.MEDIA_CODEC_AUTO);
		// live streaming parameters

		options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
		options.setInteger(AVOptions.KEY_LOG_LEVEL, getIntent().getBooleanExtra("disable-log", false) ? 5 : 0);
		options.setInteger(AVOptions.KEY_VIDEO_DATA_CALLBACK, 1);
		options.setInteger(AVOptions.KEY_AUDIO_DATA_CALLBACK, 1);

		mVideoView.setAVOptions(options);

		// Set some listeners
		mVideoView.setVolume(3f,3f);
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
	 * Turns each byte into two uppercase hex digits. The & 0xFF keeps negative bytes in 0 to 255;
	 * byte -1 becomes 255, giving "FF".
	 */
	private String bytesToHex(byte[] bytes) {
		char[] hexArray = "0123456789ABCDEF".toCharArray();
		char[] hexChars = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++) {

			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}

	/**
	 * Builds the RTC streaming manager from the camera picked by chooseCameraFacingId, a
	 * voice-communication microphone source and software codecs; listeners and options are set
	 * before prepare, and the remote window uses the draggable course_play_windowre container.
	 */
	private void initCameraStreaming() {
		iv_course_play_close = (ImageView) findViewById(R.id.iv_course_play_close);
		course_play_remote = (FrameLayout) findViewById(R.id.course_play_remote);
		iv_course_play_close.setOnClickListener(this);
		mCameraPreviewFrameView = (CameraPreviewFrameView) findViewById(R.id.course_play_surfaceView);
		CameraStreamingSetting.CAMERA_FACING_ID facingId = chooseCameraFacingId();
		mCurrentCamFacingIndex = facingId.ordinal();
		CameraStreamingSetting cameraStreamingSetting = new CameraStreamingSetting();
		cameraStreamingSetting.setCameraFacingId(facingId).setContinuousFocusModeEnabled(true).setRecordingHint(false)
				.setResetTouchFocusDelayInMs(3000).setFocusMode(CameraStreamingSetting.FOCUS_MODE_CONTINUOUS_PICTURE)
				.setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
				.setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
				.setPreviewAdaptToEncodingSize(false);
		// Face beauty is applied to the local camera while isBeautyEnabled is true.
		if (isBeautyEnabled) {
			cameraStreamingSetting.setBuiltInFaceBeautyEnabled(true); // Using sdk built in face beauty algorithm
			cameraStreamingSetting.setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.6f, 0.4f, 1.0f));
			cameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
		}
		MicrophoneStreamingSetting microphoneStreamingSetting = new MicrophoneStreamingSetting();
		microphoneStreamingSetting.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
		AVCodecType codecType = AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC;
		mRTCStreamingManager = new RTCMediaStreamingManager(getApplicationContext(), mCameraPreviewFrameView,
				codecType);
		mRTCStreamingManager.setConferenceStateListener(mRTCStreamingStateChangedListener);
		mRTCStreamingManager.setRemoteWindowEventListener(mRTCRemoteWindowEventListener);
		mRTCStreamingManager.setUserEventListener(mRTCUserEventListener);
		RTCConferenceOptions rtcConferenceOptions = new RTCConferenceOptions();
		// sixteen nine
		rtcConferenceOptions
				.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9);
		rtcConferenceOptions.setVideoEncodingSizeLevel(2);
		rtcConferenceOptions.setVideoEncodingFps(24);
		rtcConferenceOptions.setVideoBitrateRange(300 * 1000, 1800 * 1000);
		rtcConferenceOptions.setVideoEncodingFps(1);
		rtcConferenceOptions.setHWCodecEnabled(false);
		mRTCStreamingManager.setConferenceOptions(rtcConferenceOptions);

		// RTCVideoWindow
		mRTCVideoWindow = new RTCVideoWindow(findViewById(R.id.course_play_windowre),
				(RTCSurfaceView) findViewById(R.id.course_play_glsurfaceview));
		mRTCStreamingManager.addRemoteWindow(mRTCVideoWindow);
		mRTCStreamingManager.prepare(cameraStreamingSetting, microphoneStreamingSetting);
		mRTCStreamingManager.switchRenderView(mRTCVideoWindow.getRTCSurfaceView(), mCameraPreviewFrameView);
	}

	/**
	 * User named in conference status reports; set by startConference and read when the remote
	 * window attaches.
	 */
	private String applyUserId;

	/**
	 * Stores the applicant for later status reports even when a conference already runs, then
	 * returns early; otherwise forces portrait, starts capture, shows the progress dialog with its
	 * 10 s timeout and joins on a background thread. Always returns true.
	 */
	private boolean startConference(final String applyUser) {
		applyUserId =applyUser;
		if (mIsConferenceStarted) {
			return true;
		}
		if (isLand) {
			orientaionScreen();
		}
		mRTCStreamingManager.startCapture();
		showLoading(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				startConferenceInternal(applyUser);
			}
		}).start();

		return true;
	}

	private boolean startConferenceInternal(final String applyUser) {
		// Joins with the anchor id, room name and token filled by getRoomToken; until that request
		// succeeds they are null. Failure reports status -2 with the error code appended to the
		// reason.
		mRTCStreamingManager.startConference(mAnchorUserId, mRoomName, mRoomToken, new RTCStartConferenceCallback() {
			@Override
			public void onStartConferenceSuccess() {
				if (messageFragment != null) {
					messageFragment.mIsConferenceStarted = true;
				}
				mRTCStreamingManager.setAudioLevelMonitorEnabled(false);
				mRTCStreamingManager.setMixedFrameCallbackEnabled(true);
			}

			@Override
			public void onStartConferenceFailed(int errorCode) {
				remoteDeny(-2, "连麦失败" + errorCode, applyUser);
			}
		});
		return true;
	}

	/**
	 * Does nothing unless a conference runs; otherwise switches the view back to the player, which
	 * also reports the close, and leaves the conference, clearing the flag here and in the chat
	 * fragment.
	 */
	private boolean stopConference() {
		if (!mIsConferenceStarted) {
			return true;
		}
		showRemoteToast("连麦已结束");
	    upOnUiThreadDate(2);
		mRTCStreamingManager.stopConference();
		if (messageFragment != null) {
			messageFragment.mIsConferenceStarted = false;
		}
		mIsConferenceStarted = false;

		return true;
	}

	public void onClickSwitchCamera() {
		// Moves to the next camera index, wrapping at the camera count, then maps the index to
		// back, front or third camera by enum ordinal.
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
	 * Prefers the third camera, then front, then back.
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
	 * 查询是否已关注
	 */
	private void queryIsFollow() {
		// Refreshes the follow state for roomId and forwards it to the chat fragment when it
		// exists; a fragment created later receives isAttention in its delayed init.
		RetrofitUtils.getInstance().queryIsFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
			@Override
			protected void doOnError(String message) {
				Log.e("BaseDataWrapperBean", message);
			}

			@Override
			protected void doOnNext(BaseDataWrapperBean<Boolean> baseDataWrapperBean) {
				Log.e("BaseDataWrapperBean", "" + baseDataWrapperBean);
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

	private void getAgreeRemote() {
		RetrofitUtils.getInstance().getAgreeRemote(new BaseObserver<BaseResult>() {
			@Override
			protected void doOnError(String message) {
			}
			@Override
			protected void doOnNext(BaseResult baseEntity) {
			}
		}, courseId);
	}

	/**
	 * Reports a conference status with a reason and the user it concerns; this class sends 1 on
	 * success, -2 on a failed join and -5 on a timeout.
	 */
	public void remoteDeny(int stutas,String failReason, String userId) {
		RetrofitUtils.getInstance().getRemoteStatus(new BaseObserver<BaseResult>() {
			@Override
			protected void doOnError(String message) {
			}
			@Override
			protected void doOnNext(BaseResult baseEntity) {
			}
		}, courseId, stutas, failReason, userId);
	}

	private void getRemoteClose() {
		RetrofitUtils.getInstance().getRemoteClose(new BaseObserver<BaseResult>() {
			@Override
			protected void doOnError(String message) {
			}

			@Override
			protected void doOnNext(BaseResult baseEntity) {
			}
		}, courseId, mUserId);
	}
	/**
	 * Tells the server the user left the course room; the result is ignored.
	 */
	private void exitActivity() {
		RetrofitUtils.getInstance().getOutOfRoom(new BaseObserver<BaseResult>() {
			@Override
			protected void doOnError(String message) {
			}

			@Override
			protected void doOnNext(BaseResult baseEntity) {
			}
		}, courseId);
	}
	private void showErrorText() {
		// Shows loading_text 7 s after an IO error, once, then cancels its own subscription.
		subscribeeShowText = Observable.timer(7, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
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

	/**
	 * Reconnect with exponential backoff: the wait is 2 to the power of retryCount seconds, so 2,
	 * 4 and 8 s for the first three attempts, after which retryCount is 4 and the next error shows
	 * the network error view instead. A pending wait makes further calls return, so a burst of
	 * errors schedules one attempt.
	 */
	private void getIsConnected() {
		if (retryCount > 3) {
			mLoading.setVisibility(View.GONE);
			iv_cover.setVisibility(View.VISIBLE);
			ll_neterror.setVisibility(View.VISIBLE);
			return;
		}
		if (subscribe != null && !subscribe.isUnsubscribed()) {
			return;
		}
		subscribe = Observable.timer((long) Math.pow(2, retryCount), TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						retryCount++;
						RetrofitUtils.getInstance().getIsConnected(new BaseObserver<BaseDataWrapperBean<String>>() {
							@Override
							protected void doOnNext(BaseDataWrapperBean<String> baseDataWrapperBean) {
								if (subscribe != null) {
									subscribe.unsubscribe();
								}
								// "1" from the server restarts the stream; any other value shows
								// the cover and the coming-soon dialog.
								if (TextUtils.equals(baseDataWrapperBean.getData(), "1")) {
									mVideoView.setVideoPath(mVideoPath);
									mVideoView.start();
								} else {
									iv_cover.setVisibility(View.VISIBLE);
									if (comingDialog != null && !comingDialog.isShowing()) {
										isShowingComing = true;
										comingDialog.show();
									}
								}
							}

							@Override
							protected void doOnError(String message) {
							}
						}, courseId);

					}
				});
	}

	private void showRemoteDialog(String title, final int type) {
		showRemoteDialog(title, "确定", "取消", type);
	}

	/**
	 * Positive button: type 0 sends the stop message and ends the conference; type 1 does the same
	 * and then leaves the chat room. The negative button only closes the dialog.
	 */
	private void showRemoteDialog(String title, String positiveText, String negativeText, final int type) {
		final AppDialog.Builder builder = new AppDialog.Builder(this);
		builder.setMessage(title);
		builder.setPositiveButton(positiveText, new OnClickListener() {
			@Override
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
		builder.setNegativeButton(negativeText, new OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dialogCancle();
			}
		});
		builder.create().show();
	}

	/**
	 * Posts to the main thread so it can be called from streaming callbacks as well.
	 */
	private void showRemoteToast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastCustom.makeText(CoursePlayActivity.this, text, 1000)
						.show();
			}
		});
	}
	/**
	 * Type 1 hides and pauses the player and shows the remote container; type 2 reports the close,
	 * shows and restarts the player and hides the container. Both run on the main thread.
	 */
	private void upOnUiThreadDate(final int type) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (type) {
				case 1:
					mVideoView.setVisibility(View.GONE);
					mVideoView.pause();
					course_play_remote.setVisibility(View.VISIBLE);
					break;
				case 2:
					getRemoteClose();
					mVideoView.setVisibility(View.VISIBLE);
					mVideoView.start();
					course_play_remote.setVisibility(View.GONE);
					break;
				}
			}
		});
	}

	/**
	 * Each create message method sends the same payload (own id, host appId as target, avatar,
	 * name) in a different attachment type; nothing is sent while the chat fragment is null.
	 */
	private void createApplyRemoteMessage() {
		StudentApplyRemoteAttachment attachment = new StudentApplyRemoteAttachment();
		RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
		remoteCustomBen.setUserId(mUserId);
		remoteCustomBen.setToUserId(appId);
		remoteCustomBen.setAvatar(mAvatar);
		remoteCustomBen.setName(mName);
		attachment.setData(remoteCustomBen);
		ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
		if (messageFragment != null) {
			messageFragment.sendMessage(message, false);
		}
	}

	private void createCancelRemoteMessage() {
		StudentCancelRemoteAttachment attachment = new StudentCancelRemoteAttachment();
		RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
		remoteCustomBen.setUserId(mUserId);
		remoteCustomBen.setToUserId(appId);
		remoteCustomBen.setAvatar(mAvatar);
		remoteCustomBen.setName(mName);
		attachment.setData(remoteCustomBen);
		ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
		if (messageFragment != null) {
			messageFragment.sendMessage(message, false);
		}
	}

	private void createAgreeRemoteMessage() {
		// The conference starts before the accept message is built, with the host appId recorded
		// as the applicant.
		startConference(appId);
		StudentAcceptRemoteAttachment attachment = new StudentAcceptRemoteAttachment();
		RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
		remoteCustomBen.setUserId(mUserId);
		remoteCustomBen.setToUserId(appId);
		remoteCustomBen.setAvatar(mAvatar);
		remoteCustomBen.setName(mName);
		attachment.setData(remoteCustomBen);
		ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
		if (messageFragment != null) {
			messageFragment.sendMessage(message, false);
		}
	}

	private void createRefuseRemoteMessage() {
		StudentRefusedRemoteAttachment attachment = new StudentRefusedRemoteAttachment();
		RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
		remoteCustomBen.setUserId(mUserId);
		remoteCustomBen.setToUserId(appId);
		remoteCustomBen.setAvatar(mAvatar);
		remoteCustomBen.setName(mName);
		attachment.setData(remoteCustomBen);
		ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
		if (messageFragment != null) {
			messageFragment.sendMessage(message, false);
		}
	}

	private void createStopRemoteMessage() {
		StudentStopRemoteAttachment attachment = new StudentStopRemoteAttachment();
		RemoteCustomBen remoteCustomBen = new RemoteCustomBen();
		remoteCustomBen.setUserId(mUserId);
		remoteCustomBen.setToUserId(appId);
		remoteCustomBen.setAvatar(mAvatar);
		remoteCustomBen.setName(mName);
		attachment.setData(remoteCustomBen);
		ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
		if (messageFragment != null) {
			messageFragment.sendMessage(message, false);
		}
	}

	/**
	 * Skipped entirely while paused. Showing also posts message 1 to mHandlerRemote 10 s later for
	 * the timeout check; hiding removes that message, so a finished or cancelled connect cannot
	 * time out later.
	 */
	private void showLoading(final boolean isShow) {
		if (TextUtils.equals(STRING_READY,lifeCycle)) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isShow) {
					try {
						mHandlerRemote.sendEmptyMessageDelayed(1, 10000);
						ProcessingTools.showProssingDialog(CoursePlayActivity.this, "正在连麦中…");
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
	 * Chat room events mapped by type: 8 restarts playback when allowed, 52 starts a conference
	 * for the current user, 54 shows the apply panel while forcing portrait and closing the
	 * courseware, 55 hides it, 56 ends the conference.
	 */
	@Subscribe
	public void remoteState(RemoteEventBusBean messageBean) {
		if (messageBean != null) {
			switch (messageBean.getType()) {
			case 8:
				if (canPlay && mVideoView != null) {
					iv_cover.setVisibility(View.GONE);
					ll_neterror.setVisibility(View.GONE);
					if (comingDialog != null && comingDialog.isShowing()) {
						isShowingComing = false;
						comingDialog.dismiss();
					}
					mVideoView.setVideoPath(mVideoPath);
					mVideoView.start();
				}
				break;
			case 52:
				startConference(mUserId);
				break;
			case 54:
				remoteApplyView.setVisibility(View.VISIBLE);
				if (isLand) {
					orientaionScreen();
				}
				if (wareWindow != null) {
					wareWindow.dismiss();
				}
				break;
			case 55:
				remoteApplyView.setVisibility(View.GONE);
				break;
			case 56:
				stopConference();
				break;
			}
		}
	}
	/**
	 * The first attachment records the drag view's position; each attachment then resets it to
	 * that position with wrap-content size, undoing any drag from an earlier conference.
	 */
	private void setRemoteLayoutParams() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!mIsNotFristRemote) {
					remoteWindowreLeft = rlDragView.getLeft();
					remoteWindowreTop = rlDragView.getTop();
					mIsNotFristRemote = true;
				}
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(remoteWindowreLeft, remoteWindowreTop, 0, 0);
				rlDragView.setLayoutParams(layoutParams);
			}
		});
	}

	/**
	 * Cancels and restarts one reused 3000 ms timer that hides the bars when it finishes; the tick
	 * interval equals the total, so onTick does no work.
	 */
	private void startDismissTopBottomTimer() {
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

	private void cancelDismissTopBottomTimer() {
		if (mDismissTopBottomTimer != null) {
			mDismissTopBottomTimer.cancel();
		}
	}

	/**
	 * Shows or hides the top and bottom bars; in landscape the quality button, back button and
	 * lock icon follow them, while portrait keeps the back button and leaves fullscreen. Auto-hide
	 * restarts only while the video plays.
	 */
	private void setTopBottomVisible(boolean visible) {
		mTop.setVisibility(visible ? View.VISIBLE : View.GONE);
		rl_botom.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (!visible) {
			rl_switch_sharpness_bg.setVisibility(View.GONE);
		}
		Log.e(TAG, "setTopBottomVisible:" + visible);
		if (isLand) {
			tv_swtich_sharpness.setVisibility(visible ? View.VISIBLE : View.GONE);
			iv_back.setVisibility(visible ? View.VISIBLE : View.GONE);
			setLockStateVisible(visible);
		} else {
			tv_swtich_sharpness.setVisibility(View.GONE);

			if (!iv_back.isShown()) {

				iv_back.setVisibility(View.VISIBLE);
				this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
		topBottomVisible = visible;
		if (visible) {
			if (mVideoView.isPlaying()) {
				startDismissTopBottomTimer();
			}
		} else {
			cancelDismissTopBottomTimer();
		}
	}

	/**
	 * Same pattern as the bar timer, hiding the lock icon after 3000 ms.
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

	private void cancelDismissLockState() {
		if (mDismissLockStateTimer != null) {
			mDismissLockStateTimer.cancel();
		}
	}

	/**
	 * Showing the lock icon leaves fullscreen and starts its auto-hide while playing; hiding it
	 * enters fullscreen.
	 */
	private void setLockStateVisible(boolean visible) {
		ivHoritonalLock.setVisibility(visible ? View.VISIBLE : View.GONE);
		lockStateVisible = visible;
		Log.e(TAG, "setLockStateVisible：" + visible);
		if (visible) {
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (mVideoView.isPlaying()) {
				startDismissLockState();
			}
		} else {

			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			cancelDismissLockState();
		}
	}

	/**
	 * Stores the conference token, room name and anchor user id for startConferenceInternal; a
	 * reply without data leaves them as they were.
	 */
	private void getRoomToken() {
		RetrofitUtils.getInstance().getRemoteRoomToken(new BaseObserver<BaseDataWrapperBean<RemoteListDataBean>>() {

			@Override
			protected void doOnNext(BaseDataWrapperBean<RemoteListDataBean> remoteListDataBeanBaseDataWrapperBean) {
				if (remoteListDataBeanBaseDataWrapperBean.getData() != null) {
					mRoomToken = remoteListDataBeanBaseDataWrapperBean.getData().getRoomToken();
					mRoomName = remoteListDataBeanBaseDataWrapperBean.getData().getRoomName();
					mAnchorUserId = remoteListDataBeanBaseDataWrapperBean.getData().getUserId();
				}
			}

			@Override
			protected void doOnError(String message) {

			}
		}, courseId);
	}
}
