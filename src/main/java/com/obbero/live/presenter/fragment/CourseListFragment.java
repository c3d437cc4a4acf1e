/*
 * Shows a pull-to-refresh list of courses fetched in pages of 20 through the injected trailer use
 * case, and keeps the raw first-page response in preferences as a fallback for network errors.
 * getCourse always reloads the first page and replaces the list, while loadMore requests from
 * offSet and appends to it. The onRefreshFlag and onLoadFlag flags drop repeated pull gestures
 * while a refresh or load is pending. An EventBus refresh event only sets refreshData, so the
 * reload happens on the next onStart. Tapping a course opens the series or single-course detail
 * screen and passes whether the current user is a student of it.
 */
package com.obbero.live.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.base.base.domain.usercase.live.HomeRecommendUserCase;
import com.obbero.base.base.domain.usercase.live.HomeTrailerUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.EventBeanRefreshMain;
import com.obbero.core.bean.HomeRecommendBean;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.adapter.CourseAdapter;
import com.obbero.live.cmd.CourseListCommand;
import com.obbero.live.presenter.activity.CourseDetailActivity;
import com.obbero.live.presenter.activity.SeriesCourseDetailActivity;
import com.obbero.live.presenter.base.LiveBaseFragment;
import com.obbero.live.ui.ViewCourseList;
import com.obbero.live.ui.ui_interface.VuCourseList;
import com.obbero.live.utils.widget.XListView;
import com.youth.banner.loader.ImageLoader;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程列表Fragment
 */

