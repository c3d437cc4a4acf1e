// Stand-in for the tab strip library's selection listener (com.flyco.tablayout.listener).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tap on a tab other than the current one; the pager turns to it. */
    void onTabSelect(int position);

    /** A tap on the tab already current. */
    void onTabReselect(int position);
}
