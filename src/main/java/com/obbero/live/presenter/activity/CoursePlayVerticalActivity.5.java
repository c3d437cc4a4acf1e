package com.obbero.live.presenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.alibaba.livecloud.adapter.RankAdapter;
import com.alibaba.livecloud.adapter.RewardAdapter;
import com.alibaba.livecloud.adapter.VerticalMessageAdapter;
import com.alibaba.livecloud.dialog.ClearDialog;
import com.alibaba.livecloud.dialog.OnlineStudentDialog;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.alibaba.livecloud.dialog.WxResultDailog;
import com.alibaba.livecloud.utils.RecyclerRightShadowHelper;
import com.alibaba.livecloud.utils.RecyclerTopShadowHelper;
import com.alibaba.livecloud.view.DragView;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.bumptech.glide.Glide;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.OnlinStudent;
import com.obbero.core.bean.RewardItem;
import com.obbero.core.bean.ShowUser;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.dialog.RoomBuyCourseDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.utils.NoDoubleListener;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.SensitivewordFilter;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.ExchangeDialog;
import com.obbero.live.presenter.dialog.InputDialog;
import com.obbero.live.presenter.dialog.SingOutDialog;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
import com.obbero.mine.fragment.ui.MyExchangeCoinsActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import java.util.ArrayList;
import java.util.List;

/**
 * Portrait playback screen for a course. It acts as its own CourseVerticalPlayCommand, so the view
 * layer calls back into the methods it implements.
 */
public class CoursePlayVerticalActivity extends LiveBaseActivity<CourseVerticalPlayCommand, VuCourseVerticalPlay> implements CourseVerticalPlayCommand {

    private FrameLayout fl_neterror, fl_content, fl_buy;
    private ImageView neterror_close, iv_close, iv_chat, iv_cover, iv_attention, iv_dismiss, iv_gift, iv_courseware, iv_share, iv_clear, iv_share_stop, iv_try_close;
    private RelativeLayout rl_name, rl_rank, rl_touch, rl_remind, rl_timer, remoteApplyView;
    private CircleImageView iv_icon, remoteTeacherAvatar;
    private TextView tv_name, tv_audience_num, tv_remind, tv_timer, tv_invitation, tv_buy, tv_invitation_code, tv_charge, tv_xuebi, tv_xuebis, tv_tishi, tv_reward, tv_retry, tv_try_stop;
    private RecyclerView rv_message, rv_rank, rv_reward;
    private VerticalMessageAdapter messageAdapter;
    private RankAdapter rankAdapter;
    private List<ShowUser> showUsers;
    private List<String> totalUsers;
    private List<ChatRoomMessage> chatRoomMessages;
    private TranslateAnimation show_left;
    /**
     * Created here rather than in initView, so the manager check and the message adapter always
     * get a list, even when no managers are known.
     */
    private List<String> managers = new ArrayList<>();
    /**
     * Set false to stop the online-student dialog from asking for further pages.
     */
    private boolean canLoadMore = true;
    private ClearDialog.ClearOnListener clearOnListener = new ClearDialog.ClearOnListener() {
        @Override
        public void clear() {
            clearScreen();
        }
    };
    private String roomId, courseId, chatRoomId, name, icon, inviCardArress;
    private boolean isAttention, isManager, inviteCode;
    private InputDialog inputDialog;
    SensitivewordFilter sensitivewordFilter;
    private ShareDialog shareDialog;
    private RankDialog rankDialog;
    private RechargeDialog rechargeDialog;
    private WalletRechargeBean bean;
    private String shareContent;
    private String shareTitle;
    private String shareAddress;
    private ProgressDialog pd;
    private PreferencesUtil ps;
    private String appId;
    private SingOutDialog outDialog;
    private WxResultDailog resultDailog;
    private List<RewardItem> rewardItems;
    private RewardAdapter rewardAdapter;
    private PopupWindow popupWindow;
    private int selectPosition;
    private int chargeSelect;
    private String seriesId;
    private BindPhoneDialog binDialog;
    /**
     * Chooses the payment route in the buy dialog. Within this method it is only ever set to true,
     * in the exchange dialog's confirm handler.
     */
    private boolean isWXPay;
    private ExchangeDialog exchangeDialog;
    private String attach;
    private RoomBuyCourseDialog buyCourseDialog;
    private OnlineStudentDialog onlineDialog;
    private Admin_H_Dialog adminDialog;
    private ClearDialog clearDialog;
    private LinearLayout llRemoteing;
    private CountdownView tvCountDown;
    private TextView tvCancleRemote;
    private RelativeLayout remoteAgree, remoteRefuse;
    private String charge;
    private DragView rlDragView;
    private PLVideoTextureView mVideoView;

