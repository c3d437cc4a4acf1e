/*
 * Shows one series course: its header, intro, fee and follow state, and an expandable list of its
 * lessons grouped by section, all fetched with the series id from the "id" extra. onCreate injects
 * the use cases, builds views and dialogs in initView, and loads share data. Each onStart builds a
 * fresh course list and adapter, then calls getSeriesCourseInfo, whose success path runs
 * setContent and then getMyCourseListV2. Most handlers share seriseCourseDetail (null until the
 * first successful load), isStudent (false when the stored USER_ID equals the series owner appId)
 * and the courses list. Purchase goes through buyCourse, invite-code redemption or WeChat pay, and
 * wxResult completes WeChat pay when the payment event arrives through the bus.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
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
import com.obbero.base.base.domain.usercase.live.BuyCoursePleaseUserCase;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.EndLiveUserCase;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListUserCase;
import com.obbero.base.base.domain.usercase.live.GetMyCourseListV2UserCase;
import com.obbero.base.base.domain.usercase.live.GetSeriesCourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;
import com.obbero.base.base.domain.usercase.mine.CheckCreateUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.Course;
import com.obbero.core.bean.CourseWare;
import com.obbero.core.bean.RefreshMyCourse;
import com.obbero.core.bean.SeriseCourseDetail;
import com.obbero.core.bean.SingleCourse2;
import com.obbero.core.bean.SingleCourseListV2Bean;
import com.obbero.core.bean.StudentCourse;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.dialog.CourseDownDialog;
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
import com.obbero.core.utils.WindowUtils;
import com.obbero.core.widget.AppDialog;
import com.obbero.core.widget.CreateErrorAllDialog;
import com.obbero.core.widget.ShangshabanChangeTextSpaceView;
import com.obbero.live.R;
import com.obbero.live.adapter.GroupCourseAdapter;
import com.obbero.live.cmd.SeriesDetailCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.EditPleaseCodeDialog;
import com.obbero.live.presenter.dialog.ExchangeDialog;
import com.obbero.live.ui.ViewSeriesDetail;
import com.obbero.live.ui.ui_interface.VuSeriseDetail;
import com.obbero.live.utils.widget.NestedExpandableListView;
import com.obbero.mine.fragment.navigate.MineNavigate;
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

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * The activity returns itself from getCommand and is the click listener for most views.
 * ViewSeriesDetail is the Vu class, but nearly every widget is looked up directly with
 * findViewById in initView.
 */
