/*
 * Event object with one boolean; it defaults to false until setOut is called.
 */
package com.obbero.core.bean;

/**
 * EventBus: 耳机插拔，out 为 true 表示拔出
 */
public class HeadSet {
    private boolean out;

    public boolean isOut() {
        return out;
    }

    public void setOut(boolean out) {
        this.out = out;
    }
}
