/*
 * Shows a paged list of course entries for the room id stored in preferences and the course type
 * passed in the "type" argument, with pull-to-refresh and load-more. refresh() fetches page 1 and
 * replaces the contents of mDatas, while loadMore() fetches pageNum and appends to it. Both share
 * mDatas, pageNum and isBottom, and they notify the header/footer wrapper around the adapter after
 * changing the list. With no network, refresh() shows the error frame, and tapping that frame
 * retries once a connection exists. A page shorter than 20 items marks the end and turns load-more
 * off until the next pull-to-refresh.
 */
package com.obbero.mine.fragment.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.CourseListDataBean;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.tkrefreshlayout.RefreshListenerAdapter;
import com.obbero.core.tkrefreshlayout.TwinklingRefreshLayout;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.DataCountNewAdapter;
import com.obbero.mine.fragment.base.BaseFragment;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class DataCountFragment extends BaseFragment {


    private TwinklingRefreshLayout twRefresh;
    private RecyclerView recycleView;

    /**
     * True once a page came back with fewer than 20 items; onLoadMore skips the request while it
     * is set.
     */
    private boolean isBottom = false;
    private RelativeLayout llLoadEmpty;

    private List<CourseListDataBean> mDatas;
    private FrameLayout flNeterror;
    private TextView iv_empty_message;
    private PreferencesUtil sp;
    private HeaderAndFooterWrapper mWrapper;
    private String courseType;
private DataCountNewAdapter dataCountNewAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_count_list;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // The fragment must be created with arguments holding a "type" string; with no arguments
        // bundle, getArguments() returns null and this line throws.
        courseType = getArguments().getString("type");

        sp = new PreferencesUtil(mContext);
        twRefresh = (TwinklingRefreshLayout) root.findViewById(R.id.tw_refresh);
        iv_empty_message = (TextView) root.findViewById(R.id.iv_empty_message);
        recycleView = (RecyclerView) root.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        flNeterror = (FrameLayout) root.findViewById(R.id.fl_neterror);
        // llLoadEmpty comes from a separately inflated footer layout and is shown when paging
        // stops.
        View headerView = View.inflate(mContext, R.layout.footer_scroll_bottom, null);
        llLoadEmpty = (RelativeLayout) headerView.findViewById(R.id.ll_load_empty);
        mDatas = new ArrayList<>();
        dataCountNewAdapter = new DataCountNewAdapter(mContext, mDatas);

        // The wrapper, not dataCountNewAdapter, is set on the RecyclerView, so list changes are
        // notified through mWrapper.
        mWrapper = new HeaderAndFooterWrapper(dataCountNewAdapter);

        recycleView.setAdapter(mWrapper);

        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh();
                isBottom = false;
                llLoadEmpty.setVisibility(View.GONE);
                twRefresh.setAutoLoadMore(true);
                twRefresh.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!isBottom) {
                    loadMore();
                }
            }
        });
        // Loads the first page as soon as the views are set up.
        refresh();
        flNeterror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when a connection is now available; otherwise the error frame stays
                // visible.
                if (NetworkUtil.isNetworkConnect(mContext)) {
                    refresh();
                    flNeterror.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Next page for loadMore to request. refresh() sets it to 2 after page 1 succeeds, and
     * loadMore increments it after each full page.
     */
    private int pageNum = 1;

    private void loadMore() {
        RetrofitUtils.getInstance().getCourseList(new BaseObserver<BaseListWrapperBean<CourseListDataBean>>() {
            @Override
            protected void doOnNext(BaseListWrapperBean<CourseListDataBean> data) {
                super.doOnNext(data);
                // Only a response whose code equals this value is appended. Any other code shows
                // the server message and leaves the list and pageNum unchanged.
                if (data.code.equals("000000")) {
                    flNeterror.setVisibility(View.GONE);
                    twRefresh.setVisibility(View.VISIBLE);
                    if (mDatas == null) {
                        mDatas = new ArrayList<>();
                    }
                    mDatas.addAll(data.getList());
                    mWrapper.notifyDataSetChanged();
                    // Worked example: after a refresh, pageNum is 2. A page of 20 items moves it
                    // to 3 and keeps load-more on. A page of 7 items sets isBottom, shows the
                    // footer and disables load-more, leaving pageNum at 2.
                    if (data.getList().size() == 20) {
                        isBottom = false;
                        pageNum++;
                        llLoadEmpty.setVisibility(View.GONE);
                        twRefresh.setAutoLoadMore(true);
                        twRefresh.setEnableLoadmore(true);
                    } else {
                        isBottom = true;
                        llLoadEmpty.setVisibility(View.VISIBLE);
                        twRefresh.setAutoLoadMore(false);
                        twRefresh.setEnableLoadmore(false);
                    }
                } else {
                    ToastUitl.showShort(data.message);
                }
                // Called on both branches so the loading indicator stops whatever the response
                // code.
                twRefresh.finishLoadmore();
            }

            @Override
            protected void doOnError(String reason) {
                super.doOnError(reason);
                twRefresh.finishLoadmore();
                llLoadEmpty.setVisibility(View.VISIBLE);
                twRefresh.setAutoLoadMore(false);
                twRefresh.setEnableLoadmore(false);
            }

        }, sp.gPrefStringValue("ROOM_ID"), courseType, pageNum);
    }

    /**
     * 刷新加载
     * 根据当前的网络状态显示界面
     * <p>
     * 有网暂无数据时或网络请求失败时展示无数据的界面
     * 有网络时 展示RecylerView的界面
     * 无网络时 展示刷新显示无网络的界面
     */
    private void refresh() {
        // With no network, no request is made: the refresh animation stops and only the network
        // error frame is shown.
        if (!NetworkUtil.isNetworkConnect(mContext)) {
            twRefresh.finishRefreshing();
            twRefresh.setVisibility(View.GONE);
            iv_empty_message.setVisibility(View.GONE);
            flNeterror.setVisibility(View.VISIBLE);
        } else {
            RetrofitUtils.getInstance().getCourseList(new BaseObserver<BaseListWrapperBean<CourseListDataBean>>() {
                @Override
                protected void doOnNext(BaseListWrapperBean<CourseListDataBean> data) {
                    super.doOnNext(data);
                    if (data.code.equals("000000")) {
                        flNeterror.setVisibility(View.GONE);
                        twRefresh.setVisibility(View.VISIBLE);
                        iv_empty_message.setVisibility(View.GONE);
                        // Earlier pages are cleared before page 1 is added, so a refresh replaces
                        // them instead of appending.
                        if (mDatas == null) {
                            mDatas = new ArrayList<>();
                        } else {
                            mDatas.clear();
                        }
                        mDatas.addAll(data.getList());
                        mWrapper.notifyDataSetChanged();
                        // Page 1 was just loaded, so the next loadMore asks for page 2.
                        pageNum = 2;
                    } else {
                        // A non-matching code hides the list and shows the empty message, not the
                        // network error frame.
                        twRefresh.finishRefreshing();
                        twRefresh.setVisibility(View.GONE);
                        flNeterror.setVisibility(View.GONE);
                        iv_empty_message.setVisibility(View.VISIBLE);
                    }
                    twRefresh.finishRefreshing();
                }

                @Override
                protected void doOnError(String reason) {
                    super.doOnError(reason);
                    twRefresh.finishRefreshing();
                    twRefresh.setVisibility(View.GONE);
                    flNeterror.setVisibility(View.GONE);
                    iv_empty_message.setVisibility(View.VISIBLE);
                }
            }, sp.gPrefStringValue("ROOM_ID"), courseType, 1);
        }
    }

}
