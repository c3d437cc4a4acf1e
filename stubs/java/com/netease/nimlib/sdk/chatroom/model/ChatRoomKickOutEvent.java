// Stand-in for the NetEase IM SDK (nimlib): the notice that this client was put out of a chat room.
// The app puts nobody out and the in-process service has no second device to conflict with, so the
// service never sends one; the screens only register for it.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomKickOutEvent {
    /**
     * Only the conflicting-login reason exists here, while the SDK's enum has other reasons too,
     * such as a manager putting the member out.
     */
    public enum ChatRoomKickOutReason {
        KICK_OUT_BY_CONFLICT_LOGIN
    }

    private final ChatRoomKickOutReason reason;

    public ChatRoomKickOutEvent(ChatRoomKickOutReason reason) {
        this.reason = reason;
    }

    public ChatRoomKickOutReason getReason() {
        return reason;
    }
}
