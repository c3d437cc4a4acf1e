/*
 * Event object with one int position; the default 0 means the first item, so -1 must be set
 * explicitly to skip scrolling.
 */
package com.obbero.core.bean;

/**
 * EventBus: 消息列表滚动到的位置，-1 表示不滚动
 */
public class ScrollPosition {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
