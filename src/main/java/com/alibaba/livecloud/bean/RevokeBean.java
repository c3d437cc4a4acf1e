/*
 * Event payload that carries a single string, the client id of the message to revoke.
 */
package com.alibaba.livecloud.bean;

/**
 * Posted on the event bus to ask the room to revoke a message; message is its client id.
 */
public class RevokeBean {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
