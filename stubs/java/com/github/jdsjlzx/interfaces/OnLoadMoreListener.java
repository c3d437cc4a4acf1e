// Stand-in for the LRecyclerView library's load-more listener (com.github.jdsjlzx.interfaces).
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {

    /** The list was scrolled to its end while its footer was in the Normal state. */
    void onLoadMore();
}
