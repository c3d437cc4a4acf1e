package com.obbero.live.presenter.activity;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import com.alibaba.livecloud.dialog.ClearDialog;
import com.alibaba.livecloud.dialog.OnlineStudentDialog;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.InputDialog;
import com.obbero.live.presenter.dialog.SingOutDialog;
import com.obbero.live.ui.ViewCourseVerticalPlay;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import java.util.ArrayList;

/**
 * Vertical course playback screen. It handles trial countdown, purchase, gifting, chat and co-host
 * (RTC conference) requests.
 */
public class CoursePlayVerticalActivity extends LiveBaseActivity<CourseVerticalPlayCommand, VuCourseVerticalPlay>
		implements CourseVerticalPlayCommand {

	private ImageView iv_courseware;
	private ImageView iv_ware_close;

	private TextView tv_invitation;

	private ImageView iv_course_play_close;
	private RelativeLayout rl_timer;
	private TextView tv_timer;
	private long time;
	private LinearLayout llRemoteing;
	private TextView tvCancleRemote;
	private CountdownView tvCountDown;
	private PLVideoTextureView mVideoView; //播放控件
	private RelativeLayout remoteApplyView;
	private RelativeLayout remoteAgree;
	private RelativeLayout remoteRefuse;
	private RelativeLayout rl_touch;

	private boolean isAttention;
	private InputDialog inputDialog;
	private ImageView iv_attention;
	private ImageView iv_close;
	private ImageView iv_gift;
	private ImageView iv_share;
	private ImageView iv_share_stop;
	private ImageView iv_chat;
	private ImageView iv_clear;
	private ImageView iv_try_close;
	private ImageView neterror_close;
	private TextView tv_retry;

	private ArrayList<String> wares;
	private String icon;
	private String appId;
	private String name;
	private String applyUserId;
	private PopupWindow popupWindow;
	private PopupWindow wareWindow;
	private CircleImageView iv_icon;
	private String shareAddress;
	private String balance;
	private TextView tv_charge;
	private TextView tv_buy;
	private RechargeDialog rechargeDialog;
	private WalletRechargeBean bean;
	private RelativeLayout rl_rank;
	private TextView tv_audience_num;
	private FrameLayout fl_neterror;
	private FrameLayout fl_content;
	private ShareDialog shareDialog;
	private RankDialog rankDialog;
	private OnlineStudentDialog onlineDialog;
	private SingOutDialog outDialog;
	private FrameLayout fl_buy;
	private TextView tv_invitation_code;
	private int moreType;
	private boolean canPlay = true;
	private RTCMediaStreamingManager mRTCStreamingManager;


	@Override
	protected Class<? extends VuCourseVerticalPlay> getVuClass() {
		return ViewCourseVerticalPlay.class;
	}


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
				return;
			} else if (view == iv_gift) {//进入礼物打赏界面
				// The gift panel is not opened while the device is offline.
				if (!NetworkUtil.isNetworkConnect(CoursePlayVerticalActivity.this)) {
					ToastUitl.showShort("网络已断开，请检查网络");
					return;
				}
				popupWindow.showAtLocation(findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
				shareCount("021", null);
			} else if (view == iv_courseware) {//课件按钮
				shareCount("012", null);
				// A null or empty ware list shows a toast. A loaded list with no wareWindow yet
				// does nothing.
				if (wares != null && wares.size() > 0) {
					if (wareWindow != null) {
						wareWindow.showAtLocation(findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);
					}
				} else {
					ToastUitl.showShort("本次课程暂无课件");
				}
			} else if (view == iv_ware_close) {//关闭课件
				wareWindow.dismiss();
			} else if (view == iv_share || view == iv_share_stop) {//分享
				shareCount("004", "004002");
				// Sharing stays blocked until a non-empty shareAddress has been loaded.
				if (TextUtils.isEmpty(shareAddress)) {
					ToastUitl.showShort("分享内容加载中，稍后重试");
					return;
				}
				shareDialog.show();
			} else if (view == iv_clear) {//更多或切换清晰度
				// Types 1, 2 and 3 all open the more-options dialog. Any other value, including
				// the default 0, opens the sharpness switch instead.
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
				// mIsConferenceStarted turns true when a remote window attaches and false when a
				// user leaves. While it is true, closing first asks whether to end the co-host
				// session instead of showing the exit dialog.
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
				// Recharge does nothing until the recharge bean has been loaded. The gift popup is
				// closed so the dialog is not covered.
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
					// After the trial has ended, retry only hides the error overlay and does not
					// reload the stream.
					if (canPlay) {
						getLiveAddress(false);
					}
				}
			} else if (view == rl_timer || view == tv_buy) {//购买课程
				payCourse();
			} else if (view == tv_invitation||view == tv_invitation_code) {//兑换邀请码
				payByCode();
			} else if (view == iv_course_play_close) {//课程视频退出
				showRemoteDialog("是否要结束连麦", 0);
			} else if (view == tvCancleRemote) {//取消连麦申请
				createCancelRemoteMessage();
				llRemoteing.setVisibility(View.GONE);
				remoteDeny(-5, "取消连接", mUserId);
			} else if (view == remoteAgree) {//处理同意连麦
				// If the user's own co-host request is still pending, agreeing to the incoming one
				// withdraws it. It also stops its countdown before accepting.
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

	private ClearDialog.ClearOnListener clearOnListener = new ClearDialog.ClearOnListener() {
		@Override
		public void clear() {
			clearScreen();
		}
	};

	Boolean sendDjs = true;
	//定时器处理器
	Handler handler0 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Counts down one second per message. `time` is in milliseconds but shown in whole
			// seconds: 5000 becomes 4000 and displays "4". Stray milliseconds round toward zero,
			// so 1500 shows 0 and the next message stops playback.
			if (time > 0) {
				time -= 1000;
				tv_timer.setText(Html.fromHtml("可试看<span style='color:#ff2f43'>" + (time / 1000) + "</span> 秒,购买后观看完整版"));
			} else {
				// Once the trial runs out, playback stops and the buy overlay appears. Setting
				// canPlay to false keeps the retry button from fetching the live address again.
				mVideoView.stopPlayback();
				fl_buy.setVisibility(View.VISIBLE);
				canPlay = false;
				rl_timer.setVisibility(View.GONE);
				tv_invitation.setVisibility(View.GONE);
			}
		}
	};

	private boolean mIsInReadyState = false;
	private String mUserId;
	// 对方的 id
	private String mRemoteUserId;
	private int mMaxZoom = 0;
	// 是否在推流
	private boolean mIsPictureStreaming = false;
	// 是否在会议状态
	private boolean mIsConferenceStarted = false;

	private String TAG = CoursePlayVerticalActivity.class.getSimpleName();
	private RTCConferenceStateChangedListener mRTCStreamingStateChangedListener = new RTCConferenceStateChangedListener() {
		@Override
		public void onConferenceStateChanged(RTCConferenceState rtcConferenceState, int i) {
			switch (rtcConferenceState) {
				case READY:
					mIsInReadyState = true;
					// mMaxZoom stays 0 until the manager reports READY.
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
			// While picture streaming, the remote video is unsubscribed right after it attaches.
			// Only the audio side of the session continues.
			if (mIsPictureStreaming) {
				mRTCStreamingManager.unsubscribeVideoStream(mRemoteUserId);
			}

		}

		@Override
		public void onRemoteWindowDetached(RTCVideoWindow rtcVideoWindow, String s) {
			Log.d(TAG, "onRemoteWindowDetached: " + s);

			stopConference();
			// mRemoteUserId is kept while picture streaming, so the stream can still refer to that
			// user after the window detaches.
			if (!mIsPictureStreaming) {
				mRemoteUserId = null;
			}
		}

		@Override
		public void onFirstRemoteFrameArrived(String s) {
			Log.d(TAG, "onFirstRemoteFrameArrived: " + s);
			upOnUiThreadDate(1);
		}
	};
	// 连麦超时处理
	private Handler mHandlerRemote = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// The timeout only acts if no remote window has attached yet. Otherwise the
				// pending request is cancelled and the peer is told.
				if (!mIsConferenceStarted) {
					showLoading(false);
					showRemoteToast("连接超时");
					createCancelRemoteMessage();
					remoteDeny(-5, "取消连接", mUserId);
				}
			}
		}

	};


}
