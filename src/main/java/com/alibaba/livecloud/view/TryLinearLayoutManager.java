/*
 * Wraps the normal linear layout pass in a catch, so an IndexOutOfBoundsException from
 * RecyclerView's consistency check is logged instead of thrown, while every other exception still
 * propagates.
 */
package com.alibaba.livecloud.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A LinearLayoutManager that survives the "Inconsistency detected" crash RecyclerView throws when
 * a list's data changes between a notify and the next layout (the room lists change from IM
 * callbacks); that layout pass is dropped and the next one shows the list.
 */
public class TryLinearLayoutManager extends LinearLayoutManager {

    public TryLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The log keeps the stack trace, so dropped passes stay visible in logcat.
            Log.e("TryLinearLayoutManager", "layout dropped", e);
        }
    }
}
