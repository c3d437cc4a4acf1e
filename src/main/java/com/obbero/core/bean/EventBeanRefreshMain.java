/*
 * A new event defaults to false, so a sender sets refresh to true to request a refresh.
 */
package com.obbero.core.bean;

/**
 * EventBus: 首页列表需要刷新
 */
public class EventBeanRefreshMain {
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
