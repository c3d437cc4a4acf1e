/*
 * Wraps a list of history messages in one Serializable object, so the whole list can travel as a
 * single intent extra.
 */
package com.alibaba.livecloud.bean;

import com.obbero.core.bean.HistoryMessage;

import java.io.Serializable;
import java.util.List;

/**
 * The picture messages of a history list, handed to PictureActivity as an intent extra.
 */
public class HistoryPictureBean implements Serializable {
    private List<HistoryMessage> messages;

    public List<HistoryMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<HistoryMessage> messages) {
        this.messages = messages;
    }
}
