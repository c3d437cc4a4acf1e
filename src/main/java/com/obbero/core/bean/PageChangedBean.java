/*
 * Event object with one int page that defaults to 0.
 */
package com.obbero.core.bean;

/**
 * EventBus: 课件翻到第 page 页
 */
public class PageChangedBean {
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
