/*
 * Shows a paged list of distribution earnings in a RecyclerView inside a TwinklingRefreshLayout,
 * and switches between the list, a network-error frame and an empty-message view. initView binds
 * the views, starts the first load through initNetwork and installs the refresh listener.
 * initNetwork checks connectivity before initDate sends a request with the current offSet as a
 * string. The response callbacks add rows to list, advance offSet and decide whether load-more
 * stays on. isBottom is cleared before each request and set by both callbacks, so refresh and
 * load-more send nothing while a request is pending.
 */
package com.obbero.mine.fragment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.json.MyprofitDistributionBean;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.tkrefreshlayout.RefreshListenerAdapter;
import com.obbero.core.tkrefreshlayout.TwinklingRefreshLayout;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.MyprofitDistributionAdapter;
import com.obbero.mine.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益-分销
 */
public class MyprofitDistributionFragment extends BaseFragment {

    private RecyclerView re_RecyclerView;
    private MyprofitDistributionAdapter myprofitDistributionAdapter;
    /**
     * Rows from every page received so far. It stays null until the first successful answer, and
     * the null checks in onRefresh and doOnError allow for that.
     */
    List<MyprofitDistributionBean> list;
    /**
     * Number of rows already fetched, sent as the paging offset. After two pages of 10 rows it is
     * 20.
     */
    private int offSet = 0;
    private RelativeLayout llLoadEmpty;
    private RelativeLayout rl_empty_message;
    private TextView tv_empty_message;
    private TextView tv_reload;
    TwinklingRefreshLayout twRefresh;
    private FrameLayout fl_neterror;
    private ListView xlv_exchange_list;
    private LinearLayout ll_all;
    private boolean isBottom=false;

    @Override
    protected int getLayoutId() {
        return R.layout.myprofitrewardfragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        re_RecyclerView = (RecyclerView) view.findViewById(R.id.re_RecyclerView);
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        tv_empty_message = (TextView) view.findViewById(R.id.tv_empty_message);
        rl_empty_message = (RelativeLayout) view.findViewById(R.id.rl_empty_message);
        xlv_exchange_list = (ListView) view.findViewById(R.id.xlv_exchange_list);
        llLoadEmpty = (RelativeLayout) view.findViewById(R.id.llload_empty);
        twRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.twrefresh);
        twRefresh.setBackgroundColor(Color.parseColor("#f7f7f7"));
        fl_neterror = (FrameLayout) view.findViewById(R.id.fl_neterror);
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        re_RecyclerView.setLayoutManager(mManager);
        myprofitDistributionAdapter = new MyprofitDistributionAdapter(getContext());
        tv_reload = (TextView) view.findViewById(R.id.tv_reload);
        // Retry re-runs the connectivity check without resetting offSet or list, so after a failed
        // load-more it asks for the same page again.
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initNetwork();
            }
        });
        offSet = 0;
        initNetwork();
        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Refresh clears the list and resets the offset before the request. The next
                // response then builds the list again from offset 0 instead of adding to it.
                // When isBottom is false, the list is kept and no request is sent.
                if (isBottom) {
                    if (list != null) {
                        list.clear();
                        myprofitDistributionAdapter.notifyDataSetChanged();
                    }
                    offSet = 0;
                    isBottom = false;
                    initDate();
                } else {
                    twRefresh.finishRefreshing();
                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more keeps list and offSet, so the request continues after the rows already
                // held. While a request is pending nothing is sent and the spinner is left
                // running.
                super.onLoadMore(refreshLayout);

                if (isBottom) {
                    isBottom = false;
                    initDate();
                }
            }
        });

    }

    private void initNetwork() {

        FragmentActivity activity = getActivity();
        // Without an attached activity there is no context for the connectivity check, so nothing
        // is loaded.
        if (activity == null)
            return;
        if (NetworkUtil.isNetworkConnect(activity)) {
            twRefresh.setAutoLoadMore(true);
            fl_neterror.setVisibility(View.GONE);
            twRefresh.setVisibility(View.VISIBLE);
            isBottom = false;
            initDate();
        } else {
            // Offline: only the network-error frame is shown, and the list container and empty
            // message are hidden. list and offSet are left as they are.
            rl_empty_message.setVisibility(View.GONE);
            fl_neterror.setVisibility(View.VISIBLE);
            twRefresh.setVisibility(View.GONE);

        }

    }

    private void initDate() {

        // offSet is turned into a string when the call is made. Any change before this point, such
        // as the reset in onRefresh, decides which page comes back.
        RetrofitUtils.getInstance().getMyprofitDistributionFragment(
                new BaseObserver<BaseListWrapperBean<MyprofitDistributionBean>>() {
                    @Override
                    protected void doOnError(String code) {
                        super.doOnError(code);
                        twRefresh.finishRefreshing();
                        twRefresh.finishLoadmore();
                        // Allows another refresh or load-more after a failure. Only this exact
                        // message text switches to the empty-message view, when no row is held.
                        isBottom=true;
                        if (TextUtils.equals("没有更多数据", code) && (list == null || list.isEmpty())) {
                            rl_empty_message.setVisibility(View.VISIBLE);
                            twRefresh.setVisibility(View.GONE);
                        }
                        twRefresh.finishRefreshing();

                    }

                    @Override
                    protected void doOnNext(BaseListWrapperBean<MyprofitDistributionBean> bean) {
                        super.doOnNext(bean);

                        twRefresh.finishRefreshing();
                        twRefresh.finishLoadmore();
                        if(list==null){
                            list=new ArrayList<>();
                        }
                        list.addAll(bean.getList());
                        // offSet grows by the size of the page received. From 20, a page of 10
                        // rows makes it 30.
                        offSet += bean.getList().size();
                        // With no rows held at all, the network-error frame is shown and the
                        // RecyclerView is hidden. The empty-message view is set only from
                        // doOnError.
                        if (list.size() == 0) {
                            fl_neterror.setVisibility(View.VISIBLE);
                            re_RecyclerView.setVisibility(View.GONE);
                        } else {
                            myprofitDistributionAdapter.setDataList(list);
                            // The adapter is attached on the first non-empty result. Later results
                            // only notify it of the larger list.
                            if (re_RecyclerView.getAdapter() != myprofitDistributionAdapter) {
                                re_RecyclerView.setAdapter(myprofitDistributionAdapter);
                            } else {
                                myprofitDistributionAdapter.notifyDataSetChanged();
                            }
                            // The click listener has an empty body and is set again on each
                            // success, so tapping a row does nothing here.
                            myprofitDistributionAdapter.setOnItemClick(new MyprofitDistributionAdapter.OnItemClick() {
                                @Override
                                public void setOnClick(int code, View v, String address) {

                                }
                            });

                        }

                        // A page of at least 10 rows means more may follow, so auto load-more
                        // stays on. A shorter page shows the end-of-list view llLoadEmpty and
                        // turns load-more off. Example: pages of 10 and then 4 rows leave offSet
                        // at 14 with load-more disabled. Both branches set isBottom back to true.
                        if (bean.getList().size() >= 10) {
                            isBottom = true;
                            llLoadEmpty.setVisibility(View.GONE);
                            twRefresh.setAutoLoadMore(true);
                            twRefresh.setEnableLoadmore(true);
                        } else {
                            isBottom=true;
                            llLoadEmpty.setVisibility(View.VISIBLE);
                            twRefresh.setAutoLoadMore(false);
                            twRefresh.setEnableLoadmore(false);
                        }

                    }
                },
                String.valueOf(offSet)
        );
    }


}
