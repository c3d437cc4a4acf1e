/*
 * Pairs one chat room member with a picked flag, so a pick list can track its selection row by
 * row; select starts false until set.
 */
package com.alibaba.livecloud.bean;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

/**
 * A chat room member in a pick list, with whether it is picked.
 */
public class ChatRoomMemberHelper {
    private ChatRoomMember member;
    private boolean select;

    public ChatRoomMember getMember() {
        return member;
    }

    public void setMember(ChatRoomMember member) {
        this.member = member;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
