// Stand-in for the NetEase IM UI kit (nim uikit): a user's shown name, here the nick the member
// cache knows for the account in any room, else the account.
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public class UserInfoHelper {

    public static String getUserName(String account) {
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getMemberInAnyRoom(account);
        return member != null && member.getNick() != null ? member.getNick() : account;
    }
}
