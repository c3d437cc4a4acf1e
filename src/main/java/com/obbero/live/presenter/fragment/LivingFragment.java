/*
 * Shows a paged list of live courses. onBindView injects the use cases, registers with EventBus,
 * builds the list and requests the first page of 20 items from offset 0. getCourse replaces the
 * list with that first page and saves the raw reply under "LIVING_DATA". loadMore appends the next
 * 20 items starting at offSet. If the first-page request fails, the saved reply is shown instead,
 * or the network-error frame when nothing is saved; tapping that frame retries with the loading
 * dialog. A refresh event from EventBus sets refreshData, and the next onStart reloads the list.
 */
package com.obbero.live.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.base.base.domain.usercase.live.HomeLiveingUserCase;
import com.obbero.base.base.domain.usercase.live.HomeRecommendUserCase;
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
 * The fragment is its own command object, since getCommand returns this, and it is drawn by
 * ViewCourseList.
 */
public class LivingFragment extends LiveBaseFragment<CourseListCommand, VuCourseList> implements CourseListCommand {
    @Override
    protected Class<? extends VuCourseList> getVuClass() {
        return ViewCourseList.class;
    }

    /**
     * Both use cases are injected as Lazy, so each one is built on its first get() and that
     * instance is reused afterwards.
     */
    @Inject
    Lazy<HomeRecommendUserCase> homeRecommendUserCase;
    /**
     * This field has the same name as its type, and in expressions such as
     * HomeLiveingUserCase.get() the name resolves to the field and not to the class.
     */
    @Inject
    Lazy<HomeLiveingUserCase> HomeLiveingUserCase;


    private PreferencesUtil preferencesUtil;
    private CourseAdapter adapter;
    /**
     * This is the same list instance that CourseAdapter receives in initView. It must be changed
     * in place with clear and addAll, never reassigned, or the adapter would keep showing the old
     * list.
     */
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> courses = new ArrayList<HomeRecommendBean.DataBean.CourseAllSelectionBean>();
    private List<HomeRecommendBean.DataBean.AdvertisingListBean> banners = new ArrayList<>();

    private LoadingNewDialog loading;
    /**
     * Index of the next item for loadMore. getCourse sets it to the first page's size, and each
     * full page of 20 adds 20, e.g. 20 after the first page and 40 after the next.
     */
    private int offSet;

    private XListView lv_course;
    /**
     * Blocks a second pull-to-refresh during the 1500 ms delay; onLoadFlag likewise blocks a
     * second loadMore until an answer or an error arrives.
     */
    private Boolean onRefreshFlag = true;
    private boolean onLoadFlag = true;
    private FrameLayout fl_neterror;

