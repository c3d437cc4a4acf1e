/*
 * Shows four ranked course lists in swipeable pages (colligate, popularity, price, time), each
 * filled through RankingListUserCase and each with its own refresh, load-more, empty and
 * network-error states. onCreate injects dependencies, builds the four pages in initView, then
 * starts one request per list through getFreeData, which replaces a list's contents. The getMore*
 * methods append the next batch of 20, using the current list size as the second request argument.
 * A sort code picks which list a response belongs to, and the price and time lists also carry a
 * direction value (priceSc, timeSc) that flips when the already-selected tab is tapped again.
 * Boolean flags stop overlapping refresh or load-more calls on each list, and viewShow keeps the
 * loading dialog from being shown or dismissed while the screen is paused.
 */
package com.obbero.live.presenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.live.RankingListUserCase;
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
import com.obbero.live.cmd.RankCommand;
import com.obbero.live.navigation.LiveFastEntry;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewRank;
import com.obbero.live.ui.ui_interface.VuRank;
import com.obbero.live.utils.widget.XListView;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 排行榜
 **/
public class RankActivity extends LiveBaseActivity<RankCommand, VuRank> implements RankCommand {

    /**
     * Resolved on the first get() call. The field is filled only by the inject call in onCreate,
     * so every request method must run after that line.
     */
    @Inject
    Lazy<RankingListUserCase> rankingListUserCaseLazy;
    /**
     * Holds the four pages in the order they are added in initView: 0 colligate, 1 popularity, 2
     * price, 3 time. Tab clicks and pageSelected use these indices directly.
     */
    private ViewPager vp_course;
    /**
     * iv_top and iv_bottom are the time-direction arrows, and iv_price_top and iv_price_bottom are
     * the price-direction arrows. In each pair, the arrow for the active direction is red and the
     * other is gray.
     */
    private ImageView iv_back, iv_top, iv_bottom, iv_price_top, iv_price_bottom, iv_start_live;
    private TextView tv_colligate, tv_popularity, tv_price, tv_time;
    /**
     * Empty-message containers, one per page. Each is shown only when a first-page response
     * carries code "000110".
     */
    private RelativeLayout rl_colligate, rl_popularity, rl_price, rl_time, rl_empty_co, rl_empty_pupularity, rl_empty_time, rl_empty_price;
    private CoursePagerAdapter pagerAdapter;
    /**
     * Page views passed to CoursePagerAdapter; their order decides which page index shows which
     * list.
     */
    private List<View> views;

    private View view_colligate, view_popularity, view_price, view_time;
    private XListView lv_colligate, lv_popularity, lv_time, lv_price;
    /**
     * Network-error overlays, one per page. onError of getFreeData shows them, and a tap hides the
     * overlay and reloads that list.
     */
    private FrameLayout fl_error_colligate, fl_error_popularity, fl_error_time, fl_error_price;
    /**
     * Backing lists shared with the matching CourseAdapter. They are cleared and refilled in
     * place, so each adapter keeps the same list object.
     */
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> list_colligate, list_popularity, list_price, list_time;
    private CourseAdapter ca_colligate, ca_popularity, ca_price, ca_time;

    /**
     * Guards against stacked requests. A refresh flag is false only during the 1000 ms delay
     * before a reload. A load flag stays false from a load-more gesture until that request
     * completes or fails.
     */
    private boolean onRefreshFlag0 = true, onRefreshFlag1 = true, onRefreshFlag2 = true, isOnRefreshFlag3 = true, onLoadFlag0 = true, onLoadFlagFlag1 = true, onLoadFlagFlag2 = true, onLoadFlagFlag3 = true;
    /**
     * Directions sent as the first request argument for price (sort "3") and time (sort "2"). Each
     * value is "0" or "1" and flips when its tab is tapped while already selected.
     */
    private String timeSc = "0", priceSc = "0";

    private PreferencesUtil ps;
    private LoadingNewDialog loading;
    /**
     * False from onPause until the next onStart; showLoading does nothing while it is false.
     */
    private boolean viewShow = true;

