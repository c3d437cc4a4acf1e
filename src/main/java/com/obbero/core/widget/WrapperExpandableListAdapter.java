/*
 * Passes the wrapped adapter up in its only constructor; every adapter call is handled by the
 * library class.
 */
package com.obbero.core.widget;

import android.widget.ExpandableListAdapter;

/**
 * The served floating-group list's adapter wrapper (com.diegocarloslima:fgelv) under the name the
 * course lists import; FloatingGroupExpandableListView only takes its adapter in this wrapper.
 */
public class WrapperExpandableListAdapter extends com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter {

    public WrapperExpandableListAdapter(ExpandableListAdapter adapter) {
        super(adapter);
    }
}
