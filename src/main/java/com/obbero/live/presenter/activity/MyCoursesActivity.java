/*
 * Activity that shows the user's courses in a ViewPager with up to three pages: the user's own
 * live courses split into two groups, a history list and a purchased list. Each page is filled by
 * an injected use case. The JSON in the ResponseBody is parsed here, and its "code" field decides
 * whether the list is filled, the empty panel is shown, the login screen opens or the server
 * message is toasted. onCreate loads the purchased and history pages. The live-course page loads
 * in onStart, but only for teachers and only while needRefresh is true; a RefreshMyCourse EventBus
 * event sets needRefresh. For non-teachers the live-course page is never added, so tab indices and
 * pager positions differ by one and are translated in both directions.
 */
package com.obbero.live.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.live.MyHistoryCourseUserCase;
import com.obbero.base.base.domain.usercase.live.MyLiveCourseUserCase;
import com.obbero.base.base.domain.usercase.mine.GetPurchaseUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.base.base.domain.usercase.mine.SeriesCourseUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.EventBeanRefreshMain;
import com.obbero.core.bean.MineCourse;
import com.obbero.core.bean.MyCourse;
import com.obbero.core.bean.MyCourseBean;
import com.obbero.core.bean.MyLiveCourseBean;
import com.obbero.core.bean.PurchaseLiveBean;
import com.obbero.core.bean.RefreshMyCourse;
import com.obbero.core.dialog.CourseDownDialog;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.tkrefreshlayout.RefreshListenerAdapter;
import com.obbero.core.tkrefreshlayout.TwinklingRefreshLayout;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.LiveFastUtils;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.WrapperExpandableListAdapter;
import com.obbero.live.R;
import com.obbero.live.adapter.CoursePagerAdapter;
import com.obbero.live.adapter.MineCoursedapter;
import com.obbero.live.adapter.MyCourseAdapter;
import com.obbero.live.cmd.MyCourseCommand;
import com.obbero.live.navigation.LiveFastEntry;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewMyCourse;
import com.obbero.live.ui.ui_interface.VuMyCourse;
import com.obbero.live.utils.widget.FloatingGroupExpandableListView;
import com.obbero.live.utils.widget.XListView;
import com.obbero.live.utils.widget.XListViewFooter;
import com.obbero.mine.fragment.adapter.PurchaseLiveAdapter;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is its own MyCourseCommand: getCommand returns this, and getVuClass supplies
 * ViewMyCourse as the view class for the base activity.
 */
public class MyCoursesActivity extends LiveBaseActivity<MyCourseCommand, VuMyCourse> implements MyCourseCommand {
    // 我的课程
    private RelativeLayout rl_my;
    private RelativeLayout rl_history;
    private RelativeLayout rl_buy;
    private RelativeLayout rl_empty_my;
    private RelativeLayout rl_empty_history;
    private RelativeLayout rl_empty_buy;
    /**
     * Tab titles and underline views. pageSelected recolours the titles and shows only the
     * underline of the selected tab.
     */
    private TextView tv_my;
    private TextView tv_history;
    private TextView tv_price;
    private View view_my;
    private View view_history;
    private View view_buy;
    /**
     * Network-error overlays, one per page. Clicking an overlay hides it and calls that page's
     * loader again.
     */
    private FrameLayout fl_error_my;
    private FrameLayout fl_error_buy;
    private FrameLayout fl_error_history;
    // 已购
    private XListView lv_buy;
    /**
     * Dialog shown in onCreate and dismissed when the first history request completes or fails, or
     * when the activity pauses.
     */
    private LoadingNewDialog loading;
    // 历史
    private XListView lv_history;
    // 我的课程
    private TwinklingRefreshLayout twRefresh;
    private FloatingGroupExpandableListView fel_course;
    /**
     * Backing list for ca_history. Every load clears and refills this same instance so the adapter
     * keeps its reference.
     */
    private List<MyCourse> list_history;
    /**
     * Backing list for ca_buy. A refresh clears it, while load-more appends the next page's items.
     */
    private List<PurchaseLiveBean> list_buy;
    /**
     * Course groups for the expandable list. After getMyLiveCourse there are at most two groups,
     * and load-more appends to the last one.
     */
    private List<MineCourse> mineCourses;
    private MineCoursedapter mineCoursedapter;
    // 布局
    private ViewPager vp_course;
    /**
     * Pager pages, in the order v_my (teachers only), v_history, v_buy. The pager adapter is given
     * this list before it is filled.
     */
    private List<View> views;
    private CoursePagerAdapter pagerAdapter;
    private View v_history;
    private View v_buy;
    private View v_my;
    private MyCourseAdapter ca_history;
    private PurchaseLiveAdapter ca_buy;

    private ImageView iv_back;
    private ImageView iv_start_live;

