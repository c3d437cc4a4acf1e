package com.obbero.live.presenter.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.adapter.RewardAdapter;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.RewardItem;
import com.obbero.core.bean.RewardResult;
import com.obbero.core.bean.UserReward;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
import com.netease.nim.uikit.business.session.module.extension.RewardAttachment;
import com.netease.nim.uikit.business.session.module.extension.RewardBean;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import rx.Subscriber;

public class CoursePlayVerticalActivity extends LiveBaseActivity<CourseVerticalPlayCommand, VuCourseVerticalPlay> implements CourseVerticalPlayCommand {
    private String appId;
    private String shareTitle;
    private String shareContent;
    private String coverssAddress;
    private String inviCardArress;
    private String shareAddress;
    private Admin_H_Dialog adminDialog;
    private List<String> managers = new ArrayList<>();
    private List<String> gags = new ArrayList<>();
    private PopupWindow popupWindow;
    private List<RewardItem> rewardItems;
    private RewardAdapter rewardAdapter;
    private int selectPosition;
    private boolean isAttention;
    private PreferencesUtil ps;
    private String courseId;
    private String balance;
    private String chatRoomId;
    private WalletRechargeBean bean;
    private RechargeDialog rechargeDialog;
    private RankDialog rankDialog;
    private ImageView iv_cover;
    private TextView tv_xuebis;

    @Inject
    Lazy<UserRewardPayUserCase> userRewardPayUserCaseLazy;
    @Inject
    Lazy<GetUserRewardUserCase> getUserRewardUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;

