// Stand-in for the LRecyclerView library's list (com.github.jdsjlzx.recyclerview): a RecyclerView
// that, with an LRecyclerViewAdapter, shows a pull-to-refresh header and a loading footer. Pulling
// the list down at its top and letting go past the mark calls the refresh listener until
// refreshComplete(); scrolling to the end while the footer is Normal calls the load-more listener.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.LoadingFooter;

public class LRecyclerView extends RecyclerView {
    private final TextView header;
    private final LoadingFooter footer;
    private final int refreshMark;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private float lastY;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshMark = (int) (56 * getResources().getDisplayMetrics().density);
        // The header is a bare TextView with fixed words, unlike the library's refresh header,
        // which shows an arrow and a progress animation.
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xFF888888);
        header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer = new LoadingFooter(context);
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setHeaderAndFooter(header, footer);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public LoadingFooter getFooter() {
        return footer;
    }

    /** The wrapped adapter's rows, without the header and the footer. */
    public int getRowCount() {
        Adapter adapter = getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) return ((LRecyclerViewAdapter) adapter).getInnerItemCount();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = e.getRawY();
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean canPull = pullRefreshEnabled && refreshListener != null && !refreshing;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int height = header.getLayoutParams().height;
                if (canPull && !canScrollVertically(-1) && (dy > 0 || height > 0)) {
                    setHeaderHeight(Math.max(0, height + (int) (dy / 2)));
                    header.setText(header.getLayoutParams().height >= refreshMark ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (canPull && header.getLayoutParams().height >= refreshMark) {
                    refreshing = true;
                    setHeaderHeight(refreshMark);
                    header.setText("正在刷新...");
                    refreshListener.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadMoreListener != null && !refreshing
                && footer.getState() == LoadingFooter.State.Normal && atEnd()) {
            loadMoreListener.onLoadMore();
        }
    }

    /** Whether the last row (the footer, never less than a pixel high) is in sight. */
    private boolean atEnd() {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) return !canScrollVertically(1);
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition() == manager.getItemCount() - 1;
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
    }
}
