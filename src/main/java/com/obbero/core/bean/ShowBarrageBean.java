/*
 * Event object pairing a show flag with an int type; both default to false and 0.
 */
package com.obbero.core.bean;

/**
 * EventBus: 显示或隐藏弹幕
 */
public class ShowBarrageBean {
    private boolean show;
    /**
     * An int whose values are not interpreted in this class.
     */
    private int type;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
