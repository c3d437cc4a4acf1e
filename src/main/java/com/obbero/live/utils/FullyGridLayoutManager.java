/*
 * A GridLayoutManager built from a context and a column count, which it passes straight to the
 * base class without changing any of its behaviour.
 */
package com.obbero.live.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that gives a list inside a scrolling page the full height of its rows (RecyclerView
 * measures all rows of a wrap_content grid).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
