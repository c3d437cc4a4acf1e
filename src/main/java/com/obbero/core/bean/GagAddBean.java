/*
 * Event object carrying one affected user's id as a plain string.
 */
package com.obbero.core.bean;

/**
 * EventBus: 用户被禁言
 */
public class GagAddBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
