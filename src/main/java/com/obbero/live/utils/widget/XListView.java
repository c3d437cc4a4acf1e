/*
 * Runs pull-to-refresh through a zero-height head row whose height follows the finger, and
 * load-more through a foot row added on the first setAdapter. Touch moves resize the head, and
 * lifting the finger either starts a refresh or folds the head back. The pullRefreshing and
 * pullLoading flags keep each request from starting twice until its stop method runs. The list is
 * its own scroll listener, so it can spot the end of the list, and it forwards every scroll event
 * to the caller's listener.
 */
package com.obbero.live.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull-to-refresh and load-more. Pulling the head down past its height and letting go
 * calls onRefresh until stopRefresh; with load-more on (setPullLoadEnable), a tap on the foot, or
 * reaching the last row while setStartLoad is on, calls onLoadMore until stopLoadMore.
 * loadNoMore stops loading on reaching the end (after a failed page) until setStartLoad again.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Finger travel is divided by this, so the head grows more slowly than the finger moves.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * The height in pixels that the head must exceed on release to start a refresh, and the height
     * it holds while refreshing.
     */
    private static final int REFRESH_HEIGHT = 150;

    /**
     * -1 means no finger position is known; the next event then takes its own position as the
     * start.
     */
    private float lastY = -1;
    private OnScrollListener scrollListener;
    private IXListViewListener listViewListener;
    private LinearLayout header;
    private TextView headerText;
    private TextView headerTime;
    private XListViewFooter footer;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing;
    private boolean enablePullLoad;
    private boolean pullLoading;
    private boolean startLoad;
    private boolean footerAdded;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list listens to itself through the base setter; the override below only stores the
        // caller's listener, so this registration has to go through super.
        super.setOnScrollListener(this);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        headerTime = new TextView(context);
        header.addView(headerText);
        header.addView(headerTime);
        setHeaderHeight(0);
        // Added as a non-selectable head before any adapter is set, so it sits at position 0 and
        // taps on it reach no item click.
        addHeaderView(header, null, false);
        footer = new XListViewFooter(context);
        // The foot starts with its text hidden until setPullLoadEnable(true) or showBaseline shows
        // it.
        footer.hide();
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The foot goes last, after any head the caller added.
        if (!footerAdded) {
            // The flag keeps later setAdapter calls from adding the same foot a second time.
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enable) {
            // onTouchEvent checks the enable flag before resizing, so once folded here the head
            // stays at zero height.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (enable) {
            // Turning load-more back on clears any load still marked as pending, so the next tap
            // or the end of the list can start one.
            pullLoading = false;
            footer.setState(XListViewFooter.STATE_NORMAL);
            footer.show();
        } else {
            footer.hide();
        }
    }

    public void setStartLoad(boolean startLoad) {
        this.startLoad = startLoad;
    }

    public void loadNoMore() {
        // Load-more stays enabled: a tap on the foot still loads, and only reaching the end no
        // longer does.
        startLoad = false;
    }

    public void showBaseline() {
        footer.showBaseline();
        footer.show();
    }

    public void hideBaseline() {
        footer.hide();
    }

    public void stopRefresh() {
        // Does nothing when no refresh is running, so it can be called after every reply.
        if (pullRefreshing) {
            pullRefreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footer.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    /**
     * Shows the head refreshing and calls onRefresh, as a pull past the head's height does.
     */
    public void startRefresh() {
        // This is a no-op while refresh is off or already running, so onRefresh is never called
        // twice without a stopRefresh in between.
        if (enablePullRefresh && !pullRefreshing) {
            pullRefreshing = true;
            headerText.setText("正在刷新...");
            setHeaderHeight(REFRESH_HEIGHT);
            if (listViewListener != null) {
                listViewListener.onRefresh();
            }
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        listViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    private void setHeaderHeight(int height) {
        // The list marks the head's own params as a head; new params would let it be recycled as a row.
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params == null) {
            // Negative heights from an upward pull are clamped to 0.
            params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, Math.max(height, 0));
        } else {
            params.height = Math.max(height, 0);
        }
        header.setLayoutParams(params);
        // At 0 the head is INVISIBLE rather than GONE, so it keeps its place as the list's first
        // row.
        header.setVisibility(height > 0 ? VISIBLE : INVISIBLE);
        if (!pullRefreshing) {
            // Example: a head pulled to 200 shows "松开刷新" and one at 120 shows "下拉刷新"; during a
            // refresh the refreshing text is left alone.
            headerText.setText(height > REFRESH_HEIGHT ? "松开刷新" : "下拉刷新");
        }
    }

    private int headerHeight() {
        return header.getLayoutParams() == null ? 0 : header.getLayoutParams().height;
    }

    private void startLoadMore() {
        // Load-more never starts during a refresh, nor while an earlier load is still pending.
        if (enablePullLoad && !pullLoading && !pullRefreshing) {
            pullLoading = true;
            footer.setState(XListViewFooter.STATE_LOADING);
            if (listViewListener != null) {
                listViewListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once a gesture has ended and reset lastY, the next event may not be ACTION_DOWN, so its
        // position becomes the starting point here.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The head grows only while the first row is on screen, and once it is partly open
                // it also shrinks on upward moves; for example, a finger moving 90 px down adds 90
                // / 1.8 = 50 px to the head.
                if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
                        && (headerHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (headerHeight() + deltaY / OFFSET_RADIO));
                    if (scrollListener instanceof OnXScrollListener) {
                        ((OnXScrollListener) scrollListener).onXScrolling(this);
                    }
                    // Consuming the move keeps the list from scrolling while the head is being
                    // pulled.
                    return true;
                }
                break;
            default:
                // Any other action, such as UP or CANCEL, ends the gesture: a head past 150 px
                // starts a refresh and snaps to 150, and otherwise it folds away unless a refresh
                // is already showing.
                lastY = -1;
                if (headerHeight() > REFRESH_HEIGHT) {
                    startRefresh();
                } else if (!pullRefreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount counts the head and foot rows too: with 22 rows in all, a first visible
        // row of 14 and 8 visible rows reach 22 and start a load. onScroll also runs after
        // layouts, so a list that fits on one screen loads as soon as startLoad is on, and the
        // pullLoading check stops the repeated calls from starting it again.
        if (startLoad && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * A scroll listener that also hears each step of a pull on the head.
     */
    public interface OnXScrollListener extends OnScrollListener {
        /**
         * Called on every move step that resizes the head, and only when the listener given to
         * setOnScrollListener implements this interface.
         */
        void onXScrolling(View view);
    }

    /**
     * Both methods are called from touch, tap or scroll handling; the list stays busy until
     * stopRefresh or stopLoadMore is called.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
