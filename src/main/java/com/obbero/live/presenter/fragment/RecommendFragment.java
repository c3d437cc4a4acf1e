/*
 * Shows the home recommendation screen: an advert banner, a grid of at most four weekly picks and
 * a paged list of selected courses under the banner header. onBindView builds the views and calls
 * getCourse. On success, getCourse caches the raw response and hands it to loadRecommendUI. On
 * failure, it rebuilds the screen from that cache. loadMore then appends pages of 20 from offSet,
 * which loadRecommendUI seeds. The courses, weekList, banners and images lists are shared by the
 * adapters, click handlers and loaders, so each reload clears them before refilling.
 */
package com.obbero.live.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.base.base.domain.usercase.live.HomeRecommendPageUserCase;
import com.obbero.base.base.domain.usercase.live.HomeRecommendUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.EventBeanRefreshMain;
import com.obbero.core.bean.HomeRecommendBean;
import com.obbero.core.bean.MessageNum;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.adapter.CourseAdapter;
import com.obbero.live.adapter.WeekRecommendAdapter;
import com.obbero.live.cmd.CourseListCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.activity.FreeZoneActivity;
import com.obbero.live.presenter.activity.MyCoursesActivity;
import com.obbero.live.presenter.activity.RankActivity;
import com.obbero.live.presenter.activity.SeriesCourseDetailActivity;
import com.obbero.live.presenter.activity.WeekMoreActivity;
import com.obbero.live.presenter.base.LiveBaseFragment;
import com.obbero.live.ui.ViewCourseList;
import com.obbero.live.ui.ui_interface.VuCourseList;
import com.obbero.live.utils.widget.XListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页推荐页
 */
public class RecommendFragment extends LiveBaseFragment<CourseListCommand, VuCourseList> implements CourseListCommand, View.OnClickListener {
    /**
     * Resolved on first get(), after onBindView has injected this fragment; it fetches the first
     * recommendation page using the stored TOKEN.
     */
    @Inject
    Lazy<HomeRecommendUserCase> homeRecommendUserCase;
    private PreferencesUtil preferencesUtil;
    private RelativeLayout rl_banner;
    private GridView gv_payitem;
    private TextView tv_course_title;
    private WeekRecommendAdapter weekRecommendAdapter;
    /**
     * Backs the weekly grid; loadRecommendUI caps it at four entries, and grid clicks index into
     * it directly.
     */
    private ArrayList<HomeRecommendBean.DataBean.CourseWeeklySelectionBean> weekList;
    public XListView lv_course;
    private CourseAdapter adapter;
    /**
     * Backs CourseAdapter and the list click handler; getCourse clears it and loadMore appends to
     * it, and a bean flagged empty marks the no-courses state.
     */
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> courses = new ArrayList<>();
    /**
     * Parallel to the banner images, so a banner click position indexes the matching advert here.
     */
    public List<HomeRecommendBean.DataBean.AdvertisingListBean> banners = new ArrayList<>();
    private LinearLayout ll_content;
    private View v_week_more;
    private LinearLayout ll_free_zone;
    private LinearLayout ll_my_course, ll_rank_list;
    private TextView tv_week_more;
    /**
     * Start index for the next loadMore page: set to the first page's course count, then raised by
     * 20 after each full page.
     */
    private int offSet;
    @Inject
    Lazy<HomeRecommendPageUserCase> homeRecommendPageUserCase;
    private Banner banner;
    private FrameLayout fl_neterror;
    /**
     * Guards pull-to-refresh so a second pull during the 1500 ms delay does not queue another
     * reload.
     */
    private Boolean onRefreshFlag = true;
    /**
     * Cleared when loadMore starts and set again in onNext, onError and onCompleted, so only one
     * page request is in flight at a time.
     */
    private boolean onLoadFlag = true;
    /**
     * Exists only between onStart and onPause; getCourse and its callbacks null-check it, so a
     * response that arrives while paused shows or dismisses nothing.
     */
    private LoadingNewDialog loading;
    /**
     * Set by getRefreshStatu; onStart reloads once and clears it, so a refresh requested while the
     * screen is hidden runs when it returns.
     */
    private boolean refreshData = false;
    /**
     * Banner image addresses in advert order, rebuilt by loadRecommendUI and exposed through
     * getListImages.
     */
    List<String> images = new ArrayList<>();

    @Override
    protected CourseListCommand getCommand() {
        return this;
    }