    @Override
    public CourseAdapter getAdapter() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        getLiveFragmentComponent().inject(this);
        EventBus.getDefault().register(this);
        preferencesUtil = new PreferencesUtil(getContext());
        initView();
        getCourse(false);
    }

    /**
     * Set by getRefreshStatu and used once, in the next onStart.
     */
    private boolean refreshData = false;//判断是否需要刷新正在直播数据

    @Override
    public void onStart() {
        super.onStart();
        if (refreshData) {
            // Cleared before reloading, so one refresh event causes only one reload.
            refreshData = false;
            getCourse(false);
        }

        // The dialog is made at the first onStart and kept while the request runs, so the answer
        // dismisses it even after a pause; onDestroy dismisses one still showing.
        if (loading == null) {
            loading = new LoadingNewDialog(getContext());
        }
    }

    @Override
    protected CourseListCommand getCommand() {
        return this;
    }

    /**
     * 初始化数据
     */
    private void initView() {
        fl_neterror = (FrameLayout) getView().findViewById(R.id.fl_neterror);
        fl_neterror.setOnClickListener(listener);
        //初始化列表
        adapter = new CourseAdapter(getContext(), courses);
        lv_course = (XListView) getView().findViewById(R.id.lv_course);
        lv_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeRecommendBean.DataBean.CourseAllSelectionBean bean = (HomeRecommendBean.DataBean.CourseAllSelectionBean) parent.getAdapter().getItem(position);
                if (bean != null) {
                    // Taps on the placeholder row that getCourse adds for code "000110" (marked
                    // empty) do nothing.
                    if (!bean.isEmpty()) {
                        // "1" opens the series detail screen; any other value opens the
                        // single-course screen with isSerise false. In both cases isStudent is
                        // false only when the stored USER_ID equals the course's appId.
                        if (bean.getIsSeriesCourse().equals("1")) {
                            Intent intent = new Intent(getActivity(), SeriesCourseDetailActivity.class);
                            if (preferencesUtil.gPrefStringValue("USER_ID").equals(bean.getAppId())) {
                                intent.putExtra("isStudent", false);
                            } else {
                                intent.putExtra("isStudent", true);
                            }
                            intent.putExtra("id",  bean.getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                            intent.putExtra("id",  bean.getId());
                            intent.putExtra("isSerise", false);
                            if (preferencesUtil.gPrefStringValue("USER_ID").equals(bean.getAppId())) {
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

        lv_course.setAdapter(adapter);
        lv_course.setPullRefreshEnable(true);
        // Paging stays off until a first page of exactly 20 items arrives.
        lv_course.setPullLoadEnable(false);
        lv_course.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (onRefreshFlag) {
                    onRefreshFlag = false;
                    // The Handler posts to the looper of the thread running onRefresh. After 1500
                    // ms it requests page 0 without the dialog, then stops the refresh header and
                    // re-arms onRefreshFlag.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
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
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Both the offset and the page size of 20 are sent as strings.
        HomeLiveingUserCase.get().fill(offSet + "", "20").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                lv_course.stopLoadMore();
                // The flag is re-armed before parsing, so a parse exception cannot lock paging.
                onLoadFlag = true;
                try {
                    String result = responseBody.string();
                    Log.e("livingCourse", result);
                    JSONObject datas = JSON.parseObject(result);
                    if ("000000".equals(datas.getString("code"))) {
                        List<HomeRecommendBean.DataBean.CourseAllSelectionBean> list = JSON.parseArray(datas.getString("data"), HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                        if (list.size() > 0) {
                            courses.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        // A page of exactly 20 items means more may follow, so offSet advances. A
                        // shorter page ends paging, e.g. offSet 20 with 7 items returned gives 27
                        // rows, turns paging off and leaves offSet at 20.
                        if (list.size() == 20) {
                            lv_course.setPullLoadEnable(true);
                            lv_course.setStartLoad(true);
                            offSet = offSet + list.size();
                        } else {
                            lv_course.setPullLoadEnable(false);
                            lv_course.showBaseline();
                        }
                    } else if ("000110".equals(datas.getString("code"))) {
                        lv_course.setPullLoadEnable(false);
                        lv_course.showBaseline();
                    } else {
                        ToastUitl.showShort(datas.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lv_course.stopLoadMore();
                // After an error, the list is marked as having nothing more to load.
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
     * 获取课程列表数据
     */
    public void getCourse(boolean isLoding) {
        if (isLoding) {
            if (loading != null) {
                loading.show();
            }
        }
        HomeLiveingUserCase.get().fill("0", "20").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Any answer, even one with an error code, shows the list and hides the error
                // frame. setOnTouch(false) lets the list take touches again.
                lv_course.setVisibility(View.VISIBLE);
                fl_neterror.setVisibility(View.GONE);
                lv_course.stopRefresh();
                lv_course.setPullRefreshEnable(true);
                lv_course.setPullLoadEnable(true);
                setOnTouch(false);
                try {
                    String result = responseBody.string();
                    // The raw reply is saved before its code is checked. onError only rebuilds the
                    // list from it when its code is "000000".
                    preferencesUtil.setPreferenceStringValue("LIVING_DATA", result);
                    JSONObject datas = JSON.parseObject(result);
                    // The list is cleared before the code is checked, so a "000101" reply leaves
                    // it empty.
                    courses.clear();
                    adapter.notifyDataSetChanged();
                    if ("000000".equals(datas.getString("code"))) {
                        List<HomeRecommendBean.DataBean.CourseAllSelectionBean> lists = JSON.parseArray(datas.getString("data"), HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                        Log.e("courseSize", "" + lists.size());
                        if (lists.size() > 0) {
                            courses.addAll(lists);
                            // The size decides the footer. 20 turns paging on; 11 to 19 turns it
                            // off and shows the baseline; 1 to 10 turns it off and hides the
                            // baseline. For example, 15 items shows the baseline and 8 hides it.
                            if (lists.size() == 20) {
                                lv_course.setPullLoadEnable(true);
                                lv_course.setStartLoad(true);
                            } else {
                                if (lists.size() > 10) {
                                    lv_course.setPullLoadEnable(false);
                                    lv_course.showBaseline();
                                } else {
                                    lv_course.setPullLoadEnable(false);
                                    lv_course.hideBaseline();
                                }
                            }
                            // loadMore continues from the end of this page.
                            offSet = lists.size();
                        } else {
                            lv_course.hideBaseline();
                        }
                        adapter.notifyDataSetChanged();
                    } else if ("000101".equals(datas.getString("code"))) {
                        //000101 不做处理
                    } else if ("000110".equals(datas.getString("code"))) {
                        //显示空页面
                        HomeRecommendBean.DataBean.CourseAllSelectionBean bean = new HomeRecommendBean.DataBean.CourseAllSelectionBean();
                        // A single row marked empty stands for "nothing to show", and item clicks
                        // skip it.
                        bean.setEmpty(true);
                        courses.add(bean);
                        adapter.notifyDataSetChanged();
                        lv_course.setPullLoadEnable(false);
                    } else {
                        ToastUitl.showShort(datas.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is also dismissed in onError and onCompleted, so whichever callback
                // runs first closes it.
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The disconnect toast is shown only when rows are already on screen.
                if (courses.size() > 0) {
                    ToastCustom.makeText(getContext(), "网络已断开请检查网络", 2000).show();
                }
                String bannerList = preferencesUtil.gPrefStringValue("BANNER1");
                Log.e("BANNER1", "" + bannerList);
                if (!"".equals(bannerList)) {
                    String[] bList = bannerList.split("!");
                    List<String> stringList = new ArrayList<String>();
                    for (int i = 0; i < bList.length; i++) {
                        stringList.add(bList[i]);
                    }

                } else {
                    // With no BANNER1 value stored the list is hidden, though a saved LIVING_DATA
                    // reply below shows it again.
                    lv_course.setVisibility(View.GONE);
                }

                // Falls back to the last saved reply and applies the same size rules as a live
                // answer. With nothing saved, the error frame is shown, and its click retries.
                String result = preferencesUtil.gPrefStringValue("LIVING_DATA");
                if (!StringUtils2.isEmpty(result)) {
                    lv_course.setVisibility(View.VISIBLE);
                    JSONObject datas = JSON.parseObject(result);
                    courses.clear();
                    adapter.notifyDataSetChanged();
                    if ("000000".equals(datas.getString("code"))) {
                        List<HomeRecommendBean.DataBean.CourseAllSelectionBean> lists = JSON.parseArray(datas.getString("data"), HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                        Log.e("courseSize", "" + lists.size());
                        if (lists.size() > 0) {
                            courses.addAll(lists);
                            if (lists.size() == 20) {
                                lv_course.setPullLoadEnable(true);
                                lv_course.setStartLoad(true);
                            } else {
                                if (lists.size() > 10) {
                                    lv_course.setPullLoadEnable(false);
                                    lv_course.showBaseline();
                                } else {
                                    lv_course.setPullLoadEnable(false);
                                    lv_course.hideBaseline();
                                }
                            }
                            offSet = lists.size();
                        } else {
                            lv_course.hideBaseline();
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    fl_neterror.setVisibility(View.VISIBLE);
                }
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
            }
        });
    }

    /**
     * 设置列表是否拦截触摸事件
     *
     * @param isTouch 为true时拦截
     */
    private void setOnTouch(Boolean isTouch) {
        lv_course.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isTouch;
            }
        });
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A retry from the error frame shows the loading dialog, unlike the first load and
            // pull-to-refresh.
            getCourse(true);
        }
    };

    /**
     * 根据token判断是否登陆
     */
    private boolean isLoad() {
        // Returns true when a non-empty TOKEN is stored.
        String token = preferencesUtil.gPrefStringValue("TOKEN");
        if (TextUtils.isEmpty(token)) {
            return false;
        } else {
            return true;
        }
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (context != null) {
                // Caches both the source and the resized images on disk (DiskCacheStrategy.ALL);
                // nothing loads when context is null.
                Glide.with(context).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            }
        }
    }
    @Subscribe
    public void getRefreshStatu(EventBeanRefreshMain eventBean) {
        // Events with isRefresh false leave any pending reload in place.
        if (eventBean.isRefresh()) {
            this.refreshData = true;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // This undoes the register call made in onBindView.
        EventBus.getDefault().unregister(this);
    }

}
