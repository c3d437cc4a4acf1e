// Stand-in for the LRecyclerView library's footer helper (com.github.jdsjlzx.util).
package com.github.jdsjlzx.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.view.LoadingFooter;

public class RecyclerViewStateUtils {

    /**
     * Puts an LRecyclerView's footer in this state (which also decides whether the list loads
     * more) and gives it the click listener. A list of fewer rows than pageSize is complete, so
     * its footer shows no words. Any other RecyclerView is left alone.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        if (!(recyclerView instanceof LRecyclerView)) return;
        LRecyclerView list = (LRecyclerView) recyclerView;
        LoadingFooter footer = list.getFooter();
        // Sets the state even when fewer rows than pageSize are shown, whereas the library then
        // returns without touching the footer.
        footer.setState(state);
        footer.show(list.getRowCount() >= pageSize);
        footer.setOnClickListener(errorListener);
    }
}
