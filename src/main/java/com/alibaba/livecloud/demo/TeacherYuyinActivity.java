/*
 * Runs the presenter side of a live course room: it enters a NIM chat room, shows the course's
 * slide images in a ViewPager, and lets the presenter appoint or remove managers, mute members,
 * withdraw messages, share the course and end the live session. onCreate injects the lazy server
 * use cases, reads the intent extras and the saved VoiceMemory row, and then calls init, which
 * enters the room; the ChatRoomMessageFragment exists only after entry succeeds. Page changes,
 * whether from swipes or from WarePageEvent, are debounced for 2 s, then saved on the server and
 * broadcast to the room as a PageAttachment. The managers and gags lists, userClose and audioOpen
 * are state shared between the dialogs, the event subscribers and the keyboard listener. onDestroy
 * writes the slide panel, barrage and slide-count state back under the same key that onCreate
 * read.
 */
package com.alibaba.livecloud.demo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.R;
import com.alibaba.livecloud.bean.RevokeBean;
import com.alibaba.livecloud.bean.VoiceMemory;
import com.alibaba.livecloud.bean.VoiceStartMemory;
import com.alibaba.livecloud.di.component.DaggerRecordActivityComponent;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.yunxin.Admin_H_Dialog;
import com.alibaba.livecloud.yunxin.MatterBarrageDialog;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.AllMsgUserCase;
import com.obbero.base.base.domain.usercase.live.AllQuestionUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.CreateManagerRealUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.DelManagerRealByIdUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.FindLastMsgUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.RevockMessageUserCase;
import com.obbero.base.base.domain.usercase.live.SetCourseIndexUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.AudioInputStatus;
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.bean.GagAddBean;
import com.obbero.core.bean.GagRemoveBean;
import com.obbero.core.bean.MBBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.bean.RefreshMyCourse;
import com.obbero.core.bean.ShowBarrageBean;
import com.obbero.core.bean.json.KejianJsonBean;
import com.obbero.core.dialog.CloseYuyinDialog;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.eventbus.OperateAction;
import com.obbero.core.presenter.ActivityStack;
import com.obbero.core.presenter.mvp.annotation.StackInto;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.utils.WindowUtils;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.module.extension.AddManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.AddManagerCustomBen;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerAttachment;
import com.netease.nim.uikit.business.session.module.extension.DelManagerCustomBen;
import com.netease.nim.uikit.business.session.module.extension.OnlinNumCustomBen;
import com.netease.nim.uikit.business.session.module.extension.PageAttachment;
import com.netease.nim.uikit.business.session.module.extension.PageCustomBen;
import com.netease.nim.uikit.business.session.module.extension.WarePageEvent;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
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
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import dagger.Lazy;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * Most server results are dispatched on a "code" string in the JSON body. In the handlers that
 * test for it, code 000101 opens the "android.intent.action.ll_login" screen with tourist=false
 * and finishes this activity.
 */
public class TeacherYuyinActivity extends AppCompatActivity {
    String TAG = "YuyinActivity";
    /**
     * Slide image addresses that back the pager adapter. getWares fills this list in place and
     * then calls notifyDataSetChanged. Its size is the total in the "n/total" counter and is saved
     * as the ware size in onDestroy.
     */
    ArrayList<String> list;
    /**
     * Used only to delay the fragment's init by 100 ms after the fragment transaction is committed
     * in enterRoom.
     */
    Handler handler = new Handler();
    YuyinImageViewPagerAdapter adapter;
    PreferencesUtil ps;
    /**
     * Read from the "roomid" extra in init. Every chat-room call and every custom message built
     * here targets this id, and onlineStatus ignores events for any other room.
     */
    String roomId;
    private ChatRoomInfo roomInfo;
    /**
     * Account of the member whose admin dialog was opened most recently. It is compared against
     * managers, gags and the "appId" extra.
     */
    String id_2;
    /**
     * Stays null until entering the room succeeds, so most callers check for null before using it.
     */
    ChatRoomMessageFragment messageFragment;
    /**
     * Manager accounts. The list is seeded from the comma-separated "managerId" extra and changed
     * only after addManager or delManager gets a success code from the server. gogManagerDialog
     * checks it before gags.
     */
    private List<String> managers = new ArrayList<>();
    /**
     * Set to false when entering starts and to true once entry succeeds. The UNLOGIN branch of
     * onlineStatus logs the entry error code only when this is true.
     */
    private boolean hasEnterSuccess = false;
    /**
     * Muted accounts. The list is seeded from "gagUserId" and then kept current only by the
     * GagAddBean and GagRemoveBean subscribers; jinyan does not touch it.
     */
    private List<String> gags = new ArrayList<>();
    /**
     * Withdrawn message ids from the comma-separated "revockId" extra. They are handed unchanged
     * to the fragment's init.
     */
    private List<String> revocks = new ArrayList<>();
    /**
     * Each use case is wrapped in a Dagger Lazy, so it is built on the first get() and the same
     * instance is returned after that. Injection happens in onCreate before any get() call.
     */
    @Inject
    Lazy<AllMsgUserCase> allMsgUserCaseLazy;
    @Inject
    Lazy<AllQuestionUserCase> allQuestionUserCaseLazy;
    @Inject
    Lazy<CreateManagerRealUserCase> createManagerRealUserCaseLazy;
    @Inject
    Lazy<RevockMessageUserCase> revockMessageUserCaseLazy;
    @Inject
    Lazy<SetCourseIndexUserCase> setCourseIndexUserCaseLazy;

    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;

    @Inject
    Lazy<SetGayUserCase> setGayUserCaseLazy;

    @Inject
    Lazy<DelGayUserCase> delGayUserCaseLazy;

    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;

    @Inject
    Lazy<FindLastMsgUserCase> findLastMsgUserCaseLazy;

    @Inject
    Lazy<DelManagerRealByIdUserCase> delManagerRealByIdUserCaseLazy;

    @Inject
    Lazy<EndLiveUserCase> endLiveUserCaseLazy;

    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;

    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;

    private ImageView iv_open_ware;
    private ImageView iv_close_ware;
    private ImageView iv_rank;
    private ImageView iv_close, iv_share;
    private ViewPager mVp_images;
    private TextView mTv_read_process;
    private FrameLayout fl_ware;

    private TextView tv_title;
    private TextView tv_online_num;
    private TextView tv_live_state;
    private View view_point;
    private ImageView iv_cover;
    /**
     * Bottom dialog for the reward ranking. getRewardSort refreshes it from offset 0 and loadMore
     * appends from its current size.
     */
    private RankDialog rankDialog;
    private ShareDialog shareDialog;

    /**
     * The share fields are all filled by getShareContent. They stay null if that request fails or
     * returns a non-success code.
     */
    private String shareContent;
    private String shareTitle;
    private String coverssAddress;
    private String inviCardArress;
    private String shareAddress;
    private String title;
    private LoadingNewDialog progressDialog;