    /**
     * Source of the TOKEN sent with every request, of USER_ID used to set isStudent, and of
     * FAST_COURSEID for the quick-live button.
     */
    private PreferencesUtil ps;
    @Inject
    Lazy<GetPurchaseUserCase> getPurchaseUserCaseLazy;
    @Inject
    Lazy<MyHistoryCourseUserCase> myHistoryCourseUserCaseLazy;
    @Inject
    Lazy<MyLiveCourseUserCase> myLiveCourseUserCaseLazy;
    @Inject
    Lazy<SeriesCourseUserCase> seriesCourseUserCase;
    @Inject
    Lazy<NoCourseDownUserCase> noCourseDownUserCase;
    // 已购
    private boolean onRefreshFlag0 = true;
    // 历史
    private boolean onRefreshFlag1 = true;
    // 我的课程
    private boolean onRefreshFlag2 = true;
    // 已购
    private boolean onLoadFlag0 = true;
    // 历史
    private boolean onLoadFlag1 = true;
    // 我的课程
    private boolean onLoadFlag2 = true;
    // 加载状态
    private boolean isLoading = false;

    /**
     * Read from the "isTeacher" extra, defaulting to true when the extra is absent. It decides
     * whether the live-course page exists and how tabs map to pages.
     */
    private boolean isTea;
    /**
     * false from onPause until the next onStart, so showLoading leaves the dialog alone while the
     * activity is paused.
     */
    private boolean viewShow = true;
    /**
     * Starts true so the first onStart loads the live courses. Afterwards only a RefreshMyCourse
     * event can set it again.
     */
    private boolean needRefresh = true;
    /**
     * Footer added to the expandable list. Successful loads hide it, and it shows the baseline
     * when a load-more page comes back empty.
     */
    private XListViewFooter xListViewFooter;

    @Override
    protected Class<? extends VuMyCourse> getVuClass() {
        return ViewMyCourse.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before the first loaders because they call the injected use cases.
        // Registering here is paired with unregistering in onDestroy.
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color
                .title_bg_all).init();
        getLiveActivityComponent().inject(this);
        EventBus.getDefault().register(this);
        isTea = getIntent().getBooleanExtra("isTeacher", true);
        ps = new PreferencesUtil(this);
        initView();
        // The dialog stays up until getMyHistoryCourse finishes. viewShow is still true at this
        // point, so the dialog is shown.
        showLoading(true);
        // Makes getMyBuyCourse request page 1. The live-course page is not loaded here; onStart
        // loads it.
        isStart = true;
        getMyBuyCourse();
        getMyHistoryCourse();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Builds all pager pages and wires every listener. The views list must be complete before
        // notifyDataSetChanged runs at the end.
        loading = new LoadingNewDialog(this);
        iv_back = findViewById(R.id.iv_back);
        iv_start_live = findViewById(R.id.iv_start_live);
        iv_start_live.setOnClickListener(listener);
        rl_my = findViewById(R.id.rl_my);
        rl_history = findViewById(R.id.rl_history);
        rl_buy = findViewById(R.id.rl_buy);
        // Non-teachers never get the my-courses tab or page.
        rl_my.setVisibility(isTea ? View.VISIBLE : View.GONE);
        tv_my = findViewById(R.id.tv_my);
        tv_history = findViewById(R.id.tv_history);
        tv_price = findViewById(R.id.tv_price);
        view_my = findViewById(R.id.view_my);
        view_history = findViewById(R.id.view_history);
        view_buy = findViewById(R.id.view_buy);
        vp_course = findViewById(R.id.vp_course);
        views = new ArrayList<>();
        pagerAdapter = new CoursePagerAdapter(views, this);
        vp_course.setAdapter(pagerAdapter);
        vp_course.setOnPageChangeListener(changeListener);
        // 历史课程
        v_history = LayoutInflater.from(this).inflate(R.layout.item_vp_course, null);
        fl_error_history = v_history.findViewById(R.id.fl_neterror);
        lv_history = v_history.findViewById(R.id.lv_course);
        rl_empty_history = v_history.findViewById(R.id.rl_empty_message);
        // Load-more stays off until a history response returns at least 10 items.
        lv_history.setPullLoadEnable(false);
        lv_history.setPullRefreshEnable(true);
        list_history = new ArrayList<>();
        ca_history = new MyCourseAdapter(this, list_history);
        lv_history.setAdapter(ca_history);
        lv_history.setXListViewListener(historyListener);
        lv_history.setOnItemClickListener(itemHistory);
        // 已购
        v_buy = LayoutInflater.from(this).inflate(R.layout.item_vp_course, null);
        fl_error_buy = v_buy.findViewById(R.id.fl_neterror);
        lv_buy = v_buy.findViewById(R.id.lv_course);
        rl_empty_buy = v_buy.findViewById(R.id.rl_empty_message);
        lv_buy.setPullLoadEnable(false);
        lv_buy.setPullRefreshEnable(true);
        lv_buy.setXListViewListener(buyListener);
        lv_buy.setOnItemClickListener(itemBuy);
        list_buy = new ArrayList<>();
        ca_buy = new PurchaseLiveAdapter(this, list_buy);
        lv_buy.setAdapter(ca_buy);
        // 我的课程
        v_my = LayoutInflater.from(this).inflate(R.layout.item_vp_mycourse, null);
        fel_course = v_my.findViewById(R.id.fel_course);
        fl_error_my = v_my.findViewById(R.id.fl_neterror);
        rl_empty_my = v_my.findViewById(R.id.rl_empty_message);

