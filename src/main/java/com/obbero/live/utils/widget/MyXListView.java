/*
 * A ListView that always measures its height with an at-most limit in place of the parent's height
 * spec.
 */
package com.obbero.live.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The full-height list of the search results: it takes the full height of its rows, as
 * NoScrollListView does, and has no header row, so the position its callers get is the row's index.
 */
public class MyXListView extends ListView {

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold beside its two mode
        // bits, so AT_MOST with it lets ListView lay out every row and take their summed height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
