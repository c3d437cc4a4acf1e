/*
 * Overrides only the measured height: when a dp value is set, onMeasure converts it to pixels and
 * passes on an exact height spec.
 */
package com.alibaba.livecloud.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The player area of a recorded voice room; the room sets its height in dp with setNewHeight.
 */
public class XiamiPlayLayout extends LinearLayout {
    /**
     * -1 means no override; any value from 0 up forces the height.
     */
    private int newHeight = -1;

    public XiamiPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect at the next layout (requestLayout).
     */
    public void setNewHeight(int dp) {
        newHeight = dp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (newHeight >= 0) {
            // Converts dp to px with rounding: 443 dp at density 1.5 gives 664.5 + 0.5, so 665.
            int px = (int) (newHeight * getResources().getDisplayMetrics().density + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(px, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
