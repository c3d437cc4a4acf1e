/*
 * Shows a paged list of MyprofitTurnsBeans rows with pull-to-refresh and load-more, and opens
 * MyprofitTurnActivity for a tapped row. initView binds the views and listeners and starts loading
 * through initNetwork, which checks connectivity before initDate requests a page at offSet. The
 * success callback adds the page to list, sets offSet to the list size and binds the adapter
 * again. The page size decides whether load-more stays on. isBottom is cleared before each request
 * and set by both callbacks, so refresh and load-more send nothing while a request is pending.
 */
package com.obbero.mine.fragment.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.json.MyprofitTurnsBeans;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.tkrefreshlayout.RefreshListenerAdapter;
import com.obbero.core.tkrefreshlayout.TwinklingRefreshLayout;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.MyprofitTurnAdapter;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.ui.MyprofitTurnActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益-转播
 */
public class MyprofitTurnFragment extends BaseFragment {


    private RecyclerView lv_listViewistView;
    private RelativeLayout rl_empty_message;
    /**
     * Rows from all pages so far, created on the first successful answer. Its size becomes the
     * next offset.
     */
    private List<MyprofitTurnsBeans> list;
    private RelativeLayout llLoadEmpty;
    private TextView tvTips;
    private FrameLayout fl_neterror;
    private TextView tv_reload;
    private LinearLayout ll_all;
    private MyprofitTurnAdapter myprofitTurnAdapter;
    private TwinklingRefreshLayout twRefresh;
    /**
     * Offset sent with the next request. doOnNext sets it from list.size() rather than adding the
     * page size.
     */
    int offSet = 0;
    private boolean isBottom=false;

    @Override
    protected int getLayoutId() {
        return R.layout.myprofitrewardfragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


        twRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.twrefresh);
        twRefresh.setBackgroundColor(Color.parseColor("#f7f7f7"));
        rl_empty_message = (RelativeLayout) view.findViewById(R.id.rl_empty_message);
        lv_listViewistView = (RecyclerView) view.findViewById(R.id.re_RecyclerView);
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        lv_listViewistView.setLayoutManager(mManager);
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        fl_neterror = (FrameLayout) view.findViewById(R.id.fl_neterror);
        llLoadEmpty = (RelativeLayout) view.findViewById(R.id.llload_empty);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tv_reload = (TextView) view.findViewById(R.id.tv_reload);
        myprofitTurnAdapter = new MyprofitTurnAdapter(getActivity());
        // Retry keeps list and offSet, so it continues from the rows already held.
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

                // Clearing the list and resetting the offset together keeps offSet equal to
                // list.size() after the next response. Reset before the call, so a second gesture
                // made before the response sends no duplicate request and clears nothing.
                if (isBottom){
                    isBottom=false;
                    if (list != null) {
                        list.clear();
                        myprofitTurnAdapter.notifyDataSetChanged();
                    }
                    offSet = 0;
                    initDate();
                }


            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more keeps list and offSet, so the request asks for the rows after those
                // held. While a request is pending, nothing is sent.
                if (isBottom){
                    isBottom=false;
                    initDate();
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
            isBottom=false;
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
        RetrofitUtils.getInstance().getMyprofitTurnActivitys(
                new BaseObserver<BaseListWrapperBean<MyprofitTurnsBeans>>() {
                    @Override
                    protected void doOnError(String code) {
                        super.doOnError(code);
                        twRefresh.finishRefreshing();
                        twRefresh.finishLoadmore();
                        isBottom=true;
                        // Only this exact error text switches to the empty-message view, when no
                        // row is held. The list and offset are not changed.
                        if (TextUtils.equals("没有更多数据", code) && (list == null || list.isEmpty())) {
                            rl_empty_message.setVisibility(View.VISIBLE);
                            twRefresh.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    protected void doOnNext(BaseListWrapperBean<MyprofitTurnsBeans> bean) {
                        super.doOnNext(bean);
                        twRefresh.finishRefreshing();
                        twRefresh.finishLoadmore();
                        isBottom=true;
                        if(list==null){
                            list=new ArrayList<>();
                        }
                        // A null page adds nothing, and offSet then stays equal to the number of
                        // rows held.
                        if (bean.getList() != null) {
                            list.addAll(bean.getList());
                        }
                        // offSet is set from the total row count. After pages of 10 and 10 rows it
                        // is 20, and the next request sends "20".
                        offSet = list.size();
                        // Only a null page switches to the empty-message view, even when rows are
                        // already held. An empty page that is not null keeps the list visible.
                        if (bean.getList() == null) {
                            rl_empty_message.setVisibility(View.VISIBLE);
                            twRefresh.setVisibility(View.GONE);
                        } else {
                            rl_empty_message.setVisibility(View.GONE);
                            twRefresh.setVisibility(View.VISIBLE);
                            Log.e("转播code", list.size() + "条");


                            myprofitTurnAdapter.setDataList(list);
                            // The same adapter is set again on each success, so the RecyclerView
                            // binds every held row again.
                            lv_listViewistView.setAdapter(myprofitTurnAdapter);
                            // A tap opens MyprofitTurnActivity with the row's address, title and
                            // id as extras. The title is stored under the key "title1".
                            myprofitTurnAdapter.setOnItemClick(new MyprofitTurnAdapter.OnItemClick() {
                                @Override
                                public void setOnClick(String address, String id, String title) {
                                    Intent mintent = new Intent(getContext(), MyprofitTurnActivity.class);
                                    mintent.putExtra("address", address);
                                    mintent.putExtra("title1", title);
                                    mintent.putExtra("id", id);
                                    getContext().startActivity(mintent);
                                }
                            });
                        }
                        // Load-more stays on only for a non-null page of at least 10 rows. A null
                        // or shorter page shows llLoadEmpty and turns load-more off. Example: a
                        // page of 6 rows after one of 10 leaves offSet at 16 with load-more
                        // disabled.
                        if (bean.getList() != null && bean.getList().size() >= 10) {
                            llLoadEmpty.setVisibility(View.GONE);
                            twRefresh.setAutoLoadMore(true);
                            twRefresh.setEnableLoadmore(true);
                        } else {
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
