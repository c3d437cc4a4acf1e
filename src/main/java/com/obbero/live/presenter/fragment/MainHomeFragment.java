/*
 * Shows the app's home screen as one RecyclerView. Its header holds a banner, shortcut entries and
 * three short course sections, and its body is a paged list of selected courses. refresh() fetches
 * every section in one request and hands each list to its setter, which fills the view and caches
 * that list as JSON in preferences. loadMore() appends further pages of 20, sharing the offSet and
 * canLoadMore fields with setCoursesData(). When the request fails, networkOutageDispose() replays
 * the cached JSON through the same setters, and every course tap goes through homeSkipJudge().
 */
package com.obbero.live.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.EventFire;
import com.obbero.core.bean.MainHomeBean;
import com.obbero.core.bean.MessageNum;
import com.obbero.core.html5.Html5Activity;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.tkrefreshlayout.RefreshListenerAdapter;
import com.obbero.core.tkrefreshlayout.TwinklingRefreshLayout;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastCustom;
import com.obbero.live.R;
import com.obbero.live.adapter.HomeCoursesAdapter;
import com.obbero.live.adapter.HomeForeshowAdapter;
import com.obbero.live.adapter.HomeLiveAdapter;
import com.obbero.live.adapter.HomeWeekAdapter;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.activity.CourseMoreActivity;
import com.obbero.live.presenter.activity.MyCoursesActivity;
import com.obbero.live.presenter.activity.RankActivity;
import com.obbero.live.presenter.activity.SeriesCourseDetailActivity;
import com.obbero.live.presenter.activity.WeekMoreActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainHomeFragment extends Fragment implements View.OnClickListener {
    private String TAG = "MainHomeFragment";
    private FragmentActivity context;
    private HeaderAndFooterWrapper mWrapper;
    /**
     * Backing list handed to mAdapter at construction; it is always changed in place
     * (clear/addAll), so the adapter keeps reading this same list object.
     */
    private List<MainHomeBean.DataBean.CourseAllSelectionBean> mHomeListDatas;
    private HomeCoursesAdapter mAdapter;
    private LinearLayout homeBannerParent;
    private TwinklingRefreshLayout twRefresh;
    /**
     * True between onStop and the next onResume; read by GlideImageLoader before loading a banner
     * image.
     */
    private boolean isStop;
    /**
     * Start index sent with the next page request: set to the size of the first page by
     * setCoursesData, then advanced by 20 for each full page in loadMore.
     */
    private int offSet = 0;
    /**
     * Becomes false once a page returns fewer than 20 items; onLoadMore then closes the loading
     * indicator without sending a request.
     */
    private boolean canLoadMore = true;
    private PreferencesUtil preferencesUtil;
    private FrameLayout flNeterror;
    private RelativeLayout llLoadEmpty;
    private Banner homeBanner;
    private RecyclerView rvWeekPayitem;
    private HomeWeekAdapter homeWeekAdapter;
    private HomeLiveAdapter homeLiveAdapter;
    private RecyclerView rvLivePayitem;
    private RecyclerView rvForeshowPayitem;
    private HomeForeshowAdapter homeForeshowAdapter;
    private RecyclerView rvCoursePayitem;
    private LinearLayout llMyCourse;
    private LinearLayout llFreeZone;
    private LinearLayout llRankList;
    private LinearLayout llWeekMore;
    private LinearLayout llForeshowMore;
    private LinearLayout llLiveMore;
    private LinearLayout homeLiveParent;
    private LinearLayout homeWeekParent;
    private LinearLayout homeForeshowParent;

    /**
     * Public entry that scrolls back to the top and runs the pull-to-refresh; startRefresh fires
     * the listener's onRefresh, which calls refresh(). The null checks let it be called before
     * onViewCreated has bound the views.
     */
    public void onReFresh() {
        if (rvCoursePayitem != null && twRefresh != null) {
            rvCoursePayitem.scrollToPosition(0);
            twRefresh.startRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context and preferences are set here because onViewCreated and every callback below
        // depend on them.
        context = getActivity();
        preferencesUtil = new PreferencesUtil(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        twRefresh = view.findViewById(R.id.tw_refresh);
        flNeterror = view.findViewById(R.id.fl_neterror);
        //主头部
        View headView = View.inflate(context, R.layout.header_main_home, null);
        //底部
        View footerView = View.inflate(context, R.layout.footer_scroll_bottom, null);
        // The end-of-list marker lives in the footer view, and its id comes from the mine module's
        // R class.
        llLoadEmpty = footerView.findViewById(com.obbero.mine.R.id.ll_load_empty);
        //头部初始化
        homeBannerParent = headView.findViewById(R.id.home_banner_parent);
        homeBanner = headView.findViewById(R.id.home_banner);
        llMyCourse = headView.findViewById(R.id.ll_my_course);
        llFreeZone = headView.findViewById(R.id.ll_free_zone);
        llRankList = headView.findViewById(R.id.ll_rank_list);

        //计算banner大小
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) homeBanner.getLayoutParams();
        params.weight = dm.widthPixels;
        // Banner height is 40% of the screen width, e.g. a 1080 px wide screen gives (int)(1080 *
        // 0.4) = 432 px.
        params.height = (int) ((double) dm.widthPixels * 0.4);
        homeBanner.setLayoutParams(params);
        homeBanner.setImageLoader(new GlideImageLoader());
        //初始化每周精选
        homeWeekParent = headView.findViewById(R.id.home_week_parent);
        llWeekMore = headView.findViewById(R.id.ll_week_more);
        rvWeekPayitem = headView.findViewById(R.id.rv_week_payitem);
        // Weekly picks are laid out in two columns; the live and upcoming sections below use
        // single-column lists.
        rvWeekPayitem.setLayoutManager(new GridLayoutManager(context, 2));
        //初始化正在直播
        homeLiveParent = headView.findViewById(R.id.home_live_parent);
        llLiveMore = headView.findViewById(R.id.ll_live_more);
        rvLivePayitem = headView.findViewById(R.id.rv_live_payitem);
        rvLivePayitem.setLayoutManager(new LinearLayoutManager(context));
        //初始化即将开播
        homeForeshowParent = headView.findViewById(R.id.home_foreshow_parent);
        llForeshowMore = headView.findViewById(R.id.ll_foreshow_more);
        rvForeshowPayitem = headView.findViewById(R.id.rv_foreshow_payitem);
        rvForeshowPayitem.setLayoutManager(new LinearLayoutManager(context));
        //初始化主界面
        rvCoursePayitem = view.findViewById(R.id.rv_course_payitem);
        //设置RecyclerView的布局方式
        rvCoursePayitem.setLayoutManager(new LinearLayoutManager(context));
        mHomeListDatas = new ArrayList<>();
        // Taps on a selected course go to homeSkipJudge; a null item is ignored.
        mAdapter = new HomeCoursesAdapter(context, mHomeListDatas, new HomeCoursesAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(MainHomeBean.DataBean.CourseAllSelectionBean dataBean) {
                if (dataBean==null){
                    return;
                }
                homeSkipJudge(dataBean.getIsSeriesCourse(), dataBean.getId(), dataBean.getAppId());
            }
        });
        // Header and footer are attached through the wrapper so the whole page scrolls as one
        // list; data changes must therefore be notified on mWrapper, whose positions are offset by
        // the header.
        mWrapper = new HeaderAndFooterWrapper(mAdapter);
        mWrapper.addHeaderView(headView);
        mWrapper.addFootView(footerView);
        rvCoursePayitem.setAdapter(mWrapper);
        //刷新控件
        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A new refresh starts a fresh paging cycle: the end marker is hidden and manual
                // load-more is switched back on, because loadMore may have disabled it at the
                // 100-item cap or after a short page.
                llLoadEmpty.setVisibility(View.GONE);
                twRefresh.setAutoLoadMore(false);
                twRefresh.setEnableLoadmore(true);
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (canLoadMore) {
                    loadMore();
                } else {
                    // Without this the load-more indicator would keep spinning when there is no
                    // next page.
                    refreshLayout.finishLoadmore();
                }
            }
        });
        //首次加载数据
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        //头部
        llMyCourse.setOnClickListener(this);
        llFreeZone.setOnClickListener(this);
        llRankList.setOnClickListener(this);
        llWeekMore.setOnClickListener(this);
        llLiveMore.setOnClickListener(this);
        llForeshowMore.setOnClickListener(this);
        flNeterror.setOnClickListener(this);
        //刷新消息数
        refreshMessage();
        isStop=false;
    }

    @Override
    public void onClick(View v) {
        if (v == llMyCourse) {
            // Opening the user's courses needs a stored token; otherwise the login screen is shown
            // instead.
            if (!isLoad()) {
                Navigate.skip2Login(getActivity(), true);
                return;
            }
            // isTeacher is true when the stored USER_TYPE equals "1".
            startActivity(new Intent(context, MyCoursesActivity.class).putExtra("isTeacher", preferencesUtil.gPrefStringValue("USER_TYPE").equals("1")));
        } else if (v == llFreeZone) {
            // Posts an EventFire with code "1010" for a subscriber elsewhere; the fragment itself
            // does not navigate here.
            EventFire fire = new EventFire("1010");
            EventBus.getDefault().post(fire);
        } else if (v == llRankList) {
            startActivity(new Intent(context, RankActivity.class));
        } else if (v == llWeekMore) {
            startActivity(new Intent(context, WeekMoreActivity.class));
        } else if (v == llLiveMore) {
            // Both "more" links open CourseMoreActivity; the mark extra selects which list it
            // shows.
            startActivity(new Intent(context, CourseMoreActivity.class).putExtra("mark", "live"));
        } else if (v ==llForeshowMore ) {
            startActivity(new Intent(context, CourseMoreActivity.class).putExtra("mark", "fore"));
        } else if (v ==flNeterror ) {
            // The error view is visible only after a failed response, so tapping it retries the
            // full refresh.
            refresh();
        }
    }

    /**
     * 刷新首页
     */
    private void refresh() {
        RetrofitUtils.getInstance().getHomeObjectData(new BaseObserver<MainHomeBean>() {
            @Override
            protected void doOnNext(MainHomeBean dataList) {
                super.doOnNext(dataList);
                Log.e(TAG, "data:" + dataList.getData());
                // Only code "000000" counts as success; any other code hides the list and shows
                // the error view, and the cache is not used in that case.
                if (dataList.code.equals("000000")) {
                    flNeterror.setVisibility(View.GONE);
                    twRefresh.setVisibility(View.VISIBLE);
                    //设置轮播数据
                    setBannerData(dataList.getData().getAdvertisingList());
                    //设置每周精选数据
                    setWeekData(dataList.getData().getCourseWeeklySelection());
                    //设置正在直播课程数据
                    setLiveData(dataList.getData().getBeingroadcastive());
                    //设置即将开播课程数据
                    setForeshowData(dataList.getData().getAdvance());
                    //精选课程
                    setCoursesData(dataList.getData().getCourseAllSelection());
                } else {
                    twRefresh.setVisibility(View.GONE);
                    flNeterror.setVisibility(View.VISIBLE);
                }
                // Refreshing is closed for success and failure codes alike.
                twRefresh.finishRefreshing();
                // A non-empty ext is parsed as an integer and posted on EventBus as a MessageNum
                // for the message count; loadMore and refreshMessage do the same.
                if (dataList.ext != null && !dataList.ext.equals("")) {
                    MessageNum num = new MessageNum();
                    num.setNum(Integer.valueOf(dataList.ext));
                    EventBus.getDefault().post(num);
                }
            }

            @Override
            protected void doOnError(String s) {
                super.doOnError(s);
                Log.e(TAG, "error:" + s);
                // On a transport error the indicator is closed and the last cached sections are
                // shown instead.
                twRefresh.finishRefreshing();
                //网络异常处理
                networkOutageDispose();
            }
        }, "");
    }

    /**
     * 加载下一页数据
     */
    private void loadMore() {
        // Requests 20 items starting at offSet and appends them to the course list.
        RetrofitUtils.getInstance().getHomeRecommendPage(new BaseObserver<BaseListWrapperBean<MainHomeBean.DataBean.CourseAllSelectionBean>>() {
            @Override
            protected void doOnNext(BaseListWrapperBean<MainHomeBean.DataBean.CourseAllSelectionBean> dataList) {
                super.doOnNext(dataList);
                if (dataList.code.equals("000000")) {
                    flNeterror.setVisibility(View.GONE);
                    twRefresh.setVisibility(View.VISIBLE);
                    twRefresh.finishLoadmore();//上拉加载完成
                    // New items are appended to the same list the adapter reads, then the wrapper
                    // is notified.
                    mHomeListDatas.addAll(dataList.getList());
                    mWrapper.notifyDataSetChanged();
                    if (dataList.getList().size() == 20) {//如果还有下一页就使能加载更多
                        canLoadMore = true;
                        twRefresh.setEnableLoadmore(true);
                        // Trace: a full first page sets offSet to 20, then full pages take it to
                        // 40, 60, 80 and 100, where loading stops with 100 courses shown.
                        offSet += 20;
                        if (offSet >= 100) {//如果已经累计一百条则不允许加载更多，显示到底提示
                            twRefresh.setAutoLoadMore(false);
                            twRefresh.setEnableLoadmore(false);
                            llLoadEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {//如果没有下一页就停用加载更多
                        // A short page ends paging until the next refresh resets it.
                        canLoadMore = false;
                        Log.e("精选课程", "data:" + dataList.getList().size() + "   enableLoadMore--->false");
                        twRefresh.setEnableLoadmore(false);
                    }
                } else {
                    twRefresh.setVisibility(View.GONE);
                    flNeterror.setVisibility(View.VISIBLE);
                }

                if (dataList.ext != null && !dataList.ext.equals("")) {
                    MessageNum num = new MessageNum();
                    num.setNum(Integer.valueOf(dataList.ext));
                    EventBus.getDefault().post(num);
                }
            }

            @Override
            protected void doOnError(String s) {
                super.doOnError(s);
                Log.e(TAG, "error:" + s);
                // offSet is not advanced on error, so the next pull asks for the same page again.
                twRefresh.finishLoadmore();//上拉加载完成
            }
        }, String.valueOf(offSet), "20");
    }

    /**
     * 刷新消息数
     */
    private void refreshMessage() {
        // Same home request as refresh(), but only ext is used; the rest of the data and any error
        // are ignored.
        RetrofitUtils.getInstance().getHomeObjectData(new BaseObserver<MainHomeBean>() {
            @Override
            protected void doOnNext(MainHomeBean dataList) {
                super.doOnNext(dataList);
                if (dataList.ext != null && !dataList.ext.equals("")) {
                    MessageNum num = new MessageNum();
                    num.setNum(Integer.valueOf(dataList.ext));
                    EventBus.getDefault().post(num);
                }
            }

            @Override
            protected void doOnError(String s) {
                super.doOnError(s);
            }
        }, "");
    }

    /**
     * 设置轮播信息
     *
     * @param list
     */
    private void setBannerData(final List<MainHomeBean.DataBean.AdvertisingListBean> list) {
        // Image paths are collected in list order, so a click position indexes the same entry in
        // list.
        List<String> banners = new ArrayList<>();
        String appCourseIds = "";
        for (int i = 0; i < list.size(); i++) {
            banners.add(list.get(i).getPicAddress());
            if (i != list.size() - 1) {
                appCourseIds = list.get(i).getPicAddress() + "!";
            } else {
                appCourseIds += list.get(i).getPicAddress();
            }
        }
        homeBanner.setImages(banners);
        homeBanner.start();
        //缓存轮播数
        preferencesUtil.setPreferenceStringValue("HomeBanners", new Gson().toJson(list));
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks are ignored with a toast while there is no network connection.
                if (!NetworkUtil.isNetworkConnect(getContext())) {
                    ToastCustom.makeText(context, "网络已断开请检查网络", 2000).show();
                    return;
                }
                if (list != null && list.size() > 0) {
                    MainHomeBean.DataBean.AdvertisingListBean listBean = list.get(position);
                    if (listBean == null) return;
                    MainHomeBean.DataBean.AdvertisingListBean.MapCourseInfoBean courses = listBean.getMapCourseInfo();
                    // advertType "1" opens openUrl in Html5Activity, "2" opens the linked course
                    // through homeSkipJudge, "3" opens MyLiveRoomActivity for courseId; the latter
                    // two need mapCourseInfo, and any other type does nothing.
                    switch (listBean.getAdvertType()) {
                        case "1":
                            startActivity(new Intent(context, Html5Activity.class).putExtra("url", listBean.getOpenUrl()));
                            break;
                        case "2":
                            if (courses != null) {
                                homeSkipJudge(courses.getIsSeriesCourse(), listBean.getCourseId(), courses.getAppId());
                            }
                            break;
                        case "3":
                            if (courses != null) {
                                startActivity(new Intent(context, MyLiveRoomActivity.class).putExtra("ROOM_ID", listBean.getCourseId()));
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 设置每周精选数据
     *
     * @param list
     */
    private void setWeekData(List<MainHomeBean.DataBean.CourseWeeklySelectionBean> list) {
        // A null or empty list hides the whole section.
        if (list != null && list.size() > 0) {
            homeWeekParent.setVisibility(View.VISIBLE);
            // All weekly items are shown; the more link appears only from 4 items up.
            llWeekMore.setVisibility(list.size() >= 4 ? View.VISIBLE : View.GONE);
            // The adapter is created once and reused across refreshes, and setNewData swaps its
            // content.
            if (homeWeekAdapter == null) {
                homeWeekAdapter = new HomeWeekAdapter(context, new HomeWeekAdapter.ItemClick() {
                    @Override
                    public void onItemClickListener(MainHomeBean.DataBean.CourseWeeklySelectionBean data) {
                        if (data == null) {
                            return;
                        }
                        homeSkipJudge(data.getIsSeriesCourse(), data.getId(), data.getAppId());
                    }
                });
            }
            rvWeekPayitem.setAdapter(homeWeekAdapter);
            homeWeekAdapter.setNewData(list);
            //缓存每周精选
            preferencesUtil.setPreferenceStringValue("HomeWeekData", new Gson().toJson(list));
        } else {
            homeWeekParent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置正在直播课程数据
     *
     * @param list
     */
    private void setLiveData(List<MainHomeBean.DataBean.BeingroadcastiveBean> list) {
        if (list != null && list.size() > 0) {
            homeLiveParent.setVisibility(View.VISIBLE);
            List<MainHomeBean.DataBean.BeingroadcastiveBean> newlist = list;
            // Fewer than 4 items are shown in full without a more link; with 4 or more only the
            // first 3 are shown, e.g. 5 live courses show indices 0 to 2 plus the more link.
            if (newlist.size() < 4) {
                llLiveMore.setVisibility(View.GONE);
            } else {
                llLiveMore.setVisibility(View.VISIBLE);
                // subList gives a view of the response list, and this trimmed list is also what
                // gets cached.
                newlist = list.subList(0, 3);
            }
            if (homeLiveAdapter == null) {
                homeLiveAdapter = new HomeLiveAdapter(context, new HomeLiveAdapter.ItemClick() {
                    @Override
                    public void onItemClickListener(MainHomeBean.DataBean.BeingroadcastiveBean data) {
                        if (data == null) {
                            return;
                        }
                        homeSkipJudge(data.getIsSeriesCourse(), data.getId(), data.getAppId());
                    }
                });
            }
            rvLivePayitem.setAdapter(homeLiveAdapter);
            homeLiveAdapter.setNewData(newlist);
            //缓存正在直播课程
            preferencesUtil.setPreferenceStringValue("HomeLiveData", new Gson().toJson(newlist));
        } else {
            homeLiveParent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置即将开播课程数据
     *
     * @param list
     */
    private void setForeshowData(List<MainHomeBean.DataBean.AdvanceBean> list) {
        if (list != null && list.size() > 0) {
            homeForeshowParent.setVisibility(View.VISIBLE);
            List<MainHomeBean.DataBean.AdvanceBean> newlist = list;
            if (newlist.size() < 4) {
                llForeshowMore.setVisibility(View.GONE);
            } else {
                llForeshowMore.setVisibility(View.VISIBLE);
                // Same cut as the live section: from 4 items up only the first 3 are shown and
                // cached.
                newlist = list.subList(0, 3);
            }
            if (homeForeshowAdapter == null) {
                homeForeshowAdapter = new HomeForeshowAdapter(context, new HomeForeshowAdapter.ItemClick() {
                    @Override
                    public void onItemClickListener(MainHomeBean.DataBean.AdvanceBean data) {
                        if (data == null) {
                            return;
                        }
                        homeSkipJudge(data.getIsSeriesCourse(), data.getId(), data.getAppId());
                    }
                });
            }
            rvForeshowPayitem.setAdapter(homeForeshowAdapter);
            homeForeshowAdapter.setNewData(newlist);
            //缓存即将开播课程
            preferencesUtil.setPreferenceStringValue("HomeForeshowData", new Gson().toJson(newlist));
        } else {
            homeForeshowParent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置精选课程
     *
     * @param list
     */
    private void setCoursesData(List<MainHomeBean.DataBean.CourseAllSelectionBean> list) {
        // Null or empty input leaves the current courses, offSet and canLoadMore untouched.
        if (list != null && list.size() > 0) {
            if (mHomeListDatas == null) {
                mHomeListDatas = new ArrayList<>();
            } else {
                // Cleared in place rather than replaced so mAdapter keeps the list it was built
                // with.
                mHomeListDatas.clear();
            }
            mHomeListDatas.addAll(list);
            // Only a full first page of 20 allows load-more.
            if (list.size() == 20) {
                canLoadMore = true;
            } else {
                canLoadMore = false;
            }
            mWrapper.notifyDataSetChanged();
            // The next page starts right after the items just shown, e.g. 20 after a full page or
            // 12 after a page of 12.
            offSet = list.size();
            //缓存精选课程
            preferencesUtil.setPreferenceStringValue("HomeCoursesData", new Gson().toJson(list));
        }
    }

    /**
     * 跳转判断
     *
     * @param signIsSeries
     * @param id
     * @param appId
     */
    private void homeSkipJudge(String signIsSeries, String id, String appId) {
        // Series courses (flag "1") open SeriesCourseDetailActivity; anything else opens
        // CourseDetailActivity with isSerise false.
        if (signIsSeries.equals("1")) {
            Intent intent = new Intent(context, SeriesCourseDetailActivity.class);
            intent.putExtra("id", id);
            // isStudent is false only when the stored USER_ID equals the item's appId, and true in
            // every other case.
            if (preferencesUtil.gPrefStringValue("USER_ID").equals(appId)) {
                intent.putExtra("isStudent", false);
            } else {
                intent.putExtra("isStudent", true);
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, CourseDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("isSerise", false);
            if (preferencesUtil.gPrefStringValue("USER_ID").equals(appId)) {
                intent.putExtra("isStudent", false);
            } else {
                intent.putExtra("isStudent", true);
            }
            startActivity(intent);
        }
    }

    /**
     * 网络异常的数据填充
     */
    private void networkOutageDispose() {
        // Each section is restored only when its key yields a non-null string; the setters then
        // behave as for a live response, including writing the same cache again.
        Gson gson = new Gson();
        //轮播
        String homeBanners = preferencesUtil.gPrefStringValue("HomeBanners");
        if (homeBanners != null) {
            List<MainHomeBean.DataBean.AdvertisingListBean> bannersList = gson.fromJson(homeBanners, new TypeToken<List<MainHomeBean.DataBean.AdvertisingListBean>>() {
            }.getType());
            // Restoring the banner also re-registers its click listener with the cached beans.
            setBannerData(bannersList);
        }
        //每周精选
        String homeWeekData = preferencesUtil.gPrefStringValue("HomeWeekData");
        if (homeWeekData != null) {
            List<MainHomeBean.DataBean.CourseWeeklySelectionBean> weeklySelectionList = gson.fromJson(homeWeekData, new TypeToken<List<MainHomeBean.DataBean.CourseWeeklySelectionBean>>() {
            }.getType());
            setWeekData(weeklySelectionList);
        }
        //正在直播课程
        String homeLiveData = preferencesUtil.gPrefStringValue("HomeLiveData");
        if (homeLiveData != null) {
            List<MainHomeBean.DataBean.BeingroadcastiveBean> beingroadcastiveBeenList = gson.fromJson(homeLiveData, new TypeToken<List<MainHomeBean.DataBean.BeingroadcastiveBean>>() {
            }.getType());
            setLiveData(beingroadcastiveBeenList);
        }
        //即将开播
        String homeForeshowData = preferencesUtil.gPrefStringValue("HomeForeshowData");
        if (homeForeshowData != null) {
            List<MainHomeBean.DataBean.AdvanceBean> coursesBeenList = gson.fromJson(homeForeshowData, new TypeToken<List<MainHomeBean.DataBean.AdvanceBean>>() {
            }.getType());
            setForeshowData(coursesBeenList);
        }
        //精选课程
        String homeCoursesData = preferencesUtil.gPrefStringValue("HomeCoursesData");
        if (homeCoursesData != null) {
            List<MainHomeBean.DataBean.CourseAllSelectionBean> coursesBeenList = gson.fromJson(homeCoursesData, new TypeToken<List<MainHomeBean.DataBean.CourseAllSelectionBean>>() {
            }.getType());
            // Restoring courses also resets offSet and canLoadMore from the cached size, so a
            // later load-more continues after the cached page.
            setCoursesData(coursesBeenList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The user counts as signed in when a non-empty TOKEN is stored.
     */
    private boolean isLoad() {
        if (TextUtils.isEmpty(preferencesUtil.gPrefStringValue("TOKEN"))) {
            return false;
        } else {
            return true;
        }
    }

    public void onStop() {
        super.onStop();
        // Marks the fragment as stopped for GlideImageLoader until the next onResume.
        isStop=true;
    }
    /**
     * Banner image loader, declared as an inner class so it can read isStop.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Loading is skipped only when there is no context and the fragment is stopped at the
            // same time.
            if (context==null&&isStop){
                return;
            }
            // Images are loaded with Glide using DiskCacheStrategy.ALL, so both the source and the
            // resized image are kept on disk.
            try {
                //Glide 加载图片简单用法
                Glide.with(context).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            }catch (Exception e){

            }

        }
    }
}
