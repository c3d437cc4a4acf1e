/*
 * Shows a live room's online students in a three-column grid inside a dialog, with a close button
 * and an empty-state view. The host fills the grid with setData and appends pages with
 * addMoreData. When scrolling stops on the last item, the dialog asks the host for the next page
 * through LoadMoreListener. Avatar taps from the adapter are passed on to AvatarClickListener. The
 * list is shared with the adapter, so every change happens in that one list and is followed by
 * notifyDataSetChanged.
 */
package com.alibaba.livecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.livecloud.R;
import com.alibaba.livecloud.adapter.OnlineStudentAdapter;
import com.obbero.core.bean.OnlinStudent;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间在线人数Dialog
 */
public class OnlineStudentDialog extends Dialog {

    /**
     * This is the same instance handed to the adapter in initView. It is only created in onCreate,
     * so setData and addMoreData need the dialog to have been created first.
     */
    private List<OnlinStudent> list;
    private Context context;
    private RecyclerView rv_student;
    private OnlineStudentAdapter adapter;
    private ImageView iv_closes;
    private LoadMoreListener loadMoreListener;
    /**
     * Holds the host's avatar listener. In expressions such as the null check below, this name
     * resolves to the field, not to the nested interface of the same name.
     */
    private AvatarClickListener AvatarClickListener;
    private RelativeLayout rl_empty_message;

    public OnlineStudentDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online_student);
        initView();
    }

    private void initView() {
        iv_closes = (ImageView) findViewById(R.id.iv_closes);
        iv_closes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rv_student = (RecyclerView) findViewById(R.id.rv_student);
        rl_empty_message = (RelativeLayout) findViewById(R.id.rl_empty_message);
        // Three items per row.
        rv_student.setLayoutManager(new GridLayoutManager(context, 3));
        list = new ArrayList<>();
        adapter = new OnlineStudentAdapter(context, list);
        rv_student.setAdapter(adapter);
        rv_student.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的itemposition
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    int lastItemPosition = manager.findLastVisibleItemPosition();
                    int childCount = recyclerView.getChildCount();
                    // Fires only when the last adapter position is visible and there are laid-out
                    // children; with 12 items, position 11 must be visible. With an empty list,
                    // itemCount - 1 is -1, which equals NO_POSITION, but childCount is 0, so
                    // nothing fires.
                    if ((lastItemPosition == (itemCount - 1)) && (childCount > 0) && loadMoreListener != null) {
                        Log.e("scrollTobotom", "true");
                        loadMoreListener.loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dx>0 表示向右滑动
                // dx<0 表示向左滑动
                if (dx > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
        // Bridges the adapter's listener to the dialog's field, so the host can set or replace its
        // listener at any time, even after the adapter is built.
        adapter.setAvatarClickListener(new OnlineStudentAdapter.AvatarClickListener() {
            @Override
            public void avatarClick(OnlinStudent onlinStudent) {
                if (AvatarClickListener != null) {
                    AvatarClickListener.avatarClick(onlinStudent);
                }
            }
        });
    }

    /**
     * Replaces all rows and toggles the empty message by the size of the new data; an empty list
     * shows rl_empty_message.
     */
    public void setData(List<OnlinStudent> data) {
        list.clear();
        list.addAll(data);
        if (data.size() > 0) {
            rl_empty_message.setVisibility(View.GONE);
        } else {
            rl_empty_message.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a page without touching the empty message, so its visibility stays as the last
     * setData left it.
     */
    public void addMoreData(List<OnlinStudent> data) {
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setAvatarClickListener(AvatarClickListener listener) {
        this.AvatarClickListener = listener;
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, so the list exists before it is cleared.
        // Rows from a previous opening are dropped, and the host must supply fresh data after each
        // show.
        super.show();
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }

    }

    public interface LoadMoreListener {
        void loadMore();
    }

    public interface AvatarClickListener {
        void avatarClick(OnlinStudent onlinStudent);
    }
}
