/*
 * Relative layout that keeps itself square by taking its width from the parent's constraints and
 * using that width as its height too.
 */
package com.obbero.mine.fragment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Records a size from the specs alone so the width can be read; with a default of 0, an
        // EXACTLY or AT_MOST spec yields its size and an UNSPECIFIED spec yields 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        // 以测量出的宽度同时作为宽和高，使布局保持正方形
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // Passing the same exact spec for both axes measures children in a width-by-width box,
        // e.g. 300 px wide gives 300 by 300; the incoming height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }
}
