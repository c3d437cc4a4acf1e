/*
 * Shows a student the replay of a recorded voice course: the chat history as a playable list,
 * courseware images, a barrage strip and a questions/barrage dialog, rewards with WeChat Pay
 * top-ups, sharing and following the teacher. onCreate injects the use cases with Dagger and
 * builds every view in init(). It then restores state from the local xUtils database under keys
 * built from the user id and course id, and otherwise fetches the first page of history from the
 * server. Network results land in subscriber callbacks that mutate lists shared with adapters and
 * then notify them. EventBus delivers the playing position and the WeChat Pay result, and
 * onDestroy writes panel visibility, courseware page and history back for the next visit.
 */
package com.alibaba.livecloud.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.R;
import com.alibaba.livecloud.adapter.ReplayBarrageAdapter;
import com.alibaba.livecloud.adapter.RewardAdapter;
import com.alibaba.livecloud.bean.VoiceMemory;
import com.alibaba.livecloud.di.component.DaggerRecordActivityComponent;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.dialog.RechargeDialog;
import com.alibaba.livecloud.dialog.WxResultDailog;
import com.alibaba.livecloud.utils.XutilsDbHelper;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.HistoryMessageAdapter;
import com.alibaba.livecloud.yunxin.MatterBarrageDialog;
import com.alibaba.livecloud.yunxin.YuyinCoursewarePagerAdapter;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.AllMsgUserCase;
import com.obbero.base.base.domain.usercase.live.AllQuestionUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.FindLastMsgUserCase;
import com.obbero.base.base.domain.usercase.live.FindTeacherMsgUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.AudioCache;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.bean.HistoryMessageBean;
import com.obbero.core.bean.MBBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.RewardItem;
import com.obbero.core.bean.RewardResult;
import com.obbero.core.bean.ScrollPosition;
import com.obbero.core.bean.UserReward;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.bean.json.KejianJsonBean;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.GlideBlurformation;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.MusicService;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.NoDoubleListener;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.NoScrollViewPager;
import com.obbero.core.widget.ProcessingTools;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import rx.Subscriber;

/*
 * 学生端回看语音直播间
 */

public class StudentReplayYuyinActivity extends AppCompatActivity  {
    /**
     * Each use case is wrapped in dagger Lazy, so it is built on its first get(); every request
     * below is made as get().fill(arguments).execute(subscriber), and the injection in onCreate
     * must run before any of them.
     */
    @Inject
    Lazy<FindTeacherMsgUserCase> findTeacherMsgUserCaseLazy;
    @Inject
    Lazy<UserRewardPayUserCase> userRewardPayUserCaseLazy;
    @Inject
    Lazy<GetUserRewardUserCase> getUserRewardUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<WXPayUserCase> wXPayUserCase;
    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;
    @Inject
    Lazy<FindLastMsgUserCase> findLastMsgUserCaseLazy;
    @Inject
    Lazy<AllMsgUserCase> allMsgUserCaseLazy;
    @Inject
    Lazy<AllQuestionUserCase> allQuestionUserCaseLazy;
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    /**
     * Supplies the list of recharge packages that getRechareData stores in bean for the recharge
     * dialog.
     */
    @Inject
    Lazy<WalletDetileUserCase> walletDetileUserCase;

    private LRecyclerView historyListView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Backing list shared by reference with historyMessageAdapter, so rows added or removed here
     * show after notifyDataSetChanged; once loaded, index 0 holds the WARM welcome row, server
     * rows follow, and locally created reward rows are appended at the end.
     */
    private List<HistoryMessage> historyMessages = new ArrayList<>();
    private HistoryMessageAdapter historyMessageAdapter;
    private LinearLayoutManager manager;
    private RelativeLayout rl_back;
    private RelativeLayout rl_current;
    private ImageView iv_share;
    private ImageView iv_barrage;
    private RecyclerView rv_barrage;
    private RecyclerView rv_reward;
    private FrameLayout fl_vp;
    private LinearLayout mActivity_yuyin;
    /**
     * Preference store read for USER_ID, TOKEN, USER_NAME and HEAD_PHOTO; USER_ID plus courseId
     * builds every local database key.
     */
    PreferencesUtil ps;
    private TextView tv_title;
    private ImageView iv_close_ware;
    private ImageView iv_open_ware;
    private ImageView iv_reward_ent;
    private ImageView iv_reward_matter;
    private ImageView iv_attention;
    private ImageView iv_rank;
    private ShareDialog shareDialog;
    private ImageView iv_close;
    private TextView tv_tishi;
    private TextView tv_charge;
    private TextView tv_xuebi;
    private RankDialog rankDialog;
    private MatterBarrageDialog barrageDialog;
    private PopupWindow popupWindow;
    private TextView tv_reward;
    private ReplayBarrageAdapter barrageAdapter;

    public ImageView imageView1;
    private TextView ji_tv_title;
    private TextView ji_userName;
    private ImageView ji_share_black;
    private ImageView ji_back;
    private TextView ji_title_NameTv;
    private ImageView ji_title_return;
    private ImageView ji_title_share;
    private ImageView ji_Img_stdentyuyin;
    private FrameLayout ji_FmLayout_replay;
    private ImageView ji_student_replay;

    private String shareTitle;
    private String shareContent;
    private String shareAddress;
    private String inviCardArress;
    private String coverssAddress;
    /**
     * Reward options shown in the popup; select points at the highlighted one and userReward sends
     * its id.
     */
    private List<RewardItem> rewardItems;
    private RewardAdapter rewardAdapter;
    /**
     * Balance text as returned by the server, kept so the recharge dialog can show it next to the
     * packages.
     */
    private String balance;
    /**
     * Recharge packages, null until getRechareData succeeds; both recharge openers check it before
     * showing the dialog, and the dialog's charge callback reads ids from it.
     */
    private WalletRechargeBean bean;
    private RechargeDialog rechargeDialog;
    /**
     * Index into rewardItems of the highlighted option; getUserReward resets it to 0 whenever the
     * list is reloaded, so it stays in range of the new list.
     */
    private int select;
    /**
     * Holds the teacherId extra; comparing it with USER_ID decides teacher view versus student
     * view in many places (buttons hidden, autoplay skipped, dialog modes).
     */
    private String appId;
    /**
     * Cover image URL, used as the single courseware image when the courseware response cannot be
     * parsed.
     */
    private String cover;
    private IWXAPI api;
    private WxResultDailog resultDailog;
    /**
     * Follow state for the room; set by queryIsFollow, addFollow and cancelFollow, and read to
     * decide which of the two calls a follow tap makes.
     */
    private boolean isAttention;
    /**
     * Data of the barrage strip, replaced by findLastMsg in reversed order.
     */
    private List<MatterBarrage> mbs;
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    String roomId;
    private Admin_H_Dialog adminDialog;
    private Admin_H_Dialog.AttentionListener attentionListener;
    private Context mContext;
    /**
     * First visible row saved by the last visit, or -1 when nothing was saved.
     */
    private int memoryPosition = -1;
    /**
     * Saved panel state (barrage visible, courseware visible, courseware page) keyed USER_ID +
     * courseId + "0"; null on a first visit, which changes how init and getCourseWare choose the
     * courseware panel.
     */
    private VoiceMemory voiceMemory;
    /**
     * Row index of the audio item being played, as posted through ScrollPosition events; -1 means
     * none, and every jump to it scrolls to currentPosition + 1.
     */
    private int currentPosition = -1;
    private YuyinImageViewPagerAdapter ji_adapter;
    DbUtils dbUtils = null;
    /**
     * Gate for paging the history list: cleared when a page request starts and set again when it
     * ends, so scrolling to the bottom does not fire overlapping requests.
     */
    private boolean canLoadMore = true;
    /**
     * Number of locally added reward rows (CUSTOM type with empty id); subtracted from the list
     * size when the next page offset is computed.
     */
    private int rewardCount = 0;
    /**
     * Played-audio record: its uuid is a comma-joined string of msgidClient values, keyed USER_ID
     * + courseId, used to mark rows as read.
     */
    private AudioCache audioCache;
    /**
     * Courseware pager bound to adapter2; it shares the vops listener with mVp_images so the two
     * stay on the same page.
     */
    private NoScrollViewPager mVp_imagess;
    private TextView mTv_read_process;
    private ImageView second_bg;
    private ImageView ji_title_Img;
    YuyinImageViewPagerAdapter adapter;
    YuyinCoursewarePagerAdapter adapter2;
    /**
     * Image pager bound to adapter; its current item is the page saved in onDestroy and restored
     * in getCourseWare.
     */
    private NoScrollViewPager mVp_images;
    /**
     * Courseware image URLs shared by both pager adapters and handed to the full-screen image
     * viewer.
     */
    ArrayList<String> list;
    /**
     * Request code for the image viewer; onActivityResult compares against it.
     */
    private int ACTIVITY_FORRESULT = 1;

