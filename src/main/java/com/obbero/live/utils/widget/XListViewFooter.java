/*
 * Holds one centred text view whose text follows a numeric state, and folds the row by hiding that
 * text.
 */
package com.obbero.live.utils.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The foot row of a paged list: "load more", "loading", or the baseline that says the list has
 * no more. hide and show fold the row away and back.
 */
public class XListViewFooter extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_BASELINE = 2;

    private final TextView content;
    private int state = STATE_NORMAL;

    public XListViewFooter(Context context) {
        super(context);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, 30, 0, 30);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        this.state = state;
        // Any state other than STATE_LOADING or STATE_BASELINE, including unknown numbers, shows
        // the normal text.
        content.setText(state == STATE_LOADING ? "正在加载..." : state == STATE_BASELINE ? "—— 没有更多了 ——" : "查看更多");
    }

    public int getState() {
        return state;
    }

    public void showBaseline() {
        setState(STATE_BASELINE);
    }

    public void hide() {
        // Only the text is set GONE; the row stays a footer of the list, and the stored state is
        // kept for the next show.
        content.setVisibility(View.GONE);
    }

    public void show() {
        content.setVisibility(View.VISIBLE);
    }
}
