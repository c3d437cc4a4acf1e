/*
 * Shows a paged list of wallet income entries in an XListView, fetched through the injected use
 * case with the stored token and an item offset. onCreate injects dependencies, wires the back
 * button, error frame and list listeners, then loads from offset 0 as a refresh. Pull-to-refresh
 * and load-more each wait 2000 ms before requesting, and both go through getWalletDetailed with
 * offset 0 or the running pageNum. The response handler switches between the list, an empty-state
 * label and a network-error frame, and turns load-more off once a page holds fewer than 10 items.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoWalletDitleUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.WalletDetailedBean;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.WalletDetailedAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益明细
 */
public class ProfitDetailActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView lv_wallet_detailed;
    private WalletDetailedAdapter adapter;
    private Handler mHandler;
    private PreferencesUtil sp;
    private TextView iv_empty_detail;
    @Inject
    Lazy<NoWalletDitleUserCase> noWalletDitleUserCase;
    /**
     * Count of entries loaded so far, sent as the offset for the next load-more request; a refresh
     * resets it to the first page's size.
     */
    private int pageNum;
    /**
     * Guards that stop a second pull-to-refresh or load-more from being queued while one is still
     * waiting on its 2000 ms delay.
     */
    private Boolean onRefreshFlag = true, onLoadMoreFlag = true;
    private FrameLayout fl_neterror;
    private TextView tv_reload;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_profit_detailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before getWalletDetailed below, since noWalletDitleUserCase stays unset until
        // injection fills it.
        getDaggerInstance().inject(this);
        findViewById(R.id.iv_walletditle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHandler = new Handler();
        sp = new PreferencesUtil(this);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        fl_neterror.setOnClickListener(listener);
        lv_wallet_detailed = (XListView) findViewById(R.id.lv_wallet_detailed);
        lv_wallet_detailed.setXListViewListener(this);//打开刷新和上拉加载事件
        iv_empty_detail = (TextView) findViewById(R.id.iv_empty_detail);
        getWalletDetailed(0, true);

    }

    /**
     * prepage is the item offset sent to the server; isRefresh chooses between rebuilding the list
     * from scratch and adding a further page to the existing adapter.
     */
    private void getWalletDetailed(int prepage, final Boolean isRefresh) {
        // The saved "TOKEN" preference and the offset as a string are the request arguments; the
        // result arrives on the PerSubscriber callbacks below.
        noWalletDitleUserCase.get().fill(sp.gPrefStringValue("TOKEN"), String.valueOf(prepage)).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Any response, even a non-success code, hides the network-error frame and shows
                // the list again.
                fl_neterror.setVisibility(View.GONE);
                lv_wallet_detailed.setVisibility(View.VISIBLE);
                String string = null;
                try {
                    string = responseBody.string();
                    Log.e("收益明细", string);
                    JSONObject object = new JSONObject(string);
                    String code = object.getString("code");
                    // Only "000000" is parsed as wallet data; the other codes below are handled
                    // without reading a data list.
                    if (code.equals("000000")) {

                        WalletDetailedBean walletDetailedBean = JsonUtilChain.json2Bean(string, WalletDetailedBean.class);
                        List<WalletDetailedBean.DataBean> datas = walletDetailedBean.data;
                        // On refresh a new adapter is always created. For example, 7 entries give
                        // pageNum 7, the adapter is set and load-more is turned off because 7 <
                        // 10.
                        if (isRefresh) {
                            adapter = new WalletDetailedAdapter(ProfitDetailActivity.this);
                            if (datas.size() > 0) {
                                pageNum = datas.size();
                                adapter.setDataList(datas);
                                lv_wallet_detailed.setAdapter(adapter);
                                if (datas.size() < 10) {
                                    lv_wallet_detailed.setPullLoadEnable(false);
                                    lv_wallet_detailed.setFooterDividersEnabled(false);
                                }else {
                                    lv_wallet_detailed.setPullLoadEnable(true);
                                    lv_wallet_detailed.setFooterDividersEnabled(true);
                                }
                            } else {
                                lv_wallet_detailed.setPullLoadEnable(false);
                                lv_wallet_detailed.setFooterDividersEnabled(false);
                                lv_wallet_detailed.setVisibility(View.GONE);
                                iv_empty_detail.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty later page means the end was reached: load-more is turned
                            // off and a toast is shown.
                            if (datas.size() == 0) {
                                lv_wallet_detailed.setPullLoadEnable(false);
                                ToastUitl.showShort("已经见底啦~_~");
                            } else {
                                // With pageNum 10 and a second page of 4 entries, pageNum becomes
                                // 14 and the next offset sent is 14.
                                pageNum += datas.size();
                                adapter.setDataList(datas);
                            }
                        }
                        // Applies to both refresh and load-more, so any short page disables
                        // further loading; a full page of 10 or more leaves the earlier setting as
                        // is.
                        if (datas.size() < 10) {
                            lv_wallet_detailed.setPullLoadEnable(false);
                            lv_wallet_detailed.setFooterDividersEnabled(false);
                        }
                    } else if (code.equals("000101")) {//没登陆
                        MineNavigate.mine2Login(ProfitDetailActivity.this);
                    } else if (code.equals("000110")) {//空数据
                        lv_wallet_detailed.setPullLoadEnable(false);
                        lv_wallet_detailed.setFooterDividersEnabled(false);
                        // The empty-state label replaces the list only for a refresh; on load-more
                        // the rows already shown stay visible.
                        if (isRefresh) {
                            lv_wallet_detailed.setVisibility(View.GONE);
                            iv_empty_detail.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other code shows the server's "message" text as a toast.
                        ToastUitl.showShort(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed request hides the list and shows the error frame, whose click listener
                // retries from offset 0.
                super.onError(e);
                fl_neterror.setVisibility(View.VISIBLE);
                lv_wallet_detailed.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Clicking the error frame hides it and reloads the first page as a refresh.
     */
    private View.OnClickListener listener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            fl_neterror.setVisibility(View.GONE);
            getWalletDetailed(0, true);
        }
    };

    @Override
    public void onRefresh() {
        // The flag is reset inside the delayed task, so repeated pulls during the 2000 ms wait are
        // ignored.
        if (onRefreshFlag) {
            onRefreshFlag = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWalletDetailed(0, true);
                    onRefreshFlag = true;
                    // Runs right after the request is started, not after its response arrives, so
                    // the header animation stops before the new data is shown.
                    onLoad();
                }
            }, 2000L);
        }
    }

    @Override
    public void onLoadMore() {
        if (onLoadMoreFlag) {
            onLoadMoreFlag = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses the current pageNum as the offset; pageNum is only updated later in
                    // onNext, once the response arrives.
                    getWalletDetailed(pageNum, false);
                    onLoadMoreFlag = true;
                    Log.e("上拉的数据","");
                    onLoad();
                }
            }, 2000L);

        }
    }

    /**
     * Stops both the refresh header and load-more footer and sets the refresh time label to the
     * current time, in yyyy-MM-dd HH:mm:ss format.
     */
    private void onLoad() {
        lv_wallet_detailed.stopRefresh();
        lv_wallet_detailed.stopLoadMore();
        DateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        lv_wallet_detailed.setRefreshTime(dateFormat.format(new Date()));
    }
}