    /**
     * Picks the dialog mode by role, checked in this order: the target is the anchor (7), the
     * current user and the target are both managers (6 if the target is the current user, else 5),
     * the current user is a manager and the target is muted (4) or not (3), and otherwise the
     * visitor mode (6 with false). Mode 6 appears twice, so the boolean is what tells the two
     * apart.
     */
    private void showAdminDialog(String userId, String username, String portif) {
        adminDialog.show();
        final MatterBarrage wacko = new MatterBarrage();
        wacko.setFromAccount(userId);
        wacko.setFromNick(username);
        wacko.setFromAvator(portif);
        // The anchor is the user whose id equals appId.
        if (TextUtils.equals(userId, appId)) {
            wacko.setAnchor(true);
        } else {
            wacko.setAnchor(false);
        }

        if (TextUtils.equals(userId, appId)) {
            //主播
            wacko.setAttention(isAttention);
            adminDialog.show();
            adminDialog.setMessage(null, wacko, false, 7);
            return;
        }
        // This loop only checks whether the current user is a manager; the inner contains() then
        // decides whether the target is one too.
        for (int i = 0; i < managers.size(); i++) {
            if (managers.get(i).equals(ps.gPrefStringValue("USER_ID"))) {
                if (managers.contains(userId)) {
                    if (TextUtils.equals(userId, ps.gPrefStringValue("USER_ID"))) {
                        adminDialog.show();
                        adminDialog.setMessage(null, wacko, true, 6);//管理员(身份自己)
                    } else {
                        adminDialog.show();
                        adminDialog.setMessage(null, wacko, true, 5);//管理员
                    }

                    return;
                }
            }
        }

        // Reached only when the target is not a manager, or the current user is not one.
        for (int i = 0; i < managers.size(); i++) {
            if (managers.get(i).equals(ps.gPrefStringValue("USER_ID"))) {
                adminDialog.show();
                // A target listed in gags gets the mute-aware mode 4 instead of 3.
                for (int j = 0; j < gags.size(); j++) {
                    if (gags.get(j).equals(userId)) {
                        adminDialog.setMessage(null, wacko, true, 4);//管理员(禁言)
                        return;
                    }
                }
                adminDialog.setMessage(null, wacko, true, 3);//管理员
                return;
            }
        }
        //掉起游客
        adminDialog.show();
        adminDialog.setMessage(null, wacko, false, 6);
    }

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
        }
    };

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int precent) {
            Log.i(TAG, "onBufferingUpdate: " + precent);
        }
    };

    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    private PLVideoTextureView mVideoView;
    private LinearLayout loading_layout;
    private TextView loading_text;
    private void initPlayer() {
        //初始化UI
        loading_layout= (LinearLayout) findViewById(R.id.custom_videp_loading);
        loading_text= (TextView) findViewById(R.id.loading_text);
        mVideoView = (PLVideoTextureView) findViewById(R.id.plVideoView);
        mVideoView.setBufferingIndicator(loading_layout);
        // iv_cover is read at this point, so it has to be assigned before initPlayer runs.
        mVideoView.setCoverView(iv_cover);

        // The screen is locked to portrait before the player options are applied.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AVOptions options = new AVOptions();
        // The timeout is given in milliseconds: 10 * 1000 = 10 seconds.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", 2);
        options.setInteger("live-streaming", 1);
        // The "disable-log" intent extra picks log level 5; without it the level is 0.
        options.setInteger("log-level", getIntent().getBooleanExtra("disable-log", false) ? 5 : 0);
        options.setInteger("video-data-callback", 1);
        options.setInteger("audio-data-callback", 1);
        mVideoView.setAVOptions(options);
        mVideoView.setVolume(3.0f,3.0f);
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
     * Each byte becomes two uppercase hex chars, high nibble first, so the output is twice the
     * input length. For example, {0x0A, (byte) 0xFF} gives "0AFF", and an empty array gives "".
     */
    private String bytesToHex(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF drops sign extension. Without it, (byte) 0xFF would be -1 and v
            // >>> 4 would index far past the 16-entry table.
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Loads the account balance and the list of reward items. On success the first item becomes
     * the selection.
     */
    private void getUserReward() {
        getUserRewardUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    JSONObject json = JSON.parseObject(result);
                    Log.e("getUserReward", result);
                    if ("000000".equals(json.getString("code"))) {
                        UserReward userReward = (UserReward) JsonUtilChain.json2Bean(json.getString("data"), UserReward.class);
                        tv_xuebis.setText(userReward.getAccountAmount());
                        balance = userReward.getAccountAmount();
                        // An empty list leaves the old items and selectPosition as they were.
                        if (userReward.getUserRewardList().size() > 0) {
                            userReward.getUserRewardList().get(0).setSelect(true);
                            // selectPosition is reset together with the list, so
                            // rewardItems.get(selectPosition) in userReward stays in range after a
                            // reload.
                            selectPosition = 0;
                            rewardItems.clear();
                            rewardItems.addAll(userReward.getUserRewardList());
                            rewardAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUitl.showShort(json.getString("message"));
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
     * Sends the reward for the selected item. On success the new balance is shown and a reward
     * message is posted to the chat room.
     */
    public void userReward() {
        // Guards rewardItems.get(selectPosition) below against an empty list.
        if (rewardItems.size() == 0) {
            return;
        }
        userRewardPayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "07", courseId, StringUtils2.getDeviceInfo(this),
                rewardItems.get(selectPosition).getId(), "1")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            Log.e("rewardResult", result);
                            JSONObject json = JSON.parseObject(result);
                            if ("000000".equals(json.getString("code"))) {
                                RewardResult rewardResult = (RewardResult) JsonUtilChain.json2Bean(json.getString("data"), RewardResult.class);
                                // Success needs both the outer code "000000" and the inner code
                                // "000"; otherwise the inner description is shown.
                                if ("000".equals(rewardResult.getCode())) {
                                    tv_xuebis.setText(rewardResult.getAfterBalance());
                                    balance = rewardResult.getAfterBalance();


                                    RewardAttachment attachment = new RewardAttachment();
                                    // This local bean is a RewardBean and shadows the
                                    // WalletRechargeBean field only inside this branch. The
                                    // "100002" branch below reads the field.
                                    RewardBean bean = new RewardBean();
                                    // The amount and id both come from the same selected item, so
                                    // the chat message matches what was paid.
                                    bean.setValue(UiUtils.subZeroAndDot(rewardItems.get(selectPosition).getAmount()));
                                    Log.e("dashang", UiUtils.subZeroAndDot(rewardItems.get(selectPosition).getAmount()));
                                    bean.setId(rewardItems.get(selectPosition).getId());
                                    attachment.setData(bean);
                                    ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, attachment);
                                    sendMessage(message, true);
                                } else {
                                    ToastUitl.showShort(rewardResult.getDesc());
                                }
                            } else if ("000101".equals(json.getString("code"))) {
                                // "000101" sends the user to login and closes this screen.
                                Navigate.skip2Login(CoursePlayVerticalActivity.this, false);
                                finish();
                            } else if ("100002".equals(json.getString("code"))) {
                                //学币余额不足，需要充值
                                if (bean != null) {
                                    rechargeDialog.show();
                                    rechargeDialog.setContent(bean, balance);
                                    rechargeDialog.showTishi();
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }
                            } else {
                                ToastUitl.showShort(json.getString("message"));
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
     * This local courseId is read from the intent and shadows the field of the same name.
     */
    private void getShareContent() {
        Intent intent = getIntent();
        String courseId = intent.getStringExtra("courseId");

        // This uses a plain Subscriber rather than PerSubscriber, so errors and completion are
        // ignored here.
        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<ResponseBody>() {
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
                    JSONObject json = JSONObject.parseObject(result);
                    // On any other code the share fields keep their previous values, which may
                    // still be null.
                    if ("000000".equals(json.getString("code"))) {
                        JSONObject data = json.getJSONObject("data");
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
     * Loads the first page of the reward ranking. The offset "0" matches the rankDialog.getSize()
     * offset that loadMore uses for later pages.
     */
    private void getRewardSort() {
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId, "0")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // stopRefresh is called in onNext, onError and onCompleted, so the refresh
                        // indicator ends on every path, even when parsing fails.
                        rankDialog.stopRefresh();
                        try {
                            String result = responseBody.string();
                            Log.e("getRewardSort", result);
                            JSONObject json = JSON.parseObject(result);
                            if ("000000".equals(json.getString("code"))) {

                                // Unlike the other calls, the whole response is mapped into
                                // ContributionBean, not only its "data" field.
                                ContributionBean contributionBean = (ContributionBean) JsonUtilChain.json2Bean(result, ContributionBean.class);
                                if (contributionBean.getData().size() > 0) {
                                    // true here and false in loadMore separate the first page from
                                    // appended pages.
                                    rankDialog.addAllData(contributionBean.getData(), true);
                                }else {
                                    // An empty list on success shows the same empty state as code
                                    // "000110".
                                    rankDialog.showEmpty();
                                }

                            } else if ("000101".equals(json.getString("code"))) {
                                // no action for this code
                            } else if ("000110".equals(json.getString("code"))) {
                                //打赏记录为空
                                rankDialog.showEmpty();
                            } else {
                                ToastUitl.showShort(json.getString("message"));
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
     * Asks for the next page, using the number of rows the dialog already holds as the offset.
     */
    public void loadMore() {
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId, rankDialog.getSize() + "")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // stopLoadMore mirrors stopRefresh: it is called on every path so the
                        // load-more indicator always ends.
                        rankDialog.stopLoadMore();
                        try {
                            String result = responseBody.string();
                            Log.e("getRewardSortLoadMore", result);
                            JSONObject json = JSON.parseObject(result);
                            if ("000000".equals(json.getString("code"))) {
                                ContributionBean contributionBean = (ContributionBean) JsonUtilChain.json2Bean(result, ContributionBean.class);
                                if (contributionBean.getData().size() > 0) {
                                    // An empty page on success appends nothing and leaves the list
                                    // as it was.
                                    rankDialog.addAllData(contributionBean.getData(), false);
                                }

                            } else if ("000101".equals(json.getString("code"))) {
                                // no action for this code
                            } else if ("000110".equals(json.getString("code"))) {
                                //打赏记录为空
                                rankDialog.addAllData(null, false);
                            } else {
                                ToastUitl.showShort(json.getString("message"));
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
}
