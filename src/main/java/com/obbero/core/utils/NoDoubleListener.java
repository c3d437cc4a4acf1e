/*
 * Filters taps so a subclass's onNoDoubleClick runs at most once per second.
 */
package com.obbero.core.utils;

import android.view.View;

/**
 * A click listener that passes on one tap per second: taps within a second of the last accepted
 * one are dropped.
 */
public abstract class NoDoubleListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_MS = 1000;
    /**
     * This starts at 0, so the first tap always passes; the time is kept per listener instance,
     * not shared.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Only accepted taps move the window: taps at 0, 400 and 1100 ms pass the first and third,
        // since 1100 is 1000 after the last accepted tap.
        if (now - lastClickTime >= MIN_CLICK_DELAY_MS) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
