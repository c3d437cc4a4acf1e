/*
 * Builds a rounded-rectangle path whenever the size changes and clips each draw to it.
 */
package com.obbero.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Course cover that clips its image to a rectangle with 5dp rounded corners.
 */
public class XCRoundRectImageViews extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public XCRoundRectImageViews(Context context) {
        this(context, null);
    }

    public XCRoundRectImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5dp in pixels: a density of 3 gives a radius of 15 px.
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Built here rather than in onDraw, so no path is made per frame; before the first size
        // change the path is empty.
        bounds.set(0, 0, w, h);
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