public class CourseListFragment extends LiveBaseFragment<CourseListCommand, VuCourseList> implements CourseListCommand {
    /**
     * Root view inflated in onCreateView; init looks up every child view from it.
     */
    private View view;
    /**
     * Backing list shared with the adapter and changed in place, so each change must be followed
     * by notifyDataSetChanged; may hold one empty placeholder bean.
     */
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> courses = new ArrayList<>();
    private List<HomeRecommendBean.DataBean.AdvertisingListBean> banners = new ArrayList<>();
    private CourseAdapter adapter;
    private XListView lv_course;
    private FrameLayout fl_neterror;
    /**
     * True while no delayed pull-to-refresh is pending.
     */
    private Boolean onRefreshFlag = true;
    /**
     * False from the start of loadMore until one of its callbacks resets it.
     */
    private boolean onLoadFlag = true;
    /**
     * Created in onStart and cleared in onPause, so it is only shown or dismissed when not null.
     */
    private LoadingNewDialog loading;
    /**
     * Set by getRefreshStatu and consumed by the next onStart.
     */
    private boolean refreshData = false;
    @Inject
    Lazy<HomeTrailerUserCase> homeTrailerUserCase;
    @Inject
    Lazy<HomeRecommendUserCase> homeRecommendUserCase;
    /**
     * Start index for the next loadMore request: set to the first page's size by getCourse, then
     * raised by 20 for each full page loadMore receives.
     */
    private int offSet = 0;
    private PreferencesUtil ps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_course_list, null, false);
        // init must run after inflation because it finds its views inside view.
        init();
        return view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Injection must come before getCourse, which dereferences homeTrailerUserCase; the
        // EventBus registration is undone in onDestroy.
        getLiveFragmentComponent().inject(this);
        EventBus.getDefault().register(this);
        ps = new PreferencesUtil(getContext());
        getCourse(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A reload requested by an event runs here without the loading dialog.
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
    protected Class<? extends VuCourseList> getVuClass() {
        return ViewCourseList.class;
    }

    private void init() {
        fl_neterror = (FrameLayout) view.findViewById(R.id.fl_neterror);
        fl_neterror.setOnClickListener(listener);
        adapter = new CourseAdapter(getContext(), courses);
        lv_course = (XListView) view.findViewById(R.id.lv_course);//课程列表
        lv_course.setAdapter(adapter);
        // Load-more stays off until the first page arrives and onNext decides from the page size.
        lv_course.setPullLoadEnable(false);
        lv_course.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The reload is delayed 1500 ms; the flag is restored right after the request is
                // sent, not when it answers.
                if (onRefreshFlag) {
                    onRefreshFlag = false;
                    //下拉刷新事件
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            getCourse(false);
                            onRefreshFlag = true;
                        }
                    }, 1500);
                }
            }

            @Override
            public void onLoadMore() {
                // Dropped while a load is pending; the flag is reset in every loadMore callback.
                if (onLoadFlag) {
                    onLoadFlag = false;
                    loadMore();
                }
            }
        });
        //课程列表事件
        lv_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The item is read from the adapter held by the list view, because position counts
                // within that adapter and not within courses.
                HomeRecommendBean.DataBean.CourseAllSelectionBean item = (HomeRecommendBean.DataBean.CourseAllSelectionBean) parent.getAdapter().getItem(position);
                if (item != null) {
                    // The placeholder added for code 000110 is not clickable.
                    if (!item.isEmpty()) {


                        // Only the value "1" opens the series detail screen; any other value opens
                        // the single-course screen with isSerise false.
                        if (item.getIsSeriesCourse().equals("1")) {


                            Intent intent = new Intent(getActivity(), SeriesCourseDetailActivity.class);
                            intent.putExtra("id", item.getId());
                            // isStudent is false only when the stored USER_ID equals the item's
                            // app id, e.g. user "42" opening a course with app id "42".
                            if (ps.gPrefStringValue("USER_ID").equals(item.getAppId())) {
                                intent.putExtra("isStudent", false);
                            } else {
                                intent.putExtra("isStudent", true);
                            }
                            startActivity(intent);
                        } else {

                            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                            intent.putExtra("id", item.getId());
                            intent.putExtra("isSerise", false);
                            if (ps.gPrefStringValue("USER_ID").equals(item.getAppId())) {
                                intent.putExtra("isStudent", false);
                            } else {
                                intent.putExtra("isStudent", true);
                            }
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载数据
     */

    public void getCourse(boolean showProcess) {
        if (showProcess) {
            if (loading != null) {
                loading.show();
            }
        }

        Log.e("courselistResuoffSet", offSet + "");
        // Always asks for offset "0" and page size "20", whatever offSet holds, so a refresh
        // replaces earlier pages.
        homeTrailerUserCase.get().fill("0", "20")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // A response of any kind restores the list and hides the error frame.
                        lv_course.setVisibility(View.VISIBLE);
                        fl_neterror.setVisibility(View.GONE);
                        lv_course.stopRefresh();
                        lv_course.setPullRefreshEnable(true);
                        lv_course.setPullLoadEnable(true);
                        // Passing false lets the list handle touches again.
                        setOnTouch(false);
                        lv_course.getHeaderViewsCount();
                        try {
                            // The body can be read only once; the raw string is cached before its
                            // code is checked, so non-success answers are cached too.
                            String responseResult = responseBody.string();
                            ps.setPreferenceStringValue("COURSELIST_DATA", responseResult);
                            Log.e("courselistResult111", responseResult);
                            JSONObject jsonObject = JSON.parseObject(responseResult);
                            // Clearing before the code check leaves the list empty for every code
                            // except 000000 and the 000110 placeholder.
                            courses.clear();
                            adapter.notifyDataSetChanged();
                            if ("000000".equals(jsonObject.getString("code"))) {
                                List<HomeRecommendBean.DataBean.CourseAllSelectionBean> list = JSON.parseArray(jsonObject.getString("data"), HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                                if (list.size() > 0) {
                                    courses.addAll(list);

                                }
                                adapter.notifyDataSetChanged();
                                // A full page of 20 means more may follow, so load-more is
                                // enabled. With 11 to 19 items the baseline is shown, and with 10
                                // or fewer load-more is simply turned off. Example: 15 items gives
                                // the baseline and offSet 15.
                                if (list.size() == 20) {
                                    lv_course.setPullLoadEnable(true);
                                    lv_course.setStartLoad(true);
                                } else if (list.size() > 10) {
                                    lv_course.setPullLoadEnable(false);
                                    lv_course.showBaseline();
                                } else {
                                    lv_course.setPullLoadEnable(false);
                                }
                                // With 20 items, the next loadMore asks for offset "20".
                                offSet = list.size();
                            } else if ("000101".equals(jsonObject.getString("code"))) {


                            } else if ("000110".equals(jsonObject.getString("code"))) {

                                // A single empty bean stands in for the list so the adapter can
                                // render an empty state; load-more is turned off.
                                HomeRecommendBean.DataBean.CourseAllSelectionBean bean = new HomeRecommendBean.DataBean.CourseAllSelectionBean();
                                bean.setEmpty(true);
                                courses.add(bean);
                                adapter.notifyDataSetChanged();
                                lv_course.setPullLoadEnable(false);

                            } else {
                                // Any other code shows the server's message.
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            // Parse errors are only logged; the dialog below is still dismissed.
                            e.printStackTrace();
                        }
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lv_course.stopRefresh();
                        //网络断开时加载缓存
                        if (courses.size() > 0) {
                            ToastCustom.makeText(getContext(), "网络已断开请检查网络", 2000).show();

                        }

                        String banner = ps.gPrefStringValue("BANNER1");
                        Log.e("BANNER1", banner + "");
                        // Without a stored BANNER1 value the list is hidden, unless the cached
                        // course list below makes it visible again.
                        if (!"".equals(banner)) {
                            String[] split = banner.split("!");
                            List<String> list = new ArrayList<String>();

                            for (int i = 0; i < split.length; i++) {
                                list.add(split[i]);
                            }

                        } else {
                            lv_course.setVisibility(View.GONE);
                        }
//课程列表
                        String courseListCatch = ps.gPrefStringValue("COURSELIST_DATA");
                        if (!StringUtils2.isEmpty(courseListCatch)) {
                            lv_course.setVisibility(View.VISIBLE);
                            JSONObject jsonObject = JSON.parseObject(courseListCatch);
                            courses.clear();
                            adapter.notifyDataSetChanged();
                            if ("000000".equals(jsonObject.getString("code"))) {
                                List<HomeRecommendBean.DataBean.CourseAllSelectionBean> list = JSON.parseArray(jsonObject.getString("data"), HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                                if (list.size() > 0) {
                                    courses.addAll(list);

                                }
                                adapter.notifyDataSetChanged();
                                if (list.size() == 20) {
                                    lv_course.setPullLoadEnable(true);
                                    lv_course.setStartLoad(true);
                                } else if (list.size() > 10) {
                                    lv_course.setPullLoadEnable(false);
                                    lv_course.showBaseline();
                                } else {
                                    lv_course.setPullLoadEnable(false);
                                }
                                offSet = list.size();
                            }
                        } else {
                            // With no cache, the error frame is shown, and its click listener
                            // retries with the dialog.
                            fl_neterror.setVisibility(View.VISIBLE);
                        }
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Dismissed here as well, in case onNext or onError did not.
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        Log.e("断开", "断开");
                    }
                });
    }

    /**
     * 设置列表是否拦截触摸事件
     *
     * @param isTouch 为true时拦截触摸事件
     */

    private void setOnTouch(Boolean isTouch) {
        // Each call installs a new listener; returning true consumes every touch, blocking
        // scrolling and item clicks, and false passes touches to the list.
        lv_course.setOnTouchListener(new View.OnTouchListener() {
            @Override

            public boolean onTouch(View v, MotionEvent event) {
                return isTouch;
            }
        });
    }

    //网络失败的监听器
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry from the error frame shows the loading dialog if one exists.
            getCourse(true);
        }
    };

    @Override
    public CourseAdapter getAdapter() {
        // Exposes the adapter through CourseListCommand.
        return adapter;
    }

    public void loadMore() {
        // Requests the next 20 items starting at offSet.
        homeTrailerUserCase.get().fill(offSet + "", "20").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // The flag is reset before parsing, so a parse failure does not block later loads.
                lv_course.stopLoadMore();
                onLoadFlag = true;
                try {
                    String resultStr = responseBody.string();
                    Log.e("courseResult111", resultStr);
                    JSONObject jsonObject = JSON.parseObject(resultStr);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        List<HomeRecommendBean.DataBean.CourseAllSelectionBean> list = JSON.parseArray(jsonObject.getString("data"), HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                        if (list.size() > 0) {
                            courses.addAll(list);

                            adapter.notifyDataSetChanged();
                        }
                        // A full page advances offSet by 20, e.g. 20 to 40. A shorter page leaves
                        // offSet unchanged, ends paging and shows the baseline.
                        if (list.size() == 20) {
                            lv_course.setPullLoadEnable(true);
                            offSet += 20;
                            lv_course.setStartLoad(true);
                        } else {
                            lv_course.setPullLoadEnable(false);
                            lv_course.showBaseline();
                        }
                    } else if ("000110".equals(jsonObject.getString("code"))) {
                        lv_course.setPullLoadEnable(false);
                        lv_course.showBaseline();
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
                lv_course.stopLoadMore();
                // On failure the footer switches to its no-more state and loading is allowed
                // again.
                lv_course.loadNoMore();
                onLoadFlag = true;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                onLoadFlag = true;
            }
        });
    }


    /**
     * True when a non-empty TOKEN value is stored.
     */
    private boolean isLoad() {
        return !(TextUtils.isEmpty(ps.gPrefStringValue("TOKEN")));
    }

    @Override
    protected CourseListCommand getCommand() {
        return this;
    }

    @Subscribe
    public void getRefreshStatu(EventBeanRefreshMain eventBeanRefreshMain) {
        // Only marks a reload; it runs on the next onStart, so events that come while the fragment
        // is stopped lead to a single reload.
        if (eventBeanRefreshMain.isRefresh()) {

            refreshData = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onBindView so the bus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Banner image loader that loads each path through Glide with all disk caching, and does
     * nothing when the context is null.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (context != null) {
                Glide.with(context).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            }
        }
    }
}
