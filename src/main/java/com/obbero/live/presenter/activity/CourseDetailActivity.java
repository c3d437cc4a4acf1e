/*
 * Shows one live course's detail page, acting as a viewer or as the course's creator depending on
 * whether the stored USER_ID matches the course appId. onCreate reads intent extras and builds the
 * views, and onStart reloads local start records, the course detail and the share content on every
 * return to the screen. The detail callback fills the shared student bean, which nearly every
 * click handler, purchase step and navigation method reads, and most of them treat null as "not
 * loaded yet". buyCourse branches on the server code into the buy dialog, the exchange dialog or
 * WeChat pay, and wxResult finishes a WeChat purchase only when payByWeixin has set isWxBuy.
 * Starting a broadcast as creator goes through getPushAddress and runtime permission checks, with
 * onRequestPermissionsResult resuming the navigation, while a Timer feeding a Handler counts down
 * to a scheduled start.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.GridLayoutManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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
import com.alibaba.livecloud.bean.HistroyMemory;
import com.alibaba.livecloud.bean.VoiceStartMemory;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.FindFlowUserCase;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.Comment;
import com.obbero.core.bean.Cover;
import com.obbero.core.bean.RefreshMyCourse;
import com.obbero.core.bean.StudentCourseDetailBean;
import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.bean.json.PushAddressJsonBean;
import com.obbero.core.dialog.FlowLessDialog;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.dialog.RoomBuyCourseDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.ShangshabanChangeTextSpaceView;
import com.obbero.core.widget.XScrollView.ObservableScrollView;
import com.obbero.core.widget.XScrollView.ScrollViewListener;
import com.obbero.live.R;
import com.obbero.live.adapter.CommentAdapter;
import com.obbero.live.adapter.DetailWareAdapter;
import com.obbero.live.cmd.CourseDetailCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.EditPleaseCodeDialog;
import com.obbero.live.presenter.dialog.ExchangeDialog;
import com.obbero.live.ui.ViewCourseDetail;
import com.obbero.live.ui.ui_interface.VuCourseDetailStudent;
import com.obbero.live.utils.widget.NoScrollListView;
import com.alibaba.livecloud.custom.NoScrollRecyclerView;
import com.obbero.mine.fragment.ui.MyExchangeCoinsActivity;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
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

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.Subscriber;

public class CourseDetailActivity extends LiveBaseActivity<CourseDetailCommand, VuCourseDetailStudent> implements CourseDetailCommand, View.OnClickListener {
    /**
     * Each use case is wrapped in dagger Lazy, so it is built on its first get(); every call site
     * fills it with arguments and executes it with a subscriber whose onNext parses the raw
     * ResponseBody as JSON and branches on its "code" string.
     */
    @Inject
    Lazy<BuyCoursePleaseUserCase> BuyCoursePleaseUserCase;
    @Inject
    Lazy<BindSendCodeUserCase> bindSendCodeUserCaseLazy;
    @Inject
    Lazy<BindingMobileUserCase> bindingMobileUserCaseLazy;
    @Inject
    Lazy<BuyCourseUserCase> buyCourseUserCaseLazy;
    @Inject
    Lazy<CancleAttentionUserCase> cancleAttentionUserCaseLazy;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    @Inject
    Lazy<FindFlowUserCase> findFlowUserCaseLazy;
    @Inject
    Lazy<FollowRoomUserCase> followRoomUserCaseLazy;
    @Inject
    Lazy<GetCourseInfoUserCase> getCourseInfoUserCaseLazy;
    @Inject
    Lazy<GetPushAddressUserCase> getPushAddressUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;

    /**
     * Preference store read for USER_ID, TOKEN, MOBILE, PASS_WORD and YUNXIN_TOKEN; these values
     * decide login state (isLoad), course ownership and whether phone binding is needed before a
     * purchase.
     */
    private PreferencesUtil ps;
    private ObservableScrollView scrollView;
    private ImageView iv_cover;
    /**
     * Local start record for a voice broadcast, looked up in onStart under USER_ID + courseId +
     * "1"; when it or lmemory is non-null the creator's label reads 进入直播 instead of 开始直播 on the
     * no-countdown path.
     */
    private VoiceStartMemory vmemory;
    /**
     * Local start record for a video broadcast, looked up in onStart under USER_ID + courseId; it
     * stays at its previous value if the lookup throws.
     */
    private HistroyMemory lmemory;
    private TextView tv_time, tv_course_name, tv_type, tv_want_num, tv_study_num, tv_teacher_intro, tv_teacher_name, but_detail, but_comment, tv_student_num, tv_course_num, tv_comment_num, tv_state, tv_join;
    private FrameLayout rl_content, rl_top, fl_neterror, fl_course_down,coursedet_all;
    private ImageView iv_playback, iv_start_icon, iv_attention, iv_share, iv_back, iv_check_icon;//iv_start_icon开始直播的图标
    private ImageView iv_share_face, iv_follow_face;
    private LinearLayout ll_ware,ll_content, ll_start, ll_start_icon, ll_detail, ll_comment, ll_bottom, ll_teacher_bottom, ll_intro, ll_room, ll_input, ll_url,ll_charge_type;
    private RelativeLayout rl_back, rL_serise, rl_bottom, rl_detail_title;
    private RelativeLayout rl_shere_money;
    private LoadingNewDialog loading;
    /**
     * isStudent starts from the "isStudent" intent extra (default true), and onStart and
     * getCourseDetail overwrite it from the USER_ID versus appId comparison; false switches the
     * page to the creator layout and flows.
     */
    private boolean canShowBuy = false, isStudent;
    private NoScrollListView lv_comment;
    private RelativeLayout rl_empty_message;
    /**
     * courseId keys the detail, share, count and preference requests; the five share fields stay
     * null until getShareContent succeeds and are then passed straight into every share target.
     */
    private String courseId, seriseid, shareTitle, shareContent, coverssAddress, inviCardArress, shareAddress;
    /**
     * isSerise makes buyCourse buy seriseid instead of courseId; isCreate, read from the intent,
     * makes the first successful getShareContent open the share dialog, and showPop clears it so
     * later reloads do not reopen it.
     */
    private boolean isSerise = false, isCreate;
    private String managerId;
    /**
     * Manager user ids parsed from the comma-separated managerId on each successful detail load;
     * entries are appended on every load, and only contains() is used on the list, so repeated
     * entries do not change any result.
     */
    private List<String> managers = new ArrayList<>();
    /**
     * Backing list handed to CommentAdapter by reference; while it is empty the list view shows
     * rl_empty_message through setEmptyView.
     */
    private List<Comment> comments = new ArrayList<>();
    private TextView tv_copy,tv_distribution_proportion,tv_distribution_amount;
    private CommentAdapter adapter;
    private int pageNum = 10;
    private boolean canLoamMoreComment = true;
    /**
     * true means the push address row is collapsed to one ellipsized line; iv_check_icon toggles
     * it, and getCourseDetail reapplies the current state after each reload.
     */
    private boolean isUp = true;//推流地址是否处于收起状态
    private CircleImageView iv_icon;
    private boolean isCommentSelect = false;
    private NoScrollRecyclerView rv_ware;
    private DetailWareAdapter wareAdapter;
    /**
     * Shared by reference with wareAdapter, so it must be cleared and refilled in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    private List<Cover> covers;
    /**
     * Intro blocks rendered by setIntros: an optional text-only Cover built from the course remark
     * first, then the course images in server order.
     */
    private List<Cover> intros = new ArrayList<>();
    private TextView tv_start_time;
    /**
     * Remaining milliseconds before the scheduled start; the handler shows it and subtracts 1000
     * on each one-second tick.
     */
    private long time;
    /**
     * Stream push URL from the last successful push-address request; onRequestPermissionsResult
     * launches the video broadcast only when it is non-null.
     */
    String pushAddress;
    private EditText et_input;
    private TextView tv_url, tv_start_live, tv_edit,tv_noware,tv_serise_num,tv_share_gold_num;
    private LinearLayout tv_please;
    private ShareDialog shareDialog;
    private ExchangeDialog exchangeDialog;
    private BindPhoneDialog binDialog;
    private EditPleaseCodeDialog pleaseDialog;
    private RoomBuyCourseDialog buyCourseDialog;
    /**
     * Becomes true below API 23 or when every entry of permissionManifest is already granted; the
     * permission result callback recomputes it from the grant array.
     */
    private boolean mHasPermission;
    private BusProvider busProvider;
    /**
     * The same three permissions are requested for both the video path (request code 1) and the
     * voice path (request code 2).
     */
    private final static String[] permissionManifest = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA"
    };

    @Override
    protected Class<? extends VuCourseDetailStudent> getVuClass() {
        // The base activity builds its view layer from this class.
        return ViewCourseDetail.class;
    }

    /**
     * The two pages that buttonSelect swaps in and out of rl_content: the course information page
     * and the comment page.
     */
    private View messageView, commentView;

    /**
     * Parsed detail response; it stays null until the first "000000" detail reply, and most
     * handlers either return early or show a toast while it is null.
     */
    private StudentCourseDetailBean student;
    private int screenWidth;

    private IWXAPI api;

    private List<String> strings;

    /**
     * Creator id of the last loaded course; before any load it is null, and String.equals(null) is
     * false, so onStart then keeps the isStudent value from the intent.
     */
    private String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order: injection must happen before onStart calls any Lazy use
        // case, and dbUtils must exist before onStart queries it.
        super.onCreate(savedInstanceState);

        DisplayMetrics disPlayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(disPlayMetrics);
        // Screen width in pixels, read once here.
        screenWidth = disPlayMetrics.widthPixels;

        //透明状态栏
        ImmersionBar.with(CourseDetailActivity.this)
                .statusBarDarkFont(false, 0.2f)
                .statusBarColor(R.color.transparent)
                .init();

        // The WeChat API object is created and registered once here, and payByWeixin uses it later
        // to check the client install and send the PayReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Fills the @Inject Lazy fields; any use case get() before this line would hit a null
        // field.
        getLiveActivityComponent().inject(this);

        ps = new PreferencesUtil(this);
        busProvider = new BusProvider();
        // Registration is paired with the unregister call in onDestroy.
        busProvider.register(this);
        // Local database used only by onStart to look up broadcast start records.
        dbUtils = DbUtils.create(this);
        // The intent extras decide the page mode: "id" is the course, "isSerise" plus "seriseid"
        // redirect purchases to a series, "isStudent" defaults to viewer mode and "isCreate"
        // auto-opens sharing.
        courseId = getIntent().getStringExtra("id");
        Log.e("courseid",courseId);
        isSerise = getIntent().getBooleanExtra("isSerise", false);
        isStudent = getIntent().getBooleanExtra("isStudent", true);
        seriseid = getIntent().getStringExtra("seriseid");
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        loading = new LoadingNewDialog(CourseDetailActivity.this);
        initView();
    }

    //刷新数据
    @Override
    protected void onStart() {
        super.onStart();
        // Marks the page as the creator's when appId from the previous load matches the logged-in
        // user; getCourseDetail repeats the same check on fresh data.
        if (ps.gPrefStringValue("USER_ID").equals(appId)) {
            //自己创建的直播间
            isStudent = false;
        }

        //从数据库中查找本地开播记录
        try {
            // Record ids are USER_ID concatenated with courseId, and the voice record adds "1";
            // for user "u1" and course "c9" the ids are "u1c9" and "u1c91".
            lmemory = dbUtils.findById(HistroyMemory.class, ps.gPrefStringValue("USER_ID") + courseId);
            vmemory = dbUtils.findById(VoiceStartMemory.class, ps.gPrefStringValue("USER_ID") + courseId + "1");
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Both requests run independently: the detail drives the whole layout, while the share
        // content only fills share fields and may open the share dialog when isCreate is set.
        getCourseDetail();
        getShareContent();
    }

    /**
     * 初始化布局
     */

    private void initView() {
        // Back buttons on the network-error and course-down overlays simply close the screen.
        findViewById(R.id.iv_back_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_back_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_playback = (ImageView) findViewById(R.id.iv_playback);
        iv_share_face = (ImageView) findViewById(R.id.iv_share_face);
        iv_follow_face = (ImageView) findViewById(R.id.iv_follow_face);
        rl_shere_money = (RelativeLayout) findViewById(R.id.rl_shere_money);
        tv_share_gold_num = (TextView) findViewById(R.id.tv_share_gold_num);

        // The face icons over the cover start clickable; the scroll listener later moves the
        // listeners between these and the title bar icons so only the visible set responds.
        iv_follow_face.setOnClickListener(this);
        iv_share_face.setOnClickListener(this);

        rl_detail_title = (RelativeLayout) findViewById(R.id.rl_detail_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_please = (LinearLayout) findViewById(R.id.tv_please);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_start_live = (TextView) findViewById(R.id.tv_start_live);
        tv_please.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_start_live.setOnClickListener(this);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);//底部的条目
        ll_input = (LinearLayout) findViewById(R.id.ll_input);//输入框
        ll_teacher_bottom = (LinearLayout) findViewById(R.id.ll_teacher_bottom);//老师端底部
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        coursedet_all = (FrameLayout) findViewById(R.id.coursedet_all);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);//关注
        et_input = (EditText) findViewById(R.id.et_input);//输入
        rl_top = (FrameLayout) findViewById(R.id.rl_top);
        tv_state = (TextView) findViewById(R.id.tv_state);//直播，播放的状态
        tv_title = (TextView) findViewById(R.id.tv_title);//直播播放标题
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);//滑动的父viewgroup


        // Fades the title bar in over the first 132dp of scroll. With threehight 396px, scrollY 99
        // gives scale 0.25, scale1 0.5 and alpha 62, so title icons and face icons are half
        // visible, the bar is faint, and since 99 is below 396/3 = 132 the back icon stays white.
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView v, int x, int y, int oldX, int oldY) {
                int scrollY = v.getScrollY();      //滑动距离
                // Converted on every callback, so the threshold follows the device density.
                int threehight = UiUtils.dp2px(CourseDetailActivity.this, 132);    //标题栏完全显示所需的滑动距离

                Log.e("scrollY", scrollY + "");
                // At the top the title icons are invisible and the face icons fully visible, with
                // a clear bar and light status bar over the cover.
                if (scrollY <= 0) {   //设置标题的背景颜色
                    Log.e("week---", "正在顶部");
                    iv_attention.setAlpha(0);
                    iv_share.setAlpha(0);
                    iv_playback.setAlpha(1f);
                    iv_share_face.setAlpha(1f);
                    iv_follow_face.setAlpha(1f);
                    tv_title.setTextColor(Color.parseColor("#00000000"));
                    rl_detail_title.setBackgroundColor(Color.argb(0, 250, 250, 250));
                    iv_back.setImageResource(R.mipmap.back_new);
                    //白色状态栏
                    ImmersionBar.with(CourseDetailActivity.this)
                            .statusBarDarkFont(false, 0.2f)
                            .statusBarColor(R.color.transparent)
                            .init();
                } else if (scrollY > 0 && scrollY < threehight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    // scale1 grows twice as fast as scale, so the title icons reach full opacity
                    // by the halfway point of the fading zone while the face icons fade out.
                    float scale = (float) scrollY / threehight;
                    float scale1 = (float) scrollY / (float) (threehight / 2);
                    // Alpha runs from 0 to 250 across the zone and is applied to both the title
                    // text and the bar background.
                    float alpha = (250 * scale);
                    Log.e("alpha", alpha + "--" + scale);
                    iv_attention.setAlpha(scale1);
                    iv_share.setAlpha(scale1);
                    iv_playback.setAlpha(1 - scale1);
                    iv_share_face.setAlpha(1 - scale1);
                    iv_follow_face.setAlpha(1 - scale1);
                    tv_title.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                    rl_detail_title.setBackgroundColor(Color.argb((int) alpha, 250, 250, 250));

                    // Past a third of the zone the header switches to dark icons and moves the
                    // click listeners from the face icons to the title icons; below that third the
                    // listeners are moved back.
                    if (scrollY > (threehight / 3)) {
                        iv_back.setImageResource(R.mipmap.back_black);
                        //黑色状态栏
                        ImmersionBar.with(CourseDetailActivity.this)
                                .statusBarDarkFont(true, 0.2f)
                                .statusBarColor(R.color.transparent)
                                .init();
                        iv_attention.setOnClickListener(CourseDetailActivity.this);
                        iv_share.setOnClickListener(CourseDetailActivity.this);
                        iv_share_face.setOnClickListener(null);
                        iv_follow_face.setOnClickListener(null);
                    } else {
                        iv_back.setImageResource(R.mipmap.back_new);
                        ImmersionBar.with(CourseDetailActivity.this)
                                .statusBarDarkFont(false, 0.2f)
                                .statusBarColor(R.color.transparent)
                                .init();
                        iv_attention.setOnClickListener(null);
                        iv_share.setOnClickListener(null);
                        iv_share_face.setOnClickListener(CourseDetailActivity.this);
                        iv_follow_face.setOnClickListener(CourseDetailActivity.this);
                    }

                } else { //滑动到banner下面设置普通颜色
                    // Below the cover the bar is fully opaque; click listeners are not touched
                    // here and keep the assignment made in the fading zone.
                    ImmersionBar.with(CourseDetailActivity.this)
                            .statusBarDarkFont(true, 0.2f)
                            .statusBarColor(R.color.transparent)
                            .init();

                    iv_attention.setAlpha(1f);
                    iv_share.setAlpha(1f);
                    iv_playback.setAlpha(0);
                    iv_share_face.setAlpha(0);
                    iv_follow_face.setAlpha(0);
                    tv_title.setTextColor(Color.rgb(0, 0, 0));
                    rl_detail_title.setBackgroundColor(Color.argb(255, 250, 250, 250));
                    iv_back.setImageResource(R.mipmap.back_black);
                }
            }
        });
        rl_content = (FrameLayout) findViewById(R.id.rl_content);//课程详情的父viewgroup

        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);//无网络

        fl_course_down = (FrameLayout) findViewById(R.id.fl_course_down);//课程下架

        fl_neterror.setOnClickListener(this);
        // Both pages are inflated without a parent, so their layout params come from rl_content at
        // the moment buttonSelect adds them.
        messageView = LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.fragment_course_content, null);
        commentView = LayoutInflater.from(CourseDetailActivity.this).inflate(R.layout.fragment_comment, null);

        // These views live inside messageView, so they exist even while the comment page is
        // showing.
        ll_url = (LinearLayout) messageView.findViewById(R.id.ll_url);
        ll_charge_type = (LinearLayout) messageView.findViewById(R.id.ll_charge_type);
        iv_check_icon = (ImageView) messageView.findViewById(R.id.iv_check_icon);
        tv_url = (TextView) messageView.findViewById(R.id.tv_url);
        tv_copy = (TextView) messageView.findViewById(R.id.tv_copy);
        tv_distribution_proportion = (TextView) messageView.findViewById(R.id.tv_distribution_proportion);
        tv_distribution_amount = (TextView) messageView.findViewById(R.id.tv_distribution_amount);
        tv_copy.setOnClickListener(this);
        iv_check_icon.setOnClickListener(this);

        tv_teacher_name = (TextView) messageView.findViewById(R.id.tv_teacher_name);
        tv_teacher_intro = (TextView) messageView.findViewById(R.id.tv_teacher_intro);

        tv_student_num = (TextView) messageView.findViewById(R.id.tv_student_num);
        tv_course_num = (TextView) messageView.findViewById(R.id.tv_course_num);

        tv_serise_num = (TextView) messageView.findViewById(R.id.tv_serise_num);
        rL_serise = (RelativeLayout) messageView.findViewById(R.id.rL_serise);

        iv_icon = (CircleImageView) messageView.findViewById(R.id.iv_icon);
        tv_course_name = (TextView) messageView.findViewById(R.id.tv_course_name);
        tv_time = (TextView) messageView.findViewById(R.id.tv_time);
        tv_type = (TextView) messageView.findViewById(R.id.tv_type);
        tv_want_num = (TextView) messageView.findViewById(R.id.tv_want_num);
        tv_study_num = (TextView) messageView.findViewById(R.id.tv_study_num);
        tv_comment_num = (TextView) messageView.findViewById(R.id.tv_comment_num);
        ll_intro = (LinearLayout) messageView.findViewById(R.id.ll_intro);
        ll_room = (LinearLayout) messageView.findViewById(R.id.ll_room);//直播间

        rv_ware = (NoScrollRecyclerView) messageView.findViewById(R.id.rv_ware);
        ll_ware = (LinearLayout) messageView.findViewById(R.id.ll_ware);
        tv_noware = (TextView) messageView.findViewById(R.id.tv_noware);

        ll_room.setOnClickListener(this);
        // Course wares are shown in a three-column grid.
        rv_ware.setLayoutManager(new GridLayoutManager(this, 3));
        covers = new ArrayList<>();
        wareAdapter = new DetailWareAdapter(this, covers);
        // A ware tap opens the pager only after the detail has loaded, passing the whole bean plus
        // the tapped position.
        wareAdapter.setWareListener(new DetailWareAdapter.DetailWareListener() {
            @Override
            public void wareClick(int position) {
                if (student != null) {
                    Intent intent = new Intent(CourseDetailActivity.this, ViewPagerActivity.class);
                    intent.putExtra("student", student);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
        rv_ware.setAdapter(wareAdapter);
        // The information page is added first, making it the default tab before any detail data
        // arrives.
        rl_content.addView(messageView);


        lv_comment = (NoScrollListView) commentView.findViewById(R.id.lv_comment);
        rl_empty_message = (RelativeLayout) commentView.findViewById(R.id.rl_empty_message);
        // The adapter shares the comments list, so changes to that list show after a notify.
        adapter = new CommentAdapter(CourseDetailActivity.this, comments);
        lv_comment.setAdapter(adapter);
        lv_comment.setEmptyView(rl_empty_message);

        tv_join = (TextView) findViewById(R.id.tv_join);
        tv_join.setOnClickListener(this);
        // The title follow icon starts with no listener; the scroll listener assigns one once the
        // title bar is visible enough.
        iv_attention.setOnClickListener(null);

        //默认为课程信息的按钮
        but_detail = (TextView) findViewById(R.id.but_detail);
        but_comment = (TextView) findViewById(R.id.but_comment);


        Bundle params = new Bundle();
        params.putString("id", courseId);

        //各种对话框
        shareDialog = new ShareDialog(this, R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);//外部点击取消
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        binDialog = new BindPhoneDialog(this);
        // The phone-binding dialog sends its two actions to getMessageCode and bindPhoneNum, which
        // report results back into the same dialog.
        binDialog.setListener(new BindPhoneDialog.BindPhoneClickListener() {
            @Override
            public void getCode(String phone) {
                getMessageCode(phone);
            }

            @Override
            public void bindPhone(String phone, String code) {
                bindPhoneNum(phone, code);
            }
        });

        //将布局设置给Dialog
        shareDialog.setContentView(view);
        // After setContentView the inflated view has layout params, and its width is forced to the
        // screen width so the sheet spans the screen.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        //获得dialog的window窗口
        Window window = shareDialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        exchangeDialog = new ExchangeDialog(CourseDetailActivity.this);
        // The exchange dialog appears after a buyCourse reply of "100012": cancel opens the coin
        // exchange screen with the needed amount saved in attach, and confirm pays through WeChat
        // with the id buyCourse saved in wxPayID.
        exchangeDialog.setListener(new ExchangeDialog.BuyClickListener() {
            @Override
            public void cancelClick() {
                startActivity(new Intent(CourseDetailActivity.this, MyExchangeCoinsActivity.class).putExtra("needNum", attach));
                exchangeDialog.dismiss();
            }

            @Override
            public void confirmClick() {
                isWXPay = true;
                payByWeixin(wxPayID);
                exchangeDialog.dismiss();
            }
        });
        buyCourseDialog = new RoomBuyCourseDialog(this);
        // Confirming the buy dialog follows the last buyCourse reply: after "100002" it pays
        // through WeChat with the saved id, otherwise it repeats buyCourse with payType "1" and an
        // empty count code.
        buyCourseDialog.setBuyListener(new RoomBuyCourseDialog.RoomBuyListener() {
            @Override
            public void buy() {
                if (isWXPay && wxPayID != null) {
                    payByWeixin(wxPayID);
                } else {
                    buyCourse("1", "");
                }
            }
        });

        // The bottom-bar and header views below are also toggled by getCourseDetail and
        // buttonSelect, which decide their visibility by role and purchase state.
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        // Like iv_attention, the title share icon gets its listener only from the scroll listener.
        iv_share.setOnClickListener(null);

        // Initial alpha matches the unscrolled state, in which only the face icons are visible.
        iv_attention.setAlpha(0);
        iv_share.setAlpha(0);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        iv_start_icon = (ImageView) findViewById(R.id.iv_start_icon);
        ll_start = (LinearLayout) findViewById(R.id.ll_start);
        ll_start.setOnClickListener(this);
        ll_start_icon = (LinearLayout) findViewById(R.id.ll_start_icon);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);

        ll_detail.setOnClickListener(this);
        ll_comment.setOnClickListener(this);

        // Sheet positions map to targets: 0 WeChat friend, 1 Moments, 2 invite card screen, 3
        // QZone, 4 QQ, 5 Weibo, 6 copy link. The link targets append a wechatShareType value to
        // shareAddress, and positions 0 to 2 report a different count code when the sheet was
        // opened through showPop.
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int position) {
                switch (position) {
                    case 0:
                        UiUtils.share(Wechat.NAME, CourseDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", courseId);
                        if (shareDialog.getCreate()) {
                            shareCount("005", "005006");
                        } else {
                            shareCount("005", "005002");
                        }
                        break;
                    case 1:
                        UiUtils.share(WechatMoments.NAME, CourseDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", courseId);
                        if (shareDialog.getCreate()) {
                            shareCount("006", "006006");
                        } else {
                            shareCount("006", "006001");
                        }
                        break;
                    case 2:
                        //上课卡
                        if (student == null) {
                            ToastUitl.showShort("链接失败，请先检查网络");
                            return;
                        }
                        Intent intent = new Intent("ll.live.pleaseCard");
                        intent.putExtra("CourseId", courseId);
                        intent.putExtra("OtherAppId", student.getData().getCourse().getAppId());
                        // On the user's own course the card is opened with IsOther false and an
                        // empty RoomId; otherwise the course room id is passed.
                        if (ps.gPrefStringValue("USER_ID").equals(student.getData().getCourse().getAppId())) {
                            //如果就是用的我自己的邀请卡
                            intent.putExtra("IsOther", false);
                            intent.putExtra("RoomId", "");
                        } else {
                            intent.putExtra("IsOther", true);
                            intent.putExtra("RoomId", student.getData().getCourse().getRoomId());
                        }
                        startActivity(intent);

                        if (shareDialog.getCreate()) {
                            shareCount("007", "007004");
                        } else {
                            shareCount("007", "007002");
                        }
                        break;
                    case 3:
                        UiUtils.share(QZone.NAME, CourseDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qzone", courseId);
                        break;
                    case 4:
                        UiUtils.share(QQ.NAME, CourseDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qq", courseId);
                        break;
                    case 5:
                        UiUtils.share(SinaWeibo.NAME, CourseDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=weibo", courseId);
                        break;
                    case 6:
                        // Copies the raw share address with no wechatShareType suffix.
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareAddress);//复制分享链接地址
                        ToastCustom.makeText(mContext, "复制成功", 2000).show();
                        break;
                }
            }
        });

    }

    //弹出分享框
    private void showPop() {
        shareDialog.show();
        isCreate = false;
        shareDialog.setIsCreate(true);
        shareCount("004", "004001");
    }

    /**
     * The stored TOKEN is sent as the first argument together with the phone, the code and the MD5
     * of the stored PASS_WORD. On "000000" the phone is saved as MOBILE, so the next buy click
     * goes straight to buyCourse instead of showing this dialog again.
     */
    private void bindPhoneNum(final String phone, String code) {
        String usernaem = ps.gPrefStringValue("TOKEN");
        String password = StringUtils2.getMD5Str(ps.gPrefStringValue("PASS_WORD"));
        bindingMobileUserCaseLazy.get()
                .fill(usernaem, phone, code, password)
                .execute(new PerSubscriber<ResponseBody>(CourseDetailActivity.this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            JSONObject reader = new JSONObject(result);
                            String resultCode = reader.getString("code");
                            String msg = reader.getString("message");
                            if ("000000".equals(resultCode)) {
                                ps.setPreferenceStringValue("MOBILE", phone);
                                binDialog.dismiss();
                            } else {
                                ToastUitl.showShort(msg);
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
     * Requests a verification SMS; on "000000" the dialog starts its resend countdown, otherwise
     * the server message is shown.
     */
    private void getMessageCode(String phone) {
        bindSendCodeUserCaseLazy.get()
                .fill(phone)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if ("000000".equals(code)) {
                                binDialog.startSecond();
                                ToastUitl.showShort("验证码已发送");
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

    @Override
    public void onClick(View v) {
        if (v == rl_back) {//返回
            // The back arrow resets strings and closes the screen through finish, which also
            // reports the exit count.
            strings = new ArrayList<>();
            finish();
        }
        // tv_copy is made visible only after a detail load with a non-empty push address, so
        // student is set whenever it can be tapped; a null address fails the second test and
        // nothing is copied.
        if (v == tv_copy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            if (!"".equals(student.getData().getPushAddress()) && student.getData().getPushAddress() != null) {
                cm.setText(student.getData().getPushAddress());
                ToastCustom.makeText(CourseDetailActivity.this, "复制成功", 2000).show();
            }
        }
        // Toggles between a one-line ellipsized push address and up to 100 lines, flipping the
        // arrow icon to match; getCourseDetail reapplies the same state after reloads.
        if (v == iv_check_icon) {
            if (isUp) {
                isUp = false;
                iv_check_icon.setImageResource(R.mipmap.push_up);
                tv_url.setMaxLines(100);
                tv_url.setText("" + student.getData().getPushAddress());
            } else {
                isUp = true;
                iv_check_icon.setImageResource(R.mipmap.push_down);
                tv_url.setMaxLines(1);
                tv_url.setEllipsize(TextUtils.TruncateAt.END);
                tv_url.setText("" + student.getData().getPushAddress());
            }
        }
        // Both share icons open the sheet with setIsCreate(false), so the share targets report
        // their non-create count codes.
        if (v == iv_share) {//分享
            shareDialog.show();
            shareDialog.setIsCreate(false);
            shareCount("004", "004001");
        }
        if (v == iv_share_face) {//分享
            shareDialog.show();
            shareDialog.setIsCreate(false);
            shareCount("004", "004001");
        }
        // Redeeming an invite code needs a login; the dialog sends only 16-character codes to
        // codeBuyCourse and shows an error for any other length without a request.
        if (v == tv_please) {//邀请码
            if (!isLoad()) {
                Navigate.skip2Login(this, true);
                return;
            }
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
        // Tab buttons: 0 selects the course information page, 1 the comment page.
        if (v == ll_detail) {
            buttonSelect(0);
        }
        if (v == ll_comment) {
            buttonSelect(1);
        }
        // Follow toggle requires a login, a network connection and a loaded detail; the isFollow
        // string "false" selects follow, and any other value selects unfollow. Each success
        // handler updates isFollow so the next tap goes the other way.
        if (v == iv_attention) {
            if (!isLoad()) {
                Navigate.skip2Login(this, true);
                return;
            }
            if (!NetworkUtil.isNetworkConnect(CourseDetailActivity.this)) {
                //没得网络
                ToastUitl.showShort("网络已断开，请检查网络");
                return;
            }
            if (student == null) {
                return;
            }
            if (student.getData().getIsFollow().equals("false")) {
                followRoom();
            } else {
                //取消关注直播间
                cancleFollow();
            }
        }
        if (v == iv_follow_face) {
            if (!isLoad()) {
                Navigate.skip2Login(this, true);
                return;
            }
            if (!NetworkUtil.isNetworkConnect(CourseDetailActivity.this)) {
                //没得网络
                ToastUitl.showShort("网络已断开，请检查网络");
                return;
            }
            if (student == null) {
                return;
            }
            if (student.getData().getIsFollow().equals("false")) {
                followRoom();
            } else {
                //取消关注直播间
                cancleFollow();
            }
        }
        // Join button: the branch acts only on courses whose price string is not exactly "0.00".
        // Unjoined users without a stored MOBILE bind a phone first, otherwise buyCourse runs with
        // payType "0"; joined users go straight to the room.
        if (v == tv_join) {//加入课程
            if (!isLoad()) {
                Navigate.skip2Login(this, true);
                return;
            }
            if (student == null) {
                ToastUitl.showShort("课程信息获取失败");
                return;
            }
            if (!"0.00".equals(student.getData().getCourse().getChargeAmt())) {
                //如果没买
                if (!"1".equals(student.getData().getIsJoin())) {
                    //没有绑定手机号就先绑定
                    if ("".equals(ps.gPrefStringValue("MOBILE"))) {
                        binDialog.show();
                    } else {
                        buyCourse("0", "008001");
                    }
                }
                //如果买了
                else {
                    enterRoom();

                }
            }
        }


        // Creator's start button: isFastClick drops rapid repeat taps. A non-empty endTime means
        // the broadcast is over, so it opens playback instead of fetching a push address.
        if (v == tv_start_live) {
            if (TimeUtils.isFastClick()) {
                return;
            }
            if (!isLoad()) {
                Navigate.skip2Login(this, true);
                return;
            }

            if (student == null) {
                ToastUitl.showShort("数据加载中,请稍后重试");
                return;
            }
            if (!"".equals(student.getData().getCourse().getEndTime())) {
                //如果有结束时间，就说明已经直播结束
                enterRoom();
                return;
            }
            getPushAddress();
        }
        // Cover start button. Viewers: a free course goes through buyCourse, a paid unjoined
        // course with a trial opens the room in trial mode unless the user is a manager, a paid
        // course without a trial binds a phone or buys, and a joined course enters. Creators
        // follow the same path as tv_start_live.
        if (v == ll_start) {
            if (TimeUtils.isFastClick()) {
                return;
            }
            if (!isLoad()) {
                Navigate.skip2Login(this, true);
                return;
            }
            if (isStudent) {
                if (student == null) {
                    ToastUitl.showShort("课程信息获取失败");
                    return;
                }
                if ("0.00".equals(student.getData().getCourse().getChargeAmt())) {
                    //免费课程
                    buyCourse("0", "008002");
                } else if (!"1".equals(student.getData().getIsJoin())) {//付费课程且没有购买
                    //可以试看
                    if (!"0".equals(student.getData().getCourse().getTrySeeTime())) {
                        if (managers.contains(ps.gPrefStringValue("USER_ID"))) {
                            //如果已经是管理员
                            buyCourse("0", "008002");
                            return;
                        }
                        enterRoom();
                        return;
                    }

                    if ("".equals(ps.gPrefStringValue("MOBILE"))) {
                        //弹出手机绑定框
                        binDialog.show();
                    } else {
                        buyCourse("0", "008002");
                    }
                } else {
                    enterRoom();
                }
            } else {
                if (student == null) {
                    ToastUitl.showShort("数据加载中,请稍后重试");
                    return;
                }
                if (!"".equals(student.getData().getCourse().getEndTime())) {
                    //如果有结束时间，就说明已经直播结束
                    enterRoom();
                    return;
                }

                //点击开始直播以后，获取推流地址
                getPushAddress();
            }
        }
        // Editing is blocked once endTime is set. The edit screen receives the course data and the
        // series flags, and the refresh after returning comes from onStart reloading the detail.
        if (v == tv_edit) {
            if (student == null) {
                ToastUitl.showShort("信息加载中，请稍后");
                return;
            }
            if (!"".equals(student.getData().getCourse().getEndTime())) {
                //如果有结束时间，就说明已经直播结束
                ToastUitl.showShort("课程已结束");
                return;
            }
            Intent intent = new Intent(CourseDetailActivity.this, NewEditOneSeriesActivity.class);
            intent.putExtra("course", student.getData());
            intent.putExtra("isSerise", isSerise);
            intent.putExtra("seriseId", seriseid);
            startActivityForResult(intent, 0);
        }
        // Opens the live room screen by intent action; ROOM_ID is added only for someone else's
        // course, and nothing starts when roomId is empty.
        if (v == ll_room) {
            //跳入直播间
            Intent intent = new Intent("android.intent.action.ll_live_room");
            if (student == null) {
                return;
            }
            if (!ps.gPrefStringValue("USER_ID").equals(student.getData().getCourse().getAppId()))
                intent.putExtra("ROOM_ID", student.getData().getCourse().getRoomId());
            if (!"".equals(student.getData().getCourse().getRoomId())) {
                startActivity(intent);
            }
        }
        // Tapping the network-error overlay hides it and repeats both startup requests; a failure
        // brings the overlay back through getCourseDetail's onError.
        if (v == fl_neterror) {

            fl_neterror.setVisibility(View.GONE);
            getCourseDetail();//重新加载后台数据
            getShareContent();
        }
    }

    /**
     * Redeems an invite code for this course. "000000" and "100008" are both handled as success:
     * the local bean is marked joined, the buy bar is hidden and the room opens; "000101" sends
     * the user to login; any other code shows the server message inside the code dialog.
     */
    private void codeBuyCourse(String code) {
        BuyCoursePleaseUserCase.get()
                .fill(ps.gPrefStringValue("TOKEN"), "16", courseId, "1", StringUtils2.getDeviceInfo(this), null, null, code)
                .execute(new PerSubscriber<ResponseBody>(CourseDetailActivity.this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String ss = responseBody.string();
                            com.alibaba.fastjson.JSONObject json = JSON.parseObject(ss);
                            Log.e("邀请码购买", ss);
                            if ("000000".equals(json.getString("code")) || "100008".equals(json.getString("code"))) {
                                //兑换成功
                                pleaseDialog.dismiss();
                                student.getData().setIsJoin("1");
                                ToastCustom.makeText(CourseDetailActivity.this, "兑换成功", 3000).show();
                                tv_join.setText("进入课程");
                                tv_join.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.GONE);
                                enterRoom();
                            } else if ("000101".equals(json.getString("code"))) {//未登录或账号未激活
                                //跳登录
                                Navigate.skip2Login(CourseDetailActivity.this, false);
                            } else {
                                pleaseDialog.setError(json.getString("message"));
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

    //点击购买课程
    private void buyCourse(String payType, String shareCode) {
        shareCount("008", shareCode);
        //因为有可能是系列课购买，所以要加以区分
        String shareid = "";
        // Inside a series the series id is bought instead of the single course id.
        if (isSerise) {
            shareid = seriseid;
        } else {
            shareid = courseId;
        }
        // Captured as final so the callback can store it in wxPayID for later WeChat payments
        // triggered from the dialogs.
        final String finalIds = shareid;//保存下来，供后续微信支付使用

        buyCourseUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), "07", finalIds, payType, StringUtils2.getDeviceInfo(this), null, null)
                .execute(new PerSubscriber<ResponseBody>(CourseDetailActivity.this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String toString = responseBody.string();
                            com.alibaba.fastjson.JSONObject json = JSON.parseObject(toString);
                            Log.e("buyCourseResult", toString);
                            if ("000000".equals(json.getString("code")) || "100008".equals(json.getString("code"))) {
                                //支付成功
                                buyCourseDialog.dismiss();
                                // Marking the cached bean as joined lets enterRoom and later
                                // clicks treat the course as bought without waiting for a reload.
                                student.getData().setIsJoin("1");
                                ll_bottom.setVisibility(View.GONE);
                                tv_join.setText("进入直播间");
                                tv_please.setVisibility(View.GONE);
                                enterRoom();
                            } else if ("100025".equals(json.getString("code"))) {
                                //学币余额不足
                                buyCourseDialog.show();
                                buyCourseDialog.setMessage("您将支付" + student.getData().getCourse().getChargeAmt() + "学币购买该课程");
                                // Clearing isWXPay makes the dialog's buy button repeat buyCourse
                                // with payType "1" instead of calling WeChat.
                                isWXPay = false;
                            }
                            //如果返回结果是微信支付
                            else if ("100002".equals(json.getString("code"))) {
                                buyCourseDialog.show();
                                buyCourseDialog.setMessage("您将支付" + student.getData().getCourse().getChargeAmt() + "学币购买该课程");
                                isWXPay = true;
                                // Kept so that both the buy dialog and the exchange dialog can
                                // start payByWeixin later, possibly more than once.
                                wxPayID = finalIds;//赋值微信支付ID.等下可能多次调用
                            } else if ("100012".equals(json.getString("code"))) {
                                //积分不够兑换
                                attach = json.getString("attach");
                                wxPayID = finalIds;//赋值微信支付ID.等下可能多次调用
                                exchangeDialog.show();
                            } else if ("000101".equals(json.getString("code"))) {//未登录或账号未激活
                                //跳登录
                                Navigate.skip2Login(CourseDetailActivity.this, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any transport failure is reported to the user as a lost network
                        // connection.
                        ToastUitl.showShort("网络已断开，请检查网络");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Purchase state shared between buyCourse, the two dialogs and payByWeixin; it survives across
     * clicks until the next buyCourse reply overwrites it.
     */
    private boolean isWXPay;//下次购买时是否走微信支付
    private String wxPayID;//保存一下，购买按钮的id，供微信支付使用

    private String attach;//学币兑换
    private TextView tv_title;

    /**
     * Selects a tab and sets the bottom bars for it; the page swap happens only when the wanted
     * view is not already child 0, so repeated taps do not re-add it.
     */
    private void buttonSelect(int num) {
        switch (num) {
            case 0:
                isCommentSelect = false;
                but_detail.setTextColor(getResources().getColor(R.color.main_color));
                but_detail.setBackgroundResource(R.drawable.live_main_radio_button);
                but_comment.setTextColor(getResources().getColor(R.color.course_detail_tap_unselect));
                but_comment.setBackgroundResource(R.color.white);

                // The bars are first set by role, and for viewers the loaded bean then refines
                // ll_bottom by price and join state; creators see their bar only while endTime is
                // empty.
                if (isStudent) {//学生端用
                    ll_bottom.setVisibility(View.VISIBLE);
                    ll_teacher_bottom.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(student.getData().getCourse().getEndTime())) {
                        ll_teacher_bottom.setVisibility(View.GONE);
                    } else {

                        ll_teacher_bottom.setVisibility(View.VISIBLE);
                    }
                    ll_bottom.setVisibility(View.GONE);
                }
                ll_input.setVisibility(View.GONE);

                if (student != null) {
                    if (isStudent) {

                        // The first else pairs with the isJoin test and the second with the price
                        // test, so the buy bar shows only for a paid course that is not yet
                        // joined.
                        if (!student.getData().getCourse().getChargeAmt().equals("0.00"))
                            if (!student.getData().getIsJoin().equals("1")) {//并且没有购买
                                ll_bottom.setVisibility(View.VISIBLE);
                            } else {//已加入直播间
                                ll_bottom.setVisibility(View.GONE);
                            }
                        else {
                            ll_bottom.setVisibility(View.GONE);
                        }
                    }
                }
                //如果父布局没有课程详情的view，就将这个移入
                if (rl_content.getChildAt(0) != messageView) {
                    rl_content.removeAllViews();
                    rl_content.addView(messageView);
                }
                break;
            case 1:

                // The comment tab hides both bottom bars and shows the input row to everyone
                // except the course creator, including before the detail loads.
                isCommentSelect = true;
                rl_bottom.setVisibility(View.VISIBLE);
                but_detail.setTextColor(getResources().getColor(R.color.course_detail_tap_unselect));
                but_detail.setBackgroundResource(R.color.white);
                but_comment.setTextColor(getResources().getColor(R.color.main_color));
                but_comment.setBackgroundResource(R.drawable.live_main_radio_button);
                ll_bottom.setVisibility(View.GONE);
                ll_teacher_bottom.setVisibility(View.GONE);
                //创建者不显示输入框
                if (student != null && ps.gPrefStringValue("USER_ID").equals(student.getData().getCourse().getAppId())) {
                    ll_input.setVisibility(View.GONE);
                } else {
                    ll_input.setVisibility(View.VISIBLE);
                }
                if (rl_content.getChildAt(0) != commentView) {
                    rl_content.removeAllViews();
                    rl_content.addView(commentView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取课程详情数据
     */
    private void getCourseDetail() {
        loading.show();
        getCourseInfoUserCaseLazy.get().fill(courseId, ps.gPrefStringValue("TOKEN"), seriseid)
                .execute(new PerSubscriber<ResponseBody>(CourseDetailActivity.this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // The reply may arrive after scrolling, so the status bar is reset to the
                        // unscrolled style.
                        ImmersionBar.with(CourseDetailActivity.this)
                                .statusBarDarkFont(false, 0.2f)
                                .statusBarColor(R.color.transparent)
                                .init();
                        ll_content.setVisibility(View.VISIBLE);
                        fl_neterror.setVisibility(View.GONE);
                        ll_start_icon.setVisibility(View.VISIBLE);
                        loading.dismiss();

                        try {
                            String str = responseBody.string();
                            Log.e("courseDetailresult", str);
                            com.alibaba.fastjson.JSONObject jo = JSON.parseObject(str);
                            if ("000000".equals(jo.getString("code"))) {

                                //获取数据，并解析数据
                                student = (StudentCourseDetailBean) JsonUtilChain.json2Bean(str, StudentCourseDetailBean.class);

                                //判断是否是老师
                                appId = student.getData().getCourse().getAppId();
                                if (TextUtils.equals(ps.gPrefStringValue("USER_ID"), appId)) {
                                    //如果是自己
                                    isStudent = false;
                                } else {
                                    isStudent = true;
                                }
                                ImageLoaderUtils.displayBigPhoto(CourseDetailActivity.this, iv_cover, student.getData().getCourse().getCoverssAddress());

                                managerId = student.getData().getManagerId();
                                //如果直播间有管理员，进行格式化为集合
                                if (!TextUtils.isEmpty(managerId)) {
                                    // A managerId of "a,b" adds "a" and "b"; the list is never
                                    // cleared here, so each reload appends to it.
                                    managers.addAll(Arrays.asList(managerId.split(",")));
                                }

                                if (isStudent) {
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    ll_teacher_bottom.setVisibility(View.GONE);
                                    iv_attention.setVisibility(View.VISIBLE);
                                    iv_follow_face.setVisibility(View.VISIBLE);
                                    if (StringUtils2.isZero(student.getData().getCourse().getDistribution())) {
                                        rl_shere_money.setVisibility(View.GONE);
                                    } else {
                                        rl_shere_money.setVisibility(View.GONE);
                                        // The share-earnings text is filled only when the course
                                        // distribution is non-zero, using the viewer amount
                                        // formatted to two decimals.
                                        tv_share_gold_num.setText("分享赚¥" + StringUtils2.twoDecimalPlaces(student.getData().getCourse().getStuDisAmount()));
                                    }
                                } else {
                                    ll_bottom.setVisibility(View.GONE);
                                    ll_teacher_bottom.setVisibility(View.VISIBLE);
                                    iv_attention.setVisibility(View.GONE);
                                    iv_follow_face.setVisibility(View.GONE);

                                    // For a paid creator course the distribution ratio and amount
                                    // are shown, each falling back to "0" when empty; distribution
                                    // "20" shows as "20%".
                                    if (TextUtils.equals("1", student.getData().getCourse().getIsPay())) {
                                        ll_charge_type.setVisibility(View.VISIBLE);
                                        //付费直播间
                                        tv_distribution_proportion.setText((TextUtils.isEmpty(student.getData().getCourse().getDistribution()) ? "0" : student.getData().getCourse().getDistribution()) + "%");
                                        tv_distribution_amount.setText((TextUtils.isEmpty(student.getData().getCourse().getStuDisAmount()) ? "0" : student.getData().getCourse().getStuDisAmount()) + "");
                                    } else {
                                        ll_charge_type.setVisibility(View.GONE);
                                    }

                                }

                                //学生端的免费课程不显示底部栏
                                if ("0.00".equals(student.getData().getCourse().getChargeAmt()) && isStudent) {
                                    canShowBuy = false;
                                    rl_bottom.setVisibility(View.GONE);
                                } else {
                                    rl_bottom.setVisibility(View.VISIBLE);
                                    canShowBuy = true;
                                }
                                // A non-empty endTime means the broadcast has ended: any countdown
                                // timer is stopped, the playback icon appears and the label offers
                                // replay or trial.
                                if (!"".equals(student.getData().getCourse().getEndTime())) {
                                    //如果有结束时间，就说明已经直播结束
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    iv_start_icon.setImageResource(R.mipmap.start_live_icon);
                                    //播放按钮复现，表示可以回看
                                    iv_playback.setVisibility(View.VISIBLE);
                                    //判断是不是试看课程，如果是，就显示试看
                                    if ("0".equals(student.getData().getCourse().getTrySeeTime()) || "1".equals(student.getData().getIsJoin()) || managers.contains(ps.gPrefStringValue("USER_ID")) || !isStudent) {
                                        //不是试看课程
                                        tv_state.setText("开始播放");
                                    } else {
                                        //是试看课程
                                        tv_state.setText("进入试看");
                                    }

                                    tv_start_time.setVisibility(View.GONE);
                                } else {
                                    // Cancelling the previous timer before any new countdown keeps
                                    // reloads from running two countdowns at once and avoids
                                    // scheduling on a cancelled Timer.
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    //如果没有结束时间，就说明没直播结束，就去判断开始时间
                                    Log.e("IS_STARTLIVE", ps.gPrefBooleanValue(courseId, false) + "=aaa==");

                                    // An empty or "0" proTimeH5 means no countdown; creators then
                                    // see 进入直播 only when a local start record exists.
                                    if (StringUtils2.isEmpty(student.getData().getCourse().getProTimeH5()) || TextUtils.equals("0", student.getData().getCourse().getProTimeH5())) {
                                        //如果proTime为空或0，不需要倒计时
                                        if (timer != null) {
                                            timer.cancel();
                                            timer = null;
                                        }
                                        tv_start_time.setVisibility(View.GONE);
                                        iv_start_icon.setImageResource(R.mipmap.start_live_icon);
                                        //判断是不是试看课程，如果是，就显示试看
                                        if ("0".equals(student.getData().getCourse().getTrySeeTime()) || "1".equals(student.getData().getIsJoin()) || managers.contains(ps.gPrefStringValue("USER_ID")) || !isStudent) {
                                            //不是试看课程
                                            if (isStudent)
                                                tv_state.setText("进入直播");
                                            else {
                                                //老师端如果本地有开播记录，就显示进入直播，否则显示开始直播
                                                if (lmemory != null || vmemory != null) {
                                                    tv_state.setText("进入直播");
                                                    tv_start_live.setText("进入直播");
                                                } else {
                                                    tv_state.setText("开始直播");
                                                }
                                            }
                                            sendDjs = false;

                                        } else {
                                            //是试看课程
                                            tv_state.setText("进入试看");
                                        }
                                    } else {
                                        //设置倒计时
                                        sendDjs = true;
                                        setCountTime(Long.valueOf(student.getData().getCourse().getProTimeH5()));
                                    }
                                }


                                // The icons reflect the isFollow string, where only "false" counts
                                // as not following.
                                if ("false".equals(student.getData().getIsFollow())) {
                                    iv_attention.setBackgroundResource(R.mipmap.follow_title_icon);
                                    iv_follow_face.setBackgroundResource(R.mipmap.follow_detail_face);
                                } else {
                                    iv_attention.setBackgroundResource(R.mipmap.follow_title_icon1);
                                    iv_follow_face.setBackgroundResource(R.mipmap.follow_detail_face1);
                                }
                                // The invite code entry is shown only for courses with
                                // isInviteCode "1".
                                if ("1".equals(student.getData().getCourse().getIsInviteCode()))
                                    tv_please.setVisibility(View.VISIBLE);
                                else
                                    tv_please.setVisibility(View.GONE);

                                // Joined users see an enter label with no buy bar; everyone else
                                // sees the price, formatted by subZeroAndDot, on the join button.
                                if ("1".equals(student.getData().getIsJoin())) {
                                    //已经购买
                                    tv_join.setText("进入课程");
                                    ll_bottom.setVisibility(View.GONE);
                                } else {
                                    //显示购买价格
                                    String charge = StringUtils2.subZeroAndDot(student.getData().getCourse().getChargeAmt());
                                    Log.e("chargessssss", charge);
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    tv_join.setText("购买课程：" + charge + "学币");
                                }
                                // These creator overrides come after the shared code so they win
                                // over the viewer-oriented visibility set above.
                                if (!isStudent && !"".equals(student.getData().getCourse().getEndTime())) {
                                    ll_teacher_bottom.setVisibility(View.GONE);
                                }
                                if (!isStudent) {
                                    ll_bottom.setVisibility(View.GONE);

                                    //如果是主播的话，显示推流地址
                                    if ("0".equals(student.getData().getCourse().getLiveWay())) {
                                        ll_url.setVisibility(View.VISIBLE);

                                        if (!"".equals(student.getData().getPushAddress())) {
                                            //显示当前的推流地址
                                            if (isUp) {
                                                iv_check_icon.setImageResource(R.mipmap.push_down);
                                                tv_url.setMaxLines(1);
                                                tv_url.setEllipsize(TextUtils.TruncateAt.END);
                                            } else {
                                                iv_check_icon.setImageResource(R.mipmap.push_up);
                                                tv_url.setMaxLines(100);
                                            }
                                            tv_url.setText("" + student.getData().getPushAddress());
                                            tv_copy.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_url.setText("暂无链接");
                                            tv_copy.setVisibility(View.GONE);
                                            iv_check_icon.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // Called last, once isStudent is final, because setContent shows
                                // course wares only to the creator.
                                setContent(student, isStudent);
                            } else if ("000110".equals(jo.getString("code"))) {

                            } else if ("100026".equals(jo.getString("code"))) {
                                ImmersionBar.with(CourseDetailActivity.this)
                                        .statusBarDarkFont(true, 0.2f)
                                        .statusBarColor(R.color.transparent)
                                        .init();
                                //课程下架
                                fl_course_down.setVisibility(View.VISIBLE);
                                ll_content.setVisibility(View.GONE);
                            } else {
                                ToastUitl.showShort(jo.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures swap the content for the network-error overlay, whose
                        // tap retries both requests.
                        super.onError(e);

                        ImmersionBar.with(CourseDetailActivity.this)
                                .statusBarDarkFont(true, 0.2f)
                                .statusBarColor(R.color.transparent)
                                .init();
                        ll_content.setVisibility(View.GONE);
                        fl_neterror.setVisibility(View.VISIBLE);
                        loading.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The loading dialog is also dismissed here, so it closes even when onNext
                        // returned early.
                        loading.dismiss();
                    }
                });
    }

    /**
     * 设置内容
     *
     * @param bean 课程详情数据
     */
    public void setContent(StudentCourseDetailBean bean, boolean isStudent) {
        ImageLoaderUtils.displaySmallPhoto(this, iv_icon, bean.getData().getCourse().getPhoto());
        tv_course_name.setText(bean.getData().getCourse().getLiveTopic());
        tv_time.setText("开课时间：" + bean.getData().getCourse().getStartTime());
        tv_type.setText(("0.00".equals(bean.getData().getCourse().getChargeAmt())) ? "免费" : (bean.getData().getCourse().getChargeAmt() + "学币"));

        //如果为免费课程
        if ("免费".equals(tv_type.getText().toString())) {
            tv_type.setTextColor(Color.parseColor("#2Dcd59"));
        } else {
            tv_type.setTextColor(Color.parseColor("#d53c3e"));
        }
        tv_want_num.setText(bean.getData().getCourse().getVisitCount() + "人想学");
        tv_study_num.setText(bean.getData().getCourse().getStudyCount() + "人学习");
        tv_teacher_name.setText(bean.getData().getCourse().getUserName() + "的直播间");
        tv_teacher_intro.setText(bean.getData().getCourse().getRoomRemark());

        tv_student_num.setText(bean.getData().getStudyAllCount());
        tv_course_num.setText(bean.getData().getTeachCourseCount());

        //先把之前缓存的给清空
        covers.clear();
        if (isStudent) {
            ll_ware.setVisibility(View.GONE);
        } else {//如果是主播
            if (bean.getData().getCourseWaresList().size() != 0) {//说明里面有东西
                ll_ware.setVisibility(View.VISIBLE);
                if (bean.getData().getCourseWaresList().size() == 0) {
                    rv_ware.setVisibility(View.GONE);
                    tv_noware.setVisibility(View.VISIBLE);
                } else {
                    rv_ware.setVisibility(View.VISIBLE);
                    tv_noware.setVisibility(View.GONE);
                    covers.addAll(bean.getData().getCourseWaresList());
                }
            } else {
                ll_ware.setVisibility(View.GONE);
            }
        }
        // The adapter is notified after covers has been rebuilt for the current role.
        wareAdapter.notifyDataSetChanged();
        // Rebuilt on every load: the remark becomes a text-only Cover ahead of the course images,
        // so an empty remark leaves only the images.
        intros.clear();
        if (!TextUtils.isEmpty(bean.getData().getCourse().getRemark())) {
            Cover cv = new Cover();
            cv.setContent(bean.getData().getCourse().getRemark());
            intros.add(cv);
        }
        intros.addAll(bean.getData().getCourseImgList());
        setIntros();
        covers.clear();
        covers.addAll(bean.getData().getCourseWaresList());

        tv_serise_num.setText(bean.getData().getSeriesCourseCount());
    }

    //设置简介
    private void setIntros() {
        //清空简介列表里面的信息
        ll_intro.removeAllViews();
        //如果是空，就要设置空显示
        if (intros.size() == 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_course_intro, null, false);
            ShangshabanChangeTextSpaceView tv = (ShangshabanChangeTextSpaceView) view.findViewById(R.id.tv_intro);
            tv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
            tv.setText("暂无简介");
            ll_intro.addView(view);
        } else {//如果不是空
            for (int i = 0; i < intros.size(); i++) {
                // Each row either shows text and image, text only, or image only, depending on
                // which of content and showAddress are non-empty.
                View view = LayoutInflater.from(this).inflate(R.layout.item_course_intro, null, false);//每条item为一个图片一条文字
                ShangshabanChangeTextSpaceView tv = (ShangshabanChangeTextSpaceView) view.findViewById(R.id.tv_intro);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_intro);
                // The image is disabled, so taps on intro pictures do nothing.
                iv.setEnabled(false);
                //如果有文字
                if (!TextUtils.isEmpty(intros.get(i).getContent())) {
                    //文图都有
                    if (!TextUtils.isEmpty(intros.get(i).getShowAddress())) {
                        tv.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.VISIBLE);
                        tv.setText(intros.get(i).getContent());
                        ImageLoaderUtils.displaySmallPhotoa(this, iv, intros.get(i).getShowAddress());
                        //分段设置padding
                        if (i == 0) {
                            iv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                            tv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                        } else if (i == intros.size() - 1) {
                            iv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                            tv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                        } else {
                            iv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                            tv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                        }//如果只有一条
                        if (intros.size() == 1) {
                            //加上底部padding
                            iv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                            tv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                        }
                    } else {//仅有文字
                        tv.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.GONE);
                        tv.setText(intros.get(i).getContent());
                        // Example with three text-only blocks: the first gets top 0 and bottom 0,
                        // the second top 19 and bottom 0, the third top 19 and bottom 17 (all dp).
                        if (i == 0) {
                            tv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                        }
                        if (i == intros.size() - 1) {
                            tv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                        }
                        if (i != 0 && i != intros.size() - 1) {
                            tv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                        }
                        //如果只有一条
                        if (intros.size() == 1) {
                            //加上底部padding
                            tv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                        }
                    }

                } else {//仅有图片
                    tv.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displaySmallPhotoa(this, iv, intros.get(i).getShowAddress());
                    // Image-only blocks follow the same first, middle, last and single spacing
                    // rules as the text-only ones.
                    if (i == 0) {
                        iv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                    }
                    if (i == intros.size() - 1) {
                        iv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                    }
                    if (i != 0 && i != intros.size() - 1) {
                        iv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                    }
                    //如果只有一条
                    if (intros.size() == 1) {
                        //加上底部padding
                        iv.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0), UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                    }
                }
                ll_intro.addView(view);
            }
        }


    }

    /**
     * 获取分享内容
     */
    public void getShareContent() {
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
                            String ss = responseBody.string();
                            com.alibaba.fastjson.JSONObject res = com.alibaba.fastjson.JSONObject.parseObject(ss);
                            Log.e("getShare", ss);
                            if ("000000".equals(res.getString("code"))) {
                                com.alibaba.fastjson.JSONObject json = res.getJSONObject("data");
                                shareContent = json.getString("shareContent");
                                shareTitle = json.getString("shareTitle");
                                coverssAddress = json.getString("coverssAddress");
                                inviCardArress = json.getString("inviCardArress");
                                shareAddress = json.getString("shareAddress");
                                Log.e("aaa", "1创建的课程");
                                // The auto-open happens only after the share fields are set, so
                                // the sheet never opens with empty share data.
                                if (isCreate)
                                    showPop();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * 关注直播间
     */
    public void followRoom() {
        followRoomUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), student.getData().getCourse().getRoomId())
                .execute(new PerSubscriber<ResponseBody>(CourseDetailActivity.this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String data = responseBody.string();
                            com.alibaba.fastjson.JSONObject json = JSON.parseObject(data);
                            Log.e("关注成功", data + "");
                            if ("000000".equals(json.getString("code"))) {
                                iv_attention.setBackgroundResource(R.mipmap.follow_title_icon1);
                                iv_follow_face.setBackgroundResource(R.mipmap.follow_detail_face1);
                                student.getData().setIsFollow("true");
                                ToastBox.makeText(CourseDetailActivity.this, "关注成功", 2000).show();
                            } else if ("000101".equals(json.getString("code"))) {//未登录或账号未激活
                                //跳登录
                                Navigate.skip2Login(CourseDetailActivity.this, false);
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
     * 取消关注直播间
     */
    public void cancleFollow() {
        cancleAttentionUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), student.getData().getCourse().getRoomId())
                .execute(new PerSubscriber<ResponseBody>(CourseDetailActivity.this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String data = responseBody.string();
                            com.alibaba.fastjson.JSONObject json = JSON.parseObject(data);
                            Log.e("取消关注成功", data + "");
                            if ("000000".equals(json.getString("code"))) {
                                iv_attention.setBackgroundResource(R.mipmap.follow_title_icon);
                                iv_follow_face.setBackgroundResource(R.mipmap.follow_detail_face);
                                student.getData().setIsFollow("false");
                                ToastBox.makeText(CourseDetailActivity.this, "取消关注成功", 2000).show();
                            } else if ("000101".equals(json.getString("code"))) {//未登录或账号未激活
                                //跳登录
                                Navigate.skip2Login(CourseDetailActivity.this, false);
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
     * 获取推流地址等参数
     */
    public void getPushAddress() {
        if ("0".equals(student.getData().getCourse().getLiveWay())) {
            getPushAddressUserCaseLazy.get()
                    .fill(ps.gPrefStringValue("TOKEN"), student.getData().getCourse().getId(), StringUtils2.getPhoneModel())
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
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                                Log.e("getPushAddress", result);
                                if ("000000".equals(jsonObject.getString("code"))) {
                                    PushAddressJsonBean bean = JsonUtilChain.json2Bean(result, PushAddressJsonBean.class);
                                    pushAddress = bean.data.pushAddr;
                                    // Below API 23 permissions count as granted; otherwise
                                    // permissionCheck either sets mHasPermission or starts a
                                    // request whose result resumes the launch in
                                    // onRequestPermissionsResult with code 1.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        permissionCheck();
                                    } else {
                                        mHasPermission = true;
                                    }
                                    if (mHasPermission) {
                                        TeacherLiveBean liveBean = new TeacherLiveBean();
                                        liveBean.setTitle(student.getData().getCourse().getLiveTopic());
                                        liveBean.setChatRoomId(student.getData().getCourse().getChatRoomId());
                                        liveBean.setCourseId(student.getData().getCourse().getId());
                                        liveBean.setYunxinToken(ps.gPrefStringValue("YUNXIN_TOKEN"));

                                        // The FAST_* keys record which course was last opened and
                                        // in what role; enterRoom writes "1" to the same key, so
                                        // it reflects the last path taken.
                                        ps.setPreferenceStringValue("FAST_ISSTUDENT", "2");
                                        ps.setPreferenceStringValue("FAST_COURSEID", courseId);
                                        ps.setPreferenceStringValue("FAST_SERISEID", seriseid);
                                        ps.setPreferenceStringValue("FAST_PUSHADDRESS", pushAddress);
                                        // isVerticalScreen "1" opens the vertical broadcaster; "0"
                                        // and any other value fall back to the horizontal one.
                                        if ("1".equals(student.getData().getCourse().getIsVerticalScreen())) {
                                            Navigate.skip2VerticalLive(CourseDetailActivity.this, courseId, student.getData().getCourse().getRoomId(),
                                                    student.getData().getCourse().getChatRoomId(),
                                                    ps.gPrefStringValue("USER_ID"),
                                                    ps.gPrefStringValue("YUNXIN_TOKEN"),
                                                    student.getData().getCourse().getAppId(),
                                                    pushAddress,
                                                    student.getData().getCourse().getPhoto(),
                                                    student.getData().getCourse().getLiveTopic(),
                                                    student.getData().getCourse().getUserName(),
                                                    student.getData().getManagerId(),
                                                    student.getData().getGagUserId(),
                                                    student.getData().getCourse().getIsRecorded().equals("1"),
                                                    student.getData().getCourse().getStartTime());

                                        } else if ("0".equals(student.getData().getCourse().getIsVerticalScreen())) {

                                            Navigate.skip2HorizontalLive(CourseDetailActivity.this, courseId, student.getData().getCourse().getRoomId(),
                                                    student.getData().getCourse().getChatRoomId(),
                                                    ps.gPrefStringValue("USER_ID"),
                                                    ps.gPrefStringValue("YUNXIN_TOKEN"),
                                                    student.getData().getCourse().getAppId(),
                                                    pushAddress,
                                                    student.getData().getCourse().getPhoto(),
                                                    student.getData().getCourse().getLiveTopic(),
                                                    student.getData().getCourse().getUserName(),
                                                    student.getData().getManagerId(),
                                                    student.getData().getGagUserId(),
                                                    student.getData().getCourse().getIsRecorded().equals("1"),
                                                    student.getData().getCourse().getStartTime());

                                        } else {
                                            Navigate.skip2HorizontalLive(CourseDetailActivity.this, courseId, student.getData().getCourse().getRoomId(),
                                                    student.getData().getCourse().getChatRoomId(),
                                                    ps.gPrefStringValue("USER_ID"),
                                                    ps.gPrefStringValue("YUNXIN_TOKEN"),
                                                    student.getData().getCourse().getAppId(),
                                                    pushAddress,
                                                    student.getData().getCourse().getPhoto(),
                                                    student.getData().getCourse().getLiveTopic(),
                                                    student.getData().getCourse().getUserName(),
                                                    student.getData().getManagerId(),
                                                    student.getData().getGagUserId(),
                                                    student.getData().getCourse().getIsRecorded().equals("1"),
                                                    student.getData().getCourse().getStartTime());

                                        }
                                    }
                                }
                                else if ("000101".equals(jsonObject.getString("code"))) {
                                    // "000101" sends the user to login; other failure codes show
                                    // the server message.
                                    Navigate.skip2Login(CourseDetailActivity.this, false);
                                } else {
                                    ToastUitl.showShort(jsonObject.getString("message"));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } else {
            //如果是老师端的语音直播
            ps.setPreferenceStringValue("FAST_ISSTUDENT", "2");
            ps.setPreferenceStringValue("FAST_COURSEID", courseId);
            ps.setPreferenceStringValue("FAST_SERISEID", seriseid);

            TeacherLiveBean liveBean = new TeacherLiveBean();
            liveBean.setTitle(student.getData().getCourse().getLiveTopic());
            liveBean.setChatRoomId(student.getData().getCourse().getChatRoomId());
            liveBean.setCourseId(student.getData().getCourse().getId());
            liveBean.setYunxinToken(ps.gPrefStringValue("YUNXIN_TOKEN"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionCheckYuyin();
            } else {
                mHasPermission = true;
            }
            //设置新增本地记录
            if (mHasPermission) {
                // This boolean under the courseId key is what the countdown handler reads to show
                // 进入直播 instead of 开始直播 once the countdown reaches zero.
                ps.setPreferenceBooleanValue(courseId, true);
                Navigate.skip2Yuyin(CourseDetailActivity.this, liveBean, ps.gPrefStringValue("USER_ID"), student.getData().getCourse().getIsRecorded(), student.getData().getCourse().getCoverssAddress(), student.getData().getCourse().getAppId(), student.getData().getManagerId(), student.getData().getGagUserId(), student.getData().getCourse().getStartTime(), student.getData().getMsgCancelId());
            }
        }

    }

    /**
     * 流量查询
     */
    public void findFlowData(String address) {
        findFlowUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), address)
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
                            String res = responseBody.string();
                            Log.e("findFlow", res);
                            com.alibaba.fastjson.JSONObject jo = JSON.parseObject(res);
                            if ("000000".equals(jo.getString("code"))) {
                                if ("1".equals(jo.getString("data"))) {
                                    //流量充足，可以进入直播间
                                    getPushAddress();
                                } else if ("0".equals(jo.getString("data"))) {
                                    FlowLessDialog dialog = new FlowLessDialog(CourseDetailActivity.this, "流量不足，暂时无法直播\n" +
                                            "请前往公众号充值", new FlowLessDialog.FlowListener() {
                                        @Override
                                        public void toFlowPay() {
                                            Intent intent = new Intent("android.intent.action.flow_pay");
                                            startActivity(intent);
                                        }
                                    });
                                    dialog.show();
                                }
                            } else if ("000101".equals(jo.getString("code"))) {//未登录或账号未激活
                                //跳登录
                                Navigate.skip2Login(CourseDetailActivity.this, false);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    /**
     * Requests WeChat payment parameters for the given id with type "13", then sends a PayReq
     * built from the reply's data object. The buy dialog is dismissed as soon as any reply
     * arrives.
     */
    public void payByWeixin(String id) {
        buyCourseUserCaseLazy.get()
                .fill(ps.gPrefStringValue("TOKEN"), "13", id, "1", StringUtils2.getDeviceInfo(this), null, null)
                .execute(new PerSubscriber<ResponseBody>(CourseDetailActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        buyCourseDialog.dismiss();
                        try {
                            String ss = responseBody.string();
                            Log.e("paybuweixinresult", ss);
                            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(ss).getJSONObject("data");
                            PayReq req = new PayReq();
                            req.appId = json.getString("appid");
                            req.partnerId = json.getString("partnerid");
                            req.prepayId = json.getString("prepayid");
                            req.nonceStr = json.getString("noncestr");
                            req.timeStamp = json.getString("timestamp");
                            req.packageValue = json.getString("package");
                            req.sign = json.getString("sign");
                            req.extData = "app data"; // optional
                            // Without the WeChat client the request is not sent and isWxBuy stays
                            // unchanged.
                            if (!api.isWXAppInstalled()) {
                                ToastUitl.showShort("您还未安装微信客户端");
                                return;
                            }
                            // Set just before sending so that wxResult completes the purchase only
                            // for payments started from this screen.
                            isWxBuy = true;//微信支付回调时据此判断是否是购买
                            api.sendReq(req);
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

    //检查视频直播所需权限

    private void permissionCheck() {
        int res = 0;
        //遍历每一个申请的权限，只要有一个没有通过就需要申请
        for (String permission : permissionManifest) {
            if (PermissionChecker.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                res = -1;
            }
        }
        if (res != 0) {
            //有权限没有通过，申请权限
            ActivityCompat.requestPermissions(this,
                    permissionManifest,
                    1);
        } else {
            //权限都已通过
            mHasPermission = true;
        }

    }

    //检查语音直播所需权限

    private void permissionCheckYuyin() {
        int res = 0;
        //遍历每一个申请的权限，只要有一个没有通过就需要申请
        for (String permission : permissionManifest) {
            if (PermissionChecker.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                res = -1;
            }
        }
        if (res != 0) {
            //有权限没有通过，申请权限
            ActivityCompat.requestPermissions(this,
                    permissionManifest,
                    2);
        } else {
            //权限都已通过
            mHasPermission = true;
        }

    }


    /**
     * Recomputes mHasPermission from the grant array, where any denial makes it false; if the
     * arrays are empty the loop does not run and it stays true. Code 1 resumes the video launch
     * when a push address was fetched, and code 2 resumes the voice launch when the detail is
     * loaded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            //运行时权限申请结果的回调代码
            mHasPermission = true;
            for (int i = 0; i < permissions.length; i++) {

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    mHasPermission = false;
                }

            }
            if (mHasPermission) {
                if (pushAddress != null) {
                    TeacherLiveBean liveBean = new TeacherLiveBean();
                    liveBean.setTitle(student.getData().getCourse().getLiveTopic());
                    liveBean.setChatRoomId(student.getData().getCourse().getChatRoomId());
                    liveBean.setCourseId(student.getData().getCourse().getId());
                    liveBean.setYunxinToken(ps.gPrefStringValue("YUNXIN_TOKEN"));
                    if ("1".equals(student.getData().getCourse().getIsVerticalScreen())) {
                        Navigate.skip2VerticalLive(CourseDetailActivity.this, courseId, student.getData().getCourse().getRoomId(),
                                student.getData().getCourse().getChatRoomId(),
                                ps.gPrefStringValue("USER_ID"),
                                ps.gPrefStringValue("YUNXIN_TOKEN"),
                                student.getData().getCourse().getAppId(),
                                pushAddress,
                                student.getData().getCourse().getPhoto(),
                                student.getData().getCourse().getLiveTopic(),
                                student.getData().getCourse().getUserName(),
                                student.getData().getManagerId(),
                                student.getData().getGagUserId(),
                                student.getData().getCourse().getIsRecorded().equals("1"),
                                student.getData().getCourse().getStartTime());

                    } else if ("0".equals(student.getData().getCourse().getIsVerticalScreen())) {

                        Navigate.skip2HorizontalLive(CourseDetailActivity.this, courseId, student.getData().getCourse().getRoomId(),
                                student.getData().getCourse().getChatRoomId(),
                                ps.gPrefStringValue("USER_ID"),
                                ps.gPrefStringValue("YUNXIN_TOKEN"),
                                student.getData().getCourse().getAppId(),
                                pushAddress,
                                student.getData().getCourse().getPhoto(),
                                student.getData().getCourse().getLiveTopic(),
                                student.getData().getCourse().getUserName(),
                                student.getData().getManagerId(),
                                student.getData().getGagUserId(),
                                student.getData().getCourse().getIsRecorded().equals("1"),
                                student.getData().getCourse().getStartTime());

                    } else {

                        Navigate.skip2HorizontalLive(CourseDetailActivity.this, courseId, student.getData().getCourse().getRoomId(),
                                student.getData().getCourse().getChatRoomId(),
                                ps.gPrefStringValue("USER_ID"),
                                ps.gPrefStringValue("YUNXIN_TOKEN"),
                                student.getData().getCourse().getAppId(),
                                pushAddress,
                                student.getData().getCourse().getPhoto(),
                                student.getData().getCourse().getLiveTopic(),
                                student.getData().getCourse().getUserName(),
                                student.getData().getManagerId(),
                                student.getData().getGagUserId(),
                                student.getData().getCourse().getIsRecorded().equals("1"),
                                student.getData().getCourse().getStartTime());
                    }


                }
            }

        }
        else if(requestCode == 2)
        //运行时权限申请结果的回调代码
        {
            // The voice path shows a settings hint for every denied permission in the array.
            mHasPermission = true;
            for (int i = 0; i < permissions.length; i++) {

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ToastUitl.showShort("请在设置中打开麦克风权限");
                    mHasPermission = false;
                }

            }

            if (mHasPermission) {
                if (student != null) {
                    TeacherLiveBean liveBean = new TeacherLiveBean();
                    liveBean.setTitle(student.getData().getCourse().getLiveTopic());
                    liveBean.setChatRoomId(student.getData().getCourse().getChatRoomId());
                    liveBean.setCourseId(student.getData().getCourse().getId());
                    liveBean.setYunxinToken(ps.gPrefStringValue("YUNXIN_TOKEN"));

                    //跳转到语音直播界面
                    Navigate.skip2Yuyin(CourseDetailActivity.this, liveBean, ps.gPrefStringValue("USER_ID"), student.getData().getCourse().getIsRecorded(), student.getData().getCourse().getCoverssAddress(), student.getData().getCourse().getAppId(), student.getData().getManagerId(), student.getData().getGagUserId(), student.getData().getCourse().getStartTime(), student.getData().getMsgCancelId());

                }
            }
        }

    }
    @Override
    protected void onResume() {

        super.onResume();
        // The keyboard from the comment input is closed whenever the screen comes back to the
        // front.
        UiUtils.closeKeyboard(this);
        Log.e("onResume", "====");
    }

    /**
     * 统计访问量
     */
    public void count() {
        try {
            countUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "001", "001002", courseId, null, null)
                    .execute(new PerSubscriber(CourseDetailActivity.this) {

                    });
        } catch (Exception e) {
        }
    }

    /**
     * Reports a count under the given parent and child codes for this course; exceptions are
     * swallowed so share, buy and dialog flows continue even if the count fails.
     */
    public void shareCount(String parent, String child) {
        try {
            countUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), parent, child, courseId, null, null)
                    .execute(new PerSubscriber(CourseDetailActivity.this) {

                    });
        } catch (Exception e) {
        }
    }

    /**
     * 统计访问量
     */
    public void getCount(String state) {
        // Reports an enter or leave state for the course through RetrofitUtils with the platform
        // string "android"; enterRoom sends "025" and finish sends "026", and results are ignored.
        RetrofitUtils.getInstance().getCount(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnError(String errorMessage) {
                super.doOnError(errorMessage);
            }

            @Override
            protected void doOnNext(BaseResult result) {
                super.doOnNext(result);
            }
        }, state, courseId, "android");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created in onCreate and used only by onStart's start-record lookups.
     */
    DbUtils dbUtils = null;

    /**
     * 判断直播类型并进入相应直播间
     */
    public void enterRoom() {
        getCount("025");
        ps.setPreferenceStringValue("FAST_ISSTUDENT", "1");
        ps.setPreferenceStringValue("FAST_COURSEID", courseId);
        ps.setPreferenceStringValue("FAST_SERISEID", seriseid);
        if ("0".equals(student.getData().getCourse().getLiveWay())) {
            if ("1".equals(student.getData().getCourse().getIsVerticalScreen())) {
                //竖屏

                Navigate.skip2VerticalPlay(this, courseId, student.getData().getCourse().getRoomId(), student.getData().getCourse().getChatRoomId(),
                        ps.gPrefStringValue("USER_ID"), ps.gPrefStringValue("YUNXIN_TOKEN"),
                        !"".equals(student.getData().getCourse().getEndTime()), student.getData().getCourse().getAppId(), student.getData().getCourse().getPhoto(),
                        student.getData().getCourse().getUserName(), student.getData().getManagerId(), student.getData().getGagUserId(),
                        student.getData().getCourse().getStartTime(), student.getData().getCourse().getIsRecorded().equals("1"),
                        !"1".equals(student.getData().getIsJoin()),  student.getData().getCourse().getChargeAmt(), student.getData().getCourse().getTrySeeTime(),
                        student.getData().getCourse().getIsInviteCode(),  seriseid, student.getData().getCourse().getCoverssAddress());
            } else if ("0".equals(student.getData().getCourse().getIsVerticalScreen())) {
                //横屏
                Navigate.skip2VedioPlay(this, student.getData().getCourse().getChatRoomId(),
                        ps.gPrefStringValue("USER_ID"), ps.gPrefStringValue("YUNXIN_TOKEN"), courseId, student.getData().getCourse().getLiveAddress(),
                        student.getData().getCourse().getLiveTopic(), student.getData().getCourse().getAppId(), student.getData().getCourse().getPhoto(),
                        student.getData().getCourse().getUserName(), !"".equals(student.getData().getCourse().getEndTime()), student.getData().getCourse().getCoverssAddress(),
                        student.getData().getCourse().getRoomId(), student.getData().getManagerId(),student.getData().getGagUserId(), student.getData().getCourse().getCleanScreenTime(),
                        student.getData().getCourse().getStartTime(), student.getData().getCourse().getIsRecorded().equals("1"), !"1".equals(student.getData().getIsJoin()),
                        student.getData().getCourse().getChargeAmt(), student.getData().getCourse().getTrySeeTime(), student.getData().getCourse().getIsInviteCode(),
                        seriseid);
            } else {
                //没有屏幕方向时按横屏处理
                Navigate.skip2VedioPlay(this, student.getData().getCourse().getChatRoomId(),
                        ps.gPrefStringValue("USER_ID"), ps.gPrefStringValue("YUNXIN_TOKEN"), courseId, student.getData().getCourse().getLiveAddress(),
                        student.getData().getCourse().getLiveTopic(), student.getData().getCourse().getAppId(), student.getData().getCourse().getPhoto(),
                        student.getData().getCourse().getUserName(), !"".equals(student.getData().getCourse().getEndTime()), student.getData().getCourse().getCoverssAddress(),
                        student.getData().getCourse().getRoomId(), student.getData().getManagerId(),student.getData().getGagUserId(), student.getData().getCourse().getCleanScreenTime(),
                        student.getData().getCourse().getStartTime(), student.getData().getCourse().getIsRecorded().equals("1"), !"1".equals(student.getData().getIsJoin()),
                        student.getData().getCourse().getChargeAmt(), student.getData().getCourse().getTrySeeTime(), student.getData().getCourse().getIsInviteCode(),
                        seriseid);
            }

        } else {
            //如果直播方式是语音
            Log.e("tendtime", student.getData().getCourse().getEndTime());
            Navigate.skip2StudyYuyin(this, student.getData(), ps.gPrefStringValue("YUNXIN_TOKEN"), ps.gPrefStringValue("USER_ID"), student.getData().getCourse().getAppId(), !"".equals(student.getData().getCourse().getEndTime()), student.getData().getManagerId(),student.getData().getGagUserId(), student.getData().getCourse().getStartTime(), student.getData().getMsgCancelId());
        }
    }

    @Subscribe
    public void onEvent(Boolean x) {

    }


    @Override
    protected void onDestroy() {
        // Teardown stops the countdown timer so no ticks reach the handler after the screen is
        // gone, and posts RefreshMyCourse so screens listening on EventBus reload their course
        // lists.
        super.onDestroy();
        busProvider.unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        ImmersionBar.with(CourseDetailActivity.this).destroy();
        RefreshMyCourse s = new RefreshMyCourse();
        s.setRefresh(true);
        EventBus.getDefault().post(s);
    }

    /**
     * Set only by payByWeixin right before sending the PayReq and cleared on every WeChat result.
     */
    private boolean isWxBuy = false;//微信支付回调时据此判断是否是购买

    /**
     * WeChat pay result: -1 and -2 clear the flag, and 0 completes the purchase only when this
     * screen started it, marking the bean joined and entering the room; other values are ignored.
     */
    @Subscribe
    public void wxResult(WXPayResult result) {
        Log.e("wxResult", result.getResult() + "");
        if (-1 == result.getResult()) {
            isWxBuy = false;
        } else if (0 == result.getResult()) {
            //支付成功
            if (isWxBuy) {
                isWxBuy = false;
                if (student != null) {
                    student.getData().setIsJoin("1");
                    ll_bottom.setVisibility(View.GONE);
                    tv_join.setText("进入课程");
                    enterRoom();
                }
            }
        } else if (-2 == result.getResult()) {
            //用户取消
            isWxBuy = false;
        }
    }


    /**
     * Created on the main thread, so countdown ticks posted from the Timer thread update views
     * there. With time 5000 the ticks show 5000, 4000, 3000, 2000 and 1000, and from the sixth
     * tick on the label switches to start or enter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (time > 0) {
                tv_start_time.setVisibility(View.VISIBLE);
                tv_start_time.setText("距离开播时间：" + TimeUtils.formatTime(time));
                time = time - 1000l;
            } else {
                //状态变为开始直播
                if (ps.gPrefBooleanValue(courseId, false)) {
                    tv_state.setText("进入直播");
                } else {
                    tv_state.setText("开始直播");
                }
                tv_start_time.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Gates scheduling in setCountTime; the first tick clears it, and so does the no-countdown
     * path in getCourseDetail.
     */
    Boolean sendDjs = true;
    Timer timer = null;

    /**
     * @param amount 需要倒计时的时间
     */
    private void setCountTime(long amount) {
        iv_start_icon.setImageResource(R.mipmap.daojishi_icon);
        // The trial label is used only for viewers of a trial course who have not joined and are
        // not managers; creators always see the not-started label.
        if (!"0".equals(student.getData().getCourse().getTrySeeTime()) && !"1".equals(student.getData().getIsJoin()) && !managers.contains(ps.gPrefStringValue("USER_ID"))) {
            //是试看课程
            if (isStudent) {
                tv_state.setText("进入试看");
            } else {
                tv_state.setText("直播未开始");
            }
        } else {
            tv_state.setText("直播未开始");
        }

        tv_start_time.setVisibility(View.VISIBLE);
        if (timer == null) {
            timer = new Timer();
        }
        if (amount < 1000) {
            timer.cancel();
            return;
        } else {
            time = amount;
        }
        if (sendDjs) {
            Log.e("倒计时", "");
            // First tick after one second, then every second; the task only posts a message,
            // because the views must be touched on the main thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    sendDjs = false;
                }
            }, 1000, 1000);
        }
    }

    @Override
    protected CourseDetailCommand getCommand() {
        // The activity itself serves as the command interface for its view layer.
        return this;
    }

    @Override
    public void onBackPressed() {
        Log.e("onBackPressedssss", "true");
        // The default back handling runs first; an extra finish is requested only while the
        // loading dialog is still showing.
        super.onBackPressed();
        if (loading.isShowing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every way of closing the screen, including the back arrows and overlay buttons, reports
        // the "026" count before finishing.
        getCount("026");

        super.finish();
    }

    @Override
    protected void netError() {
        super.netError();
    }

    /**
     * The user counts as logged in when a non-empty TOKEN is stored; purchase, follow, invite and
     * start actions send users without one to the login screen.
     */
    private boolean isLoad() {
        return !TextUtils.isEmpty(ps.gPrefStringValue("TOKEN"));
    }
}
