// Stand-in for the NetEase IM SDK (nimlib): which chat room members a member query returns: NORMAL
// the members with a role (creator, managers, muted members), GUEST the plain visitors.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    NORMAL, GUEST
}
