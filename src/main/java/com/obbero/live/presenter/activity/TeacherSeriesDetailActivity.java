/*
 * Shows one series course, either to a student or to its teacher, depending on the "isStudent"
 * intent extra. On create and on every onStart it loads the course detail, and once it loads its
 * share text. The detail fills the cover image, the follow icon, the buy bar and the first page of
 * a two-page ViewPager; the second page holds comments. Clicks then drive follow and unfollow,
 * sharing, commenting, editing and buying. Buying may first require a bound phone, then a confirm
 * dialog, then a WeChat payment whose result arrives on the event bus. Every request sends the
 * stored "TOKEN" preference, and server replies are matched on their "code" string.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.bumptech.glide.Glide;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.live.GetSeriesCourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.SetSeriseCommentUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.domain.usercase.mine.BindSendCodeUserCase;
import com.obbero.base.base.domain.usercase.mine.BindingMobileUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.SeriseCourseDetail;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.utils.WindowUtils;
import com.obbero.live.R;
import com.obbero.live.cmd.SeriesDetailCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.BuyCourseDialog;
import com.obbero.live.presenter.fragment.CommentFragment;
import com.obbero.live.presenter.fragment.SeriesDetailFragment;
import com.obbero.live.presenter.fragment.TeacherSeriesOneDetailFragment;
import com.obbero.live.ui.ViewSeriesDetail;
import com.obbero.live.ui.ui_interface.VuSeriseDetail;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * Serves as its own SeriesDetailCommand (see getCommand) and as the single click listener for
 * every clickable view, dispatching in onClick by comparing the clicked view against the stored
 * fields.
 */
