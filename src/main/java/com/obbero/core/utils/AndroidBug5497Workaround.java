/*
 * Attaches a global layout listener to the first child of the window's content frame. On each
 * layout pass it compares the visible frame with the root height and sets the child's height to
 * match. The listener holds the only reference to the instance and stays registered for the
 * activity's life. Call it after setContentView so that the child exists.
 */
package com.obbero.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Full-screen (or translucent status bar) windows ignore adjustResize, so the keyboard covers the
 * input bar. This shrinks the content to the visible part of the window while the keyboard is up
 * and gives it back the full height when it closes.
 */
public class AndroidBug5497Workaround {

    private final View child;
    private final FrameLayout.LayoutParams params;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Needs setContentView to have run: with no child this is null and the next line throws.
        child = content.getChildAt(0);
        // The same params object is edited in place on every resize.
        params = (FrameLayout.LayoutParams) child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChild();
            }
        });
    }

    private void resizeChild() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        // Using bottom rather than height counts the area above the visible frame as usable too,
        // so the child keeps its space at the top.
        int usableHeight = visible.bottom;
        // Skips repeated layout passes; without this check, the requestLayout below would run it
        // again for the same height.
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = child.getRootView().getHeight();
        // More than a quarter of the screen hidden means the keyboard is showing.
        if (fullHeight - usableHeight > fullHeight / 4) {
            params.height = usableHeight;
        } else {
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        child.requestLayout();
        // Recorded only after a change has been applied.
        usableHeightPrevious = usableHeight;
    }
}
