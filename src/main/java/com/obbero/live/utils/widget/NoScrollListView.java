/*
 * Builds on XListView, turns pull-to-refresh off from construction and uses the same unbounded
 * height measure as MyXListView.
 */
package com.obbero.live.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list that takes the full height of its rows, for lists inside a scrolling page: it never
 * scrolls itself, every row is laid out, and it has no pull-to-refresh. The comment list's layout
 * serves it and the comment tab's XListView alike.
 */
public class NoScrollListView extends XListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turning refresh off here also folds the head to zero height, so no pull can show it;
        // load-more keeps XListView's default, which is off.
        setPullRefreshEnable(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