public class TeacherSeriesDetailActivity
        extends LiveBaseActivity<SeriesDetailCommand, VuSeriseDetail>
        implements SeriesDetailCommand, View.OnClickListener {

    /**
     * Shown at the start of onCreate and dismissed by getSeriesCourseInfo's callbacks, whether the
     * load succeeds, fails or completes.
     */
    private LoadingNewDialog loading;
    /**
     * Read from the "id" extra. It keys the detail and share requests, the fragments' arguments,
     * the buy requests and the share counts.
     */
    private String seriesId;
    /**
     * Along with the next four fields, filled only by getShareContent's success branch, so these
     * stay null until that reply arrives.
     */
    private String inviCardArress;
    private String shareAddress;
    private String shareTitle;
    private String coverssAddress;
    private String shareContent;
    private RelativeLayout rl_back;
    private ImageView iv_share;
    private ImageView iv_cover;
    private TextView but_detail;
    private TextView but_comment;
    /**
     * Defaults to true when the extra is absent. It decides which detail fragment is paged in and
     * which bottom controls are visible.
     */
    private boolean isStudent;
    /**
     * When true, the share dialog opens by itself as soon as the share data has loaded.
     */
    private boolean isCreate;
    private SeriesDetailFragment detailFragment;
    private TeacherSeriesOneDetailFragment teacherFragment;
    private CommentFragment commentFragment;
    /**
     * Always two entries: index 0 is the detail page (student or teacher version), index 1 is
     * comments. buttonSelect's type argument indexes into this list.
     */
    private List<Fragment> fragments;
    private ViewPager vp_content;
    private TextView tv_error;
    private LinearLayout ll_bottom;
    private RelativeLayout ll_series_all;
    private RelativeLayout rl_bottom;

    private EditText et_input;
    private TextView tv_sent;
    private LinearLayout ll_input;

    private TextView tv_state;
    private ShareDialog shareDialog;
    private TextView tv_title;
    private ImageView iv_attention;
    private TextView tv_join;
    private TextView tv_edit;

    private BusProvider busProvider;
    private PreferencesUtil ps;
    private BindPhoneDialog binDialog;
    private BuyCourseDialog buyCourseDialog;
    private RelativeLayout rl_btn_yindao;
    private RelativeLayout rl_serDetail_yindao;
    private LinearLayout ll_detail;
    private LinearLayout ll_comment;

    private RelativeLayout rl_loading;
    private int screenWidth;
    private ImageView mine_spot2;
    private LinearLayout ll_tishi;

    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    @Inject
    Lazy<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseLazy;
    @Inject
    Lazy<BuyCourseUserCase> buyCourseUserCaseLazy;
    @Inject
    Lazy<FollowRoomUserCase> followRoomUserCaseLazy;
    @Inject
    Lazy<CancleAttentionUserCase> cancleAttentionUserCaseLazy;
    @Inject
    Lazy<BindingMobileUserCase> bindingMobileUserCaseLazy;
    @Inject
    Lazy<BindSendCodeUserCase> bindSendCodeUserCaseLazy;
    @Inject
    Lazy<SetSeriseCommentUserCase> setSeriseCommentUserCaseLazy;
    @Inject
    Lazy<CountUserCase> countUserCaseLazy;

    /**
     * Null until a successful detail load. Follow, buy and comment actions check it and show a
     * toast instead of acting when it is missing.
     */
    private SeriseCourseDetail seriseCourseDetail;

    /**
     * Starts false and is set only after a successful detail load. This keeps buttonSelect from
     * reading the detail before one exists.
     */
    private boolean canShowBuy = false;
    /**
     * WeChat API handle, created and registered in onCreate. payByWeixin uses it to check for the
     * client app and send the payment request.
     */
    private IWXAPI api;

    /**
     * Tells the base activity which view class to build for VuSeriseDetail.
     */
    @Override
    protected Class<? extends VuSeriseDetail> getVuClass() {
        return ViewSeriesDetail.class;
    }

    /**
     * Base binding hook: calls super first, then the same initView lookups that onCreate performs.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        initView();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Intent extras must be read before initView, because initView reads isStudent and
        // seriesId.
        seriesId = getIntent().getStringExtra("id");
        isStudent = getIntent().getBooleanExtra("isStudent", true);
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        // The screen width in pixels drives the cover height and the guide-overlay margins.
        DisplayMetrics dm = new DisplayMetrics();
        TeacherSeriesDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Dagger injection must come before any call that uses a Lazy use case field;
        // getSeriesCourseInfo and getShareContent both do.
        getLiveActivityComponent().inject(this);

        ps = new PreferencesUtil(this);
        // Registers for event-bus delivery to wxResult and onEvent; the matching unregister is in
        // onDestroy.
        busProvider = new BusProvider();
        busProvider.register(this);
        loading = new LoadingNewDialog(TeacherSeriesDetailActivity.this);
        loading.show();
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        rl_loading.setVisibility(View.VISIBLE);
        tv_error = (TextView) findViewById(R.id.tv_error);
        tv_error.setVisibility(View.GONE);
        initView();
        // Starts the two independent requests. Their replies may arrive in either order, and each
        // fills only its own fields.
        getSeriesCourseInfo();
        getShareContent();
    }

    /**
     * Looks up every view, sets visibility from isStudent, wires the dialogs and share actions,
     * and builds the two-page ViewPager. It reads isStudent, seriesId and screenWidth, so those
     * must be set before it runs.
     */
    private void initView() {
        ll_series_all = (RelativeLayout) findViewById(R.id.ll_series_all);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_input = (LinearLayout) findViewById(R.id.ll_input);
        ll_bottom.setVisibility(isStudent ? View.VISIBLE : View.GONE);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_sent = (TextView) findViewById(R.id.tv_sent);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_state.setOnClickListener(this);
        tv_sent.setOnClickListener(this);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        iv_attention.setVisibility(isStudent ? View.VISIBLE : View.GONE);
        iv_attention.setOnClickListener(this);
        tv_join = (TextView) findViewById(R.id.tv_join);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        tv_edit.setVisibility(isStudent ? View.GONE : View.VISIBLE);
        tv_join.setOnClickListener(this);

        // The share dialog uses an inflated layout, stretched to full screen width and anchored to
        // the bottom of its window below.
        shareDialog = new ShareDialog(TeacherSeriesDetailActivity.this, R.style.BottomDialog);
        shareDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        // The bind-phone dialog sends its two buttons back here: one requests an SMS code, the
        // other submits the number and code.
        binDialog = new BindPhoneDialog(TeacherSeriesDetailActivity.this);
        binDialog.setListener(new BindPhoneDialog.BindPhoneClickListener() {
            @Override
            public void getCode(String num) {
                getMessageCode(num);
            }

            @Override
            public void bindPhone(String num, String code) {
                bindPhoneNum(num, code);
            }
        });
        buyCourseDialog = new BuyCourseDialog(TeacherSeriesDetailActivity.this);
        buyCourseDialog.setListener(new BuyCourseDialog.BuyClickListener() {
            @Override
            public void cancelClick() {
                buyCourseDialog.dismiss();
            }

            @Override
            public void confirmClick() {
                // Confirming retries the purchase with type "1"; the first attempt from the join
                // button uses "0".
                buyCourse("1");
            }
        });
        shareDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;//设置宽度
        view.setLayoutParams(layoutParams);
//获取分享对话框所在的窗体
        Window dialogWindow = shareDialog.getWindow();
//设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        rl_btn_yindao = (RelativeLayout) findViewById(R.id.rl_btn_yindao);
        rl_serDetail_yindao = (RelativeLayout) findViewById(R.id.rl_serDetail_yindao);
        rl_serDetail_yindao.setOnClickListener(this);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ll_detail.setOnClickListener(this);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        ll_comment.setOnClickListener(this);
        mine_spot2 = (ImageView) findViewById(R.id.mine_spot2);
        ll_tishi = (LinearLayout) findViewById(R.id.ll_tishi);
        // Sizes the cover at full width and a 0.56 height ratio. For example, a 1080 px wide
        // screen gives 1080 * 0.56 = 604.8, cast to 604 px.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
        layoutParams1.width = screenWidth;
        layoutParams1.height = (int) (screenWidth * 0.56);
        iv_cover.setLayoutParams(layoutParams1);
        but_detail = (TextView) findViewById(R.id.but_detail);
        but_comment = (TextView) findViewById(R.id.but_comment);
        // The detail and teacher fragments share one argument bundle holding the series id. The
        // comment fragment gets its own bundle, which also carries type 0.
        detailFragment = new SeriesDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", seriesId);
        detailFragment.setArguments(bundle);
        teacherFragment = new TeacherSeriesOneDetailFragment();
        teacherFragment.setArguments(bundle);
        commentFragment = new CommentFragment();
        Bundle b = new Bundle();
        b.putString("id", seriesId);
        b.putInt("type", 0);
        commentFragment.setArguments(b);
        fragments = new ArrayList<>();
        fragments.add(isStudent ? detailFragment : teacherFragment);
        fragments.add(commentFragment);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        findViewById(R.id.ll_series_tab).setVisibility(View.VISIBLE);//本页的详情/评论两栏
        vp_content.setAdapter(new CourseAdapter(getSupportFragmentManager()));
        // Maps the share dialog's item index to an action. Indexes 0, 1, 3, 4 and 5 share through
        // UiUtils to WeChat friends, Moments, QZone, QQ and Weibo, each appending its own
        // wechatShareType to shareAddress. Index 2 opens the invitation card and index 6 copies
        // the link. Only indexes 0, 1 and 2 report a share count.
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int type) {
                switch (type) {
                    case 0:
                        UiUtils.share(Wechat.NAME, TeacherSeriesDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=friend", seriesId);
                        shareCount("005", "005002");
                        break;
                    case 1:
                        UiUtils.share(WechatMoments.NAME, TeacherSeriesDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=circle_of_friend", seriesId);
                        shareCount("006", "006002");
                        break;
                    case 2:
                        // The card screen needs the course's appId and roomId, so it cannot open
                        // before the detail has loaded.
                        if (null == seriseCourseDetail) {
                            ToastUitl.showShort("稍后重试");
                            return;
                        }
                        Intent intent = new Intent("ll.live.pleaseCard");
                        intent.putExtra("CourseId", seriesId);
                        intent.putExtra("OtherAppId", seriseCourseDetail.getSeriesCourse().getAppId());
                        // When the stored USER_ID equals the course's appId, the card is opened as
                        // the viewer's own: IsOther is false and RoomId is empty. Otherwise the
                        // room id is passed along.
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
                    case 3:
                        UiUtils.share(QZone.NAME, TeacherSeriesDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qzone", seriesId);
                        break;
                    case 4:
                        UiUtils.share(QQ.NAME, TeacherSeriesDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=qq", seriesId);

                        break;
                    case 5:
                        UiUtils.share(SinaWeibo.NAME, TeacherSeriesDetailActivity.this, shareTitle, shareContent, inviCardArress, shareAddress + "&wechatShareType=weibo", seriesId);
                        break;
                    // Copies only the bare shareAddress, with no wechatShareType suffix, using the
                    // text ClipboardManager.
                    case 6:
                        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                        clipboardManager.setText(shareAddress);
                        ToastCustom.makeText(mContext, "复制成功", 2000).show();
                        break;
                }
            }
        });
    }

    /**
     * Loads the course detail and applies it to the screen. It runs from onCreate, from every
     * onStart (so returning to this screen refreshes it) and after a successful edit. On a
     * non-success code it stops before touching the fragments, follow icon or buy bar, so those
     * keep their previous state.
     */
    public void getSeriesCourseInfo() {
        getSeriesCourseInfoUserCaseLazy.get().fill(seriesId,ps.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Any reply, even an error code, hides the loading dialog and error text, because
                // the network call itself succeeded.
                loading.dismiss();
                rl_loading.setVisibility(View.GONE);
                tv_error.setVisibility(View.GONE);
                try {
                    String s = responseBody.string();
                    Log.e("getSeriesCourseResult", s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    // Only "000000" continues to parse the data. "000101" sends the user to login,
                    // "000110" returns silently, and any other code shows the server's message.
                    if ("000000".equals(jsonObject.getString("code"))) {
                        seriseCourseDetail = JsonUtilChain.json2Bean(jsonObject.getString("data"), SeriseCourseDetail.class);
                        // A null parse result returns before the fragments are filled, leaving
                        // seriseCourseDetail null, so later actions fall back to their toasts.
                        if (null == seriseCourseDetail) {
                            return;
                        }
                        Log.e("coversaaaaa", String.valueOf(seriseCourseDetail.getSeriesCourse().getCoverssAddress()));

                        Glide.with(TeacherSeriesDetailActivity.this).load(seriseCourseDetail.getSeriesCourse().getCoverssAddress()).into(iv_cover);
                        // The guide overlay appears at most once: only for the teacher view while
                        // the SERIES_CREATE preference is true, and the preference is cleared
                        // right away.
                        if(ps.gPrefBooleanValue("SERIES_CREATE", false) && !isStudent) {
                            try {
                                //引导页
                                WindowUtils.setMargins(rl_btn_yindao, 0, (int) (StringUtils2.dip2px(TeacherSeriesDetailActivity.this, 290) + 0.56 * screenWidth), 0, 0);
                                WindowUtils.setMargins(mine_spot2, 0, (int) (StringUtils2.dip2px(TeacherSeriesDetailActivity.this, 240) + 0.56 * screenWidth), 0, 0);
                                WindowUtils.setMargins(ll_tishi, 0, (int) (StringUtils2.dip2px(TeacherSeriesDetailActivity.this, 154) + 0.56 * screenWidth), 0, 0);

                                ps.setPreferenceBooleanValue("SERIES_CREATE", false);
                                rl_serDetail_yindao.setVisibility(View.VISIBLE);
                            } catch (Exception e){
                                // A failure while placing the guide returns from onNext, which
                                // skips the fragment, follow and buy-bar updates below.
                                e.printStackTrace();
                                return;
                            }
                        }
                    } else {
                        if ("000101".equals(jsonObject.getString("code"))) {
                            Navigate.skip2Login(TeacherSeriesDetailActivity.this, false);
                            return;
                        }
                        if ("000110".equals(jsonObject.getString("code"))) {
                            return;
                        }
                        ToastUitl.showShort(jsonObject.getString("message"));
                        return;
                    }
                    // Fills only the fragment that is actually in the pager, chosen by isStudent.
                    if (isStudent) {
                        detailFragment.setContent(seriseCourseDetail, seriseCourseDetail.getCourseImgList());
                    } else {
                        teacherFragment.setContent(seriseCourseDetail, seriseCourseDetail.getCourseImgList());
                    }
                    // The follow state is a string, so only the exact text "true" shows the
                    // followed icon.
                    if ("true".equals(seriseCourseDetail.getIsFollow())) {
                        iv_attention.setImageResource(R.mipmap.attention);
                    } else {
                        iv_attention.setImageResource(R.mipmap.unattention);
                    }
                    // The price is compared as text, so only exactly "0.00" counts as free. A free
                    // course hides the buy bar for students; teachers always see it.
                    if("0.00".equals(seriseCourseDetail.getSeriesCourse().getChargeAmt()) && isStudent) {
                        canShowBuy = false;

                        rl_bottom.setVisibility(View.GONE);
                    } else {
                        canShowBuy = true;

                        rl_bottom.setVisibility(View.VISIBLE);
                    }
                    // An isJoin of "1" means the course is already joined; otherwise the button
                    // shows the price with trailing formatting applied by
                    // StringUtils2.subZeroAndDot.
                    if ("1".equals(seriseCourseDetail.getIsJoin())) {
                        tv_join.setText("进入课程");
                        if (null != detailFragment) {
                            detailFragment.setBuy(true);
                        }
                    } else {
                        String subZeroAndDot = StringUtils2.subZeroAndDot(seriseCourseDetail.getSeriesCourse().getChargeAmt());
                        tv_join.setText("购买系列课：" + subZeroAndDot + "学币");
                        if (null != detailFragment) {
                            detailFragment.setBuy(false);
                        }
                    }
                    // A student who has joined loses the bottom action row entirely.
                    if (isStudent && seriseCourseDetail.getIsJoin().equals("1")) {
                        ll_bottom.setVisibility(View.GONE);
                        tv_edit.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request keeps the loading area visible and shows the error text in it.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading.dismiss();
                rl_loading.setVisibility(View.VISIBLE);
                tv_error.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                loading.dismiss();
                rl_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Follows the course's room and, on success, updates the icon, the cached follow flag and the
     * detail fragment together so they agree. Callers must have a loaded detail; onClick checks
     * for one.
     */
    public void followRoom() {
        followRoomUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), seriseCourseDetail.getSeriesCourse().getRoomId()).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = JSON.parseObject(responseBody.string());
                    if ("000000".equals(jsonObject.getString("code"))) {
                        iv_attention.setImageResource(R.mipmap.attention);
                        seriseCourseDetail.setIsFollow("true");
                        detailFragment.setFollow(true);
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

    /**
     * Mirror of followRoom: unfollows the room and sets the icon, cached flag and fragment back to
     * unfollowed.
     */
    public void cancleFollow() {
        cancleAttentionUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), seriseCourseDetail.getSeriesCourse().getRoomId()).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = JSON.parseObject(responseBody.string());
                    if ("000000".equals(jsonObject.getString("code"))) {
                        iv_attention.setImageResource(R.mipmap.unattention);
                        seriseCourseDetail.setIsFollow("false");
                        detailFragment.setFollow(false);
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

    /**
     * Fetches the share title, text, images and link. It uses a plain Subscriber, so failures and
     * non-success codes leave the share fields unchanged without any message.
     */
    public void getShareContent() {
        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), seriesId).execute(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    Log.e("getShare", s);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        shareContent = data.getString("shareContent");
                        shareTitle = data.getString("shareTitle");
                        coverssAddress = data.getString("coverssAddress");
                        inviCardArress = data.getString("inviCardArress");
                        shareAddress = data.getString("shareAddress");
                        Log.e("aaa", "1创建的课程");
                        // For a just-created course, the share dialog is shown only after the
                        // share fields exist, so its actions have data to send.
                        if (isCreate) {
                            showPop();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the share dialog in its "created" mode; the share icon opens the same dialog with
     * setIsCreate(false).
     */
    private void showPop() {
        Log.e("aaa", "2创建的课程");
        shareDialog.show();
        shareDialog.setIsCreate(true);
        Log.e("aaa", "3创建的课程");

    }

    /**
     * The branches are separate ifs rather than else-ifs; each matches at most one view because
     * the fields are distinct.
     */
    @Override
    public void onClick(View v) {
        if (v == rl_back) {
            finish();
        }
        if (v == iv_share) {
            shareDialog.show();
            shareDialog.setIsCreate(false);
            shareCount("004", "004001");
        }
        if(v == ll_detail) {
            buttonSelect(0);
        }
        if(v == rl_serDetail_yindao) {
            rl_serDetail_yindao.setVisibility(View.GONE);
        }
        if(v == ll_comment) {
            buttonSelect(1);
        }
        // Toggles follow: an isFollow of exactly "false" follows, and any other value unfollows.
        if (v == iv_attention) {
            if (null == seriseCourseDetail) {
                ToastUitl.showShort("获取课程详情失败");
                return;
            }
            if (seriseCourseDetail.getIsFollow().equals("false")) {
                followRoom();
            } else {
                cancleFollow();
            }
        }
        // Join flow. A paid course needs a bound phone first: an empty stored MOBILE opens the
        // bind dialog. Once the phone is bound, a not-yet-joined user starts a purchase, and a
        // joined user is told so and, as a student, scrolled to the course list.
        if (v == tv_join) {
            if (null == seriseCourseDetail) {
                ToastUitl.showShort("课程信息获取失败");
                return;
            }
            if(!"0.00".equals(seriseCourseDetail.getSeriesCourse().getChargeAmt()) && "".equals(ps.gPrefStringValue("MOBILE"))) {
                binDialog.show();
                return;
            }
            if (!"1".equals(seriseCourseDetail.getIsJoin())) {
                buyCourse("0");
            } else {
                ToastUitl.showShort("该系列课已购买，请观看以下课程。");
                if (isStudent)
                    detailFragment.scrllToCourse();
            }
        }
        if (v == tv_edit) {
            startEdit();
        }
        // Blank input is rejected locally before any request is made.
        if (v == tv_sent) {
            if (TextUtils.isEmpty(et_input.getText())) {
                ToastUitl.showShort("请输入评论内容");
                return;
            }
            sentComment(et_input.getText().toString());
        }
    }

    /**
     * Sends a purchase request for this series. The type argument is "0" from the join button and
     * "1" after confirming in the buy dialog. The reply code decides the next step.
     */
    private void buyCourse(final String type) {
        // Records a "008" count before the purchase, whatever its outcome.
        shareCount("008", null);
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "07", seriesId, type, StringUtils2.getDeviceInfo(TeacherSeriesDetailActivity.this), null, null).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String s = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(s);
                    Log.e("buyCourseResult", s);
                    // Codes "000000" and "100008" are both handled as a completed purchase: the
                    // course is marked joined, the button text changes, the bottom row hides, and
                    // the detail fragment is told to refresh its bought state.
                    if ("000000".equals(jsonObject.getString("code")) || "100008".equals(jsonObject.getString("code"))) {
                        buyCourseDialog.dismiss();
                        seriseCourseDetail.setIsJoin("1");
                        ToastUitl.showShort("购买成功");
                        tv_join.setText("进入课程");
                        seriseCourseDetail.setIsJoin("1");
                        ll_bottom.setVisibility(View.GONE);
                        if (null != detailFragment) {
                            detailFragment.setBuy(true);
                            detailFragment.buy();
                        }
                    } else if ("100025".equals(jsonObject.getString("code"))) {
                        buyCourseDialog.show();
                        buyCourseDialog.setShowContent(seriseCourseDetail.getSeriesCourse().getChargeAmt());

                    } else if ("100002".equals(jsonObject.getString("code"))) {
                        payByWeixin(seriesId);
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
     * Requests WeChat prepay parameters using type "13" and copies them into a PayReq for the
     * WeChat app. The outcome does not come back here; it arrives later as a WXPayResult event
     * handled by wxResult.
     */
    public void payByWeixin(String paySoldOrderNo) {
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "13", paySoldOrderNo, "1", StringUtils2.getDeviceInfo(TeacherSeriesDetailActivity.this), null, null).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String s = responseBody.string();
                    Log.e("paybuweixinresult", s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    // The "data" object is read without checking "code", so a reply without it
                    // lands in the catch and nothing is sent.
                    JSONObject data = jsonObject.getJSONObject("data");

                    PayReq req = new PayReq();
                    req.appId = data.getString("appid");
                    req.partnerId = data.getString("partnerid");
                    req.prepayId = data.getString("prepayid");
                    req.nonceStr = data.getString("noncestr");
                    req.timeStamp = data.getString("timestamp");
                    req.packageValue = data.getString("package");
                    req.sign = data.getString("sign");
                    req.extData = "app data";

                    // Without the WeChat client installed, the request is not sent and the user
                    // sees a toast.
                    if(!api.isWXAppInstalled()) {
                        ToastUitl.showShort("您还未安装微信客户端");
                        return;
                    }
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
     * Switches the pager to page 0 (detail) or 1 (comments) and sets the tab colours and bottom
     * controls to match. Both branches set every control they use, so the result does not depend
     * on which tab was shown before.
     */
    private void buttonSelect(int type) {
        vp_content.setCurrentItem(type);
        if (type == 0) {
            but_detail.setTextColor(getResources().getColor(R.color.main_color));
            but_detail.setBackgroundResource(R.drawable.live_main_radio_button);
            but_comment.setTextColor(getResources().getColor(R.color.black));
            but_comment.setBackgroundResource(R.color.white);
            if (isStudent) {
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.GONE);
                tv_edit.setVisibility(View.VISIBLE);
            }
            // Mirrors the load rule: students on a free course get no buy bar. Because canShowBuy
            // is true only after a successful load, the getIsJoin call below never runs on a null
            // detail.
            if(isStudent && !canShowBuy) {
                rl_bottom.setVisibility(View.GONE);
            } else {
                rl_bottom.setVisibility(View.VISIBLE);
            }

            // A student who has already joined a paid course also loses the buy bar on the detail
            // tab.
            if (isStudent && canShowBuy && seriseCourseDetail.getIsJoin().equals("1"))
                rl_bottom.setVisibility(View.GONE);
            ll_input.setVisibility(View.GONE);
        } else {
            // On the comment tab the bottom bar is always shown; for students its comment input
            // row is shown, and for teachers it is hidden.
            rl_bottom.setVisibility(View.VISIBLE);
            but_detail.setTextColor(getResources().getColor(R.color.black));
            but_detail.setBackgroundResource(R.color.white);
            but_comment.setTextColor(getResources().getColor(R.color.main_color));
            but_comment.setBackgroundResource(R.drawable.live_main_radio_button);
            ll_bottom.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
            if (isStudent)
                ll_input.setVisibility(View.VISIBLE);
            else
                ll_input.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the base activity this instance as its command interface.
     */
    @Override
    protected SeriesDetailCommand getCommand() {
        return this;
    }

    /**
     * Posts a comment against the loaded course's id. On success it clears the input, hides the
     * keyboard, raises the cached count by one and reloads the comment list.
     */
    public void sentComment(String value) {
        if (null == seriseCourseDetail) {
            ToastUitl.showShort("课程信息获取失败");
            return;
        }
        setSeriseCommentUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), null, seriseCourseDetail.getSeriesCourse().getId(), value).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String s = responseBody.string();
                    Log.e("seriescommentresult", s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        et_input.setText("");
                        InputMethodManager imm = (InputMethodManager) TeacherSeriesDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(et_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // The count is kept as a string. "12" becomes 13 and is stored back as
                        // "13". A non-numeric value throws here, which is caught below after the
                        // input has already been cleared.
                        int count = Integer.valueOf(seriseCourseDetail.getCommentCount()) + 1;
                        seriseCourseDetail.setCommentCount(count + "");
                        if (null != detailFragment) {
                            detailFragment.setCommentNum(count);
                        }
                        if (null != commentFragment) {
                            commentFragment.getSeriseComment();
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Navigate.skip2Login(TeacherSeriesDetailActivity.this, false);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sets the follow icon and the cached flag directly, without a request. The flag is updated
     * only when a detail has loaded.
     */
    public void setAttention(boolean value) {
        if (value) {
            iv_attention.setImageResource(R.mipmap.attention);
            if (seriseCourseDetail != null) {
                seriseCourseDetail.setIsFollow("true");
            }
        } else {
            iv_attention.setImageResource(R.mipmap.unattention);
            if (seriseCourseDetail != null) {
                seriseCourseDetail.setIsFollow("false");
            }
        }
    }

    /**
     * Requests an SMS code for the given number. On success the bind dialog starts its countdown.
     * This method parses with org.json instead of fastjson.
     */
    private void getMessageCode(String mobile) {
        bindSendCodeUserCaseLazy.get().fill(mobile).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        binDialog.startSecond();
                        ToastUitl.showShort("发送成功");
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

    /**
     * Binds the phone number with its SMS code. On success the number is saved as MOBILE, which
     * lets the next tap on the join button go past the bind-dialog check.
     */
    private void bindPhoneNum(final String num, final String code) {
        // The stored PASS_WORD preference is sent as its MD5 hex string, not as plain text.
        final String password = StringUtils2.getMD5Str(ps.gPrefStringValue("PASS_WORD"));

        bindingMobileUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), num, code, password).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String s = responseBody.string();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if ("000000".equals(code)) {
                        ps.setPreferenceStringValue("MOBILE", num);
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

    @Subscribe
    public void onEvent(Boolean event) {
    }

    /**
     * Unregisters from the event bus so no further events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        busProvider.unregister(this);
    }

    /**
     * Opens the editor with the cached detail under request code 11; onActivityResult reloads when
     * the editor returns result 11.
     */
    public void startEdit() {
        Intent intent = new Intent(this, NewEditSeriesCourseActivity.class);
        intent.putExtra("course", seriseCourseDetail);
        startActivityForResult(intent, 11);
    }

    /**
     * Only the editor's request 11 with result 11 triggers a reload; any other result leaves the
     * screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (11 == requestCode && 11 == resultCode) {
            getSeriesCourseInfo();
        }
    }

    /**
     * Reloads the detail every time the activity becomes visible again, so changes made elsewhere
     * show up.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getSeriesCourseInfo();
    }

    /**
     * Reports a share or buy action with the two given category strings and the series id. Any
     * exception thrown while building or starting the request is swallowed, so counting never
     * interrupts the action itself.
     */
    public void shareCount(String type2, String type3) {
        try {
            countUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), type2, type3, seriesId, null, null).execute(new PerSubscriber(this));
        } catch (Exception e) {

        }
    }

    /**
     * Receives the WeChat payment outcome from the event bus. Only result 0 changes anything: it
     * applies the same joined state as a direct purchase, if a detail is loaded. Result -1 and all
     * other values are ignored.
     */
    @Subscribe
    public void wxResult(WXPayResult result) {
        Log.e("wxResult", result.getResult() + "");
        switch (result.getResult()) {
            case -1:
                break;
            case 0:
                if(null != seriseCourseDetail) {
                    seriseCourseDetail.setIsJoin("1");
                    tv_join.setText("进入课程");
                    ll_bottom.setVisibility(View.GONE);
                    if (null != detailFragment) {
                        detailFragment.setBuy(true);
                        detailFragment.buy();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Serves the pages straight from the fragments list, so its order decides which page index
     * means detail and which means comments.
     */
    class CourseAdapter extends FragmentPagerAdapter {
        public CourseAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
