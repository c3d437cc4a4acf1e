/*
 * Event object pairing a show flag with a page position.
 */
package com.obbero.core.bean;

/**
 * EventBus: 显示或隐藏课件，position 为课件页，-1 表示当前页
 */
public class ShowWareEventBean {
    /**
     * Defaults to 0, which is a real page, so -1 must be set explicitly to mean the current page.
     */
    private int position;
    private boolean show;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
