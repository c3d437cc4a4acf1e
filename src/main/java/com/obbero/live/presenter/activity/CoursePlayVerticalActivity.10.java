package com.obbero.live.presenter.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.livecloud.view.DragView;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.RemoteListDataBean;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.dialog.ComingDialog;
import com.obbero.core.dialog.CourseVerticalLiveMoreDialog;
import com.obbero.core.dialog.SwitchSharpnessDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.widget.AppDialog;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.InputDialog;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.netease.nim.uikit.business.session.module.extension.RemoteCustomBen;
import com.netease.nim.uikit.business.session.module.extension.StudentAcceptRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentApplyRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentCancelRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentRefusedRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.StudentStopRemoteAttachment;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Vertical course playback screen. It also implements its own command interface, so getCommand
 * hands back this instance. It plays the stream in mVideoView and runs the student side of the
 * co-host ("remote") exchange over chat room custom messages.
 */
public class CoursePlayVerticalActivity extends LiveBaseActivity<CourseVerticalPlayCommand,VuCourseVerticalPlay>
        implements CourseVerticalPlayCommand {

    /**
     * Set elsewhere while a conference runs. The more-dialog camera entry checks it so a second
     * co-host request is not opened while one is active.
     */
    private boolean mIsConferenceStarted = false;
    private DragView rlDragView;
    private String appId;
    private String mUserId;
    private String mName;
    private String mAvatar;
    private String chatRoomId;
    private String courseId;
    private FrameLayout course_play_remote;
    /**
     * Becomes true after the drag window's first position is captured, so later layout passes
     * reuse that position.
     */
    private boolean mIsNotFristRemote = false;
    private TextView loading_text;
    private ImageView iv_clear,iv_attention;
    private Subscription subscribeeShowText;
    private SwitchSharpnessDialog switchSharpnessDialog;
    private CourseVerticalLiveMoreDialog courseVerticalLiveMoreDialog;
    private int moreType;
    private int sharpnessType;
    private ImageView iv_cover;
    private String isCanConnect;
    private boolean isManager;
    private String mRoomToken;
    private String mRoomName;
    private String mAnchorUserId;
    private boolean needTry = false;
    private String mVideoPath = "";
    private String mVideoPath480 = "";
    private String mVideoPath720 = "";
    private PLVideoTextureView mVideoView;
    private WalletRechargeBean bean;
    private ComingDialog comingDialog;
    private boolean isShowingComing;
    private InputDialog inputDialog;
    private int remoteWindowreLeft;
    private int remoteWindowreTop;
    private FrameLayout fl_neterror;
    Timer timer = null;
    private String  roomId;


    /**
     * Every student remote message carries the same payload: the sender is mUserId and the
     * recipient is appId, sent to chatRoomId. Only the attachment type differs between the five
     * builders.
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

    private void createAgreeRemoteMessage(){
        // The local conference starts before the accept message goes out.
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
        // In the needTry branch isCanConnect is ignored, and only isManager picks between type 2
        // (clear screen) and type 4 (sharpness).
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
            // isCanConnect is compared as the strings "1" and "0". Any other value, null included,
            // falls through to type 4. moreType is read later by showLiveMoreDialog, so call this
            // before opening that dialog.
            if (TextUtils.equals(isCanConnect, "1") && isManager) {
                iv_clear.setVisibility(View.VISIBLE);
                iv_clear.setImageResource(R.mipmap.ic_live_microphone_port);
                moreType = 1;
                // This second setImageResource replaces the microphone icon set above, so type 1
                // shows the same "more" icon as types 2 and 3.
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
        courseVerticalLiveMoreDialog = new CourseVerticalLiveMoreDialog(this,moreType,new CourseVerticalLiveMoreDialog.LiveMoreDialogListener() {
            @Override
            public void camare() {
                // Only one co-host session at a time. If a conference is running, the user gets a
                // toast instead of a new request.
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
        switchSharpnessDialog = new SwitchSharpnessDialog(this,sharpnessType,new SwitchSharpnessDialog.SwitchSharpnessListener() {
            @Override
            public void standard() {
                // sharpnessType is updated even when no switch happens, so the dialog reopens with
                // the last choice marked.
                sharpnessType= 1;
                // The stream is reloaded only if it is not already the 480p one, which avoids
                // restarting playback for nothing.
                if(!mVideoPath.contains("@480p")) {
                    mVideoPath=mVideoPath480;
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                }

            }
            @Override
            public void superClear() {
                sharpnessType= 2;
                // The reverse check: only a stream that is currently 480p gets swapped for the
                // 720p path.
                if(mVideoPath.contains("@480p")) {
                    mVideoPath=mVideoPath720;
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                }
            }
        });
        switchSharpnessDialog.show();
    }

    private void getRoomToken() {
            RetrofitUtils.getInstance().getRemoteRoomToken(new BaseObserver<BaseDataWrapperBean<RemoteListDataBean>>() {
                @Override
                protected void doOnNext(BaseDataWrapperBean<RemoteListDataBean> baseDataWrapperBean) {
                    // The three room fields are only overwritten when data is present. Otherwise
                    // they keep their previous values, which may still be null.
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

    private Subscription subscribe;

    private void showErrorText() {

        // After 7 seconds the loading text is shown and isDisplayed is set. The subscription then
        // releases itself, because the timer fires only once.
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
     * Starts at 1, so the waits before each check are 2^1 = 2 s, 2^2 = 4 s and 2^3 = 8 s. Once it
     * passes 3, the cover and network error views are shown instead of another attempt.
     */
    private int retryCount = 1;
    private void getIsConnected(){
        if (retryCount > 3) {
            iv_cover.setVisibility(View.VISIBLE);
            fl_neterror.setVisibility(View.VISIBLE);
            return;
        }
        // If a wait is still pending, the call returns without scheduling another one, so repeated
        // calls do not stack timers or advance retryCount twice.
        if(subscribe != null){
            if(!subscribe.isUnsubscribed()){
                return;
            }
        }
        subscribe =Observable.timer((long) Math.pow(2, retryCount), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The count goes up when the wait ends, before the request result is
                        // known. An attempt that gets no usable answer still counts toward the
                        // limit.
                        retryCount++;
                        RetrofitUtils.getInstance().getIsConnected(new BaseObserver<BaseDataWrapperBean<String>>() {
                            @Override
                            protected void doOnNext(BaseDataWrapperBean<String> bean) {

                                if (subscribe != null) {
                                    subscribe.unsubscribe();
                                }
                                // "1" from the server starts playback of the current path. Any
                                // other value shows the cover and the coming dialog.
                                if (TextUtils.equals(bean.getData(), "1")) {
                                    mVideoView.setVideoPath(mVideoPath);//设置视频地址
                                    mVideoView.start();//开始播放视频
                                }else {
                                    iv_cover.setVisibility(View.VISIBLE);
                                    if (comingDialog != null && !comingDialog.isShowing()) {
                                        isShowingComing =true;
                                        // The input dialog is dismissed first so it does not sit
                                        // over the coming dialog.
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

    private void showRemoteDialog(String message, int type) {
        showRemoteDialog(message,"确定","取消", type);
    }

    /**
     * The positive button handles only types 0 and 1. For any other type it does nothing and
     * leaves the dialog open. The stop message is sent before the conference stops, and type 1
     * also leaves the chat room afterwards.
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
     * Both cases run on the UI thread, so callers on other threads can use this. Type 1 hides and
     * pauses the stream and shows the remote container. Type 2 reports the close, then reloads
     * mVideoPath from scratch and hides the container. Other values change nothing.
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
     * Showing queues message 1 on mHandlerRemote after 10 seconds and makes the progress dialog
     * ignore back. Hiding removes that pending message, so the timeout only fires if hide is not
     * called within 10 s.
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
    private void showRemoteToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastCustom.makeText(CoursePlayVerticalActivity.this, msg, 3000).show();
            }
        });
    }


    private void setRemoteLayoutParams(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The drag view's position is read only on the first call. Every later call puts
                // the window back at that first spot, even if the user has dragged it since.
                if(!mIsNotFristRemote){
                    remoteWindowreLeft = rlDragView.getLeft();
                    remoteWindowreTop = rlDragView.getTop();
                    mIsNotFristRemote = true;
                }

                // WRAP_CONTENT in both directions, with the position carried by the left and top
                // margins.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, // width, height
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(remoteWindowreLeft, remoteWindowreTop, 0, 0);
                rlDragView.setLayoutParams(layoutParams);

            }
        });
    }

    private boolean isDisplayed = false;


    @Override
    protected void netError() {

    }
    private void queryIsFollow() {

        RetrofitUtils.getInstance().queryIsFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                Log.e("BaseDataWrapperBean",""+booleanBaseDataWrapperBean);
                // The Boolean result is unboxed for the comparison. isAttention and the follow
                // icon are always set together, to one state or the other.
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
    private boolean isAttention;
    /**
     * 添加关注
     */
    private void addFollow() {
        RetrofitUtils.getInstance().addFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                // On success the state is set directly, without querying the server again.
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

    @Override
    protected CourseVerticalPlayCommand getCommand() {
        return this;
    }
}
