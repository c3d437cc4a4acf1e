/*
 * Shows free courses on three tabs inside a ViewPager: a combined tab, a popularity tab and a time
 * tab. Each tab has its own XListView, backing list, CourseAdapter, empty placeholder and
 * network-error overlay. onCreate builds all three pages and then starts three first-page requests
 * through getFreeData, which sends sort "0", "1" or "2". Pull-to-refresh calls getFreeData again.
 * Load-more calls getMoreColliigate, getMorePopularity or getMoreTime, which append the next block
 * of 20. Responses are read as JSON: code "000000" fills the tab, "000110" shows the empty state,
 * and any other code toasts the server message. A shared loading dialog and the viewShow flag tie
 * the requests to the activity's onStart and onPause.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.live.FreeZoneUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.FreeZoneBean;
import com.obbero.core.bean.HomeRecommendBean;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.LiveFastUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.adapter.CourseAdapter;
import com.obbero.live.adapter.CoursePagerAdapter;
import com.obbero.live.cmd.FreeZoneCommand;
import com.obbero.live.navigation.LiveFastEntry;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewFreeZone;
import com.obbero.live.ui.ui_interface.VuFreeZone;
import com.obbero.live.utils.widget.XListView;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class FreeZoneActivity extends LiveBaseActivity<FreeZoneCommand, VuFreeZone> implements FreeZoneCommand {
    /**
     * Filled by inject() in onCreate, so every get() call below depends on that injection having
     * run first.
     */
    @Inject
    Lazy<FreeZoneUserCase> freeZoneUserCaseLazy;
    /**
     * The iv_top and iv_bottom triangles show which order the time tab uses, and only the time
     * page ever colours one of them red.
     */
    private ImageView iv_back, iv_start_live;
    private TextView tv_colligate, tv_popularity, tv_time;
    private ImageView iv_bottom, iv_top;
    private ViewPager vp_course;
    private RelativeLayout rl_colligate, rl_popularity, rl_time;

    private List<View> views;
    private CoursePagerAdapter pagerAdapter;

    /**
     * Each tab keeps a page view, a list view, an empty placeholder, a backing list, an adapter
     * over that same list instance and an error overlay, so clear or addAll followed by
     * notifyDataSetChanged is how a tab's rows change.
     */
    private View view_colligate;//综合
    private XListView lv_colligate;
    private RelativeLayout rl_empty_colligate;//综合暂无课程信息
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> list_colligate;
    private CourseAdapter ca_colligate;
    private FrameLayout fl_error_colligate;

    private View view_popularity;//人气
    private XListView lv_popularity;
    private RelativeLayout rl_empty_popularity;//人气暂无课程信息
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> list_popularity;
    private CourseAdapter ca_popularity;
    private FrameLayout fl_error_popularity;

    private View view_time;//时间
    private XListView lv_time;
    private RelativeLayout rl_empty_time;//时间暂无课程信息
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> list_time;
    private CourseAdapter ca_time;
    private FrameLayout fl_error_time;

    /**
     * A refresh flag is set false when a pull-to-refresh is scheduled and set true again inside
     * the delayed Runnable right after the request is issued, so it only blocks repeats during the
     * 1000 ms delay, not until the response arrives.
     */
    private boolean onRefreshFlag0 = true;//下拉刷新标志
    private boolean onRefreshFlag1 = true;//下拉刷新标志
    private boolean onRefreshFlag2 = true;//下拉刷新标志
    /**
     * A load flag is set false in onLoadMore and set true again from the matching subscriber's
     * onError or onCompleted, and also from onNext for the time tab, so a second page request
     * cannot be queued while one is pending.
     */
    private boolean onLoadFlag0 = true;//上拉加载更多标志
    private boolean onLoadFlag1 = true;//上拉加载更多标志
    private boolean onLoadFlag2 = true;//上拉加载更多标志

    /**
     * Order argument for the time tab, flipped between "0" and "1" by tapping the time header
     * while page 2 is showing; "0" pairs with the red top triangle and "1" with the red bottom
     * one.
     */
    private String timeSc = "0";

    private PreferencesUtil ps;
    private LoadingNewDialog loading;
    /**
     * False between onPause and onStart, and showLoading does nothing while it is false.
     */
    private boolean viewShow = true;

    @Override
    protected Class<? extends VuFreeZone> getVuClass() {
        // The base activity uses this class to build the view tied to VuFreeZone.
        return ViewFreeZone.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a dark status-bar font over the title colour; onDestroy releases the same
        // ImmersionBar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.title_bg_all).init();
        // Must run before the getFreeData calls below, because they dereference the injected Lazy.
        getLiveActivityComponent().inject(this);
        initView();
        // One dialog covers all three requests, and the first onError or onCompleted among them
        // dismisses it, so it can close before the other two tabs have data.
        showLoading(true);
        // The three first-page requests run side by side and each updates only the tab matching
        // its sort value; the time tab sends the current timeSc as its order.
        getFreeData("0", "0");
        getFreeData("0", "1");
        getFreeData(timeSc, "2");
    }

    private void initView() {
        // Supplies the stored USER_ID for item clicks and FAST_COURSEID for the quick-live button.
        ps = new PreferencesUtil(this);
        loading = new LoadingNewDialog(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_start_live = (ImageView) findViewById(R.id.iv_start_live);
        iv_start_live.setOnClickListener(listener);
        tv_colligate = (TextView) findViewById(R.id.tv_colligate);
        tv_popularity = (TextView) findViewById(R.id.tv_popularity);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_bottom = (ImageView) findViewById(R.id.iv_bottom);
        iv_top = (ImageView) findViewById(R.id.iv_top);
        vp_course = (ViewPager) findViewById(R.id.vp_course);
        rl_colligate = (RelativeLayout) findViewById(R.id.rl_colligate);
        rl_popularity = (RelativeLayout) findViewById(R.id.rl_popularity);
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);

        // The pager adapter is given this list while it is still empty, and the three pages are
        // added below before it is attached to the ViewPager.
        views = new ArrayList<>();
        pagerAdapter = new CoursePagerAdapter(views, this);

        /**
         * 综合
         */
        view_colligate = LayoutInflater.from(this).inflate(R.layout.item_vp_course, null);
        lv_colligate = (XListView) view_colligate.findViewById(R.id.lv_course);
        rl_empty_colligate = (RelativeLayout) view_colligate.findViewById(R.id.rl_empty_message);
        fl_error_colligate = (FrameLayout) view_colligate.findViewById(R.id.fl_neterror);
        list_colligate = new ArrayList<>();
        ca_colligate = new CourseAdapter(this, list_colligate);
        lv_colligate.setAdapter(ca_colligate);
        // Load-more stays off until a first page with at least 20 rows arrives.
        lv_colligate.setPullLoadEnable(false);
        lv_colligate.setXListViewListener(colliigateListener);
        lv_colligate.setOnItemClickListener(colliigateItem);
        /**
         * 人气
         */
        view_popularity = LayoutInflater.from(this).inflate(R.layout.item_vp_course, null);
        lv_popularity = (XListView) view_popularity.findViewById(R.id.lv_course);
        rl_empty_popularity = (RelativeLayout) view_popularity.findViewById(R.id.rl_empty_message);
        fl_error_popularity = (FrameLayout) view_popularity.findViewById(R.id.fl_neterror);
        list_popularity = new ArrayList<>();
        ca_popularity = new CourseAdapter(this, list_popularity);
        lv_popularity.setAdapter(ca_popularity);
        lv_popularity.setPullLoadEnable(false);
        lv_popularity.setXListViewListener(popularityListener);
        lv_popularity.setOnItemClickListener(popularityItem);
        /**
         * 时间
         */
        view_time = LayoutInflater.from(this).inflate(R.layout.item_vp_course, null);
        lv_time = (XListView) view_time.findViewById(R.id.lv_course);
        rl_empty_time = (RelativeLayout) view_time.findViewById(R.id.rl_empty_message);
        fl_error_time = (FrameLayout) view_time.findViewById(R.id.fl_neterror);
        list_time = new ArrayList<>();
        ca_time = new CourseAdapter(this, list_time);
        lv_time.setAdapter(ca_time);
        lv_time.setPullLoadEnable(false);
        lv_time.setXListViewListener(timeListener);
        lv_time.setOnItemClickListener(timeItem);

        // The order of adding fixes the page indices 0, 1 and 2 that pageSelected, the header taps
        // and setCurrentItem rely on.
        views.add(view_colligate);
        views.add(view_popularity);
        views.add(view_time);

        pagerAdapter.notifyDataSetChanged();
        vp_course.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not throw away a list's
        // rows or scroll position.
        vp_course.setOffscreenPageLimit(3);
        vp_course.setOnPageChangeListener(pageChangeListener);

        // One listener serves every clickable view and tells them apart by reference in onClick.
        iv_back.setOnClickListener(listener);
        rl_colligate.setOnClickListener(listener);
        rl_popularity.setOnClickListener(listener);
        rl_time.setOnClickListener(listener);
        fl_error_colligate.setOnClickListener(listener);
        fl_error_popularity.setOnClickListener(listener);
        fl_error_time.setOnClickListener(listener);
    }

    /**
     * 获取数据
     *
     * @param order
     * @param sort
     */
    private void getFreeData(final String order, final String sort) {
        // Always asks for the first block, with "0" as the second argument where the load-more
        // methods pass the current list size, and "20" as the third; the final sort argument also
        // chooses which tab the callbacks update.
        freeZoneUserCaseLazy.get().fill(order, "0", "20", sort).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // The refresh header is stopped and the error overlay hidden for the matching tab
                // before parsing, so both happen even when the body later fails to read.
                if ("0".equals(sort)) {
                    lv_colligate.stopRefresh();
                    fl_error_colligate.setVisibility(View.GONE);
                } else if ("1".equals(sort)) {
                    fl_error_popularity.setVisibility(View.GONE);
                    lv_popularity.stopRefresh();
                } else if ("2".equals(sort)) {
                    fl_error_time.setVisibility(View.GONE);
                    lv_time.stopRefresh();
                }
                try {
                    // The body can only be read once; an IOException is printed and leaves the
                    // tab's list and views unchanged.
                    String result = responseBody.string();
                    Log.e("freeZoneData", result);
                    JSONObject jo = JSON.parseObject(result);
                    // "000000" is treated as success and fills the tab; the other two branches
                    // handle the empty code and everything else.
                    if ("000000".equals(jo.getString("code"))) {
                        FreeZoneBean bean = JsonUtilChain.json2Bean(result, FreeZoneBean.class);
                        // A refresh replaces the rows rather than appending, so pulling again
                        // never duplicates items.
                        if ("0".equals(sort)) {
                            list_colligate.clear();
                            list_colligate.addAll(bean.getData());
                            ca_colligate.notifyDataSetChanged();
                            // 20 is the page size sent in the request, so a full page may have
                            // more behind it: 20 rows enable load-more, while 7 rows disable it as
                            // the last page.
                            if (bean.getData().size() < 20) {
                                lv_colligate.setPullLoadEnable(false);
                            } else {
                                lv_colligate.setPullLoadEnable(true);
                                // Also calls setStartLoad(true), as the load-more onCompleted
                                // callbacks do once a page is done.
                                lv_colligate.setStartLoad(true);
                            }
                            lv_colligate.setVisibility(View.VISIBLE);
                            rl_empty_colligate.setVisibility(View.GONE);
                        } else if ("1".equals(sort)) {
                            list_popularity.clear();
                            list_popularity.addAll(bean.getData());
                            ca_popularity.notifyDataSetChanged();
                            if (bean.getData().size() < 20) {
                                lv_popularity.setPullLoadEnable(false);
                            } else {
                                lv_popularity.setPullLoadEnable(true);
                                lv_popularity.setStartLoad(true);
                            }
                            lv_popularity.setVisibility(View.VISIBLE);
                            rl_empty_popularity.setVisibility(View.GONE);
                        } else if ("2".equals(sort)) {
                            list_time.clear();
                            list_time.addAll(bean.getData());
                            ca_time.notifyDataSetChanged();
                            // Only the time tab scrolls back to the top, because a header tap
                            // reloads it in the other order while it is already on screen.
                            lv_time.smoothScrollToPosition(0);
                            if (bean.getData().size() < 20) {
                                lv_time.setPullLoadEnable(false);
                            } else {
                                lv_time.setPullLoadEnable(true);
                                lv_time.setStartLoad(true);
                            }
                            lv_time.setVisibility(View.VISIBLE);
                            rl_empty_time.setVisibility(View.GONE);
                        }
                    } else if ("000110".equals(jo.getString("code"))) {
                        if ("0".equals(sort)) {
                            list_colligate.clear();
                            ca_colligate.notifyDataSetChanged();
                            lv_colligate.setPullLoadEnable(false);
                            lv_colligate.setVisibility(View.GONE);
                            rl_empty_colligate.setVisibility(View.VISIBLE);
                        } else if ("1".equals(sort)) {
                            list_popularity.clear();
                            ca_popularity.notifyDataSetChanged();
                            lv_popularity.setPullLoadEnable(false);
                            lv_popularity.setVisibility(View.GONE);
                            rl_empty_popularity.setVisibility(View.VISIBLE);
                        } else if ("2".equals(sort)) {
                            list_time.clear();
                            ca_time.notifyDataSetChanged();
                            lv_time.setPullLoadEnable(false);
                            lv_time.setVisibility(View.GONE);
                            rl_empty_time.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other code only shows the server's message, leaving the current rows
                        // and views as they were.
                        ToastUitl.showShort(jo.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed request closes the dialog, clears the tab's rows, turns off load-more
                // and shows the error overlay, and tapping that overlay retries through onClick.
                super.onError(e);
                showLoading(false);
                if ("0".equals(sort)) {
                    lv_colligate.stopRefresh();
                    list_colligate.clear();
                    ca_colligate.notifyDataSetChanged();
                    lv_colligate.setPullLoadEnable(false);
                    fl_error_colligate.setVisibility(View.VISIBLE);
                } else if ("1".equals(sort)) {
                    lv_popularity.stopRefresh();
                    list_popularity.clear();
                    ca_popularity.notifyDataSetChanged();
                    lv_popularity.setPullLoadEnable(false);
                    fl_error_popularity.setVisibility(View.VISIBLE);
                } else if ("2".equals(sort)) {
                    lv_time.stopRefresh();
                    list_time.clear();
                    ca_time.notifyDataSetChanged();
                    lv_time.setPullLoadEnable(false);
                    fl_error_time.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCompleted() {
                // onNext does not close the dialog, so it is closed here or in onError.
                super.onCompleted();
                showLoading(false);
            }
        });
    }

    /**
     * 综合
     *
     * @param order
     * @param sort
     */
    private void getMoreColliigate(final String order, final String sort) {
        // The offset is the number of rows already held: after a first page of 20 it sends "20",
        // and after one more full page it sends "40".
        freeZoneUserCaseLazy.get().fill(order, list_colligate.size() + "", "20", sort).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // The footer is stopped first so it does not stay spinning when the body or JSON
                // fails.
                lv_colligate.stopLoadMore();
                try {
                    String result = responseBody.string();
                    Log.e("moreColliigate", result);
                    JSONObject jo = JSON.parseObject(result);
                    if ("000000".equals(jo.getString("code"))) {
                        FreeZoneBean bean = JsonUtilChain.json2Bean(result, FreeZoneBean.class);
                        // Load-more appends, unlike getFreeData, so earlier pages stay in place.
                        list_colligate.addAll(bean.getData());
                        ca_colligate.notifyDataSetChanged();
                        if (bean.getData().size() < 20) {
                            lv_colligate.setPullLoadEnable(false);
                        } else {
                            lv_colligate.setPullLoadEnable(true);
                        }
                    } else if ("000110".equals(jo.getString("code"))) {
                        // Here "000110" means there is nothing past the current rows, so only
                        // load-more is switched off and the rows already shown stay.
                        lv_colligate.setPullLoadEnable(false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lv_colligate.stopLoadMore();
                // Resetting the flag lets the user try loading the same page again after a
                // failure.
                onLoadFlag0 = true;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Resets the flag on success and calls setStartLoad(true) so the next onLoadMore
                // from this list is accepted.
                onLoadFlag0 = true;
                lv_colligate.setStartLoad(true);
            }
        });
    }

    /**
     * 人气
     *
     * @param order
     * @param sort
     */
    private void getMorePopularity(final String order, final String sort) {
        // Same paging as getMoreColliigate, with the popularity list's size as the offset and its
        // own flag and views.
        freeZoneUserCaseLazy.get().fill(order, list_popularity.size() + "", "20", sort).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                lv_popularity.stopLoadMore();
                try {
                    String result = responseBody.string();
                    Log.e("moreColliigate", result);
                    JSONObject jo = JSON.parseObject(result);
                    if ("000000".equals(jo.getString("code"))) {
                        FreeZoneBean bean = JsonUtilChain.json2Bean(result, FreeZoneBean.class);
                        list_popularity.addAll(bean.getData());
                        ca_popularity.notifyDataSetChanged();
                        if (bean.getData().size() < 20) {
                            lv_popularity.setPullLoadEnable(false);
                        } else {
                            lv_popularity.setPullLoadEnable(true);
                        }
                    } else if ("000110".equals(jo.getString("code"))) {
                        lv_popularity.setPullLoadEnable(false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lv_popularity.stopLoadMore();
                // Resetting onLoadFlag1 lets a failed popularity page be requested again.
                onLoadFlag1 = true;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The popularity flag is released here after a successful page.
                onLoadFlag1 = true;
                lv_popularity.setStartLoad(true);
            }
        });
    }

    /**
     * 时间
     *
     * @param order
     * @param sort
     */
    private void getMoreTime(final String order, final String sort) {
        // Pages the time tab in the order held in timeSc at call time, using list_time's size as
        // the offset.
        freeZoneUserCaseLazy.get().fill(order, list_time.size() + "", "20", sort).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                lv_time.stopLoadMore();
                // The time tab frees its load flag as soon as a response arrives, before parsing;
                // onError and onCompleted reset it as well.
                onLoadFlag2 = true;
                try {
                    String result = responseBody.string();
                    Log.e("moreColliigate", result);
                    JSONObject jo = JSON.parseObject(result);
                    if ("000000".equals(jo.getString("code"))) {
                        FreeZoneBean bean = JsonUtilChain.json2Bean(result, FreeZoneBean.class);
                        list_time.addAll(bean.getData());
                        ca_time.notifyDataSetChanged();
                        if (bean.getData().size() < 20) {
                            lv_time.setPullLoadEnable(false);
                        } else {
                            lv_time.setPullLoadEnable(true);
                        }
                    } else if ("000110".equals(jo.getString("code"))) {
                        // As in the other tabs, "000110" ends paging without removing the rows
                        // already shown.
                        lv_time.setPullLoadEnable(false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lv_time.stopLoadMore();
                // Resetting onLoadFlag2 lets a failed time page be requested again.
                onLoadFlag2 = true;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                onLoadFlag2 = true;
                // Calls setStartLoad(true) once the time page is done, matching the other two
                // tabs.
                lv_time.setStartLoad(true);
            }
        });
    }

    /**
     * 切换页卡标题样式
     *
     * @param position
     */
    private void pageSelected(int position) {
        // The selected tab's text uses main_color and the others home_page_third; both triangles
        // are grey except on page 2, where timeSc picks which one is red, and any position outside
        // 0 to 2 changes nothing.
        switch (position) {
            case 0:
                tv_colligate.setTextColor(getResources().getColor(R.color.main_color));
                tv_popularity.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_time.setTextColor(getResources().getColor(R.color.home_page_third));
                iv_top.setImageResource(R.mipmap.triangle_top_gray);
                iv_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
                break;
            case 1:
                tv_colligate.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_popularity.setTextColor(getResources().getColor(R.color.main_color));
                tv_time.setTextColor(getResources().getColor(R.color.home_page_third));
                iv_top.setImageResource(R.mipmap.triangle_top_gray);
                iv_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
                break;
            case 2:
                tv_colligate.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_popularity.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_time.setTextColor(getResources().getColor(R.color.main_color));
                if ("0".equals(timeSc)) {
                    iv_top.setImageResource(R.mipmap.triangle_top_red);
                    iv_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
                } else {
                    iv_top.setImageResource(R.mipmap.triangle_top_gray);
                    iv_bottom.setImageResource(R.mipmap.triangle_bottom_red);
                }
                break;
        }
    }

    /**
     * 监听响应
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Compares by reference against each stored view, so only the views registered in
            // initView are handled.
            if (v == iv_back) {
                finish();
            } else if (v == iv_start_live) {
                // A return value of 1 from startToLive shows the course-removed toast and hides
                // the button until onStart shows it again; any other result is not handled here.
                if(LiveFastEntry.startToLive(mContext,ps.gPrefStringValue("FAST_COURSEID"))==1){
                    ToastUitl.showShort("课程已下架");
                    iv_start_live.setVisibility(View.GONE);
                }
            } else if (v == rl_colligate) {
                vp_course.setCurrentItem(0);
            } else if (v == rl_popularity) {
                vp_course.setCurrentItem(1);
            } else if (v == rl_time) {
                // The order flips only when page 2 is already showing: with timeSc "0", a tap sets
                // "1", turns the bottom triangle red and reloads with getFreeData("1", "2"), while
                // a tap from another page only switches pages.
                if (vp_course.getCurrentItem() == 2) {
                    if ("0".equals(timeSc)) {
                        timeSc = "1";
                        iv_top.setImageResource(R.mipmap.triangle_top_gray);
                        iv_bottom.setImageResource(R.mipmap.triangle_bottom_red);
                    } else {
                        timeSc = "0";
                        iv_top.setImageResource(R.mipmap.triangle_top_red);
                        iv_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
                    }
                    getFreeData(timeSc, "2");
                }
                // Runs in both cases; the triangles are set directly above because staying on page
                // 2 does not go through pageSelected.
                vp_course.setCurrentItem(2);
            } else if (v == fl_error_colligate) {
                // Hides the overlay at once and reloads the first page, and the time tab retries
                // in its current order.
                fl_error_colligate.setVisibility(View.GONE);
                getFreeData("0", "0");
            } else if (v == fl_error_popularity) {
                fl_error_popularity.setVisibility(View.GONE);
                getFreeData("0", "1");
            } else if (v == fl_error_time) {
                fl_error_time.setVisibility(View.GONE);
                getFreeData(timeSc, "2");
            }
        }
    };

    /**
     * ViewPager页卡切换
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Only a finished page change is used, to restyle the tab headers and triangles.
            pageSelected(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * 综合
     */
    private XListView.IXListViewListener colliigateListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // The refresh is posted with a 1000 ms delay on a Handler created here, and the flag
            // ignores further pulls until the Runnable runs.
            if (onRefreshFlag0) {
                onRefreshFlag0 = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFreeData("0", "0");
                        onRefreshFlag0 = true;
                    }
                }, 1000);
            }
        }

        @Override
        public void onLoadMore() {
            // Load-more waits 500 ms, and its flag stays false until the getMoreColliigate
            // subscriber finishes or fails.
            if (onLoadFlag0) {
                onLoadFlag0 = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMoreColliigate("0", "0");
                    }
                }, 500);
            }
        }
    };

    /**
     * 综合item点击事件
     */
    private AdapterView.OnItemClickListener colliigateItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The click position is one ahead of the backing list index, so position 1 is list
            // index 0; null items and items whose isEmpty() returns true are ignored.
            if (list_colligate.get(position - 1) != null && !list_colligate.get(position - 1).isEmpty()) {
                // getIsSeriesCourse "1" opens SeriesCourseDetailActivity; any other value opens
                // CourseDetailActivity with isSerise set to false.
                if (list_colligate.get(position - 1).getIsSeriesCourse().equals("1")) {
                    Intent intent = new Intent(FreeZoneActivity.this, SeriesCourseDetailActivity.class);
                    intent.putExtra("id", list_colligate.get(position - 1).getId());
                    // isStudent is false only when the stored USER_ID equals the item's appId, and
                    // true for any other item.
                    if (ps.gPrefStringValue("USER_ID").equals(list_colligate.get(position - 1).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FreeZoneActivity.this, CourseDetailActivity.class);
                    intent.putExtra("id", list_colligate.get(position - 1).getId());
                    intent.putExtra("isSerise", false);
                    if (ps.gPrefStringValue("USER_ID").equals(list_colligate.get(position - 1).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * 人气
     */
    private XListView.IXListViewListener popularityListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Same debounce as the combined tab, reloading the popularity tab with order "0" and
            // sort "1".
            if (onRefreshFlag1) {
                onRefreshFlag1 = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFreeData("0", "1");
                        onRefreshFlag1 = true;
                    }
                }, 1000);
            }
        }

        @Override
        public void onLoadMore() {
            // Same load-more gate, released by the getMorePopularity callbacks.
            if (onLoadFlag1) {
                onLoadFlag1 = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMorePopularity("0", "1");
                    }
                }, 500);
            }
        }
    };

    /**
     * 人气item点击事件
     */
    private AdapterView.OnItemClickListener popularityItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same position shift and routing as the combined tab, reading from list_popularity.
            if (list_popularity.get(position - 1) != null && !list_popularity.get(position - 1).isEmpty()) {
                if (list_popularity.get(position - 1).getIsSeriesCourse().equals("1")) {
                    Intent intent = new Intent(FreeZoneActivity.this, SeriesCourseDetailActivity.class);
                    intent.putExtra("id", list_popularity.get(position - 1).getId());
                    if (ps.gPrefStringValue("USER_ID").equals(list_popularity.get(position - 1).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FreeZoneActivity.this, CourseDetailActivity.class);
                    intent.putExtra("id", list_popularity.get(position - 1).getId());
                    intent.putExtra("isSerise", false);
                    if (ps.gPrefStringValue("USER_ID").equals(list_popularity.get(position - 1).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * 时间
     */
    private XListView.IXListViewListener timeListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // timeSc is read when the Runnable runs, so a header toggle during the 1000 ms delay
            // sets the order used.
            if (onRefreshFlag2) {
                onRefreshFlag2 = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFreeData(timeSc, "2");
                        onRefreshFlag2 = true;
                    }
                }, 1000);
            }
        }

        @Override
        public void onLoadMore() {
            // The time tab's load flag is released by getMoreTime, which also reads timeSc only
            // when the delayed call runs.
            if (onLoadFlag2) {
                onLoadFlag2 = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMoreTime(timeSc, "2");
                    }
                }, 500);
            }
        }
    };

    /**
     * 时间item点击事件
     */
    private AdapterView.OnItemClickListener timeItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same position shift and routing as the other tabs, reading from list_time.
            if (list_time.get(position - 1) != null && !list_time.get(position - 1).isEmpty()) {
                if (list_time.get(position - 1).getIsSeriesCourse().equals("1")) {
                    Intent intent = new Intent(FreeZoneActivity.this, SeriesCourseDetailActivity.class);
                    intent.putExtra("id", list_time.get(position - 1).getId());
                    if (ps.gPrefStringValue("USER_ID").equals(list_time.get(position - 1).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FreeZoneActivity.this, CourseDetailActivity.class);
                    intent.putExtra("id", list_time.get(position - 1).getId());
                    intent.putExtra("isSerise", false);
                    if (ps.gPrefStringValue("USER_ID").equals(list_time.get(position - 1).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * 显示或隐藏加载框
     *
     * @param bl
     */
    private void showLoading(boolean bl) {
        // Shows only if not already showing and hides only if showing, so repeated calls from the
        // three parallel requests do nothing extra; both directions are skipped while viewShow is
        // false.
        if (bl) {
            if (viewShow) {
                if (loading != null && !loading.isShowing()) {
                    loading.show();
                }
            }
        } else {
            if (viewShow) {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
            }
        }
    }

    @Override
    protected FreeZoneCommand getCommand() {
        // The activity serves as its own FreeZoneCommand for the base class.
        return this;
    }

    @Override
    protected void onStart() {
        // viewShow turns true again here, so dialog calls from requests still running take effect
        // once the screen is back.
        super.onStart();
        viewShow = true;
        // The quick-live button appears only when FAST_COURSEID is non-empty, and this check runs
        // on every onStart.
        if(TextUtils.isEmpty(ps.gPrefStringValue("FAST_COURSEID"))){
            iv_start_live.setVisibility(View.GONE);
        }else {
            iv_start_live.setVisibility(View.VISIBLE);
            LiveFastUtils.setImage(this,iv_start_live);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Blocks later showLoading calls and closes any open dialog, so responses that arrive
        // while paused cannot show it again.
        viewShow = false;
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }
}
