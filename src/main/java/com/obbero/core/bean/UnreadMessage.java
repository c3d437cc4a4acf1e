/*
 * Wraps one String, messageShow, with a getter and setter; it stays null until set.
 */
package com.obbero.core.bean;

public class UnreadMessage {
    String messageShow;

    public String getMessageShow() {
        return messageShow;
    }

    public void setMessageShow(String messageShow) {
        this.messageShow = messageShow;
    }
}
