/*
 * Shows the list fetched with getRecentRemteoList for one course, with pull-to-refresh and
 * load-more driven by EasyRefreshLayout. It uses the same offset paging as the apply list: a
 * refresh asks from 0 and load-more asks from the adapter's current size. Orientation and course
 * id come back from the arguments Bundle, and mIsLand picks the adapter constructor and the host
 * activity that start, accept and finish requests go to. A refresh hands the response list to the
 * adapter as it arrives, without keeping a copy or reordering rows, and a refusal does nothing
 * here.
 */
package com.alibaba.livecloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.alibaba.livecloud.R;
import com.alibaba.livecloud.adapter.RemoteListAdapter;
import com.alibaba.livecloud.demo.LiveHorizontalActivity;
import com.alibaba.livecloud.demo.LiveVerticalActivity;
import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.RemoteListDataBean;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.StringUtils2;

/**
 * 最近列表
 */
public class RecentFragment extends Fragment {

    /**
     * Starts as "" and is sent both to the adapter and as a request parameter.
     */
    private String mStudent = "";
    private boolean mIsConferenceStarted;
    private RecyclerView recyclerView;
    private EasyRefreshLayout refreshLayout;
    private RemoteListAdapter mAdapter;
    private boolean mIsLand;
    private LiveVerticalActivity mVerticalActivity;
    private LiveHorizontalActivity mHorizontalActivity;
    private String mCoureId;
    private TextView tvEmpty;

    public RecentFragment() {
    }

    public RecentFragment(boolean isLand, String course_id) {
        mIsLand = isLand;
        mCoureId = course_id;
        Bundle arguments = new Bundle();
        arguments.putBoolean("isLand", isLand);
        arguments.putString("course_id", course_id);
        setArguments(arguments);
    }

    /**
     * A value StringUtils2.isEmpty reports as empty is stored as "". Both values reach the adapter
     * when it is built and again on each refresh that returns rows.
     */
    public void setStuent(String student, boolean isConferenceStarted) {
        mStudent = student;
        mIsConferenceStarted = isConferenceStarted;
        if (StringUtils2.isEmpty(mStudent)) mStudent = "";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remote_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Values from the arguments override the constructor fields, so a fragment rebuilt by the
        // system keeps its orientation and course id.
        if (getArguments() != null) {
            mIsLand = getArguments().getBoolean("isLand");
            mCoureId = getArguments().getString("course_id");
        }
        recyclerView = view.findViewById(R.id.recycleView);
        tvEmpty = view.findViewById(R.id.tv_empty_message);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout = view.findViewById(R.id.easylayout);
        // Type 2 is passed to the adapter here, next to the student and the conference flag; the
        // cast below throws if the host is another activity type.
        if (mIsLand) {
            mAdapter = new RemoteListAdapter(true, 2, mStudent, mIsConferenceStarted);
            mHorizontalActivity = (LiveHorizontalActivity) getActivity();
        } else {
            mAdapter = new RemoteListAdapter(2, mStudent, mIsConferenceStarted);
            mVerticalActivity = (LiveVerticalActivity) getActivity();
        }
        // Paging is left to the refresh layout's onLoadMore instead of the adapter.
        mAdapter.setEnableLoadMore(false);
        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRefreshing() {
                getData();
            }
        });

        mAdapter.setRemoteStatusListener(new RemoteListAdapter.RemoteStatusListener() {
            @Override
            public void remoteApply(RemoteListDataBean bean) {
                //申请连麦
                if (mIsLand) {

                    // remoteApply passes true and remoteAgree passes false to startConference on
                    // the same host.
                    mHorizontalActivity.startConference(bean, true);
                } else {
                    mVerticalActivity.startConference(bean, true);
                }
            }

            @Override
            public void remoteAgree(RemoteListDataBean bean) {
                //接听连麦
                if (mIsLand) {
                    mHorizontalActivity.startConference(bean, false);
                } else {
                    mVerticalActivity.startConference(bean, false);
                }
            }

            @Override
            public void remoteFinish(RemoteListDataBean bean) {
                //关闭连麦
                if (mIsLand) {
                    mHorizontalActivity.stopConference();
                } else {
                    mVerticalActivity.stopConference();
                }
            }

            @Override
            public void remoteDeny(RemoteListDataBean bean) {
                //拒绝
            }
        });

        recyclerView.setAdapter(mAdapter);

        getData();
    }

    public void getData() {
        // On error the adapter is cleared and the empty message shown. A non-empty page replaces
        // every row, and an empty one clears the list.
        RetrofitUtils.getInstance().getRecentRemteoList(new BaseObserver<BaseListWrapperBean<RemoteListDataBean>>() {
            @Override
            protected void doOnError(String message) {
                refreshLayout.refreshComplete();
                tvEmpty.setVisibility(View.VISIBLE);
                mAdapter.setNewData(null);
            }

            @Override
            protected void doOnNext(BaseListWrapperBean<RemoteListDataBean> data) {
                if (!data.getList().isEmpty()) {
                    mAdapter.setStudent(mStudent, mIsConferenceStarted);
                    mAdapter.setNewData(data.getList());
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    mAdapter.setNewData(null);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                // The refresh spinner is ended whether or not rows came back.
                refreshLayout.refreshComplete();
            }
        }, mCoureId, mStudent, 0);
    }

    private void loadMore() {
        RetrofitUtils.getInstance().getRecentRemteoList(new BaseObserver<BaseListWrapperBean<RemoteListDataBean>>() {
            @Override
            protected void doOnError(String message) {
                refreshLayout.closeLoadView();
            }

            @Override
            protected void doOnNext(BaseListWrapperBean<RemoteListDataBean> data) {
                if (!data.getList().isEmpty()) {
                    mAdapter.addData(data.getList());
                    refreshLayout.loadMoreComplete();
                } else {
                    refreshLayout.closeLoadView();
                }
            }
        }, mCoureId, mStudent, mAdapter.getData().size());
    }
}
