/*
 * Lists the user's profit courses in a paged RecyclerView inside a pull-to-refresh layout.
 * initView binds the views, shows a loading dialog and calls initNetwork, which either shows the
 * error frame when offline or requests the page at offSet through initDate. Each response is
 * appended to baseList, offSet is set to the list size and the adapter is rebuilt. Pull-to-refresh
 * clears the list and restarts at 0, while load-more asks for the next offset. The isBottom flag
 * is shared by all these paths and allows a new pull only after the previous request has answered.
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
import com.obbero.core.bean.json.MyProiftCourseBean;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.tkrefreshlayout.RefreshListenerAdapter;
import com.obbero.core.tkrefreshlayout.TwinklingRefreshLayout;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.MyprofitCourseRAdapter;
import com.obbero.mine.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyprofitCourseFragment extends BaseFragment {

    private RecyclerView re_RecyclerView;

    private List<MyProiftCourseBean> baseList;
    private TwinklingRefreshLayout twRefresh;

    private RelativeLayout llLoadEmpty;
    /**
     * Offset sent with the next request, kept equal to the number of items already held; for
     * example, it is 20 after two full pages.
     */
    private int offSet = 0;
    /**
     * False while a request is outstanding and set to true by either callback; refresh and
     * load-more do nothing while it is false.
     */
    private boolean isBottom = false;
    private boolean isRefresh = false;
    private MyprofitCourseRAdapter myprofitCourseRAdapter;
    private LoadingNewDialog loading;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        re_RecyclerView = (RecyclerView) view.findViewById(R.id.re_RecyclerView);
        llLoadEmpty = (RelativeLayout) view.findViewById(R.id.llload_empty);
        twRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.twrefresh);
        //设置背景颜色
        twRefresh.setBackgroundColor(Color.parseColor("#f7f7f7"));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        re_RecyclerView.setLayoutManager(manager);
        rl_empty_message = (RelativeLayout) view.findViewById(R.id.rl_empty_message);
        fl_neterror = (FrameLayout) view.findViewById(R.id.fl_neterror);
        tv_reload = (TextView) view.findViewById(R.id.tv_reload);
        // A retry keeps the current list and offSet, so it asks for the same position again.
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                initNetwork();
            }
        });
        // Starts from the first page. The dialog is dismissed by either callback, or at once when offline.
        offSet = 0;
        loading = new LoadingNewDialog(getActivity());
        loading.show();
        initNetwork();

        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh empties the list and restarts at offset 0, only if the previous
                // request has finished.
                if (isBottom) {
                    isBottom = false;
                    if (baseList != null) {
                        baseList.clear();
                        if (myprofitCourseRAdapter != null) {
                            myprofitCourseRAdapter.notifyDataSetChanged();
                        }
                    }
                    offSet = 0;
                    initDate();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (isBottom) {
                    isBottom = false;
                    initDate();
                }
            }
        });
    }
    private FrameLayout fl_neterror;
    private TextView tv_reload;
    private RelativeLayout rl_empty_message;
    private void initNetwork() {
        FragmentActivity context = getActivity();
        // A detached fragment has no activity, so the method returns before touching views or the
        // network check.
        if (context == null) return;
        if (NetworkUtil.isNetworkConnect(context)){
            twRefresh.setAutoLoadMore(true);
            fl_neterror.setVisibility(View.GONE);
            twRefresh.setVisibility(View.VISIBLE);
            // Marks a request as in flight before it is sent, which blocks pulls until a callback
            // answers.
            isBottom = false;
            initDate();
        } else {
            // When offline, the error frame replaces both the list and the empty message, and the
            // first dialog is closed here because no callback will close it.
            fl_neterror.setVisibility(View.VISIBLE);
            twRefresh.setVisibility(View.GONE);
            rl_empty_message.setVisibility(View.GONE);
            if (loading != null) {
                loading.dismiss();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myprofitrewardfragment;
    }

    private void initDate() {
        // The offset is sent as a string; the list for that offset arrives in doOnNext, and a
        // failure message arrives in doOnError.
        RetrofitUtils.getInstance().getMyprofitCourseFragment(new BaseObserver<BaseListWrapperBean<MyProiftCourseBean>>() {

            @Override
            protected void doOnError(String message) {
                super.doOnError(message);
                if (loading != null) {
                    loading.dismiss();
                }
                twRefresh.finishRefreshing();
                // Reopens pulls after a failure so the user can try again by refresh or load-more.
                isBottom = true;
                // This exact server message switches to the empty-state view and hides the list
                // when nothing has been loaded.
                twRefresh.finishLoadmore();
                if (TextUtils.equals("没有更多数据", message) && (baseList == null || baseList.isEmpty())) {
                    rl_empty_message.setVisibility(View.VISIBLE);
                    twRefresh.setVisibility(View.GONE);
                }
                twRefresh.finishRefreshing();
            }

            @Override
            protected void doOnNext(BaseListWrapperBean<MyProiftCourseBean> listBaseBean) {
                super.doOnNext(listBaseBean);
                twRefresh.finishRefreshing();
                twRefresh.finishLoadmore();
                isBottom = true;
                if (loading != null) {
                    loading.dismiss();
                }
                if (baseList == null) {
                    baseList = new ArrayList<MyProiftCourseBean>();
                }
                // Appends rather than replaces, so a refresh depends on baseList having been
                // cleared first.
                baseList.addAll(listBaseBean.getList());
                // The next offset is the total held. For example, a first page of 10 gives offSet
                // 10, and a second page of 4 then gives 14.
                offSet = baseList.size();
                if (baseList.size() == 0) {
                    fl_neterror.setVisibility(View.VISIBLE);
                    re_RecyclerView.setVisibility(View.GONE);
                } else {
                    // A new adapter is set after every successful page, but it wraps the same
                    // baseList, so earlier items stay visible.
                    myprofitCourseRAdapter = new MyprofitCourseRAdapter(baseList);
                    re_RecyclerView.setAdapter(myprofitCourseRAdapter);
                    myprofitCourseRAdapter.setOnItemClick(new MyprofitCourseRAdapter.OnItemClick() {
                        @Override
                        public void setOnClick(int pos, View view, String sId) {
                        }
                    });
                }
                // A page of exactly 10 items keeps load-more on; any other size shows the
                // end-of-list view and turns load-more off. A last page of exactly 10 therefore
                // still allows one more request, whose shorter or empty page then turns load-more
                // off.
                if (listBaseBean.getList().size() == 10) {
                    llLoadEmpty.setVisibility(View.GONE);
                    twRefresh.setAutoLoadMore(true);
                    twRefresh.setEnableLoadmore(true);
                } else {
                    llLoadEmpty.setVisibility(View.VISIBLE);
                    twRefresh.setAutoLoadMore(false);
                    twRefresh.setEnableLoadmore(false);
                }
            }
        }, String.valueOf(offSet));
    }
}
