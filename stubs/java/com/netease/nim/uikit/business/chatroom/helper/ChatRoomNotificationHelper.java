// Stand-in for the NetEase IM UI kit (nim uikit): the text of a chat room notification, such as
// "小明 进入直播间": the targets' nicks (their accounts when they have none), then the event.
package com.netease.nim.uikit.business.chatroom.helper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;

import java.util.List;

public class ChatRoomNotificationHelper {

    public static String getNotificationText(ChatRoomNotificationAttachment attachment) {
        switch (attachment.getType()) {
            case ChatRoomMemberIn:
                return targets(attachment) + " 进入直播间";
            case ChatRoomMemberExit:
                return targets(attachment) + " 离开直播间";
            case ChatRoomMemberBlackAdd:
                return targets(attachment) + " 被加入黑名单";
            case ChatRoomMemberBlackRemove:
                return targets(attachment) + " 被移出黑名单";
            case ChatRoomMemberMuteAdd:
                return targets(attachment) + " 被禁言";
            case ChatRoomMemberMuteRemove:
                return targets(attachment) + " 被解除禁言";
            case ChatRoomInfoUpdated:
                return "直播间信息已更新";
            case ChatRoomRoomMuted:
                return "全体禁言";
            case ChatRoomRoomDeMuted:
                return "解除全体禁言";
            default:
                return "";
        }
    }

    private static String targets(ChatRoomNotificationAttachment attachment) {
        List<String> accounts = attachment.getTargets();
        List<String> nicks = attachment.getTargetNicks();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < accounts.size(); i++) {
            String nick = i < nicks.size() ? nicks.get(i) : null;
            text.append(i == 0 ? "" : "，").append(nick != null && nick.length() > 0 ? nick : accounts.get(i));
        }
        return text.toString();
    }
}
