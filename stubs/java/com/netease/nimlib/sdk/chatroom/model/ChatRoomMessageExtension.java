// Stand-in for the NetEase IM SDK (nimlib): the sender's room profile that comes with a chat room
// message.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMessageExtension implements java.io.Serializable {
    private final String senderNick;
    private final String senderAvatar;

    public ChatRoomMessageExtension(String senderNick, String senderAvatar) {
        this.senderNick = senderNick;
        this.senderAvatar = senderAvatar;
    }

    public String getSenderNick() {
        return senderNick;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }
}
