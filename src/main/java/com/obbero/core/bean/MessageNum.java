/*
 * Event object with one int count that defaults to 0.
 */
package com.obbero.core.bean;

/**
 * EventBus: 未读消息数
 */
public class MessageNum {
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
