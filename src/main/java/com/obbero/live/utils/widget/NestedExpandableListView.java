/*
 * An ExpandableListView that replaces the parent's height spec with an at-most limit during
 * measure.
 */
package com.obbero.live.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An expandable list that takes the full height of its rows, for a list nested in a scrolling
 * page.
 */
public class NestedExpandableListView extends ExpandableListView {

    public NestedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With AT_MOST and the largest size a MeasureSpec holds, the list measures every group and
        // child row shown at that moment and takes their summed height; expanding a group changes
        // that height at the next layout.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
