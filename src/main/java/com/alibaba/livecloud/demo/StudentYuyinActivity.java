/*
 * Runs a student's voice-lecture screen. It joins a NIM chat room, hosts the chat fragment, shows
 * courseware images in two pagers kept on the same page, and loads share data, course info and
 * contribution rankings through injected use cases. onCreate reads the intent extras and the saved
 * VoiceMemory row, injects the dependencies, then calls init() to wire the views and enter the
 * room before three network requests start. onDestroy writes the current page, courseware
 * visibility and barrage visibility back to that row. Page changes from a swipe, the image viewer
 * and EventBus all end in handler1, which updates the counters and the blurred background, while
 * two Timers drive a start-time countdown and a three-minute typing banner.
 */
package com.alibaba.livecloud.demo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alibaba.livecloud.bean.VoiceMemory;
import com.alibaba.livecloud.di.component.DaggerRecordActivityComponent;
import com.alibaba.livecloud.dialog.RankDialog;
import com.alibaba.livecloud.yunxin.YuyinCoursewarePagerAdapter;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.bean.PageChangedBean;
import com.obbero.core.bean.json.KejianJsonBean;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.presenter.ActivityStack;
import com.obbero.core.presenter.mvp.annotation.StackInto;
import com.obbero.core.utils.GlideBlurformation;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.utils.WindowUtils;
import com.obbero.core.widget.NoScrollViewPager;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import dagger.Lazy;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * Relies on these intent extras: courseId, roomid (the chat room id), romid (the room id used for
 * follow calls and the invitation card), teacherId, cover, icon, title, userName, isEnd,
 * startTime, and the comma-separated managerId, gagUserId and revockId. onCreate must assign
 * screenWidth and inject the Lazy use cases before init, getWares, getShareContent or
 * getCourseInfos run.
 */
public class StudentYuyinActivity extends AppCompatActivity {
    /**
     * Log tag for the chat-room enter error code written when the room drops to UNLOGIN.
     */
    String TAG = "StudentYuyinActivity";
    /**
     * Used only to post the delayed messageFragment.init call from init.
     */
    Handler handler = new Handler();
    private ImageView iv_rank;
    private TextView mTv_read_process;

    /**
     * Shows the list through YuyinImageViewPagerAdapter. Its current item is the page saved to
     * VoiceMemory in onDestroy.
     */
    private NoScrollViewPager mVp_images;
    /**
     * Shows the same list through YuyinCoursewarePagerAdapter. vops, handler1 and every page
     * setter move both pagers together, so the two never show different pages.
     */
    private NoScrollViewPager mVp_imagess;

    YuyinImageViewPagerAdapter adapter;
    YuyinCoursewarePagerAdapter adapter2;

    /**
     * Courseware image addresses. Both adapters and the image viewer intent share this one list;
     * getWares appends to it, or replaces its contents with the cover, and then notifies both
     * adapters.
     */
    ArrayList<String> list;

    /**
     * Created in init before any callback can use it. The follow callbacks create a detached
     * instance only if it is still null when they run.
     */
    StudentVoiceChatFragment messageFragment;
    /**
     * Chat room id from the "roomid" extra. It is used to enter and exit the room, filter status
     * events and clear the member cache.
     */
    String chatroomId;
    /**
     * Room id from the "romid" extra. It is passed to the follow queries and to the invitation
     * card.
     */
    String roomId;

    private LinearLayout ll_living_state;
    private LinearLayout mActivity_yuyin;
    private TextView mTv_read_processs;


    private ImageView iv_open_ware;
    private ImageView iv_close_ware;

    private TextView tv_title;
    private TextView tv_online_num;

    private Context mContext;

    private TextView tv_live_state;
    private View view_point;
    /**
     * Pending enter request. onLoginDone clears it on success, failure or exception.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    /**
     * Becomes true only after enterRoom succeeds. The UNLOGIN status logs the enter error code
     * only when this is set.
     */
    private boolean hasEnterSuccess = false;
    /**
     * Null until the room has been entered. getRoomInfo exposes it.
     */
    private ChatRoomInfo roomInfo;

    /**
     * Filled from the comma-separated managerId extra and passed to messageFragment.init along
     * with gags and revocks. All three stay empty when their extra is empty or missing.
     */
    private List<String> managers = new ArrayList<>();
    private List<String> revocks = new ArrayList<>();
    private List<String> gags = new ArrayList<>();
    private String managerId;
    private String revockId;
    private String gagUserId;
    private String cover;
    private String startTime;

    /**
     * Milliseconds left until the start time. setCountTimes sets it and handlerss lowers it by
     * 1000 on each tick.
     */
    private long times;
    private String appId;
    /**
     * Preferences source for USER_ID, TOKEN and the FAST_ISLIVEING flag that this screen writes.
     */
    PreferencesUtil ps;
    private RankDialog rankDialog;
    /**
     * Display width in pixels, read in onCreate. init sizes the courseware frame from it.
     */
    private int screenWidth;
    /**
     * Read from the "isEnd" extra, defaulting to true, and only forwarded to messageFragment.init.
     */
    private boolean isEnd;
    /**
     * The five share fields are set by getShareContent. They stay null until its response arrives
     * with code "000000".
     */
    private String shareTitle;
    private String shareContent;
    private String coverssAddress;
    private String inviCardArress;
    private String shareAddress;
    private FrameLayout fl_vp;
    /**
     * Local database that stores one VoiceMemory row for each user and course.
     */
    DbUtils dbUtils = null;
    /**
     * Row loaded in onCreate. It is null on the first visit or if the lookup throws, and every
     * null branch in getWares falls back to its own default.
     */
    private VoiceMemory voiceMemory;
    private List<HistoryMessage> message;

    private ImageView iv_cover;

