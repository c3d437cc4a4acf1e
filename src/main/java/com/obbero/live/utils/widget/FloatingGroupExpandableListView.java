/*
 * Passes its XML attributes straight to the library's floating-group list and adds nothing, so it
 * behaves exactly as that class does.
 */
package com.obbero.live.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The served floating-group list (com.diegocarloslima:fgelv) under the name the course lists
 * import; it takes its adapter in core.widget.WrapperExpandableListAdapter.
 */
public class FloatingGroupExpandableListView extends com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView {

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
