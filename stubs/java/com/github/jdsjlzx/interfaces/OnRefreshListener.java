// Stand-in for the LRecyclerView library's refresh listener (com.github.jdsjlzx.interfaces).
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {

    /** The list was pulled down far enough at its top and let go; end it with refreshComplete(). */
    void onRefresh();
}
