/*
 * Shows a paged list of rewards in a RecyclerView with pull-to-refresh and load-more. initView
 * binds the views and the refresh listener, then initNetwork checks connectivity and calls
 * initDate, which asks for a page at the current offSet. A successful answer with the expected
 * code adds to baseList, advances offSet by the page size and installs a new adapter. The page
 * size also decides whether load-more stays on. Refresh clears the rows and restarts at offset 0,
 * and it sends a request even while another is pending.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.RewardBean;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.tkrefreshlayout.RefreshListenerAdapter;
import com.obbero.core.tkrefreshlayout.TwinklingRefreshLayout;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.MyprofitRewardAdapter;
import com.obbero.mine.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益-打赏
 */
public class MyprofitRewardFragment extends BaseFragment {

    /**
     * Rows from all pages so far. It is null until the first successful answer with the matching
     * code.
     */
    private List<RewardBean> baseList;
    /**
     * Offset sent with each request. It starts at 0 and grows by each page that is added.
     */
    private int offSet;
    private RecyclerView re_RecyclerView;
    private MyprofitRewardAdapter myprofitRewardAdapter;
    private RelativeLayout llLoadEmpty;
    private RelativeLayout rl_empty_message;
    private FrameLayout fl_neterror;
    TwinklingRefreshLayout twRefresh;
    private TextView tv_reload;
    /**
     * Set to true by both callbacks, so load-more sends a request only once the first answer has
     * come.
     */
    private boolean isBottom=false;
    @Override
    protected int getLayoutId() {
        return R.layout.myprofitrewardfragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        re_RecyclerView = (RecyclerView) view.findViewById(R.id.re_RecyclerView);

        fl_neterror=(FrameLayout) view.findViewById(R.id.fl_neterror);
        rl_empty_message=(RelativeLayout)view.findViewById(R.id.rl_empty_message);
        llLoadEmpty = (RelativeLayout) view.findViewById(R.id.llload_empty);
        twRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.twrefresh);
        twRefresh.setBackgroundColor(Color.parseColor("#f7f7f7"));
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        re_RecyclerView.setLayoutManager(mManager);
        tv_reload=(TextView)view.findViewById(R.id.tv_reload);

        // Retry keeps baseList and offSet, so it asks for the page after the rows already shown.
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initNetwork();

            }
        });
        offSet = 0;
        initNetwork();
        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);


                // Cleared before the request, so the refreshed page replaces the old rows instead
                // of adding to them. Refresh always sends a request.
                if (baseList != null) {
                    baseList.clear();
                }
                if (myprofitRewardAdapter != null) {
                    myprofitRewardAdapter.notifyDataSetChanged();
                }
                offSet = 0;
                initDate();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                if (isBottom){
                    initDate();
                } else {
                    // Before any answer has come, the load-more spinner is stopped at once and no
                    // request is sent.
                    refreshLayout.finishLoadmore();
                }
            }
        });

    }

    private void initNetwork() {
        FragmentActivity activity = getActivity();
        // Without an attached activity the connectivity check cannot run, so nothing is loaded.
        if (activity == null)
            return;
        if(NetworkUtil.isNetworkConnect(activity)){
            twRefresh.setAutoLoadMore(true);
            fl_neterror.setVisibility(View.GONE);
            twRefresh.setVisibility(View.VISIBLE);

            initDate();
        }else {
            // Offline: the error frame replaces the list container, and any empty message is
            // hidden.
            fl_neterror.setVisibility(View.VISIBLE);
            twRefresh.setVisibility(View.GONE);
            rl_empty_message.setVisibility(View.GONE);
        }

    }

    private void initDate() {
        // offSet is read when the call is made, so the reset in onRefresh has to come first for a
        // refresh to start at the first page.
        RetrofitUtils.getInstance().getFindTodayRewInfoPage(new BaseObserver<BaseListWrapperBean<RewardBean>>() {
            @Override
            protected void doOnError(String code) {
                super.doOnError(code);
                twRefresh.finishRefreshing();
                twRefresh.finishLoadmore();
                isBottom=true;
                // Only an error with this exact text shows the empty message, when no reward is
                // held. Any other error just ends the refresh.
                if (TextUtils.equals("没有更多数据",code) && (baseList == null || baseList.isEmpty())){
                    rl_empty_message.setVisibility(View.VISIBLE);
                    twRefresh.setVisibility(View.GONE);
                }
                twRefresh.finishRefreshing();

            }

            @Override
            protected void doOnNext(BaseListWrapperBean<RewardBean> bean) {
                super.doOnNext(bean);
                twRefresh.finishRefreshing();
                twRefresh.finishLoadmore();
                isBottom=true;
                FragmentActivity activity = getActivity();
                // The view updates below need an attached activity. Once the activity is detached
                // the answer is dropped, though the spinners have already been stopped.
                if (activity == null)
                    return;
                // Connectivity is checked again on each answer, so the error frame replaces the
                // list if the network dropped in the meantime.
                if(NetworkUtil.isNetworkConnect(activity)){
                    twRefresh.setAutoLoadMore(true);
                    fl_neterror.setVisibility(View.GONE);
                    twRefresh.setVisibility(View.VISIBLE);
                }else {
                    fl_neterror.setVisibility(View.VISIBLE);
                    twRefresh.setVisibility(View.GONE);
                }
                // Rows are added only when the response code equals this value. Any other code
                // leaves baseList and offSet unchanged, yet the load-more settings below still
                // follow the page size.
                if (TextUtils.equals(bean.code, "000000")) {
                    if (bean != null) {
                        if (baseList == null) {
                            baseList = new ArrayList<>();
                        }
                        baseList.addAll(bean.getList());
                        offSet += bean.getList().size();
                        // A new adapter is built around baseList and set on each success, so the
                        // RecyclerView binds all held rows again.
                        myprofitRewardAdapter = new MyprofitRewardAdapter(baseList);
                        re_RecyclerView.setAdapter(myprofitRewardAdapter);

                        // Both listeners have empty bodies, so tapping an address or a row does
                        // nothing on this screen.
                        myprofitRewardAdapter.setOnOnADDRESS(new MyprofitRewardAdapter.OnADDRESS() {
                            @Override
                            public void setADDRESS(String code) {


                            }
                        });

                        myprofitRewardAdapter.setOnItemClick(new MyprofitRewardAdapter.OnItemClick() {
                            @Override
                            public void setOnClick(int code, View v) {

                            }
                        });
                    }
                }

                // Ten or more rows leave load-more on. Fewer rows show llLoadEmpty and switch it
                // off. Example: after pages of 10 and 7 rows, offSet is 17 and load-more is
                // disabled.
                if(bean.getList().size()>=10){
                    llLoadEmpty.setVisibility(View.GONE);
                    twRefresh.setAutoLoadMore(true);
                    twRefresh.setEnableLoadmore(true);
                }else {
                    llLoadEmpty.setVisibility(View.VISIBLE);
                    twRefresh.setAutoLoadMore(false);
                    twRefresh.setEnableLoadmore(false);
                }
            }

        }, String.valueOf(offSet));
    }
}