        twRefresh = v_my.findViewById(R.id.tw_refresh);

        xListViewFooter = new XListViewFooter(this);
        // Returning true consumes group clicks, so groups cannot be collapsed by tapping. openItem
        // keeps every group expanded.
        fel_course.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setClickable(true);
                return true;
            }
        });
        mineCourses = new ArrayList<>();
        mineCoursedapter = new MineCoursedapter(this, mineCourses);
        // The course adapter is wrapped before it is handed to the list; notifications still go
        // through mineCoursedapter.
        WrapperExpandableListAdapter wrapperAll = new WrapperExpandableListAdapter(mineCoursedapter);
        fel_course.addFooterView(xListViewFooter);
        fel_course.setAdapter(wrapperAll);

        fel_course.setGroupIndicator(null);
        // Pull-to-refresh reloads only for teachers. It turns load-more back on because an empty
        // load-more page switches it off in getMoreLiveCourse.
        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (isTea) {
                    twRefresh.setAutoLoadMore(true);
                    twRefresh.setEnableLoadmore(true);
                    getMyLiveCourse();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Extra load-more callbacks are dropped while a request runs; getMoreLiveCourse's
                // callbacks clear isLoading again.
                if (!isLoading) {
                    isLoading = true;
                    getMoreLiveCourse();
                }
            }
        });
        mineCoursedapter.setMineCourseLisener(new MineCoursedapter.MineCourseLisener() {
            @Override
            public void clickListener(int group, int position) {
                // Series courses (flag "1") open the series detail screen and all others open the
                // single-course detail. isStudent is false only when the stored USER_ID equals the
                // course's appId: a course with appId "42" opened by user "42" passes
                // isStudent=false.
                MyCourse course = mineCourses.get(group).getCourses().get(position);
                if (course.getIsSeriesCourse().equals("1")) {
                    Intent intent1 = new Intent(MyCoursesActivity.this, SeriesCourseDetailActivity.class);
                    intent1.putExtra("id", course.getId());
                    if (ps.gPrefStringValue("USER_ID").equals(course.getAppId())) {
                        intent1.putExtra("isStudent", false);
                    } else {
                        intent1.putExtra("isStudent", true);
                    }
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(MyCoursesActivity.this, CourseDetailActivity.class);
                    intent2.putExtra("id", course.getId());
                    intent2.putExtra("isSerise", false);
                    if (ps.gPrefStringValue("USER_ID").equals(course.getAppId())) {
                        intent2.putExtra("isStudent", false);
                    } else {
                        intent2.putExtra("isStudent", true);
                    }
                    startActivity(intent2);
                }
            }

            @Override
            public void longListener(int group, int position) {
                // Long press asks for confirmation first. The group and position captured at press
                // time are then passed to deleteSeries for series courses or to downCourse for
                // single courses.
                new CourseDownDialog(MyCoursesActivity.this, new CourseDownDialog.CourseDownListener() {
                    @Override
                    public void confirm() {
                        if ("1".equals(mineCourses.get(group).getCourses().get(position).getIsSeriesCourse())) {
                            deleteSeries(group, position);
                        } else {
                            downCourse(group, position);
                        }
                    }
                }).show();
            }
        });
        // 操作数据
        if (isTea) {
            views.add(v_my);
        } else {
            pageSelected(1);
        }
        views.add(v_history);
        views.add(v_buy);

        // Tells the pager that views now holds all its pages.
        pagerAdapter.notifyDataSetChanged();
        // 点击事件
        iv_back.setOnClickListener(listener);
        rl_my.setOnClickListener(listener);
        rl_history.setOnClickListener(listener);
        rl_buy.setOnClickListener(listener);
        fl_error_my.setOnClickListener(listener);
        fl_error_history.setOnClickListener(listener);
        fl_error_buy.setOnClickListener(listener);
    }

    /**
     * 获取直播课程列表
     */
    private void getMyLiveCourse() {
        // Loads the first page of live courses with a second argument of "0". getMoreLiveCourse
        // passes the size of the last group in that position instead.
        myLiveCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "0").execute(
                new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        fl_error_my.setVisibility(View.GONE);
                        // Refreshing is finished in onNext, onError and onCompleted, so the pull
                        // header closes whichever path runs.
                        twRefresh.finishRefreshing();
                        try {
                            String json = responseBody.string();
                            Log.e("getMyLiveCourse", json);
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON
                                    .parseObject
                                            (json);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                fel_course.setVisibility(View.VISIBLE);
                                rl_empty_my.setVisibility(View.GONE);
                                MyLiveCourseBean myLiveCourseBean = JsonUtilChain.json2Bean
                                        (json, MyLiveCourseBean.class);
                                // The groups are rebuilt from scratch, and an empty server list
                                // adds no group. For example, 3 not-yet-aired courses and 0 aired
                                // ones give a single group titled 未播课程.
                                mineCourses.clear();
                                if (myLiveCourseBean.getData().getNolivedCourseList().size() > 0) {
                                    MineCourse mineCourse1 = new MineCourse();
                                    mineCourse1.setType("未播课程");
                                    mineCourse1.getCourses().addAll(myLiveCourseBean.getData().getNolivedCourseList
                                            ());
                                    mineCourses.add(mineCourse1);
                                }
                                if (myLiveCourseBean.getData().getHavelivedCourseList().size() > 0) {
                                    MineCourse mineCourse2 = new MineCourse();
                                    mineCourse2.setType("已播课程");
                                    mineCourse2.getCourses().addAll(myLiveCourseBean.getData().getHavelivedCourseList
                                            ());
                                    mineCourses.add(mineCourse2);
                                }
                                // mineCourses counts groups here, at most two, so this test holds
                                // and the footer is hidden after every successful refresh.
                                if (mineCourses.size() < 10) {
                                    xListViewFooter.hide();
                                }
                                // Expands each group before the adapter is notified, so all
                                // courses appear without user action.
                                openItem();
                                mineCoursedapter.notifyDataSetChanged();
                            } else {
                                // A 000110 code clears the groups and shows the empty panel,
                                // 000101 opens the login screen, and any other code toasts the
                                // server message.
                                if ("000110".equals(jsonObject.getString("code"))) {
                                    mineCourses.clear();
                                    mineCoursedapter.notifyDataSetChanged();
                                    fel_course.setVisibility(View.GONE);
                                    rl_empty_my.setVisibility(View.VISIBLE);
                                } else if ("000101".equals(jsonObject.getString("code"))) {
                                    Navigate.skip2Login(MyCoursesActivity.this, false);
                                } else {
                                    ToastUitl.showShort(jsonObject.getString("message"));
                                }
                            }
                        } catch (IOException e) {
                            // A failure to read the body is only printed; the visibility set
                            // before the read stays as it is.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        twRefresh.finishRefreshing();
                        // On failure the groups are cleared and the error overlay is shown.
                        // Tapping the overlay calls this method again.
                        mineCourses.clear();
                        mineCoursedapter.notifyDataSetChanged();
                        fl_error_my.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        twRefresh.finishRefreshing();
                    }
                });
    }

    private void getMoreLiveCourse() {
        // With no groups there is no last group to take a count from, so the guard and the
        // load-more spinner are released at once.
        if (mineCourses.size() == 0) {
            isLoading = false;
            twRefresh.finishLoadmore();
            return;
        }
        // The second argument is the course count of the last group. For example, a last group
        // holding 10 aired courses sends "10".
        myLiveCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), mineCourses.get(mineCourses.size() - 1)
                .getCourses().size() +
                "").execute(
                new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        twRefresh.finishLoadmore();
                        try {
                            String json = responseBody.string();
                            Log.e("getMoreLiveCourse", json);
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON
                                    .parseObject
                                            (json);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                MyLiveCourseBean myLiveCourseBean = JsonUtilChain.json2Bean
                                        (json, MyLiveCourseBean.class);
                                // Only the aired list from the response is used, and it is
                                // appended to the last group, which is the aired group whenever
                                // that group exists.
                                if (myLiveCourseBean.getData().getHavelivedCourseList().size() > 0) {
                                    if (mineCourses.size() > 0) {
                                        mineCourses.get(mineCourses.size() - 1).getCourses()
                                                .addAll
                                                        (myLiveCourseBean.getData().getHavelivedCourseList());
                                    }
                                    mineCoursedapter.notifyDataSetChanged();
                                    openItem();
                                    Log.e("aaa", "=====");
                                    xListViewFooter.hide();
                                } else {
                                    Log.e("bbb", "=====");
                                    // An empty page shows the baseline in the footer and switches
                                    // both auto and manual load-more off until the next
                                    // pull-to-refresh turns them back on.
                                    xListViewFooter.showBaseline();
                                    xListViewFooter.show();
                                    twRefresh.setAutoLoadMore(false);
                                    twRefresh.setEnableLoadmore(false);
                                }
                            } else {
                                // A 000110 code on a later page changes nothing on screen.
                                if ("000110".equals(jsonObject.getString("code"))) {
                                } else if ("000101".equals(jsonObject.getString("code"))) {
                                    Navigate.skip2Login(MyCoursesActivity.this, false);
                                } else {
                                    ToastUitl.showShort(jsonObject.getString("message"));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure hides the footer and releases the guard so a later gesture can
                        // try again.
                        xListViewFooter.hide();
                        isLoading = false;
                        twRefresh.finishLoadmore();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // isLoading is also reset here, which runs after a response has been
                        // handled.
                        isLoading = false;
                        twRefresh.finishLoadmore();
                    }
                });
    }

    // 已购课程分页状态
    private boolean isStart = true;
    private int pager = 1;

    // 获取已购课程列表
    private void getMyBuyCourse() {
        // The page number restarts at 1 when isStart is true and otherwise goes up by one. After a
        // refresh on page 1, two load-mores request pages 2 and then 3.
        pager = (isStart ? 1 : pager + 1);
        String pageNum = String.valueOf(pager);
        // Fixed page size sent as text with every purchased-course request.
        String pageSize = "20";
        getPurchaseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), pageNum, pageSize)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a failed first page shows the error overlay and hides the list; a
                        // failed later page just closes the load-more footer.
                        if (isStart) {
                            lv_buy.stopRefresh();
                            fl_error_buy.setVisibility(View.VISIBLE);
                            lv_buy.setVisibility(View.GONE);
                        } else {
                            lv_buy.stopLoadMore();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        lv_buy.stopRefresh();
                        fl_error_buy.setVisibility(View.GONE);
                        try {
                            String json = responseBody.string();
                            // Parsed with org.json, whose getString and getJSONArray throw
                            // JSONException on a missing key. That exception ends parsing and
                            // lands in the catch below.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                            String code = jsonObject.getString("code");
                            switch (code) {
                                case "000000":

                                    // Clearing only on refresh lets a later page append to what is
                                    // already shown.
                                    if (isStart) {
                                        list_buy.clear();
                                    }
                                    lv_buy.setVisibility(View.VISIBLE);
                                    rl_empty_buy.setVisibility(View.GONE);

                                    // "data" is an array of date groups, each holding a dateStr
                                    // and a dataList. They are flattened into one list in which
                                    // every item carries its group's dateStr: groups of 3 and 2
                                    // items give 5 beans.
                                    JSONArray dataArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        org.json.JSONObject dataJson = dataArray.getJSONObject(i);
                                        String dataString = dataJson.getString("dateStr");
                                        JSONArray dataListArray = dataJson.getJSONArray("dataList");
                                        for (int j = 0; j < dataListArray.length(); j++) {
                                            PurchaseLiveBean liveBean = new PurchaseLiveBean();
                                            org.json.JSONObject dataListJson = dataListArray.getJSONObject(j);
                                            liveBean.setDateStr(dataString);
                                            liveBean.setChargeAmt(dataListJson.getString("chargeAmt"));
                                            liveBean.setLiveTopic(dataListJson.getString("liveTopic"));
                                            liveBean.setJoinCount(dataListJson.getString("joinCount"));
                                            liveBean.setCoverssAddress(dataListJson.getString("coverssAddress"));
                                            liveBean.setIsSeriesCourse(dataListJson.getString("isSeriesCourse"));
                                            liveBean.setSeriesId(dataListJson.getString("seriesId"));
                                            liveBean.setVisitCount(dataListJson.getString("visitCount"));
                                            liveBean.setCreateTime(dataListJson.getString("createTime"));
                                            liveBean.setLiveTimeStatus(dataListJson.getString("liveTimeStatus"));
                                            liveBean.setUpdatedCount(dataListJson.getString("updatedCount"));
                                            liveBean.setLiveWay(dataListJson.getString("liveWay"));
                                            liveBean.setName(dataListJson.getString("name"));
                                            liveBean.setStartTime(dataListJson.getString("startTime"));
                                            liveBean.setId(dataListJson.getString("id"));
                                            liveBean.setEndTime(dataListJson.getString("endTime"));
                                            liveBean.setTimeStatus(dataListJson.getString("timeStatus"));
                                            liveBean.setNoUpdatedCount(dataListJson.getString("noUpdatedCount"));
                                            list_buy.add(liveBean);
                                        }
                                    }
                                    ca_buy.notifyDataSetChanged();

                                    break;
                                case "000101":
                                    // A 000101 code opens the login screen through the mine
                                    // module's navigator, unlike the other loaders, which use
                                    // Navigate.
                                    MineNavigate.mine2Login(MyCoursesActivity.this);
                                    break;    // 未登录跳转登录页面
                                case "000110":
                                    // A 000110 code on the first page shows the empty panel, while
                                    // on a later page it only toasts the message.
                                    if (isStart) {
                                        lv_buy.stopRefresh();
                                        lv_buy.setVisibility(View.GONE);
                                        rl_empty_buy.setVisibility(View.VISIBLE);
                                    } else {
                                        lv_buy.stopLoadMore();
                                        ToastUitl.showShort(jsonObject.getString("message"));
                                    }
                                    break;
                                default:

                                    ToastUitl.showShort(jsonObject.getString("message"));
                                    break;
                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }

                        // Closes the header or footer matching the request type, whichever branch
                        // ran above.
                        if (isStart) {
                            lv_buy.stopRefresh();
                        } else {
                            lv_buy.stopLoadMore();
                        }
                    }
                });
    }

    /**
     * 获取历史课程列表
     */
    private void getMyHistoryCourse() {
        // Always reloads history from a second argument of "0" and replaces the whole list.
        myHistoryCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "0").execute(
                new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Dismisses the dialog shown in onCreate. Later history refreshes call
                        // this too, and showLoading does nothing if the dialog is already gone.
                        showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showLoading(false);
                        lv_history.stopRefresh();
                        // On failure the list is emptied and the error overlay is shown over the
                        // page.
                        list_history.clear();
                        ca_history.notifyDataSetChanged();
                        fl_error_history.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        lv_history.stopRefresh();
                        fl_error_history.setVisibility(View.GONE);
                        try {
                            String json = responseBody.string();
                            Log.e("getHistoryCourse", json);
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON
                                    .parseObject
                                            (json);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                MyCourseBean myCourseBean = JsonUtilChain.json2Bean(json, MyCourseBean
                                        .class);
                                list_history.clear();
                                list_history.addAll(myCourseBean.getData());
                                ca_history.notifyDataSetChanged();
                                // Fewer than 10 items turns load-more off: 7 items disable it, and
                                // 10 enable it.
                                if (myCourseBean.getData().size() < 10) {
                                    lv_history.setPullLoadEnable(false);
                                } else {
                                    lv_history.setPullLoadEnable(true);
                                }
                                lv_history.setVisibility(View.VISIBLE);
                                rl_empty_history.setVisibility(View.GONE);
                            } else {
                                // A 000110 code empties the list, turns load-more off and shows
                                // the empty panel.
                                if ("000110".equals(jsonObject.getString("code"))) {
                                    list_history.clear();
                                    ca_history.notifyDataSetChanged();
                                    lv_history.setPullLoadEnable(false);
                                    lv_history.setVisibility(View.GONE);
                                    rl_empty_history.setVisibility(View.VISIBLE);
                                } else if ("000101".equals(jsonObject.getString("code"))) {
                                    Navigate.skip2Login(MyCoursesActivity.this, false);
                                } else {
                                    ToastUitl.showShort(jsonObject.getString("message"));
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getMoreHistoryCourse() {
        Log.e("historySize", list_history.size() + "");
        // The second argument is the number of items already loaded. For example, 10 history items
        // send "10", and the returned items are appended after them.
        myHistoryCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), list_history.size() + "").execute(
                new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // onLoadFlag1 is released on completion or error, so historyListener
                        // accepts the next load-more gesture.
                        onLoadFlag1 = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lv_history.stopLoadMore();
                        onLoadFlag1 = true;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        lv_history.stopLoadMore();
                        try {
                            String json = responseBody.string();
                            Log.e("getMoreHistory", json);
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON
                                    .parseObject
                                            (json);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                MyCourseBean myCourseBean = JsonUtilChain.json2Bean(json, MyCourseBean
                                        .class);
                                list_history.addAll(myCourseBean.getData());
                                ca_history.notifyDataSetChanged();
                                // A short page ends paging and shows the baseline in the footer. A
                                // full page of 10 or more keeps load-more on.
                                if (myCourseBean.getData().size() < 10) {
                                    lv_history.setPullLoadEnable(false);
                                    lv_history.showBaseline();
                                } else {
                                    lv_history.setPullLoadEnable(true);
                                }
                            } else {
                                // A 000110 code on a later history page leaves the list unchanged.
                                if ("000110".equals(jsonObject.getString("code"))) {
                                } else if ("000101".equals(jsonObject.getString("code"))) {
                                    Navigate.skip2Login(MyCoursesActivity.this, false);
                                } else {
                                    ToastUitl.showShort(jsonObject.getString("message"));
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 下架课程
     */
    private void downCourse(final int group, final int positon) {
        // The course id is read before the request. The same group and position indices are used
        // again in the success branch.
        String courseId = mineCourses.get(group).getCourses().get(positon).getId();
        noCourseDownUserCase.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(
                new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The failure toast depends on connectivity: one message when the network
                        // is down and another when it is up.
                        if (!NetworkUtil.isNetworkConnect(MyCoursesActivity.this)) {
                            ToastUitl.showShort("网络已断开，请检查网络");
                        } else {
                            ToastUitl.showShort("登录失败");
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String json = responseBody.string();
                            Log.e("删除课程请求", json);
                            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                            String message = jsonObject.getString("message");
                            String code = jsonObject.getString("code");
                            if ("000000".equals(code)) {
                                // Removes the course and then drops any group that has become
                                // empty.
                                mineCourses.get(group).getCourses().remove(positon);
                                for (int i = 0; i < mineCourses.size(); i++) {
                                    if (mineCourses.get(i).getCourses().size() == 0) {
                                        mineCourses.remove(i);
                                    }
                                }
                                mineCoursedapter.notifyDataSetChanged();
                                // Posts EventBeanRefreshMain with refresh true so other EventBus
                                // subscribers can reload.
                                EventBeanRefreshMain eventBeanRefreshMain = new EventBeanRefreshMain();
                                eventBeanRefreshMain.setRefresh(true);
                                EventBus.getDefault().post(eventBeanRefreshMain);

                                openItem();
                                // When no groups remain, the list is swapped for the empty panel.
                                if (mineCourses.size() == 0) {
                                    fel_course.setVisibility(View.GONE);
                                    rl_empty_my.setVisibility(View.VISIBLE);
                                }
                                if (mineCourses.size() < 10) {
                                    xListViewFooter.hide();
                                }
                                // Confirms the removal with a ToastBox shown for 2000 ms.
                                ToastBox.makeText(mContext, "下架成功", 2000).show();
                            } else if ("000101".equals(code)) {
                                Navigate.skip2Login(MyCoursesActivity.this, false);
                            } else {
                                ToastUitl.showShort(message);
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    // 下架系列课
    private void deleteSeries(final int group, final int position) {
        // Follows the same steps as downCourse but calls the series use case. It catches any
        // Exception and leaves the footer alone.
        String id = mineCourses.get(group).getCourses().get(position).getId();
        seriesCourseUserCase.get().fill(ps.gPrefStringValue("TOKEN"), id).execute(
                new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Every failure here shows the network-disconnected message, without the
                        // connectivity check that downCourse makes.
                        ToastUitl.showShort("网络已断开，请检查网络");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String json = responseBody.string();
                            Log.e("下架系列课请求", json);
                            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                            String message = jsonObject.getString("message");
                            String code = jsonObject.getString("code");
                            if ("000000".equals(code)) {
                                mineCourses.get(group).getCourses().remove(position);
                                for (int i = 0; i < mineCourses.size(); i++) {
                                    if (mineCourses.get(i).getCourses().size() == 0) {
                                        mineCourses.remove(i);
                                    }
                                }
                                mineCoursedapter.notifyDataSetChanged();
                                EventBeanRefreshMain eventBeanRefreshMain = new EventBeanRefreshMain();
                                eventBeanRefreshMain.setRefresh(true);
                                EventBus.getDefault().post(eventBeanRefreshMain);
                                openItem();
                                if (mineCourses.size() == 0) {
                                    fel_course.setVisibility(View.GONE);
                                    rl_empty_my.setVisibility(View.VISIBLE);
                                }
                            } else if ("000101".equals(code)) {
                                Navigate.skip2Login(MyCoursesActivity.this, false);
                            } else {
                                ToastUitl.showShort(message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 设置选中页面
    private void pageSelected(int position) {
        // position is the tab index, 0 for my courses, 1 for history and 2 for purchased, for both
        // teachers and students. The selected title takes main_color, and only its underline is
        // visible.
        switch (position) {
            case 0:
                tv_my.setTextColor(getResources().getColor(R.color.main_color));
                tv_history.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_price.setTextColor(getResources().getColor(R.color.home_page_third));
                view_my.setVisibility(View.VISIBLE);
                view_history.setVisibility(View.GONE);
                view_buy.setVisibility(View.GONE);
                break;
            case 1:
                tv_my.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_history.setTextColor(getResources().getColor(R.color.main_color));
                tv_price.setTextColor(getResources().getColor(R.color.home_page_third));
                view_my.setVisibility(View.GONE);
                view_history.setVisibility(View.VISIBLE);
                view_buy.setVisibility(View.GONE);
                break;
            case 2:
                tv_my.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_history.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_price.setTextColor(getResources().getColor(R.color.main_color));
                view_my.setVisibility(View.GONE);
                view_history.setVisibility(View.GONE);
                view_buy.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showLoading(boolean isShow) {
        if (isShow) {
            // Shows or dismisses the dialog only while the activity is visible. The isShowing
            // checks keep a second show or dismiss from running.
            if (viewShow && loading != null && !loading.isShowing()) {
                loading.show();
            }
        } else {
            if (viewShow && loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        }
    }

    /**
     * 监听
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == iv_back) {
                MyCoursesActivity.this.finish();
            } else if (v == iv_start_live) {
                // When startToLive returns 1, the toast says the course has been taken down and
                // the quick-live button is hidden.
                if (LiveFastEntry.startToLive(mContext, ps.gPrefStringValue("FAST_COURSEID")) ==
                        1) {
                    ToastUitl.showShort("课程已下架");
                    iv_start_live.setVisibility(View.GONE);
                }
            } else if (v == rl_my) {
                vp_course.setCurrentItem(0);
            } else if (v == rl_history) {
                // Maps tab to page. Without the my-courses page every later page sits one lower: a
                // non-teacher tapping purchased goes to page 1.
                if (isTea) {
                    vp_course.setCurrentItem(1);
                } else {
                    vp_course.setCurrentItem(0);
                }
            } else if (v == rl_buy) {
                if (isTea) {
                    vp_course.setCurrentItem(2);
                } else {
                    vp_course.setCurrentItem(1);
                }
            } else if (v == fl_error_my) {
                fl_error_my.setVisibility(View.GONE);
                getMyLiveCourse();
            } else if (v == fl_error_history) {
                fl_error_history.setVisibility(View.GONE);
                getMyHistoryCourse();
            } else if (v == fl_error_buy) {
                fl_error_buy.setVisibility(View.GONE);
                // isStart is reset so the retry asks for page 1 again.
                isStart = true;
                getMyBuyCourse();
            }
        }
    };
    /**
     * 监听
     */
    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The reverse of the click mapping: for non-teachers, page 0 highlights tab 1
            // (history) and page 1 highlights tab 2 (purchased).
            if (isTea) {
                pageSelected(position);
            } else {
                pageSelected(position + 1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

    };
    /**
     * 刷新
     */
    private XListView.IXListViewListener buyListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            // Schedules a first-page reload 1000 ms later and drops further refresh gestures until
            // then. The flag is released as soon as the request starts, not when it answers.
            if (onRefreshFlag0) {
                onRefreshFlag0 = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isStart = true;
                        getMyBuyCourse();
                        onRefreshFlag0 = true;
                    }
                }, 1000);
            }
        }

        @Override
        public void onLoadMore() {
            if (onLoadFlag0) {
                onLoadFlag0 = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With isStart false, getMyBuyCourse requests the next page number and
                        // appends the results.
                        isStart = false;
                        getMyBuyCourse();
                    }
                }, 500);
            }
        }

    };
    /**
     * 刷新
     */
    private XListView.IXListViewListener historyListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            // Works like the purchased refresh: a full history reload 1000 ms later, with the flag
            // released once the request is sent.
            if (onRefreshFlag1) {
                onRefreshFlag1 = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMyHistoryCourse();
                        onRefreshFlag1 = true;
                    }
                }, 1000);
            }
        }

        @Override
        public void onLoadMore() {
            // onLoadFlag1 is released by getMoreHistoryCourse's onCompleted or onError, not here,
            // so only one history page request runs at a time.
            if (onLoadFlag1) {
                onLoadFlag1 = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMoreHistoryCourse();
                    }
                }, 500);
            }
        }

    };


    /**
     * 点击
     */
    private AdapterView.OnItemClickListener itemHistory = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Shifts the position down by one, so the row at position 1 reads list_history index
            // 0.
            int index = position - 1;
            if (list_history.get(index) != null && !list_history.get(index).isEmpty()) {
                // Chooses the same destination screen and isStudent extra as the my-courses click
                // handler, using the history item instead.
                if (list_history.get(index).getIsSeriesCourse().equals("1")) {
                    Intent intent1 = new Intent(MyCoursesActivity.this, SeriesCourseDetailActivity.class);
                    intent1.putExtra("id", list_history.get(index).getId());
                    if (ps.gPrefStringValue("USER_ID").equals(list_history.get(index).getAppId())) {
                        intent1.putExtra("isStudent", false);
                    } else {
                        intent1.putExtra("isStudent", true);
                    }

                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(MyCoursesActivity.this, CourseDetailActivity.class);
                    intent2.putExtra("id", list_history.get(index).getId());
                    intent2.putExtra("isSerise", false);
                    if (ps.gPrefStringValue("USER_ID").equals(list_history.get(index).getAppId())) {
                        intent2.putExtra("isStudent", false);
                    } else {
                        intent2.putExtra("isStudent", true);
                    }
                    startActivity(intent2);
                }
            }

        }
    };
    /**
     * 点击
     */
    private AdapterView.OnItemClickListener itemBuy = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the item through the list's adapter. When the list has header rows this is a
            // wrapper whose getItem already skips them, so no manual offset is needed.
            PurchaseLiveBean item = (PurchaseLiveBean) parent.getAdapter().getItem(position);
            // Opens detail screens through implicit intent actions. The series screen also gets
            // isSerise and isStudent as true, and any flag other than "0" or "1" opens nothing.
            if ("0".equals(item.getIsSeriesCourse())) {
                startActivity(new Intent("ll.live.course_detail").putExtra("id", (item).getId())
                );
            } else if ("1".equals(item.getIsSeriesCourse())) {
                startActivity(new Intent("ll.live.seriese_detail").putExtra("id", (item).getId()
                ).putExtra("isSerise", true).putExtra("isStudent", true));
            }
        }
    };


    @Override
    protected MyCourseCommand getCommand() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the activity visible again so showLoading works after a pause.
        viewShow = true;
        // Loads the live courses on the first start, and after that only when a RefreshMyCourse
        // event has set needRefresh, so returning from a detail screen does not always reload.
        if (isTea && needRefresh) {
            needRefresh = false;
            getMyLiveCourse();
        }
        // The quick-live button appears only when FAST_COURSEID is stored, with its image set by
        // LiveFastUtils.
        if (TextUtils.isEmpty(ps.gPrefStringValue("FAST_COURSEID"))) {
            iv_start_live.setVisibility(View.GONE);
        } else {
            iv_start_live.setVisibility(View.VISIBLE);
            LiveFastUtils.setImage(this, iv_start_live);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity hidden and closes any open dialog, so showLoading skips the dialog
        // until onStart.
        viewShow = false;
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void openItem() {
        // Expands every group. Together with the consumed group clicks, this keeps all courses
        // visible after each data change.
        for (int i = 0; i < mineCourses.size(); i++) {
            fel_course.expandGroup(i);
        }
    }

    @Subscribe
    public void getRefreshStatu(RefreshMyCourse refreshMyCourse) {
        needRefresh = refreshMyCourse.isRefresh();
    }
}
