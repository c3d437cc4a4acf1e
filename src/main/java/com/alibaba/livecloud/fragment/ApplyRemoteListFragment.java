/*
 * Shows the list of requests fetched with getApplyRemoteList for one course, with pull-to-refresh
 * and load-more driven by EasyRefreshLayout. Orientation and course id travel in the arguments
 * Bundle and are read back in onViewCreated, where mIsLand picks both the adapter constructor and
 * which host activity the row callbacks talk to. Row buttons are forwarded to that activity to
 * start or stop a conference or to send a refusal, and a refusal also drops the row from the
 * locally kept list. getData replaces the whole list and moves the current student's row to the
 * top. loadMore appends a page using the adapter's current size as the offset.
 */
package com.alibaba.livecloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
 * 申请列表
 */
public class ApplyRemoteListFragment extends Fragment {

    /**
     * Starts as "" and is passed to the adapter, sent as a request parameter, and compared against
     * each row's student to choose the row that is moved to the top.
     */
    private String mStudent = "";
    private RecyclerView recyclerView;
    private EasyRefreshLayout refreshLayout;
    private RemoteListAdapter mAdapter;
    private boolean mIsLand;
    private LiveVerticalActivity mVerticalActivity;
    private LiveHorizontalActivity mHorizontalActivity;
    /**
     * Holds the last non-empty refresh response; remoteDeny removes rows from its list and hands
     * that list back to the adapter.
     */
    BaseListWrapperBean<RemoteListDataBean> mData;
    RemoteListDataBean remoteListDataBean;
    private String mCoureId;
    private TextView tvEmpty;

    public ApplyRemoteListFragment() {
    }

    /**
     * The arguments are also kept in the fragment's arguments Bundle, so a fragment the system
     * recreates through the no-arg constructor gets them back in onViewCreated.
     */
    public ApplyRemoteListFragment(boolean isLand, String course_id) {
        mIsLand = isLand;
        mCoureId = course_id;
        Bundle arguments = new Bundle();
        arguments.putBoolean("isLand", isLand);
        arguments.putString("course_id", course_id);
        setArguments(arguments);
    }

    /**
     * A value that StringUtils2.isEmpty reports as empty is stored as "". The student reaches the
     * adapter when it is built in onViewCreated, or later through setStudent in the next getData.
     */
    public void setStuent(String student) {
        mStudent = student;
        if (StringUtils2.isEmpty(mStudent)) mStudent = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remote_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Values from the arguments override the constructor fields, so a fragment rebuilt through
        // the no-arg constructor still gets the orientation and course id.
        if (getArguments() != null) {
            mIsLand = getArguments().getBoolean("isLand");
            mCoureId = getArguments().getString("course_id");
        }
        recyclerView = view.findViewById(R.id.recycleView);
        tvEmpty = view.findViewById(R.id.tv_empty_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout = view.findViewById(R.id.easylayout);
        // Only one of the two activity fields is set, and every callback below reads mIsLand again
        // to pick the same one. The cast throws if the host is another activity type. This list
        // passes type 1 to the adapter, while the online list passes 0 and the recent list passes
        // 2.
        if (mIsLand) {
            mAdapter = new RemoteListAdapter(true, 1, mStudent,false);
            mHorizontalActivity = (LiveHorizontalActivity) getActivity();
        } else {
            mAdapter = new RemoteListAdapter(1, mStudent,false);
            mVerticalActivity = (LiveVerticalActivity) getActivity();
        }
        // The adapter's own load-more is switched off, so paging happens only through the refresh
        // layout's onLoadMore.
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
                    // remoteApply passes true to startConference and remoteAgree passes false,
                    // which is the only difference between the two paths.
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
                if (mIsLand) {
                    mHorizontalActivity.createRefuseRemoteMessage(bean.getStudent());
                } else {
                    mVerticalActivity.createRefuseRemoteMessage(bean.getStudent());
                }

                // After the refusal is sent, rows whose student equals the refused one are removed
                // and the list is given to the adapter again. Example: with [A, B], refusing B
                // leaves [A] and nothing else happens; refusing A next empties the list, which
                // shows the empty message and calls ivTabDot on the host.
                if (mData != null && mData.getList() != null) {
                    if (mData.getList().size() != 0) {
                        for (int i = 0; i < mData.getList().size(); i++) {
                            if (TextUtils.equals(bean.getStudent(), mData.getList().get(i).getStudent())) {
                                mData.getList().remove(i);
                                mAdapter.setNewData(mData.getList());
                                if (mData.getList().size() == 0) {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                    if (mIsLand) {
                                        mHorizontalActivity.ivTabDot();
                                    } else {
                                        mVerticalActivity.ivTabDot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        recyclerView.setAdapter(mAdapter);

        getData();
    }

    public void getData() {
        // A refresh always asks for offset 0 with the course id and the current student. On error
        // the adapter is cleared and the empty message is shown.
        RetrofitUtils.getInstance().getApplyRemoteList(new BaseObserver<BaseListWrapperBean<RemoteListDataBean>>() {
            @Override
            protected void doOnError(String message) {
                refreshLayout.refreshComplete();
                tvEmpty.setVisibility(View.VISIBLE);
                mAdapter.setNewData(null);
            }

            @Override
            protected void doOnNext(BaseListWrapperBean<RemoteListDataBean> data) {

                // An empty page clears the adapter and leaves mData unchanged, so a later refusal
                // still edits the previous list.
                if (!data.getList().isEmpty()) {
                    if (mData != null && mData.getList() != null) {
                        mData.getList().clear();
                    }
                    mData = data;
                    // The adapter gets the current student again before the new rows are set,
                    // because setStuent may have changed it since the adapter was built.
                    mAdapter.setStudent(mStudent, false);
                    // The first row whose student matches is moved to the front. Example: [A, B,
                    // C] with mStudent B becomes [B, A, C]; with no match the order is kept.
                    for (int i = 0; i < mData.getList().size(); i++) {
                        if (TextUtils.equals(mStudent, mData.getList().get(i).getStudent())) {
                            remoteListDataBean = mData.getList().get(i);
                            mData.getList().remove(i);
                            mData.getList().add(0, remoteListDataBean);
                            break;
                        }
                    }
                    mAdapter.setNewData(mData.getList());
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    mAdapter.setNewData(null);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                // The refresh spinner is ended on both branches, the same as in doOnError.
                refreshLayout.refreshComplete();
            }
        }, mCoureId, mStudent, 0);
    }

    private void loadMore() {
        RetrofitUtils.getInstance().getApplyRemoteList(new BaseObserver<BaseListWrapperBean<RemoteListDataBean>>() {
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
