/*
 * Loads the signed-in user's own course list into a refreshable, pageable list, opens a course for
 * playback when an item is clicked, and removes a course through NoCourseDownUserCase. onCreate
 * reads the isCurrent extra once. That flag sets the type filter sent with every list request, and
 * its inverse goes to the adapter. getCourse fetches the first page of 20 and resets the paging
 * state. getMoreCourse then asks for later pages at the shared offset until a short page clears
 * canLoadMore. The view calls back through the CourseCommand methods this activity implements, and
 * a successful removal reloads the first page.
 */
package com.obbero.live.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.live.CourseMoreUserCase;
import com.obbero.base.base.domain.usercase.live.GetPushAddressUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDownUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.bean.json.TeacherLiveJsonBean;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.adapter.TeacherLiveAdapter;
import com.obbero.live.cmd.CourseCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewCourse;
import com.obbero.live.ui.ui_interface.VuCourse;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class MyCourseActivity extends LiveBaseActivity<CourseCommand, VuCourse> implements CourseCommand, TeacherLiveAdapter.SkipOnClickLister {

    /**
     * Created in onCreate. Every request reads the TOKEN value from it, so it must exist before
     * the first getCourse call.
     */
    PreferencesUtil ps;
    private TeacherLiveAdapter adapter;
    /**
     * Only assigned here. getAdapter sets it to a fresh empty list, and each successful first-page
     * response replaces it with that page's data.
     */
    private List<TeacherLiveBean> list;
    /**
     * Stays null when isCurrent is true and becomes "1" otherwise. It is passed unchanged as the
     * filter argument of both the first-page and the later-page requests.
     */
    private String type = null;
    private boolean isCurrent;

    /**
     * DoubleCheckLazy wraps each of these in the injector, so the use case is built on the first
     * get() and reused on later calls.
     */
    @Inject
    Lazy<CourseMoreUserCase> courseMoreUserCaseLazy;
    @Inject
    Lazy<NoCourseDownUserCase> noCourseDownUserCase;
    @Inject
    Lazy<GetPushAddressUserCase> getPushAddressUserCaseLazy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getCourse, because the use-case fields stay null until injection.
        getLiveActivityComponent().inject(this);
        ps = new PreferencesUtil(this);
        isCurrent = getIntent().getBooleanExtra("isCurrent", false);
        Log.e("isCurrent1111", isCurrent + "");
        // Has to be set before getCourse below, which reads type for its request.
        type = isCurrent ? null : "1";
        getVu().initRecycler();
        getCourse();
    }


    /**
     * Always requests limit "20" at offset "0". All three response-code branches empty the
     * adapter, set canLoadMore to true and set offset to 20, so a refresh restarts paging. For
     * example, after a first page, loadMore asks for offset 20 whatever offset had reached before.
     */
    public void getCourse() {
        courseMoreUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), type, "20", "0").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Ends the refresh indicator before parsing, so it stops even when reading the
                // body fails.
                getVu().refreshCompelete();
                try {
                    // The body can be read only once, so it is kept as a string and parsed twice:
                    // once as a raw JSONObject for the code, and once as a bean for the data.
                    String result = responseBody.string();
                    Log.e("courseResult1111", result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    TeacherLiveJsonBean jsonBean = JsonUtilChain.json2Bean(result, TeacherLiveJsonBean.class);
                    // For this code the list is emptied before the user is sent to the login
                    // screen, with false passed to skip2Login.
                    if ("000101".equals(jsonObject.getString("code"))) {
                        adapter.clear();
                        canLoadMore = true;
                        offset = 20;
                        Navigate.skip2Login(MyCourseActivity.this, false);
                    } else if ("000000".equals(jsonObject.getString("code"))) {
                        Log.e("courseResult1111", jsonBean.data.size() + "");
                        adapter.clear();
                        canLoadMore = true;
                        offset = 20;
                        adapter.addAll(jsonBean.data);
                        list = jsonBean.data;
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.clear();
                        canLoadMore = true;
                        offset = 20;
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

    @Override
    protected Class<? extends VuCourse> getVuClass() {
        return ViewCourse.class;
    }


    @Override
    protected CourseCommand getCommand() {
        return this;
    }


    @Override
    public void finishView() {
        finish();
    }


    /**
     * Builds a new empty list and a new adapter on each call and replaces the adapter field. It
     * passes !isCurrent and registers this activity, so item taps reach onSkipClick.
     */
    @Override
    public TeacherLiveAdapter getAdapter() {
        list = new ArrayList<>();
        Log.e("isCurrent1111", isCurrent + "");
        adapter = new TeacherLiveAdapter(this, list, !isCurrent, R.layout.item_mylive_course);
        adapter.setSkipOnClickLister(this);
        return adapter;
    }


    @Override
    public void refresh() {
        getCourse();
    }

    @Override
    public void loadMore() {
        getMoreCourse();
    }

    /**
     * Sends the token and the course id. On code "000000" it reloads the first page, which also
     * resets the paging state, and shows a toast for 2000 ms. On any other code it shows the
     * server's message. Parse and read errors are only printed.
     */
    @Override
    public void deleteCourse(TeacherLiveBean liveBean) {
        noCourseDownUserCase.get().fill(ps.gPrefStringValue("TOKEN"), liveBean.getCourseId()).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = JSON.parseObject(responseBody.string());
                    String msg = jsonObject.getString("message");
                    if ("000000".equals(jsonObject.getString("code"))) {
                        getCourse();
                        ToastBox.makeText(mContext, "下架成功", 2000).show();
                    } else {
                        ToastUitl.showShort(msg);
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

    /**
     * Starts LiveVideoActivity with the clicked bean under "teacherlive" and the isEnd flag under
     * "end".
     */
    @Override
    public void onSkipClick(TeacherLiveBean skipBean, boolean isEnd) {
        Intent videoIntent = new Intent(this, LiveVideoActivity.class);
        videoIntent.putExtra("teacherlive", skipBean);
        videoIntent.putExtra("end", isEnd);
        startActivity(videoIntent);

    }

    /**
     * Start index of the next page. getCourse sets it to 20, and each non-empty later page adds
     * 20.
     */
    private int offset = 20;
    /**
     * Cleared when a later page returns other than 20 items. getCourse sets it back to true.
     */
    private boolean canLoadMore = true;

    /**
     * Worked example: offset is 20 and 20 items arrive, so offset becomes 40 and loading
     * continues. Next, 7 items arrive, so offset becomes 60 and canLoadMore turns false. An empty
     * page changes nothing, so the next call asks for the same offset again.
     */
    public void getMoreCourse() {
        if (!canLoadMore) {
            // The indicator is ended here too, because no request is made that would end it.
            getVu().loadMoreComplete();
            return;
        }
        courseMoreUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), type, "20", offset + "").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                getVu().loadMoreComplete();
                try {
                    String result = responseBody.string();
                    Log.e("courseResult1111", result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    TeacherLiveJsonBean jsonBean = JsonUtilChain.json2Bean(result, TeacherLiveJsonBean.class);
                    // Unlike getCourse, this redirect leaves the loaded items and the paging state
                    // unchanged.
                    if ("000101".equals(jsonObject.getString("code"))) {
                        Navigate.skip2Login(MyCourseActivity.this, false);
                    } else if ("000000".equals(jsonObject.getString("code"))) {
                        Log.e("currentPage", jsonBean.data.size() + "");
                        if (jsonBean.data.size() > 0) {
                            offset = offset + 20;
                            if (jsonBean.data.size() != 20)
                                canLoadMore = false;
                            adapter.addAll(jsonBean.data);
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
}
