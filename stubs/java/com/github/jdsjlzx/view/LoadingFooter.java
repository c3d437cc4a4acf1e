// Stand-in for the LRecyclerView library's list footer (com.github.jdsjlzx.view): the last row of an
// LRecyclerView, telling whether more rows are loading or all are shown. Normal shows nothing.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingFooter extends FrameLayout {

    public enum State {
        /**
         * Has no NetWorkError state, unlike the library's footer, which keeps one for a failed
         * load.
         */
        Normal, TheEnd, Loading
    }

    private final TextView text;
    private State state = State.Normal;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFF888888);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A pixel high even with no words, so a list can tell when its end is in sight.
        setMinimumHeight(1);
        show(false);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        show(true);
    }

    /** Shows the state's words, or nothing when visible is false or the state is Normal. */
    public void show(boolean visible) {
        text.setText(state == State.Loading ? "正在加载..." : state == State.TheEnd ? "没有更多了" : "");
        text.setVisibility(visible && state != State.Normal ? View.VISIBLE : View.GONE);
    }
}
