package com.obbero.live.presenter.activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.adapter.RankAdapter;
import com.obbero.core.bean.ShowUser;
import com.obbero.core.dialog.ComingDialog;
import com.obbero.core.dialog.CourseVerticalLiveMoreDialog;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.InputDialog;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomNotificationHelper;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DefaultCustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.OnlineNumAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.business.session.module.extension.ProfitAttachment;
import com.netease.nim.uikit.business.session.module.extension.RankAttachment;
import com.netease.nim.uikit.business.session.module.extension.RankUser;
import com.netease.nim.uikit.business.session.module.extension.TeacherAcceptRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherApplyRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherCancelRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherRefusedRemoteAttachment;
import com.netease.nim.uikit.business.session.module.extension.TeacherStopRemoteAttachment;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import java.util.ArrayList;
import java.util.List;

public class CoursePlayVerticalActivity extends LiveBaseActivity<CourseVerticalPlayCommand, VuCourseVerticalPlay> implements CourseVerticalPlayCommand {
    private PLVideoTextureView mVideoView;
	private LinearLayout llRemoteing;
    private boolean isShowingComing;

    private String mVideoPath = "";
    private ImageView iv_cover;
    private FrameLayout fl_neterror;
    private TextView tv_audience_num;
    private TextView tv_xuebi;
    private CourseVerticalLiveMoreDialog courseVerticalLiveMoreDialog;
    private boolean isManager;
    private String mUserId;
    private String isCanConnect;
    private boolean canShow=false;
    private PopupWindow wareWindow;
    private CountdownView tvCountDown;
    private ViewPager viewPager;
    private InputDialog inputDialog;
    private RelativeLayout remoteApplyView;

