// Stand-in for the NetEase IM SDK (nimlib): what a client asks when it enters a chat room.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomData {
    /**
     * Only the room id is asked for here, while the SDK's class also lets the entering client set
     * its nick and avatar for the room.
     */
    private final String roomId;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