public class SeriesCourseDetailActivity extends LiveBaseActivity<SeriesDetailCommand, VuSeriseDetail>
        implements SeriesDetailCommand, View.OnClickListener {
    /**
     * The same id is passed to WXAPIFactory.createWXAPI and to registerApp in onCreate, and
     * payByWeixin sends its PayReq through the api built from it.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private int screenWidth;
    /**
     * 单节课程adapter
     */
    private GroupCourseAdapter seriseAdapter;

    /**
     * The list instance is shared with seriseAdapter and changed in place with clear, addAll and
     * remove, each followed by notifyDataSetChanged, so it must stay the list the adapter holds.
     * onStart replaces the list and the adapter together.
     */
    private List<SingleCourseListV2Bean.GroupCourse> courses;
    private BusProvider busProvider;
    private IWXAPI api;
    //是否是学生
    private boolean isStudent;

    private boolean isBuy = false;
    private PreferencesUtil ps;
    /**
     * Series id read from the "id" extra. It is sent with the info, share, course-list, purchase
     * and count requests and forwarded to the invite card, lesson detail, grouping and
     * create-lesson screens.
     */
    private String id_2;
    private LoadingNewDialog loading;
    /**
     * 系列课程详情
     */
    private SeriseCourseDetail seriseCourseDetail;
    /**
     * 判断是否关注
     */
    private boolean isAttention;

    @Override
    protected Class<? extends VuSeriseDetail> getVuClass() {
        return ViewSeriesDetail.class;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
    }

    @Override
    protected SeriesDetailCommand getCommand() {
        return this;
    }

    /**
     * Each Lazy builds its use case on the first get(). getLiveActivityComponent().inject(this) in
     * onCreate must run before any of these fields is read, and it does run before initView and
     * the first request.
     */
    @Inject
    Lazy<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseLazy;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;

    @Inject
    Lazy<BindSendCodeUserCase> bindSendCodeUserCaseLazy;

    @Inject
    Lazy<BindingMobileUserCase> bindingMobileUserCaseLazy;

    @Inject
    Lazy<BuyCourseUserCase> buyCourseUserCaseLazy;

    @Inject
    Lazy<FollowRoomUserCase> followRoomUserCaseLazy;

    @Inject
    Lazy<CancleAttentionUserCase> cancleAttentionUserCaseLazy;
    @Inject
    Lazy<CheckCreateUserCase> checkCreateUserCase;

    @Inject
    Lazy<BuyCoursePleaseUserCase> BuyCoursePleaseUserCase;

    @Inject
    Lazy<GetMyCourseListUserCase> getMyCourseListUserCaseLazy;

    @Inject
    Lazy<GetMyCourseListV2UserCase> getMyCourseListV2UserCaseLazy;


    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;

    @Inject
    Lazy<NoCourseDownUserCase> noCourseDownUserCase;

    @Inject
    Lazy<EndLiveUserCase> endLiveUserCaseLazy;


    private ImageView iv_back;//返回键
    private RelativeLayout rl_back;
    private TextView tv_student_num;//学生数
    private TextView tv_course_num;//课时数
    private TextView tv_serise_num;//系列课数
    private NestedExpandableListView lv_course;//课程列表
    private LinearLayout ll_bottom;//下部按钮
    private ImageView iv_attention;//关注按钮
    private TextView tv_join;//参与按钮
    private TextView tv_edit;//编辑按钮
    private TextView tv_grouping;//分组按钮
    private LinearLayout ll_edit;//编辑分组布局
    private int myPosition;//当前点的课程条目
    private int myGroupPosition;//当前操作的课程分组
    private SingleCourse2 mySingleCourse;//当前操作的课程

    private String shareContent;
    private String shareTitle;
    private String coverssAddress;
    private String inviCardArress;
    private ShareDialog shareDialog;
    private String shareAddress;
    private boolean isCreate;
    /**
     * Set in getSeriesCourseInfo: false only when the series price string is "0.00" and the viewer
     * is a student, true in every other loaded case.
     */
    private boolean canShowBuy = false;
    private RelativeLayout rl_create;

    /**
     * Owner id of the series, set in setContent from getSeriesCourse().getAppId(). It stays null
     * until the first load, so the owner check in onStart cannot match on the first start and only
     * takes effect on later starts.
     */
    private String appId;
    private String roomId;
    //顶部
    private LinearLayout ll_tishi;
    private LinearLayout ll_content;
    private ImageView iv_cover;
    private RelativeLayout rl_serDetail_yindao;

    private RelativeLayout rl_shere_money;
    private TextView tv_title;
    private TextView tv_share_gold_num;
    private LinearLayout ll_parent;
    private RelativeLayout rl_detail_title;
    private RelativeLayout rl_top;
    private RelativeLayout ll_series_all;
    private RelativeLayout rl_bottom;

    //分销收益
    private LinearLayout ll_charge_type;
    private TextView tv_distribution_proportion;

    private TextView tv_distribution_amount;

    private FrameLayout fl_neterror;
    private FrameLayout fl_course_down;
    private TextView tv_type;
    private TextView tv_course_name;
    private TextView tv_speed;
    private TextView tv_want_num;
    private TextView tv_study_num;
    private TextView tv_room_name;
    private CircleImageView iv_icon;

    //底部
    private LinearLayout ll_intro;
    private LinearLayout ll_intro_content;
    private LinearLayout ll_intro_name;
    private LinearLayout ll_course_name;
    private RelativeLayout rl_course;
    private TextView tv_close_detail;
    private ImageView iv_close_detail;
    private LinearLayout ll_room;

    //头部tab
    private FrameLayout rl_head_skip;
    private FrameLayout rb_head_skip_intro;
    private FrameLayout rb_head_skip_course;
    private TextView tv_head_skip_intro;
    private TextView tv_head_skip_course;
    private View head_line_intro;
    private View head_line_course;

    //详情tab
    private FrameLayout rl_detail_skip;
    private FrameLayout rb_detail_skip_intro;
    private FrameLayout rb_detail_skip_course;
    private TextView tv_detail_skip_intro;
    private TextView tv_detail_skip_course;
    private View detail_line_intro;
    private View detail_line_course;

    private LinearLayout ll_input;
    private EditText et_input;
    private LinearLayout tv_please;
    private TextView tv_create_course;
    /**
     * Default offsets are used only until the post() runnable in initView measures the real
     * layout. courseY is also recomputed on every onScroll, because the intro block grows after
     * setIntros fills it.
     */
    private int courseY = 1404;//tab 课程的y轴
    private int introsY = 1404;//tab  简介的y轴
    private int titleH = 204;//标题的高度+状态栏的高度(64+状态栏)
    private int parentH = 1920;//父布局的高度
    /**
     * Latest list scroll offset computed by getScrollY in onScroll. switchToIntro and
     * switchToCourse subtract it from their target y, because smoothScrollBy takes a relative
     * distance.
     */
    private int lvScrollDistance = 0;
    private int titleAndSkipH = 300;

    AppDialog appDialog;

    /**
     * True after the user starts a touch scroll. A tab click sets it false so the smooth scroll it
     * starts does not let onScroll reselect a tab midway. The next SCROLL_STATE_TOUCH_SCROLL sets
     * it back.
     */
    private boolean isHandScroll = true;

    /**
     * Id to pay for by WeChat. buyCourse sets it to id_2 on response 100002 or 100012, and the buy
     * and exchange dialogs pass it to payByWeixin.
     */
    private String wxPayID;

    private ImageView iv_share;
    private ImageView iv_share_face;
    private ImageView iv_follow_face;
    private int pageNum = 20;

    private ExchangeDialog exchangeDialog;
    private RoomBuyCourseDialog buyCourseDialog;
    private BindPhoneDialog binDialog;
    private EditPleaseCodeDialog pleaseDialog;

    /**
     * The "attach" field of a 100012 buy response, handed to MyExchangeCoinsActivity as the
     * "needNum" extra.
     */
    private String attach;

    /**
     * Once true, the buy dialog's button calls payByWeixin instead of buyCourse("1", ...). It is
     * set by a 100002 buy response and by the exchange dialog's confirm.
     */
    private boolean isWXPay;

    private boolean isDetailOpen = true;

    /**
     * Set just before api.sendReq in payByWeixin. wxResult marks the series as joined only while
     * this is true, so a payment result this screen did not start leaves the page unchanged.
     */
    private boolean weixinBuy = false;

    private RelativeLayout rl_btn_yindao;
    private ImageView mine_spot2;
    /**
     * Empty before the first tab switch, then "intro" or "course". onScroll and scrollStateJudge
     * compare against it so the tab styling and scroll are applied only on a change.
     */
    private String lastScrollMark = "";

    /**
     * Intent extras are read first because id_2, isStudent and isCreate feed every later step.
     * initView must run before getShareContent: a successful share response with isCreate set
     * calls showPop, which shows the shareDialog built in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id_2 = getIntent().getStringExtra("id");
        isStudent = getIntent().getBooleanExtra("isStudent", true);
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .statusBarColor(R.color.transparent)
                .init();


        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        // 将该app注册到微信
        api.registerApp(WX_APP_ID);
        getLiveActivityComponent().inject(this);

        // busProvider registers this object so the @Subscribe handlers onEvent and wxResult
        // receive events. onDestroy unregisters it.
        ps = new PreferencesUtil(this);
        busProvider = new BusProvider();
        busProvider.register(this);
        loading = new LoadingNewDialog(this);
        initView();
        getShareContent();

    }

    /**
     * Looks up the views and builds the share, bind-phone, exchange and buy dialogs. It also
     * installs the list scroll listener that fades the title bar and keeps the intro/course tab
     * indicator in step. iv_attention and iv_share start transparent with no click listener; the
     * scroll listener later moves clicks between them and the face icons.
     */
    private void initView() {
        //房间名称
        tv_room_name = (TextView) findViewById(R.id.tv_room_name);
        ll_room = (LinearLayout) findViewById(R.id.ll_room);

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


        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_detail_title = findViewById(R.id.rl_detail_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        //邀请码
        tv_please = findViewById(R.id.tv_please);
        ll_parent = findViewById(R.id.ll_parent);
        fl_neterror = findViewById(R.id.fl_neterror);
        fl_course_down = findViewById(R.id.fl_course_down);
        fl_neterror.setOnClickListener(this);
        rl_bottom = findViewById(R.id.rl_bottom);
        ll_input = findViewById(R.id.ll_input);
        et_input = findViewById(R.id.et_input);
        tv_please.setOnClickListener(this);

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        iv_attention.setOnClickListener(null);
        tv_join = (TextView) findViewById(R.id.tv_join);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_grouping = (TextView) findViewById(R.id.tv_grouping);
        ll_edit = (LinearLayout) findViewById(R.id.ll_edit);
        tv_edit.setOnClickListener(this);
        tv_grouping.setOnClickListener(this);
        tv_join.setOnClickListener(this);
        shareDialog = new ShareDialog(this, R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);

        // Phone-binding dialog: its code request goes to getMessageCode and its confirm goes to
        // bindPhoneNum. It is shown before a paid purchase when no MOBILE preference is stored.
        binDialog = new BindPhoneDialog(this);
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

        // Shown when a buy request returns 100012. Cancel opens the coin-exchange screen with the
        // amount from attach. Confirm switches to WeChat pay for wxPayID.
        exchangeDialog = new ExchangeDialog(this);
        exchangeDialog.setListener(new ExchangeDialog.BuyClickListener() {
            @Override
            public void cancelClick() {
                startActivity(new Intent(SeriesCourseDetailActivity.this,
                        MyExchangeCoinsActivity.class).putExtra("needNum", attach));
                exchangeDialog.dismiss();
            }

            @Override
            public void confirmClick() {
                isWXPay = true;
                payByWeixin(wxPayID);
                exchangeDialog.dismiss();
            }
        });

        // The first purchase attempt sends type "0" from the join button. This confirm button
        // resends with type "1", or pays by WeChat once isWXPay has been set and wxPayID is known.
        buyCourseDialog = new RoomBuyCourseDialog(this);
        buyCourseDialog.setBuyListener(new RoomBuyCourseDialog.RoomBuyListener() {
            @Override
            public void buy() {
                if (isWXPay && wxPayID != null) {
                    payByWeixin(wxPayID);
                } else {
                    buyCourse("1", null);
                }
            }
        });


        // The share dialog's content is widened to the full screen width and its window pinned to
        // the bottom gravity, so it shows as a full-width bottom sheet.
        shareDialog.setContentView(view1);
        ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view1.setLayoutParams(layoutParams);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(null);


        rl_btn_yindao = (RelativeLayout) findViewById(R.id.rl_btn_yindao);
        ll_series_all = (RelativeLayout) findViewById(R.id.ll_series_all);


        rl_serDetail_yindao = (RelativeLayout) findViewById(R.id.rl_serDetail_yindao);
        rl_serDetail_yindao.setOnClickListener(this);

        mine_spot2 = (ImageView) findViewById(R.id.mine_spot2);
        ll_tishi = (LinearLayout) findViewById(R.id.ll_tishi);


        // Types 0, 1, 3, 4 and 5 call UiUtils.share with the same title, content, invite-card
        // image and shareAddress. They differ only in the platform and the wechatShareType value
        // appended; for example, type 1 sends shareAddress + "&wechatShareType=circle_of_friend".
        // Only types 0, 1 and 2 report through shareCount. These fields stay null until
        // getShareContent succeeds.
        shareDialog.setListener(new ShareDialog.ShareClickListener() {

            @Override
            public void shareClick(int type) {
                switch (type) {
                    case 0://微信
                        UiUtils.share(Wechat.NAME, SeriesCourseDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", id_2);
                        shareCount("005", "005002");
                        break;
                    case 1://微信朋友圈
                        UiUtils.share(WechatMoments.NAME, SeriesCourseDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", id_2);
                        shareCount("006", "006002");
                        break;
                    case 2://邀请
                        if (seriseCourseDetail == null) {
                            ToastUitl.showShort("链接失败，请先检查网络");
                            return;
                        }
                        // Opens the invite-card screen through an action string. When the stored
                        // USER_ID equals the series owner, IsOther is false and RoomId is empty;
                        // any other viewer gets IsOther true with the series room id.
                        Intent intent = new Intent("ll.live.pleaseCard");
                        intent.putExtra("CourseId", id_2);
                        intent.putExtra("OtherAppId", seriseCourseDetail.getSeriesCourse().getAppId());
                        if (ps.gPrefStringValue("USER_ID").equals(seriseCourseDetail.getSeriesCourse().getAppId())) {
                            intent.putExtra("IsOther", false);
                            intent.putExtra("RoomId", "");
                        } else {
                            intent.putExtra("IsOther", true);
                            intent.putExtra("RoomId", seriseCourseDetail.getSeriesCourse().getRoomId());
                        }
                        startActivity(intent);
                        shareCount("007", "007002");
                        break;
                    case 3://QQ空间
                        UiUtils.share(QZone.NAME, SeriesCourseDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qzone", id_2);
                        break;
                    case 4://QQ好友
                        UiUtils.share(QQ.NAME, SeriesCourseDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qq", id_2);
                        break;
                    case 5://微博
                        UiUtils.share(SinaWeibo.NAME, SeriesCourseDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=weibo", id_2);
                        break;
                    case 6://复制链接
                        ClipboardManager clipboard = (ClipboardManager)
                                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        clipboard.setText(shareAddress);
                        ToastCustom.makeText(mContext, "复制成功", 2000).show();
                        break;
                }
            }
        });
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        //内容布局
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        //顶部封面
        iv_cover = (ImageView) findViewById(R.id.iv_cover);

        iv_share_face = (ImageView) findViewById(R.id.iv_share_face);
        iv_follow_face = (ImageView) findViewById(R.id.iv_follow_face);
        iv_attention.setAlpha(0);
        iv_share.setAlpha(0);

        iv_cover.setOnClickListener(this);
        iv_follow_face.setOnClickListener(this);
        iv_share_face.setOnClickListener(this);

        rl_shere_money = (RelativeLayout) findViewById(R.id.rl_shere_money);
        tv_share_gold_num = (TextView) findViewById(R.id.tv_share_gold_num);
        tv_student_num = (TextView) findViewById(R.id.tv_student_num);
        tv_course_num = (TextView) findViewById(R.id.tv_course_num);
        tv_serise_num = (TextView) findViewById(R.id.tv_serise_num);
        //分销抽成
        ll_charge_type = (LinearLayout) findViewById(R.id.ll_charge_type);
        tv_distribution_proportion = (TextView) findViewById(R.id.tv_distribution_proportion);

        tv_distribution_amount = (TextView) findViewById(R.id.tv_distribution_amount);
        //中间简介
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_course_name = (TextView) findViewById(R.id.tv_course_name);
        tv_speed = (TextView) findViewById(R.id.tv_time);
        tv_want_num = (TextView) findViewById(R.id.tv_want_num);
        tv_study_num = (TextView) findViewById(R.id.tv_study_num);
        iv_icon = (CircleImageView) findViewById(R.id.iv_icon);

        ll_intro = findViewById(R.id.ll_intro);
        ll_intro_content = findViewById(R.id.ll_intro_content);
        ll_intro_name = findViewById(R.id.ll_intro_name);
        ll_course_name = findViewById(R.id.ll_course_name);

        rl_course = (RelativeLayout) findViewById(R.id.rl_course);
        tv_close_detail = (TextView) findViewById(R.id.tv_close_detail);
        iv_close_detail = (ImageView) findViewById(R.id.iv_close_detail);

        rl_head_skip = findViewById(R.id.rl_head_skip);
        rb_head_skip_intro = findViewById(R.id.rb_head_skip_intro);
        rb_head_skip_course = findViewById(R.id.rb_head_skip_course);
        tv_head_skip_intro = findViewById(R.id.tv_head_skip_intro);
        tv_head_skip_course = findViewById(R.id.tv_head_skip_course);
        head_line_intro = findViewById(R.id.head_line_intro);
        head_line_course = findViewById(R.id.head_line_course);

        rl_detail_skip = findViewById(R.id.rl_detail_skip);
        rb_detail_skip_intro = findViewById(R.id.rb_detail_skip_intro);
        rb_detail_skip_course = findViewById(R.id.rb_detail_skip_course);
        tv_detail_skip_intro = findViewById(R.id.tv_detail_skip_intro);
        tv_detail_skip_course = findViewById(R.id.tv_detail_skip_course);
        detail_line_intro = findViewById(R.id.detail_line_intro);
        detail_line_course = findViewById(R.id.detail_line_course);


        tv_create_course = findViewById(R.id.tv_create_course);


        rb_head_skip_intro.setOnClickListener(listenerIntroCourse);
        rb_head_skip_course.setOnClickListener(listenerIntroCourse);
        rb_detail_skip_intro.setOnClickListener(listenerIntroCourse);
        rb_detail_skip_course.setOnClickListener(listenerIntroCourse);

        tv_create_course.setOnClickListener(this);
        ll_room.setOnClickListener(this);


        lv_course = (NestedExpandableListView) findViewById(R.id.lv_course);
        // Runs after the first layout pass, so the measured heights are real. For example, rl_top
        // 600, ll_content 900, title 200 and tab row 100 give titleAndSkipH 300 and introsY = 600
        // + 900 - 300 = 1200. An intro block 800 high then gives courseY = 1200 + 800 + 200 =
        // 2200.
        lv_course.post(new Runnable() {
            @Override
            public void run() {
                titleH = rl_detail_title.getHeight();
                parentH = ll_parent.getHeight();
                titleAndSkipH = titleH + rl_head_skip.getHeight();
                introsY = rl_top.getHeight() + ll_content.getHeight() - titleAndSkipH;
                courseY = introsY + ll_intro_content.getHeight() + titleH;
            }
        });

        // ListView exposes no total scroll offset, so this listener keeps, per adapter position,
        // the last seen height and top of the first visible row in recordSp. getScrollY then sums
        // them into an estimated offset that drives the title fade and the tab selection.
        lv_course.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mCurrentfirstVisibleItem = 0; //当前第一个可见的item
            private SparseArray recordSp = new SparseArray(0);

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isHandScroll = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);


                // While row 0 is on screen and less than 132 px of it has scrolled away, the
                // status bar is reset to light icons over the transparent cover area.
                if (firstVisibleItem == 0) {
                    View itemView = lv_course.getChildAt(0);
                    if (null != itemView) {
                        if (itemView.getTop() > -132) {
                            Log.e("ListView", "##### 滚动到顶部 ######");
                            ImmersionBar.with(SeriesCourseDetailActivity.this).statusBarDarkFont(false, 0.2f).statusBarColor(R.color.transparent).init();
                        }
                    }
                }

                if (null != firstView) {

                    ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);

                    if (null == itemRecod) {
                        itemRecod = new ItemRecod();
                    }
                    itemRecod.height = firstView.getHeight();
                    itemRecod.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecod);


                    //计算列表已滚动的距离
                    int h = getScrollY();
                    Log.e("lvScrollDistance", "H:" + h);
                    lvScrollDistance = h;
                    courseY = introsY + ll_intro_content.getHeight() + titleH;

                    // The fade zone is 64 + 68 dp converted to px. h == 0 gives the fully
                    // transparent bar, h inside the zone gives a partial fade, and anything beyond
                    // gives the solid bar with the floating-tab and tab-sync logic.
                    int percent = UiUtils.dp2px(SeriesCourseDetailActivity.this, 64 + 68);
                    if (h == 0) {
                        iv_back.setImageResource(R.mipmap.back_new);//返回
                        tv_title.setTextColor(Color.parseColor("#00000000"));
                        rl_detail_title.setBackgroundColor(Color.argb(0, 250, 250, 250));
                        iv_attention.setAlpha(0f);
                        iv_share.setAlpha(0f);
                        iv_share_face.setAlpha(1f);
                        iv_follow_face.setAlpha(1f);
                        //顶部状态栏字体
                        ImmersionBar.with(SeriesCourseDetailActivity.this).statusBarDarkFont(false, 0.2f).statusBarColor(R.color.transparent).init();
                    } else if (h > 0 && h <= percent) {
                        // Icon alpha ramps over half the zone while the title text and background
                        // ramp over the whole zone. For example, with percent = 396 and h = 99,
                        // the title-bar icons get 99/198 = 0.5, the face icons 0.5, and the
                        // background alpha (99/396)*255 = 63.
                        iv_attention.setAlpha((float) h / (percent / 2));
                        iv_share.setAlpha((float) h / (percent / 2));
                        iv_share_face.setAlpha(1f - (float) h / (percent / 2));
                        iv_follow_face.setAlpha(1f - (float) h / (percent / 2));
                        int a = (int) ((h / (float) percent) * 255);

                        tv_title.setTextColor(Color.argb(a, 0, 0, 0));
                        rl_detail_title.setBackgroundColor(Color.argb(a, 250, 250, 250));
                        // Past a third of the zone, the back icon turns dark and the status bar
                        // gets dark icons. Clicks also move from the face icons to the title-bar
                        // icons, so only the pair that is mostly visible responds.
                        if (h > percent / 3) {
                            iv_back.setImageResource(R.mipmap.back_black);//返回
                            iv_attention.setOnClickListener(SeriesCourseDetailActivity.this);
                            iv_share.setOnClickListener(SeriesCourseDetailActivity.this);
                            iv_share_face.setOnClickListener(null);
                            iv_follow_face.setOnClickListener(null);

                            //顶部状态栏字体
                            ImmersionBar.with(SeriesCourseDetailActivity.this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.transparent).init();
                        } else {
                            iv_back.setImageResource(R.mipmap.back_new);
                            //顶部状态栏字体
                            ImmersionBar.with(SeriesCourseDetailActivity.this).statusBarDarkFont(false, 0.2f).statusBarColor(R.color.transparent).init();

                            iv_attention.setOnClickListener(null);
                            iv_share.setOnClickListener(null);
                            iv_share_face.setOnClickListener(SeriesCourseDetailActivity.this);
                            iv_follow_face.setOnClickListener(SeriesCourseDetailActivity.this);
                        }

                    } else {
                        ImmersionBar.with(SeriesCourseDetailActivity.this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.transparent).init();

                        tv_title.setTextColor(Color.rgb(0, 0, 0));
                        rl_detail_title.setBackgroundColor(Color.argb(255, 250, 250, 250));
                        iv_back.setImageResource(R.mipmap.back_black);//返回
                        iv_attention.setAlpha(1f);
                        iv_share.setAlpha(1f);
                        iv_share_face.setAlpha(0f);
                        iv_follow_face.setAlpha(0f);

                        //头部tab滚出标题栏后显示悬浮tab
                        int[] location = new int[2];
                        // The inline tab row's screen y is compared with the title height. Once
                        // the row slides under the title bar, the floating copy rl_detail_skip is
                        // shown; when the row comes back down, the copy is hidden. isShown guards
                        // avoid redundant visibility changes.
                        rl_head_skip.getLocationOnScreen(location);
                        if (location[1] - titleH > 0) {
                            if (rl_detail_skip.isShown()) rl_detail_skip.setVisibility(View.GONE);
                        } else {
                            if (!rl_detail_skip.isShown()) rl_detail_skip.setVisibility(View.VISIBLE);
                        }

                        int[] locationCourse = new int[2];
                        ll_course_name.getLocationOnScreen(locationCourse);
                        // During a user scroll only, the selected tab follows the position: intro
                        // stays selected while the course heading sits below the title bar plus
                        // tab row, and course is selected once the heading reaches that line.
                        // Passing false restyles the tabs without starting a scroll.
                        if (isHandScroll) {
                            if (locationCourse[1] > titleAndSkipH) {
                                if (!lastScrollMark.equals("intro")) switchToIntro(false);
                            } else {
                                if (!lastScrollMark.equals("course")) switchToCourse(false);
                            }
                        }
                    }
                }
            }

            // Sums the recorded heights of all rows above the first visible one and subtracts that
            // row's top. For example, rows 0 and 1 of 800 and 300 px with row 2 first visible at
            // top -50 give 1100 - (-50) = 1150. Rows never recorded count as 0.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod2 = (ItemRecod) recordSp.get(i);
                    if (null != itemRecod2)
                        height += itemRecod2.height;
                }
                ItemRecod itemRecod3 = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (null == itemRecod3) {
                    itemRecod3 = new ItemRecod();
                }
                return height - itemRecod3.top;
            }

            // Last seen height and top of a row, kept in recordSp keyed by adapter position.
            class ItemRecod {
                int height = 0;
                int top = 0;
            }
        });
    }

    /**
     * A tab click while the floating tab is visible scrolls only when the tab differs from
     * lastScrollMark. While only the inline tab is visible, the click always restyles and scrolls.
     */
    private void scrollStateJudge(String tag) {
        if (rl_detail_skip.isShown()) {
            if (!tag.equals(lastScrollMark)) {
                if (tag.equals("intro")) switchToIntro(true);
                else if (tag.equals("course")) switchToCourse(true);
            }

        } else {
            if (tag.equals("intro")) switchToIntro(true);
            else if (tag.equals("course")) switchToCourse(true);
        }
    }

    /**
     * Both the inline and the floating tab rows are restyled together so they always agree. With
     * isScroll, the list scrolls by introsY - lvScrollDistance; for example, 1200 - 1500 = -300
     * scrolls back 300 px.
     */
    private void switchToIntro(Boolean isScroll) {
        int unselect = Color.parseColor("#28292f");
        int selected = Color.parseColor("#d53c3e");

        tv_head_skip_intro.setTextColor(selected);
        tv_head_skip_course.setTextColor(unselect);
        head_line_intro.setVisibility(View.VISIBLE);
        head_line_course.setVisibility(View.INVISIBLE);
        tv_detail_skip_intro.setTextColor(selected);
        tv_detail_skip_course.setTextColor(unselect);
        detail_line_intro.setVisibility(View.VISIBLE);
        detail_line_course.setVisibility(View.INVISIBLE);
        lastScrollMark = "intro";
        if (isScroll) onStartScroll(introsY - lvScrollDistance);
    }

    /**
     * Mirror of switchToIntro for the course tab. With isScroll, it scrolls by courseY -
     * lvScrollDistance; for example, 2200 - 1500 moves the list 700 px down.
     */
    private void switchToCourse(Boolean isScroll) {
        int unselect = Color.parseColor("#28292f");
        int selected = Color.parseColor("#d53c3e");
        tv_head_skip_intro.setTextColor(unselect);
        tv_head_skip_course.setTextColor(selected);
        head_line_intro.setVisibility(View.INVISIBLE);
        head_line_course.setVisibility(View.VISIBLE);
        tv_detail_skip_intro.setTextColor(unselect);
        tv_detail_skip_course.setTextColor(selected);
        detail_line_intro.setVisibility(View.INVISIBLE);
        detail_line_course.setVisibility(View.VISIBLE);

        lastScrollMark = "course";
        if (isScroll) onStartScroll(courseY - lvScrollDistance);
    }

    /**
     * Scroll duration grows by one second for each 6000 px band of distance, capped at 6 s. For
     * example, -7000 has an absolute value of 7000, which falls in the second band, so it scrolls
     * back over 2000 ms.
     */
    private void onStartScroll(int d) {
        /**
         * (int y, int duration)两个参数
         * y   Y方向的滚动距离，正数是滚动到列表底部，负数是滚动到列表最顶部
         * duration  滚动的持续时间，单位是毫秒
         */
        int dURL = Math.abs(d);
        if (dURL < 6000) {
            lv_course.smoothScrollBy(d, 1000);
        } else if (dURL < 12000) {
            lv_course.smoothScrollBy(d, 2000);
        } else if (dURL < 18000) {
            lv_course.smoothScrollBy(d, 3000);
        } else if (dURL < 24000) {
            lv_course.smoothScrollBy(d, 4000);
        } else if (dURL < 30000) {
            lv_course.smoothScrollBy(d, 5000);
        } else {
            lv_course.smoothScrollBy(d, 6000);
        }
    }


    /**
     * Shared by the intro and course tab buttons in both the inline and the floating rows.
     * Clearing isHandScroll stops onScroll from reselecting a tab while the programmatic scroll
     * runs.
     */
    private View.OnClickListener listenerIntroCourse = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isHandScroll = false;
            if (v == rb_head_skip_intro || v == rb_detail_skip_intro) {
                scrollStateJudge("intro");
            } else if (v == rb_head_skip_course || v == rb_detail_skip_course) {
                scrollStateJudge("course");
            }
        }
    };


    /**
     * Stores the lesson and series ids in FAST_COURSEID and FAST_SERISEID, then opens a player
     * chosen by the lesson's liveWay. When liveWay equals the video-live label, isVerticalScreen
     * "1" opens the vertical player and anything else opens skip2VedioPlay. For any other liveWay,
     * it wraps the lesson fields in a Course inside a StudentCourse and opens skip2StudyYuyin. The
     * video branches read seriseCourseDetail and pass a trial flag that is true while isJoin is
     * not "1".
     */
    private void enterRoom(SingleCourse2 s) {
        ps.setPreferenceStringValue("FAST_COURSEID", s.getId());
        ps.setPreferenceStringValue("FAST_SERISEID", id_2);
        if (s.getLiveWay().equals("视频直播")) {
            if (s.getIsVerticalScreen().equals("1")) {
                Navigate.skip2VerticalPlay(this,
                        s.getId(),
                        s.getRoomId(),
                        s.getChatRoomId(),
                        ps.gPrefStringValue("USER_ID"),
                        ps.gPrefStringValue("YUNXIN_TOKEN"),
                        !TextUtils.isEmpty(s.getEndTime()),
                        s.getAppId(),
                        getPhoto(),
                        "",
                        s.getManagerId(),
                        s.getGagUserId(),
                        s.getStartTime(),
                        "1".equals(s.getIsRecorded()),
                        !seriseCourseDetail.getIsJoin().equals("1"),
                        s.getSeriesChargeAmt(),
                        s.getTrySeeTime(),
                        seriseCourseDetail.getSeriesCourse().getIsInviteCode(),
                        id_2, seriseCourseDetail.getSeriesCourse().getCoverssAddress());
            } else {
                Navigate.skip2VedioPlay(this, s.getChatRoomId(),
                        ps.gPrefStringValue("USER_ID"),
                        ps.gPrefStringValue("YUNXIN_TOKEN"),
                        s.getId(),
                        "",
                        s.getLiveTopic(),
                        s.getAppId(),
                        getPhoto(),
                        "",
                        !TextUtils.isEmpty(s.getEndTime()),
                        s.getCoverssAddress(),
                        s.getRoomId(),
                        s.getManagerId(),
                        s.getGagUserId(),
                        s.getCleanScreenTime(),
                        s.getStartTime(),
                        "1".equals(s.getIsRecorded()),
                        !seriseCourseDetail.getIsJoin().equals("1"),
                        s.getSeriesChargeAmt(),
                        s.getTrySeeTime(),
                        seriseCourseDetail.getSeriesCourse().getIsInviteCode(),
                        id_2);
            }

        } else {
            StudentCourse mCourse = new StudentCourse();
            Course course = new Course();
            course.setChatRoomId(s.getChatRoomId());
            course.setRoomId(s.getRoomId());
            course.setLiveTopic(s.getLiveTopic());
            course.setId(s.getId());
            course.setCoverssAddress(s.getCoverssAddress());
            course.setUserName(s.getUserName());
            course.setIsRecorded(s.getIsRecorded());
            mCourse.setCourse(course);

            Navigate.skip2StudyYuyin(this, mCourse, ps
                            .gPrefStringValue("YUNXIN_TOKEN"),
                    ps.gPrefStringValue("USER_ID"), s.getAppId(), !TextUtils.isEmpty(s.getEndTime()),
                    s.getManagerId(), s.getGagUserId(), s.getStartTime(), s
                            .getMsgCancelId());

        }
    }

    /**
     * Falls back to "" until the series detail has loaded, so callers can pass it straight on.
     */
    public String getPhoto() {
        return seriseCourseDetail != null ? seriseCourseDetail.getSeriesCourse().getPhoto() : "";
    }

    /**
     * Asks the server to take lesson id down. On code "000000", it removes the row at
     * groupPosition/position, redraws the list and lowers the "updated" count shown in tv_speed,
     * never below 0. For example, a count of 3 becomes 2, while 0 stays 0. Code "000101" opens
     * login.
     */
    private void courseDown(String id, int groupPosition, int position) {
        Log.e("执行删除操作", id);
        noCourseDownUserCase.get().fill(ps.gPrefStringValue("TOKEN"), id).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String result = body.string();
                    Log.e("删除课程请求", result);
                    JSONObject obj = new JSONObject(result);
                    String msg = obj.getString("message");
                    String code = obj.getString("code");
                    if ("000000".equals(code)) {
                        courses.get(groupPosition).getCourses().remove(position);
                        seriseAdapter.notifyDataSetChanged();
                        if (alreadyCourseCount > 0) {
                            alreadyCourseCount--;
                            tv_speed.setText("已更新" + alreadyCourseCount + "节");
                        } else {
                            tv_speed.setText("已更新0节");
                        }
                        ToastUitl.showShort(msg);
                    } else if ("000101".equals(code)) {
                        Navigate.skip2Login(SeriesCourseDetailActivity.this, false);
                    } else {
                        ToastUitl.showShort(msg);
                    }
                } catch (JSONException | IOException e) {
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
     * Lesson count shown as "已更新N节". It is parsed from the server string in setContent and lowered
     * by courseDown after each removal.
     */
    private int alreadyCourseCount;

    /**
     * 拿到课程详情
     *
     * @param seriseDetail
     */
    public void setContent(SeriseCourseDetail seriseDetail, List<CourseWare> list) {
        // Fills the intro area from a loaded detail. It also sets appId, roomId and isAttention
        // and recomputes isStudent as "the current USER_ID is not the owner". getSeriesCourseInfo
        // relies on appId and isStudent being set here before its own owner checks run.
        tv_course_name.setText(seriseDetail.getSeriesCourse().getLiveTopic());
        tv_speed.setText("已更新" + seriseDetail.getAlreadyCourseCount() + "节");
        // Only a non-empty count string is parsed. A blank value leaves the previous
        // alreadyCourseCount in place, while the label still shows the raw string.
        if (!TextUtils.isEmpty(seriseDetail.getAlreadyCourseCount()))
            alreadyCourseCount = Integer.parseInt(seriseDetail.getAlreadyCourseCount());

        // A price of exactly "0.00" shows the free label in green. Any other string, such as
        // "9.90", shows "9.90学币" in red; the colour test reads the label back rather than the
        // price.
        tv_type.setText("0.00".equals(seriseDetail.getSeriesCourse().getChargeAmt()) ? "免费" : seriseDetail
                .getSeriesCourse().getChargeAmt() + "学币");
        if ("免费".equals(tv_type.getText().toString())) {
            tv_type.setTextColor(Color.parseColor("#2Dcd59"));
        } else {
            tv_type.setTextColor(Color.parseColor("#d53c3e"));
        }
        tv_want_num.setText(seriseDetail.getSeriesCourse().getVisitCount() + "人想学");
        tv_study_num.setText(seriseDetail.getSeriesCourse().getJoinCount() + "人学习");

        ImageLoaderUtils.displayBigPhoto(this, iv_icon, seriseDetail.getSeriesCourse().getPhoto());
        tv_room_name.setText(seriseDetail.getSeriesCourse().getUserName() + "的直播间");
        roomId = seriseDetail.getSeriesCourse().getRoomId();

        if (seriseDetail.getIsFollow().equals("true")) {
            isAttention = true;
        } else
            isAttention = false;

        // The lesson images are copied into a new list so the series remark can be inserted at
        // index 0 as a text-only CourseWare without altering the list the detail holds.
        List<CourseWare> mlist = new ArrayList<>();
        mlist.addAll(list);
        if (!TextUtils.isEmpty(seriseDetail.getSeriesCourse().getRemark())) {
            CourseWare mCourse = new CourseWare();
            mCourse.setContent(seriseDetail.getSeriesCourse().getRemark());
            mlist.add(0, mCourse);
        }

        setIntros(mlist);
        appId = seriseDetail.getSeriesCourse().getAppId();
        if (TextUtils.equals(ps.gPrefStringValue("USER_ID"), appId)) {
            isStudent = false;
        } else {
            isStudent = true;
        }
    }

    /**
     * 添加课程简介
     */
    private void setIntros(List<CourseWare> list) {
        // Rebuilds the intro block from scratch, one row per CourseWare, or a single placeholder
        // row when the list is empty. A row with text and an address shows both text and image, a
        // row with only text hides the image, and a row with no text shows only the image. Padding
        // checks run in order and later ones override earlier ones. With three text-only rows, the
        // paddings are top 0 for row 0, top 19 for row 1, and top 19 with bottom 17 for row 2. A
        // single row ends up with top 0 and bottom 17.
        ll_intro.removeAllViews();
        if (list.size() == 0) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_course_intro, null, false);
            ShangshabanChangeTextSpaceView tv_intro = itemView.findViewById(R.id.tv_intro);
            tv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0),
                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
            tv_intro.setText("暂无简介");
            ll_intro.addView(itemView);
        } else {
            for (int i = 0; i < list.size(); i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_course_intro, null, false);
                ShangshabanChangeTextSpaceView tv_intro = itemView.findViewById(R.id.tv_intro);
                tv_intro.setSpacing(1);
                ImageView iv_intro = itemView.findViewById(R.id.iv_intro);
                if (!TextUtils.isEmpty(list.get(i).getContent())) {
                    if (!TextUtils.isEmpty(list.get(i).getAddress())) {
                        tv_intro.setVisibility(View.VISIBLE);
                        iv_intro.setVisibility(View.VISIBLE);
                        tv_intro.setText(list.get(i).getContent());
                        ImageLoaderUtils.displaySmallPhotoa(this, iv_intro, list.get(i).getAddress());

                        if (i == 0) {
                            iv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                            tv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                        } else if (i == list.size() - 1) {
                            iv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                            tv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                        } else {
                            iv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                            tv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                        }
                        if (list.size() == 1) {
                            iv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                            tv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 15),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                        }
                    } else {
                        tv_intro.setVisibility(View.VISIBLE);
                        iv_intro.setVisibility(View.GONE);
                        tv_intro.setText(list.get(i).getContent());
                        if (i == 0) {
                            tv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                        }
                        if (i == list.size() - 1) {
                            tv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                        }
                        if (i != 0 && i != list.size() - 1) {
                            tv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                        }
                        if (list.size() == 1) {
                            tv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0),
                                    UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                        }
                    }

                } else {
                    tv_intro.setVisibility(View.GONE);
                    iv_intro.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displaySmallPhotoa(this, iv_intro, list.get(i).getAddress());
                    if (i == 0) {
                        iv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0),
                                UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                    }
                    if (i == list.size() - 1) {
                        iv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19),
                                UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                    }
                    if (i != 0 && i != list.size() - 1) {
                        iv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 19),
                                UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0));
                    }
                    if (list.size() == 1) {
                        iv_intro.setPadding(UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 0),
                                UiUtils.dp2px(this, 15), UiUtils.dp2px(this, 17));
                    }
                }
                ll_intro.addView(itemView);
            }
        }
    }

    /**
     * 得到系列课程详情
     */
    public void getSeriesCourseInfo() {
        // Loads the series detail and shows the loading dialog until a result, error or
        // completion. On code "000000", it parses data, shows the cover, calls setContent, adjusts
        // owner-only and buyer-only views, and then always calls getMyCourseListV2, even when data
        // parsed to null. Code "000101" opens login, "000110" does nothing, "100026" swaps in the
        // course-down layout, and any other code toasts the message. A network error shows
        // fl_neterror instead of the content.
        loading.show();
        getSeriesCourseInfoUserCaseLazy.get().fill(id_2, ps.gPrefStringValue("TOKEN")).execute(
                new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody body) {
                        super.onNext(body);
                        loading.dismiss();
                        ImmersionBar.with(SeriesCourseDetailActivity.this).statusBarDarkFont(false, 0.2f)
                                .statusBarColor(R.color.transparent).init();
                        fl_neterror.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                        try {
                            String result = body.string();
                            Log.e("getSeriesCourseResult", result);
                            com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                            String code = json.getString("code");
                            if ("000000".equals(code)) {
                                seriseCourseDetail = JsonUtilChain.json2Bean(json.getString("data"), SeriseCourseDetail.class);
                                if (seriseCourseDetail != null) {
                                    ImageLoaderUtils.displayBigPhoto(SeriesCourseDetailActivity.this, iv_cover, seriseCourseDetail.getSeriesCourse()
                                            .getCoverssAddress());
                                    setContent(seriseCourseDetail, seriseCourseDetail.getCourseImgList());

                                    // SERIES_CREATE is a one-shot preference. For the owner, it
                                    // repositions the guide button, dot and hint, then clears the
                                    // flag and hides the guide overlay, so this runs at most once
                                    // per set.
                                    if (ps.gPrefBooleanValue("SERIES_CREATE", false) && !isStudent) {
                                        WindowUtils.setMargins(rl_btn_yindao, 0, StringUtils2.dip2px(SeriesCourseDetailActivity.this, 395), 0, 0);
                                        WindowUtils.setMargins(mine_spot2, 0, StringUtils2.dip2px(SeriesCourseDetailActivity.this, 359), 0, 0);
                                        WindowUtils.setMargins(ll_tishi, 0, StringUtils2.dip2px(SeriesCourseDetailActivity.this, 273), 0, 0);
                                        ps.setPreferenceBooleanValue("SERIES_CREATE", false);
                                        rl_serDetail_yindao.setVisibility(View.GONE);
                                    }

                                    Log.e("coversaaaaa", seriseCourseDetail.getSeriesCourse()
                                            .getCoverssAddress());
                                    // appId was just set by setContent, so this tests whether the
                                    // current user owns the series. Owners of a paid series (isPay
                                    // "1") see the distribution percent and amount, each shown as
                                    // "0" when blank.
                                    if (ps.gPrefStringValue("USER_ID").equals(appId)) {
                                        if (TextUtils.equals("1", seriseCourseDetail.getSeriesCourse().getIsPay())) {
                                            ll_charge_type.setVisibility(View.VISIBLE);
                                            tv_distribution_proportion.setText((TextUtils.isEmpty(seriseCourseDetail.getSeriesCourse().getDistribution()) ? "0"
                                                    : seriseCourseDetail.getSeriesCourse().getDistribution()) + "%");
                                            tv_distribution_amount.setText((TextUtils.isEmpty(seriseCourseDetail.getSeriesCourse().getStuDisAmount()) ? "0"
                                                    : seriseCourseDetail.getSeriesCourse().getStuDisAmount()) + "");
                                        } else {
                                            ll_charge_type.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (StringUtils2.isZero(seriseCourseDetail
                                                .getSeriesCourse().getDistribution())) {
                                            //为0时候
                                            rl_shere_money.setVisibility(View.GONE);
                                        } else {
                                            //不为0时
                                            rl_shere_money.setVisibility(View.GONE);
                                            tv_share_gold_num.setText("分享赚¥"
                                                    + StringUtils2.twoDecimalPlaces(seriseCourseDetail.getSeriesCourse()
                                                    .getStuDisAmount()));
                                        }
                                    }
                                    tv_student_num.setText(seriseCourseDetail.getStudyAllCount());
                                    tv_course_num.setText(seriseCourseDetail.getTeachCourseCount());
                                    tv_serise_num.setText(seriseCourseDetail.getSeriesCourseCount());
                                    if ("true".equals(seriseCourseDetail.getIsFollow())) {
                                        iv_attention.setBackgroundResource(R.mipmap.follow_title_icon1);
                                        iv_follow_face.setBackgroundResource(R.mipmap.follow_detail_face1);
                                    } else {
                                        iv_attention.setBackgroundResource(R.mipmap.follow_title_icon);
                                        iv_follow_face.setBackgroundResource(R.mipmap.follow_detail_face);
                                    }

                                    // The bottom purchase bar is hidden only for a student viewing
                                    // a "0.00" series. Owners always keep it, and so do students
                                    // of any priced series.
                                    if ("0.00".equals(seriseCourseDetail.getSeriesCourse().getChargeAmt()) && isStudent) {
                                        canShowBuy = false;
                                        rl_bottom.setVisibility(View.GONE);
                                    } else {
                                        canShowBuy = true;
                                        rl_bottom.setVisibility(View.VISIBLE);
                                    }
                                    if ("1".equals(seriseCourseDetail.getSeriesCourse().getIsInviteCode())) {
                                        tv_please.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_please.setVisibility(View.GONE);
                                    }
                                    // isJoin "1" labels the button as entering the course.
                                    // Otherwise it shows the price formatted by
                                    // StringUtils2.subZeroAndDot followed by the coin unit.
                                    if ("1".equals(seriseCourseDetail.getIsJoin())) {
                                        tv_join.setText("进入课程");
                                    } else {
                                        String a = StringUtils2.subZeroAndDot(seriseCourseDetail.getSeriesCourse().getChargeAmt());
                                        tv_join.setText("购买系列课：" + a + "学币");
                                    }
                                    // A student who already joined loses the bottom bar and the
                                    // edit and grouping buttons. For owners, ll_bottom visibility
                                    // is left to onStart.
                                    if (isStudent && seriseCourseDetail.getIsJoin().equals("1")) {
                                        ll_bottom.setVisibility(View.GONE);
                                        tv_edit.setVisibility(View.GONE);
                                        tv_grouping.setVisibility(View.GONE);
                                    }

                                }
                                // The lesson list is refreshed after every successful info load.
                                // That includes the reload triggered by unStickCourseById, so
                                // unpinning also reorders the lessons.
                                getMyCourseListV2();
                            } else if ("000101".equals(json.getString("code"))) {
                                Navigate.skip2Login(SeriesCourseDetailActivity.this, false);
                            } else if ("000110".equals(json.getString("code"))) {

                            } else if ("100026".equals(json.getString("code"))) {
                                ImmersionBar.with(SeriesCourseDetailActivity.this).statusBarDarkFont(true, 0.2f)
                                        .statusBarColor(R.color.transparent).init();
                                fl_course_down.setVisibility(View.VISIBLE);
                                ll_content.setVisibility(View.GONE);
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
                        ImmersionBar.with(SeriesCourseDetailActivity.this).statusBarDarkFont(true, 0.2f)
                                .statusBarColor(R.color.transparent).init();
                        fl_neterror.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                        loading.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        loading.dismiss();
                    }
                });

    }


    /**
     * 关注房间
     */
    public void followRoom() {
        // Follows the series room and reads seriseCourseDetail without a null check; both onClick
        // callers check it first. On code "000000", both follow icons change and isFollow becomes
        // "true", so the next tap on either icon calls cancleFollow.
        followRoomUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), seriseCourseDetail.getSeriesCourse()
                .getRoomId()).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String result = body.string();
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                    String code = json.getString("code");
                    if ("000000".equals(code)) {
                        iv_attention.setBackgroundResource(R.mipmap.follow_title_icon1);
                        iv_follow_face.setBackgroundResource(R.mipmap.follow_detail_face1);
                        seriseCourseDetail.setIsFollow("true");
                        ToastBox.makeText(SeriesCourseDetailActivity.this, "关注成功", 2000).show();
                    } else if ("000101".equals(json.getString("code"))) {
                        Navigate.skip2Login(SeriesCourseDetailActivity.this, false);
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
     * 取消关注
     */
    public void cancleFollow() {
        // Reverse of followRoom. On code "000000", it restores both icons and sets isFollow to
        // "false", so the next tap follows again.
        cancleAttentionUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), seriseCourseDetail.getSeriesCourse()
                .getRoomId()).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String result = body.string();
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                    String code = json.getString("code");
                    if ("000000".equals(code)) {
                        iv_attention.setBackgroundResource(R.mipmap.follow_title_icon);
                        iv_follow_face.setBackgroundResource(R.mipmap.follow_detail_face);
                        seriseCourseDetail.setIsFollow("false");
                        ToastBox.makeText(SeriesCourseDetailActivity.this, "取消关注成功", 2000).show();
                    } else if ("000101".equals(json.getString("code"))) {
                        Navigate.skip2Login(SeriesCourseDetailActivity.this, false);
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
     * 直播分享连接
     */
    public void getShareContent() {
        // Uses a plain Subscriber, so network errors are ignored and the share fields stay as they
        // were, null before the first success. On code "000000", it stores the five share fields
        // and, once for a newly created series (isCreate), opens the share sheet. Codes "000101"
        // and "000110" are silent; any other code toasts the message.
        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), id_2).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                    Log.e("getShare", result);
                    if ("000000".equals(json.getString("code"))) {
                        com.alibaba.fastjson.JSONObject data = json.getJSONObject("data");
                        shareContent = data.getString("shareContent");
                        shareTitle = data.getString("shareTitle");
                        coverssAddress = data.getString("coverssAddress");
                        inviCardArress = data.getString("inviCardArress");
                        shareAddress = data.getString("shareAddress");
                        Log.e("aaa", "1创建的课程");
                        if (isCreate) {
                            showPop();
                            isCreate = false;
                        }

                    } else if (!"000101".equals(json.getString("code")) && !"000110".equals(json.getString("code"))) {
                        ToastUitl.showShort(json.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 显示分享弹窗
     */
    private void showPop() {
        // Shows the share sheet in its "just created" mode; setIsCreate is called after show on
        // the same dialog instance that onClick reuses with false.
        Log.e("aaa", "2创建的课程");
        shareDialog.show();
        shareDialog.setIsCreate(true);
        Log.e("aaa", "3创建的课程");

    }

    /**
     * Built once, on first use, by showMoreOperations. Its option views send clicks to onClick,
     * which acts on the course stored in mySingleCourse, myGroupPosition and myPosition.
     */
    PopupWindow popupWindow;
    private TextView tv_popuptitle;
    private TextView tv_xiajia;
    private TextView tv_zhiding;
    private TextView tv_jieshu;
    private TextView tv_cancle;

    private RelativeLayout rl_jieshu;


    /**
     * Each tap matches at most one view, so the independent if blocks act as a dispatch. The
     * popup-option branches are chained after fl_neterror with else-if, and their fields are null
     * until the popup has been built.
     */
    @Override
    public void onClick(View v) {
        if (v == rl_back) {
            finish();
        }
        if (v == iv_cover) {
            Log.e("iv_cover", "true");
        }
        if (v == iv_share) {
            shareDialog.show();
            shareDialog.setIsCreate(false);
            shareCount("004", "004001");
        }
        if (v == iv_share_face) {
            shareDialog.show();
            shareDialog.setIsCreate(false);
            shareCount("004", "004001");
        }
        if (v == rl_serDetail_yindao) {
            rl_serDetail_yindao.setVisibility(View.GONE);
        }
        // The title-bar and face follow icons share the same gate: login (a non-empty TOKEN), then
        // network, then a loaded detail. The detail's isFollow decides the call; "false" follows,
        // and any other value unfollows.
        if (v == iv_attention) {
            if (!isLoad()) {
                Navigate.skip2Login(this, true);
                return;
            } else {
                if (!NetworkUtil.isNetworkConnect(this)) {
                    ToastUitl.showShort("网络已断开，请检查网络");
                    return;
                } else {
                    if (seriseCourseDetail == null) {
                        return;
                    }
                    if (seriseCourseDetail.getIsFollow()
                            .equals("false")) {
                        followRoom();
                    } else {
                        cancleFollow();
                    }

                }
            }
        }
        if (v == iv_follow_face) {
            if (!isLoad()) {
                Navigate.skip2Login(this, true);
                return;
            } else {
                if (!NetworkUtil.isNetworkConnect(this)) {
                    ToastUitl.showShort("网络已断开，请检查网络");
                    return;
                } else {
                    if (seriseCourseDetail == null) {
                        return;
                    }
                    if (seriseCourseDetail.getIsFollow()
                            .equals("false")) {
                        followRoom();
                    } else {
                        cancleFollow();
                    }
                }

            }
        }

        // Joining requires login and a loaded detail. A priced series (price other than "0.00")
        // with no stored MOBILE opens phone binding first, so bindPhoneNum must succeed before the
        // purchase is tried. Otherwise an unjoined user starts buyCourse with type "0".
        if (v == tv_join) {
            if (!isLoad()) {
                Navigate.skip2Login(this, true);
                return;
            } else {
                if (seriseCourseDetail == null) {
                    ToastUitl.showShort("课程信息获取失败");
                    return;
                }
                if (!"0.00".equals(seriseCourseDetail.getSeriesCourse().getChargeAmt())
                        && "".equals(ps.gPrefStringValue("MOBILE"))) {
                    binDialog.show();
                    return;
                } else {
                    if (!"1".equals(seriseCourseDetail.getIsJoin())) {
                        buyCourse("0", null);
                    } else {
                        ToastUitl.showShort("该系列课已购买，请观看以下课程。");
                    }
                }
            }
        }
        //邀请码
        if (v == tv_please) {
            if (!isLoad()) {
                Navigate.skip2Login(this, true);
                return;
            } else {
                pleaseDialog = new EditPleaseCodeDialog(this);
                pleaseDialog.setListener(new EditPleaseCodeDialog.SuitableConfirmListener() {
                    @Override
                    public void confirmSuitable(String code) {
                        // The dialog accepts only a 16-character code; any other length shows the
                        // error inline and sends no request.
                        if (code.length() == 16) {
                            codeBuyCourse(code);
                        } else {
                            pleaseDialog.setError("请输入正确的邀请码");
                        }
                    }
                });
                pleaseDialog.show();
            }
        }
        if (v == tv_edit) {
            startEdit();
        }
        if (v == tv_grouping) {
            SeriesGroupActivity.startActivity(this, id_2);
        }
        // Opens the room screen through an action string. Only non-owners get the ROOM_ID extra,
        // and nothing opens when roomId is the empty string.
        if (v == ll_room) {
            if (appId != null) {
                Intent intent = new Intent("android.intent.action.ll_live_room");
                if (!ps.gPrefStringValue("USER_ID").equals(appId)) {
                    intent.putExtra("ROOM_ID", roomId);
                }
                if (!"".equals(roomId)) startActivity(intent);
            }
        }
        if (v == tv_create_course) {
            checkCreate();
        }
        // Retry from the network-error layout: it hides the layout and reloads both the series
        // detail and the share data.
        if (v == fl_neterror) {
            fl_neterror.setVisibility(View.GONE);
            getSeriesCourseInfo();
            getShareContent();
        } else if (v == tv_xiajia) {
            popupWindow.dismiss();
            // Confirming the dialog takes down the lesson at the stored group and position, and
            // courseDown removes that same row on success.
            new CourseDownDialog(mContext, new CourseDownDialog.CourseDownListener() {
                @Override
                public void confirm() {
                    courseDown(courses.get(
                            myGroupPosition)
                            .getCourses()
                            .get(myPosition)
                            .getId(), myGroupPosition, myPosition);
                }
            }).show();
        } else if (v == tv_zhiding) {
            // The pin toggle follows the lesson's topId: a value above 0 unpins and any other
            // value pins, matching the label set in showMoreOperations.
            popupWindow.dismiss();
            if (mySingleCourse.getTopId() > 0) {
                unStickCourseById();
            } else {
                stickCourseById();
            }
        } else if (v == tv_jieshu) {
            popupWindow.dismiss();
            // The confirm dialog is built once and reused. Its positive button calls endLiveData
            // for the lesson stored in mySingleCourse when the popup opened.
            if (appDialog == null) {
                appDialog = new AppDialog.Builder(mContext).setTitle(getResources().getString(com.obbero.mine.R.string.prompt)).setMessage("确定结束直播吗?").setNegativeButton(getResources().getString(com.obbero.mine.R.string.cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        appDialog.dismiss();
                    }
                }).setPositiveButton(getResources().getString(com.obbero.mine.R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appDialog.dismiss();
                        endLiveData();
                    }
                }).create();
            }
            appDialog.show();
            appDialog.setCancelable(false);

        } else if (v == tv_cancle) {
            popupWindow.dismiss();

        }

    }

    /**
     * Asks the server whether this user may create a lesson. On code "000000", it opens the
     * single-lesson creator for this room and series with request code 12; "000101" opens login;
     * any other code shows CreateErrorAllDialog.
     */
    private void checkCreate() {
        checkCreateUserCase.get().fill(ps.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String result = body.string();
                    Log.e("checkCreateUserCase", result);
                    JSONObject json = new JSONObject(result);
                    json.getString("message");
                    String code = json.getString("code");
                    if (code.equals("000000")) {
                        Intent intent = new Intent("android.intent.action.mine_create_single");
                        intent.putExtra("roomid", roomId);
                        intent.putExtra("seriesid", id_2);
                        startActivityForResult(intent, 12);
                    } else if ("000101".equals(code)) {
                        Navigate.skip2Login(SeriesCourseDetailActivity.this, false);
                    } else {
                        CreateErrorAllDialog dialog = new CreateErrorAllDialog(SeriesCourseDetailActivity.this);
                        dialog.show();
                    }
                } catch (IOException | JSONException e) {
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
     * 邀请码购买课程
     *
     * @param code
     */
    private void codeBuyCourse(String code) {
        // Redeems an invite code (request type "16", payment flag "1"). Codes "000000" and
        // "100008" both mark the series joined locally and hide the bottom bar; "000101" opens
        // login; any other code shows the server message inside the code dialog.
        shareCount("008", null);
        BuyCoursePleaseUserCase.get().fill(ps.gPrefStringValue("TOKEN"), "16", id_2, "1", StringUtils2.getDeviceInfo
                (this), null, null, code).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String result = body.string();
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                    Log.e("邀请码购买", result);

                    if ("000000".equals(json.getString("code")) || "100008".equals(json.getString("code"))) {
                        pleaseDialog.dismiss();
                        seriseCourseDetail.setIsJoin("1");
                        ToastCustom.makeText(SeriesCourseDetailActivity.this, "兑换成功",
                                3000).show();
                        tv_join.setText("进入课程");
                        seriseCourseDetail.setIsJoin("1");
                        ll_bottom.setVisibility(View.GONE);
                    } else if ("000101".equals(json.getString("code"))) {
                        Navigate.skip2Login(SeriesCourseDetailActivity.this, false);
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

    /**
     * 购买课程
     */
    private void buyCourse(String type, final SingleCourse2 mCourse) {
        // Buys the series: type "0" on the first attempt and "1" when confirmed from the buy
        // dialog. Codes "000000" and "100008" mark it joined, then either enter mCourse or reload
        // the lessons. "100025" shows the confirm dialog, "100002" also arms WeChat pay, and
        // "100012" keeps attach and offers the exchange dialog. Other codes are ignored silently.
        shareCount("008", null);
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "07", id_2, type, StringUtils2.getDeviceInfo
                (this), null, null).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String result = body.string();
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                    Log.e("buyCourseResult", result);

                    if ("000000".equals(json.getString("code")) || "100008".equals(json.getString("code"))) {
                        buyCourseDialog.dismiss();
                        seriseCourseDetail.setIsJoin("1");
                        tv_join.setText("进入课程");
                        seriseCourseDetail.setIsJoin("1");
                        ll_bottom.setVisibility(View.GONE);
                        tv_close_detail.setText("展开详情");
                        iv_close_detail.setImageResource(R.mipmap.detail_open);
                        if (mCourse != null) {
                            enterRoom(mCourse);
                        } else {
                            ToastBox.makeText(SeriesCourseDetailActivity.this, "购买成功", 2000).show();
                            getMyCourseListV2();
                        }
                    } else if ("100025".equals(json.getString("code"))) {
                        buyCourseDialog.show();
                        buyCourseDialog.setMessage("您将支付" + seriseCourseDetail.getSeriesCourse().getChargeAmt() + "学币购买该课程");
                    } else if ("100002".equals(json.getString("code"))) {
                        buyCourseDialog.show();
                        buyCourseDialog.setMessage("您将支付" + seriseCourseDetail.getSeriesCourse().getChargeAmt() + "学币购买该课程");
                        isWXPay = true;
                        wxPayID = id_2;
                    } else if ("100012".equals(json.getString("code"))) {
                        attach = json.getString("attach");
                        wxPayID = id_2;
                        exchangeDialog.show();
                    } else if ("000101".equals(json.getString("code"))) {
                        Navigate.skip2Login(SeriesCourseDetailActivity.this, false);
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
     * Requests a WeChat order (type "13") and copies the returned data fields into a PayReq. It
     * sends nothing when WeChat is not installed. Otherwise it sets weixinBuy before sendReq so
     * that wxResult will accept the outcome. A response without data throws inside the try and is
     * only logged.
     */
    public void payByWeixin(String id) {
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "13", id, "1", StringUtils2.getDeviceInfo(this),
                null, null).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String result = body.string();
                    Log.e("paybuweixinresult", result);
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                    com.alibaba.fastjson.JSONObject data = json.getJSONObject("data");
                    PayReq req = new PayReq();
                    req.appId = data.getString("appid");
                    req.partnerId = data.getString("partnerid");
                    req.prepayId = data.getString("prepayid");
                    req.nonceStr = data.getString("noncestr");
                    req.timeStamp = data.getString("timestamp");
                    req.packageValue = data.getString("package");
                    req.sign = data.getString("sign");
                    req.extData = "app data"; // optional
                    if (!api.isWXAppInstalled()) {
                        ToastUitl.showShort("您还未安装微信客户端");
                        return;
                    }

                    weixinBuy = true;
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


    /**
     * Updates only the title-bar follow icon and the cached isFollow; the face icon keeps its
     * current image. The null check allows a call before the detail has loaded.
     */
    public void setAttention(boolean a) {
        if (a) {
            iv_attention.setBackgroundResource(R.mipmap.follow_title_icon1);
            if (seriseCourseDetail != null) {
                seriseCourseDetail.setIsFollow("true");
            }
        } else {
            iv_attention.setBackgroundResource(R.mipmap.follow_title_icon);
            if (seriseCourseDetail != null) {
                seriseCourseDetail.setIsFollow("false");
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getMessageCode(String phoneNum) {
        // Requests an SMS code for the phone typed in the bind dialog. On code "000000", it calls
        // binDialog.startSecond and toasts; any other code toasts the server message.
        bindSendCodeUserCaseLazy.get().fill(phoneNum).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String result = body.string();
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    if ("000000".equals(code)) {
                        binDialog.startSecond();
                        ToastUitl.showShort("发送成功");
                    } else {
                        ToastUitl.showShort(obj.getString("message"));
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
     * 绑定手机
     */
    private void bindPhoneNum(final String phone, String msgCode) {
        // Binds the phone using the MD5 of the stored password. Success stores MOBILE, which lets
        // the next tap on join pass the binding check, and closes the dialog.
        String pwd = StringUtils2.getMD5Str(ps.gPrefStringValue("PASS_WORD"));
        bindingMobileUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), phone, msgCode, pwd).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String result = body.string();
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    String message = obj.getString("message");
                    if ("000000".equals(code)) {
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
     * 获取单节课程
     */
    public void getMyCourseListV2() {
        // Reloads the grouped lesson list. The list is cleared and redrawn before the code is
        // checked, so any non-success reply or parse failure leaves it empty. Errors are ignored
        // silently. rl_course (the empty state) shows when zero groups come back or the code is
        // "000110".
        Log.e("singlecourseV2", "start");
        getMyCourseListV2UserCaseLazy.get().fill(id_2, ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                    Log.e("singlecourseV2", result);
                    courses.clear();
                    seriseAdapter.notifyDataSetChanged();
                    if ("000000".equals(json.getString("code"))) {
                        SingleCourseListV2Bean groupCoursesBean = JsonUtilChain.json2Bean(result, SingleCourseListV2Bean.class);
                        courses.addAll(groupCoursesBean.getData());
                        for (int i = 0; i < courses.size(); i++) {
                            // A group with no lessons gets one SingleCourse2 with id "-1", so
                            // every group has at least one child row; the id marks that row as a
                            // filler rather than a real lesson.
                            if (courses.get(i).getCourses().size() == 0) {
                                SingleCourse2 course = new SingleCourse2();
                                course.setId("-1");
                                courses.get(i).getCourses().add(course);
                            }
                        }
                        seriseAdapter.notifyDataSetChanged();
                        if (courses.size() == 0) {
                            rl_course.setVisibility(View.VISIBLE);
                        } else {
                            rl_course.setVisibility(View.GONE);
                        }
                    } else if ("000110".equals(json.getString("code"))) {
                        rl_course.setVisibility(View.VISIBLE);
                    } else {
                        ToastUitl.showShort(json.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Besides releasing the bus and ImmersionBar, it posts a RefreshMyCourse with refresh true on
     * the default EventBus every time this screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        busProvider.unregister(this);
        ImmersionBar.with(this).destroy(); //必须调用该方法，防止内存泄漏
        RefreshMyCourse mCourse = new RefreshMyCourse();
        mCourse.setRefresh(true);
        EventBus.getDefault().post(mCourse);
    }

    /**
     * Opens the series editor with the whole loaded detail as the "course" extra and request code
     * 11. The detail is null before the first load.
     */
    public void startEdit() {
        Intent i = new Intent(this, NewEditSeriesCourseActivity.class);
        i.putExtra("course", seriseCourseDetail);
        startActivityForResult(i, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each resume hides the floating tab copy; onScroll shows it again once the inline tab row
     * passes under the title bar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UiUtils.closeKeyboard(this);
        rl_detail_skip.setVisibility(View.GONE);
    }

    /**
     * Runs on every start, including returns from the editor and the players. It applies the
     * owner/student layout, builds a new list and adapter with the current isStudent value, and
     * refetches the detail and share data, so edits made elsewhere appear on return.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (ps.gPrefStringValue("USER_ID").equals(appId)) isStudent = false;

        ll_bottom.setVisibility(isStudent ? View.VISIBLE : View.GONE);
        iv_attention.setVisibility(isStudent ? View.VISIBLE : View.GONE);
        iv_follow_face.setVisibility(isStudent ? View.VISIBLE : View.GONE);
        ll_edit.setVisibility(isStudent ? View.GONE : View.VISIBLE);

        courses = new ArrayList<>();
        seriseAdapter = new GroupCourseAdapter(this, courses, isStudent);
        lv_course.setAdapter(seriseAdapter);
        // moreOperations stores the tapped lesson and its indexes for the popup. childItemClick
        // ignores fast repeats. A guest goes to the lesson detail, and a joined student enters the
        // lesson directly. A student who has not joined and taps a lesson with a non-zero trial
        // time enters it, unless their USER_ID is in the lesson's comma-separated managerId list:
        // then a bound phone is needed and buyCourse("0", s) enters on success. Everyone else goes
        // to the lesson detail.
        seriseAdapter.setMoreOperations(new GroupCourseAdapter.MoreOperations() {
            @Override
            public void moreOperations(int groupPostion, int position) {
                mySingleCourse = courses.get(groupPostion).getCourses()
                        .get(position);
                myPosition = position;
                myGroupPosition = groupPostion;
                showMoreOperations();
            }

            @Override
            public void childItemClick(int groupPosition, int position) {
                if (TimeUtils.isFastClick()) {
                    return;
                }
                SingleCourse2 s = courses.get(groupPosition).getCourses()
                        .get(position);
                if (!isLoad()) {
                    Intent i = new Intent(SeriesCourseDetailActivity.this, CourseDetailActivity.class);
                    i.putExtra("id", s.getId());
                    i.putExtra("isSerise", true);
                    i.putExtra("isStudent", isStudent);
                    i.putExtra("seriseid", id_2);
                    startActivity(i);
                } else {
                    if (seriseCourseDetail.getIsJoin().equals("1") && isStudent) {
                        //进入房间
                        enterRoom(s);
                    } else {
                        if (isStudent && !TextUtils.isEmpty(s.getTrySeeTime()) && !s.getTrySeeTime().equals("0")) {
                            List<String> manager = new ArrayList<>();
                            manager.addAll(Arrays.asList(s.getManagerId().split(",")));
                            if (manager.contains(ps.gPrefStringValue("USER_ID"))) {
                                if ("".equals(ps.gPrefStringValue("MOBILE"))) {
                                    binDialog.show();
                                    return;
                                }
                                buyCourse("0", s);
                            } else {
                                enterRoom(s);
                            }
                        } else {
                            Intent i = new Intent(SeriesCourseDetailActivity.this, CourseDetailActivity.class);
                            i.putExtra("id", s.getId());
                            i.putExtra("isSerise", true);
                            i.putExtra("isStudent", isStudent);
                            i.putExtra("seriseid", id_2);
                            startActivity(i);
                        }
                    }
                }
            }
        });

        getSeriesCourseInfo();
        getShareContent();
    }

    /**
     * Reports one count event for this series. Failures, including exceptions thrown while
     * building the request, are ignored so that sharing and buying never stop on a count error.
     */
    public void shareCount(String funCode, String funSubcode) {
        try {
            countUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), funCode, funSubcode, id_2, null,
                    null).execute(new PerSubscriber(this));
        } catch (Exception e) {

        }
    }

    @Subscribe
    public void onEvent(Boolean b) {
    }

    /**
     * Applies only to a payment started here (weixinBuy). Result 0 marks the series joined and
     * hides the bottom bar, while -1 and -2 just clear the flag. Any other value leaves the flag
     * set.
     */
    @Subscribe
    public void wxResult(WXPayResult result) {
        Log.e("wxResult", result.getResult() + "");
        switch (result.getResult()) {
            case 0:
                if (weixinBuy) {
                    weixinBuy = false;
                    if (seriseCourseDetail != null) {
                        seriseCourseDetail.setIsJoin("1");
                        tv_join.setText("进入课程");
                        ll_bottom.setVisibility(View.GONE);
                    }
                }
                break;
            case -2:
                weixinBuy = false;
                break;
            case -1:
                weixinBuy = false;
                break;
        }
    }

    /**
     * Logged-in means a non-empty stored TOKEN; no server check is made.
     */
    private boolean isLoad() {
        return !TextUtils.isEmpty(ps.gPrefStringValue("TOKEN"));
    }

    /**
     * 课程置顶
     */
    private void stickCourseById() {
        // Pins the lesson held in mySingleCourse. On success, it reloads only the lesson list so
        // the new order shows; on failure, it toasts; a login response opens the login screen.
        RetrofitUtils.getInstance().stickCourseById(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnError(String e) {
                Log.e("BaseDataWrapperBean", e);
                ToastUitl.showShort("设置失败");
            }

            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(mContext, false);
            }

            @Override
            protected void doOnNext(BaseResult dataWrapperBean) {
                Log.e("BaseDataWrapperBean", dataWrapperBean + "");
                getMyCourseListV2();
                ToastBox.makeText(mContext, "操作成功", 2000).show();
            }
        }, mySingleCourse.getId());
    }

    /**
     * 取消课程置顶
     */
    private void unStickCourseById() {
        // Unpins the lesson held in mySingleCourse (extra argument "1"). On success, it reloads
        // the whole series detail, whose success path also reloads the lesson list.
        RetrofitUtils.getInstance().unStickCourseById(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnError(String e) {
                Log.e("BaseDataWrapperBean", e);
                ToastUitl.showShort("设置失败");
            }

            @Override
            protected void toLogin() {
                super.toLogin();
                MineNavigate.mine2Login(mContext, false);
            }

            @Override
            protected void doOnNext(BaseResult dataWrapperBean) {
                Log.e("BaseDataWrapperBean", dataWrapperBean + "");
                getSeriesCourseInfo();
                ToastBox.makeText(mContext, "操作成功", 2000).show();
            }
        }, mySingleCourse.getId(), "1");
    }

    /**
     * 结束请求
     */
    public void endLiveData() {
        // Ends the live session of the lesson held in mySingleCourse. On code "000000", it sets
        // that row's liveTimeStatus to "0", which makes showMoreOperations hide the end option for
        // it. Code "000101" opens login through an action string, and a network error toasts.
        endLiveUserCaseLazy.get().fill(mySingleCourse.getId(), ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUitl.showShort("结束课程失败！");
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                    Log.e("endCourseResult", result);
                    String code = json.getString("code");
                    if ("000000".equals(code)) {
                        courses.get(myGroupPosition).getCourses()
                                .get(myPosition).setLiveTimeStatus("0");
                        seriseAdapter.notifyDataSetChanged();
                        ToastUitl.showShort("直播已结束");
                    } else if ("000101".equals(code)) {
                        Intent intent = new Intent("android.intent.action.ll_login");
                        intent.putExtra("tourist", false);
                        startActivity(intent);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示课程管理弹窗
     */
    private void showMoreOperations() {
        // Builds the popup once, then on each call refreshes it for mySingleCourse. The end option
        // is hidden when liveTimeStatus is "0", the pin label follows topId, and the title shows
        // the lesson topic. It opens at the bottom of ll_series_all.
        if (popupWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(com.obbero.mine.R.layout.pop_more_operations, null);
            tv_popuptitle = view.findViewById(com.obbero.mine.R.id.tv_title);
            tv_xiajia = view.findViewById(com.obbero.mine.R.id.tv_xiajia);
            tv_zhiding = view.findViewById(com.obbero.mine.R.id.tv_zhiding);
            tv_jieshu = view.findViewById(com.obbero.mine.R.id.tv_jieshu);
            tv_cancle = view.findViewById(com.obbero.mine.R.id.tv_cancle);
            rl_jieshu = view.findViewById(com.obbero.mine.R.id.rl_jieshu);
            tv_xiajia.setOnClickListener(this);
            tv_zhiding.setOnClickListener(this);
            tv_jieshu.setOnClickListener(this);
            tv_cancle.setOnClickListener(this);

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if (TextUtils.equals(mySingleCourse.getLiveTimeStatus(), "0")) {
            rl_jieshu.setVisibility(View.GONE);
        } else {
            rl_jieshu.setVisibility(View.VISIBLE);
        }
        if (mySingleCourse.getTopId() > 0) {
            tv_zhiding.setText("取消置顶");
        } else {
            tv_zhiding.setText("课程置顶");
        }

        tv_popuptitle.setText(mySingleCourse.getLiveTopic());

        popupWindow.showAtLocation(ll_series_all, Gravity.BOTTOM, 0, 0);

        //设置屏幕背景半透明
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        // 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
    }
}