    /**
     * True until code or the user opens the courseware. When the keyboard hides, the layout
     * listener reopens the courseware only if this is false, so a user's close survives the
     * keyboard.
     */
    private boolean userClose = true;

    /**
     * Request code for the image viewer. onActivityResult reads its POSITION result only for this
     * code.
     */
    private int ACTIVITY_FORRESULT = 1;
    private ImageView iv_reward_ent;
    private ImageView iv_attention;

    /**
     * 机简  控件
     */
    private FrameLayout ji_FmLayout;

    private LinearLayout ll_student_yuyin;
    private ImageView ji_student_yuyin;
    /**
     * Circular avatar that jiSetImg loads from the icon extra and spins.
     */
    CircleImageView ji_title_Img;
    private TextView ji_title_NameTv;
    private ImageView ji_Img_stdentyuyin;
    private ImageView ji_title_return;
    private ImageView ji_title_share;
    private YuyinImageViewPagerAdapter ji_adapter;

    private RelativeLayout rl_back;
    private ImageView rl_share;

    private ImageView ji_back;
    private ImageView ji_share_black;
    private TextView ji_tv_title;
    private TextView ji_userName;

    /**
     * Holds jijianFragment after it is first created. jijianInitDate adds it only once.
     */
    List<Fragment> fragments = new ArrayList<>();
    private FrameLayout mFl_content;
    private boolean isAttention;

    /**
     * Each use case is built on its first get() and that same instance is reused. Every request
     * passes the TOKEN preference.
     */
    @Inject
    Lazy<EndLiveUserCase> endLiveUserCaseLazy;
    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;
    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    private LinearLayout ji_courselistssss;
    private RecyclerView ji_popup_recyclerView;
    private ImageView second_bg;

    /**
     * Steps run in a fixed order: register for EventBus, read the display width, inject, push onto
     * the stack, read the extras and the saved row, set the content view, run init, start the
     * three fetches, then set the live-state label. A later step needs the fields that earlier
     * steps set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onStart and onResume check isRegistered first, so this early registration does not lead
        // to a second one.
        EventBus.getDefault().register(this);
        mContext = this;
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        ps = new PreferencesUtil(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // init sets the courseware frame from this width, so it must be read before init runs.
        screenWidth = dm.widthPixels;

        // Fills the @Inject Lazy fields. The fetch methods called below dereference them, so
        // injection has to come first.
        DaggerRecordActivityComponent.builder()
                .applicationComponent(((AndroidApplication) getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule()).build().inject(this);
        //activity压栈
        StackInto stackInto = getClass().getAnnotation(StackInto.class);
        // The activity is pushed unless a StackInto annotation is present with value false.
        if (stackInto == null || stackInto.value()) {
            ActivityStack.getInstanse().pushActivity(this);
        }
        // The listener only reacts on layout passes. Those come after onCreate has run init, which
        // looks up iv_rank, fl_vp and the other views it changes.
        setListenerToRootView();

        dbUtils = DbUtils.create(this);
        cover = getIntent().getStringExtra("cover");
        appId = getIntent().getStringExtra("teacherId");
        icon = getIntent().getStringExtra("icon");
        isEnd = getIntent().getBooleanExtra("isEnd", true);
        managerId = getIntent().getStringExtra("managerId");
        gagUserId = getIntent().getStringExtra("gagUserId");
        startTime = getIntent().getStringExtra("startTime");
        revockId = getIntent().getStringExtra("revockId");

        try {
            // Key example: USER_ID "u1" and courseId "c9" give "u1c91". onDestroy saves under the
            // same key, so this finds the row from the last visit. A DbException leaves
            // voiceMemory null.
            voiceMemory = dbUtils.findById(VoiceMemory.class, ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1");
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Example: "a,b" becomes the entries a and b. An empty or missing extra adds nothing.
        if (!TextUtils.isEmpty(managerId)) {
            managers.addAll(Arrays.asList(managerId.split(",")));
        }
        if (!TextUtils.isEmpty(gagUserId)) {
            gags.addAll(Arrays.asList(gagUserId.split(",")));
        }
        if (!TextUtils.isEmpty(revockId)) {
            revocks.addAll(Arrays.asList(revockId.split(",")));
        }

        // The layout must be inflated before init, because init finds every view by id.
        setContentView(R.layout.activity_student_yuyin);
        init();
        // The three requests run independently, and their callbacks may arrive in any order.
        getWares();
        getShareContent();
        getCourseInfos();

        try {
            // If now minus the start time is zero or more, the start time has passed: the label
            // shows the live state and FAST_ISLIVEING is set to "1". Otherwise the label shows the
            // not-started state, FAST_ISLIVEING is set to "0", and a countdown gets the remaining
            // milliseconds. For example, a start 90 s away calls setCountTimes(90000).
            if ((TimeUtil.currentTimeMillis() - TimeUtil.dateToStamp(startTime)) >= 0) {
                tv_live_state.setText("直播中");
                tv_live_state.setTextColor(getResources().getColor(R.color.main_color));
                view_point.setBackgroundResource(R.drawable.circle_6);
                ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
            } else {
                tv_live_state.setText("直播未开始");
                tv_live_state.setTextColor(getResources().getColor(R.color.yuyin_title_gray));
                setCountTimes(TimeUtil.dateToStamp(startTime) - TimeUtil.currentTimeMillis());
                view_point.setBackgroundResource(R.drawable.circle_6_gray);
                ps.setPreferenceStringValue("FAST_ISLIVEING", "0");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private String icon;

    /**
     * Looks up every view and sizes the courseware frame and both dialogs. It attaches one click
     * listener to all buttons, builds both pagers over the shared list, registers the room
     * observers, enters the room, and adds the chat fragment. It must run after setContentView and
     * after screenWidth is set.
     */
    public void init() {
        // Two different extras: "roomid" is the chat room, "romid" is the room used for follow
        // calls.
        chatroomId = getIntent().getStringExtra("roomid");
        roomId = getIntent().getStringExtra("romid");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
        rl_share = (ImageView) findViewById(R.id.iv_share);
        rl_back = findViewById(R.id.rl_back);
        shareDialog = new ShareDialog(this, R.style.BottomDialog);

        fl_vp = (FrameLayout) findViewById(R.id.fl_vp);
        iv_reward_ent = (ImageView) findViewById(R.id.iv_reward_ent);
        iv_rank = findViewById(R.id.iv_rank);
        iv_attention = findViewById(R.id.iv_attention);
        ji_student_yuyin = (ImageView) findViewById(R.id.ji_student_yuyin);
        ji_title_Img = (CircleImageView) findViewById(R.id.ji_title_Img);
        ll_student_yuyin = (LinearLayout) findViewById(R.id.ll_student_yuyin);

        // The courseware frame is full width and 0.56 of the width high. For example, 1080 px wide
        // gives (int) 604.8, which is 604 px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_vp.getLayoutParams();
        params.width = screenWidth;
        params.height = (int) (screenWidth * 0.56);
        fl_vp.setLayoutParams(params);

        // The share dialog fills the screen width and sits at the bottom. Its clicks go to
        // shareClickListener.
        shareDialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.setListener(shareClickListener);

        ll_living_state = (LinearLayout) findViewById(R.id.ll_living_state);
        tv_online_num = (TextView) findViewById(R.id.tv_online_num);
        mActivity_yuyin = (LinearLayout) findViewById(R.id.activity_student_yuyin);
        tv_live_state = (TextView) findViewById(R.id.tv_live_state);
        view_point = findViewById(R.id.view_point);

        mVp_images = (NoScrollViewPager) findViewById(R.id.vp_images);
        mVp_images.setNoScroll(false);

        mFl_content = (FrameLayout) findViewById(R.id.fl_content);

        mTv_read_process = (TextView) findViewById(R.id.tv_read_process);

        iv_open_ware = (ImageView) findViewById(R.id.iv_open_ware);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);