    /**
     * Order matters here: screenWidth, the injected use cases, appId and the database handle must
     * all exist before init() and the requests that follow it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ps = new PreferencesUtil(this);
        ps.setPreferenceStringValue("FAST_ISLIVEING", "0");
        // The WeChat API object created and registered here is what loadPayData later sends the
        // payment request through.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        // Registered here and unregistered in onDestroy; wxResult and scrollPosition are only
        // called while registered.
        EventBus.getDefault().register(this);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Read in init() to size the courseware frame, so it has to be set before init() runs.
        screenWidth = metric.widthPixels;
        DaggerRecordActivityComponent
                .builder()
                .applicationComponent(((AndroidApplication) getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .build()
                .inject(this);
        cover = getIntent().getStringExtra("cover");
        // appId must be read before init(), which compares it with USER_ID to hide teacher-only or
        // student-only controls.
        appId = getIntent().getStringExtra("teacherId");
        setContentView(R.layout.activity_student_replay_yuyin);
        // The handle created here is reused for the lookups below and for the saves in onDestroy.
        dbUtils = DbUtils.create(this);
        try {
            // The panel state key ends with an extra "0" while the audio cache and history use
            // USER_ID + courseId alone; for user u1 and course c9 the keys are u1c90 and u1c9, so
            // the two records never collide.
            voiceMemory = dbUtils.findById(VoiceMemory.class, ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "0");
            audioCache = dbUtils.findById(AudioCache.class, ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // With no saved record a fresh cache is keyed now, so scrollPosition can start appending
        // played ids to it.
        if (audioCache == null) {
            audioCache = new AudioCache();
            audioCache.setKey(ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId"));
        }
        // init() creates list, the adapters and historyMessageAdapter; the requests below touch
        // them in their callbacks, so they must be started after it.
        init();
        getShareContent();
        getCourseInfos();
        getCourseWare();
        try {
            // History and the saved first-visible row are read under the same key that onDestroy
            // writes them with.
            historyMessages.addAll(XutilsDbHelper.findHistoryMessages(ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId"), dbUtils));
            memoryPosition = XutilsDbHelper.getCurrentPosition(ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId"), dbUtils);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Nothing saved: the list stays empty until the first server page arrives. Otherwise the
        // saved rows are shown without asking the server.
        if (historyMessages.size() == 0) {
            getTeacherMessage();
        } else {
            HistoryMessage message = new HistoryMessage();
            message.setAttach("欢迎进入酵柑语音直播间！");
            message.setMsgType("WARM");
            // A list saved with its welcome row keeps it; otherwise one is put back at index 0
            // before the list is shown. The saved position counts rows with this row included.
            if (!"WARM".equals(historyMessages.get(0).getMsgType())) {
                historyMessages.add(0, message);
            }
            // Reward rows saved from an earlier visit are outside the server's history paging too.
            for (int j = 0; j < historyMessages.size(); j++) {
                if ("CUSTOM".equals(historyMessages.get(j).getMsgType()) && "".equals(historyMessages.get(j).getId())) {
                    rewardCount++;
                }
            }
            historyMessageAdapter.notifyDataSetChanged();
            // The saved row is used only while it still lies inside the restored list; with 20
            // rows, a saved value of 25 is ignored and the list stays at the top.
            if (memoryPosition != -1 && memoryPosition < historyMessages.size()) {
                historyListView.scrollToPosition(memoryPosition);
            }
            // Students resume playback at the first row whose saved position is not -1, marking it
            // with play status 3 before autoPlay; the break keeps it to one row. The teacher's own
            // view never autoplays.
            if (!appId.equals(ps.gPrefStringValue("USER_ID"))) {
                for (int j = 0; j < historyMessages.size(); j++) {
                    if (historyMessages.get(j).getCurrentPosition() != -1) {
                        historyMessages.get(j).setPlaStatus(3);
                        historyMessageAdapter.autoPlay(j);
                        break;
                    }
                }
            }
        }
        // Recharge packages are loaded up front so the recharge dialog can open at once;
        // findLastMsg fills the barrage strip.
        getRechareData();
        findLastMsg();

    }

    public void init() {
        // roomId comes from the romid extra and is passed to the follow calls, the live room
        // intent and the invite card screen.
        roomId = getIntent().getStringExtra("romid");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_current = (RelativeLayout) findViewById(R.id.rl_current);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_close_ware = (ImageView) findViewById(R.id.iv_close_ware);
        iv_open_ware = (ImageView) findViewById(R.id.iv_open_ware);
        iv_reward_ent = (ImageView) findViewById(R.id.iv_reward_ent);
        iv_reward_matter = (ImageView) findViewById(R.id.iv_reward_matter);
        ji_student_replay = (ImageView) findViewById(R.id.ji_student_replay);
        ji_userName = (TextView) findViewById(R.id.ji_userName);
        ji_tv_title = (TextView) findViewById(R.id.ji_tv_title);
        second_bg = (ImageView) findViewById(R.id.second_bg);
        // In the teacher's own view the reward-matter icon gets an 8dp right margin, since the
        // reward and follow buttons next to it are hidden below.
        if (appId.equals(ps.gPrefStringValue("USER_ID"))) {
            LinearLayout.LayoutParams replayParam = (LinearLayout.LayoutParams) iv_reward_matter.getLayoutParams();
            replayParam.setMargins(0, 0, UiUtils.dp2px(this, 8), 0);
        }
        iv_rank = (ImageView) findViewById(R.id.iv_rank);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        iv_barrage = (ImageView) findViewById(R.id.iv_barrage);
        tv_online_num = (TextView) findViewById(R.id.tv_online_num);
        iv_reward_ent.setOnClickListener(rewardListner);
        // The reward entry and the follow button are shown only to viewers who are not the
        // teacher.
        iv_reward_ent.setVisibility(appId.equals(ps.gPrefStringValue("USER_ID")) ? View.GONE : View.VISIBLE);
        iv_attention.setVisibility(appId.equals(ps.gPrefStringValue("USER_ID")) ? View.GONE : View.VISIBLE);
        shareDialog = new ShareDialog(this, R.style.BottomDialog);
        ji_tv_title = (TextView) findViewById(R.id.ji_tv_title);
        ji_userName = (TextView) findViewById(R.id.ji_userName);
        ji_back = (ImageView) findViewById(R.id.ji_back);
        ji_share_black = (ImageView) findViewById(R.id.ji_share_black);
        second_bg = (ImageView) findViewById(R.id.second_bg);
        ji_title_NameTv = (TextView) findViewById(R.id.ji_title_NameTv);
        ji_title_return = (ImageView) findViewById(R.id.ji_title_return);
        ji_title_share = (ImageView) findViewById(R.id.ji_title_share);
        ji_Img_stdentyuyin = (ImageView) findViewById(R.id.ji_Img_stdentyuyin);
        ji_title_return.setOnClickListener(onClickListener);
        ji_title_share.setOnClickListener(onClickListener);
        ji_Img_stdentyuyin.setOnClickListener(onClickListener);
        ji_back.setOnClickListener(onClickListener);
        ji_share_black.setOnClickListener(onClickListener);
        mVp_imagess = (NoScrollViewPager) findViewById(R.id.vp_imagess);
        mVp_imagess.setNoScroll(false);
        // Both pagers share vops, so selecting a page on either one posts to handler1, which moves
        // both to that page.
        mVp_imagess.addOnPageChangeListener(vops);
        mTv_read_process = (TextView) findViewById(R.id.tv_read_process);
        // At this point list is still null because it is created later in init(). This adapter
        // is handed the real list next to adapter, and is notified whenever adapter is.
        adapter2 = new YuyinCoursewarePagerAdapter(list, this);
        mVp_imagess.setAdapter(adapter2);
        // Tapping a courseware image opens the full-screen viewer with the whole list and the
        // tapped index; the page it returns is applied in onActivityResult.
        adapter2.setWareListener(new YuyinCoursewarePagerAdapter.YuyinImgListener() {
            @Override
            public void imgClick(int currentIndex) {
                if (list != null) {
                    Intent intent = new Intent(mContext, ImagePicePagerActivity.class);
                    intent.putExtra("imagelist", list);
                    intent.putExtra("position", currentIndex);
                    startActivityForResult(intent,ACTIVITY_FORRESULT);
                }
            }
        });

        historyListView = (LRecyclerView) findViewById(R.id.lrecycler);
        historyListView.setPullRefreshEnabled(false);
        // The footer is set up with the same page size of 20 that every history request asks for.
        RecyclerViewStateUtils.setFooterViewState(this, historyListView, 20, LoadingFooter.State.Normal, null);
        historyListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is ignored while a page request is still running;
                // getMoreTeacherMessage clears the flag as it starts.
                if (canLoadMore) {
                    RecyclerViewStateUtils.setFooterViewState((Activity) mContext, historyListView, 20, LoadingFooter.State.Loading, null);
                    getMoreTeacherMessage();
                }
            }
        });
        adminDialog = new Admin_H_Dialog(mContext);
        // Dialog shown for an avatar tap: attention toggles following the teacher according to
        // isAttention, and liveroom opens the live room for roomId and stops history playback
        // before the dialog closes.
        adminDialog.setAttentionListener(new Admin_H_Dialog.AttentionListener() {
            @Override
            public void attention(ChatRoomMessage message, MatterBarrage barrage, boolean isLive) {
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
                adminDialog.dismiss();
            }

            @Override
            public void liveroom(ChatRoomMessage message, MatterBarrage barrage, boolean isLive) {
                // imageView1 is the avatar view last tapped in the history list; its background is
                // reset to the start icon before leaving for the live room.
                if (imageView1 != null) {
                    imageView1.setBackgroundResource(R.mipmap.audio_start);
                }
                Intent intent = new Intent("android.intent.action.ll_live_room");
                intent.putExtra("ROOM_ID", roomId);
                startActivity(intent);
                historyMessageAdapter.stop();
                adminDialog.dismiss();
            }
        });

        manager = new LinearLayoutManager(this);
        manager.setStackFromEnd(false);
        historyListView.setLayoutManager(manager);
        // The adapter receives the historyMessages list itself, not a copy made here, plus the
        // teacher id and the current user id, which it gets to compare.
        historyMessageAdapter = new HistoryMessageAdapter(this, historyMessages, appId, ps.gPrefStringValue("USER_ID"),R.layout.item_student_yuyin_history);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(historyMessageAdapter);
        historyListView.setAdapter(lRecyclerViewAdapter);
        // The scroll listener keeps first and last up to date; scrollPosition and the jump button
        // depend on them.
        historyListView.addOnScrollListener(scrollListener);
        historyMessageAdapter.setOnAvatarClickListener(new HistoryMessageAdapter.onAvatarClickListener() {
            @Override
            public void onClick(HistoryMessage bean, ImageView image) {
                imageView1 = image;
                showAdminDialog(bean.getFromAccount(), bean.getFromNick(), bean.getFromAvator());
            }
        });

        // Barrage strip above the history; its visibility is toggled by iv_barrage and saved in
        // onDestroy.
        rv_barrage = (RecyclerView) findViewById(R.id.rv_barrage);
        rv_barrage.setLayoutManager(new LinearLayoutManager(this));
        mbs = new ArrayList<>();
        barrageAdapter = new ReplayBarrageAdapter(this, mbs);
        barrageAdapter.setMsgListener(msgListener);
        rv_barrage.setAdapter(barrageAdapter);

        fl_vp = (FrameLayout) findViewById(R.id.fl_vp);
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) fl_vp.getLayoutParams();

        // The courseware frame spans the screen width at 0.56 of it in height; a 1080-pixel-wide
        // screen gives a frame 604 pixels tall.
        layoutParam.width = screenWidth;
        layoutParam.height = (int) (screenWidth * 0.56);
        fl_vp.setLayoutParams(layoutParam);
        shareDialog.setCanceledOnTouchOutside(true);
        // The share sheet is inflated with the full screen width and pinned to the bottom of the
        // window.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams =
                view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        shareDialog.setListener(shareClickListener);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.show();
            }
        });

        mActivity_yuyin = (LinearLayout) findViewById(R.id.activity_student_yuyin);
        ji_FmLayout_replay = (FrameLayout) findViewById(R.id.ji_FmLayout_replay);

        ji_title_Img = (ImageView) findViewById(R.id.ji_title_Img);

        mVp_images = (NoScrollViewPager) findViewById(R.id.vp_images);
        mVp_images.setNoScroll(false);
        mTv_read_process = (TextView) findViewById(R.id.tv_read_process);

        // The courseware list object is created here; adapter2 was built before this line and gets
        // it through setDatas below, adapter at construction.
        list = new ArrayList<>();
        resultDailog = new WxResultDailog(this);
        // The dialog shown after a successful WeChat payment calls userReward again through this
        // callback, so the reward that ran out of balance can be sent.
        resultDailog.setListener(new WxResultDailog.RewardListener() {
            @Override
            public void reward() {
                userReward();
            }
        });
        //排行榜弹窗
        rankDialog = new RankDialog(this, R.style.BottomDialog);
        rankDialog.setCanceledOnTouchOutside(true);
        View rankView = LayoutInflater.from(this).inflate(R.layout.dialog_rank, null);
        LinearLayout linearLayout = (LinearLayout) rankView.findViewById(R.id.ll_parent);
        LinearLayout.LayoutParams pparam = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        pparam.width = getResources().getDisplayMetrics().widthPixels;
        // The rank sheet fills the space under the courseware frame: screen height minus width ×
        // 0.56 minus 68dp; on a 1080 × 1920 screen where 68dp comes to 204 pixels this is 1920 −
        // 604 − 204 = 1112.
        pparam.height = dm.heightPixels - (int) (dm.widthPixels * 0.56) - StringUtils2.dip2px(this, 68);
        linearLayout.setLayoutParams(pparam);
        rankDialog.setContentView(rankView);
        Window window = rankDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Pull-to-refresh reloads the ranking from offset 0; loading more asks from the count of
        // rows the dialog already holds.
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
        // The teacher's dialog is built with false and a student's with true; the same dialog
        // later takes the load-more and retry callbacks.
        if (appId.equals(ps.gPrefStringValue("USER_ID"))) {
            //知识事件弹窗
            barrageDialog = new MatterBarrageDialog(this, false);
        } else {
            barrageDialog = new MatterBarrageDialog(this, true);
        }
        barrageDialog.setHistorylistener(historylistener);
        barrageDialog.setHeadClickListener(headClickListener);
        //直播间充值弹窗
        rechargeDialog = new RechargeDialog(this, R.style.BottomDialog);
        rechargeDialog.setCanceledOnTouchOutside(true);
        View rechargeView = LayoutInflater.from(this).inflate(R.layout.dialog_recharge, null);
        rechargeDialog.setContentView(rechargeView);
        ViewGroup.LayoutParams paramss =
                rechargeView.getLayoutParams();
        paramss.width = getResources().getDisplayMetrics().widthPixels;
        rechargeView.setLayoutParams(paramss);
        Window rechargeWindow = rechargeDialog.getWindow();
        rechargeWindow.setGravity(Gravity.BOTTOM);
        // A package tap pays for the package at that position in bean; the dialog is opened only
        // when bean is non-null, so the lookup has data.
        rechargeDialog.setChargeClickListener(new RechargeDialog.ChargeClickListener() {
            @Override
            public void charge(int position) {
                loadPayData(bean.data.get(position).id);
                rechargeDialog.dismiss();
            }

            @Override
            public void select(int position) {

            }
        });

        //popuwindow
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_reward, null);
        iv_close = (ImageView) popView.findViewById(R.id.iv_close);
        rv_reward = (RecyclerView) popView.findViewById(R.id.rv_reward);
        tv_tishi = (TextView) popView.findViewById(R.id.tv_tishi);
        tv_charge = (TextView) popView.findViewById(R.id.tv_charge);
        tv_xuebi = (TextView) popView.findViewById(R.id.tv_xuebi);
        tv_reward = (TextView) popView.findViewById(R.id.tv_reward);
        // NoDoubleListener stands between repeated taps and userReward, so a fast double tap does
        // not send two rewards.
        tv_reward.setOnClickListener(new NoDoubleListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                userReward();
            }
        });
        tv_charge.setOnClickListener(seendRewardListner);
        rewardItems = new ArrayList<>();
        rewardAdapter = new RewardAdapter(this, rewardItems);
        rewardAdapter.setListener(new RewardAdapter.RewardClickListener() {
            @Override
            public void rewardClick(int position, int index) {
                rewardItems.get(select).setSelect(false);
                select = index;
                rewardItems.get(select).setSelect(true);
                rewardAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_reward.setLayoutManager(linearLayoutManager);
        rv_reward.setAdapter(rewardAdapter);
        // The popup is full width and wraps its content; it is not focusable, and a background
        // drawable is set so that setOutsideTouchable dismisses it on outside taps on older
        // Android versions.
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        adapter = new YuyinImageViewPagerAdapter(list, this);
        adapter2.setDatas(list);
        mVp_images.setAdapter(adapter);
        mVp_images.addOnPageChangeListener(vops);
        // list is always non-null at this point, so the progress text reads 1/0 until
        // getCourseWare fills it.
        if (list != null) {
            mTv_read_process.setText(1 + "/" + list.size());
        }
        adapter.setWareListener(new YuyinImageViewPagerAdapter.YuyinImgListener() {
            @Override
            public void imgClick(int currentIndex) {
                if (list != null) {
                    Intent intent = new Intent(mContext, ImagePicePagerActivity.class);
                    intent.putExtra("imagelist", list);
                    intent.putExtra("position", currentIndex);
                    startActivityForResult(intent,ACTIVITY_FORRESULT);
                }
            }
        });
        iv_close_ware.setOnClickListener(onClickListener);
        iv_open_ware.setOnClickListener(onClickListener);
        iv_rank.setOnClickListener(onClickListener);
        iv_attention.setOnClickListener(onClickListener);
        iv_barrage.setOnClickListener(onClickListener);
        iv_reward_matter.setOnClickListener(onClickListener);
        rl_current.setOnClickListener(onClickListener);
        ji_student_replay.setOnClickListener(onClickListener);
        // Scrolls to the row after the playing one's index when a playing position is already
        // known.
        if (-1 != currentPosition) {
            historyListView.smoothScrollToPosition(currentPosition + 1);
        }
        // A saved visit restores both panels as they were left; on a first visit the courseware
        // panel is decided later in getCourseWare.
        if (voiceMemory != null) {
            if (voiceMemory.isShowWare()) {
                openWare();
            } else {
                closeWare();
            }
            if (voiceMemory.isShowBarrage()) {
                iv_barrage.setImageResource(com.obbero.yunxin.R.mipmap.barrage);
                rv_barrage.setVisibility(View.VISIBLE);
            } else {
                iv_barrage.setImageResource(com.obbero.yunxin.R.mipmap.barrage_pre);
                rv_barrage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the user card for an account; a tap on a row without an account does nothing. The
     * teacher viewing and a student tapping anyone but the teacher get mode 6, while a student
     * tapping the teacher gets mode 7 with the current follow state, so the card can offer
     * following.
     */
    private void showAdminDialog(String account, String name, String avater) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        adminDialog.show();
        MatterBarrage msg = new MatterBarrage();
        msg.setFromAccount(account);
        msg.setFromNick(name);
        msg.setFromAvator(avater);
        if (appId.equals(ps.gPrefStringValue("USER_ID"))) {
            adminDialog.setMessage(null, msg, false, 6);

        } else if (TextUtils.equals(account, appId)) {
            msg.setAttention(isAttention);
            adminDialog.setMessage(null, msg, false, 7);
        } else {
            adminDialog.setMessage(null, msg, false, 6);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The keyboard is closed each time the screen comes back to the front.
        UiUtils.closeKeyboard(this);
    }

