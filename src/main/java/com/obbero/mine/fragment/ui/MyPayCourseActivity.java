/*
 * Shows the signed-in user's paid courses in an XListView with pull-to-refresh and load-more
 * paging. onCreate injects the use case, and initView wires the list and then requests page one as
 * a refresh. Each pull posts a request after a 2000 ms delay. loadData reads the stored TOKEN,
 * parses the JSON reply, and either sends the user to login or replaces or appends rows, turning
 * load-more off once a page has fewer than ten rows. pageNumber and the adapter are the state
 * shared between refreshes and load-mores.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.obbero.base.base.domain.usercase.mine.PayCourseListUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.PayCourseAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.PayCourseBean;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class MyPayCourseActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView lv_pay_course;
    private PayCourseAdapter adapter;
    private Handler mHandler;
    private PreferencesUtil sp;
    private List<PayCourseBean.DataBean> list;
    private ImageView iv_paycourse_back;

    /**
     * Next page to request on load-more. Page 1 comes from refresh, which sets this to 2 when it
     * arrives, so until then load-more asks for page 1. It advances only when a load-more page
     * returns rows.
     */
    private int pageNumber = 1;
    /**
     * These two flags block a second pull of the same kind only while its request waits out the
     * 2000 ms delay; each flag is reset in the posted runnable right after loadData is called, not
     * when the response arrives.
     */
    private Boolean onRefreshFlag = true;
    private Boolean onLoadMoreFlag = true;
    @Inject
    Lazy<PayCourseListUserCase> payCourseListUserCase;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_pay_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initView, because initView's first loadData calls
        // payCourseListUserCase.get().
        this.getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        mHandler = new Handler();
        sp = new PreferencesUtil(this);
        lv_pay_course = (XListView) findViewById(R.id.lv_pay_course);
        iv_paycourse_back = (ImageView) findViewById(R.id.iv_paycourse_back);
        iv_paycourse_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_pay_course.setXListViewListener(this);
        lv_pay_course.setPullRefreshEnable(true);
        lv_pay_course.setPullLoadEnable(true);
        lv_pay_course.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        adapter = new PayCourseAdapter(this);
        lv_pay_course.setAdapter(adapter);
        // The first page is loaded as a refresh, which replaces the adapter that later load-more
        // results are appended to.
        loadData("1",true);
    }

    /**
     * 获取已经付费的课程
     */
    private void loadData(String pageIndex, final Boolean isRefresh) {
        // The token is read from preferences on every call, and the page index is passed as a
        // string such as "1" or "3".
        payCourseListUserCase.get().fill(sp.gPrefStringValue("TOKEN"), pageIndex).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The body can be read only once; if the read fails, the IOException handler
                    // below just prints the trace and leaves the list unchanged.
                    String responseBodys = responseBody.string();
                    Log.e("我购买的课程", responseBodys);
                    PayCourseBean payCouresBean = (PayCourseBean) JsonUtilChain.json2Bean(responseBodys, PayCourseBean.class);
                    // Code "000101" sends the user to the login screen; only "000000" updates the
                    // list, and any other code changes nothing.
                    if ("000101".equals(payCouresBean.code)) {
                        MineNavigate.mine2Login(MyPayCourseActivity.this);
                    } else if (payCouresBean.code.equals("000000")) {
                        list = payCouresBean.data;
                        if (isRefresh == true) {
                            // A refresh always restarts paging: the next load-more asks for page
                            // 2, and a new adapter replaces the old rows instead of adding to
                            // them.
                            pageNumber = 2;
                            lv_pay_course.setPullLoadEnable(true);
                            adapter = new PayCourseAdapter(MyPayCourseActivity.this);
                            if (list.size() > 0) {
                                adapter.addDataList(list);
                                lv_pay_course.setAdapter(adapter);
                                if (list.size() < 10) {
                                    lv_pay_course.setPullLoadEnable(false);
                                    lv_pay_course.setFooterDividersEnabled(false);
                                }
                            } else {
                                ToastUitl.showShort("没有消息");
                            }
                        } else {
                            // A load-more appends to the current adapter and advances the page
                            // only when rows come back; for example, page 2 returning 10 rows
                            // makes the next request page 3.
                            if (list.size() != 0) {
                                pageNumber++;
                                adapter.addDataList(list);
                            } else {
                                lv_pay_course.setPullLoadEnable(false);
                                ToastUitl.showShort("已经见底啦~_~");
                            }
                        }
                        if (list.size() == 0 && isRefresh == false) {
                            lv_pay_course.setPullLoadEnable(false);
                            ToastUitl.showShort("已经见底啦~_~");
                        }
                        // This applies on both paths, so any page with fewer than ten rows is
                        // treated as the last; for example, a refresh returning 7 rows or a
                        // load-more returning 0 both turn load-more off.
                        if (list.size() < 10) {
                            lv_pay_course.setPullLoadEnable(false);
                            lv_pay_course.setFooterDividersEnabled(false);
                        }
                        adapter.notifyDataSetChanged();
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
    public void onRefresh() {
        if (onRefreshFlag) {
            onRefreshFlag = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData("1", true);
                    onRefreshFlag = true;
                    onLoad();
                }
            }, 2000);
        }

    }

    @Override
    public void onLoadMore() {
        if (onLoadMoreFlag) {
            onLoadMoreFlag = false;
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // pageNumber is read when the runnable runs after the delay, so it reflects
                    // any page that arrived in the meantime.
                    loadData(String.valueOf(pageNumber), false);
                    onLoadMoreFlag = true;
                    // onLoad runs right after the request is issued, so the pull indicators stop
                    // before the response has been handled.
                    onLoad();
                }
            }, 2000);
        }

    }

    /**
     * Stops both pull indicators and shows the current local time as the last refresh time.
     */
    private void onLoad() {
        lv_pay_course.stopRefresh();
        lv_pay_course.stopLoadMore();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        lv_pay_course.setRefreshTime(format.format(new Date()));
    }
}
