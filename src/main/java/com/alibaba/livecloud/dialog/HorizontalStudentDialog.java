/*
 * Dialog that shows online students in a five-column grid, with separate empty-state and
 * network-error views, and asks for more entries when the grid is scrolled to its end. Callers
 * fill it with setData for a first page and addMoreData for later ones, or call showError when
 * loading fails. Both fill methods write into the list the adapter already holds. Reaching the
 * bottom calls the LoadMoreListener, and avatar taps are forwarded to the registered listener.
 * Every show empties the list, so data must be supplied after show.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.livecloud.R;
import com.alibaba.livecloud.adapter.OnlineStudentAdapter;
import com.obbero.core.bean.OnlinStudent;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStudentDialog extends Dialog {

    private RecyclerView rv_student;
    private Context context;
    private OnlineStudentAdapter adapter;
    /**
     * Created once in initView and shared with OnlineStudentAdapter; it is changed in place rather
     * than replaced, so the adapter keeps seeing it.
     */
    private List<OnlinStudent> list;
    private OnlineStudentDialog.AvatarClickListener AvatarClickListener;
    private LoadMoreListener loadMoreListener;
    private RelativeLayout rl_empty_message;
    private FrameLayout fl_neterror;

    private ImageView iv_closes;
    public HorizontalStudentDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.context=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_horizontal_student);
        initView();
    }

    private void initView() {
        iv_closes= (ImageView) findViewById(R.id.iv_closes);
        iv_closes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rv_student = (RecyclerView) findViewById(R.id.rv_student);
        rl_empty_message= (RelativeLayout) findViewById(R.id.rl_empty_message);
        fl_neterror= (FrameLayout) findViewById(R.id.fl_neterror);
        // GridLayoutManager is a subclass of LinearLayoutManager, which is why the scroll listener
        // below can cast to it to find the last visible position.
        rv_student.setLayoutManager(new GridLayoutManager(context, 5));
        list = new ArrayList<>();
        adapter = new OnlineStudentAdapter(context, list);
        rv_student.setAdapter(adapter);
        rv_student.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                //获取最后一个可见的ItemPosition
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();

                // 停止滚动且已滚动到最后一项时加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && childCount > 0
                        && loadMoreListener != null) {
                    Log.e("scrollTobotom", "true");
                    loadMoreListener.loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx > 0) {
                    //大于0表示正在向右滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向左滚动
                    isSlidingToLast = false;
                }
            }
        });
        adapter.setAvatarClickListener(new OnlineStudentAdapter.AvatarClickListener() {
            @Override
            public void avatarClick(OnlinStudent student) {
                if (AvatarClickListener != null) {
                    AvatarClickListener.avatarClick(student);
                }
            }
        });

    }

    /**
     * Replaces the whole list and hides the error view; the empty message appears only when the
     * new list has no items.
     */
    public void setData(List<OnlinStudent> dataList) {
        list.clear();
        list.addAll(dataList);
        fl_neterror.setVisibility(View.GONE);
        if (dataList.size() > 0) {
            rl_empty_message.setVisibility(View.GONE);
        } else {
            rl_empty_message.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    public void showError(){
        rl_empty_message.setVisibility(View.GONE);
        fl_neterror.setVisibility(View.VISIBLE);
    }

    /**
     * Appends without touching the empty or error views, so it belongs after setData; an empty
     * page leaves the grid as it was.
     */
    public void addMoreData(List<OnlinStudent> dataList) {
        list.addAll(dataList);
        adapter.notifyDataSetChanged();
    }


    public interface LoadMoreListener {
        void loadMore();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Clearing after super.show removes the previous students every time the dialog reopens.
     * super.show runs onCreate on first display, so list exists by the time it is checked.
     */
    @Override
    public void show() {
        super.show();
        if (list!=null){
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes OnlineStudentDialog's listener type, not the AvatarClickListener declared in this
     * class, so callers must implement that one.
     */
    public void setAvatarClickListener(OnlineStudentDialog.AvatarClickListener avatarClickListener) {
        this.AvatarClickListener = avatarClickListener;
    }

    public interface AvatarClickListener {
        void avatarClick(OnlinStudent student);
    }

}
