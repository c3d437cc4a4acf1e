package com.obbero.live.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height list of the search results (see NoScrollListView).
 */
public class MyXListView extends NoScrollListView {

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
