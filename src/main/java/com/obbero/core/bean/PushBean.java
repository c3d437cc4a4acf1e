/*
 * Event object carrying one content string, null until setContent runs.
 */
package com.obbero.core.bean;

/**
 * EventBus: 收到的推送内容
 */
public class PushBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
