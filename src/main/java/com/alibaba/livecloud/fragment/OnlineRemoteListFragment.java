/*
 * Shows the users returned by getOnlineRemoteList for one course, with pull-to-refresh and
 * load-more. Unlike the numeric offsets used by the other lists, a refresh returns the first users
 * plus a list of keys from getAllUser. Each load-more then requests with the next key, chosen by
 * mPage. Rows are matched by id, so the current student is found and moved to the top by getId,
 * and a start request copies the id into the student field. Only the start and finish row actions
 * reach the host activity.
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
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.OnlineRemtoeListBean;
import com.obbero.core.bean.RemoteListDataBean;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线列表
 */
public class OnlineRemoteListFragment extends Fragment {
    /**
     * Index into mIds for the next load-more; getData sets it to 0 and onLoadMore increments it
     * before each request.
     */
    private int mPage = 0;
    /**
     * Replaced by getAllUser on each refresh that returns data; it stays empty until then, so
     * load-more does nothing.
     */
    private List<String> mIds = new ArrayList<>();
    /**
     * Stays null until setStuent is called; TextUtils.equals in getData accepts null.
     */
    private String mStudent;
    private boolean mIsConferenceStarted;
    private RecyclerView recyclerView;
    private EasyRefreshLayout refreshLayout;
    private RemoteListAdapter mAdapter;
    private boolean mIsLand;
    private LiveVerticalActivity mVerticalActivity;
    private LiveHorizontalActivity mHorizontalActivity;
    BaseDataWrapperBean<OnlineRemtoeListBean> mData;
    RemoteListDataBean remoteListDataBean;
    private String mCourseId;
    private TextView tvEmpty;

    public OnlineRemoteListFragment() {

    }

    public OnlineRemoteListFragment(boolean isLand, String course_id) {
        mIsLand = isLand;
        mCourseId = course_id;
        Bundle arguments = new Bundle();
        arguments.putBoolean("isLand", isLand);
        arguments.putString("course_id", course_id);
        setArguments(arguments);
    }

    /**
     * Also records whether a conference is running, which is handed to the adapter when it is
     * built and again on each refresh.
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
        if (getArguments() != null) {
            mIsLand = getArguments().getBoolean("isLand");
            mCourseId = getArguments().getString("course_id");
        }
        recyclerView = view.findViewById(R.id.recycleView);
        tvEmpty = view.findViewById(R.id.tv_empty_message);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout = view.findViewById(R.id.easylayout);
        if (mIsLand) {
            mAdapter = new RemoteListAdapter(true, 0, mStudent, mIsConferenceStarted);
            mHorizontalActivity = (LiveHorizontalActivity) getActivity();
        } else {
            mAdapter = new RemoteListAdapter(0, mStudent, mIsConferenceStarted);
            mVerticalActivity = (LiveVerticalActivity) getActivity();
        }
        mAdapter.setEnableLoadMore(false);
        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The increment comes first, so the first load-more after a refresh uses
                // mIds.get(1). Example: with three keys, pages 1 and 2 are fetched, and at 3 the
                // size guard in loadMore stops further requests.
                mPage++;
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

                if (mIsLand) {
                    // The row's id is copied into its student field before startConference,
                    // because rows in this list are identified by id.
                    bean.setStudent(bean.getId());
                    mHorizontalActivity.startConference(bean, true);
                } else {
                    bean.setStudent(bean.getId());
                    mVerticalActivity.startConference(bean, true);
                }

            }

            @Override
            public void remoteAgree(RemoteListDataBean bean) {
                //接听连麦
                if (mIsLand) {

                } else {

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
                } else {
                }
            }
        });

        recyclerView.setAdapter(mAdapter);

        getData();
    }

    public void getData() {
        // Paging restarts from the first key whenever the list is refreshed.
        mPage = 0;
        RetrofitUtils.getInstance().getOnlineRemoteList(new BaseObserver<BaseDataWrapperBean<OnlineRemtoeListBean>>() {
            @Override
            protected void doOnError(String message) {
                refreshLayout.refreshComplete();
                mAdapter.setNewData(null);
                tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<OnlineRemtoeListBean> data) {

                // A response without data keeps the previous rows and keys; the size check below
                // then decides whether the empty message is shown.
                if (data.getData() != null) {
                    if (mData != null && mData.getData().getUsers() != null) {
                        mData.getData().getUsers().clear();
                    }
                    mData = data;
                    mAdapter.setStudent(mStudent, mIsConferenceStarted);
                    for (int i = 0; i < mData.getData().getUsers().size(); i++) {
                        // The current student is compared with getId here, unlike the apply list,
                        // which compares with getStudent.
                        if (TextUtils.equals(mStudent, mData.getData().getUsers().get(i).getId())) {
                            remoteListDataBean = mData.getData().getUsers().get(i);
                            mData.getData().getUsers().remove(i);
                            mData.getData().getUsers().add(0, remoteListDataBean);
                            break;
                        }
                    }
                    mAdapter.setNewData(mData.getData().getUsers());
                    mIds = mData.getData().getAllUser();
                }
                // Runs for both branches. Example: if data is null but earlier rows remain, the
                // list stays visible and the empty message stays hidden.
                if (mAdapter.getData().size() <= 0) {
                    mAdapter.setNewData(null);
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
                refreshLayout.refreshComplete();
            }
        }, mCourseId, "");
    }

    private void loadMore() {
        // Example: with mIds of size 2 and mPage 2, no request is made and the load view is just
        // completed.
        if (mIds.size() <= mPage) {
            refreshLayout.loadMoreComplete();
            return;
        } else {
            RetrofitUtils.getInstance().getOnlineRemoteList(new BaseObserver<BaseDataWrapperBean<OnlineRemtoeListBean>>() {
                @Override
                protected void doOnError(String message) {
                    refreshLayout.closeLoadView();
                }

                @Override
                protected void doOnNext(BaseDataWrapperBean<OnlineRemtoeListBean> data) {
                    // A response without data adds nothing but still completes the load view; only
                    // an error closes it.
                    if (data.getData() != null)
                        mAdapter.addData(data.getData().getUsers());
                    refreshLayout.loadMoreComplete();
                }
            }, mCourseId, mIds.get(mPage));
        }
    }
}
