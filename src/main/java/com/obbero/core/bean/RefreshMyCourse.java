/*
 * Event object with one boolean flag that defaults to false until set.
 */
package com.obbero.core.bean;

/**
 * EventBus: 我的课程需要刷新
 */
public class RefreshMyCourse {
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
