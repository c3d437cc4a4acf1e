/*
 * Reuses RecyclerTopShadowHelper.EdgeFade with right set to true, which fades the last quarter of
 * the list's width.
 */
package com.alibaba.livecloud.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Fades the items of a horizontal list out towards its right edge, a hint that it scrolls on.
 */
public class RecyclerRightShadowHelper {

    public static void doRightRecyclerShadow(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerTopShadowHelper.EdgeFade(true));
    }
}