    /**
     * The pending room-entry future. onLoginDone clears it on success, failure and exception
     * alike.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    private MatterBarrageDialog barrageDialog;
    Admin_H_Dialog adminDialog;
    BusProvider provider;
    private String cover;
    private LinearLayout mActivity_yuyin;
    /**
     * The raw comma-separated extras. They are kept only to seed the managers, gags and revocks
     * lists in onCreate.
     */
    private String managerId;
    private String gagUserId;
    private String startTime;
    private String revockId;
    DbUtils dbUtils = null;
    /**
     * The state row saved on a previous exit from this course. It is null on a first visit or when
     * the lookup throws DbException, and getWares and init treat both cases the same way.
     */
    private VoiceMemory voiceMemory;
    /**
     * True while the presenter has closed the slide panel by hand. The keyboard and audio-input
     * handlers hide the panel without changing this flag, so they reopen it only when this flag is
     * false.
     */
    private boolean userClose = true;

    /**
     * True while the fragment reports the audio input as shown. The keyboard listener will not
     * reopen the slide panel while it is set.
     */
    private boolean audioOpen = false;
    /**
     * Request code for the full-screen image viewer started from a slide tap. onActivityResult
     * matches it to move the pager.
     */
    private int ACTIVITY_FORRESULT = 1;

    /**
     * The order matters. Injection must come before init and the three loaders, which call the
     * lazy use cases. voiceMemory must be loaded before init and getWares read it. The layout must
     * be set before init looks up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        provider = new BusProvider();
        provider.register(this);
        ps = new PreferencesUtil(this);

        // Builds the component from the application's component plus new repository and store
        // modules, then injects the @Inject Lazy fields above.
        DaggerRecordActivityComponent.builder()
                .applicationComponent(((AndroidApplication) getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .build().inject(this);
        //判断是否需要进栈
        StackInto stackStrategy = this.getClass().getAnnotation(StackInto.class);
        // The activity joins ActivityStack unless its class carries @StackInto(false). onDestroy
        // pops it again.
        if (stackStrategy == null || stackStrategy.value()) {
            ActivityStack.getInstanse().pushActivity(this);
        }

        // Stores the "appId" extra under the APPID preference key. The same extra identifies the
        // course owner in gogManagerDialog and in the invitation-card share.
        ps.setPreferenceStringValue("APPID", getIntent().getStringExtra("appId"));
        cover = getIntent().getStringExtra("cover");
        managerId = getIntent().getStringExtra("managerId");
        gagUserId = getIntent().getStringExtra("gagUserId");
        revockId = getIntent().getStringExtra("revockId");
        startTime = getIntent().getStringExtra("startTime");

        dbUtils = DbUtils.create(this);
        // The key joins USER_ID, the courseId extra and "1". For example, "u42" with course "c7"
        // gives "u42c71". The start record saved here and the VoiceMemory written in onDestroy use
        // the same key, so onDestroy's saveOrUpdate overwrites the earlier row.
        try {
            voiceMemory = dbUtils.findById(VoiceMemory.class, ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1");
            VoiceStartMemory startMemory = new VoiceStartMemory();
            startMemory.setKey(ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1");
            dbUtils.save(startMemory);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Splitting "a,b" gives [a, b]. A null or empty extra leaves the list empty rather than
        // adding one blank entry.
        if (!TextUtils.isEmpty(managerId)) {
            managers.addAll(Arrays.asList(managerId.split(",")));
        }

        if (!TextUtils.isEmpty(gagUserId)) {
            gags.addAll(Arrays.asList(gagUserId.split(",")));
        }

        // Only withdrawn ids get a log line with their count.
        if (!TextUtils.isEmpty(revockId)) {
            revocks.addAll(Arrays.asList(revockId.split(",")));
            Log.e("revockId", revocks.size() + "");
        }

        // The content view must exist before the keyboard listener is attached to
        // android.R.id.content. That listener reads views that init looks up afterwards, which
        // works because global-layout callbacks come on later layout passes.
        setContentView(R.layout.activity_yuyin);
        //设置键盘监听
        setListenerToRootView();
        // The three requests below run in parallel and each updates its own views when it answers.
        // Their order does not matter.
        init();
        getShareContent();
        getCourseInfos();
        getWares();
    }

    /**
     * Looks up and sizes the views, builds the rank, share, barrage and admin dialogs, wires the
     * pager and the click listeners, registers the room observers, starts entering the room, sets
     * the live-state label, and restores the slide panel's visibility from voiceMemory.
     */
    public void init() {
        // Read before enterRoom and registerObservers run, because both depend on it.
        roomId = getIntent().getStringExtra("roomid");
        mActivity_yuyin = findViewById(R.id.activity_yuyin);
        mVp_images = (ViewPager) findViewById(R.id.vp_images);
        iv_close = findViewById(R.id.iv_close);
        iv_share = findViewById(R.id.iv_share);
        iv_close_ware = findViewById(R.id.iv_close_ware);
        iv_open_ware = findViewById(R.id.iv_open_ware);
        iv_rank = findViewById(R.id.iv_rank);
        fl_ware = findViewById(R.id.fl_ware);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_ware.getLayoutParams();
        // The slide panel is 0.56 of the screen width high. For a 1080 px wide screen that is
        // 604.8, truncated to 604 px.
        double v = getResources().getDisplayMetrics().widthPixels * 0.56;
        layoutParams.height = (int) v;
        fl_ware.setLayoutParams(layoutParams);
        mTv_read_process = (TextView) findViewById(R.id.tv_read_process);
        tv_title = findViewById(R.id.tv_title);
        tv_online_num = findViewById(R.id.tv_online_num);
        tv_live_state = findViewById(R.id.tv_live_state);
        view_point = findViewById(R.id.view_point);
        iv_cover = findViewById(R.id.iv_cover);
        Glide.with(this).load(cover).into(iv_cover);

        rankDialog = new RankDialog(this, R.style.BottomDialog);
        rankDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_rank, null);
        LinearLayout ll_parent = view.findViewById(R.id.ll_parent);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_parent.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams1.width = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = dm.heightPixels;
        // The rank dialog takes the screen height minus the slide panel height and minus 68 dp.
        // For example, on a 1920 px tall, 1080 px wide screen at density 3, that is 1920 − 604 −
        // 204 = 1112 px.
        layoutParams1.height = screenHeight - (int) (dm.widthPixels * 0.56) - StringUtils2.dip2px(this, 68);
        ll_parent.setLayoutParams(layoutParams1);

        rankDialog.setContentView(view);
        rankDialog.getWindow().setGravity(Gravity.BOTTOM);

        // A pull-to-refresh reloads the ranking from offset 0, and a load-more request continues
        // from the dialog's current size.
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

