// Stand-in for the NetEase IM SDK (nimlib): a chat room's information.
package com.netease.nimlib.sdk.chatroom.model;

/**
 * The SDK's room information also carries the room's name, creator and announcement; this stub
 * keeps only the id and the online count.
 */
public class ChatRoomInfo {
    private final String roomId;
    private final int onlineUserCount;

    public ChatRoomInfo(String roomId, int onlineUserCount) {
        this.roomId = roomId;
        this.onlineUserCount = onlineUserCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }
}
