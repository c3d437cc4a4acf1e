/*
 * Uses the same Detector as VideoGestureFrameLayout, so drag kinds, tap handling and the lift
 * sequence are identical; only the base layout class differs.
 */
package com.obbero.live.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The gesture layer of VideoGestureFrameLayout as a RelativeLayout, for the landscape live players
 * whose controls sit inside it.
 */
public class VideoGestureRelativeLayout extends RelativeLayout {
    private final VideoGestureFrameLayout.Detector detector;

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new VideoGestureFrameLayout.Detector(this);
    }

    /**
     * The parameter is this class's own listener subtype, so a listener typed only as
     * VideoGestureFrameLayout.VideoGestureListener cannot be passed here.
     */
    public void setVideoGestureListener(VideoGestureListener listener) {
        detector.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public interface VideoGestureListener extends VideoGestureFrameLayout.VideoGestureListener {
    }
}
