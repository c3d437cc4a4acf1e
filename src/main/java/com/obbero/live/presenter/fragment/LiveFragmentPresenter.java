/*
 * Drives a teacher's course screen with two adapters, one for current courses and one for ended
 * courses. getCourse runs on every onStart and fills both lists from one home request, while
 * refresh and loadMore page through the current list with a separate paged request. The view must
 * call getAdapter and getEndAdapter before any response arrives, because the callbacks clear and
 * fill those adapters. The isDataing flag allows only one paged request at a time, pageNumber
 * holds the page that was sent, and list holds the latest page so loadMore can tell whether more
 * pages remain.
 */
package com.obbero.live.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.live.NoLiveInfoPageUserCase;
import com.obbero.base.base.domain.usercase.live.TeacherHomeUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.CourseHome;
import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.bean.json.TeacherLiveJsonBean;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.adapter.TeacherLiveAdapter;
import com.obbero.live.cmd.LiveCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.activity.LiveVideoActivity;
import com.obbero.live.presenter.activity.MyCourseActivity;
import com.obbero.live.presenter.base.LiveBaseFragment;
import com.obbero.live.ui.ViewLive;
import com.obbero.live.ui.ui_interface.VuLive;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Is both the command object handed to the view (getCommand returns this) and the click listener
 * of both adapters, so row taps come back to onSkipClick.
 */
public class LiveFragmentPresenter extends LiveBaseFragment<LiveCommand, VuLive> implements LiveCommand, TeacherLiveAdapter.SkipOnClickLister {
    /**
     * Each Lazy builds its use case on the first get() and reuses it afterwards; getData uses this
     * one for the paged current-course request.
     */
    @Inject
    Lazy<NoLiveInfoPageUserCase> noLiveInfoPageUserCaseLazy;

    @Inject
    Lazy<GetPushAddressUserCase> getPushAddressUserCaseLazy;
    /**
     * Used only by deleteCourse.
     */
    @Inject
    Lazy<NoCourseDownUserCase> noCourseDownUserCase;

    /**
     * Used only by getCourse, which loads the current and ended sections together.
     */
    @Inject
    Lazy<TeacherHomeUserCase> teacherHomeUserCaseLazy;
    @Inject
    BusProvider eventBus;

    /**
     * The current-course adapter, which getData and getCourse both clear and fill.
     */
    TeacherLiveAdapter adapter;
    TeacherLiveAdapter endAdapter;
    /**
     * Starts as the adapter's backing list, but getData reassigns it to the last page received, so
     * afterwards it only tells loadMore how many rows that page had.
     */
    ArrayList<TeacherLiveBean> list;
    ArrayList<TeacherLiveBean> endList;

    /**
     * Sent as a string with each paged request; the threshold of 10 in loadMore matches it.
     */
    String pageSize = "10";
    /**
     * Zero-based: refresh resets it to 0, and each load adds 1 before the request is sent.
     */
    int pageNumber = 0;  //页数
    String token;
    /**
     * Set when a paged request starts and cleared in onNext or onError; while it is set, getData
     * returns at once and drops the call.
     */
    boolean isDataing;
    /**
     * Created in onBindView; every request reads the "TOKEN" preference through it.
     */
    PreferencesUtil ps;

    /**
     * The two modes of getData: replace the rows from page 0, or append the next page.
     */
    final int TYPE_REFRESH = 0, TYPE_LOAD = 1;

    /**
     * getCourse, getData and deleteCourse read ps and the injected lazies, so they rely on this
     * having run first.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        ps = new PreferencesUtil(getContext());
        getLiveFragmentComponent().inject(this);
    }

    @Override
    protected Class getVuClass() {
        return ViewLive.class;
    }

    @Override
    protected LiveCommand getCommand() {
        return this;
    }

    /**
     * Creates a fresh empty list and adapter on each call and replaces the fields; the false flag
     * is what sets it apart from the ended-course adapter, which passes true.
     */
    public TeacherLiveAdapter getAdapter() {
        list = new ArrayList<>();
        adapter = new TeacherLiveAdapter(getContext(), list, false, R.layout.item_mylive_course);
        adapter.setSkipOnClickLister(this);
        return adapter;
    }


