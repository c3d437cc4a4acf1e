/*
 * Follows the finger in raw screen coordinates and moves itself by calling layout() directly
 * rather than changing its layout params, clamping each step to the chosen area. Every touch is
 * intercepted, so children never receive events and the whole window acts as one target.
 * ACTION_DOWN resets the dragging flag, which ACTION_MOVE sets once the slop is passed and
 * ACTION_UP reads to decide whether the gesture was a click.
 */
package com.alibaba.livecloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The small link-mic window: the user drags it around, kept inside the screen (setScreen) or else
 * inside its parent; a touch that does not move is a click.
 */
public class DragView extends FrameLayout {
    /**
     * Pixels a finger must travel from the down point before the gesture counts as a drag; below
     * it the gesture can still end as a click.
     */
    private final int touchSlop;
    /**
     * Zero until setScreen is called, and zero makes moveBy use the parent's size instead.
     */
    private int screenWidth;
    private int screenHeight;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The area the window stays in, in pixels.
     */
    public void setScreen(int screenHeight, int screenWidth) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch away from the children, so taps on them reach only this
        // view.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself moves during the drag, so
                // view-relative coordinates would shift under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Jitter is ignored only until the slop is passed once; after that every move
                // applies, even a sub-slop one.
                if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                dragging = true;
                moveBy((int) dx, (int) dy);
                // Moves the anchor so the next move applies only its own delta: down at 100, move
                // to 130 gives moveBy 30 and anchor 130, then 135 gives moveBy 5.
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveBy(int dx, int dy) {
        View parent = (View) getParent();
        int maxWidth = screenWidth > 0 ? screenWidth : parent.getWidth();
        int maxHeight = screenHeight > 0 ? screenHeight : parent.getHeight();
        // Keeps the view fully inside the area, e.g. maxWidth 1080, width 300, left 900, dx 50:
        // min(950, 780) = 780.
        int left = Math.max(0, Math.min(getLeft() + dx, maxWidth - getWidth()));
        int top = Math.max(0, Math.min(getTop() + dy, maxHeight - getHeight()));
        layout(left, top, left + getWidth(), top + getHeight());
    }
}
