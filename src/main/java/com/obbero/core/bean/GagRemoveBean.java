/*
 * Event object carrying one affected user's id as a plain string.
 */
package com.obbero.core.bean;

/**
 * EventBus: 用户被解除禁言
 */
public class GagRemoveBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
