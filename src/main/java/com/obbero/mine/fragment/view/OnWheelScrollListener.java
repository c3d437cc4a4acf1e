/*
 * A pair of callbacks, each given the WheelView being scrolled.
 */
package com.obbero.mine.fragment.view;

/**
 * Told when the user starts and stops scrolling a WheelView.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
