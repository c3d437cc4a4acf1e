/*
 * Every touch goes to a Detector, which first feeds a platform GestureDetector and then handles
 * lift and cancel itself. The GestureDetector reports down, scroll, confirmed single tap and
 * double tap to the Detector's callbacks, which map them onto the listener. Handling lift and
 * cancel outside it guarantees that every touch sequence ends with onUserUp, with onEndFF_REW
 * before it for a seek. The mode field is the state these callbacks share across one drag.
 */
package com.obbero.live.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layer over the player that turns touches into player gestures: a vertical drag on the left
 * half sets the brightness, on the right half the volume, a horizontal drag seeks (FF/REW); taps
 * and double taps are passed on. Without a listener it takes no touches.
 */
public class VideoGestureFrameLayout extends FrameLayout {
    private final Detector detector;

    public VideoGestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new Detector(this);
    }

    public void setVideoGestureListener(VideoGestureListener listener) {
        // Passing null makes the layer stop taking touches, because Detector.onTouchEvent then
        // returns false.
        detector.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on the down event claims the whole sequence, so later moves and the lift
        // reach this view and not the views beneath it.
        return detector.onTouchEvent(event);
    }

    public interface VideoGestureListener {
        void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onSingleTapGesture(MotionEvent e);

        void onDoubleTapGesture(MotionEvent e);

        void onDown(MotionEvent e);

        /** The finger is lifted after a seek drag, before onUserUp. */
        void onEndFF_REW(MotionEvent e);

        void onUserUp(MotionEvent e);
    }

    /**
     * Sorts the touches of a gesture layer into the listener's gestures; the first move of a drag
     * fixes its kind until the finger is lifted.
     */
    static class Detector extends GestureDetector.SimpleOnGestureListener {
        private static final int NONE = 0;
        private static final int BRIGHTNESS = 1;
        private static final int VOLUME = 2;
        private static final int FF_REW = 3;
        private final View view;
        private final GestureDetector gestureDetector;
        VideoGestureListener listener;
        /**
         * Reset to NONE on each down and on lift or cancel, then set by the first scroll of a
         * drag.
         */
        private int mode = NONE;

        Detector(View view) {
            this.view = view;
            gestureDetector = new GestureDetector(view.getContext(), this);
        }

        boolean onTouchEvent(MotionEvent event) {
            // Returning false on the down event means this view receives none of the rest of that
            // touch sequence.
            if (listener == null) {
                return false;
            }
            // The detector runs first, so its callbacks for this event fire before the lift
            // handling below.
            gestureDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // This check comes before mode is reset, or the end of a seek would never be
                // reported.
                if (mode == FF_REW) {
                    listener.onEndFF_REW(event);
                }
                mode = NONE;
                listener.onUserUp(event);
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            mode = NONE;
            listener.onDown(e);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mode == NONE) {
                // A tie, such as a first step of 3 px on each axis, fails this test and counts as
                // vertical.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    mode = FF_REW;
                } else {
                    // The side comes from the drag's start point e1, not from the current finger.
                    // On a view 1080 px wide, a drag starting at x=500 stays a brightness drag
                    // even after the finger passes 540.
                    mode = e1.getX() < view.getWidth() / 2f ? BRIGHTNESS : VOLUME;
                }
            }
            if (mode == FF_REW) {
                listener.onFF_REWGesture(e1, e2, distanceX, distanceY);
            } else if (mode == BRIGHTNESS) {
                listener.onBrightnessGesture(e1, e2, distanceX, distanceY);
            } else {
                // Only VOLUME reaches this branch, since mode was set above and is never NONE
                // here.
                listener.onVolumeGesture(e1, e2, distanceX, distanceY);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // This fires only after the double-tap timeout passes with no second tap, so a double
            // tap never also reports a single tap.
            listener.onSingleTapGesture(e);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            listener.onDoubleTapGesture(e);
            return true;
        }
    }
}
