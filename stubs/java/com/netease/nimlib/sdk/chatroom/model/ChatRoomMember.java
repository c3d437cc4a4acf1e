// Stand-in for the NetEase IM SDK (nimlib): a member of a chat room, as the in-process
// ChatRoomService reports it. The service knows accounts only, so the nick is the account and
// there is no avatar.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

public class ChatRoomMember {
    private String roomId;
    private final String account;
    private final MemberType memberType;
    private final long enterTime;

    public ChatRoomMember(String roomId, String account, MemberType memberType, long enterTime) {
        this.roomId = roomId;
        this.account = account;
        this.memberType = memberType;
        this.enterTime = enterTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return account;
    }

    public String getAvatar() {
        return null;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public long getEnterTime() {
        return enterTime;
    }
}