    @Override
    protected Class<? extends VuCourseList> getVuClass() {
        return ViewCourseList.class;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        getLiveFragmentComponent().inject(this);
        // Balanced by the unregister in onDestroy; it lets getRefreshStatu receive refresh events.
        EventBus.getDefault().register(this);
        preferencesUtil = new PreferencesUtil(getContext());
        initView();
        getCourse(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (refreshData) {
            refreshData = false;
            getCourse(false);
        }
        loading = new LoadingNewDialog(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        loading = null;
    }

    @Override
    public CourseAdapter getAdapter() {
        return null;
    }

    /**
     * Inflates the banner header and wires the grid, list, banner and shortcut clicks. The header
     * is attached with addHeaderView, so list positions run ahead of course indices.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_main_banner, null);
        rl_banner = view.findViewById(R.id.rl_banner);
        gv_payitem = view.findViewById(R.id.gv_payitem);
        ll_content = view.findViewById(R.id.ll_content);
        tv_course_title = view.findViewById(R.id.tv_course_title);
        v_week_more = view.findViewById(R.id.v_week_more);
        tv_week_more = view.findViewById(R.id.tv_week_more);
        ll_my_course = view.findViewById(R.id.ll_my_course);
        ll_free_zone = view.findViewById(R.id.ll_free_zone);
        ll_rank_list = view.findViewById(R.id.ll_rank_list);
        ll_my_course.setOnClickListener(this);
        ll_free_zone.setOnClickListener(this);
        ll_rank_list.setOnClickListener(this);
        v_week_more.setOnClickListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams rl_banner_params = (LinearLayout.LayoutParams) rl_banner.getLayoutParams();
        // Sets the banner height to 40% of the screen width; for example, a 1080 px wide display
        // gives a 432 px banner.
        rl_banner_params.weight = dm.widthPixels;
        rl_banner_params.height = (int) (dm.widthPixels * 0.4);
        rl_banner.setLayoutParams(rl_banner_params);
        ll_content.setVisibility(View.VISIBLE);
        tv_course_title.setText("精选课程");
        weekList = new ArrayList<>();
        weekRecommendAdapter = new WeekRecommendAdapter(getContext(), weekList);
        gv_payitem.setAdapter(weekRecommendAdapter);
        adapter = new CourseAdapter(getContext(), courses);
        // fl_neterror and lv_course come from the fragment's root view, so getView must already be
        // non-null when initView runs.
        fl_neterror = getView().findViewById(R.id.fl_neterror);
        fl_neterror.setOnClickListener(listener);
        RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top margin equals the banner height, so the error overlay starts just below the
        // banner area.
        rl_params.setMargins(0, rl_banner_params.height, 0, 0);
        fl_neterror.setLayoutParams(rl_params);
        lv_course = getView().findViewById(R.id.lv_course);
        lv_course.setAdapter(adapter);
        lv_course.setPullRefreshEnable(true);
        // Load-more stays off until a response shows that more pages may exist.
        lv_course.setPullLoadEnable(false);
        lv_course.addHeaderView(view);
        lv_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Course index is i - 2, so the first two list positions, which include the banner
                // header, never open a course. Out-of-range, null and empty placeholder rows are
                // ignored.
                if (i - 2 < 0 || i - 2 >= courses.size() || courses.get(i - 2) == null || courses.get(i - 2).isEmpty()) {
                    return;
                }
                // Series courses ("1") open SeriesCourseDetailActivity; any other value opens
                // CourseDetailActivity with isSerise false. isStudent is false only when the
                // stored USER_ID equals the course's appId.
                if (courses.get(i - 2).getIsSeriesCourse().equals("1")) {
                    Intent intent = new Intent(getContext(), SeriesCourseDetailActivity.class);
                    intent.putExtra("id", courses.get(i - 2).getId());
                    if (preferencesUtil.gPrefStringValue("USER_ID").equals(courses.get(i - 2).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    intent.putExtra("id", courses.get(i - 2).getId());
                    intent.putExtra("isSerise", false);
                    if (preferencesUtil.gPrefStringValue("USER_ID").equals(courses.get(i - 2).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                }
            }
        });
        gv_payitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // Grid positions map one-to-one to weekList, since the grid has no header. The
                // same series and owner rules as the course list decide which screen opens and
                // what isStudent is.
                if (weekList.get(i) == null) {
                    return;
                }
                if (weekList.get(i).getIsSeriesCourse().equals("1")) {
                    Intent intent = new Intent(getContext(), SeriesCourseDetailActivity.class);
                    intent.putExtra("id", weekList.get(i).getId());
                    if (preferencesUtil.gPrefStringValue("USER_ID").equals(weekList.get(i).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    intent.putExtra("id", weekList.get(i).getId());
                    intent.putExtra("isSerise", false);
                    if (preferencesUtil.gPrefStringValue("USER_ID").equals(weekList.get(i).getAppId())) {
                        intent.putExtra("isStudent", false);
                    } else {
                        intent.putExtra("isStudent", true);
                    }
                    startActivity(intent);
                }
            }
        });
        lv_course.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The reload runs 1500 ms after the pull. stopRefresh is called right after
                // getCourse starts its request, and getCourse's onNext calls it again when the
                // response lands.
                if (onRefreshFlag) {
                    onRefreshFlag = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getCourse(false);
                            lv_course.stopRefresh();
                            onRefreshFlag = true;
                        }
                    }, 1500);
                }
            }

            @Override
            public void onLoadMore() {
                if (onLoadFlag) {
                    onLoadFlag = false;
                    loadMore();
                }
            }
        });
        banner = (Banner) view.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Without a connection, a banner tap only shows a toast and opens nothing.
                if (!NetworkUtil.isNetworkConnect(getContext())) {
                    ToastCustom.makeText(getContext(), "网络已断开请检查网络", 2000).show();
                    return;
                }
                if (banners != null) {
                    if (banners.size() > 0) {
                        // Only adverts of type "1" with course info navigate. Within those, "1"
                        // opens the series screen and "0" the single-course screen; any other
                        // value leaves the tap with no effect.
                        if ("1".equals(banners.get(position).getAdvertType()) && banners.get(position).getMapCourseInfo() != null) {
                            HomeRecommendBean.DataBean.AdvertisingListBean.MapCourseInfoBean dataBean = banners.get(position).getMapCourseInfo();
                            if ("1".equals(dataBean.getIsSeriesCourse())) {
                                Intent intent = new Intent(getContext(), SeriesCourseDetailActivity.class);
                                if (preferencesUtil.gPrefStringValue("USER_ID").equals(dataBean.getAppId())) {
                                    intent.putExtra("isStudent", false);
                                } else {
                                    intent.putExtra("isStudent", true);
                                }
                                intent.putExtra("id", dataBean.getId());
                                startActivity(intent);
                            } else if ("0".equals(dataBean.getIsSeriesCourse())) {
                                Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                                intent.putExtra("id", dataBean.getId());
                                intent.putExtra("isSerise", false);
                                if (preferencesUtil.gPrefStringValue("USER_ID").equals(dataBean.getAppId())) {
                                    intent.putExtra("isStudent", false);
                                } else {
                                    intent.putExtra("isStudent", true);
                                }
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // My courses needs a login, meaning a non-empty TOKEN; otherwise the user is sent to the
        // login screen. isTeacher is true only when USER_TYPE is "1".
        if (v == ll_my_course) {
            if (isLoad()) {
                Intent intent = new Intent(getContext(), MyCoursesActivity.class);
                //判断是老师还是学生
                if ("1".equals(preferencesUtil.gPrefStringValue("USER_TYPE"))) {
                    intent.putExtra("isTeacher", true);
                } else {
                    intent.putExtra("isTeacher", false);
                }
                startActivity(intent);
            } else {
                Navigate.skip2Login(getActivity(), true);
            }
        }
        if (v == ll_free_zone) {
            Intent intent = new Intent(getContext(), FreeZoneActivity.class);
            startActivity(intent);
        }
        if (v == ll_rank_list) {
            Intent intent = new Intent(getContext(), RankActivity.class);
            startActivity(intent);
        }
        if (v == v_week_more) {
            Intent intent = new Intent(getContext(), WeekMoreActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Requests 20 courses starting at offSet. A full page advances offSet by 20 and keeps
     * load-more on; a short page or code 000110 turns it off and shows the baseline. For example,
     * with offSet 4, a page of 20 moves it to 24, and a following page of 7 ends paging.
     */
    private void loadMore() {
        Log.e("offSet--", offSet + "");
        homeRecommendPageUserCase.get().fill(offSet + "", "20")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // Stopped before parsing, so the footer resets even if parsing throws.
                        lv_course.stopLoadMore();
                        onLoadFlag = true;
                        try {
                            String result = responseBody.string();
                            Log.e("livingCourse2", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if ("000000".equals(jsonObject.getString("code"))) {
                                String data = jsonObject.getString("data");
                                List<HomeRecommendBean.DataBean.CourseAllSelectionBean> list = JSON.parseArray(data, HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                                Log.e("courseSize", "" + list.size());
                                if (list.size() > 0) {
                                    courses.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                                if (list.size() == 20) {
                                    lv_course.setPullLoadEnable(true);
                                    offSet += 20;
                                } else {
                                    lv_course.setPullLoadEnable(false);
                                    lv_course.showBaseline();
                                }
                            } else if ("000110".equals(jsonObject.getString("code"))) {
                                lv_course.setPullLoadEnable(false);
                                lv_course.showBaseline();
                            } else {
                                // Other codes show the server message and leave offSet and the
                                // load-more state unchanged.
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lv_course.stopLoadMore();
                        // A failed page leaves offSet as it was, so a later load-more requests the
                        // same page again.
                        lv_course.loadNoMore();
                        onLoadFlag = true;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        onLoadFlag = true;
                        lv_course.setStartLoad(true);
                    }
                });
    }

    /**
     * @param isShowDialog 是否显示加载弹框
     */
    public void getCourse(boolean isShowDialog) {
        // Only the retry tap on the error overlay passes true; refresh and startup load silently.
        if (isShowDialog && loading != null) {
            loading.show();
        }
        homeRecommendUserCase.get().fill(preferencesUtil.gPrefStringValue("TOKEN"))
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // Any response, whatever its code, hides the error overlay and shows the
                        // list. setOnTouch(false) lets the list handle touches normally.
                        lv_course.setVisibility(View.VISIBLE);
                        fl_neterror.setVisibility(View.GONE);
                        lv_course.stopRefresh();
                        lv_course.setPullRefreshEnable(true);
                        lv_course.setPullLoadEnable(true);
                        setOnTouch(false);
                        try {
                            String result = responseBody.string();
                            // The raw body is cached before its code is checked, and onError later
                            // re-renders it only if its code is 000000.
                            preferencesUtil.setPreferenceStringValue("RECOMMEND_DATA", result);
                            Log.e("recpmmendCourseList", result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            // Both lists are emptied before the code check, so any code other than
                            // 000000 or 000110 leaves them empty.
                            courses.clear();
                            weekList.clear();
                            adapter.notifyDataSetChanged();
                            weekRecommendAdapter.notifyDataSetChanged();
                            if ("000000".equals(jsonObject.getString("code"))) {
                                loadRecommendUI(jsonObject, result);
                            } else if ("000101".equals(jsonObject.getString("code"))) {
                                // 此状态下不做处理
                            } else if ("000110".equals(jsonObject.getString("code"))) {
                                // For code 000110, a single bean flagged empty stands in for the
                                // course list; the click handler skips it and load-more is turned
                                // off.
                                HomeRecommendBean.DataBean.CourseAllSelectionBean bean = new HomeRecommendBean.DataBean.CourseAllSelectionBean();
                                bean.setEmpty(true);
                                courses.add(bean);
                                adapter.notifyDataSetChanged();
                                lv_course.setPullLoadEnable(false);
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissed here as well as in onCompleted, since either may be the last
                        // callback to run.
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        lv_course.setStartLoad(true);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The toast appears only when weekly picks are already on screen from an
                        // earlier load; on a first failed load, the error overlay or the cached
                        // content speaks instead.
                        if (weekList.size() > 0) {
                            ToastCustom.makeText(getContext(), "网络已断开请检查网络", 2000).show();
                        }
                        // BANNER1 holds the advert image addresses joined by "!"; splitting it
                        // restores the banner offline. For example, "a!b" shows two images, a and
                        // b.
                        String banner1 = preferencesUtil.gPrefStringValue("BANNER1");
                        if (!"".equals(banner1)) {
                            String[] banner1Array = banner1.split("!");
                            // A local list, so the images field and getListImages keep the last
                            // live banner addresses.
                            List<String> images = new ArrayList<>();
                            for (int i = 0; i < banner1Array.length; i++) {
                                images.add(banner1Array[i]);
                            }
                            banner.setImages(images);
                            banner.start();
                        } else {
                            // Hidden when no banner cache exists, but the RECOMMEND_DATA branch
                            // below shows the list again if cached content exists.
                            lv_course.setVisibility(View.GONE);
                        }
                        // 使用缓存的推荐数据
                        String s = preferencesUtil.gPrefStringValue("RECOMMEND_DATA");
                        if (!StringUtils2.isEmpty(s)) {
                            lv_course.setVisibility(View.VISIBLE);
                            JSONObject jsonObject = JSON.parseObject(s);
                            courses.clear();
                            weekList.clear();
                            adapter.notifyDataSetChanged();
                            weekRecommendAdapter.notifyDataSetChanged();
                            if ("000000".equals(jsonObject.getString("code"))) {
                                try {
                                    loadRecommendUI(jsonObject, s);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            // With no cached data to show, only the retry overlay remains; tapping
                            // it calls getCourse(true).
                            fl_neterror.setVisibility(View.VISIBLE);
                        }
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                    }
                });
    }

    /**
     * 加载数据
     *
     * @param jsonObject 原始数据
     * @param result     返回Json字符串
     */
    private void loadRecommendUI(JSONObject jsonObject, String result) {
        // Parses the full response into a HomeRecommendBean and fills the banner, weekly grid and
        // course list from it. Callers must have cleared courses and weekList first, since this
        // method only appends to them.
        HomeRecommendBean homeRecommendBean = JsonUtilChain.json2Bean(result, HomeRecommendBean.class);
        banners.clear();
        banners.addAll(homeRecommendBean.getData().getAdvertisingList());
        String banner1 = "";
        images.clear();
        // Builds the banner image list and the "!"-joined BANNER1 cache together, with no
        // separator after the last entry. For example, three adverts p, q and r give "p!q!r".
        for (int i = 0; i < homeRecommendBean.getData().getAdvertisingList().size(); i++) {
            images.add(homeRecommendBean.getData().getAdvertisingList().get(i).getPicAddress());
            if (i != homeRecommendBean.getData().getAdvertisingList().size() - 1) {
                banner1 += homeRecommendBean.getData().getAdvertisingList().get(i).getPicAddress() + "!";
            } else {
                banner1 += homeRecommendBean.getData().getAdvertisingList().get(i).getPicAddress();
            }
        }
        preferencesUtil.setPreferenceStringValue("BANNER1", banner1);
        banner.setImages(images);
        banner.start();
        // At most the first four weekly picks are kept. The grid is hidden only when the list is
        // empty.
        if (homeRecommendBean.getData().getCourseWeeklySelection().size() <= 4) {
            weekList.addAll(homeRecommendBean.getData().getCourseWeeklySelection());
            if (homeRecommendBean.getData().getCourseWeeklySelection().size() == 0) {
                gv_payitem.setVisibility(View.GONE);
            }
        } else {
            for (int i = 0; i < 4; i++) {
                weekList.add(homeRecommendBean.getData().getCourseWeeklySelection().get(i));
            }
        }
        weekRecommendAdapter.notifyDataSetChanged();
        if (homeRecommendBean.getData().getCourseAllSelection().size() > 0) {
            courses.addAll(homeRecommendBean.getData().getCourseAllSelection());
            // Load-more is enabled only when this first page holds exactly four courses. offSet is
            // set to the page's size, so loadMore continues after it.
            if (homeRecommendBean.getData().getCourseAllSelection().size() == 4) {
                lv_course.setPullLoadEnable(true);
            } else {
                lv_course.setPullLoadEnable(false);
            }
            offSet = homeRecommendBean.getData().getCourseAllSelection().size();
        }
        adapter.notifyDataSetChanged();
        MessageNum messageNum = new MessageNum();
        // When ext is not empty, it is parsed as an integer and posted as a MessageNum event for
        // subscribers elsewhere.
        if (!"".equals(jsonObject.getString("ext"))) {
            messageNum.setNum(Integer.valueOf(jsonObject.getString("ext")));
            EventBus.getDefault().post(messageNum);
        }
    }

    /**
     * The listener returns the given flag, so true would consume every touch on the list and false
     * passes touches through to it.
     */
    private void setOnTouch(final Boolean isTouch) {
        lv_course.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isTouch;
            }
        });
    }

    /**
     * Returns the live list itself, which loadRecommendUI clears and refills on each load.
     */
    public List<HomeRecommendBean.DataBean.AdvertisingListBean> getBanners() {
        return banners;
    }

    public List<String> getListImages() {
        return images;
    }

    /**
     * Login is judged only by a non-empty stored TOKEN.
     */
    private boolean isLoad() {
        return !TextUtils.isEmpty(preferencesUtil.gPrefStringValue("TOKEN"));
    }

    /**
     * Banner loader that loads each address with Glide, keeping every disk cache strategy. It does
     * nothing when the context is null.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (context != null) {
                Glide.with(context).load(path)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        ).into(imageView);
            }
        }
    }

    @Subscribe
    public void getRefreshStatu(EventBeanRefreshMain e) {
        if (e.isRefresh()) {
            refreshData = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*点击网络错误页面时重新请求数据*/
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getCourse(true);
        }
    };
}