    /**
     * Returns ViewRank as the VuRank implementation used for this screen.
     */
    @Override
    protected Class<? extends VuRank> getVuClass() {
        return ViewRank.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any request, because getFreeData and the getMore* methods read
        // rankingListUserCaseLazy.
        getLiveActivityComponent().inject(this);
        //设置状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.title_bg_all)
                .init();
        initView();
        // Shown once for all four initial requests. The first request whose onCompleted runs hides
        // it, and any onError also hides it.
        showLoading(true);
        // Sort codes map to lists as "0" colligate, "1" popularity, "2" time, "3" price. Price
        // sits on page 2 but uses sort "3", and time sits on page 3 but uses sort "2". The first
        // argument is the direction, fixed at "0" for the two lists that have no toggle.
        getFreeData("0", "0");
        getFreeData("0", "1");
        getFreeData(priceSc, "3");
        getFreeData(timeSc, "2");
    }

    /**
     * Inflates item_vp_course once per page and wires each copy to its own XListView, empty view,
     * error overlay, backing list and CourseAdapter. Load-more starts disabled on every list and
     * is turned on only after a full batch of 20 arrives.
     */
    private void initView() {
        ps = new PreferencesUtil(this);
        loading = new LoadingNewDialog(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);//返回按钮
        iv_start_live = (ImageView) findViewById(R.id.iv_start_live);//开课按钮
        iv_start_live.setOnClickListener(listener);
        tv_colligate = (TextView) findViewById(R.id.tv_colligate);//综合
        tv_popularity = (TextView) findViewById(R.id.tv_popularity);//人气
        tv_price = (TextView) findViewById(R.id.tv_price);//价格
        tv_time = (TextView) findViewById(R.id.tv_time);//开课时间
        iv_bottom = (ImageView) findViewById(R.id.iv_bottom);//课程时间向下
        iv_price_top = (ImageView) findViewById(R.id.iv_price_top);//价格向上
        iv_price_bottom = (ImageView) findViewById(R.id.iv_price_bottom);//价格向下
        rl_colligate = (RelativeLayout) findViewById(R.id.rl_colligate);//综合
        rl_popularity = (RelativeLayout) findViewById(R.id.rl_popularity);//人气
        rl_price = (RelativeLayout) findViewById(R.id.rl_price);//价格
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);//开课时间
        iv_top = (ImageView) findViewById(R.id.iv_top);//课程时间向上
        vp_course = (ViewPager) findViewById(R.id.vp_course);
        views = new ArrayList<>();
        pagerAdapter = new CoursePagerAdapter(views, this);
        view_colligate = LayoutInflater.from(this).inflate(R.layout.item_vp_course, null);
        lv_colligate = (XListView) view_colligate.findViewById(R.id.lv_course);
        rl_empty_co = (RelativeLayout) view_colligate.findViewById(R.id.rl_empty_message);
        fl_error_colligate = (FrameLayout) view_colligate.findViewById(R.id.fl_neterror);
        list_colligate = new ArrayList<>();
        ca_colligate = new CourseAdapter(this, list_colligate);
        lv_colligate.setAdapter(ca_colligate);
        // Load-more stays off until the first response shows there may be more rows.
        lv_colligate.setPullLoadEnable(false);
        lv_colligate.setXListViewListener(colliigateListener);
        lv_colligate.setOnItemClickListener(colliigateItem);
        view_popularity = LayoutInflater.from(this).inflate(R.layout.item_vp_course, null);
        lv_popularity = (XListView) view_popularity.findViewById(R.id.lv_course);
        rl_empty_pupularity = (RelativeLayout) view_popularity.findViewById(R.id.rl_empty_message);
        fl_error_popularity = (FrameLayout) view_popularity.findViewById(R.id.fl_neterror);
        list_popularity = new ArrayList<>();
        ca_popularity = new CourseAdapter(this, list_popularity);
        lv_popularity.setAdapter(ca_popularity);
        lv_popularity.setPullLoadEnable(false);
        lv_popularity.setXListViewListener(popularityListener);
        lv_popularity.setOnItemClickListener(popularityItem);
        view_price = LayoutInflater.from(this).inflate(R.layout.item_vp_course, null);
        lv_price = (XListView) view_price.findViewById(R.id.lv_course);
        rl_empty_price = (RelativeLayout) view_price.findViewById(R.id.rl_empty_message);
        fl_error_price = (FrameLayout) view_price.findViewById(R.id.fl_neterror);
        list_price = new ArrayList<>();
        ca_price = new CourseAdapter(this, list_price);
        lv_price.setAdapter(ca_price);
        lv_price.setPullLoadEnable(false);
        lv_price.setXListViewListener(priceListener);
        lv_price.setOnItemClickListener(priceItem);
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
        // This add order fixes the page indices 0 to 3 used by setCurrentItem and pageSelected.
        views.add(view_colligate);
        views.add(view_popularity);
        views.add(view_price);
        views.add(view_time);
        pagerAdapter.notifyDataSetChanged();
        vp_course.setAdapter(pagerAdapter);
        // With a limit of 3 and four pages, ViewPager keeps every page alive, so all four lists
        // keep their loaded rows while the user swipes.
        vp_course.setOffscreenPageLimit(3);
        // Keeps tab text colors and arrow icons in step when the user swipes instead of tapping a
        // tab header.
        vp_course.setOnPageChangeListener(pageChangeListener);
        iv_back.setOnClickListener(listener);
        rl_colligate.setOnClickListener(listener);
        rl_popularity.setOnClickListener(listener);
        rl_price.setOnClickListener(listener);
        rl_time.setOnClickListener(listener);
        fl_error_colligate.setOnClickListener(listener);
        fl_error_popularity.setOnClickListener(listener);
        fl_error_price.setOnClickListener(listener);
        fl_error_time.setOnClickListener(listener);
    }

    /**
     * One click handler for the back button, the start-live button, the four tab headers and the
     * four error overlays. It tells them apart by comparing view references.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == iv_back) {
                finish();
            } else if (v == iv_start_live) {
                // startToLive receives the course id stored under FAST_COURSEID. A return value of
                // 1 shows the toast and hides the button.
                if (LiveFastEntry.startToLive(mContext, ps.gPrefStringValue("FAST_COURSEID")) == 1) {
                    ToastUitl.showShort("课程已下架");
                    iv_start_live.setVisibility(View.GONE);
                }
            } else if (v == rl_colligate) {
                // Only switches pages, because colligate and popularity have no direction to
                // toggle.
                vp_course.setCurrentItem(0);
            } else if (v == rl_popularity) {
                vp_course.setCurrentItem(1);
            } else if (v == rl_price) {
                // Tapping the price tab while page 2 is already current reverses the direction and
                // reloads; from any other page the tap only switches pages. Example: on page 2
                // with priceSc "0", a tap sets priceSc to "1", turns the bottom arrow red and
                // sends sc "1" with sort "3".
                if (vp_course.getCurrentItem() == 2) {
                    if ("0".equals(priceSc)) {
                        priceSc = "1";
                        iv_price_top.setImageResource(R.mipmap.triangle_top_gray);
                        iv_price_bottom.setImageResource(R.mipmap.triangle_bottom_red);
                    } else {
                        priceSc = "0";
                        iv_price_top.setImageResource(R.mipmap.triangle_top_red);
                        iv_price_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
                    }
                    getFreeData(priceSc, "3");
                }
                // The arrows are set in the branch above. When the page actually changes,
                // pageSelected sets the same icons from priceSc.
                vp_course.setCurrentItem(2);
            } else if (v == rl_time) {
                // Same toggle as the price tab, for the time list on page 3 with sort "2".
                if (vp_course.getCurrentItem() == 3) {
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
                vp_course.setCurrentItem(3);
            } else if (v == fl_error_colligate) {
                // Hides the overlay before retrying; onError shows it again if the retry also
                // fails.
                fl_error_colligate.setVisibility(View.GONE);
                getFreeData("0", "0");
            } else if (v == fl_error_popularity) {
                fl_error_popularity.setVisibility(View.GONE);
                getFreeData("0", "1");
            } else if (v == fl_error_price) {
                fl_error_price.setVisibility(View.GONE);
                getFreeData(priceSc, "3");
            } else if (v == fl_error_time) {
                fl_error_time.setVisibility(View.GONE);
                getFreeData(timeSc, "2");
            }
        }
    };

    /**
     * Loads the first 20 rows (second argument "0", page size "20") for the list named by sort and
     * replaces that list's contents. The response body is read as text, and its "code" field
     * decides the outcome. "000000" fills the list, "000110" shows the empty message, and any
     * other code shows the server's "message" as a toast and leaves the rows unchanged.
     */
    private void getFreeData(String sc, String sort) {
        rankingListUserCaseLazy.get().fill(sc, "0", "20", sort).execute(new PerSubscriber<ResponseBody>(RankActivity.this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Runs before parsing, so the refresh header stops and the error overlay hides
                // whatever code comes back.
                if ("0".equals(sort)) {
                    lv_colligate.stopRefresh();
                    fl_error_colligate.setVisibility(View.GONE);
                } else if ("1".equals(sort)) {
                    lv_popularity.stopRefresh();
                    fl_error_popularity.setVisibility(View.GONE);
                } else if ("2".equals(sort)) {
                    lv_time.stopRefresh();
                    fl_error_time.setVisibility(View.GONE);
                } else if ("3".equals(sort)) {
                    lv_price.stopRefresh();
                    fl_error_price.setVisibility(View.GONE);
                }
                try {
                    // An OkHttp ResponseBody can be read only once, so the text is kept and used
                    // for both the code check and the bean conversion.
                    String result = responseBody.string();
                    Log.e("freeZoneData", result);
                    JSONObject object = JSON.parseObject(result);
                    if ("000000".equals(object.getString("code"))) {
                        FreeZoneBean freeZoneBean = JsonUtilChain.json2Bean(result, FreeZoneBean.class);
                        if ("0".equals(sort)) {
                            // Clearing and adding in place keeps the adapter bound to the same
                            // list object.
                            list_colligate.clear();
                            list_colligate.addAll(freeZoneBean.getData());
                            ca_colligate.notifyDataSetChanged();
                            // A batch smaller than the requested 20 means no further page is
                            // fetched. For example, 13 rows turns load-more off, while exactly 20
                            // rows turns it on and calls setStartLoad(true).
                            if (freeZoneBean.getData().size() < 20) {
                                lv_colligate.setPullLoadEnable(false);
                                freeZoneBean.getData().size();
                            } else {
                                lv_colligate.setPullLoadEnable(true);
                                lv_colligate.setStartLoad(true);

                            }
                            // Shows the list view again and hides the empty message, undoing an
                            // earlier "000110" response for this list.
                            lv_colligate.setVisibility(View.VISIBLE);
                            rl_empty_co.setVisibility(View.GONE);
                        } else if ("1".equals(sort)) {
                            list_popularity.clear();
                            list_popularity.addAll(freeZoneBean.getData());
                            ca_popularity.notifyDataSetChanged();
                            if (freeZoneBean.getData().size() < 20) {
                                lv_popularity.setPullLoadEnable(false);
                                freeZoneBean.getData().size();
                            } else {
                                lv_popularity.setPullLoadEnable(true);
                                lv_popularity.setStartLoad(true);
                            }
                            lv_popularity.setVisibility(View.VISIBLE);
                            rl_empty_pupularity.setVisibility(View.GONE);
                        } else if ("2".equals(sort)) {
                            list_time.clear();
                            list_time.addAll(freeZoneBean.getData());
                            ca_time.notifyDataSetChanged();
                            // The time and price lists are reloaded when their direction flips, so
                            // they scroll back to the first row. The colligate and popularity
                            // branches do not scroll.
                            lv_time.smoothScrollToPosition(0);
                            if (freeZoneBean.getData().size() < 20) {
                                lv_time.setPullLoadEnable(false);
                                freeZoneBean.getData().size();
                            } else {
                                lv_time.setPullLoadEnable(true);
                                lv_time.setStartLoad(true);
                            }
                            lv_time.setVisibility(View.VISIBLE);
                            rl_empty_time.setVisibility(View.GONE);
                        } else if ("3".equals(sort)) {
                            list_price.clear();
                            list_price.addAll(freeZoneBean.getData());
                            ca_price.notifyDataSetChanged();
                            lv_price.smoothScrollToPosition(0);
                            if (freeZoneBean.getData().size() < 20) {
                                lv_price.setPullLoadEnable(false);
                                freeZoneBean.getData().size();
                            } else {
                                lv_price.setPullLoadEnable(true);
                                lv_price.setStartLoad(true);
                            }
                            lv_price.setVisibility(View.VISIBLE);
                            rl_empty_price.setVisibility(View.GONE);
                        }
                    } else if ("000110".equals(object.getString("code"))) {
                        if ("0".equals(sort)) {
                            list_colligate.clear();
                            ca_colligate.notifyDataSetChanged();
                            lv_colligate.setPullLoadEnable(false);
                            lv_colligate.setVisibility(View.GONE);
                            rl_empty_co.setVisibility(View.VISIBLE);
                        } else if ("1".equals(sort)) {
                            list_popularity.clear();
                            ca_popularity.notifyDataSetChanged();
                            lv_popularity.setPullLoadEnable(false);
                            lv_popularity.setVisibility(View.GONE);
                            rl_empty_pupularity.setVisibility(View.VISIBLE);
                        } else if ("2".equals(sort)) {
                            list_time.clear();
                            ca_time.notifyDataSetChanged();
                            lv_time.setPullLoadEnable(false);
                            lv_time.setVisibility(View.GONE);
                            rl_empty_time.setVisibility(View.VISIBLE);
                        } else if ("3".equals(sort)) {
                            list_price.clear();
                            ca_price.notifyDataSetChanged();
                            lv_price.setPullLoadEnable(false);
                            lv_price.setVisibility(View.GONE);
                            rl_empty_price.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Unknown codes keep the current rows and only show the message text.
                        ToastUitl.showShort(object.getString("message"));
                    }
                } catch (IOException e) {
                    // An IOException while reading the body is only printed. The views keep the
                    // state set before parsing, so the refresh has stopped and the overlay is
                    // hidden.
                    e.printStackTrace();
                }
            }

            // A network failure on one list clears its rows, turns off load-more and shows its
            // retry overlay; the other lists are untouched.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Hides the loading dialog so a failed initial load does not leave it on screen.
                showLoading(false);
                if ("0".equals(sort)) {
                    fl_error_colligate.setVisibility(View.VISIBLE);
                    lv_colligate.stopRefresh();
                    list_colligate.clear();
                    ca_colligate.notifyDataSetChanged();
                    lv_colligate.setPullLoadEnable(false);
                } else if ("1".equals(sort)) {
                    fl_error_popularity.setVisibility(View.VISIBLE);
                    lv_popularity.stopRefresh();
                    list_popularity.clear();
                    ca_popularity.notifyDataSetChanged();
                    lv_popularity.setPullLoadEnable(false);
                } else if ("2".equals(sort)) {
                    fl_error_time.setVisibility(View.VISIBLE);
                    lv_time.stopRefresh();
                    list_time.clear();
                    ca_time.notifyDataSetChanged();
                    lv_time.setPullLoadEnable(false);
                } else if ("3".equals(sort)) {
                    fl_error_price.setVisibility(View.VISIBLE);
                    lv_price.stopRefresh();
                    list_price.clear();
                    ca_price.notifyDataSetChanged();
                    lv_price.setPullLoadEnable(false);
                }
            }

            // Fires once per request, so the first of the four initial requests to finish closes
            // the loading dialog.
            @Override
            public void onCompleted() {
                super.onCompleted();
                showLoading(false);
            }
        });
    }

    /**
     * Colors the selected tab with main_color and the others with home_page_third. All four arrows
     * turn gray except on pages 2 and 3, where the page's own pair shows its current direction:
     * "0" lights the top arrow and "1" the bottom one.
     */
    private void pageSelected(int position) {
        switch (position) {
            case 0:
                tv_colligate.setTextColor(getResources().getColor(R.color.main_color));
                tv_popularity.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_time.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_price.setTextColor(getResources().getColor(R.color.home_page_third));
                iv_price_top.setImageResource(R.mipmap.triangle_top_gray);
                iv_price_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
                iv_top.setImageResource(R.mipmap.triangle_top_gray);
                iv_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
                break;
            case 1:
                tv_colligate.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_popularity.setTextColor(getResources().getColor(R.color.main_color));
                tv_time.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_price.setTextColor(getResources().getColor(R.color.home_page_third));
                iv_price_top.setImageResource(R.mipmap.triangle_top_gray);
                iv_price_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
                iv_top.setImageResource(R.mipmap.triangle_top_gray);
                iv_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
                break;
            case 2:
                tv_colligate.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_popularity.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_time.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_price.setTextColor(getResources().getColor(R.color.main_color));
                iv_top.setImageResource(R.mipmap.triangle_top_gray);
                iv_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
                if ("0".equals(priceSc)) {
                    iv_price_top.setImageResource(R.mipmap.triangle_top_red);
                    iv_price_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
                } else {
                    iv_price_top.setImageResource(R.mipmap.triangle_top_gray);
                    iv_price_bottom.setImageResource(R.mipmap.triangle_bottom_red);
                }
                break;
            case 3:
                tv_colligate.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_popularity.setTextColor(getResources().getColor(R.color.home_page_third));
                tv_time.setTextColor(getResources().getColor(R.color.main_color));
                tv_price.setTextColor(getResources().getColor(R.color.home_page_third));
                iv_price_top.setImageResource(R.mipmap.triangle_top_gray);
                iv_price_bottom.setImageResource(R.mipmap.triangle_bottom_gray);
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
     * Only onPageSelected is used; the scroll callbacks do nothing.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            pageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    //综合
    private XListView.IXListViewListener colliigateListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh waits 1000 ms, then reloads from offset "0". The flag becomes true
            // again right after the request starts, not when it ends, so it blocks repeated pulls
            // only during the delay.
            if (onRefreshFlag0) {
                onRefreshFlag0 = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getFreeData("0", "0");
                        onRefreshFlag0 = true;
                    }
                }, 1000);
            }
        }

        @Override
        public void onLoadMore() {
            // Load-more waits 500 ms. onLoadFlag0 is reset only in the request's onError or
            // onCompleted, so any further gesture before then is ignored.
            if (onLoadFlag0) {
                onLoadFlag0 = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMoreColliigate("0", "0");
                    }
                }, 500);
            }
        }
    };
    /**
     * Opens the tapped course, reading the row at position - 1, one below the position the list
     * reports. A course whose getIsSeriesCourse is "1" opens SeriesCourseDetailActivity; any other
     * value opens CourseDetailActivity with isSerise set to false. In both cases isStudent is
     * false only when the stored USER_ID equals the course's getAppId.
     */
    private AdapterView.OnItemClickListener colliigateItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Skips rows that are null or whose isEmpty() returns true.
            if (null != list_colligate.get(position - 1) && !list_colligate.get(position - 1).isEmpty()) {
                if (list_colligate.get(position - 1).getIsSeriesCourse().equals("1")) {
                    Intent intent = new Intent(RankActivity.this, SeriesCourseDetailActivity.class);
                    intent.putExtra("id", list_colligate.get(position - 1).getId());
                    if (ps.gPrefStringValue("USER_ID").equals(list_colligate.get(position - 1).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RankActivity.this, CourseDetailActivity.class);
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
     * Appends the next colligate batch, using the current list size as the second argument. For
     * example, after 20 rows the request carries "20", and after 40 rows it carries "40". Unlike
     * getFreeData, it never clears the list or touches the empty or error views.
     */
    private void getMoreColliigate(String sc, String sort) {
        rankingListUserCaseLazy.get().fill(sc, list_colligate.size() + "", "20", sort).execute(new PerSubscriber<ResponseBody>(RankActivity.this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Stops the footer first, so it resets whatever code comes back.
                lv_colligate.stopLoadMore();
                try {
                    String result = responseBody.string();
                    Log.e("moreColliigate", result);
                    JSONObject object = JSON.parseObject(result);
                    if ("000000".equals(object.getString("code"))) {
                        FreeZoneBean bean = JsonUtilChain.json2Bean(result, FreeZoneBean.class);
                        list_colligate.addAll(bean.getData());
                        ca_colligate.notifyDataSetChanged();
                        // Same rule as the first load: fewer than 20 rows ends paging, and exactly
                        // 20 keeps the footer active.
                        if (bean.getData().size() < 20) {
                            lv_colligate.setPullLoadEnable(false);
                        } else {
                            lv_colligate.setPullLoadEnable(true);
                            lv_colligate.setStartLoad(true);
                        }
                    } else if ("000110".equals(object.getString("code"))) {
                        // Here "000110" only ends paging; the rows already shown stay.
                        lv_colligate.setPullLoadEnable(false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Resets the footer and the guard so the user can try load-more again; the loaded
                // rows stay.
                lv_colligate.stopLoadMore();
                onLoadFlag0 = true;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Releases the load guard so the next onLoadMore gesture can send a request.
                onLoadFlag0 = true;
            }
        });
    }

    //人气
    private XListView.IXListViewListener popularityListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Same 1000 ms delayed reload as the colligate list, for sort "1".
            if (onRefreshFlag1) {
                onRefreshFlag1 = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getFreeData("0", "1");
                        onRefreshFlag1 = true;
                    }
                }, 1000);
            }
        }

        @Override
        public void onLoadMore() {
            // Same 500 ms guarded load-more as the colligate list, for sort "1" with direction
            // "0".
            if (onLoadFlagFlag1) {
                onLoadFlagFlag1 = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMorePopularity("0", "1");
                    }
                }, 500);
            }
        }
    };

    /**
     * Same navigation rules as colliigateItem, reading list_popularity at position - 1.
     */
    private AdapterView.OnItemClickListener popularityItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != list_popularity.get(position - 1) && !list_popularity.get(position - 1).isEmpty()) {
                if (list_popularity.get(position - 1).getIsSeriesCourse().equals("1")) {
                    Intent intent = new Intent(RankActivity.this, SeriesCourseDetailActivity.class);
                    intent.putExtra("id", list_popularity.get(position - 1).getId());
                    if (ps.gPrefStringValue("USER_ID").equals(list_popularity.get(position - 1).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RankActivity.this, CourseDetailActivity.class);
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
     * Appends the next popularity batch, sending list_popularity.size() as the second argument
     * with sort "1"; the guard onLoadFlagFlag1 is released in onError or onCompleted.
     */
    private void getMorePopularity(String sc, String sort) {
        rankingListUserCaseLazy.get().fill(sc, list_popularity.size() + "", "20", sort).execute(new PerSubscriber<ResponseBody>(RankActivity.this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                lv_popularity.stopLoadMore();
                try {
                    String result = responseBody.string();
                    Log.e("moreColliigate", result);
                    JSONObject object = JSON.parseObject(result);
                    if ("000000".equals(object.getString("code"))) {
                        FreeZoneBean bean = JsonUtilChain.json2Bean(result, FreeZoneBean.class);
                        list_popularity.addAll(bean.getData());
                        ca_popularity.notifyDataSetChanged();
                        // A short batch ends paging for the popularity list; a full 20 keeps it
                        // going.
                        if (bean.getData().size() < 20) {
                            lv_popularity.setPullLoadEnable(false);
                        } else {
                            lv_popularity.setPullLoadEnable(true);
                            lv_popularity.setStartLoad(true);
                        }
                    } else if ("000110".equals(object.getString("code"))) {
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
                onLoadFlagFlag1 = true;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                onLoadFlagFlag1 = true;
            }
        });
    }

    //价格
    private XListView.IXListViewListener priceListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // The reload uses the current priceSc, so a refresh keeps the direction chosen on the
            // tab.
            if (onRefreshFlag2) {
                onRefreshFlag2 = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getFreeData(priceSc, "3");
                        onRefreshFlag2 = true;
                    }
                }, 1000);
            }
        }

        @Override
        public void onLoadMore() {
            // priceSc is read when the delayed task runs, after the 500 ms wait, not when the
            // gesture happens.
            if (onLoadFlagFlag2) {
                onLoadFlagFlag2 = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMorePrice(priceSc, "3");
                    }
                }, 500);
            }
        }
    };

    /**
     * Same navigation rules as colliigateItem, reading list_price at position - 1.
     */
    private AdapterView.OnItemClickListener priceItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != list_price.get(position - 1) && !list_price.get(position - 1).isEmpty()) {
                if (list_price.get(position - 1).getIsSeriesCourse().equals("1")) {
                    Intent intent = new Intent(RankActivity.this, SeriesCourseDetailActivity.class);
                    intent.putExtra("id", list_price.get(position - 1).getId());
                    if (ps.gPrefStringValue("USER_ID").equals(list_price.get(position - 1).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RankActivity.this, CourseDetailActivity.class);
                    intent.putExtra("id", list_price.get(position - 1).getId());
                    intent.putExtra("isSerise", false);
                    if (ps.gPrefStringValue("USER_ID").equals(list_price.get(position - 1).getAppId())) {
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
     * Appends the next price batch in the current priceSc direction. A direction flip reloads
     * through getFreeData, which replaces the list, so later offsets count from the new first
     * page.
     */
    private void getMorePrice(String sc, String sort) {
        Log.e("rangKingType", sc + "    " + list_price.size() + "   " + sort);
        rankingListUserCaseLazy.get().fill(sc, list_price.size() + "", "20", sort).execute(new PerSubscriber<ResponseBody>(RankActivity.this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                lv_price.stopLoadMore();
                try {
                    String result = responseBody.string();
                    Log.e("moreColliigate", result);
                    JSONObject object = JSON.parseObject(result);
                    if ("000000".equals(object.getString("code"))) {
                        FreeZoneBean bean = JsonUtilChain.json2Bean(result, FreeZoneBean.class);
                        list_price.addAll(bean.getData());
                        ca_price.notifyDataSetChanged();
                        if (bean.getData().size() < 20) {
                            lv_price.setPullLoadEnable(false);
                        } else {
                            lv_price.setPullLoadEnable(true);
                            lv_price.setStartLoad(true);
                        }
                    } else if ("000110".equals(object.getString("code"))) {
                        lv_price.setPullLoadEnable(false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lv_price.stopLoadMore();
                onLoadFlagFlag2 = true;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                onLoadFlagFlag2 = true;
            }
        });
    }


    //时间
    private XListView.IXListViewListener timeListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Reloads the time list with the current timeSc and sort "2" after 1000 ms;
            // isOnRefreshFlag3 blocks repeated pulls during that wait.
            if (isOnRefreshFlag3) {
                isOnRefreshFlag3 = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getFreeData(timeSc, "2");
                        isOnRefreshFlag3 = true;
                    }
                }, 1000);
            }
        }

        @Override
        public void onLoadMore() {
            // Guarded load-more for the time list, sent with timeSc as it stands when the 500 ms
            // delay ends.
            if (onLoadFlagFlag3) {
                onLoadFlagFlag3 = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMoreTime(timeSc, "2");
                    }
                }, 500);
            }
        }
    };

    /**
     * Same navigation rules as colliigateItem, reading list_time at position - 1.
     */
    private AdapterView.OnItemClickListener timeItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != list_time.get(position - 1) && !list_time.get(position - 1).isEmpty()) {
                if (list_time.get(position - 1).getIsSeriesCourse().equals("1")) {
                    Intent intent = new Intent(RankActivity.this, SeriesCourseDetailActivity.class);
                    intent.putExtra("id", list_time.get(position - 1).getId());
                    if (ps.gPrefStringValue("USER_ID").equals(list_time.get(position - 1).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RankActivity.this, CourseDetailActivity.class);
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
     * Appends the next time batch, sending list_time.size() as the second argument with sort "2".
     */
    private void getMoreTime(String sc, String sort) {
        rankingListUserCaseLazy.get().fill(sc, list_time.size() + "", "20", sort).execute(new PerSubscriber<ResponseBody>(RankActivity.this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                lv_time.stopLoadMore();
                try {
                    String result = responseBody.string();
                    Log.e("moreColliigate", result);
                    JSONObject object = JSON.parseObject(result);
                    if ("000000".equals(object.getString("code"))) {
                        FreeZoneBean bean = JsonUtilChain.json2Bean(result, FreeZoneBean.class);
                        list_time.addAll(bean.getData());
                        ca_time.notifyDataSetChanged();
                        if (bean.getData().size() < 20) {
                            lv_time.setPullLoadEnable(false);
                        } else {
                            lv_time.setPullLoadEnable(true);
                            lv_time.setStartLoad(true);
                        }
                    } else if ("000110".equals(object.getString("code"))) {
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
                onLoadFlagFlag3 = true;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                onLoadFlagFlag3 = true;

            }
        });
    }

    /**
     * Chooses between a white and a transparent status bar in setStatusBar.
     */
    protected boolean useThemestatusBarColor = true;
    //修改状态栏样式
    protected void setStatusBar() {
        // On Lollipop and later, the layout draws under the status bar and the bar color is set
        // directly. On KitKat, the translucent-status flag is added to the window attributes
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (useThemestatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        //android6.0以后可以对状态栏文字颜色和图标进行修改
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Marshmallow and later, this call replaces the visibility flags set above with
            // full-screen layout plus light status bar, which draws dark status icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Shows or hides the loading dialog only while viewShow is true. The isShowing checks mean
     * repeated calls neither show nor dismiss it twice.
     */
    private void showLoading(boolean show) {
        if (show) {
            if (viewShow) {
                if (null != loading && !loading.isShowing()) {
                    loading.show();
                }
            }
        } else {
            if (viewShow) {
                if (null != loading && loading.isShowing()) {
                    loading.dismiss();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewShow = true;
        // The start-live button is visible only when a FAST_COURSEID value is stored. The check
        // runs on every start, so the button follows changes made while this screen was in the
        // background.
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
        // Dismisses the dialog directly rather than through showLoading, because viewShow is
        // already false and showLoading would ignore the call.
        viewShow = false;
        if (null != loading && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected RankCommand getCommand() {
        // The activity implements RankCommand itself, so it serves as its own command.
        return this;
    }
}
