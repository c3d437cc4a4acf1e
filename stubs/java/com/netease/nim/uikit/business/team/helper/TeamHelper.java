// Stand-in for the NetEase IM UI kit (nim uikit): the name a member shows under in a session; for
// a chat room, the member's nick from the member cache, else the account.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public class TeamHelper {

    /**
     * Here sessionId is used as a chat room id for the member cache; the kit's helper looks the
     * account up among the team's members instead.
     */
    public static String getTeamMemberDisplayName(String sessionId, String account) {
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(sessionId, account);
        return member != null && member.getNick() != null ? member.getNick() : account;
    }
}