        // The cover is shown until getWares hides it for a code "000000" response.
        Glide.with(mContext).load(cover).into(iv_cover);

        iv_close_ware = (ImageView) findViewById(R.id.iv_close_ware);

        ji_tv_title = (TextView) findViewById(R.id.ji_tv_title);
        ji_userName = (TextView) findViewById(R.id.ji_userName);

        mTv_read_processs = (TextView) findViewById(R.id.tv_read_processs);

        ji_back = (ImageView) findViewById(R.id.ji_back);
        ji_share_black = (ImageView) findViewById(R.id.ji_share_black);

        second_bg = (ImageView) findViewById(R.id.second_bg);
        ji_FmLayout = (FrameLayout) findViewById(R.id.ji_FmLayout);
        ji_title_NameTv = (TextView) findViewById(R.id.ji_title_NameTv);
        ji_Img_stdentyuyin = (ImageView) findViewById(R.id.ji_Img_stdentyuyin);
        ji_title_return = (ImageView) findViewById(R.id.ji_title_return);
        ji_title_share = (ImageView) findViewById(R.id.ji_title_share);

        // Created before both adapters so they share this instance. getWares fills it later.
        list = new ArrayList<>();

        rankDialog = new RankDialog(this, R.style.BottomDialog);
        rankDialog.setCanceledOnTouchOutside(true);
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_rank, null);
        LinearLayout linearLayout = (LinearLayout) content.findViewById(R.id.ll_parent);
        LinearLayout.LayoutParams layoutParamss = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        layoutParamss.width = getResources().getDisplayMetrics().widthPixels;
        // The rank dialog takes the screen height minus the courseware frame height minus 68dp.
        // For example, a 1920 px high, 1080 px wide screen gives 1920 - 604 - the pixel value of
        // 68dp.
        layoutParamss.height = outMetrics.heightPixels - (int) (outMetrics.widthPixels * 0.56) - StringUtils2.dip2px(this, 68);
        linearLayout.setLayoutParams(layoutParamss);
        rankDialog.setContentView(content);
        rankDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Pull-to-refresh reloads from offset "0" through getRewardSort. Load-more asks from the
        // current row count through loadMore.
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

        rl_back.setOnClickListener(clickListener);
        rl_share.setOnClickListener(clickListener);
        iv_close_ware.setOnClickListener(clickListener);
        iv_open_ware.setOnClickListener(clickListener);
        iv_rank.setOnClickListener(clickListener);
        iv_attention.setOnClickListener(clickListener);
        ji_student_yuyin.setOnClickListener(clickListener);

        ji_courselistssss = (LinearLayout) findViewById(R.id.ji_courselistssss);

        ji_title_return.setOnClickListener(clickListener);
        ji_title_share.setOnClickListener(clickListener);
        ji_Img_stdentyuyin.setOnClickListener(clickListener);
        ji_courselistssss.setOnClickListener(clickListener);
        ji_back.setOnClickListener(clickListener);
        ji_share_black.setOnClickListener(clickListener);

        mVp_imagess = (NoScrollViewPager) findViewById(R.id.vp_imagess);
        mVp_imagess.setNoScroll(false);
        // Both pagers share vops. Selecting a page on one routes through handler1, which sets both
        // pagers; setting a pager to the page it already shows does not select it again, so the
        // sync stops there.
        mVp_imagess.addOnPageChangeListener(vops);

        mTv_read_process = (TextView) findViewById(R.id.tv_read_process);

        adapter2 = new YuyinCoursewarePagerAdapter(list, this);
        mVp_imagess.setAdapter(adapter2);
        adapter2.setWareListener(new YuyinCoursewarePagerAdapter.YuyinImgListener() {
            @Override
            public void imgClick(int position) {
                // Opens the full-screen viewer at the tapped position. onActivityResult moves both
                // pagers to the page it returns.
                if (list != null) {
                    Intent intent = new Intent(mContext, ImagePicePagerActivity.class);
                    intent.putExtra("imagelist", list);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, ACTIVITY_FORRESULT);
                }
            }
        });

        adapter = new YuyinImageViewPagerAdapter(list, this);
        mVp_images.setAdapter(adapter);
        mVp_images.addOnPageChangeListener(vops);
        // The list is still empty here, so both counters read "1/0" until getWares fills them in.
        if (list != null) {
            mTv_read_process.setText("1/" + list.size());
            mTv_read_processs.setText("1/" + list.size());
        }
        adapter.setWareListener(new YuyinImageViewPagerAdapter.YuyinImgListener() {
            @Override
            public void imgClick(int position) {
                if (list != null) {
                    Intent intent = new Intent(mContext, ImagePicePagerActivity.class);
                    intent.putExtra("imagelist", list);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, ACTIVITY_FORRESULT);
                }
            }
        });

        // Observers are registered before entering, so status changes during entry are seen.
        // onDestroy unregisters them with the same method.
        registerObservers(true);
        enterRoom();

        messageFragment = new StudentVoiceChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isYuyin", true);
        messageFragment.setArguments(bundle);
        // The fragment's init runs about 100 ms after being posted, while the replace transaction
        // below is committed right away. Without a saved row, barrage visibility defaults to true.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean b = true;
                if (voiceMemory != null) {
                    b = voiceMemory.isShowBarrage();
                }
                messageFragment.init(chatroomId, roomId, appId, isEnd, getIntent().getStringExtra("courseId"), managers, gags, revocks, b);
            }
        }, 100);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, messageFragment).commit();
    }

    /**
     * Loads the icon extra into the avatar and starts R.anim.img_animation on it with a linear
     * interpolator, so the rotation runs at a constant speed. It runs each time the switch button
     * is tapped.
     */
    private void jiSetImg() {
        Glide.with(mContext).load(icon).into(ji_title_Img);
        ImageView imageView = (ImageView) findViewById(R.id.ji_title_Img);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        imageView.startAnimation(rotate);
    }

    JijianFragment jijianFragment;

    /**
     * Creates the JijianFragment, carrying the courseId, and puts it in R.id.mLinerLayout on the
     * first call only. The title and speaker text are set again on every call.
     */
    private void jijianInitDate() {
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

    /**
     * Fetches the share texts and addresses for the course. Only a response with code "000000"
     * fills the share fields; errors and other codes leave them as they were.
     */
    private void getShareContent() {
        String courseId = getIntent().getStringExtra("courseId");
        Subscriber subscriber = new Subscriber<ResponseBody>() {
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
        };
        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(subscriber);
    }

    /**
     * Loads course info for the online count. Code "000000" sets the count text. "000101" sends
     * the user to the login action with tourist set to false and closes this screen. Any other
     * code shows the server message as a toast.
     */
    private void getCourseInfos() {
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    Log.e("getCourse4App", body);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(body);
                    String code = jsonObject.getString("code");
                    if ("000000".equals(code)) {
                        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                        tv_online_num.setText(data.getString("userCount") + "人");
                    } else if ("000101".equals(code)) {
                        Intent selfIntent = new Intent("android.intent.action.ll_login");
                        selfIntent.putExtra("tourist", false);
                        startActivity(selfIntent);
                        finish();
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId")).execute(subscriber);
    }

    /**
     * Loads the courseware, then decides whether the frame is open, which page shows, and what is
     * blurred behind it. It handles three cases: code "000000", code "000112", and any other code.
     */
    private void getWares() {
        Subscriber subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("getCourseWares", json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    // Code "000000": hides the cover and appends each address to the list. Because
                    // it appends rather than replaces, both adapters are notified and both
                    // counters are reset to "1/size".
                    if ("000000".equals(jsonObject.getString("code"))) {
                        iv_cover.setVisibility(View.GONE);
                        KejianJsonBean kejianJsonBean = JsonUtilChain.json2Bean(json, KejianJsonBean.class);
                        if (kejianJsonBean.data != null) {
                            for (int i = 0; i < kejianJsonBean.data.size(); i++) {
                                list.add(kejianJsonBean.data.get(i).address);
                            }
                            Log.e("listsize", "" + list.size());
                            adapter.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                            mTv_read_process.setText("1/" + list.size());
                            mTv_read_processs.setText("1/" + list.size());
                        }
                        // Open or close: with no saved row, open. With a saved row from a visit
                        // that had courseware (wareSize > 0), follow its isShowWare. With a saved
                        // row that had none, open. Each open path sets userClose to false so the
                        // keyboard listener can restore the frame.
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
                                openWare();
                                userClose = false;
                            }
                        }

                        // Without a saved row, page 0 is blurred into second_bg. With a saved page
                        // inside 0 to size-1, both pagers and counters go there; for example, page
                        // 3 of 5 shows "4/5". A saved page out of range leaves the pagers at 0 and
                        // the background unset.
                        if (voiceMemory == null) {
                            Glide.with(mContext).load(list.get(0)).apply(RequestOptions.bitmapTransform(
                                    new GlideBlurformation(mContext))).into(second_bg);
                            mTv_read_process.setText("1/" + list.size());
                        } else {
                            if (voiceMemory.getPage() > -1 && voiceMemory.getPage() < list.size()) {
                                mVp_images.setCurrentItem(voiceMemory.getPage());
                                mVp_imagess.setCurrentItem(voiceMemory.getPage());
                                mTv_read_process.setText((voiceMemory.getPage() + 1) + "/" + list.size());
                                mTv_read_processs.setText((voiceMemory.getPage() + 1) + "/" + list.size());

                                Glide.with(mContext).load(list.get(voiceMemory.getPage())).apply(RequestOptions.bitmapTransform(
                                        new GlideBlurformation(mContext))).into(second_bg);
                            }
                        }
                    } else if ("000112".equals(jsonObject.getString("code"))) {
                        // Code "000112": the list is replaced by the single cover address, so both
                        // counters are "1/1" and the cover is blurred behind. The frame starts
                        // closed unless the saved row says it was shown.
                        list.clear();
                        list.add(cover);
                        adapter.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                        mTv_read_process.setText("1/1");
                        mTv_read_processs.setText("1/1");
                        Glide.with(mContext).load(list.get(0)).apply(RequestOptions.bitmapTransform(
                                new GlideBlurformation(mContext))).into(second_bg);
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
                        // Any other code: the cover stays visible, the first counter is hidden,
                        // and only a saved row with isShowWare opens the frame. userClose is left
                        // unchanged here.
                        iv_cover.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(cover).into(iv_cover);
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
        };
        courseWareByIdUserCaseLazy.get().fill(getIntent().getStringExtra("courseId"), ps.gPrefStringValue("TOKEN")).execute(subscriber);
    }

    /**
     * Loads the first page of the contribution ranking at offset "0". stopRefresh runs in every
     * callback, so the spinner stops whatever the outcome. Code "000000" with rows passes them
     * with true; with no rows, or code "000110", the dialog shows its empty state; "000101" does
     * nothing; any other code shows the message as a toast.
     */
    private void getRewardSort() {
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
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
                    String body = responseBody.string();
                    Log.e("getRewardSort", body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        ContributionBean contributionBean = JsonUtilChain.json2Bean(body, ContributionBean.class);
                        if (contributionBean.getData().size() > 0) {
                            rankDialog.addAllData(contributionBean.getData(), true);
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
        };
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), "0").execute(subscriber);
    }

    /**
     * Loads the next ranking page, using the dialog's current row count as the offset; for
     * example, 20 rows loaded sends "20". Rows are added with false, "000110" hides load-more, and
     * stopLoadMore runs in every callback.
     */
    public void loadMore() {
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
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
                    String body = responseBody.string();
                    Log.e("getRewardSortLoadMore", body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        ContributionBean contributionBean = JsonUtilChain.json2Bean(body, ContributionBean.class);
                        if (contributionBean.getData().size() > 0) {
                            rankDialog.addAllData(contributionBean.getData(), false);
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                    } else if ("000110".equals(jsonObject.getString("code"))) {
                        rankDialog.hintLoadMore();
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        getUserRewardSortUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), getIntent().getStringExtra("courseId"), rankDialog.getSize() + "").execute(subscriber);
    }

    /**
     * super runs first. After that, a visible soft-input state only hides the keyboard. Otherwise
     * the room is exited, and clearChatRoom finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mActivity_yuyin.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            logoutChatRoom();
        }
    }


    /**
     * Stops the room observers, the countdown Timer and the page listeners, then saves the screen
     * state. messageFragment and list were created in init, so they are set here.
     */
    @Override
    protected void onDestroy() {

        registerObservers(false);
        if (timers != null) {
            timers.cancel();
        }
        mVp_images.removeOnPageChangeListener(vops);
        mVp_imagess.removeOnPageChangeListener(vops);

        // Saved under the same USER_ID + courseId + "1" key that onCreate reads. It holds barrage
        // visibility, courseware frame visibility, the first pager's page and the list size.
        // getWares uses that size to tell a course with courseware from one without.
        VoiceMemory voiceMemory = new VoiceMemory();
        voiceMemory.setKey(ps.gPrefStringValue("USER_ID") + getIntent().getStringExtra("courseId") + "1");
        voiceMemory.setShowBarrage((messageFragment.getRv_barrage().getVisibility() == View.VISIBLE));
        voiceMemory.setShowWare((fl_vp.getVisibility() == View.VISIBLE));
        voiceMemory.setPage(mVp_images.getCurrentItem());
        voiceMemory.setWareSize(list.size());
        try {
            dbUtils.saveOrUpdate(voiceMemory);
        } catch (DbException e) {
            e.printStackTrace();
        }
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        ActivityStack.getInstanse().popActivity(this, false);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the live list that both adapters show, not a copy.
     */
    public ArrayList<String> getList() {
        return list;
    }

    /**
     * Replaces only the field; the adapters keep the list they were built with.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    /**
     * ***************************************** 登录/注销聊天室 *****************************************
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData status) {
            if (!status.roomId.equals(chatroomId)) {
                // 不是当前聊天室的状态,不处理
                return;

            }

            if (status.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (status.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            } else if (status.status == StatusCode.UNLOGIN) {
                if (hasEnterSuccess) {
                    int errorCode = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(chatroomId);
                    LogUtil.d(TAG, "chat room enter error code:" + errorCode);
                }
            } else if (status.status == StatusCode.NET_BROKEN) {
                ToastUitl.showShort("网络已断开，请检查网络");
            }
            Log.e("tishiyu", status.status.name());
            if ("KICKOUT".equals(status.status.name())) {
            }
        }
    };

    /**
     * For any kick-out reason, the room cache is cleared and the screen closes. A conflicting
     * login on another device also shows a toast first.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent t) {
            Log.e("chatRoomKick", t.toString());
            if (t.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN) {
                ToastUitl.showShort("账号在其他设备登录");
            }
            clearChatRoom();
        }
    };

    /**
     * One flag controls both observers, so the unregister call in onDestroy undoes exactly what
     * init registered.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * Leaves the room on the service first, then clears local state and finishes.
     */
    private void logoutChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatroomId);
        clearChatRoom();
    }

    /**
     * Drops this room's cached members and finishes. The kick-out observer and logoutChatRoom both
     * use it.
     */
    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(chatroomId);
        finish();
    }

    /**
     * Runs on every enter outcome, so the pending request is cleared and the progress dialog
     * closed whether the entry worked or not.
     */
    private void onLoginDone() {
        enterRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    public ChatRoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Enters the room from chatroomId. On success it stores roomInfo, tags the returned member
     * with the room id, saves it as the current member, sets hasEnterSuccess, and loads the first
     * 100 NORMAL and GUEST members into the cache; their results are ignored. Failure and
     * exception both show a toast and finish.
     */
    private void enterRoom() {
        hasEnterSuccess = false;
        // 进入聊天室
        EnterChatRoomData data = new EnterChatRoomData(chatroomId);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                onLoginDone();
                roomInfo = result.getRoomInfo();
                ChatRoomMember member = result.getMember();
                member.setRoomId(roomInfo.getRoomId());
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                hasEnterSuccess = true;
                // 刷新成员列表
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatroomId, MemberQueryType.NORMAL, 0, 100, new SimpleCallback() {
                    @Override
                    public void onResult(boolean success, Object result, int code) {
                    }
                });
                ChatRoomMemberCache.getInstance().fetchRoomMembers(chatroomId, MemberQueryType.GUEST, 0, 100, new SimpleCallback() {
                    @Override
                    public void onResult(boolean success, Object result, int code) {
                    }
                });
            }

            @Override
            public void onFailed(int code) {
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
     * Applies one page selection: what carries the page index. For example, what 2 with 5 images
     * shows "3/5" on both counters, moves both pagers to index 2, and blurs image 2 into
     * second_bg.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (list != null) {
                mTv_read_process.setText((what + 1) + "/" + list.size());
                mTv_read_processs.setText((what + 1) + "/" + list.size());
            }
            mVp_images.setCurrentItem(what);
            mVp_imagess.setCurrentItem(what);

            Glide.with(mContext).load(list.get(what)).apply(RequestOptions.bitmapTransform(
                    new GlideBlurformation(mContext))).into(second_bg);
        }
    };

    /**
     * Results go to the chat fragment first. For the image viewer request, both pagers move to the
     * returned POSITION, which defaults to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == ACTIVITY_FORRESULT) {
            mVp_images.setCurrentItem(data.getIntExtra("POSITION", 0));
            mVp_imagess.setCurrentItem(data.getIntExtra("POSITION", 0));
        }
    }

    /**
     * Checks the follow state each time the screen becomes visible, so the attention icon matches
     * the server when the user comes back.
     */
    @Override
    protected void onStart() {
        super.onStart();

        queryIsFollow();

        // onResume registers again after the unregister in onPause, so events are received only
        // while the screen is in front. onCreate also registers, and this guard avoids registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the keyboard each time the screen returns to the front.
        UiUtils.closeKeyboard(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * With the unregister here, changePage only gets PageChangedBean events while the screen is in
     * front.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus subscriber that moves both pagers to the posted page. vops then updates the
     * counters and background.
     */
    @Subscribe
    public void changePage(PageChangedBean page) {
        mVp_images.setCurrentItem(page.getPage());
        mVp_imagess.setCurrentItem(page.getPage());
    }

    /**
     * Countdown Timer for the start time. It is created once, and onDestroy cancels it.
     */
    Timer timers = null;

    /**
     * Stores the milliseconds left and, on the first call only (sendDjss is never reset),
     * schedules a task that posts what=1 to handlerss every second after a one-second delay. A
     * value under 1000 cancels the Timer and schedules nothing.
     */
    private void setCountTimes(final long times) {
        if (timers == null) {
            timers = new Timer();
        }
        if (times < 1000) {
            timers.cancel();
            return;
        }
        this.times = times;
        if (sendDjss) {
            sendDjss = false;
            timers.schedule(new TimerTask() {
                @Override
                public void run() {

                    Message message = new Message();
                    message.what = 1;
                    handlerss.sendMessage(message);
                }
            }, 1000, 1000);
        }
    }

    /**
     * One-shot gate, so setCountTimes schedules at most one task on timers.
     */
    Boolean sendDjss = true;
    @SuppressLint("HandlerLeak")
    Handler handlerss = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (StudentYuyinActivity.this.times > 1000) {
                StudentYuyinActivity.this.times = StudentYuyinActivity.this.times - 1000;
            } else {
                tv_live_state.setText("直播中");
                tv_live_state.setTextColor(getResources().getColor(R.color.main_color));
                view_point.setBackgroundResource(R.drawable.circle_6);
                ps.setPreferenceStringValue("FAST_ISLIVEING", "1");
            }
        }
    };

    /**
     * Reports a share action to the server and ignores the response. Any exception while building
     * or running the request is swallowed, so reporting never breaks the share flow.
     */
    public void shareCount(String clickSite, String operateType) {
        try {
            Subscriber subscriber = new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                }
            };
            countUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), clickSite, operateType, getIntent().getStringExtra("courseId"), null, null).execute(subscriber);
        } catch (Exception e) {

        }

    }

    /**
     * Entering input hides the live state, shows the typing title and starts or extends the
     * three-minute countdown. Leaving input restores the state row and the course title.
     */
    public void inputState(boolean isInput) {
        if (isInput) {
            ll_living_state.setVisibility(View.GONE);
            tv_title.setText("老师正在输入...");

            // If a countdown is already running, setCountTimes2 only sets time back to 180000, so
            // each new typing signal restarts the three minutes without adding a second task.
            setCountTimes2(180000L);
        } else {
            ll_living_state.setVisibility(View.VISIBLE);
            tv_title.setText(getIntent().getStringExtra("title"));
            // Java Timers cannot be rescheduled after cancel(), so the timer is dropped and sendDjs
            // reset, letting the next call schedule a new task.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            sendDjs = true;
        }
    }

    /**
     * Typing-banner Timer. inputState(false) cancels it and sets it to null.
     */
    Timer timer = null;

    /**
     * Stores the milliseconds left and schedules a one-second repeating tick to handlers only
     * while sendDjs is true. Because inputState(false) resets sendDjs and drops the Timer, each
     * typing period gets a fresh Timer.
     */
    private void setCountTimes2(final long times) {
        if (timer == null) {
            timer = new Timer();
        }
        if (times < 1000) {
            timer.cancel();
            return;
        }
        this.time = times;
        if (sendDjs) {
            sendDjs = false;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    Log.e("sendMessagessss", "" + StudentYuyinActivity.this.time);
                    handlers.sendMessage(message);
                }
            }, 1000, 1000);
        }
    }

    /**
     * Milliseconds left on the typing banner, lowered by handlers.
     */
    private long time;
    /**
     * True when no typing tick is scheduled. setCountTimes2 sets it false and inputState(false)
     * sets it back.
     */
    Boolean sendDjs = true;
    @SuppressLint("HandlerLeak")
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (StudentYuyinActivity.this.time > 1000) {
                StudentYuyinActivity.this.time = StudentYuyinActivity.this.time - 1000;
                Log.e("timers", "" + StudentYuyinActivity.this.time);
            } else {
                inputState(false);
            }
        }
    };

    /**
     * Shared by both pagers. Only page selection is handled.
     */
    ViewPager.OnPageChangeListener vops = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            Message message = new Message();
            message.what = i;
            // Pending page messages are removed first, so after fast swipes only the last selected
            // index is applied.
            handler1.removeCallbacksAndMessages(null);
            handler1.sendEmptyMessage(message.what);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Moves both pagers; an index at or beyond the list size is ignored.
     */
    public void changePager(int index) {
        if (index < list.size()) {
            mVp_images.setCurrentItem(index);
            mVp_imagess.setCurrentItem(index);
        }
    }

    /**
     * Sets the online count text, for example 12 shows "12人".
     */
    public void changeOnlinNum(int onlinenum) {
        tv_online_num.setText(onlinenum + "人");
    }

    /**
     * On each layout pass it checks the keyboard. While the keyboard is shown it hides the rank,
     * attention and switch buttons, hides the fragment's reward view and closes the courseware
     * frame, leaving userClose as it is. When the keyboard is hidden it shows them again and
     * reopens the frame only if the user had not closed it.
     */
    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isKeyboardShown(rootView)) {
                    if (iv_rank.getVisibility() == View.VISIBLE) {
                        iv_rank.setVisibility(View.GONE);
                        iv_attention.setVisibility(View.GONE);
                        ji_student_yuyin.setVisibility(View.GONE);
                    }
                    if (messageFragment != null) {
                        messageFragment.showReword(false);
                    }
                    if (fl_vp.getVisibility() == View.VISIBLE) {
                        closeWare();
                    }
                } else {
                    if (iv_rank.getVisibility() == View.GONE) {
                        iv_rank.setVisibility(View.VISIBLE);
                        iv_attention.setVisibility(View.VISIBLE);
                        ji_student_yuyin.setVisibility(View.VISIBLE);
                    }
                    if (messageFragment != null) {
                        messageFragment.showReword(true);
                    }
                    if (!userClose) {
                        openWare();
                    }
                }
            }
        });
    }

    /**
     * Treats the keyboard as shown when the root view's bottom is more than 100dp below the bottom
     * of the visible window frame. For example, at density 3 the threshold is 300 px, so an 800 px
     * keyboard counts as shown.
     */
    private boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > 100 * dm.density;
    }

    /**
     * One listener for every button, matched by view identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == rl_back) {
                onBackPressed();
            } else if (view == rl_share) {
                shareDialog.show();
                shareCount("004", "004002");
            } else if (view == iv_close_ware) {
                // userClose is set after closing, so later keyboard changes will not reopen the
                // frame.
                closeWare();
                userClose = true;
            } else if (view == iv_open_ware) {
                View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
                // Opening is ignored while the keyboard is up, because the layout listener would
                // close the frame again on its next pass.
                if (!isKeyboardShown(rootView)) {
                    openWare();
                    userClose = false;
                }
            } else if (view == iv_rank) {
                rankDialog.show();
                // The dialog is shown first, then its first page is loaded from offset "0".
                getRewardSort();
            } else if (view == iv_attention) {
                // Follows or unfollows according to the last known state. Each call updates
                // isAttention and the icon when it succeeds.
                if (isAttention) {
                    cancelFollow();
                } else {
                    addFollow();
                }
            } else if (view == ji_student_yuyin) {
                // Switches from the main lecture layout to the ji_FmLayout view, starts the avatar
                // spin, and sets up the JijianFragment the first time.
                ll_student_yuyin.setVisibility(View.GONE);
                ji_FmLayout.setVisibility(View.VISIBLE);
                jiSetImg();
                jijianInitDate();
            } else if (view == ji_title_return || view == ji_back) {
                ll_student_yuyin.setVisibility(View.VISIBLE);
                ji_FmLayout.setVisibility(View.GONE);
            } else if (view == ji_title_share || view == ji_share_black) {
                shareDialog.show();
                shareCount("004", "004002");
            } else if (view == ji_Img_stdentyuyin) {
                ji_FmLayout.setVisibility(View.GONE);
                ll_student_yuyin.setVisibility(View.VISIBLE);
            } else if (view == ji_courselistssss) {
            }
        }
    };

    /**
     * Shows the courseware frame and swaps the buttons to the close one. It leaves userClose
     * alone; callers set it.
     */
    private void openWare() {
        fl_vp.setVisibility(View.VISIBLE);
        iv_close_ware.setVisibility(View.VISIBLE);
        iv_open_ware.setVisibility(View.GONE);
    }

    /**
     * Hides the courseware frame and swaps the buttons to the open one. userClose is set only by
     * the callers that reflect a user choice.
     */
    private void closeWare() {
        fl_vp.setVisibility(View.GONE);
        iv_close_ware.setVisibility(View.GONE);
        iv_open_ware.setVisibility(View.VISIBLE);
    }

    /**
     * On ACTION_DOWN it hides the keyboard when WindowUtils.isShouldHideInput2 accepts the view
     * and event, then dispatches normally. After init, the view checked is the fragment's bottom
     * input layout; the focused view is used only if there is no fragment.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v;
            if (messageFragment != null) {
                v = messageFragment.messageActivityBottomLayout;
            } else {
                v = getCurrentFocus();
            }

            if (WindowUtils.isShouldHideInput2(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    Log.e("=====", "关闭键盘");
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Created in init with shareClickListener attached. The share buttons only show it.
     */
    private ShareDialog shareDialog;
    /**
     * Handles the share targets by position. Positions 0, 1, 3, 4 and 5 call UiUtils.share with a
     * platform constant and shareAddress plus a wechatShareType suffix, for example "S" becomes
     * "S&wechatShareType=friend". Position 2 opens the invitation card, and 6 copies shareAddress
     * to the clipboard.
     */
    private ShareDialog.ShareClickListener shareClickListener = new ShareDialog.ShareClickListener() {
        @Override
        public void shareClick(int position) {
            switch (position) {
                case 0:
                    UiUtils.share(Wechat.NAME, mContext, shareTitle, shareContent,
                            inviCardArress, shareAddress + "&wechatShareType=friend", getIntent().getStringExtra("courseId"));
                    shareCount("005", "005003");
                    break;
                case 1:
                    UiUtils.share(WechatMoments.NAME, mContext, shareTitle, shareContent,
                            inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", getIntent().getStringExtra("courseId"));
                    shareCount("006", "006003");
                    break;
                case 2:
                    // Invitation card: when the current USER_ID equals the teacher's appId,
                    // IsOther is false and RoomId is empty. Otherwise IsOther is true and the
                    // "romid" extra is sent.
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
                    UiUtils.share(QZone.NAME, mContext, shareTitle, shareContent,
                            inviCardArress, shareAddress + "&wechatShareType=qzone", getIntent().getStringExtra("courseId"));
                    break;
                case 4:
                    UiUtils.share(QQ.NAME, mContext, shareTitle, shareContent,
                            inviCardArress, shareAddress + "&wechatShareType=qq", getIntent().getStringExtra("courseId"));
                    break;
                case 5:
                    UiUtils.share(SinaWeibo.NAME, mContext, shareTitle, shareContent,
                            inviCardArress, shareAddress + "&wechatShareType=weibo", getIntent().getStringExtra("courseId"));
                    break;
                case 6:
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(shareAddress);
                    ToastCustom.makeText(mContext, "复制成功", 2000).show();
                    break;
            }

        }
    };


    /**
     * Fetches whether the user follows roomId. It sets isAttention and the icon, then passes the
     * flag to the chat fragment; errors are only logged.
     */
    private void queryIsFollow() {
        RetrofitUtils.getInstance().queryIsFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> result) {
                Log.e("BaseDataWrapperBean", result + "");
                if (result.getData()) {
                    isAttention = true;
                    iv_attention.setImageResource(R.mipmap.icon_already_attention_voice);
                } else {
                    isAttention = false;
                    iv_attention.setImageResource(R.mipmap.icon_add_attention_voice);
                }
                if (messageFragment == null) {
                    messageFragment = new StudentVoiceChatFragment();
                }
                messageFragment.setisAttention(isAttention);
            }

            @Override
            protected void doOnError(String responseCode) {
                Log.e("BaseDataWrapperBean", responseCode);
            }
        }, roomId);
    }

    /**
     * On success it marks the room as followed, updates the icon and the fragment's flag, and
     * shows a toast. Errors leave the state unchanged.
     */
    private void addFollow() {
        RetrofitUtils.getInstance().addFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> result) {
                isAttention = true;
                if (messageFragment == null) {
                    messageFragment = new StudentVoiceChatFragment();
                }
                iv_attention.setImageResource(R.mipmap.icon_already_attention_voice);
                messageFragment.setisAttention(isAttention);
                ToastBox.makeText(mContext, "关注成功", 2000).show();

            }

            @Override
            protected void doOnError(String responseCode) {
            }
        }, roomId);
    }

    /**
     * On success it marks the room as not followed, updates the icon and the fragment's flag, and
     * shows a toast. Errors are only logged.
     */
    private void cancelFollow() {
        RetrofitUtils.getInstance().cancelFollow(new BaseObserver<BaseDataWrapperBean<Boolean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<Boolean> result) {
                Log.e("BaseDataWrapperBean", result + "");
                isAttention = false;
                if (messageFragment == null) {
                    messageFragment = new StudentVoiceChatFragment();
                }
                iv_attention.setImageResource(R.mipmap.icon_add_attention_voice);
                messageFragment.setisAttention(isAttention);
                ToastBox.makeText(mContext, "取消关注成功", 2000).show();
            }

            @Override
            protected void doOnError(String responseCode) {
                Log.e("BaseDataWrapperBean", responseCode);
            }
        },roomId);
    }



    /**
     * Updates only this activity's flag and icon. Unlike the network callbacks, it does not pass
     * the flag to messageFragment.
     */
    public  void setAttention(boolean attention){
        if (attention){
            isAttention = true;
            iv_attention.setImageResource(R.mipmap.icon_already_attention_voice);
        }else{
            isAttention = false;
            iv_attention.setImageResource(R.mipmap.icon_add_attention_voice);
        }
    }
}
