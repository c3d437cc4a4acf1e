/*
 * Holds the user id in a private field, written by setUserId and read by getUserId.
 */
package com.obbero.core.bean;

/**
 * EventBus: 登录成功
 */
public class LoginSuccess {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
