/*
 * Carries one flag, which is false until setChecked is called.
 */
package com.obbero.core.bean;

/**
 * EventBus: 消息列表的选中状态改变
 */
public class EventBusMessageBean {
    private boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
