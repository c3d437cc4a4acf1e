/*
 * An immutable event object: the page number is set once in the constructor and only read after
 * that.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 课件翻页事件（EventBus），pages 为翻到的页码
 */
public class WarePageEvent {
    private int pages;

    public WarePageEvent(int pages) {
        this.pages = pages;
    }

    public int getPages() {
        return pages;
    }
}
