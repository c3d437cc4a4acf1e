// Stand-in for the NetEase IM SDK (nimlib): the payload of a chat room notification message (a
// member came in or left, was muted or unmuted), as the in-process ChatRoomService sends it. The
// service knows accounts only, so the targets' nicks are their accounts.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomNotificationAttachment implements MsgAttachment {
    private final NotificationType type;
    private final ArrayList<String> targets;

    public ChatRoomNotificationAttachment(NotificationType type, List<String> targets) {
        this.type = type;
        this.targets = new ArrayList<>(targets);
    }

    public NotificationType getType() {
        return type;
    }

    public ArrayList<String> getTargets() {
        return targets;
    }

    public ArrayList<String> getTargetNicks() {
        return new ArrayList<>(targets);
    }

    @Override
    public String toJson(boolean send) {
        return null;
    }
}
