/*
 * Event object with one boolean flag that defaults to false until set.
 */
package com.obbero.core.bean;

/**
 * EventBus: 隐藏未读消息数
 */
public class HideMessageNum {
    private boolean hide;

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