    /**
     * Builds every view, adapter, dialog and listener for the screen. ps, managers, seriesId,
     * icon, name, charge, inviteCode, appId and chatRoomId are read here, so they must be assigned
     * before this runs. ps must not be null.
     */
    private void initView() {

        pd = new ProgressDialog(this);
        pd.setMessage("正在加载...");
        // Not cancelable, so the user cannot dismiss the loading state while a request is still
        // running.
        pd.setCancelable(false);

        fl_content = findViewById(R.id.fl_content);
        fl_neterror = findViewById(R.id.fl_neterror);
        neterror_close = findViewById(R.id.neterror_close);
        tv_retry = findViewById(R.id.tv_retry);
        tv_try_stop = findViewById(R.id.tv_try_stop);
        rl_name = findViewById(R.id.rl_name);
        rl_touch = findViewById(R.id.rl_touch);
        iv_chat = findViewById(R.id.iv_chat);
        iv_attention = findViewById(R.id.iv_attention);
        iv_gift = findViewById(R.id.iv_gift);
        iv_courseware = findViewById(R.id.iv_courseware);
        iv_share = findViewById(R.id.iv_share);
        iv_share_stop = findViewById(R.id.iv_share_stop);
        iv_clear = findViewById(R.id.iv_clear);

        // A null or empty seriesId means a single course. Any other value gets the series-purchase
        // wording.
        if (TextUtils.isEmpty(seriesId)) {
            tv_try_stop.setText("试看结束，购买后观看完整视频");
        } else {
            tv_try_stop.setText("试看结束，购买系列课后观看完整视频");
        }

        // Worked out once, from the managers list as it is now. Ids added to the list later do not
        // change isManager, but the message adapter holds this same list object and will see them.
        if (managers.contains(ps.gPrefStringValue("USER_ID")))
            isManager = true;
        else
            isManager = false;

        iv_close = findViewById(R.id.iv_close);
        iv_cover = findViewById(R.id.iv_cover);
        iv_icon = findViewById(R.id.iv_icon);
        Glide.with(this).load(icon).into(iv_icon);
        tv_name = findViewById(R.id.tv_name);
        tv_name.setText(name);
        tv_xuebi = findViewById(R.id.tv_xuebi);
        tv_audience_num = findViewById(R.id.tv_audience_num);
        rv_message = findViewById(R.id.rv_message);
        rv_rank = findViewById(R.id.rv_rank);
        rl_rank = findViewById(R.id.rl_rank);
        rl_remind = findViewById(R.id.rl_remind);
        tv_remind = findViewById(R.id.tv_remind);
        rl_timer = findViewById(R.id.rl_timer);
        tv_timer = findViewById(R.id.tv_timer);
        tv_invitation = findViewById(R.id.tv_invitation);
        tv_buy = findViewById(R.id.tv_buy);
        // charge is joined into the text as it stands, so it must hold the price before this line.
        tv_buy.setText(charge + "学币购买");
        tv_invitation_code = findViewById(R.id.tv_invitation_code);
        tv_invitation_code.setVisibility(inviteCode ? View.VISIBLE : View.GONE);
        // Html.fromHtml is what turns the <u> tags into underlined text.
        tv_invitation_code.setText(Html.fromHtml("<u>邀请码观看<u>"));
        fl_buy = findViewById(R.id.fl_buy);
        iv_try_close = findViewById(R.id.iv_try_close);

        llRemoteing = findViewById(R.id.ll_remote_ing);
        tvCountDown = findViewById(R.id.tv_countdown);
        tvCancleRemote = findViewById(R.id.tv_cancle_remote);

        remoteApplyView = findViewById(R.id.remoteApplyView);
        remoteTeacherAvatar = findViewById(R.id.remoteTeacherAvatar);
        remoteAgree = findViewById(R.id.remoteAgree);
        remoteRefuse = findViewById(R.id.remoteRefuse);

        rlDragView = findViewById(R.id.course_play_windowre);

        tvCancleRemote.setOnClickListener(listener);
        iv_attention.setOnClickListener(listener);
        remoteAgree.setOnClickListener(listener);
        remoteRefuse.setOnClickListener(listener);

        Glide.with(this).load(icon).into(remoteTeacherAvatar);
        RelativeLayout.LayoutParams rL = (RelativeLayout.LayoutParams) rv_message.getLayoutParams();
        // The message list takes 70% of the screen width. A 1080 px display gives 756 px, and the
        // cast drops any fraction.
        rL.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        rv_message.setLayoutParams(rL);
        fl_neterror.setOnClickListener(listener);
        neterror_close.setOnClickListener(listener);
        iv_chat.setOnClickListener(listener);
        rl_touch.setOnClickListener(listener);
        iv_gift.setOnClickListener(listener);
        iv_courseware.setOnClickListener(listener);
        iv_share.setOnClickListener(listener);
        iv_share_stop.setOnClickListener(listener);
        iv_clear.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        rl_rank.setOnClickListener(listener);
        tv_audience_num.setOnClickListener(listener);
        tv_retry.setOnClickListener(listener);
        rl_timer.setOnClickListener(listener);
        tv_invitation.setOnClickListener(listener);
        tv_buy.setOnClickListener(listener);
        tv_invitation_code.setOnClickListener(listener);
        iv_try_close.setOnClickListener(listener);
        fl_buy.setOnClickListener(listener);
        iv_icon.setOnClickListener(listener);


        showUsers = new ArrayList<>();
        totalUsers = new ArrayList<>();
        rankAdapter = new RankAdapter(this, showUsers, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排列
        // Stacking from the end on a horizontal list pins the rank avatars to the right edge.
        linearLayoutManager.setStackFromEnd(true);//倒序展示
        rv_rank.setLayoutManager(linearLayoutManager);
        rv_rank.setAdapter(rankAdapter);
        RecyclerRightShadowHelper.doRightRecyclerShadow(rv_rank);
        rv_rank.setOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向最后一个滑动，既是否向右滑动或向下滑动
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // 最后一个可见项的位置
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int diff = recyclerView.getChildCount();
                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem) >= totalItemCount - 1) {
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx > 0) {
                    //大于0表示正在向右滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向左滚动
                    isSlidingToLast = false;
                }
            }
        });
        rankAdapter.setAvatarClickListener(new RankAdapter.AvatarClickListener() {
            @Override
            public void avatarClick(ShowUser user) {
                showAdminDialog(user.getId(), user.getName(), user.getPhoto());
            }
        });


        chatRoomMessages = new ArrayList<>();
        messageAdapter = new VerticalMessageAdapter(this, chatRoomMessages);
        messageAdapter.setAppId(appId);
        messageAdapter.setAdmins(managers);
        messageAdapter.setListener(new VerticalMessageAdapter.MessageClickListener() {
            @Override
            public void messageClick(ChatRoomMessage chatRoomMessage) {
                // The nickname falls back in this order: the sender nick, then the extension's
                // sender nick, then the locally stored USER_NAME when the message has no
                // extension.
                String name = TextUtils.isEmpty(chatRoomMessage.getFromNick()) ? chatRoomMessage.getChatRoomMessageExtension() == null ? ps.gPrefStringValue("USER_NAME") : chatRoomMessage.getChatRoomMessageExtension().getSenderNick() : chatRoomMessage.getFromNick();
                // A message without an extension is shown with the local user's stored photo.
                String avatar = chatRoomMessage.getChatRoomMessageExtension() == null ? ps.gPrefStringValue("HEAD_PHOTO") : chatRoomMessage.getChatRoomMessageExtension().getSenderAvatar();
                showAdminDialog(chatRoomMessage.getFromAccount(), name, avatar);
            }
        });
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        rv_message.setAdapter(messageAdapter);
        RecyclerTopShadowHelper.doTopRecyclerShadow(rv_message);

        show_left = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.show_left);

        sensitivewordFilter = new SensitivewordFilter(this);

        // This view is inflated with no parent, so it has no layout params until setContentView
        // attaches it. Reading getLayoutParams before that call would return null. The share, rank
        // and recharge dialogs below follow the same order.
        View inputView = LayoutInflater.from(this).inflate(R.layout.popwindow_chat_input, null);
        inputDialog = new InputDialog(this);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setContentView(inputView);
        ViewGroup.LayoutParams layoutParams1 = inputView.getLayoutParams();
        layoutParams1.width = getResources().getDisplayMetrics().widthPixels;
        inputView.setLayoutParams(layoutParams1);
        inputDialog.getWindow().setGravity(Gravity.BOTTOM);

        inputDialog.setSendListener(new InputDialog.SendListener() {
            @Override
            public void inputSendMessage(String message) {
                // The input dialog closes first. The text then goes through the sensitive-word
                // filter, which swaps matches for "*", before the chat-room message is built.
                inputDialog.dismiss();
                String text = sensitivewordFilter.replaceSensitiveWord(message, 1, "*");
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, text);
                sendMessage(chatRoomMessage, true);
            }
        });

        outDialog = new SingOutDialog(this);
        outDialog.setOutClickListener(new SingOutDialog.SignOutClickListener() {
            @Override
            public void signOut() {
                // The confirm dialog is closed before leaving the chat room, so it is not left
                // attached while logout proceeds.
                outDialog.dismiss();
                logoutChatRoom();
            }
        });

        View rewardView = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.pop_reward, null);
        iv_dismiss = rewardView.findViewById(com.alibaba.livecloud.R.id.iv_close);
        rv_reward = rewardView.findViewById(com.alibaba.livecloud.R.id.rv_reward);
        tv_tishi = rewardView.findViewById(com.alibaba.livecloud.R.id.tv_tishi);
        tv_charge = rewardView.findViewById(com.alibaba.livecloud.R.id.tv_charge);
        tv_xuebis = rewardView.findViewById(com.alibaba.livecloud.R.id.tv_xuebi);
        tv_reward = rewardView.findViewById(com.alibaba.livecloud.R.id.tv_reward);
        rewardItems = new ArrayList<>();
        rewardAdapter = new RewardAdapter(this, rewardItems);
        rewardAdapter.setListener(new RewardAdapter.RewardClickListener() {
            @Override
            public void rewardClick(int position, int postion) {
                selectPosition = postion;
                shareCount("010", null);
                // Selection flags change only when the new index lies inside rewardItems.
                if (rewardItems.size() > postion) {
                    rewardItems.get(position).setSelect(false);
                    rewardItems.get(postion).setSelect(true);
                    rewardAdapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_reward.setLayoutManager(layoutManager);
        rv_reward.setAdapter(rewardAdapter);

        // Full width and wrapped height. Not focusable, so the screen behind it still receives
        // input.
        popupWindow = new PopupWindow(rewardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        // A background drawable is set because dismissal on an outside touch depends on it on
        // older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_charge.setOnClickListener(listener);
        // NoDoubleListener guards the reward request against repeated taps.
        tv_reward.setOnClickListener(new NoDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                userReward();
                shareCount("010", null);
            }
        });

        shareDialog = new ShareDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);
        View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(shareView);
        ViewGroup.LayoutParams layoutParams = shareView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        shareView.setLayoutParams(layoutParams);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int position) {
                // Positions 0 to 6 map to WeChat, Moments, poster, Qzone, QQ, Weibo and copy link.
                // Only the first three call shareCount.
                switch (position) {
                    case 0:
                        //微信
                        UiUtils.share(Wechat.NAME, CoursePlayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                        shareCount("005", "005003");
                        break;
                    case 1:
                        //朋友

                        UiUtils.share(WechatMoments.NAME, CoursePlayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                        shareCount("006", "006003");
                        break;
                    case 2:
                        //海报
                        Intent inte = new Intent("ll.live.pleaseCard");
                        inte.putExtra("CourseId", courseId);
                        inte.putExtra("OtherAppId", appId);
                        // A viewer whose USER_ID equals appId is treated as the owner. The owner
                        // gets IsOther false and an empty RoomId.
                        if (ps.gPrefStringValue("USER_ID").equals(appId)) {
                            //自己
                            inte.putExtra("IsOther", false);
                            inte.putExtra("RoomId", "");
                        } else {
                            //别人
                            inte.putExtra("IsOther", true);
                            inte.putExtra("RoomId", roomId);
                        }
                        startActivity(inte);
                        shareCount("007", "007003");
                        break;
                    case 3:
                        //QQ空间
                        UiUtils.share(QZone.NAME, CoursePlayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                        break;
                    case 4:
                        //qq
                        UiUtils.share(QQ.NAME, CoursePlayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                        break;
                    case 5:
                        //微博
                        UiUtils.share(SinaWeibo.NAME, CoursePlayVerticalActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                        break;
                    case 6:
                        //复制链接
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareAddress);
                        ToastCustom.makeText(mContext, "复制成功", 2000).show();
                        break;
                }
            }
        });

        rankDialog = new RankDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        rankDialog.setCanceledOnTouchOutside(true);
        View rankView = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_rank, null);
        rankDialog.setContentView(rankView);
        ViewGroup.LayoutParams layoutParams2 = rankView.getLayoutParams();
        layoutParams2.width = getResources().getDisplayMetrics().widthPixels;
        rankView.setLayoutParams(layoutParams2);
        rankDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Pull-to-refresh reloads the ranking from the start, and scrolling to the end asks for
        // the next page.
        rankDialog.setListener(new RankDialog.RankLoadingListener() {
            @Override
            public void refreshRank() {
                getRewardSort();
            }

            @Override
            public void loadMoerRank() {
                loadMore();
            }
        });

        //充值弹出框
        rechargeDialog = new RechargeDialog(this, com.alibaba.livecloud.R.style.BottomDialog);
        rechargeDialog.setCanceledOnTouchOutside(true);
        View rchargeView = LayoutInflater.from(this).inflate(com.alibaba.livecloud.R.layout.dialog_recharge, null);

        rechargeDialog.setContentView(rchargeView);
        ViewGroup.LayoutParams layoutParams3 = rchargeView.getLayoutParams();
        layoutParams3.width = getResources().getDisplayMetrics().widthPixels;
        rchargeView.setLayoutParams(layoutParams3);
        rechargeDialog.getWindow().setGravity(Gravity.BOTTOM);

        rechargeDialog.setChargeClickListener(new RechargeDialog.ChargeClickListener() {
            @Override
            public void charge(int position) {
                // bean must already hold the recharge options before this dialog can be used,
                // since the tapped position indexes bean.data.
                loadPayData(bean.data.get(position).id);
                rechargeDialog.dismiss();
            }

            @Override
            public void select(int position) {
                // This only records the highlighted option. Payment starts in charge().
                chargeSelect = position;
            }
        });

        resultDailog = new WxResultDailog(this);
        resultDailog.setListener(new WxResultDailog.RewardListener() {
            @Override
            public void reward() {
                userReward();
            }
        });

        onlineDialog = new OnlineStudentDialog(this);
        onlineDialog.setLoadMoreListener(new OnlineStudentDialog.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Paging requests are dropped once canLoadMore is false.
                if (canLoadMore) {
                    loadMoreOnlineStudent();
                }
            }
        });
        onlineDialog.setAvatarClickListener(new OnlineStudentDialog.AvatarClickListener() {
            @Override
            public void avatarClick(OnlinStudent onlinStudent) {
                showAdminDialog(onlinStudent.getId(), onlinStudent.getName(), onlinStudent.getPhoto());
            }
        });

        adminDialog = new Admin_H_Dialog(this);
        adminDialog.setAdminListener(new Admin_H_Dialog.AdminListener() {
            @Override
            public void admin(ChatRoomMessage chatRoomMessage, MatterBarrage matterBarrage, boolean isAdmin) {
            }

            @Override
            public void gag(ChatRoomMessage chatRoomMessage, MatterBarrage matterBarrage, int isgag) {
                // With no chat message, the account is taken from the barrage item instead. The
                // value 3 calls jinyan with true and 4 calls it with false. Any other value only
                // closes the dialog.
                if (chatRoomMessage == null) {
                    if (isgag == 3) {
                        jinyan(matterBarrage.getFromAccount(), true);
                    } else if (isgag == 4) {
                        jinyan(matterBarrage.getFromAccount(), false);
                    }
                } else {
                    if (isgag == 3) {
                        jinyan(chatRoomMessage.getFromAccount(), true);
                    } else if (isgag == 4) {
                        jinyan(chatRoomMessage.getFromAccount(), false);
                    }
                }
                adminDialog.dismiss();
            }
        });

        adminDialog.setAttentionListener(new Admin_H_Dialog.AttentionListener() {
            @Override
            public void attention(ChatRoomMessage chatRoomMessage, MatterBarrage matterBarrage, boolean isAdmin) {
                // The current isAttention value decides whether this tap unfollows or follows.
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
                adminDialog.dismiss();
            }

            @Override
            public void liveroom(ChatRoomMessage chatRoomMessage, MatterBarrage matterBarrage, boolean isAdmin) {
                startActivity(new Intent(mContext, MyLiveRoomActivity.class).putExtra("ROOM_ID", roomId));
                // Playback is paused before leaving for the room screen. mVideoView may still be
                // null here, so it is checked.
                if (mVideoView != null)
                    mVideoView.pause();
                adminDialog.dismiss();
            }
        });

        clearDialog = new ClearDialog(this);
        clearDialog.setListener(clearOnListener);

        exchangeDialog = new ExchangeDialog(this);
        exchangeDialog.setListener(new ExchangeDialog.BuyClickListener() {
            @Override
            public void cancelClick() {
                // The cancel button opens the exchange-coins screen and passes attach as needNum.
                startActivity(new Intent(CoursePlayVerticalActivity.this, MyExchangeCoinsActivity.class).putExtra("needNum", attach));
                exchangeDialog.dismiss();
            }

            @Override
            public void confirmClick() {
                // Setting isWXPay here also sends later taps in the buy dialog through WeChat pay.
                isWXPay = true;
                // A non-empty seriesId is paid for in place of the single course id from the
                // intent.
                payByWeixin(!TextUtils.isEmpty(seriesId) ? seriesId : getIntent().getStringExtra("courseId"));
                exchangeDialog.dismiss();
            }
        });

        buyCourseDialog = new RoomBuyCourseDialog(this);
        buyCourseDialog.setBuyListener(new RoomBuyCourseDialog.RoomBuyListener() {
            @Override
            public void buy() {
                // Without WeChat selected, the purchase goes through buyCourse.
                if (isWXPay) {
                    //微信
                    payByWeixin(!TextUtils.isEmpty(seriesId) ? seriesId : getIntent().getStringExtra("courseId"));
                } else {
                    buyCourse("1", "");
                }
            }
        });

        binDialog = new BindPhoneDialog(this);
        binDialog.setListener(new BindPhoneDialog.BindPhoneClickListener() {
            @Override
            public void getCode(String phoneNum) {
                getMessageCode(phoneNum);
            }

            @Override
            public void bindPhone(String phoneNum, String code) {
                bindPhoneNum(phoneNum, code);
            }
        });
    }
}
