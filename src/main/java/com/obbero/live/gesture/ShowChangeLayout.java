/*
 * Builds its three child views in code on a vertical, centered stack, so no layout file is needed.
 * Callers choose the mode on each update, because setProgress and setShowTime each show their own
 * child and hide the other. show and dismiss toggle the whole tip.
 */
package com.obbero.live.gesture;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The tip shown over the player during a gesture: an icon with either a level bar (brightness,
 * volume, 0 to 100) or the seek time ("01:20/05:00"). Hidden until show().
 */
public class ShowChangeLayout extends LinearLayout {
    private final ImageView image;
    private final ProgressBar progress;
    private final TextView time;

    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // An alpha of 0x99 is 153 of 255, so the backing is about 60% opaque black.
        setBackgroundColor(0x99000000);
        image = new ImageView(context);
        addView(image);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a max of 100, a level passed to setProgress reads as a percent. ProgressBar clamps
        // values outside 0 to 100.
        progress.setMax(100);
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        addView(time);
        setVisibility(GONE);
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }

    public void setProgress(int level) {
        progress.setProgress(level);
        progress.setVisibility(VISIBLE);
        time.setVisibility(GONE);
    }

    /**
     * @param total    the rest of the text, "/" and the duration
     * @param position the time the seek goes to
     */
    public void setShowTime(String total, String position) {
        // The position comes first, so setShowTime("/05:00", "01:20") shows 01:20/05:00.
        time.setText(position + total);
        time.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
