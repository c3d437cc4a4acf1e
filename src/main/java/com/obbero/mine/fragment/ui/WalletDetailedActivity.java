/*
 * Lists the user's wallet transactions in a paged pull-to-refresh list, either all records or only
 * those of one order type picked from a filter panel. onCreate binds the views, loads the first
 * page of all records and routes every filter tap through onClick. The isAll flag and the
 * orderType field, set by setTextStyle and onClick, decide whether refresh, load-more and retry
 * call getWalletDetailed or getWalletDetailedType. Both fetchers share pageNum, the count of rows
 * received so far, which is sent as the start position of the next page. They also share the
 * adapter built on the last refresh.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.WalletDetailedBean;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.WalletDetailedAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.live.utils.widget.XListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * 钱包明细
 */
public class WalletDetailedActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

    private LinearLayout ll_walletdetaile_f;
    private TextView tv_walletdetaile_Choice;
    /**
     * True while the filter panel ll_wallet_selet is visible; the filter button toggles it, and it
     * is cleared whenever the panel closes.
     */
    private boolean isShowing;
    private LinearLayout ll_wallet_selet;
    private XListView lv_wallet_detailed;
    private Handler mHandler;
    private PreferencesUtil sp;
    private WalletDetailedAdapter adapter;
    private TextView tv_wallet_all, tv_wallet_purchase_course, tv_wallet_recharge_coins, tv_wallet_withdraw, tv_wallet_broadcastcourse, tv_wallet_rewarding_coins, tv_wallet_flow;
    /**
     * Currently highlighted filter button. It stays null until the first pick, so the first tap on
     * any filter, including "all", still reloads.
     */
    private TextView tempTextView;
    /**
     * Running count of rows received, not a page index. It is reset to the first page's size on
     * refresh, grows by each later page's size, and is passed as the start position of the next
     * request.
     */
    private int pageNum;
    /**
     * Chooses between the unfiltered and the typed request. It starts true, so the first load and
     * any retry before a filter pick fetch all records.
     */
    private boolean isAll = true;
    /**
     * Type sent with getWalletDetailedType. onClick sets it to 1, 99, 0, 3 or 2 for each filter
     * button and leaves it unchanged for the flow button.
     */
    private int orderType;
    private TextView iv_empty_detail;
    private FrameLayout fl_neterror;
    private TextView tv_reload;
    private LinearLayout ll_all;

    @Override
    @Inject
    protected int getContentViewId() {
        return R.layout.activity_wallet_detailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs member injection on this instance, which only calls getContentViewId and discards
        // its value.
        getDaggerInstance().inject(this);
        findViewById(R.id.iv_walletditle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHandler = new Handler();
        sp = new PreferencesUtil(this);
        //网络异常时
        fl_neterror = findViewById(R.id.fl_neterror);
        ll_all = findViewById(R.id.ll_all);

        tv_wallet_all = findViewById(R.id.tv_wallet_all);
        tv_wallet_purchase_course = findViewById(R.id.tv_wallet_purchase_course);
        tv_wallet_recharge_coins = findViewById(R.id.tv_wallet_recharge_coins);
        tv_wallet_withdraw = findViewById(R.id.tv_wallet_withdraw);
        tv_wallet_broadcastcourse = findViewById(R.id.tv_wallet_broadcastcourse);
        tv_wallet_rewarding_coins = findViewById(R.id.tv_wallet_rewarding_coins);
        tv_wallet_flow = findViewById(R.id.tv_wallet_flow);
        tv_reload = findViewById(R.id.tv_reload);

        tv_walletdetaile_Choice = findViewById(R.id.tv_walletdetaile_Choice);
        ll_walletdetaile_f = findViewById(R.id.ll_walletdetaile_f);
        lv_wallet_detailed = findViewById(R.id.lv_wallet_detailed);
        lv_wallet_detailed.setXListViewListener(this);
        iv_empty_detail = findViewById(R.id.iv_empty_detail);
        lv_wallet_detailed.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ll_wallet_selet = findViewById(R.id.ll_wallet_selet);
        // The first page of all records is requested here; the response only touches views, which
        // are all bound by this point.
        getWalletDetailed(0, true);
        fl_neterror.setOnClickListener(this);
        tv_walletdetaile_Choice.setOnClickListener(this);
        tv_wallet_all.setOnClickListener(this);
        tv_wallet_purchase_course.setOnClickListener(this);
        tv_wallet_recharge_coins.setOnClickListener(this);
        tv_wallet_broadcastcourse.setOnClickListener(this);
        tv_wallet_rewarding_coins.setOnClickListener(this);
        tv_wallet_withdraw.setOnClickListener(this);
        ll_wallet_selet.setOnClickListener(this);
    }

    /**
     * 获取钱包明细
     *
     * @param page      起始位置
     * @param isRefresh 是否刷新
     */
    private void getWalletDetailed(int page, boolean isRefresh) {
        // Requests 20 records starting at page. On refresh, success rebuilds the adapter and shows
        // either the list or the empty view; on load-more, non-empty results go to the existing
        // adapter and pageNum grows. Errors change the screen only on refresh: the message
        // "没有更多数据" counts as an empty result, and any other message shows the network error layer
        // in place of the whole content.
        RetrofitUtils.getInstance().getWalletsPage(new BaseObserver<BaseListWrapperBean<WalletDetailedBean.DataBean>>() {
            @Override
            protected void doOnError(String msg) {
                super.doOnError(msg);
                // A failed load-more leaves the views here unchanged.
                if (isRefresh) {
                    if (TextUtils.equals("没有更多数据", msg)) {
                        lv_wallet_detailed.setVisibility(View.GONE);
                        fl_neterror.setVisibility(View.GONE);
                        iv_empty_detail.setVisibility(View.VISIBLE);
                    } else {
                        fl_neterror.setVisibility(View.VISIBLE);
                        ll_all.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void doOnNext(BaseListWrapperBean<WalletDetailedBean.DataBean> data) {
                if (isRefresh) {
                    fl_neterror.setVisibility(View.GONE);
                    ll_all.setVisibility(View.VISIBLE);
                    lv_wallet_detailed.setVisibility(View.VISIBLE);
                    iv_empty_detail.setVisibility(View.GONE);
                    // A fresh adapter is made on every refresh but attached only when rows came
                    // back; with an empty result the list is hidden instead.
                    adapter = new WalletDetailedAdapter(WalletDetailedActivity.this);
                    if (data.getList().size() > 0) {
                        // Refresh resets the offset to the first page's size: 20 rows give pageNum
                        // 20, so the next load-more starts at 20.
                        pageNum = data.getList().size();
                        adapter.setDataList(data.getList());
                        lv_wallet_detailed.setAdapter(adapter);
                        // A first page of 20 rows keeps pull-to-load on; a page of 7 turns it off
                        // and hides the footer divider.
                        if (data.getList().size() < 10) {
                            lv_wallet_detailed.setPullLoadEnable(false);
                            lv_wallet_detailed.setFooterDividersEnabled(false);
                        } else {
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
                    if (data.getList().size() != 0) {
                        // Load-more adds this page's size: 20 already held plus 7 new rows gives
                        // 27 as the next start position.
                        pageNum += data.getList().size();
                        adapter.setDataList(data.getList());
                    } else {
                        lv_wallet_detailed.setPullLoadEnable(false);
                        ToastUitl.showShort("已经见底啦~_~");
                    }
                }
                // Runs for refresh and load-more alike, so a short load-more page of, say, 7 rows
                // also disables further pull-to-load.
                if (data.getList().size() < 10) {
                    lv_wallet_detailed.setPullLoadEnable(false);
                    lv_wallet_detailed.setFooterDividersEnabled(false);
                }
            }
        }, "20", String.valueOf(page));
    }

    /**
     * 按类型获取钱包明细
     *
     * @param page      起始位置
     * @param isRefresh 是否刷新
     */
    private void getWalletDetailedType(int page, boolean isRefresh) {
        // Same flow as getWalletDetailed, sharing pageNum and the adapter, but the request also
        // carries the current orderType, so a refresh after a filter pick lists only that type.
        RetrofitUtils.getInstance().getWalletsPageType(new BaseObserver<BaseListWrapperBean<WalletDetailedBean.DataBean>>() {
            @Override
            protected void doOnError(String msg) {
                super.doOnError(msg);
                if (isRefresh) {
                    if (TextUtils.equals("没有更多数据", msg)) {
                        lv_wallet_detailed.setVisibility(View.GONE);
                        fl_neterror.setVisibility(View.GONE);
                        iv_empty_detail.setVisibility(View.VISIBLE);
                    } else {
                        fl_neterror.setVisibility(View.VISIBLE);
                        ll_all.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void doOnNext(BaseListWrapperBean<WalletDetailedBean.DataBean> data) {
                if (isRefresh) {
                    fl_neterror.setVisibility(View.GONE);
                    ll_all.setVisibility(View.VISIBLE);
                    lv_wallet_detailed.setVisibility(View.VISIBLE);
                    iv_empty_detail.setVisibility(View.GONE);
                    adapter = new WalletDetailedAdapter(WalletDetailedActivity.this);
                    if (data.getList().size() > 0) {
                        pageNum = data.getList().size();
                        adapter.setDataList(data.getList());
                        lv_wallet_detailed.setAdapter(adapter);
                        if (data.getList().size() < 10) {
                            lv_wallet_detailed.setPullLoadEnable(false);
                            lv_wallet_detailed.setFooterDividersEnabled(false);
                        } else {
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
                    if (data.getList().size() != 0) {
                        pageNum += data.getList().size();
                        adapter.setDataList(data.getList());
                    } else {
                        lv_wallet_detailed.setPullLoadEnable(false);
                        ToastUitl.showShort("已经见底啦~_~");
                    }
                }
                if (data.getList().size() < 10) {
                    lv_wallet_detailed.setPullLoadEnable(false);
                    lv_wallet_detailed.setFooterDividersEnabled(false);
                }
            }
        }, "20", String.valueOf(page), orderType);
    }

    /**
     * Guards against stacking refreshes: while one is waiting out its 2 s delay, further pulls are
     * ignored. The delayed task clears it once the request has been started.
     */
    private Boolean onRefreshFlag = true;

    @Override
    public void onRefresh() {
        if (onRefreshFlag) {
            onRefreshFlag = false;
            // After 2000 ms this reloads from position 0 in the current mode. onLoad then stops
            // the list's refresh indicator right after the request call returns.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAll) {
                        getWalletDetailed(0, true);
                    } else {
                        getWalletDetailedType(0, true);
                    }
                    onRefreshFlag = true;
                    onLoad();
                }
            }, 2000);
        }
    }

    /**
     * Same guard for load-more, so a second pull during the delay cannot request the same offset
     * twice.
     */
    private Boolean onLoadMoreFlag = true;

    @Override
    public void onLoadMore() {
        if (onLoadMoreFlag) {
            onLoadMoreFlag = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAll) {
                        // pageNum is the number of rows already received, so the next page starts
                        // right after them.
                        getWalletDetailed(pageNum, false);
                    } else {
                        getWalletDetailedType(pageNum, false);
                    }
                    onLoadMoreFlag = true;
                    Log.e("上拉的数据", "");
                    onLoad();
                }
            }, 2000);
        }
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever is active, and stamps the
     * list header with the current local time in yyyy-MM-dd HH:mm:ss format.
     */
    private void onLoad() {
        lv_wallet_detailed.stopRefresh();
        lv_wallet_detailed.stopLoadMore();
        //得到当前时间
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        lv_wallet_detailed.setRefreshTime(sdf.format(date));
    }

    @Override
    public void onClick(View v) {
        int ids = v.getId();
        // The filter button opens the panel when it is closed and closes it when it is open.
        if (ids == R.id.tv_walletdetaile_Choice) {
            //筛选状态
            if (isShowing) {//关闭筛选按钮的点击事件
                isShowing = false;
                ll_wallet_selet.setVisibility(View.GONE);
            } else {
                isShowing = true;
                ll_wallet_selet.setVisibility(View.VISIBLE);
            }
        } else if (ids == R.id.fl_neterror) {
            // Retry from the error layer refetches the first page in whichever mode is active.
            fl_neterror.setVisibility(View.GONE);
            if (isAll) {
                getWalletDetailed(0, true);
            } else {
                getWalletDetailedType(0, true);
            }
        } else if (ids == R.id.tv_wallet_all) {
            // Each filter reloads only when it is not already highlighted; setTextStyle then
            // records it and updates isAll.
            if (tempTextView != tv_wallet_all) {
                getWalletDetailed(0, true);
                setTextStyle(tv_wallet_all);
            }
        } else if (ids == R.id.tv_wallet_purchase_course) {
            if (tempTextView != tv_wallet_purchase_course) {
                orderType = 1;
                getWalletDetailedType(0, true);
                setTextStyle(tv_wallet_purchase_course);
            }
        } else if (ids == R.id.tv_wallet_withdraw) {
            //提现
            if (tempTextView != tv_wallet_withdraw) {
                orderType = 99;
                getWalletDetailedType(0, true);
                setTextStyle(tv_wallet_withdraw);
            }
        } else if (ids == R.id.tv_wallet_recharge_coins) {
            //充值
            if (tempTextView != tv_wallet_recharge_coins) {
                orderType = 0;
                getWalletDetailedType(0, true);
                setTextStyle(tv_wallet_recharge_coins);
            }
        } else if (ids == R.id.tv_wallet_broadcastcourse) {
            //回播
            if (tempTextView != tv_wallet_broadcastcourse) {
                orderType = 3;
                getWalletDetailedType(0, true);
                setTextStyle(tv_wallet_broadcastcourse);
            }
        } else if (ids == R.id.tv_wallet_rewarding_coins) {
            //打赏
            if (tempTextView != tv_wallet_rewarding_coins) {
                orderType = 2;
                getWalletDetailedType(0, true);
                setTextStyle(tv_wallet_rewarding_coins);
            }
        } else if (ids == R.id.tv_wallet_flow) {
            //流水
            if (tempTextView != tv_wallet_flow) {
                // The flow filter sets no orderType, so it requests the type chosen by the last
                // typed filter, or 0 if none was picked yet.
                getWalletDetailedType(0, true);
                setTextStyle(tv_wallet_flow);
            }
        } else if (ids == R.id.ll_wallet_selet) {
            // Tapping the panel area itself closes the panel without changing the filter.
            isShowing = false;
            ll_wallet_selet.setVisibility(View.GONE);
        }
    }

    /**
     * Resets all seven filter buttons to the unselected color and outline, then highlights tv. It
     * records tv in tempTextView, sets isAll from whether tv is the "all" button, and closes the
     * filter panel.
     */
    private void setTextStyle(TextView tv) {
        tv_wallet_all.setTextColor(getResources().getColor(R.color.text_color_666));
        tv_wallet_all.setBackgroundResource(R.drawable.round_line_e1);
        tv_wallet_purchase_course.setTextColor(getResources().getColor(R.color.text_color_666));
        tv_wallet_purchase_course.setBackgroundResource(R.drawable.round_line_e1);
        tv_wallet_recharge_coins.setTextColor(getResources().getColor(R.color.text_color_666));
        tv_wallet_recharge_coins.setBackgroundResource(R.drawable.round_line_e1);
        tv_wallet_broadcastcourse.setTextColor(getResources().getColor(R.color.text_color_666));
        tv_wallet_broadcastcourse.setBackgroundResource(R.drawable.round_line_e1);
        tv_wallet_rewarding_coins.setTextColor(getResources().getColor(R.color.text_color_666));
        tv_wallet_rewarding_coins.setBackgroundResource(R.drawable.round_line_e1);
        tv_wallet_flow.setTextColor(getResources().getColor(R.color.text_color_666));
        tv_wallet_flow.setBackgroundResource(R.drawable.round_line_e1);
        tv_wallet_withdraw.setTextColor(getResources().getColor(R.color.text_color_666));
        tv_wallet_withdraw.setBackgroundResource(R.drawable.round_line_e1);

        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setBackgroundResource(R.drawable.dashang_bg);
        tempTextView = tv;
        if (tempTextView == tv_wallet_all) {
            isAll = true;
        } else {
            isAll = false;
        }
        isShowing = false;
        ll_wallet_selet.setVisibility(View.GONE);
    }


}
