/*
 * Wraps a list of chat room messages in one Serializable object, so the whole list can be passed
 * as one intent extra.
 */
package com.alibaba.livecloud.bean;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.io.Serializable;
import java.util.List;

/**
 * The image messages of a chat room list, handed to ViewPagerActivity as an intent extra.
 */
public class IntentMessageBean implements Serializable {
    private List<ChatRoomMessage> messages;

    public List<ChatRoomMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatRoomMessage> messages) {
        this.messages = messages;
    }
}
