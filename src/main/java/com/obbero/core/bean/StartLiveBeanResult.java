/*
 * Event object with an int type; only the value 1 has a stated meaning.
 */
package com.obbero.core.bean;

/**
 * EventBus: 快捷开播的结果，1 表示课程已下架
 */
public class StartLiveBeanResult {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
