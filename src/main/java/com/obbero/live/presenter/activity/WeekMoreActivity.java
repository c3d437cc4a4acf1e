/*
 * Shows one expandable list whose groups are three course sections, section type 0, then 1, then
 * 2, each fetched in pages of 20 through WeekSelectionUserCase. The fields offSet and LoadType
 * carry the paging position across calls. loadData's response handler appends each page to the
 * current section's group. When a page comes back short, or with code "000110", it moves to the
 * next section with the offset reset and requests that section at once. Once this chain stops,
 * reaching the bottom of the list asks for the next page of the current section. Any request error
 * clears the list and shows a retry frame that restarts from section 0.
 */
package com.obbero.live.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.mine.WeekSelectionUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.HomeRecommendBean;
import com.obbero.core.bean.WeekMore;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.utils.LiveFastUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.WrapperExpandableListAdapter;
import com.obbero.live.R;
import com.obbero.live.adapter.WeekMoreAdapter;
import com.obbero.live.cmd.WeekCommand;
import com.obbero.live.navigation.LiveFastEntry;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewWeek;
import com.obbero.live.ui.ui_interface.VuWeek;
import com.obbero.live.utils.widget.FloatingGroupExpandableListView;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 本周精选、上周回顾、经典课程的分组课程列表
 * 命令+视图模式
 */
public class WeekMoreActivity extends LiveBaseActivity<WeekCommand, VuWeek> implements WeekCommand {

