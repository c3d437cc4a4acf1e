/*
 * Event object carrying an int type plus an applyUser string set through setApplyUser.
 */
package com.obbero.core.bean;

/**
 * EventBus: 连麦状态消息，type 为自定义消息类型
 */
public class RemoteEventBusBean {
    private int type;
    private String applyUser;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setApplyUser(String applyUser) {
        this.applyUser = applyUser;
    }
}