        // The share sheet is stretched to the full screen width and anchored to the bottom. Its
        // clicks go to shareClicklistener.
        shareDialog = new ShareDialog(this, R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(view1);
        ViewGroup.LayoutParams layoutParams2 = view1.getLayoutParams();
        layoutParams2.width = getResources().getDisplayMetrics().widthPixels;
        view1.setLayoutParams(layoutParams2);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.setListener(shareClicklistener);

        barrageDialog = new MatterBarrageDialog(this, false);
        barrageDialog.setHistorylistener(historylistener);
        barrageDialog.setHeadClickListener(headClickListener);

        adminDialog = new Admin_H_Dialog(this);
        // The dialog reports whether the member is already a manager. isAdmin true removes the
        // manager role and false grants it, and either way the dialog then closes.
        adminDialog.setAdminListener(new Admin_H_Dialog.AdminListener() {
            @Override
            public void admin(ChatRoomMessage roomMessage, MatterBarrage mb, boolean isAdmin) {
                if (isAdmin) {
                    delManager(roomMessage, mb);
                } else {
                    addManager(roomMessage, mb);
                }
                adminDialog.dismiss();
            }

            @Override
            public void gag(ChatRoomMessage roomMessage, MatterBarrage mb, int type) {
                // The account comes from the chat message when there is one, otherwise from the
                // MatterBarrage. Type 2 unmutes the member and every other type mutes them, which
                // matches the mode 2 that gogManagerDialog uses for members who are already muted.
                jinyan(roomMessage == null ? mb.getFromAccount() : roomMessage.getFromAccount(), type == 2 ? false : true);
                adminDialog.dismiss();
            }

        });
        // The list starts empty, so the counter reads "1/0" until getWares answers.
        list = new ArrayList<>();
        adapter = new YuyinImageViewPagerAdapter(list, this);
        mVp_images.setAdapter(adapter);
        mVp_images.addOnPageChangeListener(vop);
        if (list != null) {
            mTv_read_process.setText("1/" + list.size());
        }
        // A tap opens the full-screen viewer at that position. The viewer's result comes back
        // through onActivityResult, which moves the pager to the returned page.
        adapter.setWareListener(new YuyinImageViewPagerAdapter.YuyinImgListener() {
            @Override
            public void imgClick(int position) {
                if (list != null) {
                    Intent intent = new Intent(TeacherYuyinActivity.this, ImagePicePagerActivity.class);
                    intent.putExtra("imagelist", list);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, ACTIVITY_FORRESULT);
                }
            }
        });

        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // One shared listener handles all five buttons by comparing view identity. audioShow
        // detaches it from iv_open_ware and later reattaches it.
        iv_close.setOnClickListener(listener);
        iv_share.setOnClickListener(listener);
        iv_close_ware.setOnClickListener(listener);
        iv_open_ware.setOnClickListener(listener);
        iv_rank.setOnClickListener(listener);

