/*
 * Adds nothing to NoScrollListView, so the layouts that name this class get exactly that list.
 */
package com.obbero.live.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height list of the edit screens' intro rows (see NoScrollListView).
 */
public class MyListView extends NoScrollListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