    private List<String> managers = new ArrayList<>();
    private List<String> gags = new ArrayList<>();
    private List<String> notifys = new ArrayList<>();
    private List<ShowUser> showUsers;
    private RankAdapter rankAdapter;
    private PreferencesUtil ps;
    private ComingDialog comingDialog;
    private boolean canPlay=true;
    private boolean needTry=false;

    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (!canShow){
                return;
            }
            if (messages.size() > 0) {
                Log.e("messagesSize", messages.size() + " " + messages.get(0).getContent());
            }
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgType() == MsgTypeEnum.text) {
                    addMessage(messages.get(i));
                } else if (messages.get(i) != null &&messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                    if (messages.get(i) != null && messages.get(i).getAttachment() != null) {
                        switch (((CustomAttachment) messages.get(i).getAttachment()).type) {
                            case 0:
                                // default attachment carrying a JSON "value"
                                String content = ((DefaultCustomAttachment) messages.get(i).getAttachment()).getContent();
                                JSONObject jsonObject = JSON.parseObject(content);
                                Log.e("hahaha", content);
                                if ("直播流接通了".equals(jsonObject.getString("value"))) {
                                    if (canPlay&&mVideoView != null) {
                                        fl_neterror.setVisibility(View.GONE);
                                        if (comingDialog!=null&&comingDialog.isShowing()){
                                            isShowingComing=false;
                                            comingDialog.dismiss();
                                        }
                                        mVideoView.setVideoPath(mVideoPath);
                                        mVideoView.start();
                                    }
                                }
                                break;
                            case 8:
                                // stream available: start playing
                                if (canPlay&&mVideoView != null) {
                                    fl_neterror.setVisibility(View.GONE);
                                    if (comingDialog!=null&&comingDialog.isShowing()){
                                        isShowingComing=false;
                                        comingDialog.dismiss();
                                    }
                                    mVideoView.setVideoPath(mVideoPath);
                                    mVideoView.start();
                                }
                                break;
                            case 9:
                                if (mVideoView != null) {
                                    mVideoView.pause();
                                }
                                if (canPlay) {
                                    iv_cover.setVisibility(View.VISIBLE);
                                    if (comingDialog!=null&&!comingDialog.isShowing()){
                                        if (inputDialog!=null&&inputDialog.isShowing()){
                                            inputDialog.dismiss();
                                        }
                                        isShowingComing=true;
                                        comingDialog.show();
                                    }
                                }
                                break;
                            case 10:
                                ToastUitl.showShort("直播已结束");
                                logoutChatRoom();
                                break;
                            case 11:
                                addMessage(messages.get(i));
                                break;
                            case 12:
                                // switch the shown slide page
                                PageAttachment pageAttachment = (PageAttachment) messages.get(i).getAttachment();
                                int position = Integer.valueOf(pageAttachment.getData().getValue());
                                viewPager.setCurrentItem(position);
                                break;
                            case 13:
                                addMessage(messages.get(i));
                                AddManagerAttachment addManagerAttachment = (AddManagerAttachment) messages.get(i).getAttachment();
                                if (TextUtils.equals(addManagerAttachment.getData().getValue(), mUserId)){
                                    if (courseVerticalLiveMoreDialog != null && courseVerticalLiveMoreDialog.isShowing()){
                                        courseVerticalLiveMoreDialog.dismiss();
                                    }
                                }
                                managers.add(addManagerAttachment.getData().getValue());
                                if (managers.contains(ps.gPrefStringValue("USER_ID"))) {
                                    isManager = true;
                                } else {
                                    isManager = false;
                                }
                                setBottomImageMore();
                                break;
                            case 14:
                                addMessage(messages.get(i));
                                DelManagerAttachment delManagerAttachment = (DelManagerAttachment) messages.get(i).getAttachment();
                                if (TextUtils.equals(delManagerAttachment.getData().getValue(), mUserId)){
                                    if (courseVerticalLiveMoreDialog!=null&&courseVerticalLiveMoreDialog.isShowing()){
                                        courseVerticalLiveMoreDialog.dismiss();
                                    }
                                }
                                managers.remove(delManagerAttachment.getData().getValue());
                                if (managers.contains(ps.gPrefStringValue("USER_ID"))) {
                                    isManager = true;
                                } else {
                                    isManager = false;
                                }
                                setBottomImageMore();
                                break;
                            case 17:
                                ProfitAttachment profitAttachment = (ProfitAttachment) messages.get(i).getAttachment();
                                tv_xuebi.setText(profitAttachment.getData().getValue() + "学币");
                                break;
                            case 16:
                                OnlineNumAttachment onlineNumAttachment = (OnlineNumAttachment) messages.get(i).getAttachment();
                                tv_audience_num.setText(onlineNumAttachment.getData().getValue() + "人");
                                break;
                            case 15:
                                RankAttachment rankAttachment = (RankAttachment) messages.get(i).getAttachment();
                                if (!rankAttachment.getData().getValue().isEmpty()) {
                                    Log.e("rankChangs",((RankUser) rankAttachment.getData().getValue().get(0)).getPhoto());
                                }
                                showUsers.clear();
                                for (int j=0;j<rankAttachment.getData().getValue().size();j++){
                                    ShowUser showUser = new ShowUser();
                                    showUser.setPhoto(((RankUser) rankAttachment.getData().getValue().get(j)).getPhoto());
                                    showUser.setId(((RankUser) rankAttachment.getData().getValue().get(j)).getId());
                                    showUser.setIndex(((RankUser) rankAttachment.getData().getValue().get(j)).getIndex());
                                    showUser.setName(((RankUser) rankAttachment.getData().getValue().get(j)).getName());
                                    showUsers.add(showUser);
                                }
                                rankAdapter.notifyDataSetChanged();
                                break;
                            case 18:
                                clearMessage();
                                break;
                            case 50:
                            	if(!needTry){
                            		isCanConnect = "1";
                            		setBottomImageMore();
                            	}
                                break;
                            case 51:
                                isCanConnect = "0";
                                if (courseVerticalLiveMoreDialog!=null&&courseVerticalLiveMoreDialog.isShowing()){
                                    courseVerticalLiveMoreDialog.dismiss();
                                }
                                setBottomImageMore();
                                break;
                            case 54:
                                TeacherApplyRemoteAttachment applyAttachment = (TeacherApplyRemoteAttachment) messages.get(i).getAttachment();
                                if(applyAttachment != null){
                                    if(TextUtils.equals(applyAttachment.getData().getToUserId(), mUserId)) {
                                        remoteApplyView.setVisibility(View.VISIBLE);
                                        if(wareWindow != null){
                                            wareWindow.dismiss();
                                        }
                                    }
                                }
                                break;
                            case 52:
                            	TeacherAcceptRemoteAttachment acceptAttachment = (TeacherAcceptRemoteAttachment) messages.get(i).getAttachment();
                                if(acceptAttachment != null){
                                    if(TextUtils.equals(acceptAttachment.getData().getToUserId(), mUserId)) {
                                        startConference(mUserId);
                                        llRemoteing.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            case 55:
                            	TeacherCancelRemoteAttachment cancelAttachment = (TeacherCancelRemoteAttachment) messages.get(i).getAttachment();
                                if(cancelAttachment != null){
                                    if(TextUtils.equals(cancelAttachment.getData().getToUserId(), mUserId)) {
                                        remoteApplyView.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            case 56:
                            	TeacherStopRemoteAttachment stopAttachment = (TeacherStopRemoteAttachment) messages.get(i).getAttachment();
                                if(stopAttachment != null){
                                    if(TextUtils.equals(stopAttachment.getData().getToUserId(), mUserId)) {
                                        stopConference();
                                    }
                                }
                            	break;
                            case 53:
                            	TeacherRefusedRemoteAttachment refusedAttachment = (TeacherRefusedRemoteAttachment) messages.get(i).getAttachment();
                                if(refusedAttachment != null){
                                    if(TextUtils.equals(refusedAttachment.getData().getToUserId(), mUserId)) {
                                    	showRemoteToast("对方已拒绝");
                                        llRemoteing.setVisibility(View.GONE);
                                        tvCountDown.stop();
                                    }
                                }
                            	break;
                        }
                    }
                } else if (messages.get(i).getMsgType() == MsgTypeEnum.notification) {
                    String contentNotify = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) messages.get(i).getAttachment());
                    switch (((ChatRoomNotificationAttachment)messages.get(i).getAttachment()).getType()) {
                        case ChatRoomMemberIn:
                            notifys.add(contentNotify);
                            break;
                        case ChatRoomMemberMuteAdd:
                            addMessage(messages.get(i));
                            gags.addAll(((ChatRoomNotificationAttachment)messages.get(i).getAttachment()).getTargets());
                            break;
                        case ChatRoomMemberMuteRemove:
                            for (int j=0;j<((ChatRoomNotificationAttachment)messages.get(i).getAttachment()).getTargets().size();j++){
                                gags.remove(((ChatRoomNotificationAttachment)messages.get(i).getAttachment()).getTargets().get(j));
                            }
                            addMessage(messages.get(i));
                            break;
                        default:
                            break;
                    }
                    startNotifyAnimation();
                }
            }
        }
    };
}
