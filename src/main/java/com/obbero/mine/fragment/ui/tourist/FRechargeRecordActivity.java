/*
 * Shows one of two paged record lists, chosen by the "title" intent extra, in a pull-to-refresh
 * XListView. initView reads the title, wires the list listeners and starts a first fetch from
 * offset 0. getFlowInfo and getFlowUse each call their injected use case with the stored "TOKEN"
 * preference and an offset, then act on the "code" field of the JSON reply. Rows go into flowList,
 * which the adapter displays, and offset tracks how many rows it holds so the next load-more asks
 * for the following page. Network errors swap the list for a retry overlay whose click reloads
 * from offset 0.
 */
package com.obbero.mine.fragment.ui.tourist;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.FlowBuyRecordUserCase;
import com.obbero.base.base.domain.usercase.mine.FlowUseRecordUserCase;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.FlowRecordAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.FlowRecordBean;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.utils.DataUtils;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Every branch that picks a request or an adapter compares title against the same two literal
 * strings, so these must match the extra sent by the caller.
 */
public class FRechargeRecordActivity extends BaseActivity implements View.OnClickListener {
    private String title;
    private XListView lv_list;
    private TextView tv_empty, tv_title_name;
    private ImageView iv_flowbuy_back;
    private Handler mHandler;
    private PreferencesUtil sp;
    /**
     * Rows shown by the adapter; the reply handlers clear it or add to it and then call
     * notifyDataSetChanged.
     */
    private ArrayList<FlowRecordBean.DataBean> flowList;
    private FlowRecordAdapter adapter;
    @Inject
    Lazy<FlowBuyRecordUserCase> flowBuyRecordUserCase;
    @Inject
    Lazy<FlowUseRecordUserCase> flowUseRecordUserCase;
    /**
     * Count of rows currently in flowList, sent as the offset of the next load-more request;
     * refreshes always send "0" instead.
     */
    private int offset = 0;
    private FrameLayout fl_neterror;
    /**
     * Keeps a second delayed refresh from being queued while one is still pending.
     */
    private Boolean onRefreshFlag = true;
    private Boolean onLoadMoreFlag = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_flowbug_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before initView, because initView already calls the use cases'
        // get().
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        mHandler = new Handler();
        sp = new PreferencesUtil(FRechargeRecordActivity.this);
        title = getIntent().getStringExtra("title");
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        iv_flowbuy_back = (ImageView) findViewById(R.id.iv_flowbuy_back);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        lv_list = (XListView) findViewById(R.id.lv_list);
        lv_list.setPullLoadEnable(true);//允许加载更多
        lv_list.setPullRefreshEnable(true);
        lv_list.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                if (onRefreshFlag) {
                    onRefreshFlag = false;
                    // The refresh request is posted 1.5 s later, and onRefreshFlag is set again
                    // once the request has been issued, not when its reply arrives.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (title.equals("流量充值记录")) {
                                getFlowInfo("0",true);
                            } else if (title.equals("流量消耗记录")) {
                                getFlowUse("0",true);
                            }
                            onRefreshFlag = true;
                        }
                    }, 1500);
                }

            }

            @Override
            public void onLoadMore() {
                Log.e("上啦","load");

                // Load-more sends the current offset with isrefresh false, so new rows are
                // appended instead of replacing the list.
                if (onLoadMoreFlag) {
                    onLoadMoreFlag = false;
                    if (title.equals("流量充值记录")) {
                        getFlowInfo(String.valueOf(offset),false);
                    } else if (title.equals("流量消耗记录")) {
                        getFlowUse(String.valueOf(offset),false);
                    }
                    onLoadMoreFlag = true;
                }
            }
        });
        fl_neterror.setOnClickListener(listener);
        iv_flowbuy_back.setOnClickListener(this);

        flowList = new ArrayList<>();

        // The title picks the heading, the adapter's mode argument (1 or 2) and which use case is
        // fetched.
        if (title.equals("流量充值记录")) {
            tv_title_name.setText("流量充值记录");
            adapter = new FlowRecordAdapter(FRechargeRecordActivity.this, flowList, 1);
            getFlowInfo("0",true);
        } else if (title.equals("流量消耗记录")) {
            tv_title_name.setText("流量消耗记录");
            adapter = new FlowRecordAdapter(FRechargeRecordActivity.this,  flowList, 2);
            getFlowUse("0",true);
        }
        lv_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener.
        if (v == iv_flowbuy_back) finish();
    }

    /**
     * Fetches records through flowBuyRecordUserCase. With isrefresh true the list is cleared
     * before the new rows are added; otherwise they are appended.
     */
    private void getFlowInfo(String offsets, final Boolean isrefresh) {
        flowBuyRecordUserCase.get()
                .fill(sp.gPrefStringValue("TOKEN"), offsets)
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a request failure the list is hidden behind fl_neterror and both pull
                        // indicators are stopped; tapping the overlay reloads from offset 0.
                        fl_neterror.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                        lv_list.stopRefresh();
                        lv_list.stopLoadMore();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Indicators are stopped before parsing so that they end whichever code
                        // branch follows, including read or parse failures.
                        lv_list.stopRefresh();
                        lv_list.stopLoadMore();
                        try {
                            // The body is read once as a string and then parsed twice: as a
                            // JSONObject for code and message, and into FlowRecordBean for the
                            // rows.
                            String result = responseBody.string();
                            Log.e("充值记录请求", result);
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            String message = object.getString("message");
                            if ("000000".equals(code)) {
                                FlowRecordBean bean = JsonUtilChain.json2Bean(result, FlowRecordBean.class);
                                // Groups are appended in the iteration order of the map returned
                                // by sortMapByKey, and each group's rows keep their order.
                                Map<String, List<FlowRecordBean.DataBean>> dataList = DataUtils.sortMapByKey(bean.data);
                                int linesize = 0;
                                if (isrefresh) {
                                    flowList.clear();
                                }
                                Iterator i=dataList.keySet().iterator();
                               while (i.hasNext()){
                                   String key = (String) i.next();
                                   List<FlowRecordBean.DataBean> newList = dataList.get(key);
                                   for (int j = 0; j < newList.size(); j++) {
                                       // Keys longer than four characters are split into a leading
                                       // four-digit year and a trailing two-character month. A key
                                       // of form YYYYMM labels its rows "MM月" when
                                       // TimeUtils.isThisYear accepts YYYY, and "YYYY年 MM月"
                                       // otherwise; null or shorter keys give an empty label.
                                       if (key != null && key.length() > 4) {
                                           if (TimeUtils.isThisYear(Integer.valueOf(key.substring(0, 4)))) {
                                               newList.get(j).payMoth = key.substring(key.length() - 2, key.length()) + "月";
                                           } else {
                                               newList.get(j).payMoth = key.substring(0, 4) + "年 " + key.substring(key.length() - 2, key.length()) + "月";
                                           }
                                       } else {
                                           newList.get(j).payMoth = "";
                                       }
                                   }
                                   flowList.addAll(newList);
                                    linesize += newList.size();
                               }
                                // Example: a refresh that returns 10 rows sets offset to 10; the
                                // next load-more sends "10", and if it adds 4 rows, offset becomes
                                // 14 and load-more is switched off.
                                offset = flowList.size();
                                lv_list.setPullLoadEnable(true);
                                // Fewer than 10 rows in one reply is taken as the last page, so
                                // load-more is turned off. The empty view replaces the list only
                                // on a refresh whose data map has no groups.
                                if(linesize <10){
                                    Log.e("-----",dataList.size()+"");
                                    lv_list.setPullLoadEnable(false);
                                    lv_list.setFooterDividersEnabled(false);

                                    if (isrefresh&&dataList.size() == 0){
                                        lv_list.setVisibility(View.GONE);
                                        tv_empty.setVisibility(View.VISIBLE);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else if ("000110".equals(code)){
                                // For this code the list is neither cleared nor re-notified.
                                // Load-more is switched off, and on a refresh the list is hidden
                                // and the empty view shown.
                                lv_list.setPullLoadEnable(false);
                                lv_list.setFooterDividersEnabled(false);

                                if (isrefresh){
                                    lv_list.setVisibility(View.GONE);
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            } else if ("000101".equals(code)) {
                                // This code sends the user to the login screen through
                                // MineNavigate.
                                MineNavigate.mine2Login(FRechargeRecordActivity.this, false);
                            } else {
                                // Any other code shows the reply's message as a short toast.
                                ToastUitl.showShort(message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles replies the same way as getFlowInfo, but fetches through flowUseRecordUserCase and
     * logs under its own tag.
     */
    private void getFlowUse(String offsets, final Boolean isrefresh) {
        Log.e("offsets", offsets + "");
        flowUseRecordUserCase.get()
                .fill(sp.gPrefStringValue("TOKEN"), offsets)
                .execute(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        fl_neterror.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                        lv_list.stopRefresh();
                        lv_list.stopLoadMore();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        lv_list.stopRefresh();
                        lv_list.stopLoadMore();
                        try {
                            String result = responseBody.string();
                            Log.e("消耗记录请求", result);
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            String message = object.getString("message");
                            if ("000000".equals(code)) {
                                FlowRecordBean bean = JsonUtilChain.json2Bean(result, FlowRecordBean.class);
                                Map<String, List<FlowRecordBean.DataBean>> dataList = DataUtils.sortMapByKey(bean.data);
                                int linesize = 0;
                                if (isrefresh) {
                                    flowList.clear();
                                }
                                Iterator i=dataList.keySet().iterator();
                                while (i.hasNext()){
                                    String key = (String) i.next();
                                    List<FlowRecordBean.DataBean> newList = dataList.get(key);
                                    for (int j = 0; j < newList.size(); j++) {
                                        if (key != null && key.length() > 4) {
                                            if (TimeUtils.isThisYear(Integer.valueOf(key.substring(0, 4)))) {
                                                newList.get(j).payMoth = key.substring(key.length() - 2, key.length()) + "月";
                                            } else {
                                                newList.get(j).payMoth = key.substring(0, 4) + "年 " + key.substring(key.length() - 2, key.length()) + "月";
                                            }
                                        } else {
                                            newList.get(j).payMoth = "";
                                        }
                                    }
                                    flowList.addAll(newList);
                                    linesize += newList.size();
                                }
                                // Same paging rule as getFlowInfo: offset counts all rows held,
                                // not the size of this page.
                                offset = flowList.size();
                                lv_list.setPullLoadEnable(true);
                                if(linesize <10){
                                    lv_list.setPullLoadEnable(false);
                                    lv_list.setFooterDividersEnabled(false);

                                    if (isrefresh&&dataList.size() == 0){
                                        lv_list.setVisibility(View.GONE);
                                        tv_empty.setVisibility(View.VISIBLE);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else if ("000110".equals(code)) {
                                lv_list.setPullLoadEnable(false);
                                lv_list.setFooterDividersEnabled(false);

                                if (isrefresh){
                                    lv_list.setVisibility(View.GONE);
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            } else if ("000101".equals(code)) {
                                MineNavigate.mine2Login(FRechargeRecordActivity.this, false);
                            } else {
                                ToastUitl.showShort(message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retry handler for the error overlay; it restores the list and reloads the current mode from
     * offset 0 as a refresh.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fl_neterror.setVisibility(View.GONE);
            lv_list.setVisibility(View.VISIBLE);
            if (title.equals("流量充值记录")) {
                getFlowInfo("0",true);
            } else if (title.equals("流量消耗记录")) {
                getFlowUse("0",true);
            }
        }
    };
}