    public TeacherLiveAdapter getEndAdapter() {
        endList = new ArrayList<>();
        endAdapter = new TeacherLiveAdapter(getContext(), endList, true, R.layout.item_mylive_course);
        endAdapter.setSkipOnClickLister(this);
        return endAdapter;
    }


    @Override
    public void refresh() {
        getData(TYPE_REFRESH);
    }

    @Override
    public void onStart() {
        super.onStart();
        getCourse();
    }

    /**
     * Asks for the next page only when the last page was full. For example, a 7-row page gives 7 <
     * 10, so no request is sent and the view's load-more indicator is simply stopped.
     */
    @Override
    public void loadMore() {
        if (list.size() >= 10) {
            getData(TYPE_LOAD);
        } else {
            getVu().loadMoreComplete();
        }
    }

    /**
     * Sends the stored token with the course id. On code 000000 it reloads both sections through
     * getCourse; on any other code it shows the server's message. Read and parse errors are only
     * printed.
     */
    @Override
    public void deleteCourse(final TeacherLiveBean bean) {
        noCourseDownUserCase.get()
                .fill(ps.gPrefStringValue("TOKEN"), bean.getCourseId())
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody o) {
                        super.onNext(o);
                        JSONObject jsonObject;
                        try {
                            jsonObject = JSON.parseObject(o.string());
                            String message = jsonObject.getString("message");
                            if ("000000".equals(jsonObject.getString("code"))) {
                                getCourse();
                            } else {
                                ToastUitl.showShort(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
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

    @Override
    public void createCourse() {
        // Starts an activity by a custom action string rather than by class.
        startActivity(new Intent("android.intent.action.ll_create_course"));
    }

    @Override
    public void getMore(boolean isCurrent) {
        // Passes the tapped section as the isCurrent extra.
        Intent intent = new Intent(getContext(), MyCourseActivity.class);
        intent.putExtra("isCurrent", isCurrent);
        startActivity(intent);
    }

    /**
     * 000101 clears the current rows and opens login, and 000105 clears them and shows the empty
     * view. 000000 shows each section only when it has rows. Other codes leave the screen
     * unchanged.
     */
    public void getCourse() {
        teacherHomeUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String object = responseBody.string();
                    JSON.parseObject(object);
                    Log.e("courselist", object);
                    CourseHome courseHome = JsonUtilChain.
                            json2Bean(object, CourseHome.class);
                    if ("000101".equals(courseHome.getCode())) {
                        adapter.clear();
                        Navigate.skip2Login(getActivity(), false);
                    } else if ("000105".equals(courseHome.getCode())) {
                        adapter.clear();
                        ((ViewLive) getVu()).hideEmpty(false);
                    } else if (courseHome.getCode().equals("000000")) {
                        // Example: with 0 ended and 2 living courses, the ended section is hidden,
                        // the current section shows 2 rows, the empty view is hidden, and the
                        // check at the end does not fire.
                        if (courseHome.getData().getEndCourse().size() == 0) {
                            ((ViewLive) getVu()).hideEndView(true);
                        } else {
                            ((ViewLive) getVu()).hideEndView(false);
                            ((ViewLive) getVu()).hideEmpty(true);
                            endAdapter.clear();
                            endAdapter.addAll(courseHome.getData().getEndCourse());
                        }
                        if (courseHome.getData().getLivingCourse().size() == 0) {
                            ((ViewLive) getVu()).hideCurrentView(true);
                        } else {
                            ((ViewLive) getVu()).hideCurrentView(false);
                            ((ViewLive) getVu()).hideEmpty(true);
                            adapter.clear();
                            adapter.addAll(courseHome.getData().getLivingCourse());
                        }
                        // Runs after both branches, so it shows the empty view again even though
                        // neither branch hid it.
                        if (courseHome.getData().getEndCourse().size() == 0 && courseHome.getData().getLivingCourse().size() == 0) {
                            ((ViewLive) getVu()).hideEmpty(false);
                        }
                    }
                } catch (IOException e) {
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
     * A refresh clears the rows and resets the page before sending, and a load increments the page
     * first. Because of the isDataing guard, a refresh or load that comes in while a request is
     * pending is ignored rather than queued.
     */
    public void getData(final int type) {
        if (isDataing) return;
        isDataing = true;
        switch (type) {
            case TYPE_REFRESH:
                adapter.clear();
                pageNumber = 0;
                break;
            case TYPE_LOAD:
                pageNumber++;
                break;
        }
        token = ps.gPrefStringValue("TOKEN");
        // Opens login when no token is stored; the request below is still sent.
        if (token == null) {
            Navigate.skip2Login(getActivity(), false);
        }
        noLiveInfoPageUserCaseLazy.get()
                .fill(pageNumber + "", pageSize, token, "")
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody o) {
                        super.onNext(o);
                        // Both indicators are stopped and the flag is cleared before parsing, so
                        // the next request is unblocked whichever branch follows.
                        getVu().refreshCompelete();
                        getVu().loadMoreComplete();
                        isDataing = false;
                        try {
                            String json = o.string();
                            Log.e("courseresult", json);
                            JSONObject jsonObject = JSON.parseObject(json);
                            TeacherLiveJsonBean bean = JsonUtilChain.json2Bean(json, TeacherLiveJsonBean.class);
                            if ("000101".equals(jsonObject.getString("code"))) {
                                adapter.clear();
                                Navigate.skip2Login(getActivity(), false);
                            } else if ("000105".equals(jsonObject.getString("code"))) {
                                // On page 0 this shows the empty view. On a later page, list
                                // becomes empty, so the next loadMore sees 0 < 10 and stops.
                                if (pageNumber == 0) {
                                    adapter.clear();
                                    ((ViewLive) getVu()).hideEmpty(false);
                                } else {
                                    list = new ArrayList<>();
                                }
                            } else if ("000000".equals(jsonObject.getString("code"))) {
                                // Page 0 replaces the rows; later pages append to the rows already
                                // shown.
                                if (pageNumber == 0) {
                                    adapter.clear();
                                }
                                ((ViewLive) getVu()).hideEmpty(true);
                                if (bean != null) {

                                    // The first page replaces the shown rows and later pages are
                                    // appended; list holds the latest page, so the size check in
                                    // loadMore sees the last page's size.
                                    if (bean.data == null) {
                                        list = new ArrayList<>();
                                        getVu().loadMoreComplete();
                                        return;
                                    }
                                    adapter.addAll(bean.data);
                                    list = bean.data;
                                }
                            } else {
                                // Any unrecognised code removes all current rows.
                                adapter.clear();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Resets the indicators and the flag so a later refresh or load can run;
                    // pageNumber keeps the value it was advanced to.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getVu().refreshCompelete();
                        getVu().loadMoreComplete();
                        isDataing = false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }


    /**
     * 跳转到videoActivity
     *
     * @param live
     * @param isEnd
     */
    @Subscribe
    @Override
    public void onSkipClick(TeacherLiveBean live, boolean isEnd) {
        // Sends the clicked course and whether it came from the ended list as extras; the method
        // is both the adapter callback and an EventBus subscriber.
        Intent intent = new Intent(getContext(), LiveVideoActivity.class);
        intent.putExtra("teacherlive", live);
        intent.putExtra("end", isEnd);
        startActivity(intent);

    }


    @Override
    public void onDestroyView() {
        // Unregisters from the default EventBus before teardown so the subscribed onSkipClick no
        // longer receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
