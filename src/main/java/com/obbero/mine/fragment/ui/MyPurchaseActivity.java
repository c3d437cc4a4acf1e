/*
 * Shows the signed-in user's purchased courses in a paged pull-to-refresh list and opens a course
 * detail screen when a row is tapped. onCreate injects the lazy use case, builds the views and
 * starts the list's refresh. The list's refresh and load-more callbacks set isStart and call
 * getData, which requests one page with the stored token. The reply is flattened from date groups
 * into the shared datas list behind the adapter. isStart is read again when the reply arrives, so
 * it decides whether rows are replaced or appended and which indicator stops. A failed first page
 * swaps the list for a network-error panel, and tapping that panel retries.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.GetPurchaseUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.PurchaseLiveBean;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.PurchaseLiveAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的购买页面
 */
public class MyPurchaseActivity extends BaseActivity {
    private String TAG = "MyPurchaseActivity";
    private FrameLayout fl_neterror;
    private TextView iv_empty_message;
    private TextView tv_reload;
    private ImageView rl_back;
    private XListView lv_purchase;
    /**
     * Resolved only on the first get() in getData, so the use case is not built until the first
     * request is sent.
     */
    @Inject
    Lazy<GetPurchaseUserCase> getPurchaseUserCaseLazy;
    /**
     * Handed to the adapter at construction; getData clears and appends to this same list and then
     * calls notifyDataSetChanged.
     */
    private List<PurchaseLiveBean> datas;
    private PurchaseLiveAdapter adapter;
    /**
     * Read for the TOKEN value on every request; it is created in onCreate before initView, so it
     * exists before any load.
     */
    private PreferencesUtil ps;
    /**
     * Last page number requested, counting from 1. getData sets it before sending, so after page 1
     * a load-more asks for 2 and then 3.
     */
    private int pager = 1;
    /**
     * True for a refresh (page 1, replace rows), false for load-more (next page, append). It also
     * picks which indicator to stop when the reply arrives.
     */
    private boolean isStart = true;
    private int offset = 2;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the refresh below, because loading reads
        // getPurchaseUserCaseLazy.
        getDaggerInstance().inject(this);
        ps = new PreferencesUtil(MyPurchaseActivity.this);
        initView();
        // Called only after initView has attached the refresh listener and the adapter; isStart
        // still holds its initial true.
        lv_purchase.startRefresh();
    }

    private void initView() {
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        iv_empty_message = (TextView) findViewById(R.id.iv_empty_message);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        rl_back = (ImageView) findViewById(R.id.rl_back);
        lv_purchase = (XListView) findViewById(R.id.lv_purchase);
        //开启上下拉刷新
        lv_purchase.setPullLoadEnable(true);
        // Each callback sets isStart before getData, which reads it both to pick the page and, in
        // the reply, to decide whether to clear.
        lv_purchase.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isStart = true;
                getData();
            }

            @Override
            public void onLoadMore() {
                isStart = false;
                getData();
            }
        });
        datas = new ArrayList<>();
        adapter = new PurchaseLiveAdapter(MyPurchaseActivity.this, datas);
        lv_purchase.setAdapter(adapter);
        //listView点击事件
        lv_purchase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PurchaseLiveBean purchaseLiveBean = (PurchaseLiveBean) parent.getAdapter().getItem(position);
                // "0" opens a single course by action string, and "1" opens a series with student
                // flags. Any other value, including null, does nothing because equals is called on
                // the literal.
                if ("0".equals(purchaseLiveBean.getIsSeriesCourse())) {
                    //不是系列课
                    startActivity(new Intent("ll.live.course_detail")
                            .putExtra("id", purchaseLiveBean.getId()));
                } else if ("1".equals(purchaseLiveBean.getIsSeriesCourse())) {
                    //系列课
                    startActivity(new Intent("ll.live.seriese_detail")
                            .putExtra("id", purchaseLiveBean.getId())
                            .putExtra("isSerise", true)
                            .putExtra("isStudent", true));

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting a listener replaces the previous one, so repeated resumes do not stack click
        // handlers.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fl_neterror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads with the current isStart. After a failed first page this is still true,
                // so page 1 is requested again.
                fl_neterror.setVisibility(View.GONE);
                getData();
            }
        });
    }

    private void getData() {
        // Example: pager 1 with load-more gives curPager 2 and stores 2; a refresh gives 1
        // whatever pager held.
        int curPager = isStart ? 1 : (pager + 1);
        pager = curPager;
        // Page size is fixed at 20 and, like the page, is sent as a string.
        int pageSize = 20;
        String token = ps.gPrefStringValue("TOKEN");
        String curPagerTemp = String.valueOf(curPager);
        String pageSizeTemp = String.valueOf(pageSize);
        getPurchaseUserCaseLazy.get().fill(token, curPagerTemp, pageSizeTemp).execute(new PerSubscriber<ResponseBody>(MyPurchaseActivity.this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Any delivered reply, whatever its code, hides the error panel and shows the list
                // again.
                fl_neterror.setVisibility(View.GONE);
                lv_purchase.setVisibility(View.VISIBLE);
                //处理回调
                try {
                    // string() reads the whole body and can throw IOException, which is caught
                    // below along with JSON errors.
                    String response = responseBody.string();
                    Log.e(TAG, response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing code makes getString throw JSONException, so the switch is skipped
                    // and only the indicator is stopped.
                    String code = jsonObject.getString("code");
                    switch (code) {
                        case "000000":
                            //获取信息
                            if (isStart) {
                                datas.clear();
                            }
                            // data is an array of date groups, each with a dateStr and a dataList.
                            // Every item becomes one bean carrying its group's dateStr; groups of
                            // 3 and 2 items add 5 beans.
                            JSONArray data = jsonObject.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject itemData = data.getJSONObject(i);
                                String dateStr = itemData.getString("dateStr");
                                JSONArray dataList = itemData.getJSONArray("dataList");
                                for (int j = 0; j < dataList.length(); j++) {
                                    PurchaseLiveBean purchaseLiveBean = new PurchaseLiveBean();
                                    // Every field uses getString, so a missing key throws. Beans
                                    // added before the failing item stay in datas, but
                                    // notifyDataSetChanged is skipped.
                                    JSONObject itemObj = dataList.getJSONObject(j);
                                    purchaseLiveBean.setDateStr(dateStr);
                                    purchaseLiveBean.setChargeAmt(itemObj.getString("chargeAmt"));
                                    purchaseLiveBean.setLiveTopic(itemObj.getString("liveTopic"));
                                    purchaseLiveBean.setJoinCount(itemObj.getString("joinCount"));
                                    purchaseLiveBean.setCoverssAddress(itemObj.getString("coverssAddress"));
                                    purchaseLiveBean.setIsSeriesCourse(itemObj.getString("isSeriesCourse"));
                                    purchaseLiveBean.setSeriesId(itemObj.getString("seriesId"));
                                    purchaseLiveBean.setVisitCount(itemObj.getString("visitCount"));
                                    purchaseLiveBean.setCreateTime(itemObj.getString("createTime"));
                                    purchaseLiveBean.setLiveTimeStatus(itemObj.getString("liveTimeStatus"));
                                    purchaseLiveBean.setUpdatedCount(itemObj.getString("updatedCount"));
                                    purchaseLiveBean.setLiveWay(itemObj.getString("liveWay"));
                                    purchaseLiveBean.setName(itemObj.getString("name"));
                                    purchaseLiveBean.setStartTime(itemObj.getString("startTime"));
                                    purchaseLiveBean.setId(itemObj.getString("id"));
                                    purchaseLiveBean.setEndTime(itemObj.getString("endTime"));
                                    purchaseLiveBean.setTimeStatus(itemObj.getString("timeStatus"));
                                    purchaseLiveBean.setNoUpdatedCount(itemObj.getString("noUpdatedCount"));
                                    datas.add(purchaseLiveBean);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        case "000101":
                            //需要重新登录
                            MineNavigate.mine2Login(MyPurchaseActivity.this);
                            break;
                        case "000110":
                            //没有数据
                            if (isStart) {
                                lv_purchase.stopRefresh();
                                lv_purchase.setVisibility(View.GONE);
                                iv_empty_message.setVisibility(View.VISIBLE);
                            } else {
                                lv_purchase.stopLoadMore();
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                            break;
                        default:
                            ToastUitl.showShort(jsonObject.getString("message"));
                            break;
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every delivered reply, including one whose parsing failed, so the
                // indicator never stays spinning.
                if (isStart) {
                    lv_purchase.stopRefresh();
                } else {
                    lv_purchase.stopLoadMore();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed first page replaces the list with the error panel. A failed load-more
                // only stops loading and keeps the rows already shown.
                if (isStart) {
                    lv_purchase.stopRefresh();
                    fl_neterror.setVisibility(View.VISIBLE);
                    lv_purchase.setVisibility(View.GONE);
                } else {
                    lv_purchase.stopLoadMore();
                }
            }
        });
    }
}
