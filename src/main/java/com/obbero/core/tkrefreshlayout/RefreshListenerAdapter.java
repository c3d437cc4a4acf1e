package com.obbero.core.tkrefreshlayout;

/**
 * What a TwinklingRefreshLayout reports; screens override the calls they need. Each call leaves the
 * layout busy until the screen calls finishRefreshing or finishLoadmore.
 */
public abstract class RefreshListenerAdapter {

    /**
     * The list was pulled down past the header, or startRefresh was called.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * The list was pulled up past the footer, or reached its end with auto load-more on.
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