    /*
     * 获取分享信息
     * */
    private void getShareContent() {
        // Fills the share texts and links when the response code is 000000; failures leave them as
        // they were, null until a call succeeds, and the share targets read them as they are.
        String courseId = getIntent().getStringExtra("courseId");
        shareAdressUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), courseId)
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
                            JSONObject jsonObject = JSONObject.parseObject(responseBody.string());
                            if ("000000".equals(jsonObject.getString("code"))) {
                                JSONObject json = jsonObject.getJSONObject("data");
                                shareContent = json.getString("shareContent");
                                shareTitle = json.getString("shareTitle");
                                coverssAddress = json.getString("coverssAddress");
                                inviCardArress = json.getString("inviCardArress");
                                shareAddress = json.getString("shareAddress");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Visible row range, refreshed by scrollListener on every scroll-state change and read by
     * scrollPosition.
     */
    int first;
    int last;
    /*
     * 获取历史消息
     * */
    private void getTeacherMessage() {
        // Loads the first history page: offset 0, 20 rows.
        findTeacherMsgUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), "0", "20")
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

                            Log.e("teacherMsg", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                HistoryMessageBean bean = JsonUtilChain.json2Bean(result, HistoryMessageBean.class);
                                // A non-empty page replaces whatever the list held with the
                                // welcome row plus the page; upDataStatus marks already-played
                                // audio as read before the rows are added.
                                if (bean.getData().size() > 0) {
                                    historyMessages.clear();
                                    HistoryMessage message = new HistoryMessage();
                                    message.setAttach("欢迎进入酵柑语音直播间！");
                                    message.setMsgType("WARM");
                                    historyMessages.add(message);
                                    upDataStatus(bean.getData());
                                    historyMessages.addAll(bean.getData());

                                    historyMessageAdapter.notifyDataSetChanged();
                                    historyListView.smoothScrollToPosition(0);


                                    // Students start playback at the first AUDIO row from position
                                    // 0 with status 3; rows before it (welcome, text) are skipped.
                                    if (!appId.equals(ps.gPrefStringValue("USER_ID"))) {
                                        for (int i = 0; i < historyMessages.size(); i++) {
                                            if ("AUDIO".equals(historyMessages.get(i).getMsgType())) {
                                                historyMessages.get(i).setCurrentPosition(0);
                                                historyMessages.get(i).setPlaStatus(3);
                                                historyMessageAdapter.autoPlay(i);
                                                break;
                                            }
                                        }
                                    }

                                }
                                // A short page means there is nothing more: with 12 rows returned
                                // the footer shows the end and paging stops.
                                if (bean.getData().size() < 20) {
                                    RecyclerViewStateUtils.setFooterViewState((Activity) mContext, historyListView, 20, LoadingFooter.State.TheEnd, null);
                                    canLoadMore = false;
                                }
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                            } else if ("000110".equals(jsonObject.getString("code"))) {
                                historyMessages.clear();
                                HistoryMessage message = new HistoryMessage();
                                message.setAttach("欢迎进入酵柑语音直播间！");
                                message.setMsgType("WARM");
                                historyMessages.add(message);
                                historyMessageAdapter.notifyDataSetChanged();
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 上拉加载获取历史消息
     * */
    private void getMoreTeacherMessage() {
        // Next page offset counts only server rows: welcome + 20 server rows + 2 local reward rows
        // = 23 rows gives 23 − 1 − 2 = 20.
        canLoadMore = false;
        findTeacherMsgUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), (historyMessages.size() - 1 - rewardCount) + "", "20")
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // The footer goes back to normal on completion, error and data alike;
                        // onError also reopens paging.
                        RecyclerViewStateUtils.setFooterViewState((Activity) mContext, historyListView, 20, LoadingFooter.State.Normal, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        RecyclerViewStateUtils.setFooterViewState((Activity) mContext, historyListView, 20, LoadingFooter.State.Normal, null);
                        canLoadMore = true;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        RecyclerViewStateUtils.setFooterViewState((Activity) mContext, historyListView, 20, LoadingFooter.State.Normal, null);
                        try {
                            String result = responseBody.string();
                            Log.e("teacherMsgMore", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                HistoryMessageBean bean = JsonUtilChain.json2Bean(result, HistoryMessageBean.class);
                                if (bean.getData().size() > 0) {

                                    String msgId = null;
                                    // For a student, if the player exists and is neither playing
                                    // nor paused, the first AUDIO row of the new page is marked
                                    // with status 3 and its id remembered, so playback continues
                                    // into the new page.
                                    if (!appId.equals(ps.gPrefStringValue("USER_ID"))) {
                                        MusicService musicService = historyMessageAdapter.getMusicService();
                                        if (musicService == null) {
                                        } else if (!MusicService.mp.isPlaying() && !historyMessageAdapter.isPause()) {
                                            for (int i = 0; i < bean.getData().size(); i++) {
                                                if (bean.getData().get(i).getMsgType().equals("AUDIO")) {
                                                    bean.getData().get(i).setPlaStatus(3);
                                                    msgId = bean.getData().get(i).getMsgidClient();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    upDataStatus(bean.getData());
                                    historyMessages.addAll(bean.getData());
                                    Log.e("messageSize", historyMessages.size() + "");
                                    historyMessageAdapter.notifyDataSetChanged();
                                    // The row's index is looked up after addAll, since it only has
                                    // a place in the list once the page is appended.
                                    if (!TextUtils.isEmpty(msgId)) {
                                        historyMessageAdapter.autoPlay(getItemIndex(msgId));
                                    }
                                }
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                            } else if ("000110".equals(jsonObject.getString("code"))) {
                                RecyclerViewStateUtils.setFooterViewState((Activity) mContext, historyListView, 20, LoadingFooter.State.TheEnd, null);
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Paging is reopened at the end of every response, including the 000110
                        // branch that sets the footer to its end state.
                        canLoadMore = true;
                    }
                });
    }

    /**
     * Linear search by msgidClient over the history list; TextUtils.equals lets null ids be
     * compared, and -1 comes back when no row matches.
     */
    private int getItemIndex(String uniqueId) {
        for (int i = 0; i < historyMessages.size(); i++) {
            if (TextUtils.equals(historyMessages.get(i).getMsgidClient(), uniqueId)) {
                return i;
            }
        }
        return -1;
    }

    //获取课件
    private void getCourseWare() {
        // Unlike the other calls, this use case takes courseId before the token.
        courseWareByIdUserCaseLazy.get()
                .fill(getIntent().getStringExtra("courseId"), ps.gPrefStringValue("TOKEN"))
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
                            Log.e("getCourseWares", result);
                            KejianJsonBean wareBean = JsonUtilChain.json2Bean(result, KejianJsonBean.class);
                            // Each courseware address is appended to the shared list and both
                            // pagers are notified; list is not cleared first, and this runs once
                            // per onCreate.
                            if (wareBean.data != null) {
                                for (int i = 0; i < wareBean.data.size(); i++) {
                                    list.add(wareBean.data.get(i).address);
                                }
                                adapter.notifyDataSetChanged();
                                adapter2.notifyDataSetChanged();
                                if (list != null) {
                                    mTv_read_process.setText(1 + "/" + list.size());
                                }
                                // On a first visit the courseware panel opens; with a saved visit
                                // the saved page is restored.
                                if (voiceMemory == null) {
                                    openWare();
                                } else {
                                    // Page 0 is already current, and pages past the end are
                                    // ignored; with 5 images a saved page 3 is restored and a
                                    // saved page 5 is not.
                                    if (voiceMemory.getPage() > 0 && voiceMemory.getPage() < list.size()) {
                                        mVp_images.setCurrentItem(voiceMemory.getPage());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while reading the response, such as parsing, leaves the
                            // cover as the only image; on a first visit the panel is closed
                            // instead of opened.
                            e.printStackTrace();
                            list.clear();
                            list.add(cover);
                            adapter.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                            if (list != null) {
                                mTv_read_process.setText(1 + "/" + list.size());
                            }
                            if (voiceMemory == null) {
                                closeWare();
                            }
                        }
                    }
                });
    }

    /*
     * 获取打赏信息
     * */
    private void getUserReward() {
        // Runs from onStart, so balance and reward options are refreshed every time the screen
        // becomes visible again, for example after paying in WeChat.
        getUserRewardUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"))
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
                            Log.e("getUserReward", result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                UserReward reward = JsonUtilChain.json2Bean(jsonObject.getString("data"), UserReward.class);
                                // A balance of exactly 0.00 shows the top-up hint in the reward
                                // popup; any other text hides it.
                                if (reward.getAccountAmount().equals("0.00")) {
                                    tv_tishi.setVisibility(View.VISIBLE);
                                } else {
                                    tv_tishi.setVisibility(View.GONE);
                                }
                                tv_xuebi.setText(reward.getAccountAmount());
                                balance = reward.getAccountAmount();
                                // The first option is preselected and select reset to 0 before the
                                // list is swapped, so select always points into the new list; an
                                // empty option list keeps the previous items.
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
                });
    }

    /*
     * 获取充值明细
     * */
    private void getRechareData() {
        // Uses org.json here, so a missing code or message field throws JSONException and is only
        // logged.
        walletDetileUserCase.get()
                .fill(ps.gPrefStringValue("TOKEN"), "1")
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
                            Log.e("钱包交易明细", result);
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            if (code.equals("000000")) {
                                bean = (WalletRechargeBean) JsonUtilChain
                                        .json2Bean(result, WalletRechargeBean.class);
                                // The first recharge package is marked selected when there is at
                                // least one.
                                if (bean.data.size() > 0) {
                                    bean.data.get(0).isSelect = true;
                                }
                            } else {
                                ToastUitl.showShort(message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 打赏接口
     * */
    public void userReward() {
        if (rewardItems.size() == 0) {
            return;
        }
        userRewardPayUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), "07", getIntent().getStringExtra("courseId"), StringUtils2.getDeviceInfo(this), rewardItems.get(select).getId(), "1")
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
                            Log.e("rewardResult", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                RewardResult rewardResult = JsonUtilChain.json2Bean(jsonObject.getString("data"), RewardResult.class);
                                // Success needs both the outer code 000000 and the inner code 000;
                                // any other inner code shows the server's description.
                                if ("000".equals(rewardResult.getCode())) {
                                    tv_xuebi.setText(rewardResult.getAfterBalance());
                                    balance = rewardResult.getAfterBalance();
                                    // The reward shows up at once as a local CUSTOM row with an
                                    // empty id; onCreate recognises saved reward rows by that
                                    // empty id, and rewardCount keeps them out of the paging
                                    // offset.
                                    HistoryMessage message = new HistoryMessage();
                                    message.setFromNick(ps.gPrefStringValue("USER_NAME"));
                                    message.setFromAvator(ps.gPrefStringValue("HEAD_PHOTO"));
                                    message.setMsgType("CUSTOM");
                                    message.setFromAccount(ps.gPrefStringValue("USER_ID"));
                                    message.setId("");
                                    message.setAttach(rewardResult.getData().getAmount());
                                    historyMessages.add(message);
                                    historyMessageAdapter.notifyDataSetChanged();
                                    historyListView.smoothScrollToPosition(historyMessages.size());
                                    rewardCount++;
                                } else {
                                    ToastUitl.showShort(rewardResult.getDesc());
                                }
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                                Intent intent = new Intent("android.intent.action.ll_login");
                                intent.putExtra("tourist", false);
                                startActivity(intent);
                                finish();
                            } else if ("100002".equals(jsonObject.getString("code"))) {
                                if (bean != null) {
                                    rechargeDialog.show();
                                    rechargeDialog.setContent(bean, balance);
                                    rechargeDialog.showTishi();
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }

                                }
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("exceptionssss", e.toString());
                        }
                    }
                });
    }

    /*
     * 	获取充值信息
     * */
    private void loadPayData(String id) {
        // The progress dialog shown here is dismissed on completion, error and data, so it does
        // not stay up after a failed call.
        ProcessingTools.showProssingDialog(StudentReplayYuyinActivity.this, "加载中...");
        wXPayUserCase.get().fill(ps.gPrefStringValue("TOKEN"), "13", StringUtils2.getDeviceInfo(this), id)
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        ProcessingTools.dismissProcessing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProcessingTools.dismissProcessing();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ProcessingTools.dismissProcessing();
                        try {
                            String result = responseBody.string();
                            Log.e("微信支付得到的参数", result);
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            if ("000000".equals(code)) {
                                org.json.JSONObject json = jsonObject.getJSONObject("data");
                                // The payment request is built from the server's data fields; the
                                // result comes back later as a WXPayResult event handled by
                                // wxResult.
                                PayReq req = new PayReq();
                                req.appId = json.getString("appid");
                                req.partnerId = json.getString("partnerid");
                                req.prepayId = json.getString("prepayid");
                                req.nonceStr = json.getString("noncestr");
                                req.timeStamp = json.getString("timestamp");
                                req.packageValue = json.getString("package");
                                req.sign = json.getString("sign");
                                req.extData = "app data";
                                // Without the WeChat client installed only a toast is shown and no
                                // request is sent.
                                if (!api.isWXAppInstalled()) {
                                    ToastUitl.showShort("您还未安装微信客户端");
                                } else {
                                    api.sendReq(req);
                                }
                            } else if ("000101".equals(code)) {
                                Intent intent = new Intent("android.intent.action.ll_login");
                                intent.putExtra("tourist", false);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUitl.showShort(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 获取在线人数
     * */
    private void getCourseInfos() {
        // Shows the server's user count followed by 人 in the online counter; 000101 sends the user
        // to the login screen.
        getCourseAppUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"))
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
                            Log.e("getCourse4App", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                tv_online_num.setText(jsonObject.getJSONObject("data").getString("userCount") + "人");
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                                Intent intent = new Intent("android.intent.action.ll_login");
                                intent.putExtra("tourist", false);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //排行榜
    private void getRewardSort() {
        // Reloads the ranking from offset 0 and replaces the dialog's rows (second argument true);
        // the refresh indicator stops on every outcome.
        getUserRewardSortUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), "0")
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        rankDialog.stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        rankDialog.stopRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        rankDialog.stopRefresh();
                        try {
                            String result = responseBody.string();
                            Log.e("getRewardSort", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                ContributionBean contribution = JsonUtilChain.json2Bean(result, ContributionBean.class);
                                // An empty list and the 000110 code both show the empty state.
                                if (contribution.getData().size() > 0) {
                                    rankDialog.addAllData(contribution.getData(), true);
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
                });
    }

    //排行榜
    public void loadMore() {
        // Asks for the rows after those already shown, using the dialog's current row count as
        // offset, and appends them (second argument false).
        getUserRewardSortUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), rankDialog.getSize() + "")
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        rankDialog.stopLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        rankDialog.stopLoadMore();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        rankDialog.stopLoadMore();
                        try {
                            String result = responseBody.string();
                            Log.e("getRewardSortLoadMore", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                ContributionBean contribution = JsonUtilChain.json2Bean(result, ContributionBean.class);
                                if (contribution.getData().size() > 0) {
                                    rankDialog.addAllData(contribution.getData(), false);
                                }
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                            } else if ("000110".equals(jsonObject.getString("code"))) {
                                // For 000110 the load-more control is hidden, so no further pages
                                // are requested.
                                rankDialog.hintLoadMore();
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 获取所有提问
     * */
    private void getAllQuestion() {
        // First page of questions: offset 0, 20 rows; the result replaces the dialog's question
        // list.
        allQuestionUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), "0", "20")
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error shows the dialog's error view; errorClick with type 0
                        // retries this call.
                        barrageDialog.showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            Log.e("getAllQuestion", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                MBBean mbBean = JsonUtilChain.json2Bean(result, MBBean.class);
                                barrageDialog.setMatterData(mbBean.getData(), true);
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                                Intent intent = new Intent("android.intent.action.ll_login");
                                intent.putExtra("tourist", false);
                                startActivity(intent);
                                finish();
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

    /*
     * 获取更多提问
     * */
    //上拉提问
    private void getMoreQuestion() {
        // The next-page cursor comes from the dialog; when it is empty the spinner is stopped and
        // no request is made.
        if (TextUtils.isEmpty(barrageDialog.getMatters())) {
            barrageDialog.stopLoad();
            return;
        }
        allQuestionUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), barrageDialog.getMatters(), "20")
                .execute(new Subscriber<ResponseBody>() {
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
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                MBBean mbBean = JsonUtilChain.json2Bean(result, MBBean.class);
                                // Later question pages are appended (false) instead of replacing
                                // the list.
                                barrageDialog.setMatterData(mbBean.getData(), false);
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                                Intent intent = new Intent("android.intent.action.ll_login");
                                intent.putExtra("tourist", false);
                                startActivity(intent);
                                finish();
                            } else if ("000110".equals(jsonObject.getString("code"))) {
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 获取所有中途弹幕
     * */
    private void getAllMsg() {
        // First page of barrages: offset 0, 20 rows; errorClick with type 1 retries this call
        // after an error.
        allMsgUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), "0", "20")
                .execute(new Subscriber<ResponseBody>() {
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
                            Log.e("allMsgResult", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                MBBean mbBean = JsonUtilChain.json2Bean(result, MBBean.class);
                                barrageDialog.setBarrageData(mbBean.getData(), true);
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                                Intent intent = new Intent("android.intent.action.ll_login");
                                intent.putExtra("tourist", false);
                                startActivity(intent);
                                finish();
                            } else if ("000110".equals(jsonObject.getString("code"))) {
                                barrageDialog.showBarrageEmpty();
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 获取更多中途弹幕
     * */
    //上拉弹幕
    private void getMoreMsg() {
        // Same cursor rule as getMoreQuestion, using the dialog's barrage cursor.
        if (TextUtils.isEmpty(barrageDialog.getBarrages())) {
            barrageDialog.stopLoad();
            return;
        }
        allMsgUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), barrageDialog.getBarrages(), "20")
                .execute(new Subscriber<ResponseBody>() {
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
                            Log.e("allMsgResult", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                MBBean mbBean = JsonUtilChain.json2Bean(result, MBBean.class);
                                barrageDialog.setBarrageData(mbBean.getData(), false);
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                                Intent intent = new Intent("android.intent.action.ll_login");
                                intent.putExtra("tourist", false);
                                startActivity(intent);
                                finish();
                            } else if ("000110".equals(jsonObject.getString("code"))) {
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 获取最新弹幕
     * */
    public void findLastMsg() {
        // Replaces the barrage strip with the latest barrages, reversed before they are added.
        findLastMsgUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"))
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
                            Log.e("findLaseMsg", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                MBBean bean = JsonUtilChain.json2Bean(result, MBBean.class);
                                mbs.clear();
                                Collections.reverse(bean.getData());
                                mbs.addAll(bean.getData());
                                barrageAdapter.notifyDataSetChanged();
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                                Intent intent = new Intent("android.intent.action.ll_login");
                                intent.putExtra("tourist", false);
                                startActivity(intent);
                                finish();
                            } else if ("000110".equals(jsonObject.getString("code"))) {
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //课件弹动
    private void jiSetImg() {
        // Loads the icon extra into the title image and starts the looping animation resource on
        // it; img is the same view as ji_title_Img.
        Glide.with(mContext).load(getIntent().getStringExtra("icon")).into(ji_title_Img);
        ImageView img = (ImageView) findViewById(R.id.ji_title_Img);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
        LinearInterpolator linearInterpolator1 = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator1);
        img.startAnimation(animation);
    }

    JijianFragment jijianFragment;
    List<Fragment> fragments = new ArrayList<Fragment>();

    /*
     * 设置页面头
     * */
    //课件界面初始化
    private void jijianInitDate() {
        // The fragment is created and attached once, with courseId as its argument; later calls
        // only reset the title and speaker text.
        if (jijianFragment == null) {
            jijianFragment = new JijianFragment();
            fragments.add(jijianFragment);
            Bundle bundle = new Bundle();
            bundle.putString("courseId", getIntent().getStringExtra("courseId"));
            jijianFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.mLinerLayout, jijianFragment).commit();
        }
        ji_tv_title.setText(getIntent().getStringExtra("title"));
        ji_userName.setText("主讲：" + getIntent().getStringExtra("userName"));

    }

    /*
     * 分享统计
     * */
    public void shareCount(String biType, String operationType) {
        // Sends a share statistic with the given type codes and the course id; results and errors
        // are ignored, and exceptions thrown while building the call are swallowed.
        try{
            countUserCaseLazy.get()
                    .fill(ps.gPrefStringValue("TOKEN"), biType, operationType, getIntent().getStringExtra("courseId"), null, null)
                    .execute(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                        }
                    });
        }catch (Exception e){

        }

    }

    /*
     * 课件显示、隐藏
     * */
    private void openWare() {
        // Courseware panel shown: the close button appears and the open button hides; onDestroy
        // saves this visibility.
        fl_vp.setVisibility(View.VISIBLE);
        iv_close_ware.setVisibility(View.VISIBLE);
        iv_open_ware.setVisibility(View.GONE);
    }

    private void closeWare() {
        fl_vp.setVisibility(View.GONE);
        iv_close_ware.setVisibility(View.GONE);
        iv_open_ware.setVisibility(View.VISIBLE);
    }

    /*
     * 监听事件
     * */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves many views and dispatches by identity, so each view has to be
            // registered with it in init().
            if (view == iv_close_ware) {
                closeWare();
            } else if (view == iv_open_ware) {
                openWare();
            } else if (view == iv_rank) {
                rankDialog.show();
                getRewardSort();
            } else if (view == iv_attention) {
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
            } else if (view == iv_reward_matter) {
                // Opens the questions/barrage dialog on tab 0 and reloads both lists from their
                // first page.
                barrageDialog.show();
                barrageDialog.setType(0);
                getAllMsg();
                getAllQuestion();
            } else if (view == rl_current) {
                // Jumps back to the row after the playing one's index, only when one is playing.
                if (-1 != currentPosition) {
                    historyListView.smoothScrollToPosition(currentPosition + 1);
                }
            } else if (view == iv_barrage) {
                // The icon is chosen from the visibility before the toggle, so it has to be set
                // before the next line flips the strip.
                iv_barrage.setImageResource(rv_barrage.getVisibility() == View.VISIBLE ? com.obbero.yunxin.R.mipmap.barrage_pre : com.obbero.yunxin.R.mipmap.barrage);
                rv_barrage.setVisibility(rv_barrage.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else if (view == ji_Img_stdentyuyin) {

            } else if (view == ji_student_replay) {
                // Swaps the main layout for the courseware frame, starts the title animation and
                // attaches the fragment the first time.
                mActivity_yuyin.setVisibility(View.GONE);
                ji_FmLayout_replay.setVisibility(View.VISIBLE);
                jiSetImg();
                jijianInitDate();
            } else if (view == ji_title_return || view == ji_back) {
                mActivity_yuyin.setVisibility(View.VISIBLE);
                ji_FmLayout_replay.setVisibility(View.GONE);
            } else if (view == ji_title_share || view == ji_share_black) {
                shareDialog.show();
                shareCount("004","004002");
            }

        }
    };

    /*
     *  课件view pager滑动监听器
     * */
    ViewPager.OnPageChangeListener vops = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int what) {
            // The page index travels as the message's what; queued page messages are dropped
            // first, so a quick series of swipes leaves only the last page to apply.
            Message message = new Message();
            message.what = what;
            handler1.removeCallbacksAndMessages(null);
            handler1.sendEmptyMessage(message.what);
        }

        @Override
        public void onPageScrollStateChanged(int number) {

        }
    };

    /*
     * 同步课件页码与模糊背景
     * */
    private Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Keeps every page indicator on the same page: page index 2 of 7 images shows 3/7;
            // both pagers are moved there, and the blurred copy of that image becomes the
            // background.
            int num = msg.what;
            if (list != null) {
                mTv_read_process.setText(num + 1 + "/" + list.size());
                if (tv_read_processs != null) {
                    tv_read_processs.setText(num + 1 + "/" + list.size());
                }
            }
            mVp_images.setCurrentItem(num);
            mVp_imagess.setCurrentItem(num);
            Glide.with(mContext)
                    .load(list.get(num))
                    .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mContext)))
                    .into(second_bg);
        }
    };

    /*
     * 弹窗监听器
     * */
    private MatterBarrageDialog.HeadClickListener headClickListener = new MatterBarrageDialog.HeadClickListener() {
        @Override
        public void headClick(MatterBarrage message) {

        }

        // Retry from the dialog's error view: type 0 reloads questions, type 1 reloads barrages.
        @Override
        public void errorClick(int type) {
            if (type == 0) {
                getAllQuestion();
            } else if (1 == type) {
                getAllMsg();
            }
        }
    };

    /**
     * Scrolling to the end of either dialog list asks for its next page.
     */
    private MatterBarrageDialog.LoadHistorylistener historylistener = new MatterBarrageDialog.LoadHistorylistener() {
        @Override
        public void matterHistory() {
            getMoreQuestion();
        }

        @Override
        public void barrageHistory() {
            getMoreMsg();
        }
    };

    // 当前屏宽度
    private int screenWidth;

    /*
     * 弹幕监听器
     * */
    private ReplayBarrageAdapter.ReplayMsgListener msgListener = new ReplayBarrageAdapter.ReplayMsgListener() {
        // A tapped barrage opens the dialog on a tab chosen by custom type "5": the teacher goes
        // to tab 0 for it and tab 1 otherwise, students the other way round; both lists are
        // reloaded.
        @Override
        public void messageClick(MatterBarrage barrage) {
            barrageDialog.show();
            if (appId.equals(ps.gPrefStringValue("USER_ID"))) {
                if ("5".equals(barrage.getCustomMsgType())) {
                    barrageDialog.setType(0);
                } else {
                    barrageDialog.setType(1);
                }
            } else {
                if ("5".equals(barrage.getCustomMsgType())) {
                    barrageDialog.setType(1);
                } else {
                    barrageDialog.setType(0);
                }
            }
            getAllMsg();
            getAllQuestion();
        }

        @Override
        public void headClick(MatterBarrage barrage) {
            // An avatar tap in the barrage strip opens the same user card as a tap in the history
            // list.
            showAdminDialog(barrage.getFromAccount(), barrage.getFromNick(), barrage.getFromAvator());
        }
    };

    /*
     * 打赏弹窗
     * */
    private View.OnClickListener rewardListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The reward popup opens only with a network connection, anchored at the bottom of the
            // window.
            if (!NetworkUtil.isNetworkConnect(mContext)) {
                ToastUitl.showShort("网络已断开，请检查网络");
                return;
            }
            popupWindow.showAtLocation((View) findViewById(R.id.iv_reward_ent), Gravity.BOTTOM, 0, 0);
        }
    };

    /*
     * 充值监听事件
     * */
    private View.OnClickListener seendRewardListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the recharge dialog from the reward popup and closes the popup; nothing
            // happens until recharge packages have loaded.
            if (view == tv_charge) {
                if (null != bean) {
                    rechargeDialog.show();
                    rechargeDialog.setContent(bean, balance);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }
        }
    };

    private ShareDialog.ShareClickListener shareClickListener = new ShareDialog.ShareClickListener() {
        @Override
        public void shareClick(int which) {
            // which is the index of the tapped share target: 0 WeChat friend, 1 WeChat moments, 2
            // invite card screen, 3 QZone, 4 QQ, 5 Weibo, 6 copy link. Only 0 to 2 send share
            // statistics, and the share URL gets a wechatShareType parameter naming the target.
            switch (which) {
                case 0:
                    UiUtils.share(Wechat.NAME, mContext, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                    shareCount("005", "005003");
                    break;
                case 1:
                    UiUtils.share(WechatMoments.NAME, mContext, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                    shareCount("006", "006003");
                    break;
                case 2:
                    // The invite card screen is told whether the viewer is someone other than the
                    // teacher; only then is the room id passed, otherwise an empty one.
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
                    shareCount("007", "007002");
                    break;
                case 3:
                    UiUtils.share(QZone.NAME, mContext, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                    break;
                case 4:
                    UiUtils.share(QQ.NAME, mContext, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                    break;
                case 5:
                    UiUtils.share(SinaWeibo.NAME, mContext, shareTitle, shareContent, inviCardArress, shareAddress+"&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                    break;
                case 6:
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(shareAddress); // 将内容放入剪贴板
                    ToastCustom.makeText(mContext, "复制成功", 2000).show();
                    break;
                default:
                    break;
            }
        }
    };

    //微信支付回调
    @Subscribe
    public void wxResult(WXPayResult wxPayResult) {
        // Result posted through EventBus after WeChat Pay; 0 shows the result dialog, whose reward
        // callback sends the pending reward, and every other value is ignored.
        Log.e("wxResult", wxPayResult.getResult() + "");
        switch (wxPayResult.getResult()) {
            case 0:
                resultDailog.show();
                break;
            case -1:
                break;
        }
    }

    //系统返回按键
    @Override
    public void onBackPressed() {
        // Back only performs the default finish; the saving of state happens in onDestroy.
        super.onBackPressed();
    }

    /*
     * 获取当前滚动位置
     * */
    @Subscribe
    public void scrollPosition(ScrollPosition position) {
        // The jump button is shown only when the playing row lies outside the visible range [first
        // − 1, last); with first 5 and last 10, rows 4 to 9 hide it and row 12 shows it. It is
        // also hidden when first equals last, which includes before any scroll has happened.
        currentPosition = position.getPosition();
        if (-1 == currentPosition) {
            rl_current.setVisibility(View.GONE);
        } else {
            // The list follows playback by scrolling to the row after the playing one's index.
            historyListView.smoothScrollToPosition(position.getPosition() + 1);
        }
        Log.e("scrollPositionsss", position.getPosition() + "  " + first + "  " + last);
        if (-1 != currentPosition) {
            if (currentPosition >= first - 1 && currentPosition < last) {
                rl_current.setVisibility(View.GONE);
            } else {
                rl_current.setVisibility(View.VISIBLE);
            }
        } else {
            rl_current.setVisibility(View.GONE);
        }
        if (first == last) {
            rl_current.setVisibility(View.GONE);
        }
        // The played row's msgidClient is appended to the comma-joined cache unless the string
        // already contains it, for example "a1" then "a1,b2"; the test is a substring match.
        if (-1 != currentPosition && (audioCache.getUuid() == null
                || !audioCache.getUuid().contains(historyMessages.get(position.getPosition()).getMsgidClient()))) {
            if (TextUtils.isEmpty(audioCache.getUuid())) {
                audioCache.setUuid(historyMessages.get(position.getPosition()).getMsgidClient());
            } else {
                String sd = audioCache.getUuid();
                audioCache.setUuid(sd + "," + historyMessages.get(position.getPosition()).getMsgidClient());
            }
        }
    }

    //标记已播放过的语音为已读
    private void upDataStatus(List<HistoryMessage> list) {
        // Marks rows whose msgidClient appears in the played-audio string as read; it runs on each
        // page before the page is added to the list, and rows without an id are skipped.
        for (int i = 0; i < list.size(); i++) {
            if (audioCache.getUuid() != null && list.get(i).getMsgidClient() != null) {
                if (audioCache.getUuid().contains(list.get(i).getMsgidClient())) {
                    list.get(i).setRead(true);
                }
            }
        }
    }

    TextView tv_online_num;
    private TextView tv_read_processs;

    @Override
    protected void onDestroy() {
        // Listeners and EventBus are released before saving; the panel record stores barrage and
        // courseware visibility and mVp_images' current page, which init and getCourseWare restore
        // next time.
        super.onDestroy();
        mVp_images.removeOnPageChangeListener(vops);
        mVp_imagess.removeOnPageChangeListener(vops);
        EventBus.getDefault().unregister(this);
        historyMessageAdapter.destroy();
        VoiceMemory voiceMemory = new VoiceMemory();
        voiceMemory.setKey(ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "0");
        voiceMemory.setShowBarrage(rv_barrage.getVisibility() == View.VISIBLE ? true : false);
        voiceMemory.setShowWare(fl_vp.getVisibility() == View.VISIBLE ? true : false);
        voiceMemory.setPage(mVp_images.getCurrentItem());
        try {
            dbUtils.saveOrUpdate(voiceMemory);
            // Reward rows and the welcome row in historyMessages are saved as well. onCreate puts
            // a welcome row back in front of the restored list only when it has none.
            XutilsDbHelper.saveHistoryMessages(ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId"), historyMessages, dbUtils, manager.findFirstVisibleItemPosition());
        } catch (DbException e) {
            e.printStackTrace();
        }
        ImmersionBar.with(this).destroy();
    }


    /**
     * Gives other code the courseware URL list held by this screen.
     */
    public ArrayList<String> getList() {
        return list;
    }

    /**
     * Replaces the field only; the pager adapters keep the list they were given in init().
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Recomputes the visible range on each scroll-state change and applies the same
        // jump-button rule as scrollPosition.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            first = manager.findFirstVisibleItemPosition();
            last = manager.findLastVisibleItemPosition();
            Log.e("scrollPositonss", first + "  " + last);
            if (-1 != currentPosition) {
                if (currentPosition >= first - 1 && currentPosition < last) {
                    rl_current.setVisibility(View.GONE);
                } else {
                    rl_current.setVisibility(View.VISIBLE);
                }
            } else {
                rl_current.setVisibility(View.GONE);
            }
        }
    };

    /*
     * 看图页返回后定位课件页
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Moves the image pager to the page the viewer returns (0 if absent); the page change
        // reaches vops, whose handler moves the other pager as well.
        if(requestCode == ACTIVITY_FORRESULT){
            mVp_images.setCurrentItem(data.getIntExtra("POSITION", 0));
        }
    }

    @Override
    protected void onStart() {
        // Runs on every return to the foreground: reward data and follow state are refreshed, and
        // the adapter's player is started again once it exists.
        super.onStart();
        getUserReward();
        queryIsFollow();
        if(historyMessageAdapter != null){
            historyMessageAdapter.start();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    private  void queryIsFollow(){
        // Sets isAttention and the follow icon from the server's answer for roomId; on error both
        // keep their previous values.
        RetrofitUtils.getInstance().queryIsFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                if(booleanBaseDataWrapperBean.getData()){
                    isAttention=true;
                    iv_attention.setImageResource(R.mipmap.icon_already_attention_voice);
                }else{
                    isAttention=false;
                    iv_attention.setImageResource(R.mipmap.icon_add_attention_voice);
                }
            }

            @Override
            protected void doOnError(String errorMessage) {

            }
        },roomId);
    }

    private  void addFollow(){
        // On success the screen is marked as following, whatever the response data holds; errors
        // leave the state unchanged.
        RetrofitUtils.getInstance().addFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                isAttention=true;
                iv_attention.setImageResource(R.mipmap.icon_already_attention_voice);
                ToastBox.makeText(mContext, "关注成功", 2000).show();

            }

            @Override
            protected void doOnError(String errorMessage) {

            }
        },roomId);
    }

    private  void cancelFollow(){
        // On success following is cleared and the add-follow icon restored; errors leave the state
        // unchanged.
        RetrofitUtils.getInstance().cancelFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> booleanBaseDataWrapperBean) {
                isAttention=false;
                iv_attention.setImageResource(R.mipmap.icon_add_attention_voice);
                ToastBox.makeText(mContext, "取消关注成功", 2000).show();
            }

            @Override
            protected void doOnError(String errorMessage) {

            }
        },roomId);
    }



}
