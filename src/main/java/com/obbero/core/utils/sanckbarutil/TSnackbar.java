/*
 * Inflates a bar from a layout and lets the caller style it through chained setters. show then
 * adds it to the parent, slides it in and schedules dismiss, which slides it back out and removes
 * it. The gravity set in show takes effect only in parents that read FrameLayout.LayoutParams,
 * such as a FrameLayout.
 */
package com.obbero.core.utils.sanckbarutil;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.R;
import com.obbero.core.utils.StringUtils2;

/**
 * A message bar that slides in over the top (direction 0) or the bottom of the given root view,
 * stays for its duration and slides away. Durations follow Snackbar's: -1 short (1.5 s), 0 long
 * (2.75 s), -2 until the screen goes, any other value milliseconds.
 */
public class TSnackbar {

    /**
     * Any other direction value makes the bar enter from the bottom.
     */
    private static final int APPEAR_FROM_TOP_TO_DOWN = 0;

    private final ViewGroup parent;
    private final View view;
    private final TextView text;
    private final int duration;
    private final boolean fromTop;

    private TSnackbar(ViewGroup parent, CharSequence message, int duration, int appearDirection) {
        this.parent = parent;
        this.duration = duration;
        this.fromTop = appearDirection == APPEAR_FROM_TOP_TO_DOWN;
        // Inflated against the parent so it gets matching layout params, but not attached; show
        // adds it.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tsnackbar, parent, false);
        text = (TextView) view.findViewById(R.id.tv_tsnackbar_text);
        text.setText(message);
    }

    public static TSnackbar make(ViewGroup parent, CharSequence message, int duration, int appearDirection) {
        return new TSnackbar(parent, message, duration, appearDirection);
    }

    public TSnackbar setTextColor(int color) {
        text.setTextColor(color);
        return this;
    }

    public TSnackbar setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public TSnackbar addIcon(int resId) {
        ImageView icon = (ImageView) view.findViewById(R.id.iv_tsnackbar_icon);
        icon.setImageResource(resId);
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Makes the bar at least stateBarHeight + contentHeight dp tall, the first part kept free at
     * its top edge for the status bar it slides over.
     */
    public TSnackbar setMinHeight(int stateBarHeight, int contentHeight) {
        // The top padding also counts toward the minimum height, so at least contentHeight stays
        // free below it for the text.
        int top = StringUtils2.dip2px(view.getContext(), stateBarHeight);
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        view.setMinimumHeight(top + StringUtils2.dip2px(view.getContext(), contentHeight));
        return this;
    }

    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, fromTop ? Gravity.TOP : Gravity.BOTTOM);
        parent.addView(view, params);
        // Kept invisible until the posted runnable knows the measured height to start the slide
        // from; otherwise the bar would appear in place for a frame before jumping off-edge.
        view.setVisibility(View.INVISIBLE);
        // Posting defers the offset until after layout, so getHeight holds the real height rather
        // than 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Starts one full bar height past its edge (above for top, below for bottom) and
                // animates to its laid-out place in 250 ms.
                view.setTranslationY(fromTop ? -view.getHeight() : view.getHeight());
                view.setVisibility(View.VISIBLE);
                view.animate().translationY(0).setDuration(250).start();
                // -2 schedules nothing, so the bar stays. The delay counts from the start of the
                // slide-in, so -1 removes it 1500 ms after the slide starts, including the 250 ms
                // animation.
                if (duration != -2) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
                }
            }
        });
    }

    private void dismiss() {
        // Slides out the way it came in and removes the view only in the end action, so the bar is
        // not cut off mid-slide.
        view.animate().translationY(fromTop ? -view.getHeight() : view.getHeight()).setDuration(250)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        parent.removeView(view);
                    }
                }).start();
    }
}
