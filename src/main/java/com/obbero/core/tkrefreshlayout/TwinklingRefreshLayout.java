/*
 * The header and footer are TextViews added in the constructor, and the scrolling child is looked
 * up on every use as the last other child. Once the finger passes the touch slop, touch handling
 * fixes a drag direction and moves the child by half the finger distance, capped at two bar
 * heights. On release it either starts refreshing or loading, which parks the child one bar height
 * aside, or slides the child back. The refreshing and loading flags gate all touch and scroll
 * handling until the matching finish call slides the child home.
 */
package com.obbero.core.tkrefreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh and load-more frame around one scrolling child (a list, RecyclerView or
 * ScrollView). Pulling down at the top past the header height calls onRefresh; pulling up at the
 * end past the footer height calls onLoadMore while load-more is enabled, and with auto load-more
 * reaching the end by scrolling does too. The child stays moved aside, showing the header or
 * footer, until finishRefreshing or finishLoadmore; no second pull starts meanwhile.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /**
     * The child moves half as far as the finger, so reaching one bar height of offset takes two
     * bar heights of finger travel.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Sixty dp in pixels, used as the pull threshold, as the resting offset while busy and as each
     * bar's height.
     */
    private final int barHeight;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    /**
     * Off by default; when on, the scroll listener starts loading as soon as the child scrolls to
     * its end.
     */
    private boolean autoLoadMore;
    /**
     * At most one of refreshing and loading is true at a time, since every path that starts either
     * one first checks both.
     */
    private boolean refreshing;
    private boolean loading;
    /**
     * Y of the last ACTION_DOWN; drag distance is measured from here, not from the point where the
     * slop was passed.
     */
    private float downY;
    /**
     * 1 while pulling down, -1 while pulling up, 0 otherwise.
     */
    private int dragDirection;

    private final ViewTreeObserver.OnScrollChangedListener scrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = content();
            // The child must be able to scroll up but not down, meaning it is at its end but not
            // at its top, so a list too short to scroll never auto-loads.
            if (autoLoadMore && enableLoadmore && !refreshing && !loading && content != null
                    && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoading();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: a density of 2.0 gives 120 px bars.
        barHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The bars are added in the constructor, before the inflated children, so content(), which
        // searches from the last child, finds the list.
        header = addBar(Gravity.TOP);
        footer = addBar(Gravity.BOTTOM);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * Refreshes as if pulled, once the layout is attached; ignored while already busy.
     */
    public void startRefresh() {
        // The busy check happens when the runnable runs, so two quick calls produce only one
        // refresh.
        post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !loading) {
                    startRefreshing();
                }
            }
        });
    }

    public void finishRefreshing() {
        // Ignored unless a refresh is running, so a stray call during loading leaves the footer in
        // place.
        if (refreshing) {
            refreshing = false;
            settle(0);
        }
    }

    public void finishLoadmore() {
        if (loading) {
            loading = false;
            settle(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the listener never outlives this
        // view's attachment to the window.
        getViewTreeObserver().addOnScrollChangedListener(scrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChanged);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While busy, every touch goes to the child, so the parked list can still scroll.
        if (refreshing || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Reset on every down, so a new gesture never inherits the last one's direction.
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Recomputed on each move until a direction is found; returning true then takes the
            // gesture from the child, which receives ACTION_CANCEL.
            dragDirection = dragDirection(ev.getY() - downY);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                // Returning true on down keeps later events coming here even when no child handled
                // the down, as in an empty layout.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Once chosen, the direction holds for the rest of the gesture, so reversing the
                // finger brings the child back to 0 rather than pulling the other bar.
                if (dragDirection == 0) {
                    dragDirection = dragDirection(dy);
                }
                // Example with barHeight 180: dy 500 while pulling down gives 250 after DRAG_RATE,
                // inside the 360 cap; dy -100 while pulling down clamps to 0.
                float offset = dragDirection > 0 ? Math.max(0, dy) : dragDirection < 0 ? Math.min(0, dy) : 0;
                offset = Math.max(-2 * barHeight, Math.min(2 * barHeight, offset * DRAG_RATE));
                moveTo(offset);
                // The texts switch once the child has moved a full bar height, the same test
                // ACTION_UP uses to decide.
                header.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
                footer.setText(-offset >= barHeight ? "释放加载更多" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View content = content();
                // The decision reads the child's actual translation rather than dy, so it matches
                // what is on screen; with no child, moved is 0 and the layout always settles back.
                float moved = content == null ? 0 : content.getTranslationY();
                if (dragDirection > 0 && moved >= barHeight) {
                    startRefreshing();
                } else if (dragDirection < 0 && -moved >= barHeight) {
                    startLoading();
                } else {
                    settle(0);
                }
                dragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Which pull a finger movement of dy starts: down only with the child at its top, up only with
     * load-more enabled and the child at its end, and neither within the touch slop.
     */
    private int dragDirection(float dy) {
        View content = content();
        // canScrollVertically(-1) being false means the child is at its top, and a missing child
        // counts as being at both ends. Example: with a 24 px slop, dy 30 gives 1 at the top and 0
        // mid-list.
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    private void startRefreshing() {
        refreshing = true;
        header.setText("正在刷新...");
        // The flag is set before the listener is called, so a finishRefreshing made inside
        // onRefresh takes effect.
        settle(barHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoading() {
        loading = true;
        footer.setText("正在加载...");
        // The negative offset parks the child one bar height up, uncovering the footer.
        settle(-barHeight);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void moveTo(float offset) {
        View content = content();
        if (content != null) {
            // Cancelling the running settle also drops its end action, since end actions run only
            // when an animation finishes normally; this keeps a new drag from being snapped back.
            content.animate().cancel();
            content.setTranslationY(offset);
        }
        // INVISIBLE rather than GONE keeps the bars laid out at their fixed height.
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    /**
     * Slides the child to offset (0 hides header and footer again).
     */
    private void settle(final float offset) {
        // A bar that is about to be revealed shows at once, while one being hidden stays up until
        // the end action's moveTo, so it does not vanish mid-slide.
        header.setVisibility(offset > 0 ? VISIBLE : header.getVisibility());
        footer.setVisibility(offset < 0 ? VISIBLE : footer.getVisibility());
        View content = content();
        if (content == null) {
            moveTo(offset);
            return;
        }
        // A 200 ms slide whose end action reruns moveTo at the final offset to set the bars'
        // visibility; the end action is skipped if a drag cancels the animation.
        content.animate().translationY(offset).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                moveTo(offset);
            }
        });
    }

    /**
     * The scrolling child: the last child that is not the header or footer.
     */
    private View content() {
        // Searching from the end skips the two bars that were added first; a layout with several
        // children uses the last one.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private TextView addBar(int gravity) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.parseColor("#999999"));
        bar.setVisibility(INVISIBLE);
        // Each bar is drawn beneath the later-added child, so it shows only where the child has
        // slid away from it.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }
}
