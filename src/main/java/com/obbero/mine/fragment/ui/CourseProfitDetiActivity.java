/*
 * Shows a paged, pull-to-refresh list of income records for one course. The title passed in the
 * intent decides which of two request types is used. initView reads the Title and courseId extras
 * and requests the first page. onRefresh, onLoadMore and the network-error overlay each go back
 * through getRequestMessage or getSendData using the same title test. Both request methods parse
 * the same PayCourseUserListBean response and share the adapter, list and pageNumber fields, so
 * pageNumber acts as a running record count that becomes the offset of the next request.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.PayCourseUserCase;
import com.obbero.base.base.domain.usercase.mine.SendDetiUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.CourseProDetiAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.PayCourseUserListBean;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打赏 课程详情
 */

public class CourseProfitDetiActivity extends BaseActivity implements XListView.IXListViewListener{

    /**
     * Each Lazy builds its use case on the first get() and returns that same instance afterwards;
     * only the method matching the title calls get() on its own field.
     */
    @Inject Lazy<PayCourseUserCase> payCourseUserCase;
    @Inject Lazy<SendDetiUserCase> sendDetiUserCase;

    private TextView tv_detail_title; //课程收益详情 or 打赏收益详情 "Title"的intent传值
    private ImageView iv_courseprofit_deti_back;
    private XListView lv_profit_record;
    private CourseProDetiAdapter adapter;
    private List<PayCourseUserListBean.DataBean> list;
    private PreferencesUtil sp;
    /**
     * title picks the request type in every entry point; courseid must be non-null and non-empty,
     * otherwise both request methods only show a toast.
     */
    private String title, courseid;
    /**
     * Running count of records loaded so far, sent as the pageCount argument of the next load-more
     * request; a first page or refresh resets it to that page's size.
     */
    private int pageNumber = 0;
    private TextView iv_empty_message;
    private FrameLayout fl_neterror;
    /**
     * These flags stop a second refresh or load-more from being scheduled while one is still
     * waiting out its 2-second delay.
     */
    private Boolean onRefreshFlag = true;
    private Boolean onLoadMoreFlag = true;
    /**
     * Created in initView on the UI thread, so the delayed runnables posted to it run there and
     * may touch views directly.
     */
    private Handler mHandler;
    private LoadingNewDialog loading;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_course_profit_deti;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before initView, because initView already starts a request
        // through the lazy use case fields.
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        loading = new LoadingNewDialog(this);
        mHandler = new Handler();
        sp = new PreferencesUtil(this);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        fl_neterror.setOnClickListener(listener);
        tv_detail_title = (TextView) findViewById(R.id.tv_detail_title);
        iv_courseprofit_deti_back = (ImageView) findViewById(R.id.iv_courseprofit_deti_back);
        lv_profit_record = (XListView) findViewById(R.id.lv_profit_record);
        iv_empty_message = (TextView) findViewById(R.id.iv_empty_message);
        // Both pull gestures start enabled; the response handlers turn load-more off once a page
        // returns fewer than 10 records, and a later refresh does not turn it back on.
        lv_profit_record.setXListViewListener(this);
        lv_profit_record.setPullRefreshEnable(true);
        lv_profit_record.setPullLoadEnable(true);
        lv_profit_record.setOverScrollMode(View.OVER_SCROLL_NEVER);
        iv_courseprofit_deti_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // If the title matches neither string, the list stays empty: no request is made here or in
        // any later refresh, load-more or retry.
        title = getIntent().getStringExtra("Title");
        courseid = getIntent().getStringExtra("courseId");
        tv_detail_title.setText(title);
        if ("课程收益详情".equals(title)) {
            loading.show();
            getRequestMessage("0",true);
        } else if ("打赏收益详情".equals(title)) {
            loading.show();
            getSendData("0",true);
        }
    }

    //课程收益
    private void getRequestMessage(String pageCount, final Boolean isLoadMore) {
        // Fetches course-income records from offset pageCount. isLoadMore true means a first page
        // that replaces the adapter, and false means rows are appended to the existing adapter.
        if (null != courseid && !"".equals(courseid)){
            // The token is read from preferences under TOKEN and passed to fill together with the
            // course id and the offset; the subscriber callbacks below update the list on the
            // result.
            payCourseUserCase.get().fill(sp.gPrefStringValue("TOKEN"),courseid,pageCount).execute(new PerSubscriber<ResponseBody>(this) {
                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    // Any response hides the network-error overlay and shows the list again,
                    // before the code field is checked.
                    fl_neterror.setVisibility(View.GONE);
                    lv_profit_record.setVisibility(View.VISIBLE);
                    if (loading != null){
                        loading.dismiss();
                    }
                    try {
                        // string() consumes the body, so the raw JSON is kept in response and
                        // parsed twice: once for code and message, and once into the bean.
                        String response = responseBody.string();
                        Log.e("课程收益",response);
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if ("000000".equals(code)){
                            if (loading != null){
                                loading.dismiss();
                            }
                            PayCourseUserListBean listBean = (PayCourseUserListBean) JsonUtilChain.json2Bean(response, PayCourseUserListBean.class);
                            list = listBean.data;
                            // A new adapter on every first page means a refresh throws away the
                            // old rows instead of appending to them.
                            if (isLoadMore){
                                adapter = new CourseProDetiAdapter(CourseProfitDetiActivity.this);
                                if (list.size() > 0){
                                    adapter.addDataList(list);
                                    lv_profit_record.setAdapter(adapter);
                                    // Example: a first page of 10 rows sets pageNumber to 10; a
                                    // load-more that returns 7 rows raises it to 17 and, because 7
                                    // is under 10, turns load-more off.
                                    pageNumber = list.size();
                                    if (list.size()<10){
                                        lv_profit_record.setPullLoadEnable(false);
                                        lv_profit_record.setFooterDividersEnabled(false);
                                    }
                                }else {
                                    lv_profit_record.setPullLoadEnable(false);
                                    lv_profit_record.setFooterDividersEnabled(false);
                                    // An empty first page hides the list and shows the
                                    // empty-message view in its place.
                                    lv_profit_record.setVisibility(View.INVISIBLE);
                                    iv_empty_message.setVisibility(View.VISIBLE);
                                    ToastUitl.showShort("没有消息");
                                }
                            }else {
                                if (list.size() != 0){
                                    // Load-more adds to the running offset instead of replacing
                                    // it, so the next request continues after every row already
                                    // shown.
                                    pageNumber = pageNumber + list.size();
                                    adapter.addDataList(list);
                                }else {
                                    lv_profit_record.setPullLoadEnable(false);
                                    lv_profit_record.setFooterDividersEnabled(false);
                                    ToastUitl.showShort("已经见底啦~_~");
                                }
                            }
                            // This applies after both branches: any page with fewer than 10 rows
                            // is treated as the last one.
                            if (list.size()<10){
                                lv_profit_record.setPullLoadEnable(false);
                                lv_profit_record.setFooterDividersEnabled(false);
                            }
                            adapter.notifyDataSetChanged();
                        }else if ("000101".equals(code)){
                            MineNavigate.mine2Login(CourseProfitDetiActivity.this, false);
                        }else if ("000110".equals(code)){
                            lv_profit_record.setPullLoadEnable(false);
                            lv_profit_record.setFooterDividersEnabled(false);
                            if (isLoadMore){
                                lv_profit_record.setVisibility(View.INVISIBLE);
                                iv_empty_message.setVisibility(View.VISIBLE);
                            }
                            ToastUitl.showShort(message);
                        }else {
                            lv_profit_record.setVisibility(View.INVISIBLE);
                            iv_empty_message.setVisibility(View.VISIBLE);
                            ToastUitl.showShort(message);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (loading != null){
                        loading.dismiss();
                    }
                    // On a transport error the retry overlay replaces the list; tapping it calls
                    // listener, which asks for offset 0 again.
                    fl_neterror.setVisibility(View.VISIBLE);
                    lv_profit_record.setVisibility(View.GONE);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            });
        }else {
            // Without a course id no request is made, so a loading dialog shown by initView is not
            // dismissed here.
            ToastUitl.showShort("获取失败");
        }
    }

    //打赏收益
    private void getSendData(String pageCount, final Boolean isLoadMore) {
        // Follows the same flow as getRequestMessage for tip income, except that fill receives the
        // offset before the course id and an empty first page shows no toast.
        if (null != courseid && !"".equals(courseid)){
            sendDetiUserCase.get().fill(sp.gPrefStringValue("TOKEN"),pageCount,courseid).execute(new PerSubscriber<ResponseBody>(this) {
                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    fl_neterror.setVisibility(View.GONE);
                    lv_profit_record.setVisibility(View.VISIBLE);
                    if (loading != null){
                        loading.dismiss();
                    }
                    try {
                        String response = responseBody.string();
                        Log.e("打赏收益",response);
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // The success handling matches getRequestMessage step by step, including
                        // the 10-row cutoff and how pageNumber is counted.
                        if ("000000".equals(code)){
                            if (loading != null){
                                loading.dismiss();
                            }
                            PayCourseUserListBean listBean = (PayCourseUserListBean) JsonUtilChain.json2Bean(response, PayCourseUserListBean.class);
                            list = listBean.data;
                            if (isLoadMore){
                                adapter = new CourseProDetiAdapter(CourseProfitDetiActivity.this);
                                if (list.size() > 0){
                                    adapter.addDataList(list);
                                    lv_profit_record.setAdapter(adapter);
                                    pageNumber = list.size();
                                    if (list.size()<10){
                                        lv_profit_record.setPullLoadEnable(false);
                                        lv_profit_record.setFooterDividersEnabled(false);
                                    }
                                }else {
                                    lv_profit_record.setPullLoadEnable(false);
                                    lv_profit_record.setFooterDividersEnabled(false);
                                    lv_profit_record.setVisibility(View.INVISIBLE);
                                    iv_empty_message.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (list.size() != 0){
                                    pageNumber = pageNumber + list.size();
                                    adapter.addDataList(list);
                                }else {
                                    lv_profit_record.setPullLoadEnable(false);
                                    lv_profit_record.setFooterDividersEnabled(false);
                                    ToastUitl.showShort("已经见底啦~_~");
                                }
                            }
                            if (list.size()<10){
                                lv_profit_record.setPullLoadEnable(false);
                                lv_profit_record.setFooterDividersEnabled(false);
                            }
                            adapter.notifyDataSetChanged();
                        }else if ("000101".equals(code)){
                            MineNavigate.mine2Login(CourseProfitDetiActivity.this, false);
                        }else if ("000110".equals(code)){
                            lv_profit_record.setPullLoadEnable(false);
                            lv_profit_record.setFooterDividersEnabled(false);
                            if (isLoadMore){
                                lv_profit_record.setVisibility(View.INVISIBLE);
                                iv_empty_message.setVisibility(View.VISIBLE);
                            }
                            ToastUitl.showShort(message);
                        }else {
                            lv_profit_record.setVisibility(View.INVISIBLE);
                            iv_empty_message.setVisibility(View.VISIBLE);
                            ToastUitl.showShort(message);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (loading != null){
                        loading.dismiss();
                    }
                    fl_neterror.setVisibility(View.VISIBLE);
                    lv_profit_record.setVisibility(View.GONE);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            });
        }else {
            ToastUitl.showShort("获取失败");
        }
    }

    @Override
    public void onRefresh() {
        // Waits 2 seconds, then reloads from offset 0; the flag is re-armed and the indicators are
        // stopped as soon as the request is issued, not when its response arrives.
        if (onRefreshFlag){
            onRefreshFlag = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("课程收益详情".equals(title)) {
                        getRequestMessage("0",true);
                    } else if ("打赏收益详情".equals(title)) {
                        getSendData("0",true);
                    }
                    onRefreshFlag = true;
                    onLoad();
                }
            }, 2000);
        }
    }

    @Override
    public void onLoadMore() {
        // The same 2-second delay applies; the offset sent is the running count, so after pages of
        // 10 and 7 rows the request asks from 17.
        if (onLoadMoreFlag) {
            onLoadMoreFlag = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("课程收益详情".equals(title)) {
                        getRequestMessage(String.valueOf(pageNumber),false);
                    } else if ("打赏收益详情".equals(title)) {
                        getSendData(String.valueOf(pageNumber), false);
                    }
                    onLoadMoreFlag = true;
                    onLoad();
                }
            }, 2000);

        }
    }

    /**
     * Stops both pull indicators and stamps the header with the current local time in yyyy-MM-dd
     * HH:mm:ss form.
     */
    private void onLoad() {
        lv_profit_record.stopRefresh();
        lv_profit_record.stopLoadMore();
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        lv_profit_record.setRefreshTime(dataFormat.format(new Date()));
    }

    /**
     * Retry handler for the network-error overlay: it hides the overlay and reloads the first page
     * of the type that matches the title.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            fl_neterror.setVisibility(View.GONE);
            if ("课程收益详情".equals(title)) {
                getRequestMessage("0",true);
            } else if ("打赏收益详情".equals(title)) {
                getSendData("0", true);
            }
        }
    };
}