    /**
     * Lazy, so the use case is only built when the first page is requested. It must be injected in
     * onCreate before loadData runs.
     */
    @Inject
    Lazy<WeekSelectionUserCase> weekSelectionUserCase;
    private ImageView iv_back,iv_start_live;
    private FloatingGroupExpandableListView fel_course;
    private List<WeekMore> weekMores;
    private WeekMoreAdapter weekMoreAdapter;
    /**
     * Count of courses already received for the current section. It is sent as the request offset
     * and reset to 0 whenever LoadType moves on.
     */
    private int offSet = 0;
    private int LoadType = 0;//0：本周精选；1：上周回顾；2：经典课程
    private PreferencesUtil preferencesUtil;
    /**
     * Guards scroll-triggered requests against duplicates. It is set before such a request and
     * cleared in onCompleted.
     */
    private boolean isLoading = false;
    private FrameLayout fl_neterror;
    private LoadingNewDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.title_bg_all).init();
        // Injection has to happen before loadData below, which reads weekSelectionUserCase.
        getLiveActivityComponent().inject(this);
        preferencesUtil = new PreferencesUtil(this);
        loading = new LoadingNewDialog(this);
        Log.e("screenSize", ScreenUtil.screenWidth+" "+UiUtils.px2dip(this,ScreenUtil.screenWidth)+"  "+ScreenUtil.densityDpi);
        initView();
        // Starts the chain at section 0. LoadType is already 0 here, and the response handler
        // branches on LoadType, not on this argument.
        loadData("0");
    }


    @Override
    protected Class<? extends VuWeek> getVuClass() {
        return ViewWeek.class;
    }


    @Override
    protected WeekCommand getCommand() {
        return this;
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_start_live=findViewById(R.id.iv_start_live);
        iv_start_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When startToLive returns 1, a toast is shown and the button is hidden. Any other
                // result leaves the button visible.
                int isFast= LiveFastEntry.startToLive(mContext,preferencesUtil.gPrefStringValue("FAST_COURSEID"));
                if (isFast==1){
                    ToastUitl.showShort("课程已下架");
                    iv_start_live.setVisibility(View.GONE);
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fel_course = findViewById(R.id.fel_course);
        // 去除组的效果
        fel_course.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setClickable(true);
                // Returning true consumes the click, so ExpandableListView never collapses a group
                // that openItem expanded.
                return true;
            }
        });
        fl_neterror = findViewById(R.id.fl_neterror);
        fl_neterror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame is hidden before the retry. onError has already emptied the list and
                // reset offSet and LoadType, so the retry rebuilds from section 0.
                fl_neterror.setVisibility(View.GONE);
                loadData("0");
            }
        });
        weekMores = new ArrayList<>();
        weekMoreAdapter = new WeekMoreAdapter(this, weekMores);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(weekMoreAdapter);
        fel_course.setAdapter(wrapperAdapter);

        // 关闭GroupIndicator图标
        fel_course.setGroupIndicator(null);

        fel_course.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Fires only when scrolling stops with the last row visible. With 42 rows, group
                // headers included, that means a last visible position of 41.
                if (i == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    if (TimeUtils.isFastClick()) {
                        return;
                    }
                    if (!isLoading){
                        isLoading=true;
                        // Requests the next page of whichever section LoadType currently points
                        // to, at the stored offSet.
                        loadData(LoadType + "");
                    }

                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        weekMoreAdapter.setWeekMoreItemListener(new WeekMoreAdapter.WeekMoreItemListener() {
            @Override
            public void itemClick(int groupPosition, int childPosition) {
                Log.e("itemClicks", groupPosition + "  " + childPosition);
                // Only group indexes inside weekMores are followed. A series course
                // (IsSeriesCourse "1") opens SeriesCourseDetailActivity, and any other course
                // opens CourseDetailActivity with isSerise false.
                if (groupPosition < weekMores.size())
                {
                    HomeRecommendBean.DataBean.CourseAllSelectionBean courseAllSelectionBean = weekMores.get(groupPosition).getCourses().get(childPosition);
                    if (childPosition < weekMores.get(groupPosition).getCourses().size()) {
                        if (courseAllSelectionBean.getIsSeriesCourse().equals("1")) {
                            Intent intent = new Intent(WeekMoreActivity.this, SeriesCourseDetailActivity.class);
                            intent.putExtra("id", courseAllSelectionBean.getId());
                            // isStudent is false only when the stored USER_ID equals the course's
                            // appId, and true otherwise.
                            if (preferencesUtil.gPrefStringValue("USER_ID").equals(courseAllSelectionBean.getAppId())) {
                                intent.putExtra("isStudent", false);
                            } else {
                                intent.putExtra("isStudent", true);
                            }
                            WeekMoreActivity.this.startActivity(intent);

                        } else {
                            Intent intent = new Intent(WeekMoreActivity.this, CourseDetailActivity.class);
                            intent.putExtra("id", courseAllSelectionBean.getId());
                            intent.putExtra("isSerise", false);
                            if (preferencesUtil.gPrefStringValue("USER_ID").equals(courseAllSelectionBean.getAppId())) {
                                intent.putExtra("isStudent", false);
                            } else {
                                intent.putExtra("isStudent", true);
                            }
                            WeekMoreActivity.this.startActivity(intent);
                        }
                    }
                }


            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so the button reflects a FAST_COURSEID that was stored or
        // cleared while another activity was in front.
        if (TextUtils.isEmpty(preferencesUtil.gPrefStringValue("FAST_COURSEID")))
        {
            iv_start_live.setVisibility(View.GONE);
        }
        else{
            iv_start_live.setVisibility(View.VISIBLE);
            LiveFastUtils.setImage(this,iv_start_live);
        }
    }

    /**
     * Loads one page of up to 20 courses for section type "0", "1" or "2" from the current offset,
     * into that section's group of weekMores (a section that answered no data has none).
     */
    private void loadData(String type) {
        // The offset and the page size are sent as strings. offSet is read at this point, so it
        // must already hold the position for the section being requested.
        weekSelectionUserCase.get().fill(type, offSet + "", "20")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Reset on completion so that the next scroll to the bottom can request
                        // again.
                        isLoading=false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The list, offset and section are all reset, so whatever was shown is
                        // discarded and the retry starts over from section 0.
                        weekMores.clear();
                        weekMoreAdapter.notifyDataSetChanged();
                        offSet = 0;
                        LoadType = 0;
                        fl_neterror.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        fl_neterror.setVisibility(View.GONE);
                        try {
                            String result = responseBody.string();
                            Log.e("weekMore----", result);
                            JSONObject object = JSON.parseObject(result);
                            // Only code "000000" carries a page. Code "000110" only advances the
                            // section, and any other code shows the server message without
                            // changing any state.
                            if ("000000".equals(object.getString("code"))) {
                                List<HomeRecommendBean.DataBean.CourseAllSelectionBean> selectionBeans = JSON.parseArray(
                                        object.getString("data"), HomeRecommendBean.DataBean.CourseAllSelectionBean.class);
                                Log.e("courseSize",selectionBeans.size()+"");
                                // Advanced before grouping, because the section 1 and section 2
                                // checks below rely on this updated value.
                                offSet = offSet + selectionBeans.size();
                                if (LoadType == 0) {
                                    // While LoadType is 0 the list holds only section 0's group,
                                    // so a non-empty list means this page continues that group.
                                    if (weekMores.size() > 0) {
                                        weekMores.get(0).getCourses().addAll(selectionBeans);
                                    } else {
                                        WeekMore weekMore = new WeekMore();
                                        weekMore.setType("本周精选");
                                        weekMore.getCourses().addAll(selectionBeans);
                                        weekMores.add(weekMore);
                                    }
                                    weekMoreAdapter.notifyDataSetChanged();
                                    openItem();
                                    // A page shorter than 20 ends the section. For example, 12
                                    // courses leave offSet at 12; then LoadType becomes 1, offSet
                                    // becomes 0 and type "1" is requested at once.
                                    if (selectionBeans.size() < 20) {
                                        LoadType = 1;
                                        offSet = 0;
                                        loadData(LoadType + "");
                                    }
                                } else if (LoadType == 1) {
                                    // Once a page of section 1 has arrived, its group is the last
                                    // one, so later pages append there.
                                    if (offSet > selectionBeans.size()) {
                                        weekMores.get(weekMores.size() - 1).getCourses().addAll(selectionBeans);
                                    } else {
                                        WeekMore weekMore = new WeekMore();
                                        weekMore.setType("上周回顾");
                                        weekMore.getCourses().addAll(selectionBeans);
                                        weekMores.add(weekMore);
                                    }
                                    weekMoreAdapter.notifyDataSetChanged();
                                    openItem();
                                    if (selectionBeans.size() < 20) {
                                        LoadType = 2;
                                        offSet = 0;
                                        loadData(LoadType + "");
                                    }
                                } else if (LoadType == 2) {
                                    // This is the same test as for section 1. A first page of 20
                                    // takes offSet from 0 to 20, and 20 > 20 fails, so a new group
                                    // is added. A following page of 5 makes offSet 25 > 5, so it
                                    // joins that last group. An empty first page still adds an
                                    // empty group.
                                    if (offSet > selectionBeans.size()) {
                                        weekMores.get(weekMores.size() - 1).getCourses().addAll(selectionBeans);
                                    } else {
                                        WeekMore weekMore = new WeekMore();
                                        weekMore.setType("经典课程");
                                        weekMore.getCourses().addAll(selectionBeans);
                                        weekMores.add(weekMore);
                                    }
                                    weekMoreAdapter.notifyDataSetChanged();
                                    // Section 2 is the last, so nothing is chained here, and more
                                    // of it loads only from the bottom-of-list scroll.
                                    openItem();
                                }
                            } else if ("000110".equals(object.getString("code"))) {
                                if (LoadType == 0) {
                                    // On "000110" no group is added and the next section is
                                    // requested from offset 0. For section 2 nothing more happens.
                                    offSet = 0;
                                    LoadType = 1;
                                    loadData(LoadType + "");
                                } else if (LoadType == 1) {
                                    LoadType = 2;
                                    offSet = 0;
                                    loadData(LoadType + "");
                                }
                            } else {
                                ToastUitl.showShort(object.getString("message"));
                            }
                        } catch (Exception e) {
                            // Read or parse failures are only printed, and the list and paging
                            // state stay as they were.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * 打开所有item
     */
    private void openItem() {
        // Expands every group on each call, so groups added since the last call open too.
        for (int i = 0; i < weekMores.size(); i++) {
            fel_course.expandGroup(i);
        }
    }
}