        // Registered before entering, so status changes and kick-outs that happen during entry are
        // seen. onDestroy unregisters the same observer instances.
        registerObservers(true);
        enterRoom();
        try {
            // The live state is the current time minus the parsed "startTime". Zero or more means
            // live. Otherwise the remaining time starts the countdown: a start of 10:00:00 seen at
            // 09:59:30 gives 30000 ms. A ParseException leaves the label as the layout defines it.
            if (TimeUtil.currentTimeMillis() - TimeUtil.dateToStamp(startTime) >= 0) {
                tv_live_state.setText("直播中");
                tv_live_state.setTextColor(getResources().getColor(R.color.main_color));
                view_point.setBackgroundResource(R.drawable.circle_6);
            } else {
                tv_live_state.setText("直播未开始");
                tv_live_state.setTextColor(getResources().getColor(R.color.yuyin_title_gray));
                //然后通过一个函数来申明一个计时器Timer：
                long time = TimeUtil.dateToStamp(startTime) - TimeUtil.currentTimeMillis();
                setCountTimes(time);
                view_point.setBackgroundResource(R.drawable.circle_6_gray);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Applies the saved panel choice right away. getWares applies its own rules again once the
        // slide list arrives.
        if (voiceMemory != null) {
            if (voiceMemory.isShowWare()) {
                openWare();
            } else {
                closeWare();
            }
        }
    }

    /**
     * 设置View可见
     */
    private void openWare() {
        // Shows the slide panel and its close button and hides the open button, so exactly one of
        // the two buttons is visible.
        fl_ware.setVisibility(View.VISIBLE);
        iv_close_ware.setVisibility(View.VISIBLE);
        iv_open_ware.setVisibility(View.GONE);
    }

    /**
     * 设置View隐藏
     */
    private void closeWare() {
        // The opposite of openWare. Neither method changes userClose; only the click handler sets
        // that flag.
        fl_ware.setVisibility(View.GONE);
        iv_close_ware.setVisibility(View.GONE);
        iv_open_ware.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the clicked view. Only close_ware and open_ware change userClose, which
     * records the presenter's own choice for the slide panel.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == iv_share) {
                // The share sheet is refused until getShareContent has stored a non-empty share
                // address.
                if (TextUtils.isEmpty(shareAddress)) {
                    ToastUitl.showShort("数据加载失败");
                    return;
                }
                shareDialog.show();
            } else if (view == iv_close) {
                new CloseYuyinDialog(TeacherYuyinActivity.this, new CloseYuyinDialog.CloseYuyinListener() {
                    @Override
                    public void close() {
                        endLiveData();
                    }
                }).show();
            } else if (view == iv_close_ware) {
                closeWare();
                userClose = true;
            } else if (view == iv_open_ware) {
                // While the keyboard is up, a tap on the open button does nothing, because the
                // keyboard listener would close the panel again on the next layout pass.
                View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                if (!isKeyboardShown(contentView)) {
                    openWare();
                    userClose = false;
                }
            } else if (view == iv_rank) {
                // Each time the dialog opens, the ranking is reloaded from offset 0.
                rankDialog.show();
                getRewardSort();
            }
        }
    };

    /**
     * Acts only when the bean asks to show. Type 0 selects mode 0 and any other type selects mode
     * 1. Both the message list and the question list are then reloaded from offset 0.
     */
    public void showMatterBarrage(ShowBarrageBean sb) {
        if (barrageDialog != null) {
            if (sb.isShow()) {
                barrageDialog.show();
                if (sb.getType() == 0) {
                    barrageDialog.setType(0);
                } else {
                    barrageDialog.setType(1);
                }
                getAllMsg();
                getAllQuestion();
            }
        }
    }

    @Subscribe
    public void changeOnlinNum(OnlinNumCustomBen onlinNumCustomBen) {
        tv_online_num.setText(onlinNumCustomBen.getValue() + "人");
    }

    @Subscribe
    public void warePage(WarePageEvent page) {
        //接收页数改变 发出的
        Message msg = new Message();
        // Only the page number is used. The Message object is never sent; sendEmptyMessageDelayed
        // builds its own message from the number.
        msg.what = page.getPages();
        // Debounce: dropping handler2's pending message means only the last page within 2 s is
        // saved and broadcast. For example, pages 3, 4 and 5 received within 1 s produce a single
        // send of 5, 2 s after the 5 arrived.
        handler2.removeCallbacksAndMessages(null);
        handler2.sendEmptyMessageDelayed(msg.what, 2000);
    }

    @Subscribe
    public void audioShow(AudioInputStatus status) {
        // Showing the audio input detaches the open button's listener, so taps on it do nothing,
        // and closes a visible panel without changing userClose.
        if (status.isShow()) {
            audioOpen = true;
            iv_open_ware.setOnClickListener(null);
            if (fl_ware.getVisibility() == View.VISIBLE) {
                closeWare();
            }
        } else {
            audioOpen = false;
            iv_open_ware.setOnClickListener(listener);
            // When the audio input hides, the panel is reopened only if the presenter had not
            // closed it by hand.
            if (!userClose) {
                openWare();
            }
        }
    }

    /**
     * Loads the slide list for the courseId extra. Request errors and parse exceptions are
     * swallowed, which leaves the pager empty and the panel as init set it.
     */
    private void getWares() {
        courseWareByIdUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"),
                ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("teacherWareResult", string);
                    JSONObject jsonObject = JSON.parseObject(string);

                    Log.e("iv_cover", cover);
                    // On 000000 the cover is hidden and the slide addresses are appended to the
                    // list. Because of the append, a second call would duplicate the slides, but
                    // only onCreate calls this method.
                    if ("000000".equals(jsonObject.getString("code"))) {
                        iv_cover.setVisibility(View.GONE);

                        KejianJsonBean kejianJsonBean = JsonUtilChain.json2Bean(string, KejianJsonBean.class);
                        if (kejianJsonBean.data != null) {
                            iv_cover.setVisibility(View.GONE);
                            for (int i = 0; i < kejianJsonBean.data.size(); i++) {
                                list.add(kejianJsonBean.data.get(i).address);
                            }
                            Log.e("listsize", list.size() + "");
                            adapter.notifyDataSetChanged();
                            mTv_read_process.setText("1/" + list.size());

                            if (kejianJsonBean.data.size() > 0) {
                                // "ext" holds the saved page index and is applied only when it is
                                // below the slide count. With ext "2" and 5 slides, the pager
                                // moves to item 2 and the counter reads "3/5". A non-numeric ext
                                // throws, and the catch below then skips the visibility logic.
                                if (Integer.valueOf(kejianJsonBean.getExt()) < kejianJsonBean.data.size()) {
                                    mVp_images.setCurrentItem(Integer.valueOf(kejianJsonBean.getExt()));
                                    mTv_read_process.setText((Integer.valueOf(kejianJsonBean.getExt()) + 1) + "/" + list.size());
                                }
                            }
                        }
                        // Visibility rules: with no saved row the panel opens; with a saved row
                        // whose ware size is above 0 the saved choice is used; with a saved size
                        // of 0 the panel opens.
                        if (voiceMemory == null) {
                            openWare();
                            userClose = false;
                        } else {
                            if (voiceMemory.getWareSize() > 0) {
                                if (voiceMemory.isShowWare()) {
                                    openWare();
                                    userClose = false;
                                } else {
                                    closeWare();
                                }
                            } else {
                                //课件前后有变化
                                openWare();
                                userClose = false;
                            }
                        }
                    } else if ("000112".equals(jsonObject.getString("code"))) {
                        // On 000112 the pager shows only the cover address and reads "1/1". The
                        // panel is closed unless a saved row says to show it.
                        list.clear();
                        list.add(cover);
                        adapter.notifyDataSetChanged();
                        mTv_read_process.setText("1/" + 1);
                        if (voiceMemory == null) {
                            closeWare();
                        } else {
                            if (voiceMemory.isShowWare()) {
                                openWare();
                                userClose = false;
                            } else {
                                closeWare();
                            }
                        }
                    } else {

                        // For any other code the cover is shown in its own ImageView, the counter
                        // is hidden, and the saved choice decides the panel. This branch never
                        // changes userClose.
                        iv_cover.setVisibility(View.VISIBLE);
                        Glide.with(TeacherYuyinActivity.this).load(cover).into(iv_cover);
                        mTv_read_process.setVisibility(View.GONE);
                        if (voiceMemory == null) {
                            closeWare();
                        } else {
                            if (voiceMemory.isShowWare()) {
                                openWare();
                            } else {
                                closeWare();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Loads the first ranking page: offset "0", with true telling addAllData to replace the
     * current list. stopRefresh is called in every callback, so the spinner always stops.
     */
    private void getRewardSort() {
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), "0").execute(new Subscriber<ResponseBody>() {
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
                    String string = responseBody.string();
                    Log.e("getRewardSort", string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    // On 000000 a non-empty list replaces the current data and an empty list shows
                    // the empty view. On 000110 the empty view is shown. On 000101 nothing
                    // happens. Any other code shows the server message.
                    if (("000000").equals(jsonObject.getString("code"))) {
                        ContributionBean contributionBean = JsonUtilChain.json2Bean(string, ContributionBean.class);
                        if (contributionBean.getData().size() > 0) {
                            rankDialog.addAllData(contributionBean.getData(), true);
                        } else {
                            rankDialog.showEmpty();
                        }
                    } else if (("000101").equals(jsonObject.getString("code"))) {
                    } else if (("000110").equals(jsonObject.getString("code"))) {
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

    public void loadMore() {
        // The offset is the number of rows already shown. With 20 rows the request asks from "20",
        // and the reply is appended because addAllData gets false.
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), rankDialog.getSize() + "").execute(new Subscriber<ResponseBody>() {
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
                    String string = responseBody.string();
                    Log.e("getRewardSortLoadMore", string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    if (("000000").equals(jsonObject.getString("code"))) {
                        ContributionBean contributionBean = JsonUtilChain.json2Bean(string, ContributionBean.class);
                        if (contributionBean.getData().size() > 0) {
                            rankDialog.addAllData(contributionBean.getData(), false);
                        }
                    } else if (("000101").equals(jsonObject.getString("code"))) {
                    } else if (("000110").equals(jsonObject.getString("code"))) {
                        // On 000110 the load-more footer is hidden, meaning no further pages are
                        // requested from it.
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


    /**
     * Reached when the barrage dialog scrolls to the end of a list. Each callback continues from
     * that list's own cursor.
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

    /**
     * Tapping an avatar opens the admin dialog with only the MatterBarrage, so gogManagerDialog
     * reads the account from it. The retry button reloads questions for type 0 and messages for
     * type 1, and ignores other types.
     */
    private MatterBarrageDialog.HeadClickListener headClickListener = new MatterBarrageDialog.HeadClickListener() {
        @Override
        public void headClick(MatterBarrage mb) {
            Log.e("matterBarrage", mb.getFromAccount());
            gogManagerDialog(null, mb);
        }

        @Override
        public void errorClick(int type) {
            if (0 == type) {
                getAllQuestion();
            } else if (1 == type) {
                getAllMsg();
            }
        }
    };

    private void getAllMsg() {
        // Fetches the first 20 messages from offset "0" and replaces the dialog's list. onError
        // switches the dialog to its error view, whose retry button calls this method again.
        allMsgUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), "0", "20").execute(new Subscriber<ResponseBody>() {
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
                    String string = responseBody.string();
                    Log.e("allMsgResult", string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        MBBean mbBean = JsonUtilChain.json2Bean(string, MBBean.class);
                        barrageDialog.setBarrageData(mbBean.getData(), true);
                    } else if (("000101").equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        finish();
                    } else if (("000110").equals(jsonObject.getString("code"))) {
                        // Only the first-page loads show the empty view on 000110. The load-more
                        // versions ignore that code.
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

    private void getMoreMsg() {
        // The cursor comes from the dialog. When it is empty there is nothing to continue from, so
        // the loading indicator is stopped and no request is sent.
        if (TextUtils.isEmpty(barrageDialog.getBarrages())) {
            barrageDialog.stopLoad();
            return;
        }
        // Sends the cursor in place of an offset and appends the reply, because setBarrageData
        // gets false.
        allMsgUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), barrageDialog.getBarrages(), "20").execute(new Subscriber<ResponseBody>() {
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
                    String string = responseBody.string();
                    Log.e("allMsgResult", string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        MBBean mbBean = JsonUtilChain.json2Bean(string, MBBean.class);
                        barrageDialog.setBarrageData(mbBean.getData(), false);
                    } else if (("000101").equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        finish();
                    } else if (("000110").equals(jsonObject.getString("code"))) {
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getAllQuestion() {
        // Same flow as getAllMsg, but for the question list: first 20 from "0", replacing the
        // list, with the empty view on 000110.
        allQuestionUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), "0", "20").execute(new Subscriber<ResponseBody>() {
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
                    String string = responseBody.string();
                    Log.e("getAllQuestion", string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        MBBean mbBean = JsonUtilChain.json2Bean(string, MBBean.class);
                        barrageDialog.setMatterData(mbBean.getData(), true);
                    } else if (("000101").equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        finish();
                    } else if (("000110").equals(jsonObject.getString("code"))) {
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

    private void getMoreQuestion() {
        // Same cursor rule as getMoreMsg, using the question cursor from getMatters.
        if (TextUtils.isEmpty(barrageDialog.getMatters())) {
            barrageDialog.stopLoad();
            return;
        }
        allQuestionUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), barrageDialog.getMatters(), "20").execute(new Subscriber<ResponseBody>() {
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
                    String string = responseBody.string();
                    Log.e("getAllQuestion", string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        MBBean mbBean = JsonUtilChain.json2Bean(string, MBBean.class);
                        barrageDialog.setMatterData(mbBean.getData(), false);
                    } else if (("000101").equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        finish();
                    } else if (("000110").equals(jsonObject.getString("code"))) {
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
     * Called once, after the fragment's delayed init, to load recent messages as the replay
     * barrage. Failures are silent.
     */
    public void findLastMsg() {
        findLastMsgUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s1 = responseBody.string();
                    Log.e("findLaseMsg", s1);
                    JSONObject jsonObject = JSON.parseObject(s1);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        MBBean mbBean = JsonUtilChain.json2Bean(s1, MBBean.class);
                        // The list is reversed in place before it is handed to the fragment, so
                        // the fragment receives the server's order backwards.
                        Collections.reverse(mbBean.getData());
                        if (messageFragment != null) {
                            messageFragment.setReplayBarrage(mbBean.getData());
                        }
                    } else if (("000101").equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                        finish();
                    } else if (("000110").equals(jsonObject.getString("code"))) {

                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hides any soft keyboard on every resume, including the return from the image viewer.
        UiUtils.closeKeyboard(this);
    }

    /**
     * Saves the screen state under the key used in onCreate, so it overrides the saved choice the
     * next time this user opens this course.
     */
    @Override
    protected void onDestroy() {
        // Unregisters the same observer instances that were registered, and detaches the pager
        // listener before the views go away.
        registerObservers(false);
        mVp_images.removeOnPageChangeListener(vop);
        super.onDestroy();
        provider.unregister(this);
        VoiceMemory memory = new VoiceMemory();
        memory.setKey(ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1");
        boolean showBarrage = true;
        // The barrage flag is set only when the fragment and its list view exist. Otherwise
        // VoiceMemory keeps its own default.
        if (messageFragment != null && messageFragment.getRv_barrage() != null) {
            if (messageFragment.getRv_barrage().getVisibility() == View.VISIBLE) {
                showBarrage = true;
            } else {
                showBarrage = false;
            }
            memory.setShowBarrage(showBarrage);
        }
        // The panel's visibility at this moment is saved. A panel hidden by the keyboard or by
        // audio input is therefore saved as closed.
        memory.setShowWare(fl_ware.getVisibility() == View.VISIBLE);
        // The slide count lets getWares tell an earlier empty list (saved size 0) from a real
        // choice.
        memory.setWareSize(list.size());
        try {
            dbUtils.saveOrUpdate(memory);
        } catch (DbException e) {
            e.printStackTrace();
        }
        ActivityStack.getInstanse().popActivity(this, false);
        // Stops the countdown timer. The flag sendDjss stays false, so this activity instance
        // never schedules it again.
        if (timers != null) {
            timers.cancel();
            timers = null;
        }
        ImmersionBar.with(this).destroy();
    }

    /**
     * Exposes the live list object that the pager adapter was built with.
     */
    public ArrayList<String> getList() {
        return list;
    }

    /**
     * Replaces only this field. The adapter is not given the new list and is not notified.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    /**
     * Pager callbacks; only page selection does anything.
     */
    ViewPager.OnPageChangeListener vop = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Updates the counter immediately. For example, position 4 of 10 shows "5/10".
            if (list != null) {
                mTv_read_process.setText((position + 1) + "/" + list.size());
            }
            // Same debounce as warePage but on handler1, so a swipe burst results in one save and
            // one broadcast of the final page 2 s after the last swipe.
            Message message = new Message();
            message.what = position;
            handler1.removeCallbacksAndMessages(null);
            handler1.sendEmptyMessageDelayed(message.what, 2000);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    //聊天室在线状态监听
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusChangeData) {
            Log.e("onlineStatus", "chat room online status changed to " + statusChangeData.status.name());
            // Events for other rooms are ignored. CONNECTING and LOGINING only update the text of
            // the shared loading dialog.
            if (!statusChangeData.roomId.equals(roomId)) {
                return;
            }
            if (statusChangeData.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (statusChangeData.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            } else if (statusChangeData.status == StatusCode.LOGINED) {
            } else if (statusChangeData.status == StatusCode.UNLOGIN) {
                // The error code is read and logged only after a successful entry has been seen.
                if (hasEnterSuccess) {
                    int errorCode = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(roomId);
                    LogUtil.d(TAG, "chat room enter error code:" + errorCode);
                }
            } else if (statusChangeData.status == StatusCode.NET_BROKEN) {
                ToastUitl.showShort("网络已断开，请检查网络");
            }
        }
    };

    //踢出监听
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            Log.e("kickOutMessage", chatRoomKickOutEvent.getReason().name());
            // A conflicting login also shows a toast. Every kick-out reason, that one included,
            // clears the room cache and finishes the activity.
            if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                ToastUitl.showShort("账号在其他设备登录");
            }
            clearChatRoom();
        }
    };

    /**
     * 注册/注销聊天室在线状态和踢出监听
     */
    private void registerObservers(boolean register) {
        // Both registration and unregistration go through the same observer fields, so the false
        // call in onDestroy removes exactly what init added.
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);

        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * Leaves the room on the service first, then clears the member cache and finishes.
     */
    private void logoutChatRoom() {
        // 登出聊天室
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        clearChatRoom();
    }

    public void clearChatRoom() {
        //清除缓存
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        // Also reached from the kick-out observer, where the room has already been left on the
        // service side.
        finish();
    }

    public ChatRoomInfo getRoomInfo() {
        return roomInfo;
    }

    private void enterRoom() {
        // A non-cancelable loading dialog blocks the screen until onLoginDone dismisses it.
        progressDialog = new LoadingNewDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        hasEnterSuccess = false;
        // The room id comes from init, which must run before this method.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {

                // Dismisses the loading UI before the result is handled, so the dialog closes even
                // if code below throws.
                onLoginDone();
                // 设置ChatRoomInfo到内存
                roomInfo = result.getRoomInfo();
                // 设置自己的聊天室信息到内存
                ChatRoomMember member = result.getMember();
                // The member returned on entry has its room id set before it is cached as this
                // user's own member.
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                // Then the first 100 normal members and the first 100 guests are fetched into the
                // member cache. The callbacks ignore the results.
                hasEnterSuccess = true;
                //获取聊天室成员
                ChatRoomMemberCache.getInstance().fetchRoomMembers(roomId, MemberQueryType.NORMAL, 0, 100, new SimpleCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                    }
                });

                ChatRoomMemberCache.getInstance().fetchRoomMembers(roomId, MemberQueryType.GUEST, 0, 100, new SimpleCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                    }
                });
                // The fragment is created only here, so all the earlier null checks cover the time
                // before entry.
                messageFragment = new ChatRoomMessageFragment();
                // commit() runs the transaction asynchronously. The 100 ms delay lets the fragment
                // attach before init receives the course id, room id, saved barrage visibility and
                // withdrawn ids, and before the last messages are requested.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean showBarrage = true;
                        // With no saved row the barrage starts visible.
                        if (voiceMemory != null) {
                            showBarrage = voiceMemory.isShowBarrage();
                        }
                        messageFragment.init(getIntent().getStringExtra("courseId"), roomId, showBarrage, revocks);
                        findLastMsg();
                    }
                }, 100);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, messageFragment).commit();
            }

            // Failure and exception both dismiss the loading UI, show a toast and finish the
            // activity. There is no second attempt from this code.
            @Override
            public void onFailed(int code) {
                LogUtil.ui("enter chat room failed, callback code=" + code);
                onLoginDone();
                ToastUitl.showShort("进入直播间失败");
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                ToastUitl.showShort("进入直播间失败");
                finish();
            }

        });
    }

    /**
     * Safe to call whether or not the dialog is still showing. It also dismisses DialogMaker's
     * progress dialog, which the status observer updates.
     */
    private void onLoginDone() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        enterRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the fragment first, whatever its request code.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Moves the pager to the page the viewer returned, default 0. If the page changes,
        // onPageSelected runs and broadcasts it after the 2 s delay.
        if (requestCode == ACTIVITY_FORRESULT) {
            mVp_images.setCurrentItem(data.getIntExtra("POSITION", 0));
        }
    }

    /**
     * The target account comes from the chat message if there is one, otherwise from the
     * MatterBarrage. Request errors are silent.
     */
    public void addManager(ChatRoomMessage roomMessage, MatterBarrage mb) {
        createManagerRealUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"),
                roomMessage == null ? mb.getFromAccount() : roomMessage.getFromAccount()).execute(new Subscriber<ResponseBody>() {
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
                    Log.e("createManager", result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // Only a 000000 reply changes local state. The account is added to managers
                    // and an AddManagerAttachment carrying the account and nickname is sent to the
                    // room.
                    if (("000000").equals(jsonObject.getString("code"))) {
                        if (roomMessage == null) {
                            managers.add(mb.getFromAccount());
                            AddManagerAttachment attachment = new AddManagerAttachment();
                            AddManagerCustomBen customBen = new AddManagerCustomBen();
                            customBen.setValue(mb.getFromAccount());
                            customBen.setName(mb.getFromNick());
                            attachment.setData(customBen);
                            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
                            if (messageFragment != null) {
                                messageFragment.sendMessage(message, true);
                            }
                        } else {
                            managers.add(roomMessage.getFromAccount());
                            AddManagerAttachment attachment = new AddManagerAttachment();
                            AddManagerCustomBen customBen = new AddManagerCustomBen();
                            customBen.setValue(roomMessage.getFromAccount());
                            // For chat messages the nickname comes from the message's chat-room
                            // extension. For a MatterBarrage it comes from getFromNick.
                            customBen.setName(roomMessage.getChatRoomMessageExtension().getSenderNick());
                            attachment.setData(customBen);
                            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
                            if (messageFragment != null) {
                                messageFragment.sendMessage(message, true);
                            }
                        }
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
     * Mirrors addManager, using the delete use case and a DelManagerAttachment.
     */
    public void delManager(ChatRoomMessage roomMessage, MatterBarrage mb) {
        delManagerRealByIdUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"),
                roomMessage == null ? mb.getFromAccount() : roomMessage.getFromAccount()).execute(new Subscriber<ResponseBody>() {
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
                    Log.e("deletManager", result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (("000000").equals(jsonObject.getString("code"))) {
                        if (roomMessage == null) {
                            // remove(Object) drops the first matching entry. An account that is
                            // not in the list leaves it unchanged, and the broadcast is still
                            // sent.
                            managers.remove(mb.getFromAccount());
                            DelManagerAttachment attachment = new DelManagerAttachment();
                            DelManagerCustomBen customBen = new DelManagerCustomBen();
                            customBen.setValue(mb.getFromAccount());
                            customBen.setName(mb.getFromNick());
                            attachment.setData(customBen);
                            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
                            if (messageFragment != null) {
                                messageFragment.sendMessage(message, true);
                            }
                        } else {
                            managers.remove(roomMessage.getFromAccount());
                            DelManagerAttachment attachment = new DelManagerAttachment();
                            DelManagerCustomBen customBen = new DelManagerCustomBen();
                            customBen.setValue(roomMessage.getFromAccount());
                            customBen.setName(roomMessage.getChatRoomMessageExtension().getSenderNick());
                            attachment.setData(customBen);
                            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
                            if (messageFragment != null) {
                                messageFragment.sendMessage(message, true);
                            }
                        }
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
     * Asks the server to end the course after the close dialog is confirmed. Request errors and
     * unreadable bodies both show the failure toast.
     */
    public void endLiveData() {
        endLiveUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"), ps.gPrefStringValue("TOKEN")).execute(
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUitl.showShort("结束课程失败");
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            String result = response.string();
                            JSONObject jsonObject = JSON.parseObject(result);
                            String code = jsonObject.getString("code");
                            // On success a RefreshMyCourse with refresh set and the plain string
                            // "end" are posted on the default EventBus before the activity
                            // finishes.
                            if ("000000".equals(code)) {
                                RefreshMyCourse refreshMyCourse = new RefreshMyCourse();
                                refreshMyCourse.setRefresh(true);
                                EventBus.getDefault().post(refreshMyCourse);
                                EventBus.getDefault().post("end");
                                finish();
                                ToastUitl.showShort("直播已结束");
                            } else if (("000101").equals(jsonObject.getString("code"))) {

                                Intent intent = new Intent("android.intent.action.ll_login");
                                intent.putExtra("tourist", false);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(TeacherYuyinActivity.this, "结束课程失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Handles debounced pager swipes. The message's what field is the page index, which is saved
     * on the server through setCourseIndex and broadcast as a PageAttachment. Nothing is broadcast
     * before the fragment exists, but the index is still saved.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //接收页数改变 发出的
            int what = msg.what;
            PageAttachment attachment = new PageAttachment();
            PageCustomBen pageCustomBen = new PageCustomBen();
            pageCustomBen.setValue(what + "");
            attachment.setData(pageCustomBen);
            ChatRoomMessage chatRoomCustomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
            setCourseIndex(what + "");
            if (messageFragment != null) {
                messageFragment.sendMessage(chatRoomCustomMessage, false);
            }
        }
    };

    /**
     * Does the same work as handler1 for WarePageEvent pages. Because the handlers are separate,
     * clearing one queue never cancels a page waiting in the other.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //接收页数改变 发出的
            int what = msg.what;
            PageAttachment attachment = new PageAttachment();
            PageCustomBen pageCustomBen = new PageCustomBen();
            pageCustomBen.setValue(what + "");
            attachment.setData(pageCustomBen);
            ChatRoomMessage chatRoomCustomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
            setCourseIndex(what + "");
            if (messageFragment != null) {
                messageFragment.sendMessage(chatRoomCustomMessage, false);
            }
        }
    };

    //分享点击
    private ShareDialog.ShareClickListener shareClicklistener = new ShareDialog.ShareClickListener() {
        @Override
        public void shareClick(int type) {
            switch (type) {
                // Types 0, 1, 3, 4 and 5 pass the same title, text, invitation image and course id
                // to UiUtils.share with a different platform constant, appending a wechatShareType
                // parameter. For example, type 4 sends shareAddress + "&wechatShareType=qq".
                case 0:
                    UiUtils.share(Wechat.NAME, TeacherYuyinActivity.this, shareTitle, shareContent, inviCardArress,
                            shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                    break;
                case 1:
                    UiUtils.share(WechatMoments.NAME, TeacherYuyinActivity.this, shareTitle, shareContent, inviCardArress,
                            shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                    break;
                case 2:
                    //邀请卡
                    Intent intent = new Intent("ll.live.pleaseCard");
                    // The invitation card opens through an implicit intent, passing the course id
                    // and the "appId" extra.
                    intent.putExtra("CourseId", getIntent().getStringExtra("courseId"));
                    intent.putExtra("OtherAppId", getIntent().getStringExtra("appId"));
                    // When the current USER_ID equals the "appId" extra, the card is marked as not
                    // another user's and RoomId is empty. Otherwise IsOther is true and RoomId is
                    // read from the "romid" extra.
                    if (ps.gPrefStringValue("USER_ID").equals(getIntent().getStringExtra("appId"))) {
                        intent.putExtra("IsOther", false);
                        intent.putExtra("RoomId", "");
                    } else {
                        intent.putExtra("IsOther", true);
                        intent.putExtra("RoomId", getIntent().getStringExtra("romid"));
                    }
                    startActivity(intent);
                    break;
                case 3:
                    UiUtils.share(QZone.NAME, TeacherYuyinActivity.this, shareTitle, shareContent, inviCardArress,
                            shareAddress + "&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                    break;
                case 4:
                    UiUtils.share(QQ.NAME, TeacherYuyinActivity.this, shareTitle, shareContent, inviCardArress,
                            shareAddress + "&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                    break;
                case 5:
                    UiUtils.share(SinaWeibo.NAME, TeacherYuyinActivity.this, shareTitle, shareContent, inviCardArress,
                            shareAddress + "&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                    break;
                case 6:
                    //复制链接
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the bare share address, without a wechatShareType suffix.
                    clipboardManager.setText(shareAddress);
                    ToastCustom.makeText(TeacherYuyinActivity.this, "复制成功", 2000).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only a 000000 reply fills the share fields and the title view. Every other outcome leaves
     * shareAddress null, so the share button keeps showing its failure toast.
     */
    private void getShareContent() {
        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String all = responseBody.string();
                    Log.e("分享内容", all);
                    JSONObject jsonObject = JSONObject.parseObject(all);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        shareContent = data.getString("shareContent");
                        shareTitle = data.getString("shareTitle");
                        coverssAddress = data.getString("coverssAddress");
                        inviCardArress = data.getString("inviCardArress");
                        shareAddress = data.getString("shareAddress");
                        title = data.getString("shareTitle");
                        tv_title.setText(title);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getCourseInfos() {
        getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"),
                getIntent().getStringExtra("courseId")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("getCourse4App", string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    // Sets the initial online count from "userCount". Later OnlinNumCustomBen
                    // events replace it. On 000101 the login screen opens.
                    if ("000000".equals(jsonObject.getString("code"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        tv_online_num.setText(data.getString("userCount") + "人");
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

    /**
     * Chat messages arrive here from the event bus. The admin dialog opens only for messages from
     * other accounts.
     */
    @Subscribe
    public void showDialog(ChatRoomMessage roomMessage) {
        // Custom messages whose attachment type is 101 are skipped. Any custom message's
        // attachment is cast to CustomAttachment before its type is read.
        if (roomMessage.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) roomMessage.getAttachment();
            if (attachment.type == 101) {
                return;
            }
        }
        // The presenter's own messages are ignored by comparing the sender with USER_ID.
        if (roomMessage.getFromAccount().equals(ps.gPrefStringValue("USER_ID"))) {
            return;
        }
        gogManagerDialog(roomMessage, null);
    }

    /**
     * Shows the admin dialog, then sets its content. Exactly one of the two arguments is expected
     * to be non-null.
     */
    public void gogManagerDialog(ChatRoomMessage roomMessage, MatterBarrage mb) {
        adminDialog.show();
        if (roomMessage == null) {
            id_2 = mb.getFromAccount();
        } else {
            id_2 = roomMessage.getFromAccount();
        }
        // The checks run in priority order: manager (true, mode 1), muted (false, mode 2), the
        // "appId" account (false, mode 6), anyone else (false, mode 0). An account in both
        // managers and gags therefore gets mode 1.
        for (int i = 0; i < managers.size(); i++) {
            //如果是管理员 显示的是 delAdmin
            if (id_2.equals(managers.get(i))) {
                adminDialog.setMessage(roomMessage, mb, true, 1);
                return;
            }
        }
        //已禁言
        for (int i = 0; i < gags.size(); i++) {
            if (id_2.equals(gags.get(i))) {
                adminDialog.setMessage(roomMessage, mb, false, 2);
                return;
            }
        }
        if (id_2.equals(getIntent().getStringExtra("appId"))) {
            //必须是老师
            adminDialog.setMessage(roomMessage, mb, false, 6);
            return;
        }
        adminDialog.setMessage(roomMessage, mb, false, 0);
    }

    /**
     * The gags list is changed only through these two subscribers. Adding the same id twice stores
     * it twice, and one removal then takes out only one copy.
     */
    @Subscribe
    public void gagsChanged(GagAddBean gagAddBean) {
        Log.e("addgags", gagAddBean.getId());
        gags.add(gagAddBean.getId());
    }

    @Subscribe
    public void removeGag(GagRemoveBean gagAddBean) {
        gags.remove(gagAddBean.getId());
    }

    @Subscribe
    public void Jinyan(OperateAction action) {
        int operate = action.action;
    }

    /**
     * Forwards the message id from the event to the server withdrawal below.
     */
    @Subscribe
    public void revock(RevokeBean revokeBean) {
        revockMessage(revokeBean.getMessage());
    }

    /**
     * Sends the room id, course id and message id to the server. Only after a 000000 reply does it
     * ask the fragment to withdraw the message locally.
     */
    public void revockMessage(String message) {
        revockMessageUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), roomId,
                getIntent().getStringExtra("courseId"), message).execute(new PerSubscriber<ResponseBody>(null) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUitl.showShort("网络已断开，请检查网络");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(string);
                    Log.e("revockMessage", string);
                    // The code is read directly, so a reply without "code" throws here instead of
                    // reaching the other branches.
                    if (jsonObject.getString("code").equals("000000")) {
                        messageFragment.revockMessage(message);
                        ToastUitl.showShort("撤回成功");
                    } else if (("000101").equals(jsonObject.getString("code"))) {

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

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    public void jinyan(String account, boolean isGag) {
        // Marks the member as muted (isGag true) or unmuted on the chat-room service. The
        // server-side record is written only after that succeeds.
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(isGag, new MemberOption(roomId, account + "")).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember member) {
                // The member returned by the service is stored through saveMyMember before the
                // server record is written.
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                gagOperation(isGag, account);
            }

            @Override
            public void onFailed(int code) {
                // A failure with code 417 is silent. Any other failure code shows a toast.
                // Exceptions are ignored.
                if (417 != code) {
                    ToastUitl.showShort("禁言失败");
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    public void gagOperation(boolean isGag, String id) {
        // Muting sends the target id and the presenter's USER_ID to the set use case and logs the
        // reply. Unmuting sends the same arguments to the delete use case and does not read the
        // reply.
        if (isGag) {
            //插入禁言
            setGayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), id,
                    ps.gPrefStringValue("USER_ID")).execute(new PerSubscriber<ResponseBody>(null) {
                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    try {
                        Log.e("gagOperation", responseBody.string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            //取消禁言
            delGayUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), id,
                    ps.gPrefStringValue("USER_ID")).execute(new PerSubscriber(null));
        }
    }

    /**
     * Saves the current page index for the course. Both page handlers call it before broadcasting,
     * and getWares later reads the saved value back as "ext".
     */
    public void setCourseIndex(String index) {
        setCourseIndexUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), index).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    Log.e("setCourseIndex", responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Called on every global layout of the content view, to react when the soft keyboard opens or
     * closes.
     */
    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取rootView的可见区域，然后与整个rootView的bottom比较，得到的就是键盘的高度
                        if (isKeyboardShown(rootView)) {
                            // With the keyboard up, the rank button hides, the fragment is told to
                            // hide its close view, and a visible panel closes without changing
                            // userClose.
                            if (iv_rank.getVisibility() == View.VISIBLE) {
                                iv_rank.setVisibility(View.GONE);
                            }
                            if (messageFragment != null) {
                                messageFragment.changeCloseView(false);
                            }
                            if (fl_ware.getVisibility() == View.VISIBLE) {
                                closeWare();
                            }
                        } else {
                            // When the keyboard goes down, the rank button and the fragment's
                            // close view come back. The panel reopens only if the presenter has
                            // not closed it and audio input is not shown.
                            if (iv_rank.getVisibility() == View.GONE) {
                                iv_rank.setVisibility(View.VISIBLE);
                            }
                            if (messageFragment != null) {
                                messageFragment.changeCloseView(true);
                            }
                            if (!userClose && !audioOpen) {
                                openWare();
                            }
                        }
                    }
                });
    }

    /**
     * Compares the root view's bottom with the bottom of the visible window frame, which moves up
     * when the keyboard opens.
     */
    private boolean isKeyboardShown(View rootView) {
        /* 阈值设为100dp */
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The 100 dp threshold scales with density. At density 3 it is 300 px, so a keyboard 800
        // px tall gives a difference of 800 > 300 and counts as shown.
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /* heightDiff为中间空白部分高度 */
        int heightDiff = rootView.getBottom() - r.bottom;
        /* 阈值界定成dp */
        return heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;
    }

    /**
     * Created on the first countdown request and cancelled in onDestroy.
     */
    Timer timers = null;

    /**
     * Milliseconds left until the start time. Each tick of the handler below decreases it by 1000.
     */
    private long times;

    /**
     * Starts the "not started" countdown. Less than 1000 ms cancels the timer without scheduling
     * anything, so the label keeps "直播未开始".
     */
    private void setCountTimes(long time) {
        if (timers == null) {
            timers = new Timer();
        }
        if (time < 1000) {
            timers.cancel();
            return;
        }
        times = time;
        // The flag makes sure the repeating task is scheduled at most once per activity, even if
        // this method is called again.
        if (sendDjss) {
            sendDjss = false;
            // The task runs every second on the Timer's background thread, starting after one
            // second. It only posts to handlerss, so the view changes run on the main thread.
            timers.schedule(new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handlerss.sendMessage(message);
                }
            }, 1000, 1000);
        }
    }

    Boolean sendDjss = true;
    /**
     * Each tick subtracts 1000 while more than 1000 ms remain, then switches the label to live.
     * For example, 3500 goes to 2500, then 1500, then 500, and the fourth tick sets "直播中". Later
     * ticks keep setting it until onDestroy cancels the timer.
     */
    Handler handlerss = new Handler() {
        public void handleMessage(Message msg) {
            if (times > 1000) {
                times = times - 1000;
            } else {
                tv_live_state.setText("直播中");
                tv_live_state.setTextColor(getResources().getColor(R.color.main_color));
                view_point.setBackgroundResource(R.drawable.circle_6);
            }
        }
    };

    /**
     * Overrides touch dispatch to hide the keyboard when the user touches outside the input area.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, once the fragment exists, the keyboard is hidden when both WindowUtils
        // checks pass for the focused view and for the fragment's button view. The touch is then
        // dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (messageFragment != null) {
                if (WindowUtils.isShouldHideInput(v, ev) && WindowUtils.isShouldHideInput2(messageFragment.getButtonView(), ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and fall back to onTouchEvent when no view
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * The back arrow in the header also comes here. Back is refused while the fragment is
     * recording; otherwise a confirmation dialog is shown.
     */
    @Override
    public void onBackPressed() {

        //正在录音时不允许返回
        if (messageFragment != null && messageFragment.isOnRecording()) {
            ToastUitl.showShort("正在录音");
        } else {
            new CloseYuyinDialog(TeacherYuyinActivity.this, "直播正在继续,确定返回吗？", new CloseYuyinDialog.CloseYuyinListener() {
                @Override
                public void close() {
                    // On confirmation the default back handling runs, then the room is left and
                    // the cache cleared. The live session is not ended on the server; only the
                    // close button does that, through endLiveData.
                    TeacherYuyinActivity.super.onBackPressed();
                    logoutChatRoom();
                }
            }).show();
        }
    }
}
